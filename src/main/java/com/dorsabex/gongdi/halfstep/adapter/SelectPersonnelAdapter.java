/*
 * Multi-select list of project users, each row with a name, a mobile number and a check icon. The
 * check state is kept on each item, so it survives row recycling. Tapping the icon flips the flag,
 * reports the new state to checkListener and redraws the icon in place. Every bound check view is
 * appended to ivCheckList, and myNotifyDataSetChanged empties that list before installing new
 * data. setCheckListener must be called before the first tap.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.ProjectUsersEntity;
import com.dorsabex.gongdi.halfstep.interfaces.EventCheckListener;

import java.util.ArrayList;
import java.util.List;

public class SelectPersonnelAdapter extends BaseQuickAdapter<ProjectUsersEntity, BaseViewHolder> {

    EventCheckListener checkListener;
    String toType;
    List<ImageView> ivCheckList = new ArrayList<>();

    public SelectPersonnelAdapter(@Nullable List<ProjectUsersEntity> data) {
        super(R.layout.adapter_selectpersonnel, data);
    }

    public String getToType() {
        return toType;
    }

    public void setToType(String toType) {
        this.toType = toType;
    }

    public EventCheckListener getCheckListener() {
        return checkListener;
    }

    public void setCheckListener(EventCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectUsersEntity item) {
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvMobile = helper.getView(R.id.tvMobile);
        ImageView ivCheck = helper.getView(R.id.ivCheck);
        tvName.setText(item.getUser().getName());
        tvMobile.setText(item.getUser().getMobile());

        // Views are appended on every bind, including rebinds of recycled holders, so one view can
        // appear several times and the list grows as the user scrolls. It is emptied only in
        // myNotifyDataSetChanged.
        ivCheckList.add(ivCheck);

        if (item.isCheck()){
            ivCheck.setImageResource(R.mipmap.icon_check_yes);
        }else {
            ivCheck.setImageResource(R.mipmap.icon_check_no);
        }
        // The listener is replaced on each bind so that it captures the current item. Without
        // this, a recycled view would toggle the user it showed before.
        ivCheck.setOnClickListener(v -> {

            item.setCheck(!item.isCheck());
            // The listener is told the new state before the icon is redrawn. A null checkListener
            // throws here, leaving the flag flipped but the icon stale.
            checkListener.change(item.isCheck());
            if (item.isCheck()) {
                ivCheck.setImageResource(R.mipmap.icon_check_yes);
            } else {
                ivCheck.setImageResource(R.mipmap.icon_check_no);
            }
        });
    }

    /**
     * Clearing first keeps ivCheckList from holding views bound to the previous data. setNewData
     * then replaces the list and refreshes all rows, which refills ivCheckList as they bind.
     */
    public void myNotifyDataSetChanged(List<ProjectUsersEntity> newData) {
        ivCheckList.clear();
        setNewData(newData);

    }

    public List<ImageView> getIvCheckList() {
        return ivCheckList;
    }

    public void setIvCheckList(List<ImageView> ivCheckList) {
        this.ivCheckList = ivCheckList;
    }
}
