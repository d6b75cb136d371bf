/*
 * One row of the pay-way list: the label shown as text, and a drawable resource id that
 * PayWayAdapter passes straight to setImageResource.
 */
package com.renvilia.logistics.agent.module.orderpay.entity;

public class PayWayEntity {
    private String payWay;
    /**
     * Must be a drawable resource id, because the adapter uses it as an image resource without any
     * check.
     */
    private int img;

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public PayWayEntity(String payWay, int img) {
        this.payWay = payWay;
        this.img = img;
    }
}
