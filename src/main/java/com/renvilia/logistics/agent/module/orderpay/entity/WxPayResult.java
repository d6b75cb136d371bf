/*
 * Gson target for the pay-URL request: err_code reports the call, and data holds the pay URL and
 * the WeChat order id sent back.
 */
package com.renvilia.logistics.agent.module.orderpay.entity;

/** Reply of POST /v1/api/cmn/weixin/payurl. */
public class WxPayResult {
    private int err_code;
    private DataBean data;

    public int getErr_code() { return err_code; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String pay_url;
        private int weixin_order_id;

        public String getPay_url() { return pay_url; }
        public int getWeixin_order_id() { return weixin_order_id; }
    }
}
