/*
 * Gson-mapped invoice response for one ride, carrying the fare breakdown, payment and status
 * codes, the rider's details, optional courier details and the list of stops. Lombok supplies
 * getters and setters but no toString, so logging an instance prints only the default object
 * identity.
 */
package com.fenralor.driver.pojo.transportRideInvoice;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class TransportRideInvoicePojo {

	/**
	 * Fare parts are stored as sent; nothing here recomputes subTotal or totalPay from them, so
	 * they are only as consistent as the server makes them.
	 */
	@SerializedName("cost_per_min")
	private double costPerMin;

	@SerializedName("time_fare_amount")
	private double timeFareAmount;

	@SerializedName("message_code")
	private int messageCode;

	@SerializedName("ride_date_time")
	private String rideDateTime;

	@SerializedName("ride_id")
	private int rideId;

	@SerializedName("ride_type")
	private int rideType;

	@SerializedName("user_name")
	private String userName;

	@SerializedName("user_id")
	private int userId;

	@SerializedName("service_charge")
	private double serviceCharge;

	@SerializedName("user_fcm_token")
	private String userFcmToken;

	@SerializedName("base_fare")
	private double baseFare;

	/**
	 * Unlike the other amounts this is an int, so Gson expects a whole number under "discount".
	 */
	@SerializedName("discount")
	private int discount;

	@SerializedName("ride_fare")
	private double rideFare;

	@SerializedName("cost_per_km")
	private double costPerKm;

	@SerializedName("min_adjustment_amount")
	private double minAdjustmentAmount;

	@SerializedName("promocode_name")
	private String promocodeName;

	@SerializedName("tax")
	private double tax;

	@SerializedName("ride_no")
	private String rideNo;

	@SerializedName("message")
	private String message;

	@SerializedName("total_pay")
	private double totalPay;

	@SerializedName("tip")
	private double tip;

	@SerializedName("ride_date")
	private String rideDate;

	@SerializedName("payment_type")
	private int paymentType;

	@SerializedName("cancel_reason")
	private String cancelReason;

	@SerializedName("user_profile_image")
	private String userProfileImage;

	/**
	 * Distance and ETA come as strings rather than numbers and are kept as sent.
	 */
	@SerializedName("total_distance")
	private String totalDistance;

	@SerializedName("sub_total")
	private double subTotal;

	@SerializedName("eta_time")
	private String etaTime;

	@SerializedName("cancel_by")
	private String cancelBy;

	/**
	 * Mapped to CourierDetails, and null when the JSON omits "courier_details".
	 */
	@SerializedName("courier_details")
	private CourierDetails courierDetails;

	@SerializedName("status")
	private int status;

	@SerializedName("ride_status")
	private int rideStatus;

	@SerializedName("payment_collection_type")
	private int paymentCollectionType;

	@SerializedName("user_rating")
	private double userRating;

	@SerializedName("driver_way_point_sorting")
	private int driverWayPointSorting;

	/**
	 * Each element maps to an AddressListItem, and the list is null if "address_list" is absent.
	 */
	@SerializedName("address_list")
	private List<AddressListItem> addressList;

	@SerializedName("driver_pay_settle_status")
	private int driverPaySettleStatus;
}
