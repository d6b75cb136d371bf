package com.renvilia.logistics.agent.module.login.entity;

/** Reply of POST /v1/cmn/user/recover. */
public class RspResetPassword {
    private int err_code;

    public int getErr_code() { return err_code; }
}
