// Stand-in for TreeRecyclerView (com.baozi.treerecyclerview): changes the items of a TreeRecyclerAdapter.
package com.baozi.treerecyclerview.adpater;

import com.baozi.treerecyclerview.item.TreeItem;

import java.util.List;

public class ItemManager {

    private final TreeRecyclerAdapter adapter;

    ItemManager(TreeRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    /** Shows these top-level items in place of the old ones. */
    public void replaceAllItem(List<TreeItem> items) {
        adapter.replaceRootItems(items);
    }
}
