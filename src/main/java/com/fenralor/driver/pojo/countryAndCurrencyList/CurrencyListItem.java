/*
 * Two read-only strings that Gson fills from currency_name and currency_symbol. With no setters,
 * the values come only from the parsed JSON, and an absent key leaves null.
 */
package com.fenralor.driver.pojo.countryAndCurrencyList;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of "currency_list". The spinner label is the name followed by the symbol, and the
 * symbol alone is matched against the stored currency to preselect a row.
 */
public class CurrencyListItem {

    @SerializedName("currency_name")
    private String currencyName;

    @SerializedName("currency_symbol")
    private String currencySymbol;

    public String getCurrencyName() {
        return currencyName;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }
}
