/*
 * Declares a public class city with no fields or methods.
 */
package com.dorsabex.gongdi.halfstep.utils;

public class city {
}
