/*
 * Three nested levels mirror the reply's data.all object, and every level implements Serializable
 * so the whole tree can be stored or passed as one object.
 */
package com.renvilia.logistics.agent.module.mine.model;

import java.io.Serializable;

/** Reply of GET /v1/cmn/biz/statistics/all, in cents; kept under SP "premium". */
public class MinePremiumModel implements Serializable {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean implements Serializable {
        private AllBean all;

        public AllBean getAll() { return all; }

        public static class AllBean implements Serializable {
            /**
             * Amounts are int cents, so 12345 means 123.45.
             */
            private int total;
            private int month;
            private int yesterday;

            public int getTotal() { return total; }
            public int getMonth() { return month; }
            public int getYesterday() { return yesterday; }
        }
    }
}
