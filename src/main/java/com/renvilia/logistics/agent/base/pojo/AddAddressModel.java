/*
 * Write-only holder of the address form: screens fill it through setters and the object itself is
 * the request body, so its field names, underscores included, are what the body carries.
 */
package com.renvilia.logistics.agent.base.pojo;

/**
 * Body of the address add and edit requests. id is sent only when an address is edited.
 */
public class AddAddressModel {

    /**
     * Boxed so it stays null until setId is called, unlike the primitive is_primary, which is
     * false unless set.
     */
    private Integer id;
    private String recipients;
    private String mobile;
    private String province;
    private String city;
    private String district;
    private String street;
    private boolean is_primary;

    public void setId(int id) {
        this.id = id;
    }

    public void setRecipients(String recipients) {
        this.recipients = recipients;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setIs_primary(boolean is_primary) {
        this.is_primary = is_primary;
    }
}
