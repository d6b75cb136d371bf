/*
 * Holds the product list reply: an error code and the products grouped by CategoryProductGroup.
 */
package com.renvilia.logistics.agent.module.products.entity;

import java.util.List;

/** Reply of GET /v1/cmn/service/product/list. */
public class CategoryProductResult {
    private int err_code;
    private List<CategoryProductGroup> rows;

    public int getErr_code() { return err_code; }
    public List<CategoryProductGroup> getRows() { return rows; }
}
