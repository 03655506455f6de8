package com.dorsabex.gongdi.halfstep.entitys;

/**
 * Answer of account/app_login and user/regist.
 */
public class User {
}
