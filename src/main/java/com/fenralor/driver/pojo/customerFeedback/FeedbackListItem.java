/*
 * Describes one rating left on a ride, as one element of the feedback_list array: who left it,
 * when, for which ride and service category, the score and the comment. Gson fills the fields by
 * their annotated keys, so a Java name can differ from its wire name, as serviceCategoryId does
 * from service_cat_id. Ints default to zero and strings to null when a key is missing.
 */
package com.fenralor.driver.pojo.customerFeedback;

import com.google.gson.annotations.SerializedName;

public class FeedbackListItem{

	@SerializedName("ride_id")
	private int rideId;

	/**
	 * The raw date string from the reply is kept as it is, with no parsing or time zone handling
	 * here.
	 */
	@SerializedName("datetime")
	private String datetime;

	@SerializedName("user_profile_image")
	private String userProfileImage;

	@SerializedName("service_category_name")
	private String serviceCategoryName;

	@SerializedName("rating_id")
	private int ratingId;

	@SerializedName("user_name")
	private String userName;

	/**
	 * The rating is a float, so a fractional score such as 4.5 keeps its fraction.
	 */
	@SerializedName("rating")
	private float rating;

	@SerializedName("comment")
	private String comment;

    /**
     * The JSON key here is the short service_cat_id, and changing this key string would stop Gson
     * from filling the field.
     */
    @SerializedName("service_cat_id")
	private int serviceCategoryId;

	public void setRideId(int rideId){
		this.rideId = rideId;
	}

	public int getRideId(){
		return rideId;
	}

	public void setDatetime(String datetime){
		this.datetime = datetime;
	}

	public String getDatetime(){
		return datetime;
	}

	public void setUserProfileImage(String userProfileImage){
		this.userProfileImage = userProfileImage;
	}

	public String getUserProfileImage(){
		return userProfileImage;
	}

	public void setServiceCategoryName(String serviceCategoryName){
		this.serviceCategoryName = serviceCategoryName;
	}

	public String getServiceCategoryName(){
		return serviceCategoryName;
	}

	public void setRatingId(int ratingId){
		this.ratingId = ratingId;
	}

	public int getRatingId(){
		return ratingId;
	}

	public void setUserName(String userName){
		this.userName = userName;
	}

	public String getUserName(){
		return userName;
	}

	public void setRating(float rating){
		this.rating = rating;
	}

	public float getRating(){
		return rating;
	}

	public void setComment(String comment){
		this.comment = comment;
	}

	public String getComment(){
		return comment;
	}

	public int getServiceCategoryId() {
		return serviceCategoryId;
	}

	public void setServiceCategoryId(int serviceCategoryId) {
		this.serviceCategoryId = serviceCategoryId;
	}

	/**
	 * Labels the category id as service_category_id rather than its JSON key, and prints the ints
	 * and the float through string concatenation.
	 */
	@Override
 	public String toString(){
		return 
			"FeedbackListItem{" + 
			"ride_id = '" + rideId + '\'' + 
			",datetime = '" + datetime + '\'' + 
			",user_profile_image = '" + userProfileImage + '\'' + 
			",service_category_name = '" + serviceCategoryName + '\'' + 
			",rating_id = '" + ratingId + '\'' + 
			",user_name = '" + userName + '\'' +
				",service_category_id = '" + serviceCategoryId + '\'' +
			",rating = '" + rating + '\'' + 
			",comment = '" + comment + '\'' + 
			"}";
		}
}
