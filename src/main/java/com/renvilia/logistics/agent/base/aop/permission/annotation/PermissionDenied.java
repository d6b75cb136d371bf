/*
 * Runtime marker annotation for methods; it carries no values, so only its presence can be
 * checked.
 */
package com.renvilia.logistics.agent.base.aop.permission.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface PermissionDenied {
}
