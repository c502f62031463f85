package com.fenralor.driver.model.map_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson body of a Directions web-service answer. status is Google's status string (for example
 * "OK" or "ZERO_RESULTS"); routes stays null when the key is absent.
 */
public class MapDataModel {

    @SerializedName("routes")
    private List<RoutesItem> routes;

    @SerializedName("status")
    private String status;

    public void setRoutes(List<RoutesItem> routes) {
        this.routes = routes;
    }

    public List<RoutesItem> getRoutes() {
        return routes;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return
            "MapDataModel{" +
            "routes = '" + routes + '\'' +
            ",status = '" + status + '\'' +
            "}";
    }
}
