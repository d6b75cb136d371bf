/*
 * Wraps each city name in its own DataBean object, unlike ProvinceModel, which holds names as bare
 * strings.
 */
package com.renvilia.logistics.agent.module.dchy.model;

import java.util.List;

/** Reply of GET /v1/cmn/city/list. */
public class CityModel {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String city;

        public String getCity() { return city; }
    }
}
