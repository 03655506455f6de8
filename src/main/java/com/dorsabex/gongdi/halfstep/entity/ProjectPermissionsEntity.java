/*
 * Read-only permission group: a list of items, each a name and a check string, with no setters
 * anywhere.
 */
package com.dorsabex.gongdi.halfstep.entity;

import java.util.List;

/**
 * A group of project permissions, read from assets/ProjectPermissions.json.
 */
public class ProjectPermissionsEntity {
    private List<item> item;

    public List<item> getItem() {
        return item;
    }

    public static class item {
        private String name;
        /**
         * A String rather than a boolean, so test it for both null and empty before treating the
         * permission as granted.
         */
        private String check; //non-empty when granted

        public String getName() {
            return name;
        }

        public String getCheck() {
            return check;
        }
    }
}
