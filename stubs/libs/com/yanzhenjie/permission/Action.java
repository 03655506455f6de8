// Stand-in for AndPermission's Action: a callback with the permissions concerned.
package com.yanzhenjie.permission;

public interface Action<T> {

    void onAction(T data);
}
