package com.renvilia.logistics.agent.module.message.model;

import java.util.List;

/** Reply of GET /v1/cmn/biz/message/list: unread count and the messages. */
public class MessageModel {
    private int err_code;
    private String err_msg;
    private int unread;
    private List<RowsBean> rows;

    public int getErr_code() { return err_code; }
    public String getErr_msg() { return err_msg; }
    public int getUnread() { return unread; }
    public List<RowsBean> getRows() { return rows; }

    /** One system message; the message list adapter shows these fields. */
    public static class RowsBean {
        private int id;
        private String title;
        private String content;
        private String created_at;

        public int getId() { return id; }
        public String getTitle() { return title; }
        public String getContent() { return content; }
        public String getCreated_at() { return created_at; }
    }
}
