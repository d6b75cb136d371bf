package com.renvilia.logistics.agent.module.payment.pojo;

/** Reply of the legacy Baofu pay prepare: data is the pay order id. */
public class PrePayResult {
    private int err_code;
    private int data;

    public int getErr_code() { return err_code; }
    public int getData() { return data; }
}
