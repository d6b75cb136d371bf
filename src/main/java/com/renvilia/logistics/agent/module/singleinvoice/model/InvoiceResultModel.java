/*
 * Read-only result of an invoice channel request, holding an error code, a message and the numeric
 * id, with getters and no setters.
 */
package com.renvilia.logistics.agent.module.singleinvoice.model;

/** Reply of POST /v1/cmn/invoice/common/channel/request. */
public class InvoiceResultModel {
    private int err_code;
    private String err_msg;
    private int id;

    public int getErr_code() { return err_code; }
    public String getErr_msg() { return err_msg; }
    public int getId() { return id; }
}
