/*
 * Describes one entry of a ride-history list as Gson reads it from JSON, with each field bound to
 * the key in its @SerializedName annotation. Date, time and combined date-time arrive as three
 * separate strings and are stored as given, and nothing here keeps them consistent with each
 * other. Money values are doubles, while status, type and category codes are bare ints whose
 * meaning is not defined in this class. All fields are mutable; the setters come before toString
 * and the getters after it.
 */
package com.fenralor.driver.pojo.rideHistory;

import com.google.gson.annotations.SerializedName;

public class RideHistoryItem {

    @SerializedName("ride_date")
    private String rideDate;

    @SerializedName("ride_time")
    private String rideTime;

    @SerializedName("ride_type")
    private int rideType;

    @SerializedName("ride_id")
    private int rideId;

    @SerializedName("service_category_id")
    private int serviceCategoryId;

    @SerializedName("service_category_name")
    private String serviceCategoryName;

    @SerializedName("ride_date_time")
    private String rideDateTime;

    /**
     * Both money fields are doubles, so a fractional JSON number reads in directly. Nothing here
     * subtracts the commission from the amount, and sums built from these values carry the usual
     * binary floating-point rounding.
     */
    @SerializedName("ride_amount")
    private double rideAmount;

    @SerializedName("admin_commission")
    private double adminCommission;

    @SerializedName("service_category_icon")
    private String serviceCategoryIcon;

    @SerializedName("pickup_address")
    private String pickupAddress;

    /**
     * The JSON key is destination_address, but the field, setter and getter are all named
     * dropAddress, so renaming the Java side must leave this annotation string untouched.
     */
    @SerializedName("destination_address")
    private String dropAddress;

    @SerializedName("ride_status")
    private int rideStatus;

    /**
     * Like the other int codes, this reads 0 when the key is absent from the JSON.
     */
    @SerializedName("hold_status")
    private int holdStatus;

    public void setAdminCommission(final double adminCommission) {
        this.adminCommission = adminCommission;
    }

    public void setDropAddress(final String dropAddress) {
        this.dropAddress = dropAddress;
    }

    public void setHoldStatus(final int holdStatus) {
        this.holdStatus = holdStatus;
    }

    public void setPickupAddress(final String pickupAddress) {
        this.pickupAddress = pickupAddress;
    }

    public void setRideAmount(final double rideAmount) {
        this.rideAmount = rideAmount;
    }

    public void setRideDate(final String rideDate) {
        this.rideDate = rideDate;
    }

    public void setRideDateTime(final String rideDateTime) {
        this.rideDateTime = rideDateTime;
    }

    public void setRideId(final int rideId) {
        this.rideId = rideId;
    }

    public void setRideStatus(final int rideStatus) {
        this.rideStatus = rideStatus;
    }

    public void setRideTime(final String rideTime) {
        this.rideTime = rideTime;
    }

    public void setRideType(final int rideType) {
        this.rideType = rideType;
    }

    public void setServiceCategoryIcon(final String serviceCategoryIcon) {
        this.serviceCategoryIcon = serviceCategoryIcon;
    }

    public void setServiceCategoryId(final int serviceCategoryId) {
        this.serviceCategoryId = serviceCategoryId;
    }

    public void setServiceCategoryName(final String serviceCategoryName) {
        this.serviceCategoryName = serviceCategoryName;
    }

    @Override
    public String toString() {
        // Builds its text through the getters and labels values with Java field names, unlike
        // RideDetails, which uses the JSON keys. An entry with no data prints, for example,
        // rideId=0, rideAmount=0.0 and pickupAddress=null.
        return "RideHistoryItem(rideDate=" + this.getRideDate() + ", rideTime=" + this.getRideTime() + ", rideType=" + this.getRideType() + ", rideId=" + this.getRideId() + ", serviceCategoryId=" + this.getServiceCategoryId() + ", serviceCategoryName=" + this.getServiceCategoryName() + ", rideDateTime=" + this.getRideDateTime() + ", rideAmount=" + this.getRideAmount() + ", adminCommission=" + this.getAdminCommission() + ", serviceCategoryIcon=" + this.getServiceCategoryIcon() + ", pickupAddress=" + this.getPickupAddress() + ", dropAddress=" + this.getDropAddress() + ", rideStatus=" + this.getRideStatus() + ", holdStatus=" + this.getHoldStatus() + ")";
    }

    public String getRideDate() {
        return this.rideDate;
    }

    public String getRideTime() {
        return this.rideTime;
    }

    public int getRideType() {
        return this.rideType;
    }

    public int getRideId() {
        return this.rideId;
    }

    public int getServiceCategoryId() {
        return this.serviceCategoryId;
    }

    public String getServiceCategoryName() {
        return this.serviceCategoryName;
    }

    public String getRideDateTime() {
        return this.rideDateTime;
    }

    public double getRideAmount() {
        return this.rideAmount;
    }

    public double getAdminCommission() {
        return this.adminCommission;
    }

    public String getServiceCategoryIcon() {
        return this.serviceCategoryIcon;
    }

    public String getPickupAddress() {
        return this.pickupAddress;
    }

    public String getDropAddress() {
        return this.dropAddress;
    }

    public int getRideStatus() {
        return this.rideStatus;
    }

    public int getHoldStatus() {
        return this.holdStatus;
    }
}
