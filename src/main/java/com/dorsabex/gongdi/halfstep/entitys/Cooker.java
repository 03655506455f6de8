package com.dorsabex.gongdi.halfstep.entitys;

/**
 * A row of cooker/headerList.
 */
public class Cooker {
}
