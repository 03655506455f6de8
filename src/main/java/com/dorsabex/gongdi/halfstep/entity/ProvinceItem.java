/*
 * Top-level group row in the tree list. From one CheckTablesEntity it builds its child items out
 * of the table's subs and shows the table's name in its row layout.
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
 * Top row of the question tree: a check table. Its children are the table's groups (CountyItem).
 */
public class ProvinceItem extends TreeItemGroup<CheckTablesEntity> {

    /**
     * Children are built from data.getSubs() by ItemHelperFactory.createItems, and the returned
     * list becomes this group's children.
     */
    @Override
    protected List<TreeItem> initChildList(CheckTablesEntity data) {
        return ItemHelperFactory.createItems(data.getSubs());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_one;
    }

    /**
     * Binds only the table name into tv_content; getData() returns the CheckTablesEntity this item
     * was created with.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder) {
        holder.setText(R.id.tv_content, getData().getName());
    }
}
