// Stand-in for AndPermission's RequestExecutor: lets a rationale go on with the request or give it up.
package com.yanzhenjie.permission;

public interface RequestExecutor {

    /** Asks for the permissions. */
    void execute();

    /** Gives up; the denied action is called. */
    void cancel();
}
