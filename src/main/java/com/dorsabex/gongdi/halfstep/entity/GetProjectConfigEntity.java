/*
 * Declares no state of its own; its nested project class is a mutable row with an id, a name, a
 * state and a check flag, which the screen sets and reads back through the accessors.
 */
package com.dorsabex.gongdi.halfstep.entity;

/**
 * Rows of the project-allocation screen; filled on the client from GetAllocationProjectsEntity.
 */
public class GetProjectConfigEntity {

    public static class project {
        private int id;
        private String name;
        private int state;
        /**
         * Starts false for each new row, as Java sets boolean fields, so a row counts as unchecked
         * until setCheck(true) is called.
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

        public void setState(int state) {
            this.state = state;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
