/*
 * Holds a single shop_id as a public String with a getter and setter.
 */
package com.dorsabex.gongdi.halfstep.entity;

public class ShopsEntity {
    /* "shop_id":8 */
    public String shop_id ;

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }
}
