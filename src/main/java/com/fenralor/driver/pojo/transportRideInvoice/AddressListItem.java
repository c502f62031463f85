/*
 * Gson-mapped stop in an address list, with Lombok generating getters, setters and toString; being
 * Serializable lets instances travel through Java serialization.
 */
package com.fenralor.driver.pojo.transportRideInvoice;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class AddressListItem implements Serializable {

	@SerializedName("address")
	private String address;

	@SerializedName("id")
	private int id;

	/**
	 * Coordinates arrive as strings, so callers must parse them before doing arithmetic.
	 */
	@SerializedName("address_lat")
	private String addressLat;

	@SerializedName("address_long")
	private String addressLong;

	@SerializedName("name")
	private String name;

	@SerializedName("contact_number")
	private String contactNumber;

	/**
	 * The user_sorting and driver_sorting orders are kept separately, and a missing key leaves 0.
	 */
	@SerializedName("user_sorting")
	private int userSorting;

	@SerializedName("driver_sorting")
	private int driverSorting;

	@SerializedName("drop_status")
	private int dropStatus;

}
