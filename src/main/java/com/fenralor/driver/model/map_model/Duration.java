/*
 * Filled by Gson from the "text" key alone; a missing key makes getText() return null.
 */
package com.fenralor.driver.model.map_model;

import com.google.gson.annotations.SerializedName;

/**
 * A leg's duration as text ready to show (for example "12 mins").
 */
public class Duration {

    @SerializedName("text")
    private String text;

    public String getText() {
        return text;
    }
}
