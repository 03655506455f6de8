/*
 * Shows two options, tvDeduction and tvFine, whose look is set from constructor arguments. typesOf
 * chooses tvDeduction's label and state decides tvFine's background. Clicks on both views are
 * routed to onViewClicked, which tells them apart by view id.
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

public class FormDialog extends Dialog {

    @BindView(R.id.tvDeduction)
    TextView tvDeduction;
    @BindView(R.id.tvFine)
    TextView tvFine;
    private Context mContext;
    private int id;
    private int typesOf;
    private boolean state;

    private OnOneBtnClickListener onOneBtnClickListener;

    public void setOnOneBtnClickListener(OnOneBtnClickListener onOneBtnClickListener) {
        this.onOneBtnClickListener = onOneBtnClickListener;
    }

    /**
     * These arguments are only stored here and read in onCreate, so they have to be final before
     * the dialog is first shown.
     */
    public FormDialog(@NonNull Context context, int id, int typesOf, boolean state) {
        super(context, R.style.ShoppingTrolleyDialog);
        mContext = context;
        this.id = id;
        this.typesOf = typesOf;
        this.state = state;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to precede setContentView, because Android rejects window feature requests once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_form);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // Uses my_dialog_style, not the fade style that DeleteDialog, EditDialog, FilterDialog and
        // ConfigurationDialog use.
        window.setWindowAnimations(R.style.my_dialog_style);//设置窗口弹出动画
        ButterKnife.bind(this);

        // typesOf 1 or 2 replaces tvDeduction's text with one of two fixed labels, and any other
        // value keeps the text from the layout.
        if (typesOf == 1) {
            tvDeduction.setText("检查通知单");
        } else if (typesOf == 2) {
            tvDeduction.setText("巡检通知单");
        }

        // Only a false state changes tvFine; when state is true, tvFine keeps its layout
        // background.
        if (!state) {
            tvFine.setBackground(mContext.getResources().getDrawable(R.drawable.bg_gray_3dp));
        }
    }

    @OnClick({R.id.tvFine, R.id.tvDeduction})
    public void onViewClicked(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.tvFine:
                break;
            case R.id.tvDeduction:
                break;
        }
    }
}
