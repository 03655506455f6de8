/*
 * Event object posted between hidden-danger editors and a question picker. A receiver switches on
 * eventType and reads only the fields that sender filled; the rest stay null, false or 0. The
 * setters store the given lists and map themselves, not copies, so changes the sender makes after
 * posting are seen by the receiver.
 */
package com.dorsabex.gongdi.halfstep.entity.home;

import com.dorsabex.gongdi.halfstep.entity.FileBean;

import java.util.HashMap;
import java.util.List;

/**
 * EventBus event between the hidden-danger editors and the question picker: the check tables
 * (flat, tree and by id) and what was picked.
 */
public class EventBean {
    private int eventType; //3 add, 5/6/7 question picker results, 8 search
    /**
     * position and fileList have setters only, so nothing reads them back through this class.
     */
    private int position;
    /**
     * Defaults to false, so a receiver cannot tell an unset flag from one set to false.
     */
    private boolean check;
    private String eventName;
    private String user_name;
    private String address;
    private String desc;
    /**
     * id and is_me are strings, so compare them with equals, not ==.
     */
    private String id;
    private String is_me;
    private String problem_img;
    private List<AllTableBean> singleTableBean;
    private List<AllTableBean> newTableList;
    /**
     * Declared as HashMap rather than Map, so setHashMap accepts only a HashMap, keyed by strings.
     */
    private HashMap<String, AllTableBean> hashMap;
    private List<FileBean> fileList;

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIs_me() {
        return is_me;
    }

    public void setIs_me(String is_me) {
        this.is_me = is_me;
    }

    public String getProblem_img() {
        return problem_img;
    }

    public void setProblem_img(String problem_img) {
        this.problem_img = problem_img;
    }

    public List<AllTableBean> getSingleTableBean() {
        return singleTableBean;
    }

    public void setSingleTableBean(List<AllTableBean> singleTableBean) {
        this.singleTableBean = singleTableBean;
    }

    public List<AllTableBean> getNewTableList() {
        return newTableList;
    }

    public void setNewTableList(List<AllTableBean> newTableList) {
        this.newTableList = newTableList;
    }

    public HashMap<String, AllTableBean> getHashMap() {
        return hashMap;
    }

    public void setHashMap(HashMap<String, AllTableBean> hashMap) {
        this.hashMap = hashMap;
    }

    public void setFileList(List<FileBean> fileList) {
        this.fileList = fileList;
    }
}
