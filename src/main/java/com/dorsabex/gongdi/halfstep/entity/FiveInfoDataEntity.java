/*
 * Read-only answer for one project party: a cType number and the units under it, each a name,
 * mobile and company.
 */
package com.dorsabex.gongdi.halfstep.entity;

import java.util.List;

/**
 * One of the five parties of a project (GET api/v1/fiveInfo/); cType 1 to 5.
 */
public class FiveInfoDataEntity {
    private int cType;
    private List<subs> subs;

    public int getcType() {
        return cType;
    }

    public List<subs> getSubs() {
        return subs;
    }

    /**
     * Same fields as FiveInfoEntity.fiveInfo.subs, but with getters instead of setters.
     */
    public static class subs {
        private String name;
        private String mobile;
        private String company;

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getCompany() {
            return company;
        }
    }
}
