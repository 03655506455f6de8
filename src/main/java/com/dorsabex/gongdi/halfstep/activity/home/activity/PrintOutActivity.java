/*
 * Loads one inspection notice by the id passed in the launching intent and shows it in a
 * scrollable layout: project names, check date, hidden-danger and sign lists, and a QR code.
 * Control goes from initView and initData to the presenter, which hands the notice back through
 * checkInfoId; the notice is then kept in result. A print click captures the scroll view into
 * mBitmap on the main thread, then hands it with result to TaskPrint on the application's
 * executor. Printer connection state lives in MyApplication and is shared with other screens.
 * Callbacks from worker threads reach the UI through mHandler messages 2 and 3.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cqf.fenglib.utils.db.ShowSP;
import com.google.gson.Gson;
import com.lvrenyang.io.IOCallBack;
import com.lvrenyang.io.Pos;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.home.photo.ImageViewerActivity;
import com.dorsabex.gongdi.halfstep.adapter.CompanyAdapter;
import com.dorsabex.gongdi.halfstep.adapter.HiddenDangerAdapter;
import com.dorsabex.gongdi.halfstep.adapter.InformSignAdapter;
import com.dorsabex.gongdi.halfstep.common.MyApplication;
import com.dorsabex.gongdi.halfstep.common.activity.MvpBaseBluetoothActivity;
import com.dorsabex.gongdi.halfstep.entity.HdpoolProjectIdEntity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.entity.NoticeNewEntity;
import com.dorsabex.gongdi.halfstep.entity.ProjectOutSysUsersItemEntity;
import com.dorsabex.gongdi.halfstep.entity.ProjectUsersEntity;
import com.dorsabex.gongdi.halfstep.entity.bluetoo.MyBluetoothDevice;
import com.dorsabex.gongdi.halfstep.entity.hiddendangersEntity;
import com.dorsabex.gongdi.halfstep.entity.home.ChecksgetEntity;
import com.dorsabex.gongdi.halfstep.entity.post.HdStateCountEntity;
import com.dorsabex.gongdi.halfstep.interfaces.OnBluetoothStateChangedListener;
import com.dorsabex.gongdi.halfstep.interfaces.PrintListener;
import com.dorsabex.gongdi.halfstep.mvp.contract.CheckListContract;
import com.dorsabex.gongdi.halfstep.mvp.presenter.CheckListPersenter;
import com.dorsabex.gongdi.halfstep.utils.CodeUtils;
import com.dorsabex.gongdi.halfstep.utils.ImageUtil;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;
import com.dorsabex.gongdi.halfstep.utils.SpConfig;
import com.dorsabex.gongdi.halfstep.utils.bluetooth.BluetoothController;
import com.dorsabex.gongdi.halfstep.utils.bluetooth.PrintMsgEvent;
import com.dorsabex.gongdi.halfstep.utils.ToastUtil;
import com.dorsabex.gongdi.halfstep.utils.bluetooth_print.Prints;
import com.dorsabex.gongdi.halfstep.utils.bluetooth_print.TaskOpen;
import com.dorsabex.gongdi.halfstep.utils.dialog.DialogUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the CheckListContract view and as a Bluetooth state listener registered with
 * MyApplication; contract callbacks this screen does not need have empty bodies.
 */
public class PrintOutActivity extends MvpBaseBluetoothActivity<CheckListContract.Presenter> implements CheckListContract.View, View.OnClickListener, OnBluetoothStateChangedListener {
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.ivSeal)
    ImageView ivSeal;
    @BindView(R.id.tvProjectName)
    TextView tvProjectName;
    @BindView(R.id.tvProjectNames)
    TextView tvProjectNames;
    @BindView(R.id.tvId)
    TextView tvId;
    @BindView(R.id.tvNowNum)
    TextView tvNowNum;
    @BindView(R.id.tvStreet)
    TextView tvStreet;
    @BindView(R.id.tvNowTime)
    TextView tvNowTime;
    @BindView(R.id.tvInspectionPoint)
    TextView tvInspectionPoint;
    @BindView(R.id.tvCheckTime)
    TextView tvCheckTime;
    @BindView(R.id.tvHdCount)
    TextView tvHdCount;
    @BindView(R.id.tvProblemTag)
    TextView tvProblemTag;
    @BindView(R.id.rvSign)
    RecyclerView rvSign;

    @BindView(R.id.rvCompanyToo)
    RecyclerView rvCompanyToo;
    @BindView(R.id.rvCompany)
    RecyclerView rvCompany;
    @BindView(R.id.rvResult)
    RecyclerView rvResult;

    @BindView(R.id.tvPrint)
    TextView tvPrint;
    @BindView(R.id.ivQRCode)
    ImageView ivQRCode;
    @BindView(R.id.ivInform)
    ImageView ivInform;

    @BindView(R.id.iv_back)
    ImageView iv_back;
    /**
     * Not bound by ButterKnife; initView assigns it with findViewById, and refreshBluetoothState
     * writes the connected printer's name into it.
     */
    public TextView tv_bluename;
    @BindView(R.id.rlConnect)
    RelativeLayout rlConnect;
    @BindView(R.id.ivDisconnect)
    ImageView ivDisconnect;
    @BindView(R.id.nestPrint)
    NestedScrollView nestPrint;

    InformSignAdapter signAdapter;
    CompanyAdapter companyAdapterToo;
    HiddenDangerAdapter hiddenDangerAdapter;
    /**
     * Stays null until the presenter calls checkInfoId, yet the print click, message 2 and
     * TaskPrint all read it.
     */
    NoticeNewEntity result;

    private LoginEntity loginEntity;
    BluetoothAdapter blueAdapter;
    // 打印机相关
    public BluetoothAdapter mAdapter;
    public boolean mBtEnable = true;
    private String name;
    /**
     * Request code passed with the coarse-location request in initView.
     */
    int PERMISSION_REQUEST_COARSE_LOCATION = 2;
    /**
     * Backs signAdapter, filled once in checkInfoId.
     */
    List<NoticeNewEntity.sign> signSetList = new ArrayList<>();
    /**
     * Backs hiddenDangerAdapter, filled in checkInfoId.
     */
    List<NoticeNewEntity.hiddendanger_set> resultList = new ArrayList<>();
    /**
     * Cleared and refilled from result's hidden dangers before each print and again when a print
     * finishes.
     */
    List<NoticeNewEntity.hiddendanger_set> signList = new ArrayList<>();
    /**
     * Written on the main thread just before TaskPrint is submitted and read by TaskPrint on the
     * executor thread, so a second print click replaces the bitmap a pending task will use.
     */
    Bitmap mBitmap = null;
    /**
     * Created with no looper argument during activity construction, so it is bound to the main
     * thread; what 2 carries a print result, what 3 a successful automatic reconnect.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    signList.clear();
                    // result here is still the NoticeNewEntity field; the boolean local declared
                    // two lines below shadows it only from its declaration on.
                    signList.addAll(result.getHiddendanger_set());
                    signAdapter.notifyDataSetChanged();
                    // msg.obj holds the Boolean autoboxed in onFinish, so this cast unboxes it for
                    // the success or failure toast.
                    boolean result = (boolean) msg.obj;
                    showToast("打印" + (result ? "成功" : "失败"));
                    break;
                case 3:
                    refreshBluetoothState();
                    // OnOpen sets the connected device on MyApplication before sending message 3,
                    // so the name read here is the device just reconnected.
                    showToast("已自动连接蓝牙设备：" + MyApplication.mApplication.getConnectBluetoothDevice().getName());
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_out);
        // Keeps the screen awake while the page is open, including during a print.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Paired with the unregister call in onDestroy.
        MyApplication.mApplication.registerOnBluetoothStateChangedListener(this);
        // Must run before initView, which sets layout managers and listeners on the bound views.
        ButterKnife.bind(this);
        initView();
        // Depends on initView having read id and loginEntity, which it passes to the presenter.
        initData();
        initListener();
    }

    /**
     * Notice id from the launching intent; it falls back to 0 when the extra is absent.
     */
    private int id;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from a device-selection screen updates the
        // connection bar.
        refreshBluetoothState();
    }

    private void initView() {
        id = getIntent().getIntExtra("id", 0);
        blueAdapter = BluetoothAdapter.getDefaultAdapter();
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
        tv_bluename = findViewById(R.id.tv_bluename);
        findViewById(R.id.tv_bluename).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        // Runtime permission requests exist only from API 23; on older versions the permission is
        // granted at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_REQUEST_COARSE_LOCATION);
        }
        rvSign.setLayoutManager(new LinearLayoutManager(this));
        signAdapter = new InformSignAdapter(signSetList, loginEntity);
        rvSign.setAdapter(signAdapter);
        companyAdapterToo = new CompanyAdapter(this);
        rvCompanyToo.setLayoutManager(new LinearLayoutManager(this));
        rvCompanyToo.setAdapter(companyAdapterToo);
        rvResult.setLayoutManager(new LinearLayoutManager(this));
        hiddenDangerAdapter = new HiddenDangerAdapter(resultList, this);
        rvResult.setAdapter(hiddenDangerAdapter);
        // Subscribes onEventMainThread to PrintMsgEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    private void initData() {
        // Also called again from onStart and btStatusChanged.
        BluetoothController.init(this);
        // The int id is sent as text with the stored access token, for example 0 becomes "0".
        mPresenter.checkInfoId(String.valueOf(id), loginEntity.getAccess());
    }

    @SuppressLint("MissingPermission")
    private void initListener() {
        // Checks run in order: no adapter gives a toast, a disabled adapter opens the enable
        // dialog, no connected printer opens device selection, and only then does printing start.
        tvPrint.setOnClickListener(view -> {
            if (blueAdapter != null) {
                if (blueAdapter.isEnabled()) {
                    if (MyApplication.mApplication.getConnectBluetoothDevice() != null) {
                        signList.clear();
                        for (NoticeNewEntity.hiddendanger_set item : result.getHiddendanger_set()) {
                            signList.add(item);
                        }
                        signAdapter.notifyDataSetChanged();
                        // Delayed by 100 ms through the main-thread handler, so the adapter change
                        // above can be laid out before the view is drawn into a bitmap.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //生成一张存放滚动布局的bitmap
                                mBitmap = ImageUtil.scrollViewToBitmap(scrollView);

                                // TaskPrint runs on the application's executor using its shared
                                // Pos object; the listener hops back to the main thread through
                                // mHandler.
                                MyApplication.mApplication.getEs().submit(new TaskPrint(MyApplication.mApplication.getmPos(), new PrintListener() {
                                            public void onStart() {
                                                Log.v("PRINT", "PrintStart");
                                                // The switch in handleMessage has no case for what
                                                // 1, so this message only reaches
                                                // super.handleMessage.
                                                mHandler.sendEmptyMessage(1);
                                            }

                                            public void onFinish(boolean bPrintResult) {
                                                Log.v("PRINT", "PrintFinish");
                                                Message msg = Message.obtain();
                                                msg.what = 2;
                                                msg.obj = bPrintResult;
                                                mHandler.sendMessage(msg);
                                            }
                                        }
                                ));
                            }
                        }, 100);
                    } else {
                        // Bluetooth is on but no printer is connected, so the user is sent to pick
                        // one.
                        startActivity(new Intent(this, SelectBlueDeviceActivity.class));
                    }
                } else {
                    showOpenBluetoothDialog();
                }
            } else {
                showToast("该设备不支持蓝牙或没有蓝牙模块");
            }
        });
        ivQRCode.setOnClickListener(v -> {
        });
        ivInform.setOnClickListener(v -> {
            if (result != null) {
                List<String> urls = new ArrayList<>();
                startActivity(new Intent(this, ImageViewerActivity.class).putStringArrayListExtra("urls", (ArrayList<String>) urls));
            }
        });
        ivDisconnect.setOnClickListener(v -> {
            closeBluetoothState();
        });
        // Each sign row click opens the image viewer with the urls list built here.
        signAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<String> urls = new ArrayList<>();
            startActivity(new Intent(this, ImageViewerActivity.class).putStringArrayListExtra("urls", (ArrayList<String>) urls));
        });
    }

    @Override
    public void onBluetoothOpen() {//蓝牙已开启，尝试重新连接蓝牙设备
        // Called when MyApplication reports the adapter turned on.
        reconnectBluetooth();
    }

    @Override
    public void onBluetoothClose() {
        closeBluetoothState();
    }

    @SuppressLint("MissingPermission")
    private void reconnectBluetooth() {
        // Fetched again because this can run from the state listener, not only after initView.
        blueAdapter = BluetoothAdapter.getDefaultAdapter();
        if (blueAdapter != null && blueAdapter.isEnabled()) {
            String lastConnectDevice = ShowSP.getInstance(MyApplication.mApplication).getString(SpConfig.CONNECT_BLUETOOTH_DEVICE, "");
            // The saved value defaults to empty text, meaning no device was ever stored, and then
            // no reconnect is tried.
            if (!("").equals(lastConnectDevice)) {
                // The last device is stored as JSON and parsed back to get its address and name.
                MyBluetoothDevice connectBluetoothDevice = new Gson().fromJson(lastConnectDevice, MyBluetoothDevice.class);
                // Installs a callback on the same getmBt() object that refreshBluetoothState also
                // gives a callback, so which one is active depends on which ran last.
                MyApplication.mApplication.getmBt().SetCallBack(new IOCallBack() {
                    public void OnOpen() {
                        Log.v("Print", "OnOpen");
                        MyApplication.mApplication.setConnectBluetoothDevice(connectBluetoothDevice);
                        // Sends message 3 so the bar refresh and toast run on the main thread
                        // through mHandler.
                        mHandler.sendEmptyMessage(3);
                    }

                    public void OnOpenFailed() {
                        Log.v("Print", "蓝牙自动连接失败");
                    }

                    public void OnClose() {
                        Log.v("Print", "OnClose");
                    }
                });
                // Opening runs on the executor; success or failure comes back through the callback
                // set above.
                MyApplication.mApplication.getEs().submit(new TaskOpen(MyApplication.mApplication.getmBt(), connectBluetoothDevice.getAddress(), getApplicationContext()));
            }
        }
    }

    /**
     * Built lazily on first use and then reused, so the view lookups and listeners are set up only
     * once.
     */
    Dialog bluetoothDialog = null;

    private void showOpenBluetoothDialog() {
        if (bluetoothDialog == null) {
            View view = LayoutInflater.from(PrintOutActivity.this).inflate(R.layout.dialog_tips_layout, null);
            bluetoothDialog = DialogUtils.initDialog(PrintOutActivity.this, view, R.style.MyDialogBottomInOutTheme, true, Gravity.CENTER);
            TextView tvSure = view.findViewById(R.id.tvRight);
            TextView tvCancel = view.findViewById(R.id.tvLeft);
            TextView tvTitle = view.findViewById(R.id.tvTitle);
            TextView tvMsg = view.findViewById(R.id.tvContent);
            tvMsg.setText("当前设备蓝牙未开启，是否开启？");
            tvTitle.setText("蓝牙打印");
            tvSure.setText("开启");
            tvCancel.setText("取消");
            tvSure.setOnClickListener(view1 -> {
                bluetoothDialog.dismiss();
                // BluetoothAdapter.enable returns true once turning on has begun, so the selection
                // screen may open before the adapter is fully on.
                if (turnOnBluetooth()) {
                    startActivity(new Intent(this, SelectBlueDeviceActivity.class));
                } else {
                    showToast("蓝牙开启失败");
                }
            });
            tvCancel.setOnClickListener(view1 -> {
                bluetoothDialog.dismiss();
            });
        }
        bluetoothDialog.show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-runs controller setup on every start, in addition to the call in initData.
        BluetoothController.init(this);
    }

    //手动执行打开蓝牙操作，返回是否成功
    @SuppressLint("MissingPermission")
    private boolean turnOnBluetooth() {
        if (blueAdapter != null) {
            // Returns false without an adapter, which the dialog reports as failure to turn on.
            return blueAdapter.enable();
        } else {
            return false;
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onClick(View view) {
        // Only the back button and the printer-name text are given this listener in initView.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_bluename:
                Intent intent1 = new Intent(this, SearchBluetoothActivity.class);
                startActivity(intent1);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PrintMsgEvent event) {
        // Only type 2 events show a toast; other types are ignored here.
        if (event.type == 2) {
            ToastUtil.showToast(PrintOutActivity.this, event.msg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check avoids unregistering a subscriber EventBus does not hold.
        if (EventBus.getDefault().isRegistered(this))//加上判断
            EventBus.getDefault().unregister(this);
        // Stops MyApplication from calling back into a destroyed activity.
        MyApplication.mApplication.unregisterOnBluetoothStateChangedListener(this);
    }

    @Override
    protected CheckListContract.Presenter getPresenter() {
        // Supplies a new CheckListPersenter each time it is asked for a presenter.
        return new CheckListPersenter();
    }

    @Override
    public void checkInfo(ChecksgetEntity checksgetEntity) {

    }

    @Override
    public void mergedAbnormalHd(hiddendangersEntity hiddendangersEntity) {

    }

    @Override
    public void checkInfoId(NoticeNewEntity item) {
        // Kept for printing; TaskPrint and message 2 both read this field.
        result = item;
        tvProjectName.setText(item.getOrganization_name());
        tvStreet.setText(item.getCheck_time());
        tvCheckTime.setText("检查日期：" + item.getCheck_time());
        tvInspectionPoint.setText(item.getBuild_company());
        tvProjectNames.setText(item.getProject_name());
        // For example an hd_count of 3 gives "共 3 个隐患".
        tvHdCount.setText("共 " + item.getHd_count() + " 个隐患");
        // Appends without clearing, so each further call to this method adds its rows after the
        // earlier ones.
        resultList.addAll(item.getHiddendanger_set());
        hiddenDangerAdapter.notifyDataSetChanged();
        signSetList.addAll(item.getSign());
        signAdapter.notifyDataSetChanged();
        // No QR code is drawn when the notice has none; this local mBitmap shadows the print
        // bitmap field, which is left unchanged.
        if (item.getQr_code() != null) {
            Bitmap mBitmap = CodeUtils.createQRCodeBitmap(item.getQr_code(), 150, 150, "UTF-8", "H", "1", Color.BLACK, Color.WHITE);
            ivQRCode.setImageBitmap(mBitmap);
        }

    }


    @Override
    public void getHdPool(List<HdpoolProjectIdEntity> hdpoolProjectIdEntities) {

    }

    @Override
    public void getProjectUsers(List<ProjectUsersEntity> projectUsersEntity) {

    }

    @Override
    public void postCheckInfo(Object object) {
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDialog(String dialogMsg) {

    }

    @Override
    public void showDialog(String dialogMsg, boolean isCancel) {

    }

    @Override
    public void hideDialog() {

    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public boolean isResume() {
        return false;
    }

    @Override
    public boolean isDestroy() {
        return false;
    }

    @Override
    public void putProjectOutsysUsers(Object object) {

    }

    @Override
    public void getprojectOutsysUsers(List<ProjectOutSysUsersItemEntity> projectOutSysUsersEntity) {

    }


    @Override
    public void postHdPoolBatchDelete(Object object) {

    }

    @Override
    public void getHiddenDangersHdStateCount(List<HdStateCountEntity> hdStateCountEntityList) {

    }

    /**
     * Makes a QR bitmap for the text, encodes it as PNG bytes and lets Glide load those bytes into
     * ivQRCode; null or empty text leaves the image as it is.
     */
    public void zxing(String name) {
        if (!TextUtils.isEmpty(name)) {
            Bitmap mBitmap = CodeUtils.createQRCodeBitmap(name, 150, 150, "UTF-8", "H", "1", Color.BLACK, Color.WHITE);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 has no effect on the bytes.
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] bytes = baos.toByteArray();
            Glide.with(this).load(bytes).into(ivQRCode);
        }
    }

    @Override
    public void btStatusChanged(Intent intent) {
        // Redoes controller setup whenever the base class reports a Bluetooth status change.
        super.btStatusChanged(intent);
        BluetoothController.init(this);
    }

    /**
     * 刷新蓝牙连接状态
     */
    private void refreshBluetoothState() {
        // The connected device comes from MyApplication, so a printer connected on another screen
        // shows here too.
        if (MyApplication.mApplication.getConnectBluetoothDevice() != null) {
            tv_bluename.setText("当前已连接蓝牙打印设备:（" + MyApplication.mApplication.getConnectBluetoothDevice().getName() + "）");
            // Made visible only when hidden, avoiding a redundant visibility change.
            if (rlConnect.getVisibility() != View.VISIBLE)
                rlConnect.setVisibility(View.VISIBLE);
            // Its OnClose hides the bar and closes the printer when the link drops.
            MyApplication.mApplication.getmBt().SetCallBack(new IOCallBack() {
                public void OnOpen() {
                    Log.v("BTPrinting", "OnOpen");
                }

                public void OnOpenFailed() {
                    Log.v("BTPrinting", "OnOpenFailed");
                }

                public void OnClose() {
                    Log.v("BTPrinting", "OnClose");
                    closeBluetoothState();
                }
            });
        } else {
            closeBluetoothState();
        }
    }

    /**
     * Hides the connection bar and asks MyApplication to close the printer; it backs the
     * disconnect button, adapter-off events and a dropped link.
     */
    private void closeBluetoothState() {
        rlConnect.setVisibility(View.GONE);
        MyApplication.mApplication.closePrint();
    }

    /**
     * Runs on the executor thread and reads the activity's mBitmap and result fields when it runs,
     * not when it is created.
     */
    public class TaskPrint implements Runnable {
        Pos pos = null;
        PrintListener printListener = null;

        public TaskPrint(Pos pos, PrintListener printListener) {
            this.pos = pos;
            this.printListener = printListener;
        }

        public void run() {
            // Sends the captured bitmap and the notice to the printer through the given Pos;
            // printListener receives the start and finish events that feed mHandler.
            Prints.PrintTicket(mBitmap, getApplicationContext(), pos, result, 576, false,
                    false, true, 1, 0, false, printListener);
        }
    }
}
