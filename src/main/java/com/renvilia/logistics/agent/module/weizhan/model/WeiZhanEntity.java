/*
 * Parsed channel status reply: an error code, a message and a data object holding one flag.
 */
package com.renvilia.logistics.agent.module.weizhan.model;

/** Reply of GET /v1/cmn/service/channel/userinfo/status. */
public class WeiZhanEntity {
    private int err_code;
    private String err_msg;
    private DataBean data;

    public int getErr_code() { return err_code; }
    public String getErr_msg() { return err_msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * A primitive boolean, so it reads false when the reply leaves it out.
         */
        private boolean show_user_info;

        public boolean isShow_user_info() { return show_user_info; }
    }
}
