/*
 * Pairs the reply's error code with the channel user's UserInfo data, read through getters only.
 */
package com.renvilia.logistics.agent.module.login.entity;

import com.renvilia.logistics.agent.base.pojo.UserInfo;

/** Reply of GET /v1/cmn/biz/channel/info. */
public class UserInfoResult {
    private int err_code;
    private UserInfo data;

    public int getErr_code() { return err_code; }
    public UserInfo getData() { return data; }
}
