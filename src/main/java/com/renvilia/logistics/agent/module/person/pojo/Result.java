package com.renvilia.logistics.agent.module.person.pojo;

/** Plain reply {err_code, err_msg} of the e-mail and upload-files calls. */
public class Result {
    private int err_code;
    private String err_msg;

    public int getErr_code() { return err_code; }
    public String getErr_msg() { return err_msg; }
}
