/*
 * Plain holder for a saved vehicle record: plate and extra plate, customer, beneficiary, coverage,
 * origin and destination, and a cargo list, each with a getter and setter that return or replace
 * the field directly.
 */
package com.renvilia.logistics.agent.module.dchy.model;

import java.util.List;

/**
 * If Gson writes this object with default settings, the snake_case field names become the JSON
 * keys, so renaming a field changes what is sent.
 */
public class SaveCarModel {

    /**
     * The int fields default to 0 when never set.
     */
    private int id;
    private String plate_extra_no;
    private int customer_id;
    private String beneficiary;
    private String plate_no;
    /**
     * Coverage is an int here while InsureInfoModel keeps it as text, so values copied between the
     * two need conversion.
     */
    private int coverage;
    private String start_province;
    private String start_city;
    private String end_province;
    private String end_city;
    /**
     * The caller's list reference is stored as is and stays null until setCargos runs.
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
}
