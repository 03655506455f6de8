/*
 * Hosts the main screen: a bottom tab bar swaps five fragments into one frame layout, a side
 * drawer opens on request, and a scanned QR code becomes an organization or project join request
 * through the login presenter. Location arrives through onLocationChanged, which stores longitude,
 * latitude and address in fields and in a global cache. A handler-driven runnable polls those
 * fields every 5 seconds until they and the login entity are present, then posts the position
 * every 5 minutes. initData reads the login entity that initView loads, and onDestroy stops the
 * poll, the location client and downloads.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.dialog.MapDialog;
import com.dorsabex.gongdi.halfstep.activity.home.fragment.ContactPersonFragment;
import com.dorsabex.gongdi.halfstep.activity.home.fragment.HomeFragment;
import com.dorsabex.gongdi.halfstep.activity.home.fragment.MeFragment;
import com.dorsabex.gongdi.halfstep.activity.home.fragment.OpenLocationDialogFragment;
import com.dorsabex.gongdi.halfstep.activity.home.fragment.UpcomingFragment;
import com.dorsabex.gongdi.halfstep.activity.home.fragment.WorkbenchFragment;
import com.dorsabex.gongdi.halfstep.cache.CacheModel;
import com.dorsabex.gongdi.halfstep.common.MyApplication;
import com.dorsabex.gongdi.halfstep.common.activity.MvpBaseActivity;
import com.dorsabex.gongdi.halfstep.entity.CheckDetailsEntity;
import com.dorsabex.gongdi.halfstep.entity.LocationCityEntity;
import com.dorsabex.gongdi.halfstep.entity.LocationEntity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.entity.TokenEntity;
import com.dorsabex.gongdi.halfstep.entity.UpdateEntity;
import com.dorsabex.gongdi.halfstep.interfaces.OnOneBtnClickListener;
import com.dorsabex.gongdi.halfstep.mvp.contract.LoginContract;
import com.dorsabex.gongdi.halfstep.mvp.presenter.LoginPresenter;
import com.dorsabex.gongdi.halfstep.service.DownloadManagerService;
import com.dorsabex.gongdi.halfstep.utils.ListDataSave;
import com.dorsabex.gongdi.halfstep.utils.PermissionUtils;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;
import com.dorsabex.gongdi.halfstep.utils.SystemUtil;
import com.dorsabex.gongdi.halfstep.utils.authority.BackstageAuthority;
import com.dorsabex.gongdi.halfstep.utils.location.HomeLocationRequest;
import com.dorsabex.gongdi.halfstep.utils.zxing.android.CaptureActivity;
import com.runtimepermission.acp.AcpListener;

import java.util.ArrayList;
import java.util.List;

import utils.JPushClient;

/**
 * @描述: 主页面
 */
public class HomeActivity extends MvpBaseActivity<LoginContract.Presenter> implements LoginContract.View, AMapLocationListener {
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    /**
     * Created in initView, started by requestLocation and updateLocation, and released in
     * onDestroy.
     */
    private HomeLocationRequest mHomeLocationRequest;
    @BindView(R.id.home_activity_framelayout)
    FrameLayout home_activity_framelayout;
    @BindView(R.id.tvOne)
    TextView tvOne;
    @BindView(R.id.tvTWorkbench)
    TextView tvTWorkbench;
    @BindView(R.id.tvThree)
    TextView tvThree;
    @BindView(R.id.tvTwo)
    TextView tvTwo;
    @BindView(R.id.tvFour)
    TextView tvFour;
    @BindView(R.id.tvFive)
    TextView tvFive;
    @BindView(R.id.ivOne)
    ImageView ivOne;
    @BindView(R.id.ivWorkbench)
    ImageView ivWorkbench;
    @BindView(R.id.ivThree)
    ImageView ivThree;
    @BindView(R.id.ivTwo)
    ImageView ivTwo;
    @BindView(R.id.ivFour)
    ImageView ivFour;
    @BindView(R.id.ivFive)
    ImageView ivFive;
    @BindView(R.id.tvProject)
    TextView tvProject;
    @BindView(R.id.tvCodeId)
    TextView tvCodeId;


    /**
     * Request code passed to startActivityForResult in goScan and matched in onActivityResult; the
     * two keys below name the extras read from the scanner's result intent.
     */
    private static final int REQUEST_CODE_SCAN = 0;
    private static final String DECODED_CONTENT_KEY = "codedContent";
    private static final String DECODED_BITMAP_KEY = "codedBitmap";

    private HomeFragment homeFragment;
    private WorkbenchFragment workbenchFragment;
    private UpcomingFragment upcomingFragment;
    private ContactPersonFragment contactPersonFragment;
    private MeFragment meFragment;
    /**
     * Loaded from preferences under "LOGIN" in initView; supplies the organization, access value
     * and username used by later calls, so a stored login must exist before this screen opens.
     */
    private LoginEntity loginEntity;

    /**
     * One-shot flag: initView sets it, and requestCurrentLocation clears it after asking for
     * positioning permission, so the runnable's later calls to requestCurrentLocation do nothing.
     */
    private boolean openLocation = false;

    /**
     * Set only by onLocationChanged on a successful fix that has both district and adcode; empty
     * values keep the runnable on its short retry.
     */
    private String longitudes;
    private String latitudes;
    private String addressName;
    private Vibrator mVibrator;
    private ListDataSave dataSave;
    /**
     * Written to ListDataSave under "home" when the organization is switched; gains one entry per
     * press.
     */
    private List<String> homeList = new ArrayList<>();
    private MapDialog mapDialog;
    /**
     * Records whether the last retry tick ran while GPS or the location service was off, which
     * lets the runnable skip repeat prompts.
     */
    private boolean locationPromptShown = false;

    /**
     * Set to the current instance in initView so other code can reach this activity statically.
     */
    public static HomeActivity activitys = null;

    @BindView(R.id.rlOne)
    RelativeLayout rlOne;
    @BindView(R.id.rlWorkbench)
    RelativeLayout rlWorkbench;
    @BindView(R.id.rlThree)
    RelativeLayout rlThree;
    @BindView(R.id.rlTwo)
    RelativeLayout rlTwo;
    @BindView(R.id.rlFour)
    RelativeLayout rlFour;
    @BindView(R.id.rlFive)
    RelativeLayout rlFive;
    /**
     * Created in initView; update fills it and shows its dialog when the server reports a newer
     * version.
     */
    private CheckUpdateLayout checkUpdateLayout;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context such as the application
     * or a service.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, HomeActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    /**
     * A Handler built with no Looper argument binds to the thread that constructs it, here the
     * activity's main thread, so the runnable may touch dialogs and the presenter.
     */
    Handler handler = new Handler();
    /**
     * Self-rescheduling poll: it retries location setup until a fix exists, then reports the
     * position; onDestroy removes it.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Log.i("坐标位置", "  经度：" + longitudes + "  纬度：" + latitudes + "  位置：  " + addressName);
            // A null login entity also keeps the retry path running, because the report below
            // needs its organization and access values.
            if (TextUtils.isEmpty(longitudes) || TextUtils.isEmpty(latitudes) || loginEntity == null) {
                boolean locationOff = !PermissionUtils.gpsIsOpen(mContext) || !PermissionUtils.isLocServiceEnable(HomeActivity.this);
                // Trace: on the first tick with location off, the flag is false, so the prompts
                // run and the flag becomes true; on later off ticks both tests fail and nothing
                // runs; once location is on, the prompts run again and the flag resets to false.
                if (!locationOff || !locationPromptShown) {
                    locationPromptShown = locationOff;
                    startLocation();
                    startLocations();
                    requestLocation();
                    requestCurrentLocation();
                }
                // 5000 ms retry while no fix exists. While GPS or the location service stays
                // off, the dialogs in startLocation and startLocations are shown only once.
                handler.postDelayed(this, 5000);
            } else {
                // Any exception while building or posting is caught, so the 5-minute reschedule
                // below still happens.
                try {
                    // Without an organization nothing is posted, but the loop keeps its 5-minute
                    // cadence.
                    if (loginEntity.getOrganization() != null) {
                        LocationEntity entity = new LocationEntity();
                        entity.setLat(Double.parseDouble(latitudes));
                        entity.setLng(Double.parseDouble(longitudes));
                        entity.setOrganization_id(loginEntity.getOrganization());
                        entity.setAddress_name(addressName);
                        mPresenter.postLocation(entity, loginEntity.getAccess());
                    }
                } catch (Exception e) {

                }
                // 300000 ms is 5 minutes; each report reads the latest fields, which
                // onLocationChanged keeps updating.
                handler.postDelayed(this, 300000);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        // Besides returning the layout, on API 26 and later this opens the unknown-sources
        // settings screen when the app cannot install packages; onActivityResult has no case for
        // that request code, so its return falls to default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean hasInstallPermission = getPackageManager().canRequestPackageInstalls();
            if (!hasInstallPermission) {
                Uri packageURI = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                startActivityForResult(intent, 10086);
            }
        }
        return R.layout.activity_home;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private String selfStarting;

    @Override
    protected void initView() {
        // Every fragment is created once here and reused by the tab clicks, so switching tabs
        // keeps each fragment's instance.
        activitys = this;
        dataSave = new ListDataSave(this, "home");
        mHomeLocationRequest = new HomeLocationRequest(HomeActivity.this);
        checkUpdateLayout = new CheckUpdateLayout(mContext);

        // The username read from this entity is used for push registration below, so the entity
        // must be present here.
        loginEntity = (LoginEntity) PreferencesUtil.getObject("LOGIN", LoginEntity.class);
        homeFragment = HomeFragment.newInstance();
        workbenchFragment = WorkbenchFragment.newInstance();
        upcomingFragment = UpcomingFragment.newInstance();
        contactPersonFragment = ContactPersonFragment.newInstance();
        meFragment = MeFragment.newInstance();
        showFragment(R.id.home_activity_framelayout, homeFragment);

        selfStarting = (String) PreferencesUtil.getObject("Self-starting", String.class);

        // Setting the flag just before the call makes this one call ask for positioning
        // permission; the call then clears the flag.
        openLocation = true;
        requestCurrentLocation();
        //极光推送
        JPushClient.getInstance(this).registerJPush(this, 10, loginEntity.getUsername());
        // First poll tick runs 5 seconds after setup.
        handler.postDelayed(runnable, 5000);

        BackstageAuthority.goToSetting(this);

        // The current notification-enabled state is passed on so BackstageAuthority can decide
        // whether to send the user to settings.
        NotificationManagerCompat manager = NotificationManagerCompat.from(this);
        boolean isOpened = manager.areNotificationsEnabled();
        BackstageAuthority.goToSettingInformation(this, isOpened);
    }

    @Override
    protected void initData() {
        // The update check is answered in update(), the organization lookup in getOrganization();
        // the vibrator fetched here is used by every tab click.
        mPresenter.update();
        mPresenter.getOrganization(String.valueOf(loginEntity.getOrganization()), loginEntity.getAccess());
        mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
    }


    @SuppressLint("MissingPermission")
    @OnClick({R.id.rlOne, R.id.rlWorkbench, R.id.rlThree, R.id.rlTwo, R.id.rlFive, R.id.llScanIt, R.id.llZxing, 2131296671, R.id.llSwitchOrganization})
    public void onViewClicked(View view) {
        // Each tab case shows its fragment, sets its own icon to the select image and its text to
        // color_007BFF, resets the other four tabs to normal, and vibrates for 4 ms.
        switch (view.getId()) {
            case R.id.rlOne:
                showFragment(R.id.home_activity_framelayout, homeFragment);
                ivOne.setImageResource(R.mipmap.menu_home_select);
                ivWorkbench.setImageResource(R.mipmap.menu_workbench_normal);
                ivThree.setImageResource(R.mipmap.menu_mark_normal);
                ivTwo.setImageResource(R.mipmap.menu_contacts_normal);
                ivFive.setImageResource(R.mipmap.menu_mine_normal);

                tvOne.setTextColor(mContext.getResources().getColor(R.color.color_007BFF));
                tvTWorkbench.setTextColor(mContext.getResources().getColor(R.color.app_significance_describe));
                tvThree.setTextColor(mContext.getResources().getColor(R.color.app_significance_describe));
                tvTwo.setTextColor(mContext.getResources().getColor(R.color.app_significance_describe));
                tvFive.setTextColor(mContext.getResources().getColor(R.color.app_significance_describe));
                mVibrator.vibrate(4);
                break;
            case R.id.rlWorkbench:
                showFragment(R.id.home_activity_framelayout, workbenchFragment);

                ivOne.setImageResource(R.mipmap.menu_home_normal);
                ivWorkbench.setImageResource(R.mipmap.menu_workbench_select);
                ivThree.setImageResource(R.mipmap.menu_mark_normal);
                ivTwo.setImageResource(R.mipmap.menu_contacts_normal);
                ivFive.setImageResource(R.mipmap.menu_mine_normal);

                tvOne.setTextColor(mContext.getResources().getColor(R.color.app_significance_describe));
                tvTWorkbench.setTextColor(mContext.getResources().getColor(R.color.color_007BFF));
                tvThree.setTextColor(mContext.getResources().getColor(R.color.app_significance_describe));
                tvTwo.setTextColor(mContext.getResources().getColor(R.color.app_significance_describe));
                tvFive.setTextColor(mContext.getResources().getColor(R.color.app_significance_describe));
                mVibrator.vibrate(4);
                break;
            case R.id.rlThree:
                showFragment(R.id.home_activity_framelayout, upcomingFragment);

                ivOne.setImageResource(R.mipmap.menu_home_normal);
                ivWorkbench.setImageResource(R.mipmap.menu_workbench_normal);
                ivThree.setImageResource(R.mipmap.menu_mark_select);
                ivTwo.setImageResource(R.mipmap.menu_contacts_normal);
                ivFive.setImageResource(R.mipmap.menu_mine_normal);

                tvOne.setTextColor(mContext.getResources().getColor(R.color.app_significance_describe));
                tvTWorkbench.setTextColor(mContext.getResources().getColor(R.color.app_significance_describe));
                tvThree.setTextColor(mContext.getResources().getColor(R.color.color_007BFF));
                tvTwo.setTextColor(mContext.getResources().getColor(R.color.app_significance_describe));
                tvFive.setTextColor(mContext.getResources().getColor(R.color.app_significance_describe));
                mVibrator.vibrate(4);
                break;
            case R.id.rlTwo:
                showFragment(R.id.home_activity_framelayout, contactPersonFragment);

                ivOne.setImageResource(R.mipmap.menu_home_normal);
                ivWorkbench.setImageResource(R.mipmap.menu_workbench_normal);
                ivThree.setImageResource(R.mipmap.menu_mark_normal);
                ivTwo.setImageResource(R.mipmap.menu_contacts_select);
                ivFive.setImageResource(R.mipmap.menu_mine_normal);

                tvOne.setTextColor(mContext.getResources().getColor(R.color.app_significance_describe));
                tvTWorkbench.setTextColor(mContext.getResources().getColor(R.color.app_significance_describe));
                tvThree.setTextColor(mContext.getResources().getColor(R.color.app_significance_describe));
                tvTwo.setTextColor(mContext.getResources().getColor(R.color.color_007BFF));
                tvFive.setTextColor(mContext.getResources().getColor(R.color.app_significance_describe));
                mVibrator.vibrate(4);
                break;
            case R.id.rlFive:
                showFragment(R.id.home_activity_framelayout, meFragment);

                ivOne.setImageResource(R.mipmap.menu_home_normal);
                ivWorkbench.setImageResource(R.mipmap.menu_workbench_normal);
                ivThree.setImageResource(R.mipmap.menu_mark_normal);
                ivTwo.setImageResource(R.mipmap.menu_contacts_normal);
                ivFive.setImageResource(R.mipmap.menu_mine_select);

                tvOne.setTextColor(mContext.getResources().getColor(R.color.app_significance_describe));
                tvTWorkbench.setTextColor(mContext.getResources().getColor(R.color.app_significance_describe));
                tvThree.setTextColor(mContext.getResources().getColor(R.color.app_significance_describe));
                tvTwo.setTextColor(mContext.getResources().getColor(R.color.app_significance_describe));
                tvFive.setTextColor(mContext.getResources().getColor(R.color.color_007BFF));
                mVibrator.vibrate(4);
                break;
            case R.id.llScanIt:
                // 申请相机权限
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    goScan();
                }
                break;
            case R.id.llZxing:
                ZxingActivity.start(mContext);
                break;
            // Switching organization resets "roleid", opens the organization picker and finishes
            // this activity, which triggers onDestroy and stops the location poll.
            case R.id.llSwitchOrganization:
                homeList.add("");
                dataSave.setDataList("home", homeList);
                PreferencesUtil.saveObject("roleid", "");
                OrganizationActivity.start(mContext);
                finish();
                break;
        }
    }

    /**
     * The result returns to onActivityResult under REQUEST_CODE_SCAN.
     */
    private void goScan() {
        Intent intent = new Intent(mContext, CaptureActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }


    @Override
    protected LoginContract.Presenter getPresenter() {
        return new LoginPresenter();
    }

    /**
     * LoginContract.View callbacks that this screen has no use for are left empty.
     */
    @Override
    public void authorizations(LoginEntity loginEntity) {

    }

    @Override
    public void checkitems(List<CheckDetailsEntity> loginEntity) {

    }

    @Override
    public void password(Object object) {

    }

    /**
     * Compares the installed versionCode with the server's: installed 12 with server 13 saves the
     * entity under "promptText" and shows the update dialog, while 13 against 13 does nothing; a
     * null entity is ignored.
     */
    @Override
    public void update(UpdateEntity updateEntity) {
        if (updateEntity != null) {
            Log.i("krfpokeokfo", "ajklfjdk:" + SystemUtil.getVersionCode(MyApplication.getmApplication()) + "   " + updateEntity.getVersionCode());
            if (SystemUtil.getVersionCode(MyApplication.getmApplication()) < updateEntity.getVersionCode()) {
                PreferencesUtil.saveObject("promptText", updateEntity);
                checkUpdateLayout.setData(updateEntity);
                checkUpdateLayout.showUpdateCheckDialog(this);
            }
        }

    }

    @Override
    public void smscode(Object object) {

    }

    @Override
    public void sms_registerLogin(TokenEntity tokenEntity) {

    }

    /**
     * Shows the organization name and "ID: " plus its code, and caches the entity under the key
     * "orgamization", which readers must match exactly.
     */
    @Override
    public void getOrganization(TokenEntity tokenEntity) {
        tvProject.setText(tokenEntity.getName());
        tvCodeId.setText("ID: " + tokenEntity.getCode());
        PreferencesUtil.saveObject("orgamization", tokenEntity);
    }

    @Override
    public void getUserInfo(TokenEntity tokenEntity) {

    }

    /**
     * Reply to a scanned project join request; only a confirmation toast is shown.
     */
    @Override
    public void postProjectsJoin(Object object) {
        showToast("申请成功，等待管理员验证！");
    }

    /**
     * Reply to a scanned organization join request; only a confirmation toast is shown.
     */
    @Override
    public void postOrganizationJoin(Object object) {
        showToast("申请成功，等待管理员验证！");
    }

    @Override
    public void postLocation(Object object) {

    }

    @Override
    public void set_namePassword(Object object) {

    }

    /**
     * 定位当前地点
     */
    private void requestCurrentLocation() {
        // Guarded by openLocation, so positioning permission is requested once per time the flag
        // is set.
        if (openLocation) {
            //定位权限
            BackstageAuthority.positioningPermission((Activity) mContext, mHomeLocationRequest);
            openLocation = false;
        }
    }

    /**
     * A grant starts the location client; a denial calls startLocation, which either shows the GPS
     * dialog or, with GPS on, calls back into this method for a new permission request.
     */
    private void requestLocation() {
        PermissionUtils.requestLocationPermission(mContext, new AcpListener() {
            @Override
            public void onGranted() {
                mHomeLocationRequest.startLocation();
            }

            @Override
            public void onDenied(List<String> permissions) {
                startLocation();
            }
        });
    }

    /**
     * 开启定位
     */
    public void startLocation() {
        // GPS off shows a one-button dialog whose position 0 opens the system location settings;
        // GPS on goes on to the permission request.
        if (!PermissionUtils.gpsIsOpen(mContext)) {
            OpenLocationDialogFragment dialogFragment = OpenLocationDialogFragment.newInstance(new OnOneBtnClickListener() {
                @Override
                public void onOneOnlyBtnClick(int position) {
                    switch (position) {
                        case 0:
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            mContext.startActivity(intent);
                            break;
                        default:
                            break;
                    }

                }

                @Override
                public void onTwoOnluBtnClick(int position, String id, String ids) {

                }

                @Override
                public void onThreeOnluBtnClick(int position) {

                }
            });
            dialogFragment.show(getSupportFragmentManager(), OpenLocationDialogFragment.class.getSimpleName());
        } else {
            requestLocation();
        }
    }

    /**
     * When the location service is off, a MapDialog is shown whose second-button callback opens
     * location settings, and the method returns without the app-op checks.
     */
    private void startLocations() {
        //判断定位服务是否开启
        if (!PermissionUtils.isLocServiceEnable(this)) {
            mapDialog = new MapDialog(this);
            mapDialog.setOnOneBtnClickListener(new OnOneBtnClickListener() {
                @Override
                public void onOneOnlyBtnClick(int position) {

                }

                @Override
                public void onTwoOnluBtnClick(int position, String id, String ids) {
                    // 转到手机设置界面，用户设置GPS
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent); // 设置完成后返回到原来的界面
                }

                @Override
                public void onThreeOnluBtnClick(int position) {

                }
            });
            mapDialog.show();
            return;
        }

        int fineLocationAllow = PermissionUtils.checkOp(this, 2, "android:fine_location");
        int coarseLocation = PermissionUtils.checkOp(this, 1, "android:fine_location");

        // An app-op reported as MODE_IGNORED means location is blocked even where permission may
        // be granted, so the user is sent to settings after the combined permission grant;
        // otherwise fine location is requested with code 1.
        if (AppOpsManager.MODE_IGNORED == fineLocationAllow || AppOpsManager.MODE_IGNORED == coarseLocation) {
            // 定位操作被忽略
            PermissionUtils.requestLocationAndFilePermission(this, new AcpListener() {
                @Override
                public void onGranted() {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                }

                @Override
                public void onDenied(List<String> permissions) {

                }
            });
        } else {
            // 申请权限
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION
            }, 1);
        }
    }


    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // An error code of 0 is AMap's success value; any other code goes to the failure
            // branch below.
            if (amapLocation.getErrorCode() == 0) {
                // A fix missing district or adcode is not stored; a new location request is
                // started and the fields keep their earlier values.
                if (TextUtils.isEmpty(amapLocation.getDistrict()) || TextUtils.isEmpty(amapLocation.getAdCode())) {
                    updateLocation();
                } else {
                    LocationCityEntity mCityEntity = new LocationCityEntity();
                    // For an adcode longer than 4 characters, the first four plus "00" form the
                    // city code: "123456" becomes "123400".
                    if (!TextUtils.isEmpty(amapLocation.getAdCode()) && amapLocation.getAdCode().length() > 4) {
                        mCityEntity.setCityCode(amapLocation.getAdCode().substring(0, 4) + "00");
                        mCityEntity.setLocationCityCode(amapLocation.getAdCode().substring(0, 4) + "00");
                    }
                    mCityEntity.setCityName(amapLocation.getCity());
                    mCityEntity.setDistrict(amapLocation.getDistrict());
                    mCityEntity.setArea(amapLocation.getAdCode());
                    mCityEntity.setLatitude1(amapLocation.getLatitude());
                    mCityEntity.setLongitude1(amapLocation.getLongitude());
                    mCityEntity.setProvince(amapLocation.getProvince());
                    mCityEntity.setAddress(amapLocation.getAddress());
                    mCityEntity.setLocationCityName(amapLocation.getCity());
                    mCityEntity.setLocationArea(amapLocation.getAdCode());
                    mCityEntity.setLocationDistrict(amapLocation.getDistrict());
                    mCityEntity.setLocationStatus("0");

                    //设置全局定位信息
                    CacheModel.getInstance().setmCityEntity(mCityEntity);
                    longitudes = String.valueOf(amapLocation.getLongitude());
                    latitudes = String.valueOf(amapLocation.getLatitude());
                    addressName = amapLocation.getAddress();
                    PreferencesUtil.saveObject("latlng", mCityEntity);
                    Log.i("MAPMAAP", "MAP:" + amapLocation.toString());
                }
            } else {
                // On failure the cache holds an entity with status "1" and no coordinates, while
                // the fields keep the last good fix, so the runnable keeps reporting that
                // position.
                LocationCityEntity cityEntity = new LocationCityEntity();
                cityEntity.setLocationStatus("1");
                CacheModel.getInstance().setmCityEntity(cityEntity);
            }
        }
    }

    /**
     * Restarts the location client if it exists; onLocationChanged calls it after an incomplete
     * fix.
     */
    public void updateLocation() {
        if (mHomeLocationRequest != null) {
            mHomeLocationRequest.startLocation();
        }
    }

    /**
     * 侧拉框
     */
    public void DrawerLayout() {
        drawerLayout.openDrawer(Gravity.START);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_SCAN:
                if (resultCode == RESULT_OK && data != null) {
                    String code = data.getStringExtra(DECODED_CONTENT_KEY);
                    Bitmap bitmap = data.getParcelableExtra(DECODED_BITMAP_KEY);
                    if (!TextUtils.isEmpty(code) && code.length() >= 3) {
                        String substring = code.substring(0, 3);
                        Log.i("FKJEOKFLKEOF", "FKLDJKFD:" + substring);
                        // The text after the first "-" is sent as the id: "org-42" yields "42";
                        // with no "-", indexOf returns -1 and the whole code is sent.
                        if ("org".equals(substring)) {
                            String org = code.substring(code.indexOf("-") + 1, code.length());
                            mPresenter.postOrganizationJoin(org, loginEntity.getAccess());
                        } else if ("pro".equals(substring)) {
                            String project = code.substring(code.indexOf("-") + 1, code.length());
                            mPresenter.postProjectsJoin(project, loginEntity.getAccess());

                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 触摸事件放这里
     */
    private ArrayList<MyOnTouchListener> onTouchListeners = new ArrayList<MyOnTouchListener>(10);

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Null entries are skipped and return values are ignored, so a listener can observe events
        // but cannot consume them.
        for (MyOnTouchListener listener : onTouchListeners) {
            if (listener != null)
                listener.onTouch(ev);
        }
        // Passing the event to super keeps normal view dispatch working after the listeners run.
        return super.dispatchTouchEvent(ev);// 此处一定要调用自身的方法
    }

    // 提供给Fragment通过getActivity()方法来注册自己的触摸事件的方法
    public void registerMyOnTouchListener(MyOnTouchListener myOnTouchListener) {
        // Meant to be called from a fragment through getActivity(); listeners run in order of
        // registration.
        onTouchListeners.add(myOnTouchListener);
    }

    /**
     * The boolean result is not read by dispatchTouchEvent.
     */
    public interface MyOnTouchListener {
        public boolean onTouch(MotionEvent ev);
    }

    @Override
    protected void onDestroy() {
        // Removing the runnable first stops any further poll ticks from posting through the
        // presenter after destruction.
        handler.removeCallbacks(runnable);
        if (mHomeLocationRequest != null) {
            mHomeLocationRequest.destroyLocation();
        }
        // Stops any download run by DownloadManagerService before the activity itself is torn
        // down.
        DownloadManagerService.stopDownload();
        super.onDestroy();

    }

}
