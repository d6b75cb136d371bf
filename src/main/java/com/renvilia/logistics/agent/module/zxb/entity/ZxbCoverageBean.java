package com.renvilia.logistics.agent.module.zxb.entity;

import java.util.List;

/** Reply of GET /v1/zxb/coverage/list: the coverage options. */
public class ZxbCoverageBean {
    private List<Integer> rows;

    public List<Integer> getRows() { return rows; }
}
