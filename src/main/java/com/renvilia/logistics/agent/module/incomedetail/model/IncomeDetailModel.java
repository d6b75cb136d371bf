/*
 * Maps the unsettled income reply as rows per year and month, without an error message. Each row
 * has an int income and a per_product list of product text and income.
 */
package com.renvilia.logistics.agent.module.incomedetail.model;

import java.util.List;

/** Reply of GET /v1/cmn/biz/channel/income/unsettled/list. */
public class IncomeDetailModel {
    private int err_code;
    private List<RowsBean> rows;

    public int getErr_code() { return err_code; }
    public List<RowsBean> getRows() { return rows; }

    public static class RowsBean {
        /**
         * year and month are separate ints, so a row with neither key reads as 0 and 0.
         */
        private int year;
        private int month;
        private int income;
        private List<PerProductBean> per_product;

        public int getYear() { return year; }
        public int getMonth() { return month; }
        public int getIncome() { return income; }
        public List<PerProductBean> getPer_product() { return per_product; }

        public static class PerProductBean {
            private String product_text;
            private int per_product_income;

            public String getProduct_text() { return product_text; }
            public int getPer_product_income() { return per_product_income; }
        }
    }
}
