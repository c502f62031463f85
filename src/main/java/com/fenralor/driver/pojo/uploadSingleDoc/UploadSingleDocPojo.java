/*
 * Gson reads the upload answer into this object, so after sending one file the caller gets the
 * server's whole document list back.
 */
package com.fenralor.driver.pojo.uploadSingleDoc;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson response body of the upload-single-document request: the status triple plus the updated
 * document list. document_list stays null when the key is absent.
 */
public class UploadSingleDocPojo {

    /**
     * The int fields default to 0, and message to null, when the answer leaves their keys out.
     */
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
