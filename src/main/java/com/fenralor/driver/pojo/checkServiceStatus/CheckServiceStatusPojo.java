/*
 * Holds the reply to a service-status check as Gson maps it from JSON. Each field is filled from
 * the key named in its annotation. A key missing from the reply leaves its field at the default,
 * which is zero for the three ints and null for the message.
 */
package com.fenralor.driver.pojo.checkServiceStatus;

import com.google.gson.annotations.SerializedName;

public class CheckServiceStatusPojo{

	@SerializedName("message_code")
	private int messageCode;

	@SerializedName("service_status")
	private int serviceStatus;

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

	public void setServiceStatus(int serviceStatus){
		this.serviceStatus = serviceStatus;
	}

	public int getServiceStatus(){
		return serviceStatus;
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
	 * Prints service_status, message and status, labelled with their JSON keys, and a null message
	 * shows as the word null.
	 */
	@Override
 	public String toString(){
		return 
			"CheckServiceStatusPojo{" + 
			"service_status = '" + serviceStatus + '\'' + 
			",message = '" + message + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
