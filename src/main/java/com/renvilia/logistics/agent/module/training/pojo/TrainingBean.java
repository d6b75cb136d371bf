/*
 * Holds one page of training results from a server reply: an error code, the total count across
 * all pages and the rows of this page. SearchPresenter and ShowingPresenter compare that total
 * with the number of items shown to decide whether more pages remain.
 */
package com.renvilia.logistics.agent.module.training.pojo;

import java.util.List;

public class TrainingBean {

    private int err_code;
    /**
     * Count of all matching items across pages, not the size of rows; load-more stops once the
     * shown item count reaches it.
     */
    private int total;
    private List<Training> rows;

    public int getErr_code() {
        return err_code;
    }

    public void setErr_code(int err_code) {
        this.err_code = err_code;
    }

    public List<Training> getRows() {
        return rows;
    }

    public void setRows(List<Training> rows) {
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
        return "TrainingBean{" +
                "err_code=" + err_code +
                ", rows=" + rows +
                ", total=" + total +
                '}';
    }
}
