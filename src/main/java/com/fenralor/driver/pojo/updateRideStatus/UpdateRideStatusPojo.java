/*
 * Holds the reply to a ride-status update: Gson sets the ten fields from the JSON keys named in
 * their annotations, and callers read the ride, driver, way-point, completion and cancellation
 * values through the getters. The setters let an equal object be built by hand. Every status is a
 * plain int, so a key missing from the reply reads back as 0, the same as a real 0.
 */
package com.fenralor.driver.pojo.updateRideStatus;

import com.google.gson.annotations.SerializedName;

public class UpdateRideStatusPojo {

	@SerializedName("service_category_id")
	private int serviceCategoryId;

	@SerializedName("ride_id")
	private int rideId;

	@SerializedName("driver_current_status")
	private int driverCurrentStatus;

	@SerializedName("message_code")
	private int messageCode;

	@SerializedName("message")
	private String message;

	@SerializedName("status")
	private int status;

	@SerializedName("ride_status")
	private int rideStatus;

	/**
	 * Read and written through their own getter and setter like the fields above, but this and the
	 * two fields below do not appear in toString.
	 */
	@SerializedName("way_point_status")
	private int wayPointStatus;

	@SerializedName("ride_completed_status")
	private int rideCompletedStatus;

	@SerializedName("ride_cancelled_status")
	private int rideCancelledStatus;

    public int getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(int messageCode) {
        this.messageCode = messageCode;
    }

    public int getWayPointStatus() {
        return wayPointStatus;
    }

    public void setWayPointStatus(int wayPointStatus) {
        this.wayPointStatus = wayPointStatus;
    }

    public int getRideCompletedStatus() {
        return rideCompletedStatus;
    }

    public void setRideCompletedStatus(int rideCompletedStatus) {
        this.rideCompletedStatus = rideCompletedStatus;
    }

    public int getRideCancelledStatus() {
        return rideCancelledStatus;
    }

    public void setRideCancelledStatus(int rideCancelledStatus) {
        this.rideCancelledStatus = rideCancelledStatus;
    }

    public void setServiceCategoryId(int serviceCategoryId){
		this.serviceCategoryId = serviceCategoryId;
	}

	public int getServiceCategoryId(){
		return serviceCategoryId;
	}

	public void setRideId(int rideId){
		this.rideId = rideId;
	}

	public int getRideId(){
		return rideId;
	}

	public void setDriverCurrentStatus(int driverCurrentStatus){
		this.driverCurrentStatus = driverCurrentStatus;
	}

	public int getDriverCurrentStatus(){
		return driverCurrentStatus;
	}

	public void setMessage(String message){
		this.message = message;
	}

	public String getMessage(){
		return message;
	}

	public void setStatus(int status){
		this.status = status;
	}

	public int getStatus(){
		return status;
	}

	public void setRideStatus(int rideStatus){
		this.rideStatus = rideStatus;
	}

	public int getRideStatus(){
		return rideStatus;
	}

	/**
	 * Prints six fields in quotes and leaves out message_code, way_point_status,
	 * ride_completed_status and ride_cancelled_status; with rideId 42, service category 3 and a
	 * null message the text holds service_category_id = '3',ride_id = '42' and message = 'null'.
	 */
	@Override
 	public String toString(){
		return 
			"UpdateRideStatusPojo{" + 
			"service_category_id = '" + serviceCategoryId + '\'' + 
			",ride_id = '" + rideId + '\'' + 
			",driver_current_status = '" + driverCurrentStatus + '\'' + 
			",message = '" + message + '\'' + 
			",status = '" + status + '\'' + 
			",ride_status = '" + rideStatus + '\'' + 
			"}";
		}
}
