/*
 * Describes the ride in a request: ride and user ids, booking number, customer name, contact and
 * profile image, store name, contact and banner, amount, status codes, pickup time, way point
 * fields, a payment collection type and a list of addresses. Gson sets the private fields from the
 * keys in each @SerializedName, and the matching setters let code build or patch an instance by
 * hand. When an enclosing AcceptReqPojo is serialized, this object is written with it, and that
 * also requires each address item to be serializable.
 */
package com.fenralor.driver.pojo.acceptReq;

import com.google.gson.annotations.SerializedName;
import com.fenralor.driver.pojo.transportRideInvoice.AddressListItem;

import java.io.Serializable;
import java.util.List;

public class RideDetails implements Serializable {

	/**
	 * A missing ride_id reads as 0 rather than causing a parse error.
	 */
	@SerializedName("ride_id")
	private int rideId;

	@SerializedName("booking_no")
	private String bookingNo;

	@SerializedName("service_category_id")
	private int serviceCategoryId;

	@SerializedName("payment_type")
	private int paymentType;

	@SerializedName("user_profile_image")
	private String userProfileImage;

	/**
	 * Stored as a double, so a JSON value of 120 reads as 120.0 and prints that way in toString.
	 */
	@SerializedName("total_amount")
	private double totalAmount;

	@SerializedName("ride_status")
	private int rideStatus;

	/**
	 * Kept as the raw string from the JSON; this class does not parse or check its format.
	 */
	@SerializedName("pickup_datetime")
	private String pickupDatetime;

	@SerializedName("way_point_status")
	private int wayPointStatus;

	@SerializedName("user_id")
	private int userId;

	@SerializedName("landmark")
	private String landmark;

	@SerializedName("flat_no")
	private String flatNo;

	@SerializedName("user_fcm_token")
	private String userFcmToken;

	@SerializedName("user_name")
	private String userName;

	@SerializedName("store_name")
	private String storeName;

	@SerializedName("contact_number")
	private String contactNumber;

	@SerializedName("driver_way_point_sorting")
	private int driverWayPointSorting;

	@SerializedName("store_contact_number")
	private String storeContactNumber;

	@SerializedName("store_banner")
	private String storeBanner;

	/**
	 * Declared as a List. When the key is present, Gson supplies an ArrayList; when it is absent,
	 * the field stays null, so check it before iterating.
	 */
	@SerializedName("address_list")
	private List<AddressListItem> addressList;

	/**
	 * As with the other int codes, a missing key leaves this at 0, which cannot be told apart from
	 * an explicit 0.
	 */
	@SerializedName("payment_collection_type")
	private int paymentCollectionType;


	/**
	 * Stores the given list by reference, not a copy, and getAddressList returns that same object.
	 */
	public void setAddressList(List<AddressListItem> addressList){
		this.addressList = addressList;
	}

	public void setBookingNo(String bookingNo) {
		this.bookingNo = bookingNo;
	}

	public void setContactNumber(String contactNumber) {
		this.contactNumber = contactNumber;
	}

	public void setDriverWayPointSorting(int driverWayPointSorting) {
		this.driverWayPointSorting = driverWayPointSorting;
	}

	public void setFlatNo(String flatNo) {
		this.flatNo = flatNo;
	}

	public void setLandmark(String landmark) {
		this.landmark = landmark;
	}

	public void setPaymentCollectionType(int paymentCollectionType) {
		this.paymentCollectionType = paymentCollectionType;
	}

	public void setPaymentType(int paymentType) {
		this.paymentType = paymentType;
	}

	public void setPickupDatetime(String pickupDatetime) {
		this.pickupDatetime = pickupDatetime;
	}

	public void setRideId(int rideId) {
		this.rideId = rideId;
	}

	public void setRideStatus(int rideStatus) {
		this.rideStatus = rideStatus;
	}

	public void setServiceCategoryId(int serviceCategoryId) {
		this.serviceCategoryId = serviceCategoryId;
	}

	public void setStoreBanner(String storeBanner) {
		this.storeBanner = storeBanner;
	}

	public void setStoreContactNumber(String storeContactNumber) {
		this.storeContactNumber = storeContactNumber;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public void setTotalAmount(double totalAmount) {
		this.totalAmount = totalAmount;
	}

	public void setUserFcmToken(String userFcmToken) {
		this.userFcmToken = userFcmToken;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserProfileImage(String userProfileImage) {
		this.userProfileImage = userProfileImage;
	}

	public void setWayPointStatus(int wayPointStatus) {
		this.wayPointStatus = wayPointStatus;
	}


	public String getBookingNo() {
		return bookingNo;
	}

	public int getRideId() {
		return rideId;
	}

	public int getUserId() {
		return userId;
	}

	public String getUserFcmToken() {
		return userFcmToken;
	}

	public String getUserName() {
		return userName;
	}

	public String getContactNumber() {
		return contactNumber;
	}


	public int getServiceCategoryId() {
		return serviceCategoryId;
	}

	public int getPaymentType() {
		return paymentType;
	}

	public String getUserProfileImage() {
		return userProfileImage;
	}

	public double getTotalAmount() {
		return totalAmount;
	}

	public int getRideStatus() {
		return rideStatus;
	}

	public String getPickupDatetime() {
		return pickupDatetime;
	}

	public int getWayPointStatus() {
		return wayPointStatus;
	}

	public String getLandmark() {
		return landmark;
	}

	public String getFlatNo() {
		return flatNo;
	}


	public String getStoreName() {
		return storeName;
	}

	public int getDriverWayPointSorting() {
		return driverWayPointSorting;
	}


	public String getStoreContactNumber() {
		return storeContactNumber;
	}

	public String getStoreBanner() {
		return storeBanner;
	}

	public List<AddressListItem> getAddressList() {
		return addressList;
	}

	public int getPaymentCollectionType() {
		return paymentCollectionType;
	}

	/**
	 * Prints only twelve fields, each quoted and labelled by its JSON key. It leaves out the
	 * booking number, pickup time, user name, contact number, store fields, way point sorting and
	 * payment collection type, so text from this method does not show them. The address list
	 * prints through the list's own toString.
	 */
	@Override
 	public String toString(){
		return 
			"RideDetails{" + 
			"ride_id = '" + rideId + '\'' + 
			",service_category_id = '" + serviceCategoryId + '\'' + 
			",payment_type = '" + paymentType + '\'' + 
			",user_profile_image = '" + userProfileImage + '\'' + 
			",total_amount = '" + totalAmount + '\'' + 
			",ride_status = '" + rideStatus + '\'' + 
			",address_list = '" + addressList + '\'' +
			",way_point_status = '" + wayPointStatus + '\'' + 
			",user_id = '" + userId + '\'' + 
			",landmark = '" + landmark + '\'' + 
			",flat_no = '" + flatNo + '\'' + 
			",user_fcm_token = '" + userFcmToken + '\'' + 
			"}";
		}
}
