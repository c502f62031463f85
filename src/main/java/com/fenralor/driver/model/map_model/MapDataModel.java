/*
 * Top of the model chain, read as routes, then legs, then steps, then each step's polyline, with
 * one getter per level.
 */
package com.fenralor.driver.model.map_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson body of a Directions web-service answer; routes stays null when the key is absent.
 */
public class MapDataModel {

    @SerializedName("routes")
    private List<RoutesItem> routes;

    public List<RoutesItem> getRoutes() {
        return routes;
    }
}
