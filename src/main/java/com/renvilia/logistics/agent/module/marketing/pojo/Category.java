package com.renvilia.logistics.agent.module.marketing.pojo;

/** One category of GET /v1/cmn/biz/category/list. */
public class Category {
    private int id;
    private String name;

    public int getId() { return id; }
    public String getName() { return name; }
}
