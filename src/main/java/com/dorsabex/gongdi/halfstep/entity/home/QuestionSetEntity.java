/*
 * Mutable record of a picked question built on the client. id and name identify the question,
 * nameOne and nameTwo hold two further names, and type is a string code.
 */
package com.dorsabex.gongdi.halfstep.entity.home;

/**
 * A question picked for a hidden danger, with the names of its table and group.
 */
public class QuestionSetEntity {
    private int id;
    private String name;
    private String nameOne;
    private String nameTwo;
    /**
     * A String, so test it with "1".equals(type) rather than ==, which compares references.
     */
    private String type; //"1" 系统 "2" 自定义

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

    public String getNameOne() {
        return nameOne;
    }

    public void setNameOne(String nameOne) {
        this.nameOne = nameOne;
    }

    public String getNameTwo() {
        return nameTwo;
    }

    public void setNameTwo(String nameTwo) {
        this.nameTwo = nameTwo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
