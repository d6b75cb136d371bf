package com.renvilia.logistics.agent.module.poster.model;

import java.io.Serializable;
import java.util.List;

/** Reply of GET /v1/cmn/biz/poster/list. */
public class PosterModel {
    private int err_code;
    private String err_msg;
    private List<RowsBean> rows;

    public int getErr_code() { return err_code; }
    public String getErr_msg() { return err_msg; }
    public List<RowsBean> getRows() { return rows; }

    /** One poster; the list goes to the detail screen as a Serializable extra. */
    public static class RowsBean implements Serializable {
        private String title;
        private String original_image_url;
        private String compressed_image_url;

        public String getTitle() { return title; }
        public String getOriginal_image_url() { return original_image_url; }
        public String getCompressed_image_url() { return compressed_image_url; }
    }
}
