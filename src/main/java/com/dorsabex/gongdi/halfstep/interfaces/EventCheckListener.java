/*
 * Callback notified with the new boolean value when a check changes.
 */
package com.dorsabex.gongdi.halfstep.interfaces;

public interface EventCheckListener {
    void change(boolean b);
}
