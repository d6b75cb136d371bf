/*
 * Plain holder for a verification-code reply: a numeric error code, the SMS code and an error
 * message, read and written through getters and setters.
 */
package com.renvilia.logistics.agent.module.login.entity;

public class VerifyCodeBean {
    private int err_code;
    private String sms_code;
    private String err_msg;

    /**
     * Sets only the code and SMS code; err_msg stays null until setErr_msg is called, and toString
     * prints only the first two fields.
     */
    public VerifyCodeBean(int err_code, String sms_code) {
        this.err_code = err_code;
        this.sms_code = sms_code;
    }

    public int getErr_code() {
        return err_code;
    }

    public void setErr_code(int err_code) {
        this.err_code = err_code;
    }

    public String getSms_code() {
        return sms_code;
    }

    public void setSms_code(String sms_code) {
        this.sms_code = sms_code;
    }

    public String getErr_msg() {
        return err_msg;
    }

    public void setErr_msg(String err_msg) {
        this.err_msg = err_msg;
    }

    @Override
    public String toString() {
        return "VerifyCodeBean{" +
                "err_code='" + err_code + '\'' +
                ", sms_code='" + sms_code + '\'' +
                '}';
    }
}
