/*
 * Shows a full-width, centred question dialog with a fade animation, its text taken from the
 * constructor, and reports the answer through a UniversalListener set after construction. The two
 * buttons behave differently: cancel reports and closes, while confirm only reports and leaves the
 * dialog on screen. Tapping outside closes the dialog without calling the listener at all.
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

/**
 * Yes/no question titled with title. Confirm calls onUniversalBtnClick and the caller dismisses;
 * cancel calls onUniversalTwoBtnClick and closes.
 */
public class CacheDialog extends Dialog {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    private String title;
    /**
     * May stay null. Both branches check it, so the buttons still work without a listener.
     */
    private UniversalListener universalListener;

    public void setUniversalListener(UniversalListener universalListener) {
        this.universalListener = universalListener;
    }

    public CacheDialog(@NonNull Context context, String title) {
        super(context, R.style.ShoppingTrolleyDialog);
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_cache);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.my_dialog_style_fade);
        ButterKnife.bind(this);
        // Set only after binding, because tvTitle is null before ButterKnife.bind runs.
        tvTitle.setText(title);
    }

    @OnClick({R.id.tvCancel, R.id.tvSure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                if (universalListener != null) {
                    // The cancel report carries only zero positions and no data.
                    universalListener.onUniversalTwoBtnClick(0, 0, "");
                }
                dismiss();
                break;
            case R.id.tvSure:
                if (universalListener != null) {
                    // Confirm carries no data, so the listener learns only that the user agreed.
                    universalListener.onUniversalBtnClick(0, 0, "", "");
                }
                // No dismiss on this branch. The dialog stays shown until the listener or caller
                // closes it.
                break;
        }
    }
}
