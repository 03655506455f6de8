/*
 * Splash screen that gates entry on a privacy-consent flag stored in preferences and then routes
 * the user according to the saved login. When the flag is empty, a PrivacyDialog is shown.
 * Agreeing stores "1" and schedules the handler after 1000 ms; refusing clears the flag and
 * finishes. initData always schedules a message after 1500 ms. WelcomeHandler navigates only when
 * the flag equals "1" when the message arrives, so a message that arrives before consent does
 * nothing. onDestroy drops any pending messages.
 */
package com.dorsabex.gongdi.halfstep.activity.home;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.dialog.PrivacyDialog;
import com.dorsabex.gongdi.halfstep.activity.home.activity.HomeActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.LoginActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.OrganizationActivity;
import com.dorsabex.gongdi.halfstep.common.activity.BaseActivity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;
import com.dorsabex.gongdi.halfstep.utils.StaticData;

import java.lang.ref.WeakReference;

public class WelcomeActivity extends BaseActivity {

    private String first;
    private PrivacyDialog privacyDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void onCheck() {
    }

    @Override
    protected void initView() {
        // An empty or missing value means consent has not been given yet.
        first = PreferencesUtil.getObject(StaticData.FIRST, String.class);
        if (TextUtils.isEmpty(first)) {
            privacyDialog = new PrivacyDialog(this);

            privacyDialog.setYesOnclickListener(new PrivacyDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    PreferencesUtil.saveObject(StaticData.FIRST, "1");
                    // Navigation happens only through the handler, which reads the stored "1" when
                    // the message arrives.
                    welcomeHandler.sendEmptyMessageDelayed(0, 1000);
                    privacyDialog.dismiss();
                }
            });

            privacyDialog.setNoOnclickListener(new PrivacyDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    // Storing an empty value means the dialog appears again on the next launch.
                    PreferencesUtil.saveObject(StaticData.FIRST, "");
                    finish();
                    privacyDialog.dismiss();
                }
            });

            privacyDialog.show();
        }

    }

    @Override
    protected void initData() {
        // This runs whether or not the dialog is showing; without consent the handler ignores the
        // message.
        welcomeHandler.sendEmptyMessageDelayed(0, 1500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all pending messages stops a delayed message from routing after the activity is
        // destroyed.
        welcomeHandler.removeCallbacksAndMessages(null);
        welcomeHandler = null;
    }

    /**
     * The field is initialised during construction, before initView and initData run, so both the
     * dialog listener and initData can post to it.
     */
    private WelcomeHandler welcomeHandler = new WelcomeHandler(this);

    /**
     * The handler is static and holds only a weak reference, so queued messages do not keep the
     * activity alive.
     */
    private static class WelcomeHandler extends Handler {

        private final WeakReference<WelcomeActivity> weakReference;

        public WelcomeHandler(WelcomeActivity welcomeActivity) {
            weakReference = new WeakReference<WelcomeActivity>(welcomeActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The flag is checked again when the message arrives, not when it was sent.
            String object = PreferencesUtil.getObject(StaticData.FIRST, String.class);
            if ("1".equals(object)) {

                WelcomeActivity welcomeActivity = weakReference.get();

                if (welcomeActivity != null) {
                    LoginEntity loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);

                    // Routing depends on the saved access value: no login or a null access goes to
                    // login; "" goes to organization selection; any non-empty value such as "abc"
                    // goes to home.
                    if (loginEntity == null || loginEntity.getAccess() == null) {
                        LoginActivity.start(welcomeActivity);
                    } else if (TextUtils.isEmpty(loginEntity.getAccess())) {
                        OrganizationActivity.start(welcomeActivity);
                    } else if (!TextUtils.isEmpty(loginEntity.getAccess())) {
                        HomeActivity.start(welcomeActivity);
                    }

                    // The splash finishes after routing, so back does not return to it.
                    welcomeActivity.finish();
                }
            }

        }
    }
}
