/*
 * Maps one element of the running_rides JSON array into six int fields, each with a plain setter
 * and getter. Because every field is a primitive int, a key absent from the element leaves its
 * field at 0 rather than null.
 */
package com.fenralor.driver.pojo.getRunningService;

import com.google.gson.annotations.SerializedName;

/**
 * Shares the ride_id, ride_status, ride_service_cat_id and driver_way_point_sorting keys with
 * GetRunningServicePojo and adds hold_status and way_point_status for each entry.
 */
public class RunningRides{

	@SerializedName("driver_way_point_sorting")
	private int driverWayPointSorting;

	@SerializedName("hold_status")
	private int holdStatus;

	@SerializedName("ride_id")
	private int rideId;

	@SerializedName("ride_service_cat_id")
	private int rideServiceCatId;

	@SerializedName("ride_status")
	private int rideStatus;

	@SerializedName("way_point_status")
	private int wayPointStatus;

	public void setDriverWayPointSorting(int driverWayPointSorting){
		this.driverWayPointSorting = driverWayPointSorting;
	}

	public void setHoldStatus(int holdStatus){
		this.holdStatus = holdStatus;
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

	public void setWayPointStatus(int wayPointStatus){
		this.wayPointStatus = wayPointStatus;
	}

	@Override
	public String toString(){
		// This text is nested inside the parent's toString output whenever the list is printed.
		return "RunningRides(holdStatus=" + getHoldStatus() + ", rideId=" + getRideId() + ", wayPointStatus="
				+ getWayPointStatus() + ", rideServiceCatId=" + getRideServiceCatId() + ", rideStatus="
				+ getRideStatus() + ", driverWayPointSorting=" + getDriverWayPointSorting() + ")";
	}

	public int getHoldStatus() {
		return holdStatus;
	}

	public int getRideId() {
		return rideId;
	}

	public int getWayPointStatus() {
		return wayPointStatus;
	}

	public int getRideServiceCatId() {
		return rideServiceCatId;
	}

	public int getRideStatus() {
		return rideStatus;
	}

	public int getDriverWayPointSorting() {
		return driverWayPointSorting;
	}
}
