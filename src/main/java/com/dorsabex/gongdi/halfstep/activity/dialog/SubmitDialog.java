/*
 * Shows a centered confirmation with a hint text and close, cancel and submit controls, and
 * reports the choice through an OnOneBtnClickListener. Either constructor's title becomes the hint
 * text in onCreate. The four-argument constructor also stores two shop ids that submit passes
 * back.
 */
package com.dorsabex.gongdi.halfstep.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.interfaces.OnOneBtnClickListener;

/**
 * 提交模板
 */
public class SubmitDialog extends Dialog {

    @BindView(R.id.tv_hint)
    TextView tv_hint;


    private Context mContext;

    private String title;

    private OnOneBtnClickListener onOneBtnClickListener;

    /**
     * Set only by the four-argument constructor; otherwise null, and forwarded as-is on submit.
     */
    private String shopId;
    private String appChecksShopId;

    public void setOnOneBtnClickListener(OnOneBtnClickListener onOneBtnClickListener) {
        this.onOneBtnClickListener = onOneBtnClickListener;
    }

    public SubmitDialog(@NonNull Context context, String title) {
        super(context, R.style.ShoppingTrolleyDialog);
        this.mContext = context;
        this.title = title;
    }


    public SubmitDialog(@NonNull Context context, String title, String shopId, String appChecksShopId) {
        super(context, R.style.ShoppingTrolleyDialog);
        this.mContext = context;
        this.title = title;
        this.shopId = shopId;
        this.appChecksShopId = appChecksShopId;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_submit);
        this.setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;//居中显示
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.my_dialog_style_fade);
        ButterKnife.bind(this);

        // The views exist only after ButterKnife.bind, so the title can't be applied in the
        // constructor.
        tv_hint.setText(title);
    }


    @OnClick({R.id.llClose, R.id.tvCancel, R.id.tvSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            // Close dismisses without calling the listener at all.
            case R.id.llClose:
                dismiss();
                break;
            case R.id.tvCancel:
                if (onOneBtnClickListener != null) {
                    onOneBtnClickListener.onOneOnlyBtnClick(0);
                    // Clearing the listener after one call means a second tap before the dialog is
                    // gone can't report again.
                    onOneBtnClickListener = null;
                }
                dismiss();
                break;
            case R.id.tvSubmit:
                if (onOneBtnClickListener != null) {
                    // Both buttons pass 0 as the index; submit also passes the two stored ids.
                    onOneBtnClickListener.onTwoOnluBtnClick(0, shopId, appChecksShopId);

                    onOneBtnClickListener = null;
                }
                dismiss();
                break;
        }
    }
}
