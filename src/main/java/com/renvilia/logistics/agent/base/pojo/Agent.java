package com.renvilia.logistics.agent.base.pojo;

import java.io.Serializable;

/**
 * The logged-in session, kept whole under SharedPreferences key "agent" and passed in intents.
 * expired is set when the server rejects the token; the login gate then treats the agent as
 * logged out.
 */
public class Agent implements Serializable {

    private static final long serialVersionUID = 1L;

    private UserInfo userInfo;
    private String token;
    private boolean expired;
    /** True when the code login registered a new number. */
    private boolean isNew;

    public Agent(UserInfo userInfo, String token) {
        this(userInfo, token, false);
    }

    public Agent(UserInfo userInfo, String token, boolean isNew) {
        this.userInfo = userInfo;
        this.token = token;
        this.isNew = isNew;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }
}
