/*
 * Request body for the confirm step, which Gson serializes with the field names as JSON keys. It
 * pairs the id returned by the prepare step with the SMS code the user typed.
 */
package com.renvilia.logistics.agent.module.orderpay.entity;

public class BaofuConfirmBody {
    private int baofu_order_id;
    private String sms_code;

    public int getBaofu_order_id() {
        return baofu_order_id;
    }

    public void setBaofu_order_id(int baofu_order_id) {
        this.baofu_order_id = baofu_order_id;
    }

    public String getSms_code() {
        return sms_code;
    }

    public void setSms_code(String sms_code) {
        this.sms_code = sms_code;
    }
}
