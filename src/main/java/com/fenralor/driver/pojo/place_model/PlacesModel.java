/*
 * Wraps the suggestion list Gson fills from a place search answer, with each entry parsed into a
 * Prediction.
 */
package com.fenralor.driver.pojo.place_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson body of a Places Autocomplete web-service answer; predictions stays null when the key is
 * absent.
 */
public class PlacesModel {

    @SerializedName("predictions")
    private List<Prediction> predictions;

    public List<Prediction> getPredictions() {
        return predictions;
    }
}
