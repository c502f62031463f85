/*
 * Carries vehicle details read from a JSON reply: Gson fills each field from the key named in its
 * annotation, and every field has a setter and a getter, so the same object can also be built in
 * code. Seat count, accessibility, status and message code are ints. Model year, weight, type id
 * and the other descriptors are Strings, so a numeric JSON value for them is kept as its text,
 * with 2019 read as "2019".
 */
package com.fenralor.driver.pojo.updateVehicleDetails;

import com.google.gson.annotations.SerializedName;

public class UpdateVehicleDetailsPojo{

	/**
	 * Stored as an int, so the JSON must give a whole number; a value such as true or 1.5 makes
	 * Gson's parsing fail instead of filling this field.
	 */
	@SerializedName("handicap_accessibility")
	private int handicapAccessibility;

	@SerializedName("manufacture_name")
	private String manufactureName;

    @SerializedName("message_code")
    private int messageCode;

	@SerializedName("message")
	private String message;

	@SerializedName("model_name")
	private String modelName;

	@SerializedName("model_year")
	private String modelYear;

	@SerializedName("no_of_seat")
	private int noOfSeat;

	@SerializedName("status")
	private int status;

	@SerializedName("support_weight")
	private String supportWeight;

	@SerializedName("vehicle_color")
	private String vehicleColor;

	/**
	 * The key must match the JSON text exactly as vehicle_plat_no. Renaming the Java field has no
	 * effect on parsing, but changing the key string leaves this field null after parsing.
	 */
	@SerializedName("vehicle_plat_no")
	private String vehiclePlatNo;

	/**
	 * The Java name vehicleTypIcon differs from its key vehicle_type_icon, and only the key
	 * decides the mapping; getVehicleTypIcon and setVehicleTypIcon follow the Java name.
	 */
	@SerializedName("vehicle_type_icon")
	private String vehicleTypIcon;

	/**
	 * A String here, unlike the int ride and service ids in the other replies, so comparing it
	 * with an int id needs a parse first.
	 */
	@SerializedName("vehicle_type_id")
	private String vehicleTypeId;

	@SerializedName("vehicle_type_name")
	private String vehicleTypeName;

	public void setHandicapAccessibility(final int handicapAccessibility){
		this.handicapAccessibility = handicapAccessibility;
	}

	public void setManufactureName(final String manufactureName){
		this.manufactureName = manufactureName;
	}

	public void setMessage(final String message){
		this.message = message;
	}

    public void setMessageCode(final int messageCode) {
        this.messageCode = messageCode;
    }

    public void setModelName(final String modelName){
		this.modelName = modelName;
	}

	public void setModelYear(final String modelYear){
		this.modelYear = modelYear;
	}

	public void setNoOfSeat(final int noOfSeat){
		this.noOfSeat = noOfSeat;
	}

	public void setStatus(final int status){
		this.status = status;
	}

	public void setSupportWeight(final String supportWeight){
		this.supportWeight = supportWeight;
	}

	public void setVehicleColor(final String vehicleColor){
		this.vehicleColor = vehicleColor;
	}

	public void setVehiclePlatNo(final String vehiclePlatNo){
		this.vehiclePlatNo = vehiclePlatNo;
	}

	public void setVehicleTypIcon(final String vehicleTypIcon){
		this.vehicleTypIcon = vehicleTypIcon;
	}

	public void setVehicleTypeId(final String vehicleTypeId){
		this.vehicleTypeId = vehicleTypeId;
	}

	public void setVehicleTypeName(final String vehicleTypeName){
		this.vehicleTypeName = vehicleTypeName;
	}

    public int getMessageCode() {
        return messageCode;
    }

    public String getVehicleTypeName() {
        return vehicleTypeName;
    }

    public String getVehicleTypIcon() {
        return vehicleTypIcon;
    }

    public String getVehicleColor() {
        return vehicleColor;
    }

    public String getVehicleTypeId() {
        return vehicleTypeId;
    }

    public int getNoOfSeat() {
        return noOfSeat;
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

    public String getModelYear() {
        return modelYear;
    }

    public String getMessage() {
        return message;
    }

    public String getSupportWeight() {
        return supportWeight;
    }

    public int getStatus() {
        return status;
    }
}
