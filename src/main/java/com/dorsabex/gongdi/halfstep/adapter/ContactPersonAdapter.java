/*
 * Shows OrgAllUsersEntity entries as contact rows with a swipe menu. The name and mobile number
 * are read from each entry's nested user object. A tap on the delete view inside the swipe menu is
 * sent to the owning screen as a child click.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.OrgAllUsersEntity;

import java.util.List;

public class ContactPersonAdapter extends BaseQuickAdapter<OrgAllUsersEntity, BaseViewHolder> {

    private Context context;

    public ContactPersonAdapter(Context context, @Nullable List<OrgAllUsersEntity> data) {
        super(R.layout.adapter_contactperson, null);
        this.context = context;
    }

    /**
     * Every item must have a non-null getUser(), because the name and mobile are read from it
     * without a check.
     */
    @Override
    protected void convert(final BaseViewHolder helper, OrgAllUsersEntity item) {
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvMobile = helper.getView(R.id.tvMobile);
        SwipeMenuLayout swipe = helper.getView(R.id.swipe);
        LinearLayout llHome = helper.getView(R.id.llHome);
        TextView tvPosition = helper.getView(R.id.tvPosition);
        helper.addOnClickListener(R.id.tvDelete);// 添加点击事件
        tvName.setText(item.getUser().getName());
        tvMobile.setText(item.getUser().getMobile());
        // Swiping is turned back on at each bind, so a recycled row can still open its delete
        // menu.
        swipe.setSwipeEnable(true);
        int adapterPosition = helper.getAdapterPosition();

    }
}
