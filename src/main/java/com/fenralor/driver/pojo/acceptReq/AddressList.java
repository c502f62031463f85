/*
 * Holds one address with its latitude and longitude, all three as the raw strings Gson reads from
 * the address, address_lat and address_long keys.
 */
package com.fenralor.driver.pojo.acceptReq;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddressList implements Serializable {

	@SerializedName("address")
	private String address;

	/**
	 * Coordinates are kept as text, so callers must parse them. For example,
	 * Double.parseDouble("12.97") gives 12.97, while a null or empty value throws.
	 */
	@SerializedName("address_lat")
	private String addressLat;

	@SerializedName("address_long")
	private String addressLong;

	public void setAddress(String address){
		this.address = address;
	}

	public String getAddress(){
		return address;
	}

	public void setAddressLat(String addressLat){
		this.addressLat = addressLat;
	}

	public String getAddressLat(){
		return addressLat;
	}

	public void setAddressLong(String addressLong){
		this.addressLong = addressLong;
	}

	public String getAddressLong(){
		return addressLong;
	}

	/**
	 * Each value is labelled with its JSON key and quoted, so a null address prints as address =
	 * 'null'.
	 */
	@Override
 	public String toString(){
		return 
			"AddressList{" + 
			"address = '" + address + '\'' + 
			",address_lat = '" + addressLat + '\'' + 
			",address_long = '" + addressLong + '\'' + 
			"}";
		}
}
