/*
 * Carries the details of one employee insurance purchase: the customer id, beneficiary, a
 * province/city/district/address location, product name, insured employees, an effective date, a
 * license file URL and a total price. After these come the same VAT invoice and mailing fields
 * that OrderBean.Order has. Each setter stores its argument and each getter returns it unchanged,
 * so the object does no validation and makes no copies. toString reports only the fields up to
 * price; the invoice and mailing fields never appear in it.
 */
package com.renvilia.logistics.agent.module.person.pojo;

import java.util.List;

public class PersonInsurance {

    /**
     * Primitive int, so an unset id reads as 0 rather than null.
     */
    private int customer_id;

    private String beneficiary;
    private String province;
    private String city;
    private String district;
    private String address;
    private String product_name; //产品名称
    /**
     * The list reference is kept as given; toString prints it through the list's own toString,
     * which in turn uses each Employee's toString.
     */
    private List<Employee> employee_list;
    /**
     * A long whose unit this class does not fix; it defaults to 0 when unset.
     */
    private long effect_date;
    private String license_file_url;
    /**
     * Stored as an int, matching the int price of OrderBean.Order; 0 when unset.
     */
    private int price; //总费用

    /**
     * Primitive, so 0 when never set; this class does not fix the meaning of each value.
     */
    private int vat_invoice_type; //发票类型
    private String tax_name;
    private String tax_no;
    private String tax_address;
    private String tax_mobile;
    private String tax_bank;
    private String tax_bank_no;
    /**
     * false when never set, and read through isVat_invoice_open, the boolean getter form.
     */
    private boolean vat_invoice_open;
    /**
     * An int code like vat_invoice_type; individual_title_name is a separate string field beside
     * it.
     */
    private int vat_invoice_title; //发票抬头
    private String individual_title_name;

    private String send_name;
    /**
     * Spelled send_moblie here as in OrderBean.Order, so the two classes keep matching accessor
     * names.
     */
    private String send_moblie;
    private String send_address;

    public int getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(int customer_id) {
        this.customer_id = customer_id;
    }

    public String getBeneficiary() {
        return beneficiary;
    }

    public void setBeneficiary(String beneficiary) {
        this.beneficiary = beneficiary;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public List<Employee> getEmployee_list() {
        return employee_list;
    }

    public void setEmployee_list(List<Employee> employee_list) {
        this.employee_list = employee_list;
    }

    public long getEffect_date() {
        return effect_date;
    }

    public void setEffect_date(long effect_date) {
        this.effect_date = effect_date;
    }

    public String getLicense_file_url() {
        return license_file_url;
    }

    public void setLicense_file_url(String license_file_url) {
        this.license_file_url = license_file_url;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    /**
     * Builds the text by plain concatenation, so null strings print as 'null' inside the quotes.
     * The invoice, tax and send fields are left out, so two objects that differ only there print
     * the same.
     */
    @Override
    public String toString() {
        return "PersonInsurance{" +
                "customer_id=" + customer_id +
                ", beneficiary='" + beneficiary + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", district='" + district + '\'' +
                ", address='" + address + '\'' +
                ", product_name='" + product_name + '\'' +
                ", employee_list=" + employee_list +
                ", effect_date=" + effect_date +
                ", license_file_url='" + license_file_url + '\'' +
                ", price=" + price +
                '}';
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

    public String getSend_address() {
        return send_address;
    }

    public void setSend_address(String send_address) {
        this.send_address = send_address;
    }

    public String getIndividual_title_name() {
        return individual_title_name;
    }

    public void setIndividual_title_name(String individual_title_name) {
        this.individual_title_name = individual_title_name;
    }

}
