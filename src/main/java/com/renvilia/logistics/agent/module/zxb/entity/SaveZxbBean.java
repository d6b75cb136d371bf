/*
 * Holds the insurance form values sent when saving an order: the presenter receives it filled in,
 * and the model serializes it with Gson as the JSON body of the save request. Gson uses field
 * names as keys by default, so these snake_case fields become the JSON keys, and renaming a field
 * changes what the server receives.
 */
package com.renvilia.logistics.agent.module.zxb.entity;

import com.renvilia.logistics.agent.module.dchy.model.CargosBean;

import java.util.List;

public class SaveZxbBean {

    /**
     * Left at 0 unless set; Gson still writes numeric zeros, while null String fields are left out
     * of the JSON by default.
     */
    private int id;
    private int customer_id;
    private String beneficiary;
    private String plate_no;
    private String plate_extra_no;
    /**
     * Sent as a plain number, the same int type the route price request takes as its coverage
     * parameter.
     */
    private int coverage;
    private String start_province;
    private String start_city;
    private String end_province;
    private String end_city;
    /**
     * Serialized as a JSON array of CargosBean objects; a null list is omitted from the body.
     */
    private List<CargosBean> cargos;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPlate_extra_no() {
        return plate_extra_no;
    }

    public void setPlate_extra_no(String plate_extra_no) {
        this.plate_extra_no = plate_extra_no;
    }

    public int getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(int customer_id) {
        this.customer_id = customer_id;
    }

    public String getBeneficiary() {
        return beneficiary;
    }

    public void setBeneficiary(String beneficiary) {
        this.beneficiary = beneficiary;
    }

    public String getPlate_no() {
        return plate_no;
    }

    public void setPlate_no(String plate_no) {
        this.plate_no = plate_no;
    }

    public int getCoverage() {
        return coverage;
    }

    public void setCoverage(int coverage) {
        this.coverage = coverage;
    }

    public String getStart_province() {
        return start_province;
    }

    public void setStart_province(String start_province) {
        this.start_province = start_province;
    }

    public String getStart_city() {
        return start_city;
    }

    public void setStart_city(String start_city) {
        this.start_city = start_city;
    }

    public String getEnd_province() {
        return end_province;
    }

    public void setEnd_province(String end_province) {
        this.end_province = end_province;
    }

    public String getEnd_city() {
        return end_city;
    }

    public void setEnd_city(String end_city) {
        this.end_city = end_city;
    }

    public List<CargosBean> getCargos() {
        return cargos;
    }

    public void setCargos(List<CargosBean> cargos) {
        this.cargos = cargos;
    }

    @Override
    public String toString() {
        // Lists every field for logging; cargos relies on the list's own toString, and null values
        // print as null.
        return "SaveZxbBean{" +
                "id=" + id +
                ", customer_id=" + customer_id +
                ", beneficiary='" + beneficiary + '\'' +
                ", plate_no='" + plate_no + '\'' +
                ", plate_extra_no='" + plate_extra_no + '\'' +
                ", coverage=" + coverage +
                ", start_province='" + start_province + '\'' +
                ", start_city='" + start_city + '\'' +
                ", end_province='" + end_province + '\'' +
                ", end_city='" + end_city + '\'' +
                ", cargos=" + cargos +
                '}';
    }
}
