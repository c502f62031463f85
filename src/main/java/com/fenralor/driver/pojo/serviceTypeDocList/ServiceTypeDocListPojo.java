/*
 * Gson reads one answer into this object, so a single request gives callers both the vehicle
 * choices and the document checklist. The getters only return the parsed values and do no
 * checking.
 */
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

    /**
     * status and messageCode stay 0 when their keys are missing, because ints cannot be null,
     * while message stays null; a caller cannot tell a real 0 from a missing key.
     */
    @SerializedName("status")
    private int status;

    public int getMessageCode() {
        return messageCode;
    }

    public List<VehicleTypeListItem> getVehicleTypeList() {
        return vehicleTypeList;
    }

    public List<RequiredDocumentListItem> getRequiredDocumentList() {
        return requiredDocumentList;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }
}
