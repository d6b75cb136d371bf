/*
 * Runtime method annotation carrying only a request code, which defaults to 0 when not given.
 */
package com.renvilia.logistics.agent.base.aop.permission.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface PermissionCanceled {
    int requestCode() default 0;
}
