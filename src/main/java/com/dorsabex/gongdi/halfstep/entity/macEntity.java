package com.dorsabex.gongdi.halfstep.entity;

/**
 * Answer of account/mac/matching.
 */
public class macEntity {
}
