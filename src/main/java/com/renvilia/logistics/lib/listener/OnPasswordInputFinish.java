package com.renvilia.logistics.lib.listener;

/**
 * Told by PasswordView when all digits of the password have been entered.
 */
public interface OnPasswordInputFinish {

    void inputFinish();
}
