/*
 * Offers three filter choices and a close control, and each of them closes the dialog. tvNormal,
 * tvAll and tvAbnormal call onOneOnlyBtnClick, onThreeOnluBtnClick and onTwoOnluBtnClick on an
 * OnOneBtnClickListener, each with zero or empty arguments. llClose closes the dialog without any
 * callback. After one callback the listener is dropped, so it fires at most once for each
 * setOnOneBtnClickListener call.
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

public class FilterDialog extends Dialog {

    @BindView(R.id.tvAbnormal)
    TextView tvAbnormal;
    @BindView(R.id.tvAll)
    TextView tvAll;
    @BindView(R.id.tvNormal)
    TextView tvNormal;

    private OnOneBtnClickListener onOneBtnClickListener;

    public void setOnOneBtnClickListener(OnOneBtnClickListener onOneBtnClickListener) {
        this.onOneBtnClickListener = onOneBtnClickListener;
    }

    private Context mContext;
    public FilterDialog(@NonNull Context context) {
        super(context, R.style.ShoppingTrolleyDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to precede setContentView, because Android rejects window feature requests once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_filter);
        // Tapping outside also closes the dialog and, like llClose, reports nothing.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.my_dialog_style_fade);//设置窗口弹出动画
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tvNormal, R.id.tvAll, R.id.tvAbnormal, R.id.llClose})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llClose:
                dismiss();
                break;
            case R.id.tvAbnormal:
                if (onOneBtnClickListener != null){
                    onOneBtnClickListener.onTwoOnluBtnClick(0, "", "");
                    // Clearing the listener means any later tap on an option only closes the
                    // dialog.
                    onOneBtnClickListener = null;
                }
                // dismiss sits outside the null check, so an option closes the dialog even when no
                // listener is set.
                dismiss();
                break;
            case R.id.tvAll:
                if (onOneBtnClickListener != null){
                    onOneBtnClickListener.onThreeOnluBtnClick(0);
                    onOneBtnClickListener = null;
                }
                dismiss();
                break;
            case R.id.tvNormal:
                if (onOneBtnClickListener != null){
                    onOneBtnClickListener.onOneOnlyBtnClick(0);
                    onOneBtnClickListener = null;
                }
                dismiss();
                break;
        }
    }

}
