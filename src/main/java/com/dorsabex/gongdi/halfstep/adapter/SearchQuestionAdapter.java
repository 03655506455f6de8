/*
 * Shows question search results, each row with grandparent and parent names and the question name,
 * with every occurrence of the search term in the name colored red. setName must be called before
 * rows bind, because convert quotes the term into a Pattern on each bind. Tapping a row returns
 * the choice to the host activity as result code 2 with type "2" and closes it. tableHashMap is
 * only stored and returned here.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.home.AllTableBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchQuestionAdapter extends BaseQuickAdapter<AllTableBean, BaseViewHolder> {

    private Activity activity;
    private String name;
    HashMap<String,AllTableBean> tableHashMap;

    private List<AllTableBean> allTableBeanList = new ArrayList<>();

    public SearchQuestionAdapter(Activity activity, @Nullable List<AllTableBean> data) {
        super(R.layout.item_search_question, data);
        this.allTableBeanList = data;
        this.activity = activity;
    }

    public HashMap<String, AllTableBean> getTableHashMap() {
        return tableHashMap;
    }

    public void setTableHashMap(HashMap<String, AllTableBean> tableHashMap) {
        this.tableHashMap = tableHashMap;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    protected void convert(BaseViewHolder helper, AllTableBean item) {
        TextView tvLevelThree = helper.getView(R.id.tvLevelThree);
        helper.setText(R.id.tvLevelOne, item.getGrandName());
        // The span text starts as the plain name, and color spans are then laid over each match.
        // For example, the name "墙体墙面" with the term "墙" gets red spans over indices [0,1) and
        // [2,3).
        SpannableString sp = new SpannableString(item.getName());

        // 搜索词按字面匹配
        Pattern p = Pattern.compile(Pattern.quote(name));
        //通过Pattern创建Matcher对象
        Matcher m = p.matcher(item.getName());

        //遍历匹配结果并高亮
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            // The spans are exclusive at both ends, so text inserted at a match boundary is not
            // colored. An empty term yields only zero-width matches, which color nothing, and the
            // Matcher still advances, so the loop ends.
            sp.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4848")), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvLevelThree.setText(sp);
        LinearLayout rlItem = helper.getView(R.id.rlItem);
        TextView tvScore=helper.getView(R.id.tvScore);
        TextView tvLevelTwo = helper.getView(R.id.tvLevelTwo);
        tvLevelTwo.setText(item.getParentName());
        // A mark of "0" is overwritten on the item with its max score, and tvScore is not written
        // on that bind. A later bind of the same item then takes the else branch and shows the
        // replaced value. getMark must be non-null.
        if (item.getMark().equals("0")){
            item.setMark(item.getMax_score());
        }else {
            tvScore.setText(item.getMark());
        }
        rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             // The same extra keys as QuestionChoiceitemitemAdapter are used, so the caller reads
             // both kinds of pick alike and tells them apart by the result code or type.
             activity.setResult(2, activity.getIntent()
                        .putExtra("id", String.valueOf(item.getId())).putExtra("name", item.getName()).putExtra("nameOne", item.getGrandName())
                        .putExtra("nameTwo", item.getParentName()).putExtra("type", "2"));
                activity.finish();
            }
        });
    }
}
