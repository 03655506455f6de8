/*
 * Binds project users to rows that show each user's name and mobile number, with delete and row
 * taps passed to the child-click listener. getPositionForSection searches the list kept from the
 * constructor and returns the first user whose sort letters start with a given upper-case letter.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.ProjectUsersEntity;

import java.util.List;

public class PersonnelAdapter extends BaseQuickAdapter<ProjectUsersEntity, BaseViewHolder> {

    /**
     * Holds the constructor's list so getPositionForSection can read each user's sort letters.
     */
    private List<ProjectUsersEntity> mData;

    public PersonnelAdapter(Activity mContext, @Nullable List<ProjectUsersEntity> data) {
        super(R.layout.adapter_personnel, data);
        this.mData = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectUsersEntity item) {
        TextView tvName = (TextView) helper.getView(R.id.tvName);
        TextView tvMobile = (TextView) helper.getView(R.id.tvMobile);
        helper.addOnClickListener(R.id.tvDelete);
        helper.addOnClickListener(R.id.llHome);
        // Every entity must carry a user, because both texts read through getUser().
        tvName.setText(item.getUser().getName());
        tvMobile.setText(item.getUser().getMobile());
    }

    /**
     * 返回首字母与 section 相同的第一个条目位置，没有则返回 -1
     */
    public int getPositionForSection(int section) {
        // Scans in list order and stops at the first match, so when several users share a letter
        // the earliest one wins.
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = mData.get(i).getUser().getLetters();
            // The first sort letter is upper-cased and compared as a char code, so letters "abc"
            // give 'A' (65) and match section 65. An empty letters string throws
            // StringIndexOutOfBoundsException.
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        // Returns -1 when no user's letter matches.
        return -1;
    }
}
