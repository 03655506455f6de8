/*
 * Page of projects with pages, maxpagesize and count. Each row has setters for every field, so
 * screens can change rows in place, and the two client-side flags start false on every parsed row.
 */
package com.dorsabex.gongdi.halfstep.entity.home;

import java.util.List;

/**
 * One page of projects (GET api/v1/projects/). chart and check are set on the client only.
 */
public class InspectpointGetEntity {
    /**
     * Stays null when the response has no lists, so check it before iterating.
     */
    private List<lists> lists;
    private int pages;
    private int maxpagesize;
    private int count;

    public List<lists> getLists() {
        return lists;
    }

    public int getPages() {
        return pages;
    }

    public int getMaxpagesize() {
        return maxpagesize;
    }

    public int getCount() {
        return count;
    }

    /**
     * One project row. state and checkpointcategory are int codes, score, check_num and hd_num are
     * ints, and all of them read 0 when absent.
     */
    public static class lists {
        private int id;
        private String name;
        private int state;
        private int checkpointcategory; //1 房屋建筑 2 市政工程
        private int score;
        private int check_num;
        private int hd_num;
        /**
         * Coordinates are doubles that read 0.0 when absent. Since 0.0, 0.0 is a real point, it
         * cannot by itself mark a missing location.
         */
        private double address_lat;
        private double address_lng;
        private String address_name;
        /**
         * qr_code, mobile and address_name are strings, and each is null when absent.
         */
        private String qr_code;
        private String mobile;
        /**
         * Whole metres as an int, so a value such as 1234.6 must be rounded or cut before
         * setDistance.
         */
        private int distance; //metres
        private boolean chart; //followed by the user
        /**
         * Independent of chart: setting one leaves the other unchanged.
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

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getCheckpointcategory() {
            return checkpointcategory;
        }

        public void setCheckpointcategory(int checkpointcategory) {
            this.checkpointcategory = checkpointcategory;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getCheck_num() {
            return check_num;
        }

        public void setCheck_num(int check_num) {
            this.check_num = check_num;
        }

        public int getHd_num() {
            return hd_num;
        }

        public void setHd_num(int hd_num) {
            this.hd_num = hd_num;
        }

        public double getAddress_lat() {
            return address_lat;
        }

        public void setAddress_lat(double address_lat) {
            this.address_lat = address_lat;
        }

        public double getAddress_lng() {
            return address_lng;
        }

        public void setAddress_lng(double address_lng) {
            this.address_lng = address_lng;
        }

        public String getAddress_name() {
            return address_name;
        }

        public void setAddress_name(String address_name) {
            this.address_name = address_name;
        }

        public String getQr_code() {
            return qr_code;
        }

        public void setQr_code(String qr_code) {
            this.qr_code = qr_code;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public boolean isChart() {
            return chart;
        }

        public void setChart(boolean chart) {
            this.chart = chart;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
