/*
 * Gson target for the order list: only rows is mapped, and each row is one order flow entry.
 */
package com.renvilia.logistics.agent.module.order.pojo;

import java.util.List;

/** Reply of GET /v1/cmn/biz/channel/orderflow/list.v2. */
public class Order {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() { return rows; }

    public static class RowsBean {
        /**
         * id and order_id are separate server keys of the row, so keep them apart when building
         * follow-up requests.
         */
        private int id;
        private int order_id;
        private String product_name;
        /**
         * Status comes both as a code and as ready-made text, so the display need not map codes
         * itself.
         */
        private int order_status;
        private String order_status_text;
        private String seq_no;
        private String beneficiary;
        private String created_at;
        private int price;
        private int vat_invoice_type;

        public int getId() { return id; }
        public int getOrder_id() { return order_id; }
        public String getProduct_name() { return product_name; }
        public int getOrder_status() { return order_status; }
        public String getOrder_status_text() { return order_status_text; }
        public String getSeq_no() { return seq_no; }
        public String getBeneficiary() { return beneficiary; }
        public String getCreated_at() { return created_at; }
        public int getPrice() { return price; }
        public int getVat_invoice_type() { return vat_invoice_type; }
    }
}
