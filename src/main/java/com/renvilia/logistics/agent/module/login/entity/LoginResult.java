/*
 * Holds a login or register reply: an error code and a nested data block with the access token and
 * app identity fields, read through getters only.
 */
package com.renvilia.logistics.agent.module.login.entity;

/** Reply of the SMS-code / password login and of register. */
public class LoginResult {
    private int err_code;
    private DataBean data;

    public int getErr_code() { return err_code; }
    public DataBean getData() { return data; }

    /**
     * No constructor or setter fills these fields, so any key absent from the reply reads as null,
     * or 0 for app_id.
     */
    public static class DataBean {
        private String access_token;
        private String app_key;
        private String app_name;
        private String app_alias;
        private int app_id;

        public String getAccess_token() { return access_token; }
        public String getApp_key() { return app_key; }
        public String getApp_name() { return app_name; }
        public String getApp_alias() { return app_alias; }
        public int getApp_id() { return app_id; }
    }
}
