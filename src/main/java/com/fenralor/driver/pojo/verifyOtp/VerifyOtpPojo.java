package com.fenralor.driver.pojo.verifyOtp;

import com.google.gson.annotations.SerializedName;

/**
 * Gson response body of the contact-verification (OTP check) request: only the status triple.
 * Absent keys leave the ints at 0 and message null.
 */
public class VerifyOtpPojo {

    @SerializedName("message_code")
    private int messageCode;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private int status;

    public void setMessageCode(int messageCode) {
        this.messageCode = messageCode;
    }

    public int getMessageCode() {
        return messageCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return
            "VerifyOtpPojo{" +
            "message_code = '" + messageCode + '\'' +
            ",message = '" + message + '\'' +
            ",status = '" + status + '\'' +
            "}";
    }
}
