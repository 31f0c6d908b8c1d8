/*
 * The cities field has no initializer, so it is null, not empty, when the JSON omits it; name and
 * region_id are read-only strings.
 */
package com.jalvelia.say.model.usercenter;

import java.util.List;

/**
 * A province of assets/region.json, with its cities.
 */
public class Province {

    private String name;
    private String region_id;
    private List<City> cities;

    public String getName() {
        return name;
    }

    public String getRegion_id() {
        return region_id;
    }

    public List<City> getCities() {
        return cities;
    }
}
