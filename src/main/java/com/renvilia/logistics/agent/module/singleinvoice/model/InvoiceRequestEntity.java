/*
 * Request body for an invoice application. SingleInvoiceInfoPresenter serializes it with Gson and
 * posts the JSON, so every field name becomes a JSON key, and renaming a field changes what the
 * server receives. With Gson's default settings, string fields left null are left out of the JSON.
 * The int fields are always written, so an int that is never set is sent as 0, for example
 * "type":0, rather than omitted.
 */
package com.renvilia.logistics.agent.module.singleinvoice.model;

public class InvoiceRequestEntity {

    private String invoice_title_name;
    /**
     * This int defaults to 0, so it is sent as 0 when the caller never sets it.
     */
    private int invoice_setting_id;
    private String policyholder;
    private String license_file_url;//发票抬头类型为企业时,企业资质文件路径
    /**
     * With no setType call, the JSON carries "type":0, which matches neither listed value.
     */
    private int type;//1:普通 2:增票
    private int invoice_title_type;//1-个人 2-单位
    /**
     * Like the other int fields, it is sent as 0 when unset.
     */
    private int user_address_id;//配送地址id
    private String tax_no;//增票纳税人识别号
    private String tax_name;//增票注册名称
    private String tax_address;//增票注册地址
    private String tax_mobile;//增票联系电话
    private String tax_bank;//增票开户银行
    private String tax_bank_no;//增票银行账号
    /**
     * The send_* fields form the delivery contact and address block of the request.
     */
    private String send_name;
    /**
     * Gson writes this key exactly as the field is spelled, so the spelling must stay as it is to
     * keep the same JSON key.
     */
    private String send_moblie;
    private String send_province;
    private String send_city;
    private String send_district;
    private String send_street;

    /**
     * These accessors hold no logic; any check on which fields go with type or invoice_title_type
     * has to happen before serialization.
     */
    public String getInvoice_title_name() {
        return invoice_title_name;
    }

    public void setInvoice_title_name(String invoice_title_name) {
        this.invoice_title_name = invoice_title_name;
    }

    public int getInvoice_setting_id() {
        return invoice_setting_id;
    }

    public void setInvoice_setting_id(int invoice_setting_id) {
        this.invoice_setting_id = invoice_setting_id;
    }

    public String getPolicyholder() {
        return policyholder;
    }

    public void setPolicyholder(String policyholder) {
        this.policyholder = policyholder;
    }

    public String getLicense_file_url() {
        return license_file_url;
    }

    public void setLicense_file_url(String license_file_url) {
        this.license_file_url = license_file_url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getInvoice_title_type() {
        return invoice_title_type;
    }

    public void setInvoice_title_type(int invoice_title_type) {
        this.invoice_title_type = invoice_title_type;
    }

    public int getUser_address_id() {
        return user_address_id;
    }

    public void setUser_address_id(int user_address_id) {
        this.user_address_id = user_address_id;
    }

    public String getTax_no() {
        return tax_no;
    }

    public void setTax_no(String tax_no) {
        this.tax_no = tax_no;
    }

    public String getTax_name() {
        return tax_name;
    }

    public void setTax_name(String tax_name) {
        this.tax_name = tax_name;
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
