/*
 * Gson reads the support answer into this object. Each PagesItem in pages is one entry the caller
 * can list.
 */
package com.fenralor.driver.pojo.support;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson response body of the support-pages request: the status triple plus the pages to list.
 * pages stays null when the key is absent.
 */
public class SupportPojo {

    /**
     * messageCode and status default to 0, and message to null, when their keys are absent.
     */
    @SerializedName("message_code")
    private int messageCode;

    @SerializedName("pages")
    private List<PagesItem> pages;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private int status;

    public int getMessageCode() {
        return messageCode;
    }

    public List<PagesItem> getPages() {
        return pages;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }
}
