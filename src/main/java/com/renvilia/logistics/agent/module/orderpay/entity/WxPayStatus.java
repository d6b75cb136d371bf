/*
 * Gson target for the WeChat status poll: err_code reports the call, and data.status gives the
 * payment state as a number.
 */
package com.renvilia.logistics.agent.module.orderpay.entity;

/** Reply of GET /v1/api/cmn/weixin/pay/status: status 4 is paid. */
public class WxPayStatus {
    private int err_code;
    private DataBean data;

    public int getErr_code() { return err_code; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private int status;

        public int getStatus() { return status; }
    }
}
