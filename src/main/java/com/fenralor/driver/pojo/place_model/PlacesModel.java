package com.fenralor.driver.pojo.place_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson body of a Places Autocomplete web-service answer. status is Google's status string (for
 * example "OK" or "ZERO_RESULTS"); predictions stays null when the key is absent.
 */
public class PlacesModel {

    @SerializedName("predictions")
    private List<Prediction> predictions;

    @SerializedName("status")
    private String status;

    public void setPredictions(List<Prediction> predictions) {
        this.predictions = predictions;
    }

    public List<Prediction> getPredictions() {
        return predictions;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return
            "PlacesModel{" +
            "predictions = '" + predictions + '\'' +
            ",status = '" + status + '\'' +
            "}";
    }
}
