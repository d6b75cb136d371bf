/*
 * Parsed route price reply whose data object holds the distance as text and the price as an int,
 * with no error code field.
 */
package com.renvilia.logistics.agent.module.zxb.entity;

/** Reply of GET /v1/zxb/route/price. */
public class DistanceAndPriceBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String distance;
        private int price;

        public String getDistance() { return distance; }
        public int getPrice() { return price; }
    }
}
