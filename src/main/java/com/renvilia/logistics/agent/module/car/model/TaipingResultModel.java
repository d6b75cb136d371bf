/*
 * Maps the deposit reply: an error code and message plus data with the deposit id, a payment URL
 * and an int status whose values this class does not interpret.
 */
package com.renvilia.logistics.agent.module.car.model;

/** Reply of POST /v1/zcb/deposit/new and GET /v1/zcb/deposit/info. */
public class TaipingResultModel {
    private int err_code;
    private String err_msg;
    private DataBean data;

    public int getErr_code() { return err_code; }
    public String getErr_msg() { return err_msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private int id;
        private String pay_url;
        private int status;

        public int getId() { return id; }
        public String getPay_url() { return pay_url; }
        public int getStatus() { return status; }
    }
}
