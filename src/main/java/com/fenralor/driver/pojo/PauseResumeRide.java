/*
 * Gson target for a pause or resume ride reply, carrying hold_status alongside the usual message,
 * status and message_code keys. Missing keys leave 0 or null.
 */
package com.fenralor.driver.pojo;

import com.google.gson.annotations.SerializedName;

public class PauseResumeRide {

    /**
     * The hold state arrives as an int code from the JSON key hold_status. No mapping to named
     * states is done here.
     */
    @SerializedName("hold_status")
    private int holdStatus;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private int status;

    @SerializedName("message_code")
    private int messageCode;

    public void setHoldStatus(int holdStatus) {
        this.holdStatus = holdStatus;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageCode(int messageCode) {
        this.messageCode = messageCode;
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


    public int getHoldStatus() {
        return holdStatus;
    }


}
