/*
 * Models the address list reply as a bare rows list with no error code or message; each row holds
 * the recipient, mobile, region parts, street and a primary flag.
 */
package com.renvilia.logistics.agent.module.address.model;

import java.util.List;

/** Reply of GET /v1/cmn/useraddress/list. */
public class SetAddressModel {
    private List<RowsBean> rows;

    /**
     * Null when the reply has no rows key, not an empty list.
     */
    public List<RowsBean> getRows() { return rows; }

    /** One delivery address; the address list adapter shows these fields. */
    public static class RowsBean {
        private int id;
        private String recipients;
        private String mobile;
        private String province;
        private String city;
        private String district;
        private String street;
        /**
         * Read through isIs_primary; a reply without this key leaves it false.
         */
        private boolean is_primary;

        public int getId() { return id; }
        public String getRecipients() { return recipients; }
        public String getMobile() { return mobile; }
        public String getProvince() { return province; }
        public String getCity() { return city; }
        public String getDistrict() { return district; }
        public String getStreet() { return street; }
        public boolean isIs_primary() { return is_primary; }
    }
}
