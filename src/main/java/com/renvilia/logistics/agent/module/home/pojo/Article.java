/*
 * Holds one article from both the list rows and the info reply, so a field absent from one reply
 * stays null, 0 or false. Fields are read-only and keyed by name.
 */
package com.renvilia.logistics.agent.module.home.pojo;

/** One article (list rows and data of GET /v1/cmn/biz/article/info). */
public class Article {
    private int id;
    private String title;
    private String body;
    /**
     * Unlike its neighbours this key is camelCase; the JSON key must match it exactly as written.
     */
    private String newAbstract;
    private String product_name;
    private String cover_image_url;
    private String index_image_url;
    private int view_count;
    private int virtual_count;
    private String created_at;
    private boolean is_shared;

    public int getId() { return id; }
    public String getTitle() { return title; }
    public String getBody() { return body; }
    public String getNewAbstract() { return newAbstract; }
    public String getProduct_name() { return product_name; }
    public String getCover_image_url() { return cover_image_url; }
    public String getIndex_image_url() { return index_image_url; }
    public int getView_count() { return view_count; }
    public int getVirtual_count() { return virtual_count; }
    public String getCreated_at() { return created_at; }
    public boolean is_shared() { return is_shared; }
}
