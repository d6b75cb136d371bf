/*
 * Parsed invoice setting list: an error code and message plus rows, each with an id, a product
 * name and a minimum amount.
 */
package com.renvilia.logistics.agent.module.singleinvoice.model;

import java.util.List;

/** Reply of GET /v1/cmn/invoice/setting/list. */
public class ProductEntity {
    private int err_code;
    private String err_msg;
    private List<RowsBean> rows;

    public int getErr_code() { return err_code; }
    public String getErr_msg() { return err_msg; }
    public List<RowsBean> getRows() { return rows; }

    public static class RowsBean {
        private int id;
        private String product_name;
        private int min_amount;

        public int getId() { return id; }
        public String getProduct_name() { return product_name; }
        /**
         * The only setter in the model, so the product name is the one field callers can change
         * after parsing.
         */
        public void setProduct_name(String product_name) { this.product_name = product_name; }
        public int getMin_amount() { return min_amount; }
    }
}
