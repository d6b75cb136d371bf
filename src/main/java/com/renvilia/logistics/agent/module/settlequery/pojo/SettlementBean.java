/*
 * Carries the result handed to the balance list callback: an error code, a list of settlement rows
 * and a total. The presenter passes only the rows on to the list screen.
 */
package com.renvilia.logistics.agent.module.settlequery.pojo;

import java.util.List;

public class SettlementBean {

    private int err_code;
    /**
     * May be null. BalanceActivity.setListView ignores a null list and keeps the rows it already
     * shows.
     */
    private List<Settlement> rows;
    private int total;

    public int getErr_code() {
        return err_code;
    }

    public void setErr_code(int err_code) {
        this.err_code = err_code;
    }

    public List<Settlement> getRows() {
        return rows;
    }

    public void setRows(List<Settlement> rows) {
        this.rows = rows;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public String toString() {
        return "SettlementBean{" +
                "err_code=" + err_code +
                ", rows=" + rows +
                ", total=" + total +
                '}';
    }
}
