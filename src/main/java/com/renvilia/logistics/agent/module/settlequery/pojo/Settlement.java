/*
 * Holds one settlement record: id, sequence number, an integer status, an integer income, and the
 * creation, start and end times kept as strings.
 */
package com.renvilia.logistics.agent.module.settlequery.pojo;

/** One settlement record of GET /v1/cmn/biz/channel/settlementrecord/list. */
public class Settlement {
    private int id;
    private String seq_no;
    /**
     * A raw integer code with no mapping here.
     */
    private int status;
    private int income;
    /**
     * All three times stay as text, so parsing or formatting them is left to the caller.
     */
    private String created_at;
    private String start_time;
    private String end_time;

    public int getId() { return id; }
    public String getSeq_no() { return seq_no; }
    public int getStatus() { return status; }
    public int getIncome() { return income; }
    public String getCreated_at() { return created_at; }
    public String getStart_time() { return start_time; }
    public String getEnd_time() { return end_time; }
}
