/*
 * Reports an upload's start, end, parsed result or failure message.
 */
package com.renvilia.logistics.agent.base.interfaces;

public interface UploadCallBack<T> {

    /**
     * 上传前的执行动作
     */
    void onBefore();

    void onAfter();

    void onSuccess(T t);

    void onFail(String msg);
}
