/*
 * Read-only copy of the server profile held inside Agent; screens read it for display and share
 * links, and only the fields a profile edit can change are written back locally.
 */
package com.renvilia.logistics.agent.base.pojo;

import java.io.Serializable;

/**
 * The agent's profile as GET /v1/cmn/biz/channel/info returns it in "data". alias is the
 * shareable identity put into share links.
 */
public class UserInfo implements Serializable {

    /**
     * Serializable because Agent, itself Serializable and passed in intents, holds this object;
     * writing an Agent would fail if this field's type could not be serialized.
     */
    private static final long serialVersionUID = 1L;

    private int id;
    private String mobile;
    private String alias;
    private String nickname;
    private String avatar;
    private String intro;
    /**
     * A response without this key leaves it false, the primitive's default.
     */
    private boolean certified;
    private String name;
    private String realname;
    private String email;
    /**
     * Kept unmasked; DisplayUtil.bankCardReplaceWithStar and idCardReplaceWithStar give the masked
     * forms for display.
     */
    private String bank_number;
    private String bank_name;
    private String id_card;

    public int getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * Only mobile, nickname, avatar, intro and email have setters, the same profile fields
     * UpdateUserInfo sends, so the stored copy can follow a successful edit; the other fields keep
     * the server's values.
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAlias() {
        return alias;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public boolean isCertified() {
        return certified;
    }

    public String getName() {
        return name;
    }

    public String getRealname() {
        return realname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBank_number() {
        return bank_number;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getId_card() {
        return id_card;
    }
}
