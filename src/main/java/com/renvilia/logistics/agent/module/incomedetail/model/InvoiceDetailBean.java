/*
 * Maps one invoice's detail reply: int type, title type and amount; tax name and number; the
 * mailing name, mobile and address; and the date range, creation time, deliverer and tracking
 * number, all kept as text.
 */
package com.renvilia.logistics.agent.module.incomedetail.model;

/** Reply of GET /v1/cmn/invoice/common/history/info. */
public class InvoiceDetailBean {
    private int err_code;
    private String err_msg;
    private DataBean data;

    public int getErr_code() { return err_code; }
    public String getErr_msg() { return err_msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * type and invoice_title_type are bare ints that this class does not interpret.
         */
        private int type;
        private int invoice_title_type;
        private int amount;
        private String tax_name;
        private String tax_no;
        private String send_name;
        private String send_mobile;
        private String send_address;
        /**
         * begin_date and end_date stay strings; no parsing or range check happens here.
         */
        private String begin_date;
        private String end_date;
        private String created_at;
        /**
         * deliverer and tracking_no stay null while the reply omits them.
         */
        private String deliverer;
        private String tracking_no;

        public int getType() { return type; }
        public int getInvoice_title_type() { return invoice_title_type; }
        public int getAmount() { return amount; }
        public String getTax_name() { return tax_name; }
        public String getTax_no() { return tax_no; }
        public String getSend_name() { return send_name; }
        public String getSend_mobile() { return send_mobile; }
        public String getSend_address() { return send_address; }
        public String getBegin_date() { return begin_date; }
        public String getEnd_date() { return end_date; }
        public String getCreated_at() { return created_at; }
        public String getDeliverer() { return deliverer; }
        public String getTracking_no() { return tracking_no; }
    }
}
