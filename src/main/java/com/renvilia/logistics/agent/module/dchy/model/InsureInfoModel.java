/*
 * Serializable holder for an insurance order's details: price and customer ids, rate, coverage,
 * cargo list, route, four AddModel lists, the entered names, plates, freight and insured amount,
 * and a total premium. It has no logic: each getter returns its field and each setter replaces it,
 * with no validation, trimming or copying, so a caller gets back exactly what it stored. Because
 * it implements Serializable, every object reachable through its lists must also be serializable
 * for Java serialization of an instance to succeed.
 */
package com.renvilia.logistics.agent.module.dchy.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field changes it and stops instances serialized before the change from
 * deserializing.
 */
public class InsureInfoModel implements Serializable{

    /**
     * The int ids stay 0 until set, so a 0 cannot be told apart from an unset value.
     */
    private int id;
    private String rate;
    private int price_id;
    private int customer_id;
    /**
     * The caller's own list reference is kept, so changes made through it later show up through
     * getCargos; it is null until setCargos runs.
     */
    private List<CargosBean> cargos;
    /**
     * Coverage is text here, but SaveCarModel stores it as an int and getInsurePrice takes an int,
     * so moving it across needs parsing, and parsing empty or non-numeric text throws
     * NumberFormatException.
     */
    private String coverage;
    /**
     * False until set.
     */
    private boolean firstCompensate;
    private String distance;

    /**
     * The four AddModel lists are independent: P and C each have a Start and an End list, none is
     * created here, and all are null until their setters run.
     */
    private List<AddModel> addPListEnd;
    private List<AddModel> addCListEnd;
    private List<AddModel> addPListStart;
    private List<AddModel> addCListStart;

    /**
     * A double, unlike the text amounts, defaulting to 0.0; it cannot hold most decimal fractions
     * exactly (0.1 + 0.2 gives 0.30000000000000004), so rounding for display is left to the
     * reader.
     */
    private double tvTotalInsurance;//总保费
    private String editName;//投保人
    private String editInsuredName;//被保人

    private String editCargoName;//货物描述
    private String editPackageNumber;//包装数量

    private String       editHeadNumber;//车头车牌
    private String editTrailerNumber;//车尾车牌
    /**
     * Freight and insured amount stay as entered text; converting them is the caller's job.
     */
    private String editFreightNumber;//运费

    private String editInsureMoney;//保额
    private String productName;//产品名称

    /**
     * The start and end province and city are separate strings, with no check that a city lies in
     * its province.
     */
    private String tvStartProvince;
    private String tvStartCity;
    private String tvEndProvince;
    private String tvEndCity;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public int getPrice_id() {
        return price_id;
    }

    public void setPrice_id(int price_id) {
        this.price_id = price_id;
    }

    public int getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(int customer_id) {
        this.customer_id = customer_id;
    }

    public List<CargosBean> getCargos() {
        return cargos;
    }

    public void setCargos(List<CargosBean> cargos) {
        this.cargos = cargos;
    }


    public String getCoverage() {
        return coverage;
    }

    public void setCoverage(String coverage) {
        this.coverage = coverage;
    }

    public boolean isFirstCompensate() {
        return firstCompensate;
    }

    public void setFirstCompensate(boolean firstCompensate) {
        this.firstCompensate = firstCompensate;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public List<AddModel> getAddPListEnd() {
        return addPListEnd;
    }

    public void setAddPListEnd(List<AddModel> addPListEnd) {
        this.addPListEnd = addPListEnd;
    }

    public List<AddModel> getAddCListEnd() {
        return addCListEnd;
    }

    public void setAddCListEnd(List<AddModel> addCListEnd) {
        this.addCListEnd = addCListEnd;
    }

    public List<AddModel> getAddPListStart() {
        return addPListStart;
    }

    public void setAddPListStart(List<AddModel> addPListStart) {
        this.addPListStart = addPListStart;
    }

    public List<AddModel> getAddCListStart() {
        return addCListStart;
    }

    public void setAddCListStart(List<AddModel> addCListStart) {
        this.addCListStart = addCListStart;
    }

    public double getTvTotalInsurance() {
        return tvTotalInsurance;
    }

    public void setTvTotalInsurance(double tvTotalInsurance) {
        this.tvTotalInsurance = tvTotalInsurance;
    }

    public String getEditName() {
        return editName;
    }

    public void setEditName(String editName) {
        this.editName = editName;
    }

    public String getEditInsuredName() {
        return editInsuredName;
    }

    public void setEditInsuredName(String editInsuredName) {
        this.editInsuredName = editInsuredName;
    }

    public String getEditCargoName() {
        return editCargoName;
    }

    public void setEditCargoName(String editCargoName) {
        this.editCargoName = editCargoName;
    }

    public String getEditPackageNumber() {
        return editPackageNumber;
    }

    public void setEditPackageNumber(String editPackageNumber) {
        this.editPackageNumber = editPackageNumber;
    }

    public String getEditHeadNumber() {
        return editHeadNumber;
    }

    public void setEditHeadNumber(String editHeadNumber) {
        this.editHeadNumber = editHeadNumber;
    }

    public String getEditTrailerNumber() {
        return editTrailerNumber;
    }

    public void setEditTrailerNumber(String editTrailerNumber) {
        this.editTrailerNumber = editTrailerNumber;
    }

    public String getEditFreightNumber() {
        return editFreightNumber;
    }

    public void setEditFreightNumber(String editFreightNumber) {
        this.editFreightNumber = editFreightNumber;
    }

    public String getEditInsureMoney() {
        return editInsureMoney;
    }

    public void setEditInsureMoney(String editInsureMoney) {
        this.editInsureMoney = editInsureMoney;
    }

    public String getTvStartProvince() {
        return tvStartProvince;
    }

    public void setTvStartProvince(String tvStartProvince) {
        this.tvStartProvince = tvStartProvince;
    }

    public String getTvStartCity() {
        return tvStartCity;
    }

    public void setTvStartCity(String tvStartCity) {
        this.tvStartCity = tvStartCity;
    }

    public String getTvEndProvince() {
        return tvEndProvince;
    }

    public void setTvEndProvince(String tvEndProvince) {
        this.tvEndProvince = tvEndProvince;
    }

    public String getTvEndCity() {
        return tvEndCity;
    }

    public void setTvEndCity(String tvEndCity) {
        this.tvEndCity = tvEndCity;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
