package com.fenralor.driver.pojo.countryAndCurrencyList;

/**
 * One entry of "country_list". The app reads nothing from it.
 */
public class CountryListItem {
}
