/*
 * Callback that hands back a LoginWxEntity as its result.
 */
package com.dorsabex.gongdi.halfstep.interfaces;

import com.dorsabex.gongdi.halfstep.entity.LoginWxEntity;

public interface OnLoginExRequestEntityListener {
    void result(LoginWxEntity entity);
}
