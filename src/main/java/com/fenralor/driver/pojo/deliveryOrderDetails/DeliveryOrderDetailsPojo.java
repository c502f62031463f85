/*
 * Holds the details of one delivery order: booking number, store, order time, payment type, the
 * total and a list of ProductDetailsItem lines, alongside status, message and message code. Gson
 * sets each field from the JSON key in its annotation. Missing keys leave numbers at zero and
 * leave strings and the list null. No toString is defined, so printing an instance shows Object's
 * class-name-and-hash form.
 */
package com.fenralor.driver.pojo.deliveryOrderDetails;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeliveryOrderDetailsPojo{

	@SerializedName("booking_no")
	private String bookingNo;

	@SerializedName("message")
	private String message;

	@SerializedName("message_code")
	private int messageCode;

	@SerializedName("order_date_time")
	private String orderDateTime;

	/**
	 * The payment type stays a raw int code, and its meaning is decided by whatever reads it.
	 */
	@SerializedName("payment_type")
	private int paymentType;

	@SerializedName("product_details")
	private List<ProductDetailsItem> productDetails;

	@SerializedName("status")
	private int status;

	@SerializedName("store_name")
	private String storeName;

	/**
	 * A double, so amounts with cents survive parsing but carry binary floating-point rounding.
	 */
	@SerializedName("total_pay")
	private double totalPay;

	public void setBookingNo(String bookingNo){
		this.bookingNo = bookingNo;
	}

	public void setMessage(String message){
		this.message = message;
	}

	public void setMessageCode(int messageCode){
		this.messageCode = messageCode;
	}

	public void setOrderDateTime(String orderDateTime){
		this.orderDateTime = orderDateTime;
	}

	public void setPaymentType(int paymentType){
		this.paymentType = paymentType;
	}

	public void setProductDetails(List<ProductDetailsItem> productDetails){
		this.productDetails = productDetails;
	}

	public void setStatus(int status){
		this.status = status;
	}

	public void setStoreName(String storeName){
		this.storeName = storeName;
	}

	public void setTotalPay(double totalPay){
		this.totalPay = totalPay;
	}

	public int getMessageCode(){
		return messageCode;
	}

	public double getTotalPay(){
		return totalPay;
	}

	public String getOrderDateTime(){
		return orderDateTime;
	}

	public String getBookingNo(){
		return bookingNo;
	}

	public String getMessage(){
		return message;
	}

	public String getStoreName(){
		return storeName;
	}

	public List<ProductDetailsItem> getProductDetails(){
		return productDetails;
	}

	public int getStatus(){
		return status;
	}

	public int getPaymentType(){
		return paymentType;
	}
}
