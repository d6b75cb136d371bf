/*
 * A write-only upload body that names the order and carries its form file URLs and the VAT file
 * URL. It has setters only, so it is filled and then sent.
 */
package com.renvilia.logistics.agent.module.shop.presenter;

import java.util.List;

/** Body of POST /v1/spb/order/uploadfiles and /v1/hynb/order/uploadfiles. */
public class SpbFileOrderBean {
    private int order_id;
    private List<String> form_urls;
    private String vat_file_url;

    public void setOrder_id(int order_id) { this.order_id = order_id; }
    public void setForm_urls(List<String> form_urls) { this.form_urls = form_urls; }
    public void setVat_file_url(String vat_file_url) { this.vat_file_url = vat_file_url; }
}
