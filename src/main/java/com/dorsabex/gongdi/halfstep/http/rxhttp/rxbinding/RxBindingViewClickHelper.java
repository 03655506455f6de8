/*
 * Declares Action, a single no-argument click callback type for other code to implement.
 */
package com.dorsabex.gongdi.halfstep.http.rxhttp.rxbinding;

/**
 * Click callbacks handed to views that retry a load.
 */
public class RxBindingViewClickHelper {

    public interface Action {
        void onClick();
    }
}
