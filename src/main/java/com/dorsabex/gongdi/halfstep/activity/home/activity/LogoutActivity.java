/*
 * Account cancellation screen that sets its title and, when the logout button is tapped, shows a
 * CacheDialog asking the user to confirm. In the code shown, the dialog's one-button callback only
 * dismisses the dialog and the two-button callback is empty.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.dialog.CacheDialog;
import com.dorsabex.gongdi.halfstep.common.activity.BaseActivity;
import com.dorsabex.gongdi.halfstep.interfaces.UniversalListener;

/**
 * Describe:注销账号
 */
public class LogoutActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * A new dialog is created and assigned on each logout tap, so the field always holds the most
     * recently shown one.
     */
    CacheDialog cacheDialog;

    public static void start(Context context) {
        Intent intent = new Intent(context, LogoutActivity.class);
        context.startActivity(intent);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_logout;
    }

    @Override
    protected void initView() {
        tvTitle.setText("注销账号");

    }

    @Override
    protected void initData() {

    }


    @OnClick({R.id.ivBack, R.id.tvLogout})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.ivBack:
                // Back closes this screen.
                finish();
                break;
            case R.id.tvLogout:
                //注销确认弹窗

                    cacheDialog = new CacheDialog(mContext, "是否确定注销该账号?");
                    cacheDialog.setUniversalListener(new UniversalListener() {
                        @Override
                        public void onUniversalBtnClick(int position, int id, String name, String type) {
                            // Dismisses the dialog and does nothing else.
                            cacheDialog.dismiss();
                        }

                        @Override
                        public void onUniversalTwoBtnClick(int position, int id, String name) {


                        }
                    });
                    cacheDialog.show();

                break;
            default:
                break;
        }
    }

}
