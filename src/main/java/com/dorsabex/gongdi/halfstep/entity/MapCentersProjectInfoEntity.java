/*
 * Read-only summary of one map project, exposing id, name, type, creator, address, state and two
 * counters through getters with no setters. type and state are plain int codes, whose values are
 * noted on their fields, and the getters return any code unchanged, including one outside those
 * lists.
 */
package com.dorsabex.gongdi.halfstep.entity;

/**
 * Summary of one project on the map (api/v1/mapCenters/projectInfo/).
 */
public class MapCentersProjectInfoEntity {
    private int id;
    private String name;
    private int type; //1 房屋建筑 2 市政工程
    private String create_user_name;
    private String address_name;
    private int state; //1 未开工 … 6 竣工
    /**
     * Both counters are primitive ints, so each reads 0 when never written.
     */
    private int checkinfo_count;
    private int hd_count;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getCreate_user_name() {
        return create_user_name;
    }

    public String getAddress_name() {
        return address_name;
    }

    public int getState() {
        return state;
    }

    public int getCheckinfo_count() {
        return checkinfo_count;
    }

    public int getHd_count() {
        return hd_count;
    }
}
