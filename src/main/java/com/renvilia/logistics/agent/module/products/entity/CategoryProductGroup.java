package com.renvilia.logistics.agent.module.products.entity;

import java.util.List;

/** A group of products in a category; id 0 means an ungrouped list. */
public class CategoryProductGroup {
    private int id;
    private String name;
    private List<CategoryProduct> products;

    public int getId() { return id; }
    public String getName() { return name; }
    public List<CategoryProduct> getProducts() { return products; }
}
