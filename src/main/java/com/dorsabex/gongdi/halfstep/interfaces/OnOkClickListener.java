package com.dorsabex.gongdi.halfstep.interfaces;

public interface OnOkClickListener {
    /**
     * 点击确定
     * @param num 数量
     * @param unit 单位
     */
    void onClick( String num, String unit);

}
