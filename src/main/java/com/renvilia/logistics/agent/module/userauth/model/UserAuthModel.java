/*
 * Parsed card-binding prepare reply: an error code, a message and a data object carrying the bind
 * card id.
 */
package com.renvilia.logistics.agent.module.userauth.model;

/** Reply of POST /v1/api/cmn/baofu/agreementpay/bindcard/prepare. */
public class UserAuthModel {
    private int err_code;
    private String err_msg;
    private DataBean data;

    public int getErr_code() { return err_code; }
    public String getErr_msg() { return err_msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * An int, so it reads 0 when the reply has no id.
         */
        private int baofu_bind_card_id;

        public int getBaofu_bind_card_id() { return baofu_bind_card_id; }
    }
}
