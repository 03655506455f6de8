package com.dorsabex.gongdi.halfstep.entity;

/**
 * A check item (app/checkitems/).
 */
public class CheckDetailsEntity {
}
