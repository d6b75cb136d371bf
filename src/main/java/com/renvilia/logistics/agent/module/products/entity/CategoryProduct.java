/*
 * Holds one product of a category or of the featured list, with its id, name, description,
 * company, image URL and minimum premium, all read-only.
 */
package com.renvilia.logistics.agent.module.products.entity;

/** One product of a category or of the featured list. */
public class CategoryProduct {
    private int product_id;
    private String product_name;
    private String description;
    private String company;
    private String category_image_url;
    /**
     * The premium is kept as text, so any formatting or arithmetic on it is left to the code that
     * shows it.
     */
    private String min_premium;

    public int getProduct_id() { return product_id; }
    public String getProduct_name() { return product_name; }
    public String getDescription() { return description; }
    public String getCompany() { return company; }
    public String getCategory_image_url() { return category_image_url; }
    public String getMin_premium() { return min_premium; }
}
