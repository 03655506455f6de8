package com.dorsabex.gongdi.halfstep.interfaces;

public interface FilterBtnClickListener {
    /**
     * 点击选择菜单项
     * @param position 所属当年列表
     * @param type
     * @param groupPosition 当前选中项
     */
    void onOneOnlyBtnClick(int position, int type, int groupPosition);
}
