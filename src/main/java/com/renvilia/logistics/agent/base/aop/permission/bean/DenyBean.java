package com.renvilia.logistics.agent.base.aop.permission.bean;

import java.util.List;

/**
 * Handed to the @PermissionDenied method: the request and the permissions the user refused.
 */
public class DenyBean {

    private final int requestCode;
    private final List<String> denyList;

    public DenyBean(int requestCode, List<String> denyList) {
        this.requestCode = requestCode;
        this.denyList = denyList;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public List<String> getDenyList() {
        return denyList;
    }
}
