/*
 * Item-click callback receiving the item's content as an Object, along with its position.
 */
package com.dorsabex.gongdi.halfstep.interfaces;

public interface ItemClickListener2 {
    void onItemClick(Object content,int position);
}
