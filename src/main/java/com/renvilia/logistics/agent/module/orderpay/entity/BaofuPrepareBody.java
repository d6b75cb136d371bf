/*
 * Request body for the prepare step, which Gson turns into JSON with the field names as keys. Gson
 * writes primitive fields even at their default, so any field left unset is sent as 0 rather than
 * left out.
 */
package com.renvilia.logistics.agent.module.orderpay.entity;

public class BaofuPrepareBody {

    private int amount;
    /**
     * Sent under the JSON key baofu_bind_card_id and picks which bound card the payment uses.
     */
    private int baofu_bind_card_id;
    private int order_id;
    private int product_type;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getBaofu_bind_card_id() {
        return baofu_bind_card_id;
    }

    public void setBaofu_bind_card_id(int baofu_bind_card_id) {
        this.baofu_bind_card_id = baofu_bind_card_id;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getProduct_type() {
        return product_type;
    }

    public void setProduct_type(int product_type) {
        this.product_type = product_type;
    }
}
