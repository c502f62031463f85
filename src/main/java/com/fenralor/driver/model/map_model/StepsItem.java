/*
 * Gson maps the nested "polyline" object to a Polyline; other keys of a step are ignored because
 * no field matches them.
 */
package com.fenralor.driver.model.map_model;

import com.google.gson.annotations.SerializedName;

/**
 * One step of a leg; only its encoded polyline is read.
 */
public class StepsItem {

    @SerializedName("polyline")
    private Polyline polyline;

    public Polyline getPolyline() {
        return polyline;
    }
}
