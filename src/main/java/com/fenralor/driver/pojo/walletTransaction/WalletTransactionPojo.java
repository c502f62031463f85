/*
 * Wraps a wallet history reply: the status fields plus the TransactionsItem entries that Gson
 * builds from the transactions array.
 */
package com.fenralor.driver.pojo.walletTransaction;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WalletTransactionPojo {

    @SerializedName("message")
    private String message;

    @SerializedName("message_code")
    private int messageCode;

    @SerializedName("status")
    private int status;

    /**
     * Null when the key is absent or null in the JSON, and an empty list for an empty array, so
     * callers must check for null before iterating.
     */
    @SerializedName("transactions")
    private List<TransactionsItem> transactions;

    public void setMessage(final String message) {
        this.message = message;
    }

    public void setMessageCode(final int messageCode) {
        this.messageCode = messageCode;
    }

    public void setStatus(final int status) {
        this.status = status;
    }

    /**
     * Stores the given list itself, and getTransactions returns that same list, so changes through
     * either reference show in both.
     */
    public void setTransactions(final List<TransactionsItem> transactions) {
        this.transactions = transactions;
    }

    public String getMessage() {
        return message;
    }

    public List<TransactionsItem> getTransactions() {
        return transactions;
    }

    public int getStatus() {
        return status;
    }

    public int getMessageCode() {
        return messageCode;
    }
}
