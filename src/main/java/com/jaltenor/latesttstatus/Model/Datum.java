package com.jaltenor.latesttstatus.Model;

/**
 * One video category of the getVideoCategories reply. Its name is also the category sent with
 * getVideos.
 */
public class Datum {
    private String name;
    private String icon;

    public Datum(String name, String icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
