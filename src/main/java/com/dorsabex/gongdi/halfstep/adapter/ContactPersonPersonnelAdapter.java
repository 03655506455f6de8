/*
 * Binds ProjectUsersEntity entries to a swipeable personnel row and shows the nested user's name
 * and mobile. Both the delete view and the llHome area are reported as child clicks, so the owning
 * screen branches on which view was tapped.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.ProjectUsersEntity;

public class ContactPersonPersonnelAdapter extends BaseQuickAdapter<ProjectUsersEntity, BaseViewHolder> {

    private Activity activity;

    /**
     * The layout-only base constructor starts the adapter with an empty list. Rows appear only
     * after data is supplied through the base adapter.
     */
    public ContactPersonPersonnelAdapter(Activity activity) {
        super(R.layout.adapter_contactperson_personne);

        this.activity = activity;
    }

    @Override
    protected void convert(final BaseViewHolder helper, ProjectUsersEntity item) {
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvMobile = helper.getView(R.id.tvMobile);
        SwipeMenuLayout swipe = helper.getView(R.id.swipe);
        TextView tvPosition = helper.getView(R.id.tvPosition);
        helper.addOnClickListener(R.id.tvDelete);// 添加点击事件
        // Because llHome is a click target too, a tap on the row body and a tap on delete arrive
        // through the same listener with different view ids.
        helper.addOnClickListener(R.id.llHome);

        tvName.setText(item.getUser().getName());
        tvMobile.setText(item.getUser().getMobile());

    }
}
