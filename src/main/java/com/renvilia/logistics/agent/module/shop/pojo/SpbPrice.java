/*
 * Holds the shop insurance price reply: an error code, a message, and a list of price entries.
 */
package com.renvilia.logistics.agent.module.shop.pojo;

import java.util.List;

/** Reply of GET /v1/spb/price. */
public class SpbPrice {
    private int err_code;
    private String err_msg;
    private List<Price> data;

    public int getErr_code() { return err_code; }
    public String getErr_msg() { return err_msg; }
    public List<Price> getData() { return data; }

    /**
     * One entry pairs a name with an integer coverage and an integer price.
     */
    public static class Price {
        private String name;
        private int coverage;
        private int price;

        public String getName() { return name; }
        public int getCoverage() { return coverage; }
        public int getPrice() { return price; }
    }
}
