/*
 * Write-only request body for a pool hidden danger, filled through setters. The only getter is
 * custom_questions.getName, so apart from that only serialization reads the body. Questions from
 * the check tables travel as integer ids in question_set, and custom ones as name and parent_id
 * pairs in custom_questions.
 */
package com.dorsabex.gongdi.halfstep.entity;

import java.util.List;

/**
 * Body of POST/PUT api/v1/hd_pool/: a hidden danger with its system questions (ids) and custom
 * questions.
 */
public class HdPoolEntity {
    private int project_id;
    private int check_type;
    private int level;
    private String check_position;
    private int score;
    private String desc;
    private String deadline;
    /**
     * Ids only, where GetHdPoolEntity returns each question as a name chain with ids.
     */
    private List<Integer> question_set;
    private List<custom_questions> custom_questions;
    private List<String> images;
    private String address_name;
    /**
     * The coordinates are primitive doubles, so an unset lng or lat stays 0.0.
     */
    private double lng;
    private double lat;

    public void setProject_id(int project_id) {
        this.project_id = project_id;
    }

    public void setCheck_type(int check_type) {
        this.check_type = check_type;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setCheck_position(String check_position) {
        this.check_position = check_position;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public void setQuestion_set(List<Integer> question_set) {
        this.question_set = question_set;
    }

    public void setCustom_questions(List<custom_questions> custom_questions) {
        this.custom_questions = custom_questions;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setAddress_name(String address_name) {
        this.address_name = address_name;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    /**
     * A custom question, given by its name and a parent_id instead of its own id.
     */
    public static class custom_questions {
        private int parent_id;
        private String name;

        public void setParent_id(int parent_id) {
            this.parent_id = parent_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
