package com.fenralor.driver.pojo.place_model;

import com.google.gson.annotations.SerializedName;

/**
 * A suggestion's text split in two: the place's own name and the rest of its address.
 */
public class StructuredFormatting {

    @SerializedName("main_text")
    private String mainText;

    @SerializedName("secondary_text")
    private String secondaryText;

    public void setMainText(String mainText) {
        this.mainText = mainText;
    }

    public String getMainText() {
        return mainText;
    }

    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    @Override
    public String toString() {
        return
            "StructuredFormatting{" +
            "main_text = '" + mainText + '\'' +
            ",secondary_text = '" + secondaryText + '\'' +
            "}";
    }
}
