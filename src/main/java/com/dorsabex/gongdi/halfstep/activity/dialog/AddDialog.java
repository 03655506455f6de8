/*
 * Shows a full-width, centred dialog with a fade animation, whose title and starting text come
 * from the constructor, and reports the user's choice through a UniversalListener set after
 * construction. The constructor only stores values. onCreate inflates the layout, binds the views
 * with ButterKnife and then fills them, so the values must be in place before show() is first
 * called. The type string is never displayed. It is passed through unchanged so the listener can
 * tell which action the typed name belongs to.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.interfaces.UniversalListener;

/**
 * Department name dialog (新增部门 / 编辑部门). Confirm hands the typed name and the type it was
 * made with to onUniversalBtnClick; the caller dismisses. Cancel calls onUniversalTwoBtnClick
 * and closes.
 */
public class AddDialog extends Dialog {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etName)
    EditText etName;
    private String title;
    private String name;
    private String type;
    /**
     * Optional listener. Both click branches check it for null, so without one the buttons still
     * work but nothing is reported. Tapping outside closes the dialog without calling either
     * listener method.
     */
    private UniversalListener universalListener;

    public void setUniversalListener(UniversalListener universalListener) {
        this.universalListener = universalListener;
    }

    public AddDialog(@NonNull Context context, String title, String name, String type) {
        // The style resource sets the dialog theme. The strings are only kept here and are shown
        // once onCreate runs.
        super(context, R.style.ShoppingTrolleyDialog);
        this.title = title;
        this.name = name;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView adds content, otherwise the
        // platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_add);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // The attributes are read, changed and written back with setAttributes. MATCH_PARENT width
        // makes the dialog span the screen.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.my_dialog_style_fade);
        // Binding must follow setContentView so the views exist, and initView must follow binding,
        // because tvTitle and etName are null until then.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText(title);
        etName.setText(name);
        // Moves the cursor to the end of the pre-filled text so typing appends to it. For example,
        // a four-character name puts the cursor at 4.
        etName.setSelection(etName.getText().length());
    }

    @OnClick({R.id.tvCancel, R.id.tvSure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                if (universalListener != null) {
                    universalListener.onUniversalTwoBtnClick(0, 0, "");
                }
                dismiss();
                break;
            case R.id.tvSure:
                if (universalListener != null) {
                    // The text is read at click time and is not checked here, so an empty or
                    // unchanged name reaches the listener as is.
                    universalListener.onUniversalBtnClick(0, 0, etName.getText().toString(), type);
                }
                break;
        }
    }
}
