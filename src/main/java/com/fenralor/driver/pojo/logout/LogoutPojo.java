/*
 * Carries the message, message_code and status keys that Gson reads from a logout response, with
 * plain accessors written out by hand.
 */
package com.fenralor.driver.pojo.logout;

import com.google.gson.annotations.SerializedName;

public class LogoutPojo {

    @SerializedName("message")
    private String message;

    @SerializedName("message_code")
    private int messageCode;

    @SerializedName("status")
    private int status;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageCode(int messageCode) {
        this.messageCode = messageCode;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getMessageCode() {
        return messageCode;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Prints only message and status, so messageCode does not appear in the text.
     */
    @Override
    public String toString() {
        return "LogoutPojo{message = '" + message + "',status = '" + status + "'}";
    }
}
