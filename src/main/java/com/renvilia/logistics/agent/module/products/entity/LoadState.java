/*
 * Load modes kept as plain ints, such as the loadState passed to getCategoryProducts.
 */
package com.renvilia.logistics.agent.module.products.entity;

public class LoadState {
    /**
     * 加载
     */
    public static final int LOAD_NORMAL = 0;
    /**
     * 刷新
     */
    public static final int REFRESH = 1;
    /**
     * 更多
     */
    public static final int LOAD_MORE = 2;
}
