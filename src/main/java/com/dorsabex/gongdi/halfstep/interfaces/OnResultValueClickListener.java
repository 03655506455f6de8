/*
 * Callback receiving result values as a variable-length string array, which may be empty.
 */
package com.dorsabex.gongdi.halfstep.interfaces;

public interface OnResultValueClickListener {

    /**
     * @param values  展示结果数据
     */
    void resultValue(String... values);

}
