package com.renvilia.logistics.agent.base.interfaces;

/**
 * Like CallBack, plus onProgress with progress and total length.
 */
public interface ProgressCallBack<T> {

    /**
     * 成功的回调
     * @param t
     */
    void onSuccess(T t);

    /**
     * 失败的回调
     */
    void onFail(String msg);

    /**
     * 下载时的百分比和文件长度
     * @param size
     */
    void onProgress(float size, long total);
}
