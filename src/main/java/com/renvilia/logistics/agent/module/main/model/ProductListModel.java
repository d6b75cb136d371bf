package com.renvilia.logistics.agent.module.main.model;

import com.renvilia.logistics.agent.module.products.entity.ProductsEntity;
import java.util.List;

/** Reply of GET /v1/cmn/product/list; the rows are kept under SP "product". */
public class ProductListModel {
    private int err_code;
    private List<ProductsEntity.DataBean> rows;

    public int getErr_code() { return err_code; }
    public List<ProductsEntity.DataBean> getRows() { return rows; }
}
