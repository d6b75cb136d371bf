/*
 * Mutable query holder: page and rows set the paging, order_status and product_id filter the list,
 * and being Serializable lets one instance travel in an Intent extra.
 */
package com.renvilia.logistics.agent.module.order.model;

import java.io.Serializable;

/** Query of the order list; broadcast to the order pages as a Serializable extra. */
public class OrderRequestModel implements Serializable {
    /**
     * All four fields are int, so a filter that is never set stays 0 when sent.
     */
    private int page;
    private int rows;
    private int order_status;
    private int product_id;

    public int getPage() { return page; }
    public void setPage(int page) { this.page = page; }
    public int getRows() { return rows; }
    public void setRows(int rows) { this.rows = rows; }
    public int getOrder_status() { return order_status; }
    public void setOrder_status(int order_status) { this.order_status = order_status; }
    public int getProduct_id() { return product_id; }
    public void setProduct_id(int product_id) { this.product_id = product_id; }
}
