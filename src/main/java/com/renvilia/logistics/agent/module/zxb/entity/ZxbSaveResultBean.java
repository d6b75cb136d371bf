/*
 * One model shared by the trial save reply and the order info reply: an error code, a message and
 * a data object with the order id, the two parties, two plate strings, start and end province and
 * city, coverage, price and a cargo file list.
 */
package com.renvilia.logistics.agent.module.zxb.entity;

import java.util.List;

/** Reply of POST /v1/zxb/order/try/save and GET /v1/zxb/order/info. */
public class ZxbSaveResultBean {
    private int err_code;
    private String err_msg;
    private DataBean data;

    public int getErr_code() { return err_code; }
    public String getErr_msg() { return err_msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private int id;
        private String policyholder;
        private String beneficiary;
        private String plate_no;
        private String plate_extra_no;
        private String start_province;
        private String start_city;
        private String end_province;
        private String end_city;
        /**
         * Coverage and price are ints and read 0 when the reply leaves them out.
         */
        private int coverage;
        private int price;
        /**
         * Null when the reply sends no cargo list.
         */
        private List<CargosBean> cargos;

        public int getId() { return id; }
        public String getPolicyholder() { return policyholder; }
        public String getBeneficiary() { return beneficiary; }
        public String getPlate_no() { return plate_no; }
        public String getPlate_extra_no() { return plate_extra_no; }
        public String getStart_province() { return start_province; }
        public String getStart_city() { return start_city; }
        public String getEnd_province() { return end_province; }
        public String getEnd_city() { return end_city; }
        public int getCoverage() { return coverage; }
        public int getPrice() { return price; }
        public List<CargosBean> getCargos() { return cargos; }

        /**
         * Each cargo entry carries only a file URL.
         */
        public static class CargosBean {
            private String file_url;

            public String getFile_url() { return file_url; }
        }
    }
}
