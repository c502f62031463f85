/*
 * Carries the reply to a current-location update, filled by Gson from the key in each annotation.
 * A key absent from the JSON leaves its int at 0 or the message at null, and the setters let the
 * same object be built by hand.
 */
package com.fenralor.driver.pojo.updateCurrentLocation;

import com.google.gson.annotations.SerializedName;

public class UpdtaeCurrentLocationPojo {

	@SerializedName("driver_current_status")
	private int driverCurrentStatus;

	@SerializedName("message_code")
	private int messageCode;

	@SerializedName("message")
	private String message;

	@SerializedName("status")
	private int status;

	public int getMessageCode(){
		return messageCode;
	}

	public void setMessageCode(int messageCode){
		this.messageCode = messageCode;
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

	/**
	 * Quotes each value, so driver status 2, status 1 and a null message print as
	 * driver_current_status = '2',message = 'null',status = '1'; message_code is not part of the
	 * text.
	 */
	@Override
 	public String toString(){
		return 
			"UpdtaeCurrentLocationPojo{" + 
			"driver_current_status = '" + driverCurrentStatus + '\'' + 
			",message = '" + message + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
