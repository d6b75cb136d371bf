/*
 * Holds one truck's insured entry: vehicle type, plate numbers, amounts and the URLs of three
 * certificate photos, with plain getters and setters and no validation.
 */
package com.renvilia.logistics.agent.module.hynb.model;

public class ContentModel {

    /**
     * Both id and order_id read 0 until set, and no setter in this class checks its argument.
     */
    private int id;
    private int order_id;
    /**
     * truck_type is a bare int code whose meanings are not defined in this class.
     */
    private int truck_type;
    private String plate_no;
    /**
     * Plate fields are free strings with no format check.
     */
    private String plate_extra_no;
    /**
     * Amounts are whole int values, so any fractional part must be dropped or scaled before they
     * are set; an unset amount reads as 0.
     */
    private int coverage;// 货值
    private int price;// 保险费
    /**
     * URL fields start as null and are stored exactly as given.
     */
    private String driving_license_original_url;// 行驶证正本照片
    private String driving_license_copy_url;// 行驶证副本照片
    private String transport_certificate_url;// 道路运输证照片

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getTruck_type() {
        return truck_type;
    }

    public void setTruck_type(int truck_type) {
        this.truck_type = truck_type;
    }

    public String getPlate_no() {
        return plate_no;
    }

    public void setPlate_no(String plate_no) {
        this.plate_no = plate_no;
    }

    public String getPlate_extra_no() {
        return plate_extra_no;
    }

    public void setPlate_extra_no(String plate_extra_no) {
        this.plate_extra_no = plate_extra_no;
    }

    public int getCoverage() {
        return coverage;
    }

    public void setCoverage(int coverage) {
        this.coverage = coverage;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getDriving_license_original_url() {
        return driving_license_original_url;
    }

    public void setDriving_license_original_url(String driving_license_original_url) {
        this.driving_license_original_url = driving_license_original_url;
    }

    public String getDriving_license_copy_url() {
        return driving_license_copy_url;
    }

    public void setDriving_license_copy_url(String driving_license_copy_url) {
        this.driving_license_copy_url = driving_license_copy_url;
    }

    public String getTransport_certificate_url() {
        return transport_certificate_url;
    }

    public void setTransport_certificate_url(String transport_certificate_url) {
        this.transport_certificate_url = transport_certificate_url;
    }
}
