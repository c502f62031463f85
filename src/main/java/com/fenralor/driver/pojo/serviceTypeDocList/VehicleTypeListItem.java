/*
 * Gson-mapped holder for one vehicle type, pairing a numeric id with a display name read from the
 * "vehicle_type_id" and "vehicle_type_name" JSON keys.
 */
package com.fenralor.driver.pojo.serviceTypeDocList;

import com.google.gson.annotations.SerializedName;

public class VehicleTypeListItem {

	@SerializedName("vehicle_type_id")
	private int vehicleTypeId;

	@SerializedName("vehicle_type_name")
	private String vehicleTypeName;

	public void setVehicleTypeId(int vehicleTypeId) {
		this.vehicleTypeId = vehicleTypeId;
	}

	public int getVehicleTypeId() {
		return vehicleTypeId;
	}

	public void setVehicleTypeName(String vehicleTypeName) {
		this.vehicleTypeName = vehicleTypeName;
	}

	public String getVehicleTypeName() {
		return vehicleTypeName;
	}

	@Override
	public String toString() {
		// Labels fields with their JSON key names rather than the Java names, and quotes the int
		// id like the string.
		return 
			"VehicleTypeListItem{" +
			"vehicle_type_id = '" + vehicleTypeId + '\'' + 
			",vehicle_type_name = '" + vehicleTypeName + '\'' + 
			"}";
		}
}
