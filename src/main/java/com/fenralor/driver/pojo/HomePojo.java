/*
 * Gson target for the driver home-screen reply. It carries the driver's name, id, profile and
 * current status, the service name and ids, the vehicle type name and icon, plus the message,
 * status and message code. Field declarations are mixed in among the accessors, but the
 * @SerializedName on each field decides which JSON key fills it. Each setter and getter simply
 * writes or reads its own field.
 */
package com.fenralor.driver.pojo;

import com.google.gson.annotations.SerializedName;

public class HomePojo {

    /**
     * Filled from the JSON key driver_name. It is null if the reply does not include that key.
     */
    @SerializedName("driver_name")
    private String driverName;

    public void setServiceCategoryId(int serviceCategoryId) {
        this.serviceCategoryId = serviceCategoryId;
    }

    public int getServiceCategoryId() {
        return serviceCategoryId;
    }

    /**
     * A JSON driver_id that is absent leaves this at 0, the same as a sent 0.
     */
    @SerializedName("driver_id")
    private int driverId;

    public int getDriverId() {
        return driverId;
    }

    public String getVehicleTypeName() {
        return vehicleTypeName;
    }

    public void setVehicleTypeName(String vehicleTypeName) {
        this.vehicleTypeName = vehicleTypeName;
    }

    /**
     * The vehicle type name and icon are separate keys, and either may be absent while the other
     * is present.
     */
    @SerializedName("vehicle_type_name")
    private String vehicleTypeName;
    @SerializedName("message_code")
    private int messageCode;

    @SerializedName("driver_profile")
    private String driverProfile;

    /**
     * The driver's current status arrives as a bare int code, and no check limits its value.
     */
    @SerializedName("driver_current_status")
    private int driverCurrentStatus;

    @SerializedName("driver_service")
    private String driverService;

    @SerializedName("vehicle_type_icon")
    private String vehicleTypeIcon;


    /**
     * The service category id and driverServiceId are separate JSON keys, both defaulting to 0
     * when absent.
     */
    @SerializedName("service_category_id")
    private int serviceCategoryId;

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public void setMessageCode(int messageCode) {
        this.messageCode = messageCode;
    }

    public void setDriverProfile(String driverProfile) {
        this.driverProfile = driverProfile;
    }

    public void setDriverCurrentStatus(int driverCurrentStatus) {
        this.driverCurrentStatus = driverCurrentStatus;
    }

    public void setDriverService(String driverService) {
        this.driverService = driverService;
    }

    public void setVehicleTypeIcon(String vehicleTypeIcon) {
        this.vehicleTypeIcon = vehicleTypeIcon;
    }

    public void setDriverServiceId(int driverServiceId) {
        this.driverServiceId = driverServiceId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public String getDriverName() {
        return driverName;
    }

    public int getMessageCode() {
        return messageCode;
    }

    public String getDriverProfile() {
        return driverProfile;
    }

    public int getDriverCurrentStatus() {
        return driverCurrentStatus;
    }

    public String getDriverService() {
        return driverService;
    }

    public String getVehicleTypeIcon() {
        return vehicleTypeIcon;
    }

    public int getDriverServiceId() {
        return driverServiceId;
    }


    /**
     * Comes from driver_service_id, not from driver_service, which fills the String field
     * driverService instead.
     */
    @SerializedName("driver_service_id")
    private int driverServiceId;

    @SerializedName("message")
    private String message;


    @SerializedName("status")
    private int status;


    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

}
