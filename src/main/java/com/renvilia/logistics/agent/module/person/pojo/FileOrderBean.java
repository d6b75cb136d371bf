/*
 * Write-only upload body that links files to an order: one VAT file URL plus a list of policy
 * files, each with a URL and a name.
 */
package com.renvilia.logistics.agent.module.person.pojo;

import java.util.List;

/** Body of POST /v1/ygb/order/uploadfiles. */
public class FileOrderBean {
    private int order_id;
    private String vat_file_url;
    private List<FileOrder> policy_file;

    public void setOrder_id(int order_id) { this.order_id = order_id; }
    public void setVat_file_url(String vat_file_url) { this.vat_file_url = vat_file_url; }
    public void setPolicy_file(List<FileOrder> policy_file) { this.policy_file = policy_file; }

    public static class FileOrder {
        private String url;
        /**
         * fileName is camelCase, unlike the other keys, and is sent under that exact name.
         */
        private String fileName;

        public void setUrl(String url) { this.url = url; }
        public void setFileName(String fileName) { this.fileName = fileName; }
    }
}
