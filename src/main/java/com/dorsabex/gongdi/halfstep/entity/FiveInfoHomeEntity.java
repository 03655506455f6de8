/*
 * Display model for the parties screen. The outer class holds a heading name, and the nested
 * seeside class holds a project name, a person name and a mobile for one unit.
 */
package com.dorsabex.gongdi.halfstep.entity;

/**
 * A party heading on the five-parties screen; seeside is one unit under it.
 */
public class FiveInfoHomeEntity {
    private String name;

    public String getName() {
        return name;
    }

    /**
     * seeside has setters, so client code can build rows itself as well as load them.
     */
    public static class seeside {
        private String projectname;
        private String name;
        private String mobile;

        public String getProjectname() {
            return projectname;
        }

        public void setProjectname(String projectname) {
            this.projectname = projectname;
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
    }
}
