/*
 * Holds a feedback reply, which is a list of FeedbackListItem entries plus status, message and
 * message code. Gson sets the fields from the annotated keys. An absent feedback_list leaves the
 * list null, while an empty JSON array gives an empty list.
 */
package com.fenralor.driver.pojo.customerFeedback;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomerFeedback{

	@SerializedName("message_code")
	private int messageCode;

	@SerializedName("message")
	private String message;

	@SerializedName("feedback_list")
	private List<FeedbackListItem> feedbackList;

	@SerializedName("status")
	private int status;

	public int getMessageCode(){
		return messageCode;
	}

	public void setMessageCode(int messageCode){
		this.messageCode = messageCode;
	}

	public void setMessage(String message){
		this.message = message;
	}

	public String getMessage(){
		return message;
	}

	public void setFeedbackList(List<FeedbackListItem> feedbackList){
		this.feedbackList = feedbackList;
	}

	public List<FeedbackListItem> getFeedbackList(){
		return feedbackList;
	}

	public void setStatus(int status){
		this.status = status;
	}

	public int getStatus(){
		return status;
	}

	/**
	 * The output covers message, feedback_list and status, using the JSON key names as labels.
	 */
	@Override
 	public String toString(){
		return 
			"CustomerFeedback{" + 
			"message = '" + message + '\'' +
			",feedback_list = '" + feedbackList + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
