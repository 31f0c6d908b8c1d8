/*
 * Read-only name and region_id of one city, as a Province lists it.
 */
package com.jalvelia.say.model.usercenter;

/**
 * A city of assets/region.json.
 */
public class City {

    private String name;
    private String region_id;

    public String getName() {
        return name;
    }

    public String getRegion_id() {
        return region_id;
    }
}
