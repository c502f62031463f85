/*
 * Gson reads the string from "points"; it is returned as received, still encoded, and null if the
 * key is missing.
 */
package com.fenralor.driver.model.map_model;

import com.google.gson.annotations.SerializedName;

/**
 * A step's path in Google's encoded polyline format, decoded by the caller.
 */
public class Polyline {

    @SerializedName("points")
    private String points;

    public String getPoints() {
        return points;
    }
}
