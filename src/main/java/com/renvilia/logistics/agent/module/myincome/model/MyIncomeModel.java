/*
 * Gson target for the agent's income summary: err_code plus a data object holding three int
 * amounts.
 */
package com.renvilia.logistics.agent.module.myincome.model;

/** Reply of GET /v1/cmn/biz/channel/income/info, in cents. */
public class MyIncomeModel {
    private int err_code;
    private DataBean data;

    public int getErr_code() { return err_code; }
    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * All three amounts are cents, so 1050 reads as 10.50 when shown.
         */
        private int total_income;
        private int unsettled_amount;
        private int last_month_income;

        public int getTotal_income() { return total_income; }
        public int getUnsettled_amount() { return unsettled_amount; }
        public int getLast_month_income() { return last_month_income; }
    }
}
