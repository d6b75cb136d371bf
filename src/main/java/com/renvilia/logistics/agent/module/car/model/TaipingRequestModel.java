/*
 * Write-only request body built through setters. When written with Gson's default settings, an
 * unset redirect_url is left out of the JSON, while unset ints go as 0.
 */
package com.renvilia.logistics.agent.module.car.model;

/** Body of POST /v1/zcb/deposit/new. */
public class TaipingRequestModel {
    private int type;
    private int amount;
    private int order_id;
    private String redirect_url;

    public void setType(int type) { this.type = type; }
    public void setAmount(int amount) { this.amount = amount; }
    public void setOrder_id(int order_id) { this.order_id = order_id; }
    public void setRedirect_url(String redirect_url) { this.redirect_url = redirect_url; }
}
