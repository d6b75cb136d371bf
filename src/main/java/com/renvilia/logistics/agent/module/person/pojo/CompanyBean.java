/*
 * Gson target for the company list: err_code and err_msg report the call, and rows holds the
 * companies. Each company carries its name, address parts, licence data and tax details, all as
 * strings.
 */
package com.renvilia.logistics.agent.module.person.pojo;

import java.util.List;

/** Reply of GET /v1/cmn/company/list. */
public class CompanyBean {
    private int err_code;
    private String err_msg;
    private List<Company> rows;

    public int getErr_code() { return err_code; }
    public String getErr_msg() { return err_msg; }
    public List<Company> getRows() { return rows; }

    public static class Company {
        private String name;
        /**
         * The address is kept split into four strings, from province down to the street-level
         * address.
         */
        private String province;
        private String city;
        private String district;
        private String address;
        private String license_no;
        private String license_file_url;
        /**
         * The tax_ fields and license_no stay strings, so leading zeros in these numbers survive.
         */
        private String tax_mobile;
        private String tax_bank;
        private String tax_bank_no;

        public String getName() { return name; }
        public String getProvince() { return province; }
        public String getCity() { return city; }
        public String getDistrict() { return district; }
        public String getAddress() { return address; }
        public String getLicense_no() { return license_no; }
        public String getLicense_file_url() { return license_file_url; }
        public String getTax_mobile() { return tax_mobile; }
        public String getTax_bank() { return tax_bank; }
        public String getTax_bank_no() { return tax_bank_no; }
    }
}
