/*
 * Read-only page of the user's organizations with pages and maxpagesize. The list is null if the
 * response has none.
 */
package com.dorsabex.gongdi.halfstep.entity;

import java.util.List;

/**
 * One page of the organizations the user belongs to (api/v1/organization/).
 */
public class organizationEnity {
    private List<lists> lists;
    private int pages;
    private int maxpagesize;

    public List<lists> getLists() {
        return lists;
    }

    public int getPages() {
        return pages;
    }

    public int getMaxpagesize() {
        return maxpagesize;
    }

    /**
     * One organization: its id, its name, a code string, and the id and name of the user who
     * created it, all taken from the response.
     */
    public static class lists {
        private int id;
        private String name;
        private String code;
        private int create_user_id;
        private String create_user_name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public int getCreate_user_id() {
            return create_user_id;
        }

        public String getCreate_user_name() {
            return create_user_name;
        }
    }
}
