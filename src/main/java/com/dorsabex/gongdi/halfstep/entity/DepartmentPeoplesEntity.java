/*
 * The outer class is empty; its nested peoples class is a read-only name and mobile pair.
 */
package com.dorsabex.gongdi.halfstep.entity;

public class DepartmentPeoplesEntity {

    public static class peoples {
        private String name;
        private String mobile;

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
