package com.renvilia.logistics.agent.module.zone.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of GET /v1/cmn/biz/poster/category/list?type=2. */
public class JubaoZoneCategoryBean {
    private int err_code;
    private List<RowsBean> rows;

    public int getErr_code() { return err_code; }
    public List<RowsBean> getRows() { return rows; }

    /** One category; handed to its page as a Serializable argument. */
    public static class RowsBean implements Serializable {
        private int id;
        private String name;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
    }
}
