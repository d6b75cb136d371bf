/*
 * Parsed category list reply with an error code and the rows, each a Category from the marketing
 * module, read through getters only.
 */
package com.renvilia.logistics.agent.module.training.pojo;

import com.renvilia.logistics.agent.module.marketing.pojo.Category;
import java.util.List;

/** Reply of GET /v1/cmn/biz/category/list. */
public class CategoryListResponse {
    private int err_code;
    private List<Category> rows;

    public int getErr_code() { return err_code; }
    public List<Category> getRows() { return rows; }
}
