/*
 * Nested Gson object inside a Prediction. Only secondary_text is read, and Gson ignores any other
 * keys in the object.
 */
package com.fenralor.driver.pojo.place_model;

import com.google.gson.annotations.SerializedName;

/**
 * The part of a suggestion's text after the place's own name: the rest of its address.
 */
public class StructuredFormatting {

    @SerializedName("secondary_text")
    private String secondaryText;

    public String getSecondaryText() {
        return secondaryText;
    }
}
