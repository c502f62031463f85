/*
 * Carries one reply that holds both a country list and a currency list, beside the usual status,
 * message and message code fields. Gson fills each field from the JSON key in its annotation and
 * builds the list elements as CountryListItem and CurrencyListItem objects. A missing list key
 * leaves that list null rather than empty, so callers must check it before iterating.
 */
package com.fenralor.driver.pojo.countryAndCurrencyList;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CountryAndCurrencyListPojo{

	@SerializedName("message_code")
	private int messageCode;

	@SerializedName("currency_list")
	private List<CurrencyListItem> currencyList;

	@SerializedName("message")
	private String message;

	@SerializedName("country_list")
	private List<CountryListItem> countryList;

	@SerializedName("status")
	private int status;

	public void setMessageCode(int messageCode){
		this.messageCode = messageCode;
	}

	public int getMessageCode(){
		return messageCode;
	}

	public void setCurrencyList(List<CurrencyListItem> currencyList){
		this.currencyList = currencyList;
	}

	public List<CurrencyListItem> getCurrencyList(){
		return currencyList;
	}

	public void setMessage(String message){
		this.message = message;
	}

	public String getMessage(){
		return message;
	}

	public void setCountryList(List<CountryListItem> countryList){
		this.countryList = countryList;
	}

	public List<CountryListItem> getCountryList(){
		return countryList;
	}

	public void setStatus(int status){
		this.status = status;
	}

	public int getStatus(){
		return status;
	}

	/**
	 * Concatenating the lists calls List.toString, which renders each element through its own
	 * toString inside square brackets.
	 */
	@Override
 	public String toString(){
		return 
			"CountryAndCurrencyList{" + 
			"message_code = '" + messageCode + '\'' + 
			",currency_list = '" + currencyList + '\'' + 
			",message = '" + message + '\'' + 
			",country_list = '" + countryList + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
