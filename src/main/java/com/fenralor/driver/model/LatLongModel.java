/*
 * Holds one latitude and longitude pair set once by the constructor; with private fields and no
 * getters, the values leave the object only through reflection-based serialization such as Gson.
 */
package com.fenralor.driver.model;

/**
 * One recorded route point, built from the local route table. Gson writes it with the field names
 * as keys, for example {"latitude":12.5,"longitude":77.1}, when the route is sent as JSON.
 */
public class LatLongModel {

    private double latitude;
    private double longitude;

    public LatLongModel(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
