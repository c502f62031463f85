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

    public void setDistance(Distance distance) {
        this.distance = distance;
    }

    public Distance getDistance() {
        return distance;
    }

    public void setDuration(Duration duration) {
        this.duration = duration;
    }

    public Duration getDuration() {
        return duration;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setSteps(List<StepsItem> steps) {
        this.steps = steps;
    }

    public List<StepsItem> getSteps() {
        return steps;
    }

    @Override
    public String toString() {
        return
            "LegsItem{" +
            "distance = '" + distance + '\'' +
            ",duration = '" + duration + '\'' +
            ",start_address = '" + startAddress + '\'' +
            ",end_address = '" + endAddress + '\'' +
            ",steps = '" + steps + '\'' +
            "}";
    }
}
