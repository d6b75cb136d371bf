/*
 * Maps the invoice history reply: an error code and message plus rows with an id, product name,
 * policyholder, int amount, int status and creation time.
 */
package com.renvilia.logistics.agent.module.history.model;

import java.util.List;

/** Reply of GET /v1/cmn/invoice/common/history. */
public class InvoiceHistoryBean {
    private int err_code;
    private String err_msg;
    private List<RowsBean> rows;

    public int getErr_code() { return err_code; }
    public String getErr_msg() { return err_msg; }
    public List<RowsBean> getRows() { return rows; }

    public static class RowsBean {
        private int id;
        private String product_name;
        private String policyholder;
        private int amount;
        private int status;
        /**
         * Kept as the reply's text, with no date parsing in this class. A missing status or amount
         * reads as 0.
         */
        private String created_at;

        public int getId() { return id; }
        public String getProduct_name() { return product_name; }
        public String getPolicyholder() { return policyholder; }
        public int getAmount() { return amount; }
        public int getStatus() { return status; }
        public String getCreated_at() { return created_at; }
    }
}
