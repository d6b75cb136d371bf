package com.renvilia.logistics.agent.base.pojo;

/**
 * Phone-and-password login form. The code is empty for a password login.
 */
public class User {

    private String mobile;
    private String code;
    private String password;

    public User(String mobile, String code, String password) {
        this.mobile = mobile;
        this.code = code;
        this.password = password;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPassword() {
        return password;
    }
}
