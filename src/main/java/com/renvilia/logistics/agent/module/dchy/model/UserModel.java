/*
 * Maps the insured party list reply: an error code and message plus rows of an int id and a
 * company name. A row missing id reads as 0.
 */
package com.renvilia.logistics.agent.module.dchy.model;

import java.util.List;

/** Reply of GET /v1/cmn/channel/user/list: the insured parties. */
public class UserModel {
    private int err_code;
    private String err_msg;
    private List<RowsBean> rows;

    public int getErr_code() { return err_code; }
    public String getErr_msg() { return err_msg; }
    public List<RowsBean> getRows() { return rows; }

    public static class RowsBean {
        private int id;
        private String company_name;

        public int getId() { return id; }
        public String getCompany_name() { return company_name; }
    }
}
