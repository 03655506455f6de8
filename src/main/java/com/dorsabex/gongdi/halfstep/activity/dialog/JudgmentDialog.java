/*
 * Shows a centered, full-width, untitled dialog from the dialog_judgment layout, using the
 * ShoppingTrolleyDialog theme and the my_dialog_style window animation. Butter Knife binds the
 * tvCancel and tvConfirm views to onViewClicked once the content view is set. A tap outside the
 * window or on tvCancel dismisses the dialog.
 */
package com.dorsabex.gongdi.halfstep.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.interfaces.OnOneBtnClickListener;

public class JudgmentDialog extends Dialog {
    private Context mContext;
   

    private OnOneBtnClickListener onOneBtnClickListener;

    public void setOnOneBtnClickListener(OnOneBtnClickListener onOneBtnClickListener) {
        this.onOneBtnClickListener = onOneBtnClickListener;
    }
    
    public JudgmentDialog(@NonNull Context context) {
        super(context, R.style.ShoppingTrolleyDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because a window's features are
        // fixed once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_judgment);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // MATCH_PARENT replaces the theme's own dialog width, and setAttributes on the next line
        // applies the edited params to the window.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.my_dialog_style);
        // Binding comes after setContentView so that the annotated IDs can be found in the
        // inflated layout.
        ButterKnife.bind(this);

        initView();
    }


    private void initView() {

    }
    
   

    @OnClick({R.id.tvCancel, R.id.tvConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;
        }
    }
}
