/*
 * Carries one response about a driver's registered service. It combines the same status, message
 * and message_code envelope as the other responses with the vehicle type name and icon, the
 * service's id, category and status, and the driver's current status, all at one level. Gson fills
 * each field from the JSON key in its annotation, and missing keys leave ints at 0 and strings at
 * null. The class only stores and returns values and does not interpret the int status codes.
 */
package com.fenralor.driver.pojo.serviceRegister;

import com.google.gson.annotations.SerializedName;

public class ServiceRegisterPojo {

    @SerializedName("vehicle_type_name")
    private String vehicleTypeName;

    /**
     * Two separate status ints sit side by side, this one and service_status, and each is read
     * from its own key without reference to the other.
     */
    @SerializedName("driver_current_status")
    private int driverCurrentStatus;

    @SerializedName("driver_service")
    private String driverService;

    @SerializedName("vehicle_type_icon")
    private String vehicleTypeIcon;

    @SerializedName("service_status")
    private int serviceStatus;

    @SerializedName("driver_service_id")
    private int driverServiceId;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private int status;

    @SerializedName("message_code")
    private int messageCode;

    @SerializedName("service_category_id")
    private int serviceCategoryId;

    public int getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(int messageCode) {
        this.messageCode = messageCode;
    }

    public int getServiceCategoryId() {
        return serviceCategoryId;
    }

    public void setServiceCategoryId(int serviceCategoryId) {
        this.serviceCategoryId = serviceCategoryId;
    }

    public void setVehicleTypeName(String vehicleTypeName){
        this.vehicleTypeName = vehicleTypeName;
    }

    public String getVehicleTypeName(){
        return vehicleTypeName;
    }

    public void setDriverCurrentStatus(int driverCurrentStatus){
        this.driverCurrentStatus = driverCurrentStatus;
    }

    public int getDriverCurrentStatus(){
        return driverCurrentStatus;
    }

    public void setDriverService(String driverService){
        this.driverService = driverService;
    }

    public String getDriverService(){
        return driverService;
    }

    public void setVehicleTypeIcon(String vehicleTypeIcon){
        this.vehicleTypeIcon = vehicleTypeIcon;
    }

    public String getVehicleTypeIcon(){
        return vehicleTypeIcon;
    }

    public void setServiceStatus(int serviceStatus){
        this.serviceStatus = serviceStatus;
    }

    public int getServiceStatus(){
        return serviceStatus;
    }

    public void setDriverServiceId(int driverServiceId){
        this.driverServiceId = driverServiceId;
    }

    public int getDriverServiceId(){
        return driverServiceId;
    }

    public void setMessage(String message){
        this.message = message;
    }

    public String getMessage(){
        return message;
    }

    public void setStatus(int status){
        this.status = status;
    }

    public int getStatus(){
        return status;
    }

    @Override
    public String toString(){
        // Labels values with JSON keys and quotes each one, printing the fields from
        // vehicle_type_name through status. message_code and service_category_id do not appear in
        // this text, so log output alone will not show them.
        return
                "ServiceRegisterPojo{" + 
                        "vehicle_type_name = '" + vehicleTypeName + '\'' +
                        ",driver_current_status = '" + driverCurrentStatus + '\'' +
                        ",driver_service = '" + driverService + '\'' +
                        ",vehicle_type_icon = '" + vehicleTypeIcon + '\'' +
                        ",service_status = '" + serviceStatus + '\'' +
                        ",driver_service_id = '" + driverServiceId + '\'' +
                        ",message = '" + message + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }
}
