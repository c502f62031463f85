/*
 * Represents a whole ride-history response: status, message and message code, a set of summary
 * counts and totals, and the RideHistoryItem entries that Gson builds from the ride_history array.
 * The summary numbers are read from their own JSON keys and are not computed from the list.
 * Nothing here makes totalRide agree with completedRide plus cancelledRide, or with the size of
 * the list.
 */
package com.fenralor.driver.pojo.rideHistory;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RideHistoryPojo {

    @SerializedName("message_code")
    private int messageCode;

    @SerializedName("total_ride")
    private int totalRide;

    /**
     * Revenue and wallet balance are doubles, while every count in this class is an int.
     */
    @SerializedName("total_revenues")
    private double totalRevenues;

    @SerializedName("wallet_balance")
    private double walletBalance;

    @SerializedName("cancelled_ride")
    private int cancelledRide;

    /**
     * Stays null rather than empty when the response has no ride_history key, so callers must
     * check before iterating. The getter returns this same list object, so changes made through it
     * affect this response.
     */
    @SerializedName("ride_history")
    private List<RideHistoryItem> rideHistory;

    @SerializedName("completed_ride")
    private int completedRide;

    @SerializedName("total_available_ride")
    private int totalAvailableRide;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private int status;


    public void setCancelledRide(final int cancelledRide) {
        this.cancelledRide = cancelledRide;
    }

    public void setCompletedRide(final int completedRide) {
        this.completedRide = completedRide;
    }

    public void setMessage(final String message) {
        this.message = message;
    }

    public void setMessageCode(final int messageCode) {
        this.messageCode = messageCode;
    }

    public void setRideHistory(final List<RideHistoryItem> rideHistory) {
        this.rideHistory = rideHistory;
    }

    public void setStatus(final int status) {
        this.status = status;
    }

    public void setTotalAvailableRide(final int totalAvailableRide) {
        this.totalAvailableRide = totalAvailableRide;
    }

    public void setTotalRevenues(final double totalRevenues) {
        this.totalRevenues = totalRevenues;
    }

    public void setTotalRide(final int totalRide) {
        this.totalRide = totalRide;
    }

    public void setWalletBalance(final double walletBalance) {
        this.walletBalance = walletBalance;
    }

    @Override
    public String toString() {
        // Printing rideHistory calls the list's own toString, which prints every RideHistoryItem
        // in full, so the text grows with the number of entries; an absent list prints as
        // rideHistory=null.
        return "RideHistoryPojo(messageCode=" + this.getMessageCode() + ", totalRide=" + this.getTotalRide() + ", totalRevenues=" + this.getTotalRevenues() + ", walletBalance=" + this.getWalletBalance() + ", cancelledRide=" + this.getCancelledRide() + ", rideHistory=" + this.getRideHistory() + ", completedRide=" + this.getCompletedRide() + ", totalAvailableRide=" + this.getTotalAvailableRide() + ", message=" + this.getMessage() + ", status=" + this.getStatus() + ")";
    }

    public int getMessageCode() {
        return this.messageCode;
    }

    public int getTotalRide() {
        return this.totalRide;
    }

    public double getTotalRevenues() {
        return this.totalRevenues;
    }

    public double getWalletBalance() {
        return this.walletBalance;
    }

    public int getCancelledRide() {
        return this.cancelledRide;
    }

    public List<RideHistoryItem> getRideHistory() {
        return this.rideHistory;
    }

    public int getCompletedRide() {
        return this.completedRide;
    }

    public int getTotalAvailableRide() {
        return this.totalAvailableRide;
    }

    public String getMessage() {
        return this.message;
    }

    public int getStatus() {
        return this.status;
    }
}
