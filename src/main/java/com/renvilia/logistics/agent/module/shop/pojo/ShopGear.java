package com.renvilia.logistics.agent.module.shop.pojo;

/** One price gear of the shop insurance. */
public class ShopGear {
    private String name;

    public String getName() { return name; }
}
