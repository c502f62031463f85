/*
 * Holds the fields Gson reads from a driver login response. Each @SerializedName maps a snake_case
 * JSON key to a camelCase field, and Lombok generates the getters, setters and toString at compile
 * time. Implementing Serializable lets an instance go through Java serialization, which works here
 * because every field is a primitive or a String.
 */
package com.fenralor.driver.pojo.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class LoginPojo implements Serializable {

    /**
     * Gson leaves an int field at 0 and a String field null when its key is missing, so a 0 here
     * cannot be told apart from an absent key.
     */
    @SerializedName("message_code")
    private int messageCode;

    @SerializedName("driver_verified")
    private int driverVerified;

    @SerializedName("driver_id")
    private int driverId;

    @SerializedName("service_category_id")
    private int serviceCategoryId;

    @SerializedName("vehicle_type_name")
    private String vehicleTypeName;

    @SerializedName("gender")
    private int gender;

    @SerializedName("login_type")
    private String loginType;

    @SerializedName("message")
    private String message;

    @SerializedName("contact_number")
    private String contactNumber;

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("profile_image")
    private String profileImage;

    @SerializedName("driver_current_status")
    private int driverCurrentStatus;

    @SerializedName("driver_service")
    private String driverService;

    @SerializedName("vehicle_type_icon")
    private String vehicleTypeIcon;

    @SerializedName("service_status")
    private int serviceStatus;

    @SerializedName("name")
    private String name;

    @SerializedName("driver_service_id")
    private int driverServiceId;

    @SerializedName("email")
    private String email;

    @SerializedName("status")
    private int status;

    @SerializedName("select_language")
    private String selectLanguage;

    @SerializedName("emergency_contact")
    private String emergencyContact;

    @SerializedName("select_country_code")
    private String selectCountryCode;

    @SerializedName("select_currency")
    private String selectCurrency;

    @SerializedName("provider_address")
    private String providerAddress;

    @SerializedName("provider_latlong")
    private String providerLatlong;

    @SerializedName("app_version")
    private String appVersion;

    @SerializedName("update_app")
    private int updateApp;

    /**
     * Read as a float, so a fractional value such as 4.5 is kept as it is.
     */
    @SerializedName("driver_rating")
    private float driverRating;

    @SerializedName("map_icon")
    private String mapIcon;
}
