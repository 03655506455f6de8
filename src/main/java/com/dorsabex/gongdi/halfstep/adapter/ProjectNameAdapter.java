/*
 * Lists name entries and highlights the current search keyword inside each name, using KeyWordUtil
 * and a fixed blue color.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.UniversalListEntity;
import com.dorsabex.gongdi.halfstep.utils.KeyWordUtil;

public class ProjectNameAdapter extends BaseQuickAdapter<UniversalListEntity, BaseViewHolder> {
    /**
     * Set through setToType and read on each bind. Rows already drawn keep their old highlight
     * until they are bound again.
     */
    String  searchContent;
    public ProjectNameAdapter() {
        // Starts with no data, so items must be supplied later through the adapter's data methods.
        super(R.layout.adapter_projectname,null);
    }
    public void setToType(String toType) {
        searchContent =toType;
    }
    @Override
    protected void convert(BaseViewHolder helper, UniversalListEntity item) {
        TextView tvName = helper.getView(R.id.tvName);
      // Prefixing "" turns a null name into the text "null" rather than passing null to the
      // matcher.
      SpannableString spannableString =  KeyWordUtil.matcherSearchTitle(Color.parseColor("#4072EE"),
                ""+   item .getName(), searchContent);
        tvName.setText(spannableString);
    }
}
