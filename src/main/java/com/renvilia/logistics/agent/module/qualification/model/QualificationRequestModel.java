/*
 * Request body for saving a qualification. Gson serializes it, so the field names id and
 * vat_file_url become the JSON keys.
 */
package com.renvilia.logistics.agent.module.qualification.model;

public class QualificationRequestModel {
    private int id;
    private String vat_file_url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVat_file_url() {
        return vat_file_url;
    }

    public void setVat_file_url(String vat_file_url) {
        this.vat_file_url = vat_file_url;
    }
}
