/*
 * Write-only body for the prepare call: Gson turns the three int fields into the JSON keys amount,
 * order_id and product_type.
 */
package com.renvilia.logistics.agent.module.payment.pojo;

/** Body of the legacy Baofu pay prepare. */
public class PrePayParam {
    private int amount;
    private int order_id;
    private int product_type;

    public void setAmount(int amount) { this.amount = amount; }
    public void setOrder_id(int order_id) { this.order_id = order_id; }
    public void setProduct_type(int product_type) { this.product_type = product_type; }
}
