package com.renvilia.logistics.agent.module.products.entity;

import java.io.Serializable;

/** Holder of the product row type shown by the product adapters. */
public class ProductsEntity {
    /** One product; a list of these is kept under SP "product". */
    public static class DataBean implements Serializable {
        private String product_name;
        private String risk_name;
        private String share_desc;
        private String image_url;
        private String index_image_url;
        private String min_premium;

        public String getProduct_name() { return product_name; }
        public String getRisk_name() { return risk_name; }
        public String getShare_desc() { return share_desc; }
        public String getImage_url() { return image_url; }
        public String getIndex_image_url() { return index_image_url; }
        public String getMin_premium() { return min_premium; }
    }
}
