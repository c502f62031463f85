/*
 * Gson-mapped parcel details nested in a ride invoice, covering sender and recipient contacts,
 * shop and house location hints, goods dimensions and weight, a price and a list of purchase
 * items. Lombok generates getters, setters and toString from the fields.
 */
package com.fenralor.driver.pojo.transportRideInvoice;

import com.google.gson.annotations.SerializedName;
import com.fenralor.driver.pojo.PurchaseItemModel;

import java.util.ArrayList;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class CourierDetails {

	@SerializedName("description")
	private String description;

	@SerializedName("sender_name")
	private String senderName;

	@SerializedName("recipient_landmark")
	private String recipientLandmark;

	@SerializedName("shop_name")
	private String shopName;

	@SerializedName("recipient_contact_number")
	private String recipientContactNumber;

	@SerializedName("house_name")
	private String houseName;

	/**
	 * Size and weight fields are doubles with no unit given here, and each falls back to 0.0 when
	 * its key is absent.
	 */
	@SerializedName("goods_height")
	private double goodsHeight;

	@SerializedName("goods_width")
	private double goodsWidth;

	@SerializedName("shop_landmark")
	private String shopLandmark;

	@SerializedName("recipient_name")
	private String recipientName;

	@SerializedName("sender_contact_number")
	private String senderContactNumber;

	/**
	 * An int code that this class stores without interpreting.
	 */
	@SerializedName("courier_type")
	private int courierType;

	@SerializedName("parcel_name")
	private String parcelName;

	@SerializedName("goods_weight")
	private double goodsWeight;

	@SerializedName("goods_length")
	private double goodsLength;

	@SerializedName("eta_item_price")
	private double etaItemPrice;

	/**
	 * Declared as ArrayList rather than List, so Gson fills it with an ArrayList, and the field
	 * stays null when the key is absent, so check before iterating.
	 */
	@SerializedName("purchase_item_list")
	private ArrayList<PurchaseItemModel> purchaseItemList;
}
