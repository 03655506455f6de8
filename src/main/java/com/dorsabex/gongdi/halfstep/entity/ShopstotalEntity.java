/*
 * Holds total_count and unusual_count as Strings rather than ints.
 */
package com.dorsabex.gongdi.halfstep.entity;

/**
 * 商户数量
 */

public class ShopstotalEntity {
    /* "total_count":5,"unusual_count":""*/
    public String total_count ;
    /**
     * As a String it can hold the empty value shown in the sample; parse it before doing
     * arithmetic.
     */
    public String unusual_count ;

    public String getUnusual_count() {
        return unusual_count;
    }

    public void setUnusual_count(String unusual_count) {
        this.unusual_count = unusual_count;
    }

    public String getTotal_count() {
        return total_count;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }
}
