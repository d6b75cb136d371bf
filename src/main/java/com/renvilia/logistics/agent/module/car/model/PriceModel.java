/*
 * Carries a quoted price and distance, both as strings unlike the int price of the order replies,
 * with no error code or message.
 */
package com.renvilia.logistics.agent.module.car.model;

/** Reply of GET /v1/zcb/order/price. */
public class PriceModel {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String price;
        private String distance;

        public String getPrice() { return price; }
        public String getDistance() { return distance; }
    }
}
