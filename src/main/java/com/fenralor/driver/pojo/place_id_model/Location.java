/*
 * Gson reads "lat" and "lng" into primitive doubles one key at a time, so a response with only lat
 * leaves lng at 0.0.
 */
package com.fenralor.driver.pojo.place_id_model;

import com.google.gson.annotations.SerializedName;

/**
 * A point in degrees. Absent keys leave 0.0, which is a real position off the coast of Africa.
 */
public class Location {

    @SerializedName("lat")
    private double lat;

    @SerializedName("lng")
    private double lng;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
