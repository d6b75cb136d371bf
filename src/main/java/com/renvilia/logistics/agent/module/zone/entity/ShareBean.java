package com.renvilia.logistics.agent.module.zone.entity;

/** Body of POST /v1/cmn/biz/moments/share (J15, J19). */
public class ShareBean {
    private int zone_id;

    public ShareBean(int zone_id) {
        this.zone_id = zone_id;
    }
}
