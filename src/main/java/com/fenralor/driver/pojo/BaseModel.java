/*
 * Common reply shape for Gson: @SerializedName maps the JSON keys message, status, message_code
 * and ride_status onto the fields. A key missing from the JSON leaves its field at the Java
 * default, so status 0 can mean either absent or sent as 0.
 */
package com.fenralor.driver.pojo;

import com.google.gson.annotations.SerializedName;

public class BaseModel {
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private int status;
    @SerializedName("message_code")
    private int messageCode;
    /**
     * The JSON key ride_status maps to rideStatus here; with no such key, it stays 0.
     */
    @SerializedName("ride_status")
    private int rideStatus;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageCode(int messageCode) {
        this.messageCode = messageCode;
    }

    public void setRideStatus(int rideStatus) {
        this.rideStatus = rideStatus;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public int getMessageCode() {
        return messageCode;
    }

    public int getRideStatus() {
        return rideStatus;
    }
}
