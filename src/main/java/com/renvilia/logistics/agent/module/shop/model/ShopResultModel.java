/*
 * Holds the reply of the shop order save and order-info requests: an error code, a message and one
 * order. The order carries its id and total price, the beneficiary name, the license file URL, the
 * insured shops, and an invoice block with tax details and a mailing address. ShopConfirmActivity
 * renders it, and ShopInsureActivity refills its form from it.
 */
package com.renvilia.logistics.agent.module.shop.model;

import java.util.List;

/** Reply of the shop order save and GET /v1/spb/order/info. */
public class ShopResultModel {
    private int err_code;
    private String err_msg;
    private DataBean data;

    public int getErr_code() { return err_code; }
    public String getErr_msg() { return err_msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * The confirm screen passes this on as orderId.
         */
        private int id;
        /**
         * In hundredths: ShopConfirmActivity divides it by 100f, so 12345 reaches the price format
         * as 123.45.
         */
        private int price;
        /**
         * This one name is shown as both the policy holder and the insured on the confirm screen.
         */
        private String beneficiary;
        private String license_file_url;
        /**
         * May be null; ShopConfirmActivity checks for null before listing the shops.
         */
        private List<ShopsBean> shops;
        /**
         * When false, the confirm screen hides its invoice block and never hands the invoice
         * fields to it.
         */
        private boolean vat_invoice_open;
        /**
         * Handed to the next screen under the key vat_invoice_type.
         */
        private int vat_invoice_type;
        private int vat_invoice_title;
        private String individual_title_name;
        private String tax_name;
        private String tax_no;
        private String tax_address;
        private String tax_mobile;
        private String tax_bank;
        private String tax_bank_no;
        private String send_name;
        /**
         * Spelt send_moblie here and in its getter, unlike the other send_ names, so callers must
         * use getSend_moblie.
         */
        private String send_moblie;
        private String send_province;
        private String send_city;
        private String send_district;
        private String send_street;
        private String send_address;

        public int getId() { return id; }
        public int getPrice() { return price; }
        public String getBeneficiary() { return beneficiary; }
        public String getLicense_file_url() { return license_file_url; }
        public List<ShopsBean> getShops() { return shops; }
        public boolean isVat_invoice_open() { return vat_invoice_open; }
        public int getVat_invoice_type() { return vat_invoice_type; }
        public int getVat_invoice_title() { return vat_invoice_title; }
        public String getIndividual_title_name() { return individual_title_name; }
        public String getTax_name() { return tax_name; }
        public String getTax_no() { return tax_no; }
        public String getTax_address() { return tax_address; }
        public String getTax_mobile() { return tax_mobile; }
        public String getTax_bank() { return tax_bank; }
        public String getTax_bank_no() { return tax_bank_no; }
        public String getSend_name() { return send_name; }
        public String getSend_moblie() { return send_moblie; }
        public String getSend_province() { return send_province; }
        public String getSend_city() { return send_city; }
        public String getSend_district() { return send_district; }
        public String getSend_street() { return send_street; }
        public String getSend_address() { return send_address; }
    }
}
