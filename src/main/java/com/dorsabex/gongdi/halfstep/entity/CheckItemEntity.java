package com.dorsabex.gongdi.halfstep.entity;

/**
 * Checks of a shop (app/shops/{id}/checks/, app/checks/).
 */
public class CheckItemEntity {
}
