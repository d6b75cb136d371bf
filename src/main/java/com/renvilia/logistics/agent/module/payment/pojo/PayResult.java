package com.renvilia.logistics.agent.module.payment.pojo;

/** Reply of the legacy Baofu pay confirm. */
public class PayResult {
    private int err_code;

    public int getErr_code() { return err_code; }
}
