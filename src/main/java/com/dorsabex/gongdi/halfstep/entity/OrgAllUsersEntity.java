/*
 * Read-only wrapper around one nested user with a name and mobile; getUser returns null if that
 * field was never filled.
 */
package com.dorsabex.gongdi.halfstep.entity;

public class OrgAllUsersEntity {
    private user user;

    public user getUser() {
        return user;
    }

    public static class user {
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
