/*
 * Holds one response that Gson maps from JSON: a message code, message text, status, email,
 * contact number, a driver verification flag and a selected country code. Gson fills each private
 * field from the key named in its @SerializedName, not from the Java name, so renaming a field
 * keeps the mapping but changing an annotation value breaks it. A key missing from the JSON leaves
 * an int at 0 and a String at null, so a status of 0 cannot be told apart from a missing one.
 */
package com.fenralor.driver.pojo.RequirdInfo;

import com.google.gson.annotations.SerializedName;

public class RequiredInfoPojo {
	public int getMessageCode() {
		return messageCode;
	}

	public void setMessageCode(int messageCode) {
		this.messageCode = messageCode;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getContactNumber() {
		return contactNumber;
	}

	public void setContactNumber(String contactNumber) {
		this.contactNumber = contactNumber;
	}

	public int getDriverVerified() {
		return driverVerified;
	}

	public void setDriverVerified(int driverVerified) {
		this.driverVerified = driverVerified;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getSelectCountryCode() {
		return selectCountryCode;
	}

	public void setSelectCountryCode(String selectCountryCode) {
		this.selectCountryCode = selectCountryCode;
	}

	@SerializedName("message_code")
	private int messageCode;

	@SerializedName("message")
	private String message;

	@SerializedName("email")
	private String email;

	@SerializedName("contact_number")
	private String contactNumber;

	@SerializedName("driver_verified")
	private int driverVerified;

	@SerializedName("status")
	private int status;

	@SerializedName("select_country_code")
	private String selectCountryCode;

	/**
	 * Reads the values through the getters rather than the fields. Ints print as numbers and null
	 * Strings print as the word null.
	 */
	@Override
	public String toString() {
		return "RequiredInfoPojo(messageCode=" + this.getMessageCode()
				+ ", message=" + this.getMessage() + ", email="
				+ this.getEmail() + ", contactNumber="
				+ this.getContactNumber() + ", driverVerified="
				+ this.getDriverVerified() + ", status=" + this.getStatus()
				+ ", selectCountryCode=" + this.getSelectCountryCode() + ")";
	}
}
