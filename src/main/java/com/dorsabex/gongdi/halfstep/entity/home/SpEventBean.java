/*
 * Declares an empty class that holds no fields or methods.
 */
package com.dorsabex.gongdi.halfstep.entity.home;

public class SpEventBean {
}
