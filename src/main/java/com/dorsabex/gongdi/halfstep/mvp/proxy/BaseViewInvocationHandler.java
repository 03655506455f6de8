/*
 * Forwards each call made on a dynamic proxy to a wrapped target, logging the method and target
 * first. The target can be swapped or cleared through the setter. While it is null, isResume
 * answers false and isDestroy answers true, so callers treat the missing target as stopped; any
 * other method returns null.
 */
package com.dorsabex.gongdi.halfstep.mvp.proxy;

import com.dorsabex.gongdi.halfstep.utils.LogUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class BaseViewInvocationHandler implements InvocationHandler {
	private Object mObject;

	public BaseViewInvocationHandler(Object object) {
		mObject = object;
	}

	public Object
	getmObject() {
		return mObject;
	}

	public void setmObject(Object mObject) {
		this.mObject = mObject;
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args)throws Throwable {
		Object object = null;
		
		LogUtils.i("before Method invoke");
		LogUtils.i("Method:"+method);
		LogUtils.i("mObject:"+mObject);
		
		if (mObject!=null) {
			LogUtils.i("success");
			object = method.invoke(mObject, args);
		}else if (method.getName().equals("isResume")) {
			LogUtils.i("isResume");
			object = false;
		}else if (method.getName().equals("isDestroy")) {
			LogUtils.i("isDestroy");
			object = true;
		}else {
			LogUtils.i("mView object is  null:"+method);
		}




		return object;
	}

}
