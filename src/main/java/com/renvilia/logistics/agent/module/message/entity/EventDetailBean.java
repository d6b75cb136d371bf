/*
 * Parsed reply whose data is the same row type as one promotion list entry, so a detail reply and
 * a list row share fields.
 */
package com.renvilia.logistics.agent.module.message.entity;

import com.renvilia.logistics.agent.module.message.model.SpecialEventModel;

/** Reply of GET /v1/cmn/biz/promotion/info. */
public class EventDetailBean {
    private int err_code;
    private SpecialEventModel.RowsBean data;

    public int getErr_code() { return err_code; }
    public SpecialEventModel.RowsBean getData() { return data; }
}
