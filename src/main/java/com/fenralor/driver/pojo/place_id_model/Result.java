package com.fenralor.driver.pojo.place_id_model;

import com.google.gson.annotations.SerializedName;

/**
 * The place found by id: its name, full address and position.
 */
public class Result {

    @SerializedName("geometry")
    private Geometry geometry;

    @SerializedName("formatted_address")
    private String formattedAddress;

    @SerializedName("name")
    private String name;

    public void setGeometry(Geometry geometry) {
        this.geometry = geometry;
    }

    public Geometry getGeometry() {
        return geometry;
    }

    public void setFormattedAddress(String formattedAddress) {
        this.formattedAddress = formattedAddress;
    }

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return
            "Result{" +
            "geometry = '" + geometry + '\'' +
            ",formatted_address = '" + formattedAddress + '\'' +
            ",name = '" + name + '\'' +
            "}";
    }
}
