package com.renvilia.logistics.agent.module.products.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of GET /v1/cmn/service/category/list. */
public class CategoryBean {
    private int err_code;
    private List<RowsBean> rows;

    public int getErr_code() { return err_code; }
    public List<RowsBean> getRows() { return rows; }

    /** One category; handed to its product page as a Serializable argument. */
    public static class RowsBean implements Serializable {
        private int id;
        private String name;

        public int getId() { return id; }
        public String getName() { return name; }
    }
}
