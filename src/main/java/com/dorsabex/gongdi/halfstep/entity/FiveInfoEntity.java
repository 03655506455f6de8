/*
 * Write-only request body that saves a project's parties. Setters fill the project id and a list
 * of fiveInfo entries, each a cType with its units. There are no getters, so only serialization
 * reads the fields.
 */
package com.dorsabex.gongdi.halfstep.entity;

import java.util.List;

/**
 * Body of POST api/v1/fiveInfo/: the five parties of a project, each with its units.
 */
public class FiveInfoEntity {
    private int project_id;
    private List<fiveInfo> fiveInfo;

    public void setProject_id(int project_id) {
        this.project_id = project_id;
    }

    public void setFiveInfo(List<fiveInfo> fiveInfo) {
        this.fiveInfo = fiveInfo;
    }

    /**
     * Mirror of FiveInfoDataEntity with setters, so a party read through that class can be rebuilt
     * here field by field.
     */
    public static class fiveInfo {
        private int cType;
        private List<subs> subs;

        public void setcType(int cType) {
            this.cType = cType;
        }

        public void setSubs(List<subs> subs) {
            this.subs = subs;
        }

        public static class subs {
            private String name;
            private String mobile;
            private String company;

            public void setName(String name) {
                this.name = name;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setCompany(String company) {
                this.company = company;
            }
        }
    }
}
