/*
 * Request body for changing the display flag; Gson writes both fields under their own names, so a
 * request looks like {"id":12,"show_user_info":true}.
 */
package com.renvilia.logistics.agent.module.weizhan.model;

public class ModifyWeiZhanEntity {
    private int id;
    private boolean show_user_info; //是否展示合作名片

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isShow_user_info() {
        return show_user_info;
    }

    public void setShow_user_info(boolean show_user_info) {
        this.show_user_info = show_user_info;
    }
}
