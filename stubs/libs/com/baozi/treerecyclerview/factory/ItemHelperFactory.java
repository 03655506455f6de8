// Stand-in for TreeRecyclerView (com.baozi.treerecyclerview): makes tree items from data objects whose class carries @TreeDataType.
package com.baozi.treerecyclerview.factory;

import com.baozi.treerecyclerview.annotation.TreeDataType;
import com.baozi.treerecyclerview.item.TreeItem;

import java.util.ArrayList;
import java.util.List;

public class ItemHelperFactory {

    /** One item per object, of the class named by the object's @TreeDataType, holding the object. */
    @SuppressWarnings("unchecked")
    public static List<TreeItem> createItems(List<?> list) {
        List<TreeItem> items = new ArrayList<>();
        for (Object data : list) {
            TreeDataType type = data.getClass().getAnnotation(TreeDataType.class);
            TreeItem item;
            try {
                item = (TreeItem) type.iClass().newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new RuntimeException(e);
            }
            item.setData(data);
            items.add(item);
        }
        return items;
    }
}
