/*
 * Five distinct load-state constants numbered 1 to 5; no constant uses 0.
 */
package com.renvilia.logistics.agent.base.common;

public class State {
    public static final int STATE_LOADING = 1; // 加载状态
    public static final int STATE_SUCCESS = 2; // 加载成功
    public static final int STATE_FAIL = 3; // 加载失败
    public static final int STATE_EMPTY = 4; // 加载空白
    public static final int STATE_NO_DATA = 5; // 没有数据
}
