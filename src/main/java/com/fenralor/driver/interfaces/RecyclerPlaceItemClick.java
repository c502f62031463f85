/*
 * Callback for choosing a place from a list, by id and name.
 */
package com.fenralor.driver.interfaces;

public interface RecyclerPlaceItemClick {

    public void onClick(String placeId, String place_name);
}
