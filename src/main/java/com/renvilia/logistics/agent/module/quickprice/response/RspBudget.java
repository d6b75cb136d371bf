/*
 * Holds the budget list reply: an error code and the prices as Long values, which stay null if the
 * reply has none.
 */
package com.renvilia.logistics.agent.module.quickprice.response;

import java.util.List;

/** Reply of GET /v1/cmn/annual/insurance/budget/list. */
public class RspBudget {
    private int err_code;
    private List<Long> prices;

    public int getErr_code() { return err_code; }
    public List<Long> getPrices() { return prices; }
}
