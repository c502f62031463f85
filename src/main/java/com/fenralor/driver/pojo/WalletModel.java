/*
 * Gson target for a wallet reply, holding the balance, the driver minimum balance, the message
 * fields and three URL strings. Setters store values as given and getters return them. toString
 * lists all eight values through the getters.
 */
package com.fenralor.driver.pojo;

import com.google.gson.annotations.SerializedName;

public class WalletModel {

    @SerializedName("message_code")
    private int messageCode;

    /**
     * The amounts are doubles, so values such as 0.1 are held in binary floating point rather than
     * exactly. Comparing walletBalance with driverMinWalletBalance can be off by a tiny rounding
     * error.
     */
    @SerializedName("wallet_balance")
    private double walletBalance;

    @SerializedName("driver_min_wallet_balance")
    private double driverMinWalletBalance;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private int status;

    /**
     * The three URL fields are plain strings with no parsing. Any of them is null when its key is
     * missing from the reply.
     */
    @SerializedName("redirect_url")
    private String redirectUrl;

    @SerializedName("success_url")
    private String successUrl;

    @SerializedName("failed_url")
    private String failedUrl;

    public void setMessageCode(int messageCode) {
        this.messageCode = messageCode;
    }

    public void setWalletBalance(double walletBalance) {
        this.walletBalance = walletBalance;
    }

    public void setDriverMinWalletBalance(double driverMinWalletBalance) {
        this.driverMinWalletBalance = driverMinWalletBalance;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setSuccessUrl(String successUrl) {
        this.successUrl = successUrl;
    }

    public void setFailedUrl(String failedUrl) {
        this.failedUrl = failedUrl;
    }

    /**
     * Reads through the getters, so the output matches what callers get back, including "null" for
     * unset strings and 0.0 for unset amounts.
     */
    @Override
    public String toString() {
        return "WalletModel(" +
                "messageCode=" + getMessageCode() +
                ", walletBalance=" + getWalletBalance() +
                ", driverMinWalletBalance=" + getDriverMinWalletBalance() +
                ", message=" + getMessage() +
                ", status=" + getStatus() +
                ", redirectUrl=" + getRedirectUrl() +
                ", successUrl=" + getSuccessUrl() +
                ", failedUrl=" + getFailedUrl() +
                ")";
    }

    public int getMessageCode() {
        return messageCode;
    }

    public double getWalletBalance() {
        return walletBalance;
    }

    public double getDriverMinWalletBalance() {
        return driverMinWalletBalance;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }


    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getSuccessUrl() {
        return successUrl;
    }

    public String getFailedUrl() {
        return failedUrl;
    }


}
