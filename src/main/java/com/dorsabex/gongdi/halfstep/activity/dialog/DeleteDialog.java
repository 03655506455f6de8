/*
 * Asks the user to confirm an action on a named item, showing the constructor's name as the title.
 * The two buttons report to a UniversalListener: cancel calls onUniversalTwoBtnClick and sure
 * calls onUniversalBtnClick, each with fixed zero and empty-string arguments. The listener is
 * optional for cancel but decides whether sure closes the dialog.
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
import com.dorsabex.gongdi.halfstep.interfaces.UniversalListener;

public class DeleteDialog extends Dialog {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    private String name;
    private UniversalListener universalListener;

    public void setUniversalListener(UniversalListener universalListener) {
        this.universalListener = universalListener;
    }

    public DeleteDialog(@NonNull Context context, String name) {
        super(context, R.style.ShoppingTrolleyDialog);
        this.name = name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to precede setContentView, because Android rejects window feature requests once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_delete);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.my_dialog_style_fade);//设置窗口弹出动画
        // Needs the layout set first, and initView follows because it writes to the bound tvTitle.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText(name);
    }

    @OnClick({R.id.tvCancel, R.id.tvSure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                if (universalListener != null){
                    universalListener.onUniversalTwoBtnClick(0,0,"");
                }
                // Cancel always closes the dialog, even when no listener is set.
                dismiss();
                break;
            case R.id.tvSure:
                if (universalListener != null){
                    universalListener.onUniversalBtnClick(0,0,"","");
                    // Sure closes only when a listener exists, so with none the dialog stays open
                    // after this tap.
                    dismiss();
                }
                break;
        }
    }
}
