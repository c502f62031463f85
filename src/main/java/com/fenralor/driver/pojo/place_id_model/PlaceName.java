/*
 * Root of the model chain, read as result, then geometry, then location; each getter can return
 * null on its own.
 */
package com.fenralor.driver.pojo.place_id_model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson body of a Place Details web-service answer; result stays null when the key is absent.
 */
public class PlaceName {

    @SerializedName("result")
    private Result result;

    public Result getResult() {
        return result;
    }
}
