// Stand-in for fenglib's DoubleClick: marks a click handler to be guarded against double clicks; it has effect only where an aspect weaver acts on it, and none is set up here.
package com.cqf.fenglib.aop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface DoubleClick {
}
