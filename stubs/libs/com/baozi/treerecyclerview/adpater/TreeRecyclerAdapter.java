// Stand-in for TreeRecyclerView (com.baozi.treerecyclerview): a RecyclerView adapter showing tree items, with the children of open groups below them.
package com.baozi.treerecyclerview.adpater;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baozi.treerecyclerview.base.ViewHolder;
import com.baozi.treerecyclerview.item.TreeItem;
import com.baozi.treerecyclerview.item.TreeItemGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The constructor ignores its TreeRecyclerType in this stub, so groups always open and close on a
 * tap, whereas the library's adapter keeps the type it is given and shows groups according to it.
 */
public class TreeRecyclerAdapter extends RecyclerView.Adapter<ViewHolder> {

    private final List<TreeItem> rootItems = new ArrayList<>();
    private final List<TreeItem> shownItems = new ArrayList<>();
    private final ItemManager itemManager = new ItemManager(this);

    /** SHOW_EXPAND is the only type: groups open and close on a tap. */
    public TreeRecyclerAdapter(TreeRecyclerType type) {
    }

    public ItemManager getItemManager() {
        return itemManager;
    }

    void replaceRootItems(List<TreeItem> items) {
        rootItems.clear();
        rootItems.addAll(items);
        shownItems.clear();
        addShown(rootItems, shownItems);
        notifyDataSetChanged();
    }

    private static void addShown(List<TreeItem> items, List<TreeItem> out) {
        if (items == null) {
            return;
        }
        for (TreeItem item : items) {
            out.add(item);
            if (item instanceof TreeItemGroup && ((TreeItemGroup) item).isExpand()) {
                addShown(((TreeItemGroup) item).getChildList(), out);
            }
        }
    }

    private void toggle(int position) {
        TreeItem item = shownItems.get(position);
        if (!(item instanceof TreeItemGroup)) {
            return;
        }
        TreeItemGroup group = (TreeItemGroup) item;
        List<TreeItem> descendants = new ArrayList<>();
        if (group.isExpand()) {
            addShown(group.getChildList(), descendants);
            group.setExpand(false);
            shownItems.subList(position + 1, position + 1 + descendants.size()).clear();
            notifyItemRangeRemoved(position + 1, descendants.size());
        } else {
            group.setExpand(true);
            addShown(group.getChildList(), descendants);
            shownItems.addAll(position + 1, descendants);
            notifyItemRangeInserted(position + 1, descendants.size());
        }
        notifyItemChanged(position);
    }

    @Override
    public int getItemViewType(int position) {
        return shownItems.get(position).getLayoutId();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int current = holder.getAdapterPosition();
                if (current != RecyclerView.NO_POSITION) {
                    toggle(current);
                }
            }
        });
        shownItems.get(position).onBindViewHolder(holder);
    }

    @Override
    public int getItemCount() {
        return shownItems.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return shownItems.get(position).getSpanSize(manager.getSpanCount());
                }
            });
        }
    }
}
