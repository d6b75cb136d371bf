/*
 * Carries only the error code and message; EditAddressPresenter treats an err_code of 0 as
 * success.
 */
package com.renvilia.logistics.agent.module.dchy.model;

/** Plain reply {err_code, err_msg}. */
public class BaseModel {
    private int err_code;
    private String err_msg;

    public int getErr_code() { return err_code; }
    public String getErr_msg() { return err_msg; }
}
