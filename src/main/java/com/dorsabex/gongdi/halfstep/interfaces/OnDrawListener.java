/*
 * Callback pair for the start and the completion of drawing.
 */
package com.dorsabex.gongdi.halfstep.interfaces;

public interface OnDrawListener {
    void complete();

    void start();
}
