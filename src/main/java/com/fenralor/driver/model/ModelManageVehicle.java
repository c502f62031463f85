/*
 * Holds one vehicle's details as a plain Serializable bean: the make, model, year, plate, colour,
 * the type ids, the seating and accessibility values, two attached files and a list of
 * required-document items. Each setter stores its argument unchanged, with no validation, and the
 * matching getter returns it. toString reads every field back through the getters. Nothing is
 * computed, so the object is only as complete as the setter calls made on it before it is read or
 * serialized.
 */
package com.fenralor.driver.model;

import com.fenralor.driver.pojo.serviceTypeDocList.RequiredDocumentListItem;

import java.io.File;
import java.io.Serializable;
import java.util.List;

/**
 * Because the class implements Serializable, Java serialization writes every field below. It
 * succeeds only if the list assigned to listRequiredDocument and each item in it can also be
 * serialized.
 */
public class ModelManageVehicle implements Serializable {

    /**
     * The String fields stay null until their setters are called, and toString then prints them as
     * "null".
     */
    private String manufactureName;
    private String modelName;
    private String modelYear;
    private String vehiclePlatNo;
    private String vehicleColor;
    private String bikeRideSubServiceType;
    /**
     * The two File fields hold path references, not file contents, so a deserialized copy points
     * at the same paths, which may not exist where it is read.
     */
    private File file;
    private File file_2;
    /**
     * The int fields default to 0 when never set, and no setter checks range, so 0 cannot be told
     * apart from an explicit 0.
     */
    private int vehicleTypeId;
    private int noOfSeat;
    /**
     * The accessibility values and rentalEnable are kept as ints, not booleans, and any integer
     * passed in is stored as given.
     */
    private int handicapAccessibility;
    private int childSeatAccessibility;
    private int serviceType;
    private int rentalEnable;
    /**
     * The supported weight is kept as free text rather than a number, so no unit or numeric format
     * is enforced.
     */
    private String supportWeight;
    private List<RequiredDocumentListItem> listRequiredDocument;

    public void setBikeRideSubServiceType(String bikeRideSubServiceType) {
        this.bikeRideSubServiceType = bikeRideSubServiceType;
    }

    public void setChildSeatAccessibility(int childSeatAccessibility) {
        this.childSeatAccessibility = childSeatAccessibility;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setFile_2(File file_2) {
        this.file_2 = file_2;
    }

    public void setHandicapAccessibility(int handicapAccessibility) {
        this.handicapAccessibility = handicapAccessibility;
    }

    /**
     * The list reference is stored as passed, without copying, so later changes the caller makes
     * to that list show up here.
     */
    public void setListRequiredDocument(List<RequiredDocumentListItem> listRequiredDocument) {
        this.listRequiredDocument = listRequiredDocument;
    }

    public void setManufactureName(String manufactureName) {
        this.manufactureName = manufactureName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setModelYear(String modelYear) {
        this.modelYear = modelYear;
    }

    public void setNoOfSeat(int noOfSeat) {
        this.noOfSeat = noOfSeat;
    }

    public void setRentalEnable(int rentalEnable) {
        this.rentalEnable = rentalEnable;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public void setSupportWeight(String supportWeight) {
        this.supportWeight = supportWeight;
    }

    public void setVehicleColor(String vehicleColor) {
        this.vehicleColor = vehicleColor;
    }

    public void setVehiclePlatNo(String vehiclePlatNo) {
        this.vehiclePlatNo = vehiclePlatNo;
    }

    public void setVehicleTypeId(int vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }

    /**
     * Builds the text from the getters rather than from the fields, so a subclass that overrides a
     * getter changes this output too. The list is printed through its own toString.
     */
    @Override
    public String toString() {
        return "ModelManageVehicle(" +
                "manufactureName=" + getManufactureName() +
                ", modelName=" + getModelName() +
                ", modelYear=" + getModelYear() +
                ", vehiclePlatNo=" + getVehiclePlatNo() +
                ", vehicleColor=" + getVehicleColor() +
                ", bikeRideSubServiceType=" + getBikeRideSubServiceType() +
                ", file=" + getFile() +
                ", file_2=" + getFile_2() +
                ", vehicleTypeId=" + getVehicleTypeId() +
                ", noOfSeat=" + getNoOfSeat() +
                ", handicapAccessibility=" + getHandicapAccessibility() +
                ", childSeatAccessibility=" + getChildSeatAccessibility() +
                ", serviceType=" + getServiceType() +
                ", rentalEnable=" + getRentalEnable() +
                ", supportWeight=" + getSupportWeight() +
                ", listRequiredDocument=" + getListRequiredDocument() +
                ")";
    }

    public String getManufactureName() {
        return manufactureName;
    }


    public String getModelName() {
        return modelName;
    }


    public String getModelYear() {
        return modelYear;
    }

    public String getVehiclePlatNo() {
        return vehiclePlatNo;
    }

    public String getVehicleColor() {
        return vehicleColor;
    }

    public String getBikeRideSubServiceType() {
        return bikeRideSubServiceType;
    }

    public File getFile() {
        return file;
    }

    public File getFile_2() {
        return file_2;
    }

    public int getChildSeatAccessibility() {
        return childSeatAccessibility;
    }


    public int getHandicapAccessibility() {
        return handicapAccessibility;
    }


    public int getNoOfSeat() {
        return noOfSeat;
    }


    public int getServiceType() {
        return serviceType;
    }


    public int getVehicleTypeId() {
        return vehicleTypeId;
    }


    public int getRentalEnable() {
        return rentalEnable;
    }


    public String getSupportWeight() {
        return supportWeight;
    }


    public List<RequiredDocumentListItem> getListRequiredDocument() {
        return listRequiredDocument;
    }


}
