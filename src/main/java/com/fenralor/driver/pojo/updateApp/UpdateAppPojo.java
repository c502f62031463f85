/*
 * Holds the reply to an app-version check as read by Gson: each field is filled from the JSON key
 * in its SerializedName annotation, and with no setters the values cannot be changed after
 * parsing.
 */
package com.fenralor.driver.pojo.updateApp;

import com.google.gson.annotations.SerializedName;

public class UpdateAppPojo {

	@SerializedName("app_version")
	private int appVersion;

	@SerializedName("message_code")
	private int messageCode;

	@SerializedName("update_app")
	private int updateApp;

	@SerializedName("message")
	private String message;

	@SerializedName("status")
	private int status;

	public int getAppVersion(){
		return appVersion;
	}

	public int getMessageCode(){
		return messageCode;
	}

	public int getUpdateApp(){
		return updateApp;
	}

	public String getMessage(){
		return message;
	}

	public int getStatus(){
		return status;
	}
}
