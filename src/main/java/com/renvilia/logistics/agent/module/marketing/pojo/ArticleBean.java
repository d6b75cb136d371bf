/*
 * Holds one page of the article-list reply: the error code, the total row count and that page's
 * Article rows.
 */
package com.renvilia.logistics.agent.module.marketing.pojo;

import com.renvilia.logistics.agent.module.home.pojo.Article;
import java.util.List;

/** Reply of GET /v1/cmn/biz/article/list. */
public class ArticleBean {
    private int err_code;
    private int total;
    private List<Article> rows;

    public int getErr_code() { return err_code; }
    public int getTotal() { return total; }
    public List<Article> getRows() { return rows; }
}
