/*
 * Empty class with no members; it implements nothing and holds no state.
 */
package com.renvilia.logistics.agent.base.aop.permission.support;

public class HuaWei {
}
