/*
 * Process-wide singleton that keeps a stack of the activities callers add. finishActivity both
 * removes an activity from the stack and finishes it.
 */
package com.dorsabex.gongdi.halfstep.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps the open activities in a stack.
 */
public class AppManager {

    private static AppManager instance;

    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    /**
     * synchronized so two threads calling this first cannot create two instances.
     */
    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public int getActivitySize() {
        return activityStack.size();
    }

    /**
     * Removes the activity from the stack and finishes it if it is not finishing already.
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            // The isFinishing check avoids calling finish again on an activity that is already
            // closing.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
