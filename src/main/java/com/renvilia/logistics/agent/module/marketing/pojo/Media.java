/*
 * Describes one media item: its type code, URL, title, cover image, length in seconds, real and
 * virtual play counts and publish time, all read through getters.
 */
package com.renvilia.logistics.agent.module.marketing.pojo;

/** data of GET /v1/cmn/biz/media/info: media_type 1/8 video, 2/4 audio. */
public class Media {
    private int media_type;
    private String media_url;
    private String title;
    private String cover_image_url;
    private int seconds;
    private int play_count;
    private int virtual_count;
    /**
     * Kept as the raw string from the reply; nothing here parses it.
     */
    private String published_at;

    public int getMedia_type() { return media_type; }
    public String getMedia_url() { return media_url; }
    public String getTitle() { return title; }
    public String getCover_image_url() { return cover_image_url; }
    public int getSeconds() { return seconds; }
    public int getPlay_count() { return play_count; }
    public int getVirtual_count() { return virtual_count; }
    public String getPublished_at() { return published_at; }
}
