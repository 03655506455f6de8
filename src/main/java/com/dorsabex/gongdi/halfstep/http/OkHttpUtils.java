/*
 * Declares an empty public class with no fields or methods.
 */
package com.dorsabex.gongdi.halfstep.http;

public class OkHttpUtils {
}
