/*
 * Callback that passes a single boolean when the configuration button is clicked.
 */
package com.dorsabex.gongdi.halfstep.interfaces;

public interface ConfigurationListener {
    void onConfigurationBtnClick(boolean b);
}
