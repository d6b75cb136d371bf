/*
 * Holds one insured shop of a shop order: its address in four parts, the coverage and price, and
 * three lists of photo URLs for the front, the inside and the fire devices. Every field except
 * price has both a getter and a setter; price can only be set.
 */
package com.renvilia.logistics.agent.module.shop.model;

import java.util.List;

/** One insured shop of a shop order. */
public class ShopsBean {
    /**
     * Any of the four address parts may be null, and ShopConfirmActivity prints a null part as
     * empty.
     */
    private String province;
    private String city;
    private String district;
    private String address;
    /**
     * The confirm screen shows coverage / 10000 followed by 万. Integer division drops any
     * remainder, so 500000 shows as 50万 and 15000 as 1万.
     */
    private int coverage;
    private int price;
    /**
     * Each setter stores the list it is given, not a copy.
     */
    private List<String> front_image_urls;
    private List<String> inside_image_urls;
    private List<String> fire_device_image_urls;

    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getDistrict() { return district; }
    public void setDistrict(String district) { this.district = district; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public int getCoverage() { return coverage; }
    public void setCoverage(int coverage) { this.coverage = coverage; }
    public void setPrice(int price) { this.price = price; }
    public List<String> getFront_image_urls() { return front_image_urls; }
    public void setFront_image_urls(List<String> front_image_urls) { this.front_image_urls = front_image_urls; }
    public List<String> getInside_image_urls() { return inside_image_urls; }
    public void setInside_image_urls(List<String> inside_image_urls) { this.inside_image_urls = inside_image_urls; }
    public List<String> getFire_device_image_urls() { return fire_device_image_urls; }
    public void setFire_device_image_urls(List<String> fire_device_image_urls) { this.fire_device_image_urls = fire_device_image_urls; }
}
