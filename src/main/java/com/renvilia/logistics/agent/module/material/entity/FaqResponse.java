package com.renvilia.logistics.agent.module.material.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of GET /v1/cmn/service/product/faq/list. */
public class FaqResponse {
    private int err_code;
    private List<RowsBean> rows;

    public int getErr_code() { return err_code; }
    public List<RowsBean> getRows() { return rows; }

    /** Passed to the detail screen as a Serializable extra. */
    public static class RowsBean implements Serializable {
        private String question;
        private String answer;

        public String getQuestion() { return question; }
        public String getAnswer() { return answer; }
    }
}
