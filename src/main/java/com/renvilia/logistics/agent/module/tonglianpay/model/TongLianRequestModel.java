/*
 * Write-only pay request body carrying the order id, the amount and the URL to jump to, set
 * through setters with no getters.
 */
package com.renvilia.logistics.agent.module.tonglianpay.model;

/** Body of POST /v1/dchyb/order/pay. */
public class TongLianRequestModel {
    private int order_id;
    private int amount;
    private String jump_url;

    public void setOrder_id(int order_id) { this.order_id = order_id; }
    public void setAmount(int amount) { this.amount = amount; }
    public void setJump_url(String jump_url) { this.jump_url = jump_url; }
}
