/*
 * Gson fills each field from the snake_case key named in its annotation, so start_address becomes
 * startAddress. Any key missing from the JSON leaves its field null, the steps list included, so a
 * caller going from legs to steps to polylines can meet null at any level.
 */
package com.fenralor.driver.model.map_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One leg of a route: its total distance and duration, the addresses at both ends, and the steps
 * whose polylines together draw it.
 */
public class LegsItem {

    @SerializedName("distance")
    private Distance distance;

    @SerializedName("duration")
    private Duration duration;

    @SerializedName("start_address")
    private String startAddress;

    @SerializedName("end_address")
    private String endAddress;

    @SerializedName("steps")
    private List<StepsItem> steps;

    public Distance getDistance() {
        return distance;
    }

    public Duration getDuration() {
        return duration;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public List<StepsItem> getSteps() {
        return steps;
    }
}
