/*
 * Two-level permission model. A group has a name, a code slot and a switch state, and it holds
 * items of the same shape plus a checkHome field. Both levels are mutable, so a screen can toggle
 * state and write or clear the granted code in check on the loaded objects.
 */
package com.dorsabex.gongdi.halfstep.entity;

import java.util.List;

/**
 * A permission group with its items, read from assets/GlobalAuthority.json or ProjectAuthority.json.
 * check holds the code when granted; state is set on the client.
 */
public class EditPermissionsEntity {
    private String name;
    /**
     * At group level checkNme has only a getter, so it keeps whatever value was loaded.
     */
    private String checkNme;
    private String check; //the granted code, or "" when off
    /**
     * state is separate from check, and nothing here keeps the two in step; a caller that flips
     * one has to update the other itself.
     */
    private boolean state;
    private List<item> item;

    public String getName() {
        return name;
    }

    public String getCheckNme() {
        return checkNme;
    }

    public String getCheck() {
        return check;
    }

    public void setCheck(String check) {
        this.check = check;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public List<item> getItem() {
        return item;
    }

    public void setItem(List<item> item) {
        this.item = item;
    }

    public static class item {
        private String name;
        private String checkNme;
        /**
         * checkHome exists only on items, not on groups.
         */
        private String checkHome;
        private String check;
        private boolean state;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCheckNme() {
            return checkNme;
        }

        public void setCheckNme(String checkNme) {
            this.checkNme = checkNme;
        }

        public String getCheckHome() {
            return checkHome;
        }

        public void setCheckHome(String checkHome) {
            this.checkHome = checkHome;
        }

        public String getCheck() {
            return check;
        }

        public void setCheck(String check) {
            this.check = check;
        }

        public boolean isState() {
            return state;
        }

        public void setState(boolean state) {
            this.state = state;
        }
    }
}
