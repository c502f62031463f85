/*
 * Gson maps the JSON key "text" onto the private field; the getter returns null when that key is
 * absent.
 */
package com.fenralor.driver.model.map_model;

import com.google.gson.annotations.SerializedName;

/**
 * A leg's distance as text ready to show (for example "5.2 km").
 */
public class Distance {

    @SerializedName("text")
    private String text;

    public String getText() {
        return text;
    }
}
