/*
 * Collects everything one insurance request submits: who insures and who benefits, a price, a list
 * of insured trucks, and optional VAT invoice and delivery details. It is a plain mutable bean
 * whose fields read 0, false or null until a setter runs, and nothing checks values or keeps
 * fields consistent with each other. The insurance presenter's saveAccidentInfo takes it as its
 * single argument, and each truck is a HynbTruckBean entry in hynb_truck.
 */
package com.renvilia.logistics.agent.module.hynb.model;

import java.util.List;

public class HynbRequestModel {

    /**
     * id and customer_id are plain ints that read 0 when unset, so an unset one cannot be told
     * apart from an explicit 0.
     */
    private int id;
    private int customer_id;
    /**
     * price_id is kept as an int, while the insure presenter's getPriceProject takes a project id
     * as a String.
     */
    private int price_id;
    private String policyholder;
    private String beneficiary;
    /**
     * license_file_url holds a single URL string, unlike the per-truck photo URLs.
     */
    private String license_file_url;
    private String alias;
    /**
     * The request-level price is set on its own; no code here sums the trucks' prices into it.
     */
    private int price;
    /**
     * Null until setHynb_truck is called; an empty list and null are both possible and are stored
     * as given.
     */
    private List<HynbTruckBean> hynb_truck;

    /**
     * The invoice fields below do not depend on vat_invoice_open: setting it to false does not
     * clear them, and they keep any earlier values.
     */
    private int vat_invoice_type;
    /**
     * Tax identity fields are free-form strings with no format or length check.
     */
    private String tax_name;
    private String tax_no;
    private String tax_address;
    private String tax_mobile;
    private String tax_bank;
    private String tax_bank_no;
    private boolean vat_invoice_open;
    /**
     * vat_invoice_title and vat_invoice_type are bare int codes whose meanings are not defined
     * here.
     */
    private int vat_invoice_title;
    /**
     * Recipient name, phone and address are stored as plain strings.
     */
    private String send_name;
    private String send_moblie;
    private String send_address;
    /**
     * individual_title_name is a separate string from tax_name, and the class does not choose
     * between them based on vat_invoice_title.
     */
    private String individual_title_name;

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

    public int getPrice_id() {
        return price_id;
    }

    public void setPrice_id(int price_id) {
        this.price_id = price_id;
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

    public String getLicense_file_url() {
        return license_file_url;
    }

    public void setLicense_file_url(String license_file_url) {
        this.license_file_url = license_file_url;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public List<HynbTruckBean> getHynb_truck() {
        return hynb_truck;
    }

    /**
     * Stores the caller's list reference, not a copy, so later changes to that list show through
     * getHynb_truck.
     */
    public void setHynb_truck(List<HynbTruckBean> hynb_truck) {
        this.hynb_truck = hynb_truck;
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

    /**
     * One insured truck within the request. It repeats ContentModel's vehicle, amount and photo
     * fields without its id and order_id, and adds a flag for whether the beneficiary appears on
     * the license plus a list of lease or attachment strings.
     */
    public static class HynbTruckBean {

        private int truck_type;
        private String plate_no;
        private String plate_extra_no;
        /**
         * coverage and price are whole int values per truck, and unset ones read as 0.
         */
        private int coverage;// 货值
        private int price;// 保险费
        private String driving_license_original_url;// 行驶证正本照片
        private String driving_license_copy_url;// 行驶证副本照片
        private String transport_certificate_url;// 道路运输证照片

        /**
         * Reads false when never set.
         */
        private boolean driving_license_with_beneficiary;// 行驶证上是否有被保人
        /**
         * Null until set; the list reference is stored and returned as given.
         */
        private List<String> lease_contract_or_attachment_instructions;// 租赁合同或附件说明


        public int getTruck_type() {
            return truck_type;
        }

        public void setTruck_type(int truck_type) {
            this.truck_type = truck_type;
        }

        public String getPlate_no() {
            return plate_no;
        }

        public void setPlate_no(String plate_no) {
            this.plate_no = plate_no;
        }

        public String getPlate_extra_no() {
            return plate_extra_no;
        }

        public void setPlate_extra_no(String plate_extra_no) {
            this.plate_extra_no = plate_extra_no;
        }

        public int getCoverage() {
            return coverage;
        }

        public void setCoverage(int coverage) {
            this.coverage = coverage;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getDriving_license_original_url() {
            return driving_license_original_url;
        }

        public void setDriving_license_original_url(String driving_license_original_url) {
            this.driving_license_original_url = driving_license_original_url;
        }

        public String getDriving_license_copy_url() {
            return driving_license_copy_url;
        }

        public void setDriving_license_copy_url(String driving_license_copy_url) {
            this.driving_license_copy_url = driving_license_copy_url;
        }

        public String getTransport_certificate_url() {
            return transport_certificate_url;
        }

        public void setTransport_certificate_url(String transport_certificate_url) {
            this.transport_certificate_url = transport_certificate_url;
        }

        public boolean isDriving_license_with_beneficiary() {
            return driving_license_with_beneficiary;
        }

        public void setDriving_license_with_beneficiary(boolean driving_license_with_beneficiary) {
            this.driving_license_with_beneficiary = driving_license_with_beneficiary;
        }

        public List<String> getLease_contract_or_attachment_instructions() {
            return lease_contract_or_attachment_instructions;
        }

        /**
         * Keeps the passed list itself, so edits the caller makes after this call are visible
         * here.
         */
        public void setLease_contract_or_attachment_instructions(List<String> lease_contract_or_attachment_instructions) {
            this.lease_contract_or_attachment_instructions = lease_contract_or_attachment_instructions;
        }
    }
}
