/*
 * Models one document entry that Gson fills from a JSON object keyed by document_name,
 * document_status, document_file and document_id. Each value is exposed through a hand-written
 * getter and setter pair.
 */
package com.fenralor.driver.pojo.manageDocumentList;

import com.google.gson.annotations.SerializedName;

public class DocumentListItem {

    @SerializedName("document_name")
    private String documentName;

    /**
     * Stays 0 if the key is absent, because Gson leaves primitive fields at their default value.
     */
    @SerializedName("document_status")
    private int documentStatus;

    @SerializedName("document_file")
    private String documentFile;

    @SerializedName("document_id")
    private int documentId;

    public void setDocumentName(String documentName) {
        this.documentName = documentName;
    }

    public String getDocumentName() {
        return documentName;
    }

    public void setDocumentStatus(int documentStatus) {
        this.documentStatus = documentStatus;
    }

    public int getDocumentStatus() {
        return documentStatus;
    }

    public void setDocumentFile(String documentFile) {
        this.documentFile = documentFile;
    }

    public String getDocumentFile() {
        return documentFile;
    }

    public void setDocumentId(int documentId) {
        this.documentId = documentId;
    }

    public int getDocumentId() {
        return documentId;
    }

    /**
     * Labels each value with its JSON key rather than its field name, so a documentId of 7 prints
     * as document_id = '7'.
     */
    @Override
    public String toString() {
        return "DocumentListItem{document_name = '" + documentName + "',document_status = '" + documentStatus
                + "',document_file = '" + documentFile + "',document_id = '" + documentId + "'}";
    }
}
