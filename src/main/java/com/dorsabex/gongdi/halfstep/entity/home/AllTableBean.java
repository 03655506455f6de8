/*
 * Models one row of a check table that can be shown at up to three nesting levels in an
 * expandable, multi-type list. Server fields are kept as strings, and a few accessors turn them
 * into what the list adapter needs: getLevel maps the string level to an int depth, getItemType
 * returns whatever setItemType stored, and isCheck/setCheck present the string select as a
 * boolean. Per-row UI state (typeState, childShow, childAllShow, selectThreeCount) is plain
 * mutable data that callers must keep up to date; nothing here recomputes it from the children.
 */
package com.dorsabex.gongdi.halfstep.entity.home;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AllTableBean extends AbstractExpandableItem<AllTableBean> implements Serializable,MultiItemEntity {

    private String id;
    private String pid;
    private String select;
    private String mark;
    private String name;
    private String parentName;
    private String grandName;
    private String type;
    private String project_score;
    private String grandfather;
    private String level;
    /**
     * Both score bounds start as the empty string, not null, so their getters return a non-null
     * value until a setter is given null.
     */
    private String min_score="";
    private String max_score="";
    private int typeState;//积分表0未选中1全部选中2部分选中
    private boolean check;
    private int customize=0;//是否是自定义0 不是自定义1是自定义
    boolean childShow;//三级，无法选中;
    boolean childAllShow;//全选
    /**
     * Starts as an empty mutable list, so getChildList is never null on a fresh object;
     * setChildList stores the given reference as is and can set it to null.
     */
    List<AllTableBean> childList=new ArrayList<>();
    int selectThreeCount;
    int itemType;
    /**
     * This int score is kept apart from the string project_score, and neither is derived from the
     * other.
     */
    int score=0;

    public int getTypeState() {
        return typeState;
    }

    public void setTypeState(int typeState) {
        this.typeState = typeState;
    }

    public int getCustomize() {
        return customize;
    }

    public void setCustomize(int customize) {
        this.customize = customize;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getSelectThreeCount() {
        return selectThreeCount;
    }

    public void setSelectThreeCount(int selectThreeCount) {
        this.selectThreeCount = selectThreeCount;
    }

    /**
     * The result comes only from select: true exactly when select equals "1", and false for null,
     * "0" or any other text; the literal is the receiver of equals, so a null select does not
     * throw.
     */
    public boolean isCheck() {
        if ("1".equals(select)){
            return true;
        }
        return false;
    }

    /**
     * Writes through to select, so setCheck(true) stores "1" and a later isCheck returns true,
     * while setCheck(false) stores "0".
     */
    public void setCheck(boolean check) {
        setSelect(check?"1":"0");
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getGrandName() {
        return grandName;
    }

    public void setGrandName(String grandName) {
        this.grandName = grandName;
    }

    public List<AllTableBean> getChildList() {
        return childList;
    }

    public void setChildList(List<AllTableBean> childList) {
        this.childList = childList;
    }

    public boolean isChildAllShow() {
        return childAllShow;
    }

    public void setChildAllShow(boolean childAllShow) {
        this.childAllShow = childAllShow;
    }

    public boolean isChildShow() {
        return childShow;
    }

    public void setChildShow(boolean childShow) {
        this.childShow = childShow;
    }

    public String getSelect() {
        return select;
    }

    public void setSelect(String select) {
        this.select = select;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getProject_score() {
        return project_score;
    }

    public void setProject_score(String project_score) {
        this.project_score = project_score;
    }

    /**
     * Returns the raw server string, because the name getLevel is taken by the int override
     * further down.
     */
    public String getStringLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getGrandfather() {
        return grandfather;
    }

    public void setGrandfather(String grandfather) {
        this.grandfather = grandfather;
    }

    public String getMin_score() {
        return min_score;
    }

    public void setMin_score(String min_score) {
        this.min_score = min_score;
    }

    public String getMax_score() {
        return max_score;
    }

    public void setMax_score(String max_score) {
        this.max_score = max_score;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * 把字符串层级转换成展开层级，未知层级返回0
     */
    @Override
    public int getLevel() {
        // Matching is exact: "1" to "3" map to 1 to 3, while null, "02", " 3" or "4" all give 0.
        int itemLevel = 0;
        if ("1".equals(level)) {//第一层
            itemLevel = 1;
        } else if ("2".equals(level)) {
            itemLevel = 2;
        } else if ("3".equals(level)) {
            itemLevel = 3;
        }
        return itemLevel;
    }
}
