/*
 * Carries the parcel or purchase side of a request: sender and recipient contacts, shop and
 * landmark text, goods dimensions and weight, delivery charges, an estimated item price, a courier
 * type code and a list of purchase items. Gson fills each field from the snake_case key named in
 * its @SerializedName. Java serialization can write the whole object, including the list, only if
 * each PurchaseItemModel element is serializable.
 */
package com.fenralor.driver.pojo.acceptReq;

import com.google.gson.annotations.SerializedName;
import com.fenralor.driver.pojo.PurchaseItemModel;

import java.io.Serializable;
import java.util.ArrayList;

public class CourierDetails implements Serializable {
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getSenderName() {
		return senderName;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public String getRecipientLandmark() {
		return recipientLandmark;
	}

	public void setRecipientLandmark(String recipientLandmark) {
		this.recipientLandmark = recipientLandmark;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getRecipientContactNumber() {
		return recipientContactNumber;
	}

	public void setRecipientContactNumber(String recipientContactNumber) {
		this.recipientContactNumber = recipientContactNumber;
	}

	public String getHouseName() {
		return houseName;
	}

	public void setHouseName(String houseName) {
		this.houseName = houseName;
	}

	/**
	 * The goods measures are plain doubles with no unit recorded in this class. A missing key
	 * reads as 0.0, so a zero can also mean the key was absent.
	 */
	public double getGoodsHeight() {
		return goodsHeight;
	}

	public void setGoodsHeight(double goodsHeight) {
		this.goodsHeight = goodsHeight;
	}

	public double getGoodsWidth() {
		return goodsWidth;
	}

	public void setGoodsWidth(double goodsWidth) {
		this.goodsWidth = goodsWidth;
	}

	public String getShopLandmark() {
		return shopLandmark;
	}

	public void setShopLandmark(String shopLandmark) {
		this.shopLandmark = shopLandmark;
	}

	public String getRecipientName() {
		return recipientName;
	}

	public void setRecipientName(String recipientName) {
		this.recipientName = recipientName;
	}

	public String getSenderContactNumber() {
		return senderContactNumber;
	}

	public void setSenderContactNumber(String senderContactNumber) {
		this.senderContactNumber = senderContactNumber;
	}

	/**
	 * This is the raw integer from courier_type, and no constants or checks in this class limit
	 * its range. A fractional JSON value such as 1.5 here makes Gson fail to parse the whole
	 * response.
	 */
	public int getCourierType() {
		return courierType;
	}

	public void setCourierType(int courierType) {
		this.courierType = courierType;
	}

	public String getParcelName() {
		return parcelName;
	}

	public void setParcelName(String parcelName) {
		this.parcelName = parcelName;
	}

	/**
	 * Amounts are stored as doubles, so arithmetic on them carries binary rounding. For example,
	 * 0.1 + 0.2 gives 0.30000000000000004, so format the value before display.
	 */
	public double getDeliveryCharges() {
		return deliveryCharges;
	}

	public void setDeliveryCharges(double deliveryCharges) {
		this.deliveryCharges = deliveryCharges;
	}

	public double getGoodsWeight() {
		return goodsWeight;
	}

	public void setGoodsWeight(double goodsWeight) {
		this.goodsWeight = goodsWeight;
	}

	public double getGoodsLength() {
		return goodsLength;
	}

	public void setGoodsLength(double goodsLength) {
		this.goodsLength = goodsLength;
	}

	public double getEtaItemPrice() {
		return etaItemPrice;
	}

	public void setEtaItemPrice(double etaItemPrice) {
		this.etaItemPrice = etaItemPrice;
	}

	/**
	 * Returns the stored list itself, not a copy, so any changes the caller makes show up in this
	 * object. The list is null when purchase_item_list is absent from the JSON.
	 */
	public ArrayList<PurchaseItemModel> getPurchaseItemList() {
		return purchaseItemList;
	}

	/**
	 * Keeps the caller's list by reference, so later edits to that list also change this object.
	 */
	public void setPurchaseItemList(ArrayList<PurchaseItemModel> purchaseItemList) {
		this.purchaseItemList = purchaseItemList;
	}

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

	@SerializedName("courier_type")
	private int courierType;

	@SerializedName("parcel_name")
	private String parcelName;

	@SerializedName("delivery_charges")
	private double deliveryCharges;

	@SerializedName("goods_weight")
	private double goodsWeight;

	@SerializedName("goods_length")
	private double goodsLength;

	@SerializedName("eta_item_price")
	private double etaItemPrice;

	@SerializedName("purchase_item_list")
	private ArrayList<PurchaseItemModel> purchaseItemList;

	/**
	 * Builds the text through the getters in field order. The item list prints through
	 * ArrayList.toString, for example [a, b] using each element's own toString, or prints null
	 * when no list was set.
	 */
	@Override
	public String toString() {
		return "CourierDetails(description=" + this.getDescription() + ", senderName=" + this.getSenderName() + ", recipientLandmark=" + this.getRecipientLandmark() + ", shopName=" + this.getShopName() + ", recipientContactNumber=" + this.getRecipientContactNumber() + ", houseName=" + this.getHouseName() + ", goodsHeight=" + this.getGoodsHeight() + ", goodsWidth=" + this.getGoodsWidth() + ", shopLandmark=" + this.getShopLandmark() + ", recipientName=" + this.getRecipientName() + ", senderContactNumber=" + this.getSenderContactNumber() + ", courierType=" + this.getCourierType() + ", parcelName=" + this.getParcelName() + ", deliveryCharges=" + this.getDeliveryCharges() + ", goodsWeight=" + this.getGoodsWeight() + ", goodsLength=" + this.getGoodsLength() + ", etaItemPrice=" + this.getEtaItemPrice() + ", purchaseItemList=" + this.getPurchaseItemList() + ")";
	}
}
