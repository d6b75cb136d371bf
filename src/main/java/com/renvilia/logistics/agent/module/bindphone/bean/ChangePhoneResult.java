package com.renvilia.logistics.agent.module.bindphone.bean;

/** Reply of POST /v1/cmn/biz/channel/update when the phone number is changed. */
public class ChangePhoneResult {
    private int err_code;
    private String err_msg;

    public int getErr_code() { return err_code; }
    public String getErr_msg() { return err_msg; }
}
