package com.renvilia.logistics.agent.module.settlequery.pojo;

/** One approval step of a settlement record. */
public class SettlementProgress {
    private int status;
    private String created_at;

    public int getStatus() { return status; }
    public String getCreated_at() { return created_at; }
}
