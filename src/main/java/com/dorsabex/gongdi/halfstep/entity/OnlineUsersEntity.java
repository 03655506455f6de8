/*
 * Read-only list of online team members. Each member carries id, name, mobile, last coordinates,
 * address text and the time of that position. The list and every field are reached only through
 * getters, and the coordinates are primitive doubles that read 0.0 when absent.
 */
package com.dorsabex.gongdi.halfstep.entity;

import java.util.List;

/**
 * Team members online (api/v1/teammanager/onlineUsers/).
 */
public class OnlineUsersEntity {
    private List<users> users;

    public List<users> getUsers() {
        return users;
    }

    public static class users {
        private int id;
        private String name;
        private String mobile;
        private double lat;
        private double lng;
        private String address_name;
        /**
         * Kept as a long because millisecond values soon outgrow an int: Integer.MAX_VALUE,
         * 2,147,483,647 ms, is under 25 days.
         */
        private long time; //milliseconds of the last position

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public String getAddress_name() {
            return address_name;
        }

        public long getTime() {
            return time;
        }
    }
}
