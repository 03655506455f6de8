package com.dorsabex.gongdi.halfstep.entity;

/**
 * List of shops (app/shops/).
 */
public class HomeListEntity {
}
