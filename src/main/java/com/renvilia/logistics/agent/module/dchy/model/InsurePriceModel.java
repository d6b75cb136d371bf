/*
 * Reply body for the insure price request, with an error code, an int price and a message;
 * DchyInsurePresenter treats code 0 as success, 2 as a separate price error and any other code as
 * a message to show.
 */
package com.renvilia.logistics.agent.module.dchy.model;

public class InsurePriceModel {

    private int err_code;
    private int price;
    private String err_msg;

    public int getErr_code() {
        return err_code;
    }

    public void setErr_code(int err_code) {
        this.err_code = err_code;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getErr_msg() {
        return err_msg;
    }

    public void setErr_msg(String err_msg) {
        this.err_msg = err_msg;
    }
}
