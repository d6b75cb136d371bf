package com.renvilia.logistics.agent.base.aop.permission.bean;

/**
 * Handed to the @PermissionCanceled method when the request was dismissed without an answer.
 */
public class CancelBean {

    private final int requestCode;

    public CancelBean(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
