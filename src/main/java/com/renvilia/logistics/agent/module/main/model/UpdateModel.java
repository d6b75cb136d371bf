/*
 * Holds the upgrade-check reply: an error code and data naming the target version, the tip text,
 * the download URL and whether the upgrade is forced.
 */
package com.renvilia.logistics.agent.module.main.model;

/** Reply of GET /v1/cmn/app/upgrade/check. */
public class UpdateModel {
    private int err_code;
    private DataBean data;

    public int getErr_code() { return err_code; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String target_version;
        private String upgrade_tip;
        /**
         * Read through isForce_upgrade; if the key is missing from the reply it stays false.
         */
        private boolean force_upgrade;
        private String upgrade_url;

        public String getTarget_version() { return target_version; }
        public String getUpgrade_tip() { return upgrade_tip; }
        public boolean isForce_upgrade() { return force_upgrade; }
        public String getUpgrade_url() { return upgrade_url; }
    }
}
