package com.fenralor.driver.model.map_model;

import com.google.gson.annotations.SerializedName;

/**
 * A leg's distance: text is ready to show (for example "5.2 km"), value is in metres.
 */
public class Distance {

    @SerializedName("text")
    private String text;

    @SerializedName("value")
    private int value;

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return
            "Distance{" +
            "text = '" + text + '\'' +
            ",value = '" + value + '\'' +
            "}";
    }
}
