package com.fenralor.driver.pojo.countryAndCurrencyList;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of "country_list". Both strings stay null when their key is absent.
 */
public class CountryListItem {

    @SerializedName("country_name")
    private String countryName;

    @SerializedName("country_code")
    private String countryCode;

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    @Override
    public String toString() {
        return
            "CountryListItem{" +
            "country_name = '" + countryName + '\'' +
            ",country_code = '" + countryCode + '\'' +
            "}";
    }
}
