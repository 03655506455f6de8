// Stand-in for TreeRecyclerView (com.baozi.treerecyclerview): how a tree list shows its groups.
package com.baozi.treerecyclerview.adpater;

public enum TreeRecyclerType {
    /** Groups start closed; a tap on a group shows or hides its children. */
    SHOW_EXPAND
}
