/*
 * Declares an empty interface with no methods.
 */
package com.dorsabex.gongdi.halfstep.http.api;

public interface WxLoginApi {
}
