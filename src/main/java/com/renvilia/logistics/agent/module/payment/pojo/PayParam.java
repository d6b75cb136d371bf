/*
 * Carries the order id and SMS code sent with the final payment; ResultPresenter fills order_id
 * with the pay order id.
 */
package com.renvilia.logistics.agent.module.payment.pojo;

public class PayParam {

    private int order_id;
    private String sms_code; // 短信验证码

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public String getSms_code() {
        return sms_code;
    }

    public void setSms_code(String sms_code) {
        this.sms_code = sms_code;
    }
}
