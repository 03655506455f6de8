/*
 * Member row that mixes received fields (id, nested user, position, department name, is_all, type,
 * path) with itemType and check, which a list can set. Every field except is_all has a setter, so
 * rows can also be built or adjusted on the client. The nested user holds the person's identity
 * plus the letters value used for an index side bar. getUser can return null, so test it before
 * reading its fields.
 */
package com.dorsabex.gongdi.halfstep.entity;

/**
 * A member of a project or department (api/v1/projectUsers/, orgDepartmentUsers/).
 */
public class ProjectUsersEntity {
    /**
     * This id belongs to the row and is a separate field from user.id, so the two need not match.
     */
    private int id;
    private user user;
    private String position;
    private String department_name;
    /**
     * is_all has a getter but no setter, so a row built on the client always reads false here.
     */
    private boolean is_all;
    private int type;
    /**
     * itemType and type are independent ints that both start at 0; setting one never changes the
     * other.
     */
    private int itemType;
    private String path;
    /**
     * check starts false and only changes through setCheck.
     */
    private boolean check;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public user getUser() {
        return user;
    }

    public void setUser(user user) {
        this.user = user;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    public boolean isIs_all() {
        return is_all;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * The person behind the row: id, name, mobile, company name and side-bar letter, all readable
     * and writable.
     */
    public static class user {
        /**
         * A primitive int, so it reads 0 when the id is absent.
         */
        private int id;
        private String name;
        private String mobile;
        private String company_name;
        private String letters; //first letter for the side bar, "#" otherwise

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

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getLetters() {
            return letters;
        }

        public void setLetters(String letters) {
            this.letters = letters;
        }
    }
}
