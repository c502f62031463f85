/*
 * Carries one suggestion as Gson reads it. Gson sets only the keys the answer contains, so each of
 * the three fields keeps its default of null when its key is left out.
 */
package com.fenralor.driver.pojo.place_model;

import com.google.gson.annotations.SerializedName;

/**
 * One autocomplete suggestion: the full description, the place id used for the details lookup,
 * and the rest of the address after the place's own name.
 */
public class Prediction {

    @SerializedName("description")
    private String description;

    /**
     * The annotation maps the snake_case key place_id onto this camelCase field; without it, Gson
     * would look for a key named placeId.
     */
    @SerializedName("place_id")
    private String placeId;

    @SerializedName("structured_formatting")
    private StructuredFormatting structuredFormatting;

    public String getDescription() {
        return description;
    }

    public String getPlaceId() {
        return placeId;
    }

    /**
     * Null when the suggestion carries no structured_formatting.
     */
    public StructuredFormatting getStructuredFormatting() {
        return structuredFormatting;
    }
}
