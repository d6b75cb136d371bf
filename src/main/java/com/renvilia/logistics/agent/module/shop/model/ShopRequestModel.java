/*
 * Holds the fields of an insurance order, which ShopInsureModel.requestBuildOrder sends as JSON
 * after serializing the whole object with a plain Gson instance. Gson reads the fields themselves,
 * not the getters and setters, so each field name as written is the JSON key and renaming a field
 * changes the request. The getters and setters copy values in and out without checks. Unset ints
 * go out as 0 and the boolean as false, while unset strings and the shops list stay null and are
 * left out of the body, since that Gson instance omits null fields.
 */
package com.renvilia.logistics.agent.module.shop.model;

import java.util.List;

public class ShopRequestModel {

    /**
     * Left at 0 when never set, and Gson still writes "id": 0, unlike an unset string field, which
     * is omitted.
     */
    private int id;
    private int customer_id;
    private String license_file_url;
    private String policyholder;
    private String beneficiary;
    private String operator_mobile;
    /**
     * Stored as an int, so only whole amounts can be carried to the JSON body.
     */
    private int price;
    /**
     * Both invoice codes are ints that default to 0, and that value is sent even if the form never
     * sets them.
     */
    private int vat_invoice_type;
    private String tax_name;
    private String tax_no;
    private String tax_address;
    private String tax_mobile;
    private String tax_bank;
    private String tax_bank_no;
    /**
     * Primitive boolean: an order that never calls the setter is sent with vat_invoice_open false
     * rather than without the key.
     */
    private boolean vat_invoice_open;
    private int vat_invoice_title;
    private String send_name;
    /**
     * The JSON key is this exact field name as spelled, so a rename here changes the key the
     * server receives.
     */
    private String send_moblie;
    private String individual_title_name;
    private String send_province;
    private String send_city;
    private String send_district;
    private String send_street;
    /**
     * Serialized as a nested JSON array; when null, the shops key is left out of the body rather
     * than sent as an empty array.
     */
    private List<ShopsBean> shops;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(int customer_id) {
        this.customer_id = customer_id;
    }

    public String getLicense_file_url() {
        return license_file_url;
    }

    public void setLicense_file_url(String license_file_url) {
        this.license_file_url = license_file_url;
    }

    public String getPolicyholder() {
        return policyholder;
    }

    public void setPolicyholder(String policyholder) {
        this.policyholder = policyholder;
    }

    public String getBeneficiary() {
        return beneficiary;
    }

    public void setBeneficiary(String beneficiary) {
        this.beneficiary = beneficiary;
    }

    public String getOperator_mobile() {
        return operator_mobile;
    }

    public void setOperator_mobile(String operator_mobile) {
        this.operator_mobile = operator_mobile;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public List<ShopsBean> getShops() {
        return shops;
    }

    /**
     * Stores the caller's list itself, so changes made to that list before requestBuildOrder
     * serializes the model are included in the body.
     */
    public void setShops(List<ShopsBean> shops) {
        this.shops = shops;
    }

    public int getVat_invoice_type() {
        return vat_invoice_type;
    }

    public void setVat_invoice_type(int vat_invoice_type) {
        this.vat_invoice_type = vat_invoice_type;
    }

    public String getTax_name() {
        return tax_name;
    }

    public void setTax_name(String tax_name) {
        this.tax_name = tax_name;
    }

    public String getTax_no() {
        return tax_no;
    }

    public void setTax_no(String tax_no) {
        this.tax_no = tax_no;
    }

    public String getTax_address() {
        return tax_address;
    }

    public void setTax_address(String tax_address) {
        this.tax_address = tax_address;
    }

    public String getTax_mobile() {
        return tax_mobile;
    }

    public void setTax_mobile(String tax_mobile) {
        this.tax_mobile = tax_mobile;
    }

    public String getTax_bank() {
        return tax_bank;
    }

    public void setTax_bank(String tax_bank) {
        this.tax_bank = tax_bank;
    }

    public String getTax_bank_no() {
        return tax_bank_no;
    }

    public void setTax_bank_no(String tax_bank_no) {
        this.tax_bank_no = tax_bank_no;
    }

    public boolean isVat_invoice_open() {
        return vat_invoice_open;
    }

    public void setVat_invoice_open(boolean vat_invoice_open) {
        this.vat_invoice_open = vat_invoice_open;
    }

    public int getVat_invoice_title() {
        return vat_invoice_title;
    }

    public void setVat_invoice_title(int vat_invoice_title) {
        this.vat_invoice_title = vat_invoice_title;
    }

    public String getSend_name() {
        return send_name;
    }

    public void setSend_name(String send_name) {
        this.send_name = send_name;
    }

    public String getSend_moblie() {
        return send_moblie;
    }

    public void setSend_moblie(String send_moblie) {
        this.send_moblie = send_moblie;
    }

    public String getIndividual_title_name() {
        return individual_title_name;
    }

    public void setIndividual_title_name(String individual_title_name) {
        this.individual_title_name = individual_title_name;
    }

    public String getSend_province() {
        return send_province;
    }

    public void setSend_province(String send_province) {
        this.send_province = send_province;
    }

    public String getSend_city() {
        return send_city;
    }

    public void setSend_city(String send_city) {
        this.send_city = send_city;
    }

    public String getSend_district() {
        return send_district;
    }

    public void setSend_district(String send_district) {
        this.send_district = send_district;
    }

    public String getSend_street() {
        return send_street;
    }

    public void setSend_street(String send_street) {
        this.send_street = send_street;
    }
}
