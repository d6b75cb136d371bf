/*
 * Carries the phone number, SMS code and new login password of a reset; it has setters only, so
 * callers fill each field before sending it.
 */
package com.renvilia.logistics.agent.base.pojo;

/**
 * Body of the password reset (POST /v1/cmn/user/recover).
 */
public class AgentAccount {

    private String mobile;
    private String sms_code;
    private String login_password;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSms_code(String sms_code) {
        this.sms_code = sms_code;
    }

    public void setLogin_password(String login_password) {
        this.login_password = login_password;
    }
}
