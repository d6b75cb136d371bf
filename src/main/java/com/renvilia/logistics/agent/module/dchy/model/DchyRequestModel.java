/*
 * Builds the cargo order save body through setters only. Nothing here reads the values back, so
 * they reach the server only through serialization. Field names are the JSON keys, so renaming one
 * changes what the server receives.
 */
package com.renvilia.logistics.agent.module.dchy.model;

import java.util.List;

/** Body of POST /v1/dchyb/order/channel/save. */
public class DchyRequestModel {
    /**
     * An unset id, like every unset int here, is sent as 0 rather than omitted. Unset strings and
     * the list stay null and are left out under Gson's default settings.
     */
    private int id;
    private int customer_id;
    private int price_id;
    private int coverage;
    private String beneficiary;
    private String cargo_name;
    /**
     * quantity is text, not a number.
     */
    private String quantity;
    private String start_province;
    private String start_city;
    private String end_province;
    private String end_city;
    private String plate_no;
    private String plate_extra_no;
    private String track_no;
    private int type;
    /**
     * Plain URL strings, not the CargosBean objects that the truck order reply uses for its
     * photos.
     */
    private List<String> cargo_file_urls;
    private int price;

    public void setId(int id) { this.id = id; }
    public void setCustomer_id(int customer_id) { this.customer_id = customer_id; }
    public void setPrice_id(int price_id) { this.price_id = price_id; }
    public void setCoverage(int coverage) { this.coverage = coverage; }
    public void setBeneficiary(String beneficiary) { this.beneficiary = beneficiary; }
    public void setCargo_name(String cargo_name) { this.cargo_name = cargo_name; }
    public void setQuantity(String quantity) { this.quantity = quantity; }
    public void setStart_province(String start_province) { this.start_province = start_province; }
    public void setStart_city(String start_city) { this.start_city = start_city; }
    public void setEnd_province(String end_province) { this.end_province = end_province; }
    public void setEnd_city(String end_city) { this.end_city = end_city; }
    public void setPlate_no(String plate_no) { this.plate_no = plate_no; }
    public void setPlate_extra_no(String plate_extra_no) { this.plate_extra_no = plate_extra_no; }
    public void setTrack_no(String track_no) { this.track_no = track_no; }
    public void setType(int type) { this.type = type; }
    public void setCargo_file_urls(List<String> cargo_file_urls) { this.cargo_file_urls = cargo_file_urls; }
    public void setPrice(int price) { this.price = price; }
}
