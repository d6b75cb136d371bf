/*
 * Holds one partial profile update: a screen calls only the setters for the fields it changes and
 * leaves the rest null, so a nickname change and a password change use the same class.
 */
package com.renvilia.logistics.agent.base.pojo;

/**
 * Body of POST /v1/cmn/biz/channel/update. Only the fields that are set are sent (Gson leaves
 * nulls out), so one class serves every partial update.
 */
public class UpdateUserInfo {

    /**
     * Boxed so an update that never calls setId keeps it null and out of the body; a primitive int
     * would always carry a value, 0 when unset.
     */
    private Integer id;
    private String mobile;
    private String sms_code;
    private String login_password;
    private String pay_password;
    private String email;
    private String nickname;
    private String realname;
    private String intro;
    private String avatar;

    public void setId(int id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSms_code(String sms_code) {
        this.sms_code = sms_code;
    }

    public void setLogin_password(String login_password) {
        this.login_password = login_password;
    }

    public void setPay_password(String pay_password) {
        this.pay_password = pay_password;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
