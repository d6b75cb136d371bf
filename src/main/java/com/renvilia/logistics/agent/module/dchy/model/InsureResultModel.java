/*
 * Maps the cargo order reply: an error code and message plus one order's data. The data holds the
 * parties, cargo, route, plates, tracking number, int type and status codes, coverage, price, rate
 * and cargo photo URLs. The outer reply is not Serializable, so only DataBean can be passed as an
 * extra. Fields are filled by key name and have no setters.
 */
package com.renvilia.logistics.agent.module.dchy.model;

import java.io.Serializable;
import java.util.List;

/** Reply of the cargo order save and GET /v1/dchyb/order/info. */
public class InsureResultModel {
    private int err_code;
    private String err_msg;
    private DataBean data;

    public int getErr_code() { return err_code; }
    public String getErr_msg() { return err_msg; }
    public DataBean getData() { return data; }

    /** Passed to the confirm screen as a Serializable extra. */
    public static class DataBean implements Serializable {
        private int id;
        private String policy_no;
        private String policyholder;
        private String beneficiary;
        private String cargo_name;
        private String quantity;
        private String start_province;
        private String start_city;
        private String end_province;
        private String end_city;
        private String plate_no;
        private String plate_extra_no;
        private String track_no;
        private int type;
        /**
         * type and status are bare ints whose values this class does not interpret; a missing key
         * reads as 0.
         */
        private int status;
        private int coverage;
        private int price;
        /**
         * min_premium is a string here but an int in ProductPriceModel rows, so one cannot be
         * assigned to the other without conversion.
         */
        private String min_premium;
        private int rate;
        /**
         * A list of URL strings, matching cargo_file_urls in the save body.
         */
        private List<String> cargo_file_urls;

        public int getId() { return id; }
        public String getPolicy_no() { return policy_no; }
        public String getPolicyholder() { return policyholder; }
        public String getBeneficiary() { return beneficiary; }
        public String getCargo_name() { return cargo_name; }
        public String getQuantity() { return quantity; }
        public String getStart_province() { return start_province; }
        public String getStart_city() { return start_city; }
        public String getEnd_province() { return end_province; }
        public String getEnd_city() { return end_city; }
        public String getPlate_no() { return plate_no; }
        public String getPlate_extra_no() { return plate_extra_no; }
        public String getTrack_no() { return track_no; }
        public int getType() { return type; }
        public int getStatus() { return status; }
        public int getCoverage() { return coverage; }
        public int getPrice() { return price; }
        public String getMin_premium() { return min_premium; }
        public int getRate() { return rate; }
        public List<String> getCargo_file_urls() { return cargo_file_urls; }
    }
}
