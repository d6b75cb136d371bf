/*
 * Gson target for invoiceable orders: the top level gives err_code, err_msg, total and sum. rows
 * groups the orders by a year_month string, and each group has its own order list.
 */
package com.renvilia.logistics.agent.module.policy.model;

import java.util.List;

/** Reply of the invoiceable-order lists, grouped by month. */
public class PolicyEntity {
    private int err_code;
    private String err_msg;
    /**
     * total and sum are separate ints at the top level, apart from the pay_price of each order.
     */
    private int total;
    private int sum;
    private List<RowsBean> rows;

    public int getErr_code() { return err_code; }
    public String getErr_msg() { return err_msg; }
    public int getTotal() { return total; }
    public int getSum() { return sum; }
    public List<RowsBean> getRows() { return rows; }

    public static class RowsBean {
        private String year_month;
        private List<OrdersBean> orders;

        public String getYear_month() { return year_month; }
        public List<OrdersBean> getOrders() { return orders; }

        public static class OrdersBean {
            private String policy_no;
            private String policyholder;
            private String beneficiary;
            /**
             * pay_price is an int for each order, while created_at and year_month stay strings as
             * sent.
             */
            private int pay_price;
            private String created_at;

            public String getPolicy_no() { return policy_no; }
            public String getPolicyholder() { return policyholder; }
            public String getBeneficiary() { return beneficiary; }
            public int getPay_price() { return pay_price; }
            public String getCreated_at() { return created_at; }
        }
    }
}
