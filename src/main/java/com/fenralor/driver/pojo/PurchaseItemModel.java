/*
 * Gson maps item_name and item_value to the two fields. The value is a String too, so any amount
 * arrives unparsed. With no declared serialVersionUID, changing the fields changes the computed
 * one.
 */
package com.fenralor.driver.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of "purchase_item_list" in the courier details. Serializable because the courier
 * details holding it are passed whole. Both strings stay null when their key is absent.
 */
public class PurchaseItemModel implements Serializable {

    @SerializedName("item_name")
    private String itemName;

    @SerializedName("item_value")
    private String itemValue;

    public String getItemName() {
        return itemName;
    }

    public String getItemValue() {
        return itemValue;
    }
}
