/*
 * Lets the user fill in a new project's name, type, state and address, then sends them through the
 * presenter's postProjects request. Name and address come back from two child screens that are
 * both launched with request code 1 and told apart by result code. Type and state are picked from
 * two fixed lists shown in a UniversalListDialog. initView seeds lat/lng and the address label
 * from the "latlng" preference and loads the login entity, whose organization and access values go
 * out with the request. When the presenter calls back postProjects(Object), the activity returns
 * result 1 and closes.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.dialog.UniversalListDialog;
import com.dorsabex.gongdi.halfstep.common.activity.MvpBaseActivity;
import com.dorsabex.gongdi.halfstep.entity.LocationCityEntity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.entity.NearlyProjectsEntity;
import com.dorsabex.gongdi.halfstep.entity.TokenEntity;
import com.dorsabex.gongdi.halfstep.entity.UniversalListEntity;
import com.dorsabex.gongdi.halfstep.entity.UpdateEntity;
import com.dorsabex.gongdi.halfstep.entity.home.InspectpointGetEntity;
import com.dorsabex.gongdi.halfstep.entity.home.NspectpointFollowPointsEntity;
import com.dorsabex.gongdi.halfstep.interfaces.UniversalListener;
import com.dorsabex.gongdi.halfstep.mvp.contract.HomeFragmentContract;
import com.dorsabex.gongdi.halfstep.mvp.presenter.HomeFragmentPresenter;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建项目
 */

public class CreateProjectActivity extends MvpBaseActivity<HomeFragmentContract.Presenter> implements HomeFragmentContract.View {

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvProjectManager)
    TextView tvProjectManager;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvMapName)
    TextView tvMapName;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    /**
     * Loaded from the "LOGIN" preference in initView and read again only at submit time, for
     * organization and access.
     */
    private LoginEntity loginEntity;
    private LocationCityEntity locationCityEntity;
    /**
     * Coordinates sent with the project; seeded from the stored location in initView and replaced
     * by the "lat"/"lng" extras a result code 1 brings back.
     */
    private double lat;
    private double lng;
    private UniversalListDialog universalListDialog;
    /**
     * Options for the type dialog, filled in initView with ids 1 and 2.
     */
    private List<UniversalListEntity> universalListEntityList = new ArrayList<>();
    /**
     * Selected type id; it starts at 1, so submitting without opening the type dialog sends 1, and
     * a pick replaces it with that entry's id.
     */
    private int type = 1;
    private String ArchiveId = "";
    /**
     * Options for the state dialog, ids 1 to 6 in the order of the state codes listed below.
     */
    private List<UniversalListEntity> universalListEntityList2 = new ArrayList<>();


//当前状态 1未开工、2在建、3、停工，4中止 ，5完工，6竣工
    private int state = 0;

    /**
     * Opens this screen from any Context; no extras are needed.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CreateProjectActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_project;
    }

    /**
     * Sets the header texts, fills both option lists and loads the stored location and login; with
     * no stored location, lat and lng stay 0.0 and the address label keeps its layout text.
     */
    @Override
    protected void initView() {
        tvTitle.setText("创建项目");
        tvAdd.setText("完成");
        locationCityEntity = PreferencesUtil.getObject("latlng", LocationCityEntity.class);
        if (locationCityEntity != null) {
            lat = locationCityEntity.getLatitude1();
            lng = locationCityEntity.getLongitude1();
        }

        // The ids here are what type holds and what postProjects sends, e.g. picking the second
        // entry sends 2.
        UniversalListEntity universalListEntity = new UniversalListEntity();
        universalListEntity.setId(1);
        universalListEntity.setName("房屋建筑");
        universalListEntityList.add(universalListEntity);
        UniversalListEntity universalListEntity2 = new UniversalListEntity();
        universalListEntity2.setId(2);
        universalListEntity2.setName("市政工程");
        universalListEntityList.add(universalListEntity2);

        // Each id equals the state code it names, e.g. picking the third entry sets state to 3.
        UniversalListEntity universalListEntity4 = new UniversalListEntity();
        universalListEntity4.setId(1);
        universalListEntity4.setName("未开工");
        universalListEntityList2.add(universalListEntity4);
        UniversalListEntity universalListEntity5 = new UniversalListEntity();
        universalListEntity5.setId(2);
        universalListEntity5.setName("在建");
        universalListEntityList2.add(universalListEntity5);
        UniversalListEntity universalListEntity6 = new UniversalListEntity();
        universalListEntity6.setId(3);
        universalListEntity6.setName("停工");
        universalListEntityList2.add(universalListEntity6);
        UniversalListEntity universalListEntity7 = new UniversalListEntity();
        universalListEntity7.setId(4);
        universalListEntity7.setName("中止");
        universalListEntityList2.add(universalListEntity7);
        UniversalListEntity universalListEntity8 = new UniversalListEntity();
        universalListEntity8.setId(5);
        universalListEntity8.setName("完工");
        universalListEntityList2.add(universalListEntity8);
        UniversalListEntity universalListEntity9 = new UniversalListEntity();
        universalListEntity9.setId(6);
        universalListEntity9.setName("竣工");
        universalListEntityList2.add(universalListEntity9);

        locationCityEntity = PreferencesUtil.getObject("latlng", LocationCityEntity.class);
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
        if (locationCityEntity != null) {
            tvMapName.setText(locationCityEntity.getAddress());

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, e.g. after returning from the name screen, so the keyboard is not
        // left open over the form.
        hideInput();
    }

    /**
     * Static helper that hides the keyboard using the given activity's decor view token; nothing
     * happens when the input method service is unavailable.
     */
    public static void closeKeybord(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm != null) {
            imm.hideSoftInputFromWindow(activity.getWindow()
                    .getDecorView().getWindowToken(), 0);
        }
    }

    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                CreateProjectActivity.INPUT_METHOD_SERVICE);
        // peekDecorView returns null rather than creating the decor, so before the window exists
        // nothing is hidden.
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Both child screens share request code 1, so onActivityResult tells their results apart only
     * by result code.
     */
    @OnClick({R.id.ivBack, R.id.tvName, R.id.tvMapName, R.id.tvType, R.id.tvState, R.id.tvAdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvName:
                startActivityForResult(new Intent(this, ProjectNameActivity.class), 1);
                break;
            case R.id.tvMapName:
                startActivityForResult(new Intent(this, GaodeMapActivity.class), 1);
                break;
            case R.id.tvType:
                // A new dialog is built on each click; its callback stores the picked id in type,
                // shows the name in tvType and dismisses itself.
                universalListDialog = new UniversalListDialog(this, universalListEntityList);
                universalListDialog.setUniversalListener(new UniversalListener() {
                    @Override
                    public void onUniversalBtnClick(int position, int id, String name, String types) {
                        CreateProjectActivity.this.type = id;
                        CreateProjectActivity.this.tvType.setText(name);
                        universalListDialog.dismiss();
                    }

                    @Override
                    public void onUniversalTwoBtnClick(int position, int id, String name) {

                    }
                });
                universalListDialog.show();
                break;

            case R.id.tvState:
                // Same pattern as the type picker, but writes state and tvState and uses a
                // separate dialog field.
                universalListDialog2 = new UniversalListDialog(this, universalListEntityList2);
                universalListDialog2.setUniversalListener(new UniversalListener() {
                    @Override
                    public void onUniversalBtnClick(int position, int id, String name, String types) {
                        CreateProjectActivity.this.state = id;
                        CreateProjectActivity.this.tvState.setText(name);
                        universalListDialog2.dismiss();
                    }

                    @Override
                    public void onUniversalTwoBtnClick(int position, int id, String name) {

                    }
                });
                universalListDialog2.show();
                break;

            case R.id.tvAdd:

                // Checks run in the order name, state, address and stop at the first failure with
                // a toast; type has no check because it defaults to 1.
                if (TextUtils.isEmpty(tvName.getText().toString())) {
                    showToast("项目名称不能为空");
                    return;
                }
                if (state == 0) {
                    showToast("项目状态不能为空");
                    return;
                }
                if (TextUtils.isEmpty(tvMapName.getText().toString())) {
                    showToast("地址不能为空");
                    return;
                }

                Log.i("FJIEOJIFJEIF", "lng" + lng + " lat" + lat);
                // Sends organization, name, type, state, longitude before latitude, the address
                // text and the access value; the reply arrives in postProjects(Object).
                mPresenter.postProjects(loginEntity.getOrganization(), tvName.getText().toString(),
                        type, state, lng,
                        lat, tvMapName.getText().toString(), loginEntity.getAccess());
                break;

        }
    }

    /**
     * Kept apart from universalListDialog so the state callback dismisses the state dialog and not
     * the type one.
     */
    private UniversalListDialog universalListDialog2;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 carries the picked place: "result" becomes the address label and missing
        // "lat"/"lng" extras become 0.
        if (requestCode == 1 && resultCode == 1) {
            String result = data.getStringExtra("result");
            lat = data.getDoubleExtra("lat", 0);
            lng = data.getDoubleExtra("lng", 0);
            tvMapName.setText(result);
        }
        // Result code 2 carries the project name under "name".
        if (requestCode == 1 && resultCode == 2) {
            String name = data.getStringExtra("name");
            tvName.setText(name);
        }
        // Result code 5 closes this screen as well.
        if (requestCode == 1 && resultCode == 5) {
            finish();

        }
    }

    /**
     * Returns a new HomeFragmentPresenter; mPresenter, used at submit time, is of this contract
     * type.
     */
    @Override
    protected HomeFragmentContract.Presenter getPresenter() {
        return new HomeFragmentPresenter();
    }


    /**
     * Of the contract's view callbacks, only postProjects acts here; the rest are left empty.
     */
    @Override
    public void inspectpoints(InspectpointGetEntity inspectpointGetEntity) {

    }

    @Override
    public void InspectpointFollowPoints(List<NspectpointFollowPointsEntity> nspectpointFollowPointsEntityList) {

    }

    @Override
    public void InspectpointFollow(Object object) {

    }

    /**
     * Result 1 tells the caller that the create request came back, then the screen closes.
     */
    @Override
    public void postProjects(Object object) {
        setResult(1);
        finish();
    }

    @Override
    public void getNearlyProjects(List<NearlyProjectsEntity> nearlyProjectsEntityList) {

    }

    @Override
    public void postProjectsJoin(Object object) {

    }

    @Override
    public void postOrganizationJoin(Object object) {

    }

    @Override

    public void getSearch(List<UniversalListEntity> universalListEntity) {

    }

    @Override
    public void getUserInfo(TokenEntity tokenEntity) {

    }

    @Override
    public void update(UpdateEntity updateEntity) {

    }
}
