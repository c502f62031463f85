/*
 * Gson maps only "geometry"; every other key of the place object is skipped because no field
 * matches it.
 */
package com.fenralor.driver.pojo.place_id_model;

import com.google.gson.annotations.SerializedName;

/**
 * The place found by id; only its position is read.
 */
public class Result {

    @SerializedName("geometry")
    private Geometry geometry;

    public Geometry getGeometry() {
        return geometry;
    }
}
