/*
 * Pairs a document the server asks for with the file the driver picks for it. Gson fills the id
 * and name, and the app sets docUri afterwards through setDocUri.
 */
package com.fenralor.driver.pojo.serviceTypeDocList;

import android.net.Uri;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One document a new service needs. Serializable because the vehicle model carrying this list is
 * passed in an Intent. docUri is the picked file, set on the device only: it is transient, so Gson
 * skips it and Java serialization drops it (it reads back as null).
 */
public class RequiredDocumentListItem implements Serializable {

    /**
     * Stays 0 when the key is missing, because an int field cannot hold null.
     */
    @SerializedName("document_id")
    private int documentId;

    @SerializedName("document_name")
    private String documentName;

    private transient Uri docUri;

    public int getDocumentId() {
        return documentId;
    }

    public String getDocumentName() {
        return documentName;
    }

    public void setDocUri(Uri docUri) {
        this.docUri = docUri;
    }

    public Uri getDocUri() {
        return docUri;
    }
}
