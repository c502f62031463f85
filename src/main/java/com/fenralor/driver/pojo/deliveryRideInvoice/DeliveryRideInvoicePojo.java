/*
 * Carries the invoice reply for a delivery ride: ride identifiers, date, payment type and amounts,
 * the customer's id and messaging token, drop-off details and several status codes. Gson fills
 * every field from the JSON key in its annotation. The address list reuses AddressListItem from
 * the transportRideInvoice package, so a change to that class also changes the shape parsed here.
 * Absent keys leave ints and doubles at zero and leave strings and the list null. Its toString
 * reads values through the getters rather than the fields.
 */
package com.fenralor.driver.pojo.deliveryRideInvoice;

import com.google.gson.annotations.SerializedName;
import com.fenralor.driver.pojo.transportRideInvoice.AddressListItem;

import java.util.List;

public class DeliveryRideInvoicePojo{

	@SerializedName("message_code")
	private int messageCode;

	/**
	 * rideId is the numeric id, while rideNo further down is a separate string field, and the two
	 * are parsed independently.
	 */
	@SerializedName("ride_id")
	private int rideId;

	@SerializedName("total_pay")
	private double totalPay;

	@SerializedName("ride_date")
	private String rideDate;

	@SerializedName("payment_type")
	private int paymentType;

	/**
	 * deliveryCost and totalPay are both taken as sent, and no relation between them is checked or
	 * computed here.
	 */
	@SerializedName("delivery_cost")
	private double deliveryCost;

	@SerializedName("user_id")
	private int userId;

	/**
	 * The customer's push token is held as a plain string and also appears in the toString output,
	 * so logging an instance writes it out.
	 */
	@SerializedName("user_fcm_token")
	private String userFcmToken;

	@SerializedName("landmark")
	private String landmark;

	@SerializedName("flat_no")
	private String flatNo;

	/**
	 * Each JSON object in address_list becomes one AddressListItem element, in array order.
	 */
	@SerializedName("address_list")
	private List<AddressListItem> addressList;

	@SerializedName("ride_no")
	private String rideNo;

	@SerializedName("message")
	private String message;

	@SerializedName("status")
	private int status;

	/**
	 * orderDeliveryStatus and driverPaySettleStatus are raw int codes kept apart from the
	 * reply-level status field.
	 */
	@SerializedName("order_delivery_status")
	private int orderDeliveryStatus;

	@SerializedName("driver_pay_settle_status")
	private int driverPaySettleStatus;

	public void setMessageCode(int messageCode){
		this.messageCode = messageCode;
	}

	public int getMessageCode(){
		return messageCode;
	}

	public void setRideId(int rideId){
		this.rideId = rideId;
	}

	public int getRideId(){
		return rideId;
	}

	public void setTotalPay(double totalPay){
		this.totalPay = totalPay;
	}

	public double getTotalPay(){
		return totalPay;
	}

	public void setRideDate(String rideDate){
		this.rideDate = rideDate;
	}

	public String getRideDate(){
		return rideDate;
	}

	public void setPaymentType(int paymentType){
		this.paymentType = paymentType;
	}

	public int getPaymentType(){
		return paymentType;
	}

	public void setDeliveryCost(double deliveryCost){
		this.deliveryCost = deliveryCost;
	}

	public double getDeliveryCost(){
		return deliveryCost;
	}

	public void setUserId(int userId){
		this.userId = userId;
	}

	public int getUserId(){
		return userId;
	}

	public void setUserFcmToken(String userFcmToken){
		this.userFcmToken = userFcmToken;
	}

	public String getUserFcmToken(){
		return userFcmToken;
	}

	public void setLandmark(String landmark){
		this.landmark = landmark;
	}

	public String getLandmark(){
		return landmark;
	}

	public void setFlatNo(String flatNo){
		this.flatNo = flatNo;
	}

	public String getFlatNo(){
		return flatNo;
	}

	public void setAddressList(List<AddressListItem> addressList){
		this.addressList = addressList;
	}

	public List<AddressListItem> getAddressList(){
		return addressList;
	}

	public void setRideNo(String rideNo){
		this.rideNo = rideNo;
	}

	public String getRideNo(){
		return rideNo;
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

	public void setOrderDeliveryStatus(int orderDeliveryStatus){
		this.orderDeliveryStatus = orderDeliveryStatus;
	}

	public int getOrderDeliveryStatus(){
		return orderDeliveryStatus;
	}

	public void setDriverPaySettleStatus(int driverPaySettleStatus){
		this.driverPaySettleStatus = driverPaySettleStatus;
	}

	public int getDriverPaySettleStatus(){
		return driverPaySettleStatus;
	}

	/**
	 * Uses the Java field names as labels inside round brackets. A null list or string prints as
	 * null, and the address list prints through List.toString.
	 */
	@Override
 	public String toString(){
		return 
			"DeliveryRideInvoicePojo(" + 
			"messageCode=" + getMessageCode() + 
			", rideId=" + getRideId() + 
			", totalPay=" + getTotalPay() + 
			", rideDate=" + getRideDate() + 
			", paymentType=" + getPaymentType() + 
			", deliveryCost=" + getDeliveryCost() + 
			", userId=" + getUserId() + 
			", userFcmToken=" + getUserFcmToken() + 
			", landmark=" + getLandmark() + 
			", flatNo=" + getFlatNo() + 
			", addressList=" + getAddressList() + 
			", rideNo=" + getRideNo() + 
			", message=" + getMessage() + 
			", status=" + getStatus() + 
			", orderDeliveryStatus=" + getOrderDeliveryStatus() + 
			", driverPaySettleStatus=" + getDriverPaySettleStatus() +
			")";
		}
}
