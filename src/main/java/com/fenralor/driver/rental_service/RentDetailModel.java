/*
 * Holds the details of one rental ride as read by Gson from JSON: user, vehicle, pickup and drop
 * places and times, the fare breakdown and status codes. Every field has a getter and a setter, so
 * code can read the reply or build an equal object by hand. Nothing here computes or checks the
 * money figures; each getter returns the stored value, which is 0 or null when its key is missing.
 * startOdometerValue is an int, matching the type that AddKmDialog.setStartOdometerValue takes for
 * its status-5 check.
 */
package com.fenralor.driver.rental_service;

import com.google.gson.annotations.SerializedName;

public class RentDetailModel {

    @SerializedName("ride_id")
    private int rideId;

    @SerializedName("ride_no")
    private String rideNo;

    @SerializedName("user_name")
    private String userName;

    @SerializedName("user_profile_image")
    private String userProfileImage;

    /**
     * A float, so a rating such as 4.7 is held as the nearest float and prints as
     * 4.699999809265137 once widened to double.
     */
    @SerializedName("user_rating")
    private float userRating;

    @SerializedName("vehicle_type_name")
    private String vehicleTypeName;

    @SerializedName("pickup_location")
    private String pickupLocation;

    /**
     * Kept as one String, as received; nothing here splits or parses it.
     */
    @SerializedName("pickup_lat_long")
    private String pickupLatLong;

    /**
     * Date-times are plain Strings, not parsed, so their format is whatever the JSON sends.
     */
    @SerializedName("pickup_date_time")
    private String pickupDateTime;

    @SerializedName("drop_location")
    private String dropLocation;

    @SerializedName("drop_lat_long")
    private String dropLatLong;

    @SerializedName("drop_date_time")
    private String dropDateTime;

    @SerializedName("free_travel_km")
    private double freeTravelKm;

    @SerializedName("amount_per_hour")
    private double amountPerHour;

    /**
     * travel_hour is a String while amount_per_hour is a double, so any hours-times-rate
     * arithmetic must parse travelHour first; Gson also accepts a numeric JSON value here and
     * keeps its literal text, so 3.50 becomes "3.50".
     */
    @SerializedName("travel_hour")
    private String travelHour;

    /**
     * Money and distance values are doubles, so adding them carries binary rounding: 0.1 + 0.2
     * gives 0.30000000000000004, which shows if they are printed without fixed-decimal formatting.
     */
    @SerializedName("ride_fare")
    private double rideFare;

    @SerializedName("additional_fare")
    private double additionalFare;

    @SerializedName("subtotal")
    private double subtotal;

    @SerializedName("discount_cost")
    private double discountCost;

    /**
     * subtotal, discount_cost, tax_cost and total_pay are stored separately as received; total_pay
     * is not derived from the others, so calling one setter leaves the rest unchanged.
     */
    @SerializedName("tax_cost")
    private double taxCost;

    @SerializedName("total_pay")
    private double totalPay;

    /**
     * A missing payment_type, message_code or status reads as 0, which callers cannot tell apart
     * from a real 0.
     */
    @SerializedName("payment_type")
    private int paymentType;

    @SerializedName("message_code")
    private int messageCode;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private int status;

    @SerializedName("ride_status")
    private int rideStatus;

    @SerializedName("driver_pay_settle_status")
    private int driverPaySettleStatus;

    /**
     * An int, so a JSON value with a fraction such as 1200.5 makes parsing fail instead of being
     * truncated.
     */
    @SerializedName("start_odometer_value")
    private int startOdometerValue;

    @SerializedName("vehicle_type_icon")
    private String vehicleTypeIcon;

    /**
     * Unlike start_odometer_value this is a double, so fractional distances survive parsing.
     */
    @SerializedName("travel_km")
    private double travelKm;

    public void setAdditionalFare(final double additionalFare) {
        this.additionalFare = additionalFare;
    }

    public void setAmountPerHour(final double amountPerHour) {
        this.amountPerHour = amountPerHour;
    }

    public void setDiscountCost(final double discountCost) {
        this.discountCost = discountCost;
    }

    public void setDriverPaySettleStatus(final int driverPaySettleStatus) {
        this.driverPaySettleStatus = driverPaySettleStatus;
    }

    public void setDropDateTime(final String dropDateTime) {
        this.dropDateTime = dropDateTime;
    }

    public void setDropLatLong(final String dropLatLong) {
        this.dropLatLong = dropLatLong;
    }

    public void setDropLocation(final String dropLocation) {
        this.dropLocation = dropLocation;
    }

    public void setFreeTravelKm(final double freeTravelKm) {
        this.freeTravelKm = freeTravelKm;
    }

    public void setMessage(final String message) {
        this.message = message;
    }

    public void setMessageCode(final int messageCode) {
        this.messageCode = messageCode;
    }

    public void setPaymentType(final int paymentType) {
        this.paymentType = paymentType;
    }

    public void setPickupDateTime(final String pickupDateTime) {
        this.pickupDateTime = pickupDateTime;
    }

    public void setPickupLatLong(final String pickupLatLong) {
        this.pickupLatLong = pickupLatLong;
    }

    public void setPickupLocation(final String pickupLocation) {
        this.pickupLocation = pickupLocation;
    }

    public void setRideFare(final double rideFare) {
        this.rideFare = rideFare;
    }

    public void setRideId(final int rideId) {
        this.rideId = rideId;
    }

    public void setRideNo(final String rideNo) {
        this.rideNo = rideNo;
    }

    public void setRideStatus(final int rideStatus) {
        this.rideStatus = rideStatus;
    }

    public void setStartOdometerValue(final int startOdometerValue) {
        this.startOdometerValue = startOdometerValue;
    }

    public void setStatus(final int status) {
        this.status = status;
    }

    public void setSubtotal(final double subtotal) {
        this.subtotal = subtotal;
    }

    public void setTaxCost(final double taxCost) {
        this.taxCost = taxCost;
    }

    public void setTotalPay(final double totalPay) {
        this.totalPay = totalPay;
    }

    public void setTravelHour(final String travelHour) {
        this.travelHour = travelHour;
    }

    public void setTravelKm(final double travelKm) {
        this.travelKm = travelKm;
    }

    public void setUserName(final String userName) {
        this.userName = userName;
    }

    public void setUserProfileImage(final String userProfileImage) {
        this.userProfileImage = userProfileImage;
    }

    public void setUserRating(final float userRating) {
        this.userRating = userRating;
    }

    public void setVehicleTypeIcon(final String vehicleTypeIcon) {
        this.vehicleTypeIcon = vehicleTypeIcon;
    }

    public void setVehicleTypeName(final String vehicleTypeName) {
        this.vehicleTypeName = vehicleTypeName;
    }

    /**
     * status and message_code come from the same reply as the ride fields, so a reply without the
     * ride keys still parses and leaves those fields at 0 or null.
     */
    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public int getMessageCode() {
        return messageCode;
    }

    public int getRideId() {
        return rideId;
    }

    public String getRideNo() {
        return rideNo;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserProfileImage() {
        return userProfileImage;
    }

    public float getUserRating() {
        return userRating;
    }

    public String getVehicleTypeName() {
        return vehicleTypeName;
    }

    public double getTravelKm() {
        return travelKm;
    }

    public String getVehicleTypeIcon() {
        return vehicleTypeIcon;
    }

    public String getPickupLocation() {
        return pickupLocation;
    }

    public String getPickupLatLong() {
        return pickupLatLong;
    }

    public String getPickupDateTime() {
        return pickupDateTime;
    }

    public String getDropLocation() {
        return dropLocation;
    }

    public String getDropLatLong() {
        return dropLatLong;
    }

    public String getDropDateTime() {
        return dropDateTime;
    }

    public double getFreeTravelKm() {
        return freeTravelKm;
    }

    public double getAmountPerHour() {
        return amountPerHour;
    }

    public String getTravelHour() {
        return travelHour;
    }

    public double getRideFare() {
        return rideFare;
    }

    public double getAdditionalFare() {
        return additionalFare;
    }

    public double getSubtotal() {
        return subtotal;
    }

    public double getDiscountCost() {
        return discountCost;
    }

    public double getTaxCost() {
        return taxCost;
    }

    public double getTotalPay() {
        return totalPay;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public int getRideStatus() {
        return rideStatus;
    }

    public int getDriverPaySettleStatus() {
        return driverPaySettleStatus;
    }

    public int getStartOdometerValue() {
        return startOdometerValue;
    }
}
