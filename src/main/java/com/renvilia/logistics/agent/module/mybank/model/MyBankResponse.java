/*
 * Gson target for the bound-card list: only err_code and rows are mapped, and each row describes
 * one card.
 */
package com.renvilia.logistics.agent.module.mybank.model;

import java.io.Serializable;
import java.util.List;

/** Reply of GET /v1/api/cmn/baofu/agreementpay/bindcard/list. */
public class MyBankResponse {
    private int err_code;
    private List<RowsBean> rows;

    public int getErr_code() { return err_code; }
    public List<RowsBean> getRows() { return rows; }

    /** One bound card; passed between the pay screens as a Serializable extra. */
    public static class RowsBean implements Serializable {
        private int id;
        private String name;
        /**
         * The holder's name, ID-card number and mobile are all kept as text, exactly as the server
         * sends them.
         */
        private String id_card;
        private String mobile;
        private String bank_name;
        private String bank_number;
        /**
         * Card type is a numeric code from the server, and nothing here maps it to a name.
         */
        private int bank_card_type;

        public int getId() { return id; }
        public String getName() { return name; }
        public String getId_card() { return id_card; }
        public String getMobile() { return mobile; }
        public String getBank_name() { return bank_name; }
        public String getBank_number() { return bank_number; }
        public int getBank_card_type() { return bank_card_type; }
    }
}
