/*
 * Drives the "me" page. On setup it loads the stored LoginEntity, shows the cache size and app
 * version, and asks the presenter for user info. MePresenter answers through the MeContract.View
 * callbacks here, which fill the labels. Clicks open the settings, about and personal-information
 * screens, run a confirm-then-clear cache dialog, or start an update check. The loginEntity loaded
 * in initView supplies the access token for every presenter call, so those calls depend on
 * initView having run first. The isState flag separates an update check the user started on this
 * page from any other update result.
 */
package com.dorsabex.gongdi.halfstep.activity.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.cqf.fenglib.utils.MyUtils;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.dialog.CacheDialog;
import com.dorsabex.gongdi.halfstep.activity.home.activity.CheckUpdateLayout;
import com.dorsabex.gongdi.halfstep.activity.home.activity.PersonalInformationActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.SetUpActivity;
import com.dorsabex.gongdi.halfstep.activity.home.mine.AboutUsActivity;
import com.dorsabex.gongdi.halfstep.common.MyApplication;
import com.dorsabex.gongdi.halfstep.common.fragment.MvpBaseFragment;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.entity.PublicEntity;
import com.dorsabex.gongdi.halfstep.entity.TokenEntity;
import com.dorsabex.gongdi.halfstep.entity.UpdateEntity;
import com.dorsabex.gongdi.halfstep.interfaces.UniversalListener;
import com.dorsabex.gongdi.halfstep.mvp.contract.MeContract;
import com.dorsabex.gongdi.halfstep.mvp.presenter.MePresenter;
import com.dorsabex.gongdi.halfstep.utils.DataCleanManager;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;
import com.dorsabex.gongdi.halfstep.utils.SystemUtil;

public class MeFragment extends MvpBaseFragment<MeContract.Presenter> implements MeContract.View {


    @BindView(R.id.tvCache)
    TextView tvCache;
    @BindView(R.id.ivUpdate)
    ImageView ivUpdate;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvMobile)
    TextView tvMobile;
    @BindView(R.id.tvCompanyName)
    TextView tvCompanyName;
    @BindView(R.id.tv_mine_user_type)
    TextView tv_mine_user_type;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.tv_mine_user_name)
    TextView tv_mine_user_name;


    /**
     * The argument bundle is empty. It exists only so the fragment has one set, and nothing is
     * read from it here.
     */
    public static MeFragment newInstance() {
        Bundle args = new Bundle();
        MeFragment fragment = new MeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initView() {
        // Created once per view setup and reused by update() whenever a newer version is reported.
        checkUpdateLayout = new CheckUpdateLayout(mContext);
        // Read from preferences under the key "LOGIN". getAccess() on this object is the token
        // passed to every presenter request in this fragment.
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);

        // This is a placeholder from stored login data. getUserInfo later overwrites the label
        // with the server's value.
        tv_mine_user_type.setText(loginEntity.getName());

        //获取缓存大小
        try {
            // If computing the size throws, the stack trace is printed and tvCache keeps its
            // previous text.
            String totalCacheSize = DataCleanManager.getTotalCacheSize(mContext);
            tvCache.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        tvVersion.setText(" 版本 v" + MyUtils.getVersionName(getActivity()));
        // The request is asynchronous. Its result arrives in getUserInfo.
        mPresenter.getUserInfo(loginEntity.getAccess());

    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The size is recomputed on every resume, so cache changes made on other screens show
            // when the user returns.
            String totalCacheSize = DataCleanManager.getTotalCacheSize(mContext);
            tvCache.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * ButterKnife routes clicks on these five ids here, and the switch dispatches by id. An id not
     * listed in the cases is ignored.
     */
    @OnClick({R.id.ivSetup, R.id.rlCache, R.id.rlAboutUs, R.id.rlPersonalInformation, R.id.rlNewVersionUpdate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivSetup://设置
                SetUpActivity.start(mContext);
                break;
            case R.id.rlAboutUs://关于我们
                AboutUsActivity.start(mContext);
                break;
            case R.id.rlCache://缓存
                // A new dialog is built on each click. The field keeps it so the listener below
                // can dismiss the same instance.
                cacheDialog = new CacheDialog(mContext, "是否清理缓存？");
                cacheDialog.setUniversalListener(new UniversalListener() {
                    @Override
                    public void onUniversalBtnClick(int openType, int position, String id, String name) {
                        DataCleanManager.clearAllCache(mContext);
                        try {
                            String totalCacheSize = DataCleanManager.getTotalCacheSize(mContext);
                            tvCache.setText(totalCacheSize);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        cacheDialog.dismiss();
                    }

                    @Override
                    public void onUniversalTwoBtnClick(int openType, int position, String id) {

                    }
                });
                cacheDialog.show();
                break;

            case R.id.rlPersonalInformation://个人信息
                PersonalInformationActivity.start(mContext);
                break;

            case R.id.rlNewVersionUpdate://更新

                // Marks the next update result as user-requested. This private flag is assigned
                // only here and at its declaration, so it stays true afterward.
                isState = true;
                mPresenter.update();
                break;
        }


    }

    @Override
    protected MeContract.Presenter getPresenter() {
        return new MePresenter();
    }

    private CacheDialog cacheDialog;
    private CheckUpdateLayout checkUpdateLayout;
    private boolean isState = false;

    @Override
    public void update(UpdateEntity updateEntity) {
        if (updateEntity != null) {

            if (isState == true) {
                Log.i("krfpokeokfo", "ajklfjdk:" + SystemUtil.getVersionCode(MyApplication.getmApplication()) + "   " + updateEntity.getVersionCode());
                if (SystemUtil.getVersionCode(MyApplication.getmApplication()) < updateEntity.getVersionCode()) {
                    // The entity is stored under "promptText" before the dialog is shown.
                    PreferencesUtil.saveObject("promptText", updateEntity);
                    checkUpdateLayout.setData(updateEntity);
                    checkUpdateLayout.showUpdateCheckDialog(getActivity());
                } else {
                    Toast.makeText(mContext, "当前已是最新版本", Toast.LENGTH_SHORT).show();
                }
            } else {
                ivUpdate.setVisibility(View.VISIBLE);
            }


        }


    }

    @Override
    public void patchUserInfo(Object object) {
        // After a profile edit is accepted, the user info is fetched again so every label reflects
        // the server copy.
        mPresenter.getUserInfo(loginEntity.getAccess());

    }

    @Override
    public void smscode(Object object) {

    }

    @Override
    public void putChangePassword(Object object) {

    }

    @Override
    public void postResetPasswrodBySms(Object object) {

    }

    @Override
    public void authorizations(LoginEntity loginEntity) {

    }

    private LoginEntity loginEntity;

    @Override
    public void getUserInfo(TokenEntity tokenEntity) {

        tvName.setText(tokenEntity.getName());
        tv_mine_user_type.setText(tokenEntity.getName());
        tvMobile.setText(tokenEntity.getMobile());
        tvCompanyName.setText(tokenEntity.getCompany_name());
        tv_mine_user_name.setText(tokenEntity.getCompany_name());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 with request code 1 means the name was edited; with request code 2, the
        // company name. Each case shows the new text at once, then sends a PublicEntity with only
        // that one field set.
        if (requestCode == 1 && resultCode == 2) {
            tvName.setText(data.getStringExtra("name"));
            PublicEntity publicEntity = new PublicEntity();
            // The value is read back from the TextView, so the text sent matches what is
            // displayed.
            publicEntity.setName(tvName.getText().toString());
            mPresenter.patchUserInfo(publicEntity, loginEntity.getAccess());
        }

        if (requestCode == 2 && resultCode == 2) {
            tvCompanyName.setText(data.getStringExtra("name"));
            PublicEntity publicEntity = new PublicEntity();
            publicEntity.setCompany_name(tvCompanyName.getText().toString());
            mPresenter.patchUserInfo(publicEntity, loginEntity.getAccess());
        }

    }
}
