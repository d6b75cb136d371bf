/*
 * Write-only request body: callers set the order id and the status text before it is serialised.
 */
package com.renvilia.logistics.agent.module.order.model;

/** Body of POST /v1/cmn/biz/channel/orderflow/update: {id, order_status:"cancelled"}. */
public class CancelRequestModel {
    private int id;
    private String order_status;

    public void setId(int id) { this.id = id; }
    public void setOrder_status(String order_status) { this.order_status = order_status; }
}
