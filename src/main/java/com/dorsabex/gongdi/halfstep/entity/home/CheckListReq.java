/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.dorsabex.gongdi.halfstep.entity.home;

public class CheckListReq {
}
