package com.renvilia.logistics.agent.module.dchy.model;

/** Reply of POST /res/file/upload: data is the file URL. */
public class UploadResultModel {
    private int err_code;
    private String err_msg;
    private String data;

    public int getErr_code() { return err_code; }
    public String getErr_msg() { return err_msg; }
    public String getData() { return data; }
}
