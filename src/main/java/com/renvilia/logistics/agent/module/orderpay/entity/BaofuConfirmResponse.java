/*
 * Only err_code and err_msg are mapped. Callers branch on err_code, where 1117 marks a pending
 * payment rather than a failure.
 */
package com.renvilia.logistics.agent.module.orderpay.entity;

/** Reply of POST /v1/api/cmn/baofu/agreementpay/pay/confirm: 0 paid, 1117 paying. */
public class BaofuConfirmResponse {
    private int err_code;
    private String err_msg;

    public int getErr_code() { return err_code; }
    public String getErr_msg() { return err_msg; }
}
