/*
 * Carries the compensation-limit response: an error code, where 0 means success, and the raw
 * single coverage amounts that the model divides by 10000 for display.
 */
package com.renvilia.logistics.agent.module.quickprice.response;

import java.util.List;

public class RspCompensateLimit {

    private int err_code;
    private List<Long> singleCoverages;

    public int getErr_code() {
        return err_code;
    }

    public void setErr_code(int err_code) {
        this.err_code = err_code;
    }

    public List<Long> getSingleCoverages() {
        return singleCoverages;
    }

    public void setSingleCoverages(List<Long> singleCoverages) {
        this.singleCoverages = singleCoverages;
    }
}
