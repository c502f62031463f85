/*
 * Describes one uploaded document as Gson reads it from JSON: its name, file reference, numeric id
 * and numeric status, each with a getter and a setter.
 */
package com.fenralor.driver.pojo.uploadSingleDoc;

import com.google.gson.annotations.SerializedName;

public class DocumentListItem {

	@SerializedName("document_name")
	private String documentName;

	/**
	 * document_status and document_id are ints, so a missing key reads as 0, the same as a real 0.
	 */
	@SerializedName("document_status")
	private int documentStatus;

	@SerializedName("document_file")
	private String documentFile;

	@SerializedName("document_id")
	private int documentId;

	public void setDocumentName(String documentName){
		this.documentName = documentName;
	}

	public String getDocumentName(){
		return documentName;
	}

	public void setDocumentStatus(int documentStatus){
		this.documentStatus = documentStatus;
	}

	public int getDocumentStatus(){
		return documentStatus;
	}

	public void setDocumentFile(String documentFile){
		this.documentFile = documentFile;
	}

	public String getDocumentFile(){
		return documentFile;
	}

	public void setDocumentId(int documentId){
		this.documentId = documentId;
	}

	public int getDocumentId(){
		return documentId;
	}

	/**
	 * Quotes all four values, so an item with id 7, status 0 and no file prints document_status =
	 * '0',document_file = 'null',document_id = '7'.
	 */
	@Override
 	public String toString(){
		return 
			"DocumentListItem{" + 
			"document_name = '" + documentName + '\'' + 
			",document_status = '" + documentStatus + '\'' + 
			",document_file = '" + documentFile + '\'' + 
			",document_id = '" + documentId + '\'' + 
			"}";
		}
}
