/*
 * Models a running-service reply with top-level ride id, status and category values, plus a
 * running_rides array that Gson turns into a list of RunningRides, one per array element. Setters
 * store values unchecked and the getters return them as held, the list as the same object, so a
 * caller that edits the returned list changes this object's state.
 */
package com.fenralor.driver.pojo.getRunningService;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetRunningServicePojo{

	@SerializedName("driver_way_point_sorting")
	private int driverWayPointSorting;

	@SerializedName("message")
	private String message;

	@SerializedName("message_code")
	private int messageCode;

	@SerializedName("ride_id")
	private int rideId;

	@SerializedName("ride_service_cat_id")
	private int rideServiceCatId;

	@SerializedName("ride_status")
	private int rideStatus;

	/**
	 * Null when the key is absent and empty for an empty JSON array, so callers must check for
	 * null before iterating.
	 */
	@SerializedName("running_rides")
	private List<RunningRides> runningRides;

	@SerializedName("status")
	private int status;

	public void setDriverWayPointSorting(int driverWayPointSorting){
		this.driverWayPointSorting = driverWayPointSorting;
	}

	public void setMessage(String message){
		this.message = message;
	}

	public void setMessageCode(int messageCode){
		this.messageCode = messageCode;
	}

	public void setRideId(int rideId){
		this.rideId = rideId;
	}

	public void setRideServiceCatId(int rideServiceCatId){
		this.rideServiceCatId = rideServiceCatId;
	}

	public void setRideStatus(int rideStatus){
		this.rideStatus = rideStatus;
	}

	public void setRunningRides(List<RunningRides> runningRides){
		this.runningRides = runningRides;
	}

	public void setStatus(int status){
		this.status = status;
	}

	@Override
	public String toString(){
		// Prints runningRides through List.toString, which calls each RunningRides.toString in
		// turn, so the nested values appear inline.
		return "GetRunningServicePojo(messageCode=" + getMessageCode() + ", rideId=" + getRideId() + ", message="
				+ getMessage() + ", status=" + getStatus() + ", rideStatus=" + getRideStatus() + ", rideServiceCatId="
				+ getRideServiceCatId() + ", driverWayPointSorting=" + getDriverWayPointSorting() + ", runningRides="
				+ getRunningRides() + ")";
	}

	public int getMessageCode() {
		return messageCode;
	}

	public int getRideId() {
		return rideId;
	}

	public String getMessage() {
		return message;
	}

	public int getStatus() {
		return status;
	}

	public int getRideStatus() {
		return rideStatus;
	}

	public int getRideServiceCatId() {
		return rideServiceCatId;
	}

	public int getDriverWayPointSorting() {
		return driverWayPointSorting;
	}

	public List<RunningRides> getRunningRides() {
		return runningRides;
	}
}
