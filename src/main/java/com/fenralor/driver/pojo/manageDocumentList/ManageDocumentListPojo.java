/*
 * status and message_code are primitive ints, so a response missing either reads as 0, which can't
 * be told apart from a 0 that was sent. message is null when missing. The class only carries the
 * values and gives no meaning to the codes.
 */
package com.fenralor.driver.pojo.manageDocumentList;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson response body of the manage-document-list request: the status triple plus the driver's
 * documents. document_list stays null when the key is absent.
 */
public class ManageDocumentListPojo {

    @SerializedName("message_code")
    private int messageCode;

    @SerializedName("document_list")
    private List<DocumentListItem> documentList;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private int status;

    public int getMessageCode() {
        return messageCode;
    }

    public List<DocumentListItem> getDocumentList() {
        return documentList;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }
}
