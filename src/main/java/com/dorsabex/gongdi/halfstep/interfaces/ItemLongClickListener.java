package com.dorsabex.gongdi.halfstep.interfaces;

/**
 * 长按条目
 */
public interface ItemLongClickListener {
    /**
     * 长按点击条目
     * @param content 所属当前内容
     */
    boolean onItemLongClick(Object content, int position);
}
