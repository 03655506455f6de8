/*
 * Renders one card per hidden-danger entry: its score, description, deadline date, level label and
 * a numbered heading, plus a nested vertical list of that entry's questions through
 * HiddenProblemAdapter. BaseQuickAdapter calls convert for each bound row, and every call builds
 * fresh child adapters for that row. The list companyInfoBeans is shared across binds and rebuilt
 * on each call, so it only ever holds the row bound last.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.NoticeNewEntity;
import com.dorsabex.gongdi.halfstep.utils.ChineseNumToArabicNumUtil;

import java.util.ArrayList;
import java.util.List;

public class HiddenDangerAdapter extends BaseQuickAdapter<NoticeNewEntity.hiddendanger_set, BaseViewHolder> {
    private HiddenDangerSubsetAdapter hiddenDangerSubsetAdapter;
    private InformCompanyAdapter companyAdapter;
    private HiddenProblemAdapter hiddenProblemAdapter;
    /**
     * Rewritten on every bind, so it holds the one-based position of the row bound most recently.
     */
    private int typeOne;
    //存放隐患地址
    List<NoticeNewEntity.hiddendanger_set> companyInfoBeans = new ArrayList<>();
/**
 * Context given to the constructor and passed on to InformCompanyAdapter; the nested question list
 * uses the base adapter's mContext instead.
 */
private Context context;
    public HiddenDangerAdapter(@Nullable List<NoticeNewEntity.hiddendanger_set> data,Context context) {
        super(R.layout.hiddendanger_adapter, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeNewEntity.hiddendanger_set item) {
        TextView tvScore = helper.getView(R.id.tvScore);
        TextView tvLevel = helper.getView(R.id.tvLevel);
        TextView tvHiddenDangerSite = helper.getView(R.id.tvHiddenDangerSite);
        TextView tvEndtime = helper.getView(R.id.tvEndtime);
        TextView tvScoreDescribe = helper.getView(R.id.tvScoreDescribe);
        RecyclerView rvQuestionsSet = helper.getView(R.id.rvQuestionsSet);
        // The score is followed by the unit character 分, so a score of 85 shows as "85分".
        tvScore.setText(item.getScore()+"分");
        // Emptied and refilled with the current item alone, so the adapter built on the next line
        // sees exactly one entry: this row's.
        companyInfoBeans.clear();
        companyInfoBeans.add(item);
        companyAdapter = new InformCompanyAdapter(context,companyInfoBeans);
        companyAdapter.notifyDataSetChanged();
        tvScoreDescribe.setText(item.getDesc());
        String deadline = item.getDeadline();
        // Keeps only the text before the first "T", so a timestamp shaped like YYYY-MM-DDThh:mm:ss
        // is shown as YYYY-MM-DD; the deadline must contain a "T".
        String time = deadline.substring(0, deadline.indexOf("T"));
        tvEndtime.setText(time);
        // Level 1 shows 一般 and level 2 shows 重大. Any other value clears the label, so a recycled
        // view never keeps the previous row's text.
        if (1==item.getLevel()){
            tvLevel.setText("一般");
        }else if (2==item.getLevel()){
            tvLevel.setText("重大");
        }else {
            tvLevel.setText("");
        }
        // A new adapter and layout manager are attached on every bind, so the nested list always
        // shows this row's questions rather than those of a recycled view.
        hiddenProblemAdapter = new HiddenProblemAdapter(item.getQuestions_set());
        rvQuestionsSet.setLayoutManager(new LinearLayoutManager(mContext));
        rvQuestionsSet.setAdapter(hiddenProblemAdapter);
        hiddenProblemAdapter.notifyDataSetChanged();
        // typeOne is this row's one-based position in the data list. The same number appears twice
        // in the heading: once as Chinese numerals, once as digits.
        typeOne = helper.getLayoutPosition() + 1;
        // Example: layout position 0 gives typeOne 1, and the heading becomes the util's numeral
        // for 1, then "、隐患地址", then "1".
        String num = ChineseNumToArabicNumUtil.arabicNumToChineseNum(typeOne);
        tvHiddenDangerSite.setText(num+"、隐患地址"+typeOne);

    }

}
