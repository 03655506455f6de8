/*
 * Tree row for the middle level of a check table: it binds a subs object to the item_two layout
 * and expands into one child row per leaf question.
 */
package com.dorsabex.gongdi.halfstep.entity;

import android.support.annotation.NonNull;

import com.baozi.treerecyclerview.base.ViewHolder;
import com.baozi.treerecyclerview.factory.ItemHelperFactory;
import com.baozi.treerecyclerview.item.TreeItem;
import com.baozi.treerecyclerview.item.TreeItemGroup;
import com.dorsabex.gongdi.halfstep.R;

import java.util.List;

/**
 * Middle row of the question tree: a group of a check table. Its children are the questions
 * (AreaItem).
 */
public class CountyItem extends TreeItemGroup<CheckTablesEntity.subs> {

    @Override
    protected List<TreeItem> initChildList(CheckTablesEntity.subs data) {
        return ItemHelperFactory.createItems(data.getSubs());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_two;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder) {
        holder.setText(R.id.tv_content, getData().getName());
    }
}
