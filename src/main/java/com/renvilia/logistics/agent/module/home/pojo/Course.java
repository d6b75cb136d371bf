/*
 * Holds one course or video from both the list rows and the info replies. The video URL, video id
 * and voice id sit beside the text fields, and a field absent from a given reply stays null, 0 or
 * false.
 */
package com.renvilia.logistics.agent.module.home.pojo;

/** One course or video (list rows and data of the course and video info replies). */
public class Course {
    private int id;
    private int category_id;
    private String title;
    private String body;
    private String newAbstract;
    private String cover_image_url;
    private String index_image_url;
    private String video_url;
    private int video_id;
    private int voice_id;
    private int view_count;
    private int virtual_count;
    /**
     * Named published_at here, where Article has created_at; both stay as text.
     */
    private String published_at;
    private boolean is_shared;

    public int getId() { return id; }
    public int getCategory_id() { return category_id; }
    public String getTitle() { return title; }
    public String getBody() { return body; }
    public String getNewAbstract() { return newAbstract; }
    public String getCover_image_url() { return cover_image_url; }
    public String getIndex_image_url() { return index_image_url; }
    public String getVideo_url() { return video_url; }
    public int getVideo_id() { return video_id; }
    public int getVoice_id() { return voice_id; }
    public int getView_count() { return view_count; }
    public int getVirtual_count() { return virtual_count; }
    public String getPublished_at() { return published_at; }
    /**
     * Named is_shared() rather than isIs_shared(), unlike the address model's primary flag.
     */
    public boolean is_shared() { return is_shared; }
}
