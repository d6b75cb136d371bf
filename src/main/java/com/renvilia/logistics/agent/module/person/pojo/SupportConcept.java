/*
 * Gson target for the price list: each Price entry links an employee type code to a name and an
 * int price.
 */
package com.renvilia.logistics.agent.module.person.pojo;

import java.util.List;

/** Reply of GET /v1/ygb/product/pricelist. */
public class SupportConcept {
    private int err_code;
    private String err_msg;
    private List<Price> ygb_price;

    public int getErr_code() { return err_code; }
    public String getErr_msg() { return err_msg; }
    public List<Price> getYgb_price() { return ygb_price; }

    public static class Price {
        private String name;
        private int employee_type;
        /**
         * Entries arrive in the server's order, and nothing here sorts them or removes duplicates
         * by type.
         */
        private int price;

        public String getName() { return name; }
        public int getEmployee_type() { return employee_type; }
        public int getPrice() { return price; }
    }
}
