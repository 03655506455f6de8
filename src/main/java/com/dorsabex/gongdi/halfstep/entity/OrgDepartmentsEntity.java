/*
 * Mutable department row: id, name, a hasNext flag, a nested parent and a check flag, all with
 * getters and setters. Reading the parent takes two null checks, one on getParent() itself and one
 * on its boxed id.
 */
package com.dorsabex.gongdi.halfstep.entity;

/**
 * A department of an organization or project (api/v1/orgDepartments/, projectDepartments/).
 */
public class OrgDepartmentsEntity {
    private int id;
    private String name;
    private boolean hasNext;
    private parent parent;
    /**
     * check starts false and changes only through setCheck.
     */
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

    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public parent getParent() {
        return parent;
    }

    public void setParent(parent parent) {
        this.parent = parent;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * The parent field itself can be null, so call getParent() and test it before calling getId()
     * or getName() on it.
     */
    public static class parent {
        /**
         * Integer rather than int, so a missing parent id stays null instead of turning into 0.
         */
        private Integer id;
        private String name; //null for a top-level department

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
