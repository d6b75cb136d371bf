/*
 * Holds the policy-holder list reply: an error code, a message, and rows that each pair a company
 * id with a policy-holder name.
 */
package com.renvilia.logistics.agent.module.policyholder.model;

import java.util.List;

/** Reply of GET /v1/cmn/invoice/common/policyholder/list. */
public class PolicyHolderEntity {
    private int err_code;
    private String err_msg;
    /**
     * Null until the reply fills it; nothing here defaults it to an empty list, so callers check
     * before iterating.
     */
    private List<RowsBean> rows;

    public int getErr_code() { return err_code; }
    public String getErr_msg() { return err_msg; }
    public List<RowsBean> getRows() { return rows; }

    public static class RowsBean {
        private int company_id;
        private String policyholder;

        public int getCompany_id() { return company_id; }
        public String getPolicyholder() { return policyholder; }
    }
}
