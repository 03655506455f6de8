package com.dorsabex.gongdi.halfstep.interfaces;

public interface UniversalListener {


    /**
     * 返回结果数据
     * @param position
     * @param type
     * @param string1
     * @param string2
     */
    void onUniversalBtnClick(int position, int type, String string1, String string2);


    /**
     * 删除当前对应位置数据
     * @param position
     * @param type
     * @param id
     */
    void onUniversalTwoBtnClick(int position, int type, String id);
}
