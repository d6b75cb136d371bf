/*
 * Maps the truck product price list: each row holds a price id and a price_level list of coverage
 * and price pairs, both ints.
 */
package com.renvilia.logistics.agent.module.hynb.model;

import java.util.List;

/** Reply of GET /v1/cmn/productprice/list for the truck products. */
public class HynbModel {
    private int err_code;
    private String err_msg;
    private List<RowsBean> rows;

    public int getErr_code() { return err_code; }
    public String getErr_msg() { return err_msg; }
    public List<RowsBean> getRows() { return rows; }

    public static class RowsBean {
        private int id;
        /**
         * Null when a row has no price_level key; the levels keep the order of the reply, and no
         * order is enforced here.
         */
        private List<PriceLevelBean> price_level;

        public int getId() { return id; }
        public List<PriceLevelBean> getPrice_level() { return price_level; }

        public static class PriceLevelBean {
            private int coverage;
            private int price;

            public int getCoverage() { return coverage; }
            public int getPrice() { return price; }
        }
    }
}
