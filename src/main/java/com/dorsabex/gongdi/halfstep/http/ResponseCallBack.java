/*
 * Callback pair: success gets the response string and may throw JSONException, error gets a
 * message string.
 */
package com.dorsabex.gongdi.halfstep.http;

import org.json.JSONException;

public interface ResponseCallBack {

    void success(String responseData) throws JSONException; //成功回调
    void error(String error); //失败回调

}
