/*
 * Maps the truck order reply: an error code and message plus one order's data. The data covers
 * policy numbers and parties, main and extra plate numbers, start and end regions, distance,
 * coverage and price as ints, the validity dates as text, and cargo photos as CargosBean entries.
 * Fields have only getters and are filled by key name, so renaming one changes the key it reads.
 */
package com.renvilia.logistics.agent.module.car.model;

import com.renvilia.logistics.agent.module.dchy.model.CargosBean;
import java.util.List;

/** Reply of the truck order save and GET /v1/zcb/order/info. */
public class CarResultModel {
    private int err_code;
    private String err_msg;
    private DataBean data;

    public int getErr_code() { return err_code; }
    public String getErr_msg() { return err_msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private int id;
        private String policy_no;
        private String policyholder;
        private String beneficiary;
        private String plate_no;
        private String plate_extra_no;
        private String start_province;
        private String start_city;
        private String end_province;
        private String end_city;
        /**
         * distance is a string here, while coverage and price are ints; a missing int key reads as
         * 0, not null.
         */
        private String distance;
        private int coverage;
        private int price;
        private String effected_at;
        private String expired_at;
        /**
         * Each entry carries its own file_url; the list is null when the reply omits cargos.
         */
        private List<CargosBean> cargos;

        public int getId() { return id; }
        public String getPolicy_no() { return policy_no; }
        public String getPolicyholder() { return policyholder; }
        public String getBeneficiary() { return beneficiary; }
        public String getPlate_no() { return plate_no; }
        public String getPlate_extra_no() { return plate_extra_no; }
        public String getStart_province() { return start_province; }
        public String getStart_city() { return start_city; }
        public String getEnd_province() { return end_province; }
        public String getEnd_city() { return end_city; }
        public String getDistance() { return distance; }
        public int getCoverage() { return coverage; }
        public int getPrice() { return price; }
        public String getEffected_at() { return effected_at; }
        public String getExpired_at() { return expired_at; }
        public List<CargosBean> getCargos() { return cargos; }
    }
}
