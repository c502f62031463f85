/*
 * Represents one wallet entry inside the transactions list of WalletTransactionPojo. Gson fills it
 * from the keys of one array element, and the setters allow building one by hand.
 */
package com.fenralor.driver.pojo.walletTransaction;

import com.google.gson.annotations.SerializedName;

public class TransactionsItem {

	/**
	 * amount and remaining_balance are doubles, so sums carry binary rounding: adding 0.1 and 0.2
	 * gives 0.30000000000000004, which shows unless the value is formatted to fixed decimals.
	 */
	@SerializedName("amount")
	private double amount;

	/**
	 * Kept as the raw text from the JSON; nothing here parses it into a date.
	 */
	@SerializedName("date_time")
	private String dateTime;

	@SerializedName("id")
	private int id;

	@SerializedName("remaining_balance")
	private double remainingBalance;

	@SerializedName("subject")
	private String subject;

    @SerializedName("transaction_type")
    private int transactionType;

	public void setAmount(final double amount){
		this.amount = amount;
	}

	public void setDateTime(final String dateTime){
		this.dateTime = dateTime;
	}

	public void setId(final int id){
		this.id = id;
	}

	public void setRemainingBalance(final double remainingBalance){
		this.remainingBalance = remainingBalance;
	}

	public void setSubject(final String subject){
		this.subject = subject;
	}

    public void setTransactionType(final int transactionType) {
        this.transactionType = transactionType;
    }

    public double getAmount() {
        return amount;
    }

    public String getDateTime() {
        return dateTime;
    }

    public double getRemainingBalance() {
        return remainingBalance;
    }

    public String getSubject() {
        return subject;
    }

    public int getId() {
        return id;
    }

    public int getTransactionType() {
        return transactionType;
    }
}
