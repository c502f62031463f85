/*
 * Models a response that carries the driver's current status, a maximum ride count, a message and
 * status, and nested ride and courier details. Gson builds the nested RideDetails and
 * CourierDetails objects from the ride_details and courier_details keys. Because the class is
 * Serializable, each nested field type must also be serializable; both nested classes implement
 * Serializable.
 */
package com.fenralor.driver.pojo.acceptReq;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AcceptReqPojo implements Serializable {
	public int getMessageCode() {
		return messageCode;
	}

	public void setMessageCode(int messageCode) {
		this.messageCode = messageCode;
	}

	public int getDriverCurrentStatus() {
		return driverCurrentStatus;
	}

	public void setDriverCurrentStatus(int driverCurrentStatus) {
		this.driverCurrentStatus = driverCurrentStatus;
	}

	public RideDetails getRideDetails() {
		return rideDetails;
	}

	public void setRideDetails(RideDetails rideDetails) {
		this.rideDetails = rideDetails;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getMaxAllowRides() {
		return maxAllowRides;
	}

	public void setMaxAllowRides(int maxAllowRides) {
		this.maxAllowRides = maxAllowRides;
	}

	@SerializedName("message_code")
	private int messageCode;

	@SerializedName("driver_current_status")
	private int driverCurrentStatus;

	/**
	 * This is null when the response has no ride_details key, so check it before reading any ride
	 * fields.
	 */
	@SerializedName("ride_details")
	private RideDetails rideDetails;

	@SerializedName("message")
	private String message;

	@SerializedName("status")
	private int status;

	@SerializedName("max_allow_rides")
	private int maxAllowRides;

	public CourierDetails getCourierDetails() {
		return courierDetails;
	}

	public void setCourierDetails(CourierDetails courierDetails) {
		this.courierDetails = courierDetails;
	}

	/**
	 * Gson maps fields by key, not by their order in the class, so placing this field after the
	 * accessors changes nothing.
	 */
	@SerializedName("courier_details")
	private CourierDetails courierDetails;
}
