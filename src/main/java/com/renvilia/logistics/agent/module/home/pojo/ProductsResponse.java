/*
 * Carries only an error code and a list of CategoryProduct entries, with no error message; data is
 * null if the key is absent.
 */
package com.renvilia.logistics.agent.module.home.pojo;

import com.renvilia.logistics.agent.module.products.entity.CategoryProduct;
import java.util.List;

/** Reply of GET /v1/cmn/service/refinedproduct/list. */
public class ProductsResponse {
    private int err_code;
    private List<CategoryProduct> data;

    public int getErr_code() { return err_code; }
    public List<CategoryProduct> getData() { return data; }
}
