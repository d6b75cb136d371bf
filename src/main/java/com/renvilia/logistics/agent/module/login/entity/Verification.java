package com.renvilia.logistics.agent.module.login.entity;

/** Body of the login and register calls; fields left null are not sent. */
public class Verification {
    private String mobile;
    private String sms_code;
    private String login_password;
    private String invite_code;
    private Integer os_type;

    /** SMS-code login. */
    public Verification(String mobile, String sms_code, int os_type) {
        this.mobile = mobile;
        this.sms_code = sms_code;
        this.os_type = os_type;
    }

    /** Password login. */
    public Verification(String mobile, int os_type, String login_password) {
        this.mobile = mobile;
        this.os_type = os_type;
        this.login_password = login_password;
    }

    /** Register with an invite code. */
    public Verification(String mobile, String sms_code, String login_password, String invite_code) {
        this.mobile = mobile;
        this.sms_code = sms_code;
        this.login_password = login_password;
        this.invite_code = invite_code;
    }
}
