// Stand-in for TreeRecyclerView (com.baozi.treerecyclerview): a tree row with child rows, shown below it while it is open.
package com.baozi.treerecyclerview.item;

import java.util.List;

public abstract class TreeItemGroup<D> extends TreeItem<D> {

    private boolean expand;
    private List<TreeItem> childList;

    /** The child items for this group's data, made when the data is set. */
    protected abstract List<TreeItem> initChildList(D data);

    @Override
    public void setData(D data) {
        super.setData(data);
        childList = initChildList(data);
    }

    public List<TreeItem> getChildList() {
        return childList;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
