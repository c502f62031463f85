package com.fenralor.driver.pojo.place_id_model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson body of a Place Details web-service answer. status is Google's status string (for example
 * "OK" or "NOT_FOUND"); result stays null when the key is absent.
 */
public class PlaceName {

    @SerializedName("result")
    private Result result;

    @SerializedName("status")
    private String status;

    public void setResult(Result result) {
        this.result = result;
    }

    public Result getResult() {
        return result;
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
            "PlaceName{" +
            "result = '" + result + '\'' +
            ",status = '" + status + '\'' +
            "}";
    }
}
