/*
 * Binds a multi-type list of selectable rows, where the view type picks one of four layouts. Type
 * 4 sends the tapped row's id and name back to the calling activity and closes it. Type 5 is a
 * checkable row with an editable score and plus/minus buttons. Type 6 is a checkable custom row
 * with a delete link, and type 7 is an add row. Checkable rows flip the bean's check flag in place
 * and then go through setItemCheck, which recolours the row and reports position, state and score
 * to the QuestionCheckListener, so that listener must be set before any type 5 or 6 row is tapped.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.home.AllTableBean;
import com.dorsabex.gongdi.halfstep.interfaces.QuestionCheckListener;
import com.dorsabex.gongdi.halfstep.utils.Utils;

import java.util.HashMap;
import java.util.List;

public class ChangeCheckRightAdapterV2 extends BaseMultiItemQuickAdapter<AllTableBean, BaseViewHolder> {
    private Activity activity;
    /**
     * Receives every check change made through setItemCheck; it is dereferenced without a null
     * test, so it has to be assigned through the setter first.
     */
    QuestionCheckListener checkListener;
    HashMap<String,AllTableBean> tableHashMap;

    public ChangeCheckRightAdapterV2(Activity activity, @Nullable List<AllTableBean> data) {
        super(data);
        // These four numbers must match the item type each AllTableBean reports, because convert
        // switches on the same values to decide which views exist.
        addItemType(4, R.layout.item_multi_right_select_no_score_layout);
        addItemType(5, R.layout.item_multi_right_select_layout);
        addItemType(6, R.layout.item_multi_right_select_custom_layout);
        addItemType(7, R.layout.item_multi_right_select_add_layout);
        this.activity = activity;

    }

    public QuestionCheckListener getCheckListener() {
        return checkListener;
    }

    public void setCheckListener(QuestionCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public HashMap<String, AllTableBean> getTableHashMap() {
        return tableHashMap;
    }

    public void setTableHashMap(HashMap<String, AllTableBean> tableHashMap) {
        this.tableHashMap = tableHashMap;
    }

    @Override
    protected void convert(BaseViewHolder helper, AllTableBean item) {
        TextView tvName = helper.getView(R.id.tvName);
        switch (helper.getItemViewType()) {
            case 4:
                LinearLayout llItem1 = helper.getView(R.id.llItem);
                ImageView ivCheck1 = helper.getView(R.id.ivCheck);
                // Check state is repainted from the bean on every bind because views are recycled,
                // and a reused row would otherwise keep the previous row's colour and icon.
                if (item.isCheck()) {
                    tvName.setTextColor(Color.parseColor("#2F77F0"));
                    ivCheck1.setImageResource(R.mipmap.edit_blue_select);
                } else {
                    tvName.setTextColor(Color.parseColor("#000000"));
                    ivCheck1.setImageResource(R.mipmap.checknull);
                }
                tvName.setText(item.getName());
                llItem1.setOnClickListener(v -> {
                    // Uses result code 1 and puts the row's id and name on the activity's own
                    // launching intent, so finishing hands them to whoever started it.
                    activity.setResult(1,activity.getIntent()
                            .putExtra("id",item.getId())
                            .putExtra("name",item.getName()));
                    activity.finish();
                });
                break;
            case 5:
                LinearLayout llItem = helper.getView(R.id.llItem);
                ImageView ivCheck = helper.getView(R.id.ivCheck);
                ImageView ivDelete = helper.getView(R.id.ivDelete);
                ImageView ivAdd = helper.getView(R.id.ivAdd);
                EditText tvScore = helper.getView(R.id.tvScore);
                if (item.isCheck()) {
                    tvName.setTextColor(Color.parseColor("#2F77F0"));
                    ivCheck.setImageResource(R.mipmap.edit_blue_select);
                } else {
                    tvName.setTextColor(Color.parseColor("#000000"));
                    ivCheck.setImageResource(R.mipmap.checknull);
                }
                tvName.setText(item.getName());
                llItem.setOnClickListener(v -> {
                    // The typed score is copied into the bean before the listener is told, so the
                    // reported value is whatever is in the box at tap time.
                    item.setCheck(!item.isCheck());
                    item.setMark(tvScore.getText().toString());
                    setItemCheck(item.isCheck(), helper.getLayoutPosition(), ivCheck, tvName,tvScore.getText().toString());
                });
                tvScore.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Caps typed input. An entry such as 150 shows the maximum-score toast and
                        // is replaced by 100, which re-enters this method but then passes the
                        // check.
                        if (!TextUtils.isEmpty(tvScore.getText().toString()) && Integer.parseInt(tvScore.getText().toString()) > 100) {
                            Utils.showToast("最大分值是100");
                            tvScore.setText("100");
                        }
                    }
                });
                ivAdd.setOnClickListener(v -> {
                    // An empty box is left alone rather than parsed, so plus does nothing until a
                    // number has been entered.
                    if (TextUtils.isEmpty(tvScore.getText().toString())) {
                        return;
                    }
                    int max = Integer.parseInt(tvScore.getText().toString());
                    int mark = 100;
                    // Only a value already above 100 takes this branch. At exactly 100 the value
                    // becomes 101, and writing it to the box lets the text watcher pull it back to
                    // 100.
                    if (max > mark) {
                        Utils.showToast("已到最大分值");
                        // Adjusting the score of an unchecked row also checks it and reports it,
                        // so changing a score implies selecting the row.
                        if (!item.isCheck()) {
                            item.setCheck(true);
                            item.setMark(tvScore.getText().toString());
                            setItemCheck(item.isCheck(), helper.getLayoutPosition(), ivCheck, tvName,tvScore.getText().toString());
                        }
                    } else {
                        max++;
                        item.setMark(String.valueOf(max));
                        if (!item.isCheck()) {
                            // The box is written before the mark is read back from it, so any cap
                            // the text watcher applies during setText is what ends up in the mark
                            // and in the report.
                            tvScore.setText(item.getMark());
                            item.setCheck(true);
                            item.setMark(tvScore.getText().toString());
                            setItemCheck(item.isCheck(), helper.getLayoutPosition(), ivCheck, tvName,tvScore.getText().toString());
                        } else {
                            tvScore.setText(item.getMark());
                        }
                    }
                });

                ivDelete.setOnClickListener(v -> {

                    if (TextUtils.isEmpty(tvScore.getText().toString())) {
                        return;
                    }
                    int min = Integer.parseInt(tvScore.getText().toString());
                    int mark = 1;
                    // Only values below 1 take the minimum branch. From 1 the value drops to 0,
                    // and from 3 one press gives 2.
                    if (min < mark) {
                        Utils.showToast("已到最小分值");
                        if (!item.isCheck()) {
                            item.setCheck(true);
                            item.setMark(tvScore.getText().toString());
                            setItemCheck(item.isCheck(), helper.getLayoutPosition(), ivCheck, tvName,tvScore.getText().toString());
                        }
                    } else {
                        min--;
                        item.setMark(String.valueOf(min));
                        // As with plus, minus on an unchecked row checks it, stores the new score
                        // read back from the box and reports it.
                        if (!item.isCheck()) {
                            item.setCheck(true);
                            tvScore.setText(item.getMark());
                            item.setMark(tvScore.getText().toString());
                            setItemCheck(item.isCheck(), helper.getLayoutPosition(), ivCheck, tvName,tvScore.getText().toString());
                        } else {
                            tvScore.setText(item.getMark());
                        }
                    }

                });
                // The box is filled after the watcher is attached, so the watcher also runs on the
                // bound mark, and a stored mark above 100 is displayed as 100.
                tvScore.setText(item.getMark());
                break;
            case 6:
                ImageView ivCheck2 = helper.getView(R.id.ivCheck);
                if (item.isCheck()) {
                    tvName.setTextColor(Color.parseColor("#2F77F0"));
                    ivCheck2.setImageResource(R.mipmap.edit_blue_select);
                } else {
                    tvName.setTextColor(Color.parseColor("#000000"));
                    ivCheck2.setImageResource(R.mipmap.checknull);
                }
                tvName.setText(item.getName());
                RelativeLayout rlItem = helper.getView(R.id.rlItem);
                rlItem.setOnClickListener(v -> {
                    item.setCheck(!item.isCheck());
                    // Custom rows have no score, so an empty string goes to the listener.
                    setItemCheck(item.isCheck(), helper.getLayoutPosition(), ivCheck2, tvName,"");
                });

                // Delete taps go to the adapter's item-child-click listener, leaving removal to
                // the screen that owns the list.
                helper.addOnClickListener(R.id.tvDelete);
                break;
            case 7:

                // The add row binds no data. Its only job is to route taps on llAdd to the owner's
                // child-click listener.
                helper.addOnClickListener(R.id.llAdd);
                break;
            default:
                break;
        }
    }

    /**
     * Shared by every checkable row. It repaints colour and icon for the new state and then
     * notifies the listener. The position comes from getLayoutPosition evaluated inside the click
     * lambda, so it reflects where the row is at tap time rather than at bind time.
     */
    private void setItemCheck(boolean check, int position, ImageView ivCheck, TextView tvName, String tvScore) {
        if (check) {
            tvName.setTextColor(Color.parseColor("#2F77F0"));
            ivCheck.setImageResource(R.mipmap.edit_blue_select);
        } else {
            tvName.setTextColor(Color.parseColor("#000000"));
            ivCheck.setImageResource(R.mipmap.checknull);
        }
        checkListener.notifyLeftSelectNum(position, check,tvScore);
    }




}
