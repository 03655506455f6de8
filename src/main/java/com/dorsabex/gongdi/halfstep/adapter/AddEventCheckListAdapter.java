/*
 * Lists check entries with a name, a position and an ordinal hazard label, plus a toggle icon. A
 * tap on the icon flips the item's check flag, redraws the icon at once and reports the new state
 * to an EventCheckListener. Every bound ImageView is also appended to ivCheckList, which
 * myNotifyDataSetChanged empties before it swaps in new data. setCheckListener must be called
 * before any toggle can be tapped.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.HdpoolProjectIdEntity;
import com.dorsabex.gongdi.halfstep.interfaces.EventCheckListener;
import com.dorsabex.gongdi.halfstep.utils.ChineseNumToArabicNumUtil;

import java.util.ArrayList;
import java.util.List;

public class AddEventCheckListAdapter extends BaseQuickAdapter<HdpoolProjectIdEntity, BaseViewHolder> {
    /**
     * Receives change(boolean) from every toggle tap; the click handler calls it directly, so it
     * must be set before rows are tapped.
     */
    EventCheckListener checkListener;

    /**
     * Collects each ivCheck view as rows bind, exposed to callers through getIvCheckList.
     */
    List<ImageView> ivCheckList = new ArrayList<>();

    /**
     * Stored and returned for callers only; convert never reads it.
     */
    String toType;

    public AddEventCheckListAdapter( @Nullable List<HdpoolProjectIdEntity> data) {
        super(R.layout.adapter_addeventchecklist, data);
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
    protected void convert(BaseViewHolder helper, HdpoolProjectIdEntity item) {
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvAddress = helper.getView(R.id.tvAddress);
        TextView tvLevel = helper.getView(R.id.tvLevel);
        ImageView ivCheck = helper.getView(R.id.ivCheck);
        tvName.setText(item.getCheck_user_name());
        tvAddress.setText(item.getCheck_position());
        // The label uses layout position plus one, so the first row (position 0) gets the numeral
        // produced for 1 and the third row the one for 3.
        tvLevel.setText("隐患" + ChineseNumToArabicNumUtil.arabicNumToChineseNum(helper.getLayoutPosition() + 1));
        helper.addOnClickListener(R.id.rlBtn);
        // Appended on every bind, including rebinds of a recycled holder, so the same view can
        // appear more than once until myNotifyDataSetChanged clears the list.
        ivCheckList.add(ivCheck);
        // Both states set the icon because a recycled holder keeps the previous row's image.
        if (item.isCheck()){
            ivCheck.setImageResource(R.mipmap.check);
        }else{
            ivCheck.setImageResource(R.mipmap.checknull);
        }
        ivCheck.setOnClickListener(v -> {
            // The model is flipped first so the listener and the icon both see the new value; the
            // icon is set right here because nothing rebinds the row after the tap.
            item.setCheck(!item.isCheck());
            checkListener.change(item.isCheck());
            if (item.isCheck()){
                ivCheck.setImageResource(R.mipmap.check);
            }else{
                ivCheck.setImageResource(R.mipmap.checknull);
            }
        });

    }

    public void myNotifyDataSetChanged(List<HdpoolProjectIdEntity> newData){
        // Cleared before setNewData, so the views collected by the rebind that follows belong only
        // to the new data.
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
