/*
 * Gson fills legs from the "legs" array in JSON order; the list is null when the key is absent.
 */
package com.fenralor.driver.model.map_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One route. A route without waypoints has a single leg.
 */
public class RoutesItem {

    @SerializedName("legs")
    private List<LegsItem> legs;

    public List<LegsItem> getLegs() {
        return legs;
    }
}
