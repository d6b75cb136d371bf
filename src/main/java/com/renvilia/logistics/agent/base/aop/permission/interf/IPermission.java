/*
 * Callback contract with a no-argument method plus two methods taking a request code, one of which
 * also takes a permission list.
 */
package com.renvilia.logistics.agent.base.aop.permission.interf;

import java.util.List;

public interface IPermission {
    void PermissionGranted();
    void PermissionDenied(int requestCode, List<String> permissions);
    void PermissionCanceled(int requestCode);
}
