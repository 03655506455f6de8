/*
 * Offers two fixed archive choices in a full-width, centred dialog with a fade animation, and
 * reports the pick through a UniversalListener set after construction. The listener is the only
 * state. No views are held, and the label and type strings are fixed in the click handler.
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

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.interfaces.UniversalListener;

/**
 * Picks the project's archive state: 归档 reports type "1", 未归档 type "2", each with its label
 * as the name. A pick closes the dialog.
 */
public class ArchiveDialog extends Dialog {

    private UniversalListener universalListener;

    public void setUniversalListener(UniversalListener universalListener) {
        this.universalListener = universalListener;
    }

    public ArchiveDialog(@NonNull Context context) {
        // Only the theme is set here. Everything else happens in onCreate.
        super(context, R.style.ShoppingTrolleyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_archive);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.my_dialog_style_fade);
        // Binding here only wires the two click targets, since the class holds no view fields.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tvArchived, R.id.tvNotArchived})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvArchived:
                if (universalListener != null) {
                    // The first argument is the row index, 0 here and 1 for 未归档, so a listener can
                    // tell the picks apart by index or by type.
                    universalListener.onUniversalBtnClick(0, 0, "归档", "1");
                }
                // Closes whether or not a listener is set. Tapping outside also closes the dialog
                // and reports nothing.
                dismiss();
                break;
            case R.id.tvNotArchived:
                if (universalListener != null) {
                    universalListener.onUniversalBtnClick(1, 0, "未归档", "2");
                }
                dismiss();
                break;
        }
    }
}
