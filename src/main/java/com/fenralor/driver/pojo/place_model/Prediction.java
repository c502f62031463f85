package com.fenralor.driver.pojo.place_model;

import com.google.gson.annotations.SerializedName;

/**
 * One autocomplete suggestion: the full description, the place id used for the details lookup,
 * and the main/secondary split of the text.
 */
public class Prediction {

    @SerializedName("description")
    private String description;

    @SerializedName("place_id")
    private String placeId;

    @SerializedName("structured_formatting")
    private StructuredFormatting structuredFormatting;

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setStructuredFormatting(StructuredFormatting structuredFormatting) {
        this.structuredFormatting = structuredFormatting;
    }

    /**
     * Null when the suggestion carries no structured_formatting.
     */
    public StructuredFormatting getStructuredFormatting() {
        return structuredFormatting;
    }

    @Override
    public String toString() {
        return
            "Prediction{" +
            "description = '" + description + '\'' +
            ",place_id = '" + placeId + '\'' +
            ",structured_formatting = '" + structuredFormatting + '\'' +
            "}";
    }
}
