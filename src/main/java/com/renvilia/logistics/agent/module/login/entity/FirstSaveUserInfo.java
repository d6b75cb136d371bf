/*
 * Holds the nickname, password and real name sent as the request body; the constructor sets all
 * three and nothing reads them back.
 */
package com.renvilia.logistics.agent.module.login.entity;

/** Body of POST /v1/cmn/biz/channel/info/save. */
public class FirstSaveUserInfo {
    private String nickname;
    private String password;
    private String real_name;

    public FirstSaveUserInfo(String nickname, String password, String real_name) {
        this.nickname = nickname;
        this.password = password;
        this.real_name = real_name;
    }
}
