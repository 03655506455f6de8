/*
 * Displays a centered, full-width, untitled dialog built from the dialog_map layout, with the
 * ShoppingTrolleyDialog theme and the my_dialog_style animation. Touches outside the window do not
 * close it. The tvFine view, bound by Butter Knife and routed to onViewClicked, is the in-dialog
 * way to dismiss it.
 */
package com.dorsabex.gongdi.halfstep.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.interfaces.OnOneBtnClickListener;

public class MapDialog extends Dialog {
    @BindView(R.id.tvFine)
    TextView tvFine;
    private Context mContext;

    private OnOneBtnClickListener onOneBtnClickListener;

    public void setOnOneBtnClickListener(OnOneBtnClickListener onOneBtnClickListener) {
        this.onOneBtnClickListener = onOneBtnClickListener;
    }

    public MapDialog(@NonNull Context context) {
        super(context, R.style.ShoppingTrolleyDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_map);
        // Outside taps are ignored here, but the Back key still cancels the dialog, as Dialog does
        // by default.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.my_dialog_style);
        // Binding has to follow setContentView so that tvFine and the click target already exist
        // in the window.
        ButterKnife.bind(this);

    }

 


    @OnClick(R.id.tvFine)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvFine:
                dismiss();
                break;
        }
    }
}
