/*
 * Gson target for the promotion list: the reply's err_code, err_msg and rows map onto the fields
 * by name, and each row is one promotion.
 */
package com.renvilia.logistics.agent.module.message.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/** Reply of GET /v1/cmn/biz/promotion/list. */
public class SpecialEventModel {
    private int err_code;
    private String err_msg;
    private List<RowsBean> rows;

    public int getErr_code() { return err_code; }
    public String getErr_msg() { return err_msg; }
    public List<RowsBean> getRows() { return rows; }

    /** One promotion; passed to the detail screen as a Serializable extra. */
    public static class RowsBean implements Serializable {
        private int id;
        private String title;
        /**
         * abstract is a reserved word in Java, so the field takes another name and the annotation
         * keeps the JSON key "abstract".
         */
        @SerializedName("abstract") private String abstractX;
        private String body;
        private String index_image_url;
        private String published_at;
        /**
         * Both flags are read through isIs_ getters, and a key absent from the reply leaves them
         * false.
         */
        private boolean is_over;
        private boolean is_shared;

        public int getId() { return id; }
        public String getTitle() { return title; }
        public String getAbstractX() { return abstractX; }
        public String getBody() { return body; }
        public String getIndex_image_url() { return index_image_url; }
        public String getPublished_at() { return published_at; }
        public boolean isIs_over() { return is_over; }
        public boolean isIs_shared() { return is_shared; }
    }
}
