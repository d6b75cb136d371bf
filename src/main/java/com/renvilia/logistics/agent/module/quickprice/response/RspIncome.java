/*
 * Carries the income response: an error code, where 0 means success, and a list of brackets. Each
 * BusinessIncomesBean holds raw MinPrice and MaxPrice amounts. The model divides them by 10000 and
 * builds an IncomeEntity label from each pair.
 */
package com.renvilia.logistics.agent.module.quickprice.response;

import java.util.List;

public class RspIncome {

    private int err_code;
    private List<BusinessIncomesBean> businessIncomes;

    public int getErr_code() {
        return err_code;
    }

    public void setErr_code(int err_code) {
        this.err_code = err_code;
    }

    public List<BusinessIncomesBean> getBusinessIncomes() {
        return businessIncomes;
    }

    public void setBusinessIncomes(List<BusinessIncomesBean> businessIncomes) {
        this.businessIncomes = businessIncomes;
    }

    public static class BusinessIncomesBean {

        /**
         * These are raw amounts. In the label the model builds, a bracket covers values above
         * MinPrice up to and including MaxPrice.
         */
        private long MinPrice;
        private long MaxPrice;

        public long getMinPrice() {
            return MinPrice;
        }

        public void setMinPrice(long MinPrice) {
            this.MinPrice = MinPrice;
        }

        public long getMaxPrice() {
            return MaxPrice;
        }

        public void setMaxPrice(long MaxPrice) {
            this.MaxPrice = MaxPrice;
        }
    }
}
