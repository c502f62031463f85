/*
 * Carries a reply with bank account data, which Gson maps from snake_case JSON keys onto these
 * fields, along with the status, message and message_code values that the other replies in this
 * package also carry. Each field has a hand-written getter and setter with no checks, so any
 * value, null included, is stored as given.
 */
package com.fenralor.driver.pojo.getBankDetails;

import com.google.gson.annotations.SerializedName;

public class GetBankDetailsPojo{

	public int getMessageCode() {
		return messageCode;
	}

	public void setMessageCode(int messageCode) {
		this.messageCode = messageCode;
	}

	public void setAccountNumber(String accountNumber){
		this.accountNumber = accountNumber;
	}
	public String getAccountNumber(){
		return accountNumber;
	}
	public void setPaymentEmail(String paymentEmail){
		this.paymentEmail = paymentEmail;
	}
	public String getPaymentEmail(){
		return paymentEmail;
	}

	@SerializedName("account_number")
	private String accountNumber;

	@SerializedName("payment_email")
	private String paymentEmail;

	@SerializedName("bank_name")
	private String bankName;

	@SerializedName("bic_swift_code")
	private String bicSwiftCode;

	@SerializedName("message")
	private String message;

	/**
	 * Stays 0 when the JSON has no message_code key, since Gson only writes fields whose key is
	 * present.
	 */
	@SerializedName("message_code")
	private int messageCode;
	@SerializedName("bank_location")
	private String bankLocation;

	@SerializedName("status")
	private int status;

	@SerializedName("holder_name")
	private String holderName;

	public void setBankName(String bankName){
		this.bankName = bankName;
	}
	public String getBankName(){
		return bankName;
	}
	public void setBicSwiftCode(String bicSwiftCode){
		this.bicSwiftCode = bicSwiftCode;
	}

	public String getBicSwiftCode(){
		return bicSwiftCode;
	}

	public void setMessage(String message){
		this.message = message;
	}
	public String getMessage(){
		return message;
	}

	public void setBankLocation(String bankLocation){
		this.bankLocation = bankLocation;
	}
	public String getBankLocation(){
		return bankLocation;
	}

	public void setStatus(int status){
		this.status = status;
	}

	public int getStatus(){
		return status;
	}

	public void setHolderName(String holderName){
		this.holderName = holderName;
	}

	public String getHolderName(){
		return holderName;
	}
	@Override
 	public String toString(){
		// Concatenates the fields directly, each after its JSON key and inside single quotes, so a
		// null String shows as 'null' and a status of 1 as '1'.
		return 
			"GetBankDetailsPojo{" +
			"account_number = '" + accountNumber + '\'' + 
					",payment_email = '" + paymentEmail + '\'' +
			",bank_name = '" + bankName + '\'' + 
			",bic_swift_code = '" + bicSwiftCode + '\'' + 
			",message = '" + message + '\'' + 
			",bank_location = '" + bankLocation + '\'' + 
			",status = '" + status + '\'' + 
			",holder_name = '" + holderName + '\'' + 
			"}";
		}
}
