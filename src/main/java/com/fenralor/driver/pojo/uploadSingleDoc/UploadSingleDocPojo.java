package com.fenralor.driver.pojo.uploadSingleDoc;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson response body of the upload-single-document request: the status triple plus the updated
 * document list. document_list stays null when the key is absent.
 */
public class UploadSingleDocPojo {

    @SerializedName("message_code")
    private int messageCode;

    @SerializedName("document_list")
    private List<DocumentListItem> documentList;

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

    public void setDocumentList(List<DocumentListItem> documentList) {
        this.documentList = documentList;
    }

    public List<DocumentListItem> getDocumentList() {
        return documentList;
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
            "UploadSingleDocPojo{" +
            "message_code = '" + messageCode + '\'' +
            ",document_list = '" + documentList + '\'' +
            ",message = '" + message + '\'' +
            ",status = '" + status + '\'' +
            "}";
    }
}
