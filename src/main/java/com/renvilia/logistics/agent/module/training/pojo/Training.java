/*
 * Read-only training item with an id, a type, a title, an abstract, a cover image URL and two
 * separate integer counters, view_count and virtual_count, each read through its own getter.
 */
package com.renvilia.logistics.agent.module.training.pojo;

/** One training item; type "article" opens an article, anything else a course. */
public class Training {
    private int id;
    private String type;
    private String title;
    private String newAbstract;
    private String cover_image_url;
    private int view_count;
    private int virtual_count;

    public int getId() { return id; }
    public String getType() { return type; }
    public String getTitle() { return title; }
    public String getNewAbstract() { return newAbstract; }
    public String getCover_image_url() { return cover_image_url; }
    public int getView_count() { return view_count; }
    public int getVirtual_count() { return virtual_count; }
}
