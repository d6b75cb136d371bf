/*
 * Gson target for the prepare step: data.baofu_order_id identifies the prepared payment and stays
 * 0 if the reply lacks it.
 */
package com.renvilia.logistics.agent.module.orderpay.entity;

/** Reply of POST /v1/api/cmn/baofu/agreementpay/pay/prepare. */
public class BaofuPrepareResponse {
    private int err_code;
    private DataBean data;

    public int getErr_code() { return err_code; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private int baofu_order_id;

        public int getBaofu_order_id() { return baofu_order_id; }
    }
}
