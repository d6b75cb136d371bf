/*
 * Read-only model of the company info reply: an error code and message plus a nested data object
 * with the company's name, license number, address, tax phone, bank and bank account number, each
 * exposed only through a getter.
 */
package com.renvilia.logistics.agent.module.singleinvoice.model;

/** Reply of GET /v1/cmn/company/info. */
public class CompanyInfo {
    private int err_code;
    private String err_msg;
    /**
     * Stays null unless the parsed reply fills it in, so read err_code before relying on it.
     */
    private DataBean data;

    public int getErr_code() { return err_code; }
    public String getErr_msg() { return err_msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String name;
        private String license_no;
        private String address;
        private String tax_mobile;
        private String tax_bank;
        private String tax_bank_no;

        public String getName() { return name; }
        public String getLicense_no() { return license_no; }
        public String getAddress() { return address; }
        public String getTax_mobile() { return tax_mobile; }
        public String getTax_bank() { return tax_bank; }
        public String getTax_bank_no() { return tax_bank_no; }
    }
}
