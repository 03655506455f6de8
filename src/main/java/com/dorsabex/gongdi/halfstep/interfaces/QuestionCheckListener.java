/*
 * Callback reporting a healthy count, whether an item is checked, and its checked id.
 */
package com.dorsabex.gongdi.halfstep.interfaces;

public interface QuestionCheckListener {
    void notifyLeftSelectNum(int healthyNum, boolean isChecked, String checkedId);
}
