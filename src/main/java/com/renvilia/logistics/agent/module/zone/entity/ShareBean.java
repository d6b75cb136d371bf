/*
 * Share body carrying only the post id, fixed at construction.
 */
package com.renvilia.logistics.agent.module.zone.entity;

/** Body of POST /v1/cmn/biz/moments/share. */
public class ShareBean {
    private int zone_id;

    public ShareBean(int zone_id) {
        this.zone_id = zone_id;
    }
}
