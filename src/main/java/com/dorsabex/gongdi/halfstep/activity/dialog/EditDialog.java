/*
 * Lets the user edit a text value that starts as the constructor's name. Sure reports the field's
 * current text to a UniversalListener through onUniversalBtnClick, and cancel calls
 * onUniversalTwoBtnClick with fixed zero and empty arguments. Both close the dialog, but sure does
 * so only when a listener is set.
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
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.interfaces.UniversalListener;

public class EditDialog extends Dialog {
    @BindView(R.id.etTitle)
    EditText etTitle;
    private String name;
    private UniversalListener universalListener;

    public void setUniversalListener(UniversalListener universalListener) {
        this.universalListener = universalListener;
    }

    public EditDialog(@NonNull Context context,String name) {
        super(context, R.style.ShoppingTrolleyDialog);
        this.name = name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to precede setContentView, because Android rejects window feature requests once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_edit);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.my_dialog_style_fade);//设置窗口弹出动画
        // Needs the layout set first, and initView follows because it writes to the bound etTitle.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Prefills the field so the user edits the current value rather than typing it from
        // scratch.
        etTitle.setText(name);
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
                    // The text goes out as the third argument as typed, without trimming or
                    // checks, so it may be empty.
                    universalListener.onUniversalBtnClick(0,0,etTitle.getText().toString(),"");
                    dismiss();
                }
                break;
        }
    }
}
