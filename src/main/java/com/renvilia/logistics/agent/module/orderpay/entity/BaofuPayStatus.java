/*
 * Gson target for a payment status poll: err_code reports the call, and data.status gives the
 * payment state as a number.
 */
package com.renvilia.logistics.agent.module.orderpay.entity;

/** Reply of GET /v1/api/cmn/baofu/agreementpay/pay/status. */
public class BaofuPayStatus {
    private int err_code;
    private DataBean data;

    public int getErr_code() { return err_code; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private int status;

        public int getStatus() { return status; }
    }
}
