package com.fenralor.driver.pojo.support;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson response body of the support-pages request: the status triple plus the pages to list.
 * pages stays null when the key is absent.
 */
public class SupportPojo {

    @SerializedName("message_code")
    private int messageCode;

    @SerializedName("pages")
    private List<PagesItem> pages;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private int status;

    public void setMessageCode(int messageCode) {
        this.messageCode = messageCode;
    }

    public int getMessageCode() {
        return messageCode;
    }

    public void setPages(List<PagesItem> pages) {
        this.pages = pages;
    }

    public List<PagesItem> getPages() {
        return pages;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return
            "SupportPojo{" +
            "message_code = '" + messageCode + '\'' +
            ",pages = '" + pages + '\'' +
            ",message = '" + message + '\'' +
            ",status = '" + status + '\'' +
            "}";
    }
}
