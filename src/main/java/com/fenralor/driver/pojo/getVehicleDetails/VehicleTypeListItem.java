/*
 * Maps one element of the vehicle_type_list array to an int id and a String name, with plain
 * getters and setters and a toString that prints both after their JSON keys, quoted as the parent
 * class does.
 */
package com.fenralor.driver.pojo.getVehicleDetails;

import com.google.gson.annotations.SerializedName;

public class VehicleTypeListItem{

	@SerializedName("vehicle_type_id")
	private int vehicleTypeId;

	@SerializedName("vehicle_type_name")
	private String vehicleTypeName;

	public void setVehicleTypeId(int vehicleTypeId){
		this.vehicleTypeId = vehicleTypeId;
	}

	public int getVehicleTypeId(){
		return vehicleTypeId;
	}

	public void setVehicleTypeName(String vehicleTypeName){
		this.vehicleTypeName = vehicleTypeName;
	}

	public String getVehicleTypeName(){
		return vehicleTypeName;
	}

	@Override
 	public String toString(){
		return 
			"VehicleTypeListItem{" + 
			"vehicle_type_id = '" + vehicleTypeId + '\'' + 
			",vehicle_type_name = '" + vehicleTypeName + '\'' + 
			"}";
		}
}
