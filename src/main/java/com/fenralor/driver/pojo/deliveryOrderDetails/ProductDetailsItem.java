/*
 * Describes one product line inside a delivery order's product_details array, holding its name,
 * quantity and amount as Gson reads them from the JSON keys.
 */
package com.fenralor.driver.pojo.deliveryOrderDetails;

import com.google.gson.annotations.SerializedName;

public class ProductDetailsItem{

	/**
	 * Taken as sent; this class does not derive the amount from numOfItems or from any unit price.
	 */
	@SerializedName("total_product_amount")
	private double totalProductAmount;

	@SerializedName("num_of_items")
	private int numOfItems;

	@SerializedName("product_name")
	private String productName;

	public void setTotalProductAmount(double totalProductAmount){
		this.totalProductAmount = totalProductAmount;
	}

	public double getTotalProductAmount(){
		return totalProductAmount;
	}

	public void setNumOfItems(int numOfItems){
		this.numOfItems = numOfItems;
	}

	public int getNumOfItems(){
		return numOfItems;
	}

	public void setProductName(String productName){
		this.productName = productName;
	}

	public String getProductName(){
		return productName;
	}

	/**
	 * Prints the three fields under their JSON key names.
	 */
	@Override
 	public String toString(){
		return 
			"ProductDetailsItem{" + 
			"total_product_amount = '" + totalProductAmount + '\'' + 
			",num_of_items = '" + numOfItems + '\'' + 
			",product_name = '" + productName + '\'' + 
			"}";
		}
}
