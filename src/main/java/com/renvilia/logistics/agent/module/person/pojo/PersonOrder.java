/*
 * Gson target for the save call: err_code and err_msg report the result, and data.id holds the
 * saved order's id.
 */
package com.renvilia.logistics.agent.module.person.pojo;

/** Reply of POST /v1/ygb/order/channel/save. */
public class PersonOrder {
    private int err_code;
    private String err_msg;
    private DataBean data;

    public int getErr_code() { return err_code; }
    public String getErr_msg() { return err_msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private int id;

        public int getId() { return id; }
    }
}
