package com.fenralor.driver.pojo.serviceTypeDocList;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson response body of the service-type document list request: the status triple plus the
 * vehicle types and the documents a new service needs. Either list stays null when its key is
 * absent.
 */
public class ServiceTypeDocListPojo {

    @SerializedName("message_code")
    private int messageCode;

    @SerializedName("vehicle_type_list")
    private List<VehicleTypeListItem> vehicleTypeList;

    @SerializedName("required_document_list")
    private List<RequiredDocumentListItem> requiredDocumentList;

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

    public void setVehicleTypeList(List<VehicleTypeListItem> vehicleTypeList) {
        this.vehicleTypeList = vehicleTypeList;
    }

    public List<VehicleTypeListItem> getVehicleTypeList() {
        return vehicleTypeList;
    }

    public void setRequiredDocumentList(List<RequiredDocumentListItem> requiredDocumentList) {
        this.requiredDocumentList = requiredDocumentList;
    }

    public List<RequiredDocumentListItem> getRequiredDocumentList() {
        return requiredDocumentList;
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
            "ServiceTypeDocListPojo{" +
            "message_code = '" + messageCode + '\'' +
            ",vehicle_type_list = '" + vehicleTypeList + '\'' +
            ",required_document_list = '" + requiredDocumentList + '\'' +
            ",message = '" + message + '\'' +
            ",status = '" + status + '\'' +
            "}";
    }
}
