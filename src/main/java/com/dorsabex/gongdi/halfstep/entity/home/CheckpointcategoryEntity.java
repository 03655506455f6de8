/*
 * Built on the client through setters. check marks the chosen option and starts false, so a dialog
 * must set it for any choice that should start selected.
 */
package com.dorsabex.gongdi.halfstep.entity.home;

/**
 * One choice of the project filter dialog (state, category, sort order).
 */
public class CheckpointcategoryEntity {
    private int id;
    private String name;
    private boolean check;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
