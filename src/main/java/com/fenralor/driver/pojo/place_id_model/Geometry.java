/*
 * Gson maps the nested "location" object; getLocation() returns null when that key is absent,
 * before any coordinate can be read.
 */
package com.fenralor.driver.pojo.place_id_model;

import com.google.gson.annotations.SerializedName;

/**
 * The "geometry" object of a place; only its location point is read.
 */
public class Geometry {

    @SerializedName("location")
    private Location location;

    public Location getLocation() {
        return location;
    }
}
