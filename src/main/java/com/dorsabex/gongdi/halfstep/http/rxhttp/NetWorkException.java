/*
 * A checked exception carrying only a message; the observers raise it for offline requests.
 */
package com.dorsabex.gongdi.halfstep.http.rxhttp;

public class NetWorkException extends Exception {
    public NetWorkException(String message) {
        super(message);
    }

}
