/*
 * Maps the service config reply: an error code and message plus a data block with a splash string,
 * a guide list of strings and a phone number. Fields have getters only, and each is filled from
 * the JSON key of the same name, so renaming a field changes the key it reads.
 */
package com.renvilia.logistics.agent.module.about.model;

import java.io.Serializable;
import java.util.List;

/** Reply of GET /v1/cmn/service/config. */
public class AppInfoModel {
    private int err_code;
    private String err_msg;
    private DataBean data;

    public int getErr_code() { return err_code; }
    public String getErr_msg() { return err_msg; }
    public DataBean getData() { return data; }

    /** Cached under SP "config_model". */
    public static class DataBean implements Serializable {
        private String splash;
        private List<String> guide;
        private String phone;

        public String getSplash() { return splash; }
        public List<String> getGuide() { return guide; }
        public String getPhone() { return phone; }
    }
}
