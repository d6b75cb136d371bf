/*
 * Write-only body of four ints: callers set the amount, product type, order id and trade type, and
 * any field left unset stays 0.
 */
package com.renvilia.logistics.agent.module.orderpay.entity;

/** Body of POST /v1/api/cmn/weixin/payurl. */
public class WxPayRequestBody {
    private int amount;
    private int product_type;
    private int order_id;
    private int trade_type;

    public void setAmount(int amount) { this.amount = amount; }
    public void setProduct_type(int product_type) { this.product_type = product_type; }
    public void setOrder_id(int order_id) { this.order_id = order_id; }
    public void setTrade_type(int trade_type) { this.trade_type = trade_type; }
}
