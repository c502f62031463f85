/*
 * Holds a vehicle-details reply as Gson maps it from JSON: the vehicle's own attributes, two image
 * values, the usual status, message and message_code fields, and a vehicle_type_list array that
 * becomes VehicleTypeListItem objects. Every field has a plain setter and getter with no
 * validation, and the list getter hands back the stored list itself. The int vehicleTypeId holds
 * one id, and each VehicleTypeListItem also carries a vehicle_type_id, so the two can be matched
 * to find a type name.
 */
package com.fenralor.driver.pojo.getVehicleDetails;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetVehicleDetailsPojo {

    @SerializedName("handicap_accessibility")
    private int handicapAccessibility;

    /**
     * An int rather than a boolean, so Gson expects a JSON number here, and a true/false value
     * would fail to parse.
     */
    @SerializedName("is_rental")
    private int isRental;

    @SerializedName("manufacture_name")
    private String manufactureName;

    @SerializedName("message")
    private String message;

    @SerializedName("message_code")
    private int messageCode;

    @SerializedName("model_name")
    private String modelName;

    /**
     * Also an int, so a year sent as a numeric string still parses through Gson, while a missing
     * key leaves 0.
     */
    @SerializedName("model_year")
    private int modelYear;

    @SerializedName("no_of_seat")
    private int noOfSeat;

    @SerializedName("status")
    private int status;

    /**
     * Kept as a String, so any unit or format in the reply passes through unparsed.
     */
    @SerializedName("support_weight")
    private String supportWeight;

    @SerializedName("vehicle_color")
    private String vehicleColor;

    @SerializedName("vehicle_image")
    private String vehicleImage;

    @SerializedName("vehicle_image_back")
    private String vehicleImageBack;

    @SerializedName("vehicle_plat_no")
    private String vehiclePlatNo;

    @SerializedName("vehicle_type_id")
    private int vehicleTypeId;

    /**
     * Null when the reply has no vehicle_type_list key; each element becomes one
     * VehicleTypeListItem, in array order.
     */
    @SerializedName("vehicle_type_list")
    private List<VehicleTypeListItem> vehicleTypeList;

    public void setHandicapAccessibility(int handicapAccessibility) {
        this.handicapAccessibility = handicapAccessibility;
    }

    public void setIsRental(int isRental) {
        this.isRental = isRental;
    }

    public void setManufactureName(String manufactureName) {
        this.manufactureName = manufactureName;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageCode(int messageCode) {
        this.messageCode = messageCode;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setModelYear(int modelYear) {
        this.modelYear = modelYear;
    }

    public void setNoOfSeat(int noOfSeat) {
        this.noOfSeat = noOfSeat;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSupportWeight(String supportWeight) {
        this.supportWeight = supportWeight;
    }

    public void setVehicleColor(String vehicleColor) {
        this.vehicleColor = vehicleColor;
    }

    public void setVehicleImage(String vehicleImage) {
        this.vehicleImage = vehicleImage;
    }

    public void setVehicleImageBack(String vehicleImageBack) {
        this.vehicleImageBack = vehicleImageBack;
    }

    public void setVehiclePlatNo(String vehiclePlatNo) {
        this.vehiclePlatNo = vehiclePlatNo;
    }

    public void setVehicleTypeId(int vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }

    /**
     * Stores the caller's list as is, so later edits to that list show through this object.
     */
    public void setVehicleTypeList(List<VehicleTypeListItem> vehicleTypeList) {
        this.vehicleTypeList = vehicleTypeList;
    }


    public int getMessageCode() {
        return messageCode;
    }

    public String getVehicleColor() {
        return vehicleColor;
    }

    public int getVehicleTypeId() {
        return vehicleTypeId;
    }

    public int getNoOfSeat() {
        return noOfSeat;
    }

    public int getIsRental() {
        return isRental;
    }

    public int getHandicapAccessibility() {
        return handicapAccessibility;
    }

    public String getManufactureName() {
        return manufactureName;
    }

    public String getModelName() {
        return modelName;
    }

    public String getVehiclePlatNo() {
        return vehiclePlatNo;
    }

    public int getModelYear() {
        return modelYear;
    }

    public String getMessage() {
        return message;
    }

    public String getVehicleImage() {
        return vehicleImage;
    }

    public String getVehicleImageBack() {
        return vehicleImageBack;
    }

    public String getSupportWeight() {
        return supportWeight;
    }

    public List<VehicleTypeListItem> getVehicleTypeList() {
        return vehicleTypeList;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        // Wraps every value, ints and the list included, in single quotes after its JSON key. The
        // list prints through each VehicleTypeListItem's own toString, and is_rental, the two
        // image fields and message_code are not part of the output.
        return
                "GetVehicleDetailsPojo{" +
                        "vehicle_color = '" + vehicleColor + '\'' +
                        ",vehicle_type_id = '" + vehicleTypeId + '\'' +
                        ",no_of_seat = '" + noOfSeat + '\'' +
                        ",handicap_accessibility = '" + handicapAccessibility + '\'' +
                        ",manufacture_name = '" + manufactureName + '\'' +
                        ",model_name = '" + modelName + '\'' +
                        ",vehicle_plat_no = '" + vehiclePlatNo + '\'' +
                        ",model_year = '" + modelYear + '\'' +
                        ",message = '" + message + '\'' +
                        ",support_weight = '" + supportWeight + '\'' +
                        ",vehicle_type_list = '" + vehicleTypeList + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }
}
