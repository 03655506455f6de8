/*
 * Shows a centered, full-width hint dialog with a single OK button as the only way to close it.
 * Outside touches and the back key do not dismiss it. The caller supplies a listener through
 * newInstance. Pressing OK notifies that listener once with 0, drops it, and dismisses the dialog.
 * The listener sits in a plain field rather than in the arguments, so an instance re-created from
 * arguments has no listener and OK only dismisses.
 */
package com.dorsabex.gongdi.halfstep.activity.home.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.common.fragment.BaseDialogFragment;
import com.dorsabex.gongdi.halfstep.interfaces.OnOneBtnClickListener;

public class OpenLocationDialogFragment extends BaseDialogFragment {
    @BindView(R.id.btn_ok)
    Button btnOk;

    /**
     * The listener may be null. onClick checks for null before calling it.
     */
    public static OpenLocationDialogFragment newInstance(OnOneBtnClickListener onOneBtnClickListener) {

        Bundle args = new Bundle();
        OpenLocationDialogFragment fragment = new OpenLocationDialogFragment();
        fragment.onOneBtnClickListener = onOneBtnClickListener;
        fragment.setArguments(args);
        return fragment;
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.ShoppingTrolleyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_open_location_hint);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setWindowAnimations(R.style.my_dialog_style_fade_and_zoom);
        // Binding must follow setContentView so that btn_ok exists inside the dialog for both the
        // field and the @OnClick handler.
        ButterKnife.bind(this, dialog);

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                // Returning true consumes the back key so it never cancels the dialog. All other
                // keys get default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {//监听返回键
                    return true;
                } else {
                    return false; //默认返回 false
                }
            }
        });
        initView();
        return dialog;
    }

    private void initView() {
    }

    private OnOneBtnClickListener onOneBtnClickListener;

    @OnClick(R.id.btn_ok)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                if (onOneBtnClickListener != null) {
                    onOneBtnClickListener.onOneOnlyBtnClick(0);
                    // The listener is cleared after the first call, so a second tap before
                    // dismissal does not notify it again.
                    onOneBtnClickListener = null;
                }
                dismiss();
                break;
        }
    }


}
