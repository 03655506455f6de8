/*
 * Shows DepartmentPeoplesEntity.peoples entries on the same swipeable contact layout as the
 * organisation-user list. Here the name and mobile are read straight from each person rather than
 * from a nested user. Taps on the delete view are reported to the owning screen as child clicks,
 * keyed by the view id.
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
import com.dorsabex.gongdi.halfstep.entity.DepartmentPeoplesEntity;

import java.util.List;

public class ContactPersonItem2Adapter extends BaseQuickAdapter<DepartmentPeoplesEntity.peoples, BaseViewHolder> {

    private Context context;

    public ContactPersonItem2Adapter(Context context, @Nullable List<DepartmentPeoplesEntity.peoples> data) {
        super(R.layout.adapter_contactperson, null);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, DepartmentPeoplesEntity.peoples item) {
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvMobile = helper.getView(R.id.tvMobile);
        TextView tvPosition = helper.getView(R.id.tvPosition);
        SwipeMenuLayout swipe = helper.getView(R.id.swipe);
        LinearLayout llHome = helper.getView(R.id.llHome);
        // A child click lets the listener tell a delete tap apart from a tap on the row itself.
        helper.addOnClickListener(R.id.tvDelete);// 添加点击事件
        tvName.setText(item.getName());
        tvMobile.setText(item.getMobile());
        // Swiping is enabled on every bind, so a row reused from the recycler always offers the
        // delete action.
        swipe.setSwipeEnable(true);
        int adapterPosition = helper.getAdapterPosition();

    }
}
