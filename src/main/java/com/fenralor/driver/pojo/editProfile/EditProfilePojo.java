/*
 * Holds the JSON reply of a profile edit as Gson maps it, with Lombok generating a getter and
 * setter for every field and toString reading the values back through those getters. The int
 * fields gender, messageCode and status stay 0 when the reply omits their key, so a missing value
 * cannot be told apart from an explicit 0.
 */
package com.fenralor.driver.pojo.editProfile;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class EditProfilePojo{

	@SerializedName("contact_number")
	private String contactNumber;

	@SerializedName("email")
	private String email;

	@SerializedName("emergency_contact")
	private String emergencyContact;

	@SerializedName("first_name")
	private String firstName;

	@SerializedName("gender")
	private int gender;

	@SerializedName("message")
	private String message;

	@SerializedName("message_code")
	private int messageCode;

	@SerializedName("profile_image")
	private String profileImage;

	@SerializedName("provider_address")
	private String providerAddress;

	/**
	 * Kept as one String; nothing here splits it into latitude and longitude.
	 */
	@SerializedName("provider_latlong")
	private String providerLatlong;

	@SerializedName("select_country_code")
	private String selectCountryCode;

	@SerializedName("status")
	private int status;

	@Override
	public String toString(){
		return "EditProfilePojo(messageCode=" + getMessageCode() + ", profileImage=" + getProfileImage() + ", gender="
				+ getGender() + ", message=" + getMessage() + ", emergencyContact=" + getEmergencyContact()
				+ ", firstName=" + getFirstName() + ", status=" + getStatus() + ", selectCountryCode="
				+ getSelectCountryCode() + ", email=" + getEmail() + ", providerAddress=" + getProviderAddress()
				+ ", providerLatlong=" + getProviderLatlong() + ", contactNumber=" + getContactNumber() + ")";
	}
}
