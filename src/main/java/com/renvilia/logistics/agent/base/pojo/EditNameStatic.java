/*
 * Holds tag strings and int codes for editing a real name (0) or a nickname (1). EDIT_WHICH_TAG is
 * a separate key string.
 */
package com.renvilia.logistics.agent.base.pojo;

public class EditNameStatic {

    public static final String EDIT_REAL_NAME_TAG = "real_name";
    public static final String EDIT_NICK_NAME_TAG = "nick_name";

    public static final String EDIT_WHICH_TAG = "edit_which";

    public static final int EDIT_REAL_NAME = 0;
    public static final int EDIT_NICK_NAME = 1;
}
