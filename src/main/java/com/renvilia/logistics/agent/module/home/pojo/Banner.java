package com.renvilia.logistics.agent.module.home.pojo;

/** One home banner of GET /v1/cmn/biz/banner/list. */
public class Banner {
    private String image_url;
    private String target_url;

    public String getImage_url() { return image_url; }
    public String getTarget_url() { return target_url; }
}
