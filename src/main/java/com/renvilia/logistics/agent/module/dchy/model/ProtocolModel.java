/*
 * Maps the agreement list reply: an error code and message plus rows of title and content text.
 * rows stays null if the reply has no rows key.
 */
package com.renvilia.logistics.agent.module.dchy.model;

import java.util.List;

/** Reply of GET /v1/cmn/admin/agreement/list. */
public class ProtocolModel {
    private int err_code;
    private String err_msg;
    private List<RowsBean> rows;

    public int getErr_code() { return err_code; }
    public String getErr_msg() { return err_msg; }
    public List<RowsBean> getRows() { return rows; }

    public static class RowsBean {
        private String title;
        private String content;

        public String getTitle() { return title; }
        public String getContent() { return content; }
    }
}
