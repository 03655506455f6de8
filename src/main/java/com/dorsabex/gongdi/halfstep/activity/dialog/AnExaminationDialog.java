/*
 * Offers four rows in a full-width, centred dialog: two check lists labelled from the check type
 * and two fixed hidden-danger lists. The constructor takes the row currently in use and the check
 * type. initView writes the labels and colours the current row. A tap turns the view into its row
 * index, reports that index with the row's shown text, then closes the dialog.
 */
package com.dorsabex.gongdi.halfstep.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.interfaces.AnexaminationListener;

/**
 * Switches the check list between 我的 / 全部 checks (0, 1) and 我的 / 全部 hidden dangers (2, 3).
 * The current choice is shown in blue; a tap reports the row and its label, then closes.
 */
public class AnExaminationDialog extends Dialog {

    @BindView(R.id.tvMineCheck)
    TextView tvMineCheck;
    @BindView(R.id.tvAllCheck)
    TextView tvAllCheck;
    @BindView(R.id.tvMineHidden)
    TextView tvMineHidden;
    @BindView(R.id.tvAllHidden)
    TextView tvAllHidden;

    /**
     * Index into the rows array, 0 to 3. A value outside that range leaves every row in the normal
     * colour.
     */
    private int position;
    /**
     * Picks the label of the first two rows.
     */
    private int checkType;
    private AnexaminationListener anexaminationListener;

    public void setAnexaminationListener(AnexaminationListener anexaminationListener) {
        this.anexaminationListener = anexaminationListener;
    }

    /**
     * checkType: 1 监理巡查, 2 业主检查, 3 第三方检查.
     */
    public AnExaminationDialog(@NonNull Context context, int position, int checkType) {
        super(context, R.style.ShoppingTrolleyDialog);
        this.position = position;
        this.checkType = checkType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_an_examination);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.my_dialog_style_fade);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        String checkName;
        // Every value other than 1 and 3, including 2 and 0, falls through to 业主检查.
        if (checkType == 1) {
            checkName = "监理巡查";
        } else if (checkType == 3) {
            checkName = "第三方检查";
        } else {
            checkName = "业主检查";
        }
        tvMineCheck.setText("我的 — " + checkName);
        tvAllCheck.setText("全部 — " + checkName);
        tvMineHidden.setText("我的 — 隐患");
        tvAllHidden.setText("全部 — 隐患");
        // The order here must match the indices in onViewClicked, so that the highlighted row and
        // the reported position agree. Reordering one means reordering the other.
        TextView[] rows = {tvMineCheck, tvAllCheck, tvMineHidden, tvAllHidden};
        for (int i = 0; i < rows.length; i++) {
            // For example, position 2 colours tvMineHidden blue and the other three text_main.
            rows[i].setTextColor(ContextCompat.getColor(getContext(),
                    i == position ? R.color.blue : R.color.text_main));
        }
    }

    @OnClick({R.id.tvMineCheck, R.id.tvAllCheck, R.id.tvMineHidden, R.id.tvAllHidden})
    public void onViewClicked(View view) {
        int pos;
        switch (view.getId()) {
            case R.id.tvMineCheck:
                pos = 0;
                break;
            case R.id.tvAllCheck:
                pos = 1;
                break;
            case R.id.tvMineHidden:
                pos = 2;
                break;
            // Only four ids are bound, so the default branch is reached only by tvAllHidden.
            default:
                pos = 3;
                break;
        }
        if (anexaminationListener != null) {
            // The label passed is the full shown text, e.g. "全部 — 监理巡查", not just the check name.
            // The last argument is always false from this dialog.
            anexaminationListener.onOneOnlyBtnClick(pos, ((TextView) view).getText().toString(), false);
        }
        // Closes after every tap, whether or not a listener is set.
        dismiss();
    }
}
