/*
 * Holds the fields Gson reads from a driver registration response, mapping each snake_case key
 * through @SerializedName while Lombok generates getters, setters and toString. Its keys overlap
 * those of LoginPojo, but it does not implement Serializable, so Java serialization of an instance
 * fails with NotSerializableException. It also has no app version, rating or address keys.
 */
package com.fenralor.driver.pojo.register;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class RegisterPojo {

    /**
     * Like the other int fields, this is 0 when the response omits the key.
     */
    @SerializedName("message_code")
    private int messageCode;

    @SerializedName("driver_current_status")
    private int driverCurrentStatus;

    @SerializedName("driver_service")
    private String driverService;

    @SerializedName("driver_verified")
    private int driverVerified;

    @SerializedName("vehicle_type_icon")
    private String vehicleTypeIcon;

    @SerializedName("vehicle_type_name")
    private String vehicleTypeName;

    @SerializedName("service_category_id")
    private int serviceCategoryId;

    /**
     * Null when the key is missing or holds JSON null, as with every String field here.
     */
    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("driver_id")
    private int driverId;

    @SerializedName("profile_image")
    private String profileImage;

    @SerializedName("gender")
    private int gender;

    @SerializedName("login_type")
    private String loginType;

    @SerializedName("service_status")
    private int serviceStatus;

    @SerializedName("name")
    private String name;

    @SerializedName("driver_service_id")
    private int driverServiceId;

    @SerializedName("message")
    private String message;

    @SerializedName("email")
    private String email;

    @SerializedName("contact_number")
    private String contactNumber;

    @SerializedName("emergency_contact")
    private String emergencyContact;

    @SerializedName("status")
    private int status;

    @SerializedName("select_language")
    private String selectLanguage;

    @SerializedName("select_country_code")
    private String selectCountryCode;

    @SerializedName("select_currency")
    private String selectCurrency;


    @SerializedName("map_icon")
    private String mapIcon;
}
