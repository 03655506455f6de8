package com.dorsabex.gongdi.halfstep.entity;

/**
 * Has no fields. Subscribers match on the class type alone.
 */
public class RequestCityListEvent {//请求获取所有城市列表
    /**
     * 用于判断发送的事件类型是否一致
     * 因为事件发布是跨页面
     */
}
