package com.renvilia.logistics.agent.base.interfaces;

/**
 * Result callback: onSuccess gets the value, onFail gets a message.
 */
public interface CallBack<T> {

    /**
     * 成功的回调
     * @param t
     */
    void onSuccess(T t);

    /**
     * 失败的回调
     */
    void onFail(String msg);
}
