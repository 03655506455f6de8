/*
 * Models a province, city and area tree for the tree recycler library: each level's TreeDataType
 * annotation names the item class that draws it, and each parent holds a list of the next level.
 */
package com.dorsabex.gongdi.halfstep.entity;

import com.baozi.treerecyclerview.annotation.TreeDataType;

import java.util.List;

/**
 * 省
 */
@TreeDataType(bindField = "type", iClass = ProvinceItem.class)

public class ProvinceBean  {
    public int provinceId ;
    public String provinceName;
    public List<CityBean> citys;
    /**
     * 市
     */
    @TreeDataType(iClass = CountyItem.class)
    public static class CityBean {
        public int cityId ;
        public String cityName;
         public List<AreasBean> areas;

        /**
         * 区/县
         */
        @TreeDataType(iClass = AreaItem.class)
        public static class AreasBean {
            public int areaId ;
            public String areaName;
        }
    }
}
