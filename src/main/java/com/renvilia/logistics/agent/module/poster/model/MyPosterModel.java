/*
 * Holds the poster category list reply: an error code, a message, and rows that each carry an
 * integer id and a name.
 */
package com.renvilia.logistics.agent.module.poster.model;

import java.util.List;

/** Reply of GET /v1/cmn/biz/poster/category/list. */
public class MyPosterModel {
    private int err_code;
    private String err_msg;
    private List<RowsBean> rows;

    public int getErr_code() { return err_code; }
    public String getErr_msg() { return err_msg; }
    public List<RowsBean> getRows() { return rows; }

    public static class RowsBean {
        private int id;
        private String name;

        public int getId() { return id; }
        public String getName() { return name; }
        /**
         * This is the only setter in the reply, so a row's name can be replaced after parsing
         * while its id stays as received.
         */
        public void setName(String name) { this.name = name; }
    }
}
