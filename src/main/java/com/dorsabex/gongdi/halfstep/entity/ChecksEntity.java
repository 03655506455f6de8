package com.dorsabex.gongdi.halfstep.entity;

/**
 * One check of a shop (app/shops/{shopId}/checks/{checkId}/).
 */
public class ChecksEntity {
}
