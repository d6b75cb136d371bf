/*
 * Parsed post list reply: an error code and rows, each post holding its text, image URLs, author
 * nickname and avatar and publish time. Apart from the one UI flag, every field is read-only.
 */
package com.renvilia.logistics.agent.module.zone.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of GET /v1/cmn/biz/moments/list. */
public class ZoneItem {
    private int err_code;
    private List<RowsBean> rows;

    public int getErr_code() { return err_code; }
    public List<RowsBean> getRows() { return rows; }

    /** One ready-made post; seeAll is the local expanded state of its text. */
    public static class RowsBean implements Serializable {
        private int id;
        private String content;
        private List<String> images;
        private String nick_name;
        private String avatar;
        private String published_at;
        /**
         * Defaults to false, so every post starts with its text collapsed until setSeeAll changes
         * it.
         */
        private boolean seeAll;

        public int getId() { return id; }
        public String getContent() { return content; }
        public List<String> getImages() { return images; }
        public String getNick_name() { return nick_name; }
        public String getAvatar() { return avatar; }
        public String getPublished_at() { return published_at; }
        public boolean isSeeAll() { return seeAll; }
        /**
         * The only setter; every other field comes from the parsed reply.
         */
        public void setSeeAll(boolean seeAll) { this.seeAll = seeAll; }
    }
}
