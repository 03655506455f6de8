/*
 * Model contract whose single method releases all the data a model holds.
 */
package com.dorsabex.gongdi.halfstep.mvp.base;

public interface BaseModel {
    /**
     * 释放掉所有的数据
     */
    void dispose();

}
