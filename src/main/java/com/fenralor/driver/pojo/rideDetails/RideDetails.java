/*
 * Holds the details of one ride as Gson reads them from JSON. Gson matches each key named in a
 * @SerializedName annotation to the field below it, so Java names can change but the annotation
 * strings must match the incoming keys exactly. The class does no parsing or checking of its own:
 * coordinates, addresses, date and time stay as the raw strings received, and status, payment and
 * category values stay as bare ints. A key absent from the JSON leaves its field at the Java
 * default, 0 for ints and null for strings, and the getters return that default unchanged.
 */
package com.fenralor.driver.pojo.rideDetails;

import com.google.gson.annotations.SerializedName;

public class RideDetails{

    /**
     * Like every int field here, this reads 0 when the key is missing, so an absent value cannot
     * be told apart from an explicit zero.
     */
    @SerializedName("ride_id")
    private int rideId;

    /**
     * The pickup position is kept as one string rather than two numbers, so any split into
     * latitude and longitude happens in the caller.
     */
    @SerializedName("pickup_latlong")
    private String pickupLatlong;

    @SerializedName("destination_address")
    private String destinationAddress;

    @SerializedName("user_name")
    private String userName;

    @SerializedName("destination_latlong")
    private String destinationLatlong;

    @SerializedName("pickup_address")
    private String pickupAddress;

    @SerializedName("contact_number")
    private String contactNumber;

    @SerializedName("service_category_id")
    private int serviceCategoryId;

    @SerializedName("payment_type")
    private int paymentType;

    @SerializedName("user_profile_image")
    private String userProfileImage;

    /**
     * Kept exactly as received, with no date format parsed or checked here, so a malformed value
     * only shows up wherever a caller parses it.
     */
    @SerializedName("pickup_datetime")
    private String pickupDatetime;

    /**
     * Declared int, unlike the double amounts in the ride history classes, so a JSON number with a
     * fractional part cannot be read into it and Gson raises a syntax error instead.
     */
    @SerializedName("total_amount")
    private int totalAmount;

    @SerializedName("booking_no")
    private String bookingNo;

    @SerializedName("ride_status")
    private int rideStatus;

    public void setRideStatus(int rideStatus) {
        this.rideStatus = rideStatus;
    }

    public int getRideStatus() {
        return rideStatus;
    }

    public void setRideId(int rideId) {
        this.rideId = rideId;
    }

    public int getRideId() {
        return rideId;
    }

    public void setPickupLatlong(String pickupLatlong) {
        this.pickupLatlong = pickupLatlong;
    }

    public String getPickupLatlong() {
        return pickupLatlong;
    }

    public void setDestinationAddress(String destinationAddress) {
        this.destinationAddress = destinationAddress;
    }

    public String getDestinationAddress() {
        return destinationAddress;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setDestinationLatlong(String destinationLatlong) {
        this.destinationLatlong = destinationLatlong;
    }

    public String getDestinationLatlong() {
        return destinationLatlong;
    }

    public void setPickupAddress(String pickupAddress) {
        this.pickupAddress = pickupAddress;
    }

    public String getPickupAddress() {
        return pickupAddress;
    }

    public void setPickupDatetime(String pickupDatetime) {
        this.pickupDatetime = pickupDatetime;
    }

    public String getPickupDatetime() {
        return pickupDatetime;
    }

    public void setContactNumber(String contactNumber){
        this.contactNumber = contactNumber;
    }

    public String getContactNumber(){
        return contactNumber;
    }

    public void setServiceCategoryId(int serviceCategoryId){
        this.serviceCategoryId = serviceCategoryId;
    }

    public int getServiceCategoryId(){
        return serviceCategoryId;
    }

    public void setPaymentType(int paymentType){
        this.paymentType = paymentType;
    }

    public int getPaymentType(){
        return paymentType;
    }

    public void setUserProfileImage(String userProfileImage){
        this.userProfileImage = userProfileImage;
    }

    public String getUserProfileImage(){
        return userProfileImage;
    }

    public void setTotalAmount(int totalAmount){
        this.totalAmount = totalAmount;
    }

    public int getTotalAmount(){
        return totalAmount;
    }

    public void setBookingNo(String bookingNo){
        this.bookingNo = bookingNo;
    }

    public String getBookingNo(){
        return bookingNo;
    }

    @Override
    public String toString(){
        // Labels each value with its JSON key rather than its Java name and wraps every value,
        // ints included, in single quotes; an empty object prints, for example, ride_id = '0' and
        // user_name = 'null'.
        return
                "RideDetails{" + 
                        "ride_id = '" + rideId + '\'' +
                        ",pickup_latlong = '" + pickupLatlong + '\'' +
                        ",destination_address = '" + destinationAddress + '\'' +
                        ",user_name = '" + userName + '\'' +
                        ",destination_latlong = '" + destinationLatlong + '\'' +
                        ",pickup_address = '" + pickupAddress + '\'' +
                        ",pickup_datetime = '" + pickupDatetime + '\'' +
                        ",contact_number = '" + contactNumber + '\'' +
                        ",service_category_id = '" + serviceCategoryId + '\'' +
                        ",payment_type = '" + paymentType + '\'' +
                        ",user_profile_image = '" + userProfileImage + '\'' +
                        ",total_amount = '" + totalAmount + '\'' +
                        ",booking_no = '" + bookingNo + '\'' +
                        ",ride_status = '" + rideStatus + '\'' +
                        "}";
    }
}
