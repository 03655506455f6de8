package com.dorsabex.gongdi.halfstep.entity;

/**
 * A doodle pen colour: icon resources for the selected and unselected state and the colour as #RRGGBB.
 */
public class PaintColorBean {
    private int selectId;
    private int unSelectId;
    private String color;

    public PaintColorBean(int selectId, int unSelectId, String color) {
        this.selectId = selectId;
        this.unSelectId = unSelectId;
        this.color = color;
    }

    public int getSelectId() {
        return selectId;
    }

    public int getUnSelectId() {
        return unSelectId;
    }

    public String getColor() {
        return color;
    }
}
