package com.renvilia.logistics.agent.module.dchy.model;

import java.util.List;

/** Reply of GET /v1/cmn/province/list: province names. */
public class ProvinceModel {
    private List<String> data;

    public List<String> getData() { return data; }
}
