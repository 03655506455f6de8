package com.dorsabex.gongdi.halfstep.entity;

/**
 * Answer of the WeChat login.
 */
public class LoginWxEntity {
}
