/*
 * Parsed pay reply holding an error code and a nested data object whose only field is the payment
 * page URL.
 */
package com.renvilia.logistics.agent.module.tonglianpay.model;

/** Reply of POST /v1/dchyb/order/pay. */
public class TongLianResultModel {
    private int err_code;
    private DataBean data;

    public int getErr_code() { return err_code; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String pay_url;

        public String getPay_url() { return pay_url; }
    }
}
