package com.renvilia.logistics.agent.module.home.model;

/** One home-page entrance tile: a name and a drawable resource id. */
public class EntranceModel {
    private String name;
    private int imageId;

    public String getName() { return name; }
    public int getImageId() { return imageId; }
}
