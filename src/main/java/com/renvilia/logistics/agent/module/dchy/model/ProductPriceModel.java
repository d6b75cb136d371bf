/*
 * Maps the cargo price list reply: an error code, a message and rows. Each row gives a price id,
 * an int minimum premium, an int rate and a maximum coverage.
 */
package com.renvilia.logistics.agent.module.dchy.model;

import java.util.List;

/** Reply of GET /v1/cmn/productprice/list for cargo. */
public class ProductPriceModel {
    private int err_code;
    private String err_msg;
    private List<RowsBean> rows;

    public int getErr_code() { return err_code; }
    public String getErr_msg() { return err_msg; }
    public List<RowsBean> getRows() { return rows; }

    public static class RowsBean {
        private int id;
        /**
         * An int here, while the cargo order reply holds min_premium as a string.
         */
        private int min_premium;
        private int rate;
        private int max_coverage;

        public int getId() { return id; }
        public int getMin_premium() { return min_premium; }
        public int getRate() { return rate; }
        public int getMax_coverage() { return max_coverage; }
    }
}
