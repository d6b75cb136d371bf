/*
 * Holds the product detail reply: an error code and one data object with the product name, a jump
 * URL, the share link, title, description and image, and a flag saying whether insuring is
 * enabled.
 */
package com.renvilia.logistics.agent.module.products.entity;

/** Reply of GET /v1/cmn/service/product/info. */
public class ProductDetail {
    private int err_code;
    /**
     * Null until the reply fills it, so err_code and data are checked before any field is read.
     */
    private DataBean data;

    public int getErr_code() { return err_code; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String product_name;
        private String jump_url;
        private String share_url;
        private String share_title;
        private String share_desc;
        private String share_image_url;
        /**
         * False unless the reply sets it.
         */
        private boolean enabled_insure;

        public String getProduct_name() { return product_name; }
        public String getJump_url() { return jump_url; }
        public String getShare_url() { return share_url; }
        public String getShare_title() { return share_title; }
        public String getShare_desc() { return share_desc; }
        public String getShare_image_url() { return share_image_url; }
        public boolean isEnabled_insure() { return enabled_insure; }
    }
}
