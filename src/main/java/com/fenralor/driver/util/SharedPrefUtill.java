/*
 * Stores a driver's session, profile, vehicle, service and app settings in one private
 * SharedPreferences file and reads them back with fixed defaults. Each setter writes one key
 * through a single editor created in the constructor and commits at once, so the value is on disk
 * when the call returns. Each getter reads the same key from the preferences object. isDriverLogin
 * derives login state from the stored driver id. clearPref wipes every key except the Firebase
 * device token.
 */
package com.fenralor.driver.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefUtill {

    /**
     * Key names inside the preferences file; renaming one makes values already saved under the old
     * name unreadable through this class.
     */
    private static final String KEY_DEMO_DIALOG_OPEN = "demoDialogOpen".intern();
    private static final String KEY_DISCLOSURE_DIALOG_OPEN = "disclosureDialogOpen".intern();
    private static final String KEY_DRIVER_ID = "driverId".intern();
    private static final String KEY_DRIVER_SERVICE_ID = "driverServiceId".intern();
    private static final String KEY_WALLET_BALANCE = "walletbalance".intern();

    private static final String KEY_NAME = "name".intern();
    private static final String KEY_FIRST_NAME = "firstName".intern();
    private static final String KEY_LAST_NAME = "lastName".intern();
    private static final String KEY_EMAIL = "email".intern();
    private static final String KEY_REFERRAL_CODE = "referralCode".intern();
    private static final String KEY_ACCESS_TOKEN = "accessToken".intern();
    private static final String KEY_LOGIN_TYPE = "loginType".intern();
    private static final String KEY_PROFILE_IMAGE = "profileImage".intern();
    private static final String KEY_GENDER = "gender".intern();
    private static final String KEY_CONTACT_NUMBER = "contactNumber".intern();
    private static final String KEY_DRIVER_CURRENT_STATUS = "keyDriverCurrentStatus".intern();
    private static final String KEY_DRIVER_SERVICE = "keyDriverService".intern();
    private static final String KEY_SELECTED_SERVICE_CATE_ID = "selectedServiceCateId".intern();
    private static final String KEY_VEHICLE_TYPE_ICON = "keyVehicleTypeIcon".intern();
    private static final String KEY_DRIVER_RATING = "keyDriverRating".intern();
    private static final String KEY_SERVICE_STATUS = "serviceStatus".intern();
    private static final String KEY_VEHICLE_TYPE_NAME = "keyVehicleTypeName".intern();
    private static final String KEY_RUNNING_RIDE_SERVICE_CATE_ID = "keyRunningRideServiceCateId".intern();
    private static final String KEY_SELECTED_CURRENCY = "keySelectedCurrency".intern();
    private static final String KEY_LANGUAGE = "language".intern();
    private static final String KEY_COUNTRY_CODE = "country_code".intern();

    /**
     * This key is an instance field rather than static, but its value is constant, so every
     * instance uses the same key.
     */
    private final String KEY_USER_EMERGENCY_CONTACT="user_emergency_contact";

    private static final String KEY_MAP_ICON = "map_icon".intern();

    private static final String TAG = "Pref";


    private static final String KEY_FIREBASE_DEVICE_TOKEN = "firebaseDeviceToken".intern();
    private static final String KEY_SELECTED_SERVICE_CATE_NAME = "selectedServiceCateName".intern();
    private static final String KEY_RIDER_RIDE_STATUS = "rideStatus".intern();

    private static final String KEY_PROVIDER_ADDRESS="keyProviderAddress";
    private static final String KEY_PROVIDER_LATLONG="keyProviderLatlong";

    /**
     * Both are set once in the constructor; the one editor is reused by every setter and by
     * clearPref.
     */
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    public SharedPrefUtill(Context context) {
        // The file name is the package name plus "_pref", e.g. "com.example.app_pref", opened in
        // private mode so only this app reads it.
        this.sharedPreferences = context.getSharedPreferences((context.getPackageName() + "_pref").intern(), Context.MODE_PRIVATE);
        this.editor = sharedPreferences.edit();
    }

    public void setDriverId(int driverId) {
        // commit writes synchronously on the calling thread, so this and every other setter blocks
        // until the disk write finishes.
        editor.putInt(KEY_DRIVER_ID, driverId).commit();
    }

    /**
     * Returns 0 when no id has been stored, and isDriverLogin treats that as logged out.
     */
    public int getDriverId() {
        return sharedPreferences.getInt(KEY_DRIVER_ID, 0);
    }

    public boolean isDriverLogin() {
        // Any stored non-zero id counts as logged in, including a negative one; setDriverId(0) or
        // clearPref makes this false.
        return getDriverId() != 0;
    }

    /**
     * Defaults to false, and clearPref resets it to false.
     */
    public void setDemoDialogOpen(boolean dialogOpen) {
        editor.putBoolean(KEY_DEMO_DIALOG_OPEN, dialogOpen).commit();
    }

    public boolean getIsDemoDialogOpen() {
        return sharedPreferences.getBoolean(KEY_DEMO_DIALOG_OPEN, false);
    }

    public void setDriverServiceId(int driverServiceId) {
        editor.putInt(KEY_DRIVER_SERVICE_ID, driverServiceId).commit();
    }

    public int getDriverServiceId() {
        return sharedPreferences.getInt(KEY_DRIVER_SERVICE_ID, 0);
    }

    /**
     * The balance is kept as text, defaulting to "0", so callers parse it themselves.
     */
    public void setMinWalletBalance(String mWalletBalance) {
        editor.putString(KEY_WALLET_BALANCE, mWalletBalance).commit();
    }

    public String getMinWalletBalance() {
        return sharedPreferences.getString(KEY_WALLET_BALANCE, "0");
    }

    /**
     * serviceStatus and driverCurrentStatus are plain int codes defaulting to 0; this class gives
     * the numbers no meaning.
     */
    public void setServiceStatus(int serviceStatus) {
        editor.putInt(KEY_SERVICE_STATUS, serviceStatus).commit();
    }

    public int getServiceStatus() {
        return sharedPreferences.getInt(KEY_SERVICE_STATUS, 0);
    }

    public void setName(String name) {
        editor.putString(KEY_NAME, name).commit();
    }

    public String getName() {
        return sharedPreferences.getString(KEY_NAME, "");
    }

    public void setAccessToken(String accessToken) {
        editor.putString(KEY_ACCESS_TOKEN, accessToken).commit();
    }

    public String getAccessToken() {
        // Returns an empty string when no token is stored, which is also the state after
        // clearPref.
        return sharedPreferences.getString(KEY_ACCESS_TOKEN, "");
    }

    public void setEmail(String email) {
        editor.putString(KEY_EMAIL, email).commit();
    }

    public String getEmail() {
        return sharedPreferences.getString(KEY_EMAIL, "");
    }

    public void setLoginType(String loginType) {
        editor.putString(KEY_LOGIN_TYPE, loginType).commit();
    }

    public String getLoginType() {
        return sharedPreferences.getString(KEY_LOGIN_TYPE, "");
    }

    public void setProfileImg(String profileImage) {
        editor.putString(KEY_PROFILE_IMAGE, profileImage).commit();
    }

    public String getProfileImg() {
        return sharedPreferences.getString(KEY_PROFILE_IMAGE, "");
    }

    /**
     * Stored as an int code defaulting to 0; callers decide what each code means.
     */
    public void setGender(int gender) {
        editor.putInt(KEY_GENDER, gender).commit();
    }

    public int getGender() {
        return sharedPreferences.getInt(KEY_GENDER, 0);
    }


    public void setContactNum(String mobileNum) {
        editor.putString(KEY_CONTACT_NUMBER, mobileNum).commit();
    }

    public String getContactNum() {
        return sharedPreferences.getString(KEY_CONTACT_NUMBER, "");
    }

    public void setDriverCurrentStatus(int driverCurrentStatus) {
        editor.putInt(KEY_DRIVER_CURRENT_STATUS, driverCurrentStatus).commit();
    }

    public int getDriverCurrentStatus() {
        return sharedPreferences.getInt(KEY_DRIVER_CURRENT_STATUS, 0);
    }

    public void setDriverService(String driverService) {
        editor.putString(KEY_DRIVER_SERVICE, driverService).commit();
    }

    public String getDriverService() {
        return sharedPreferences.getString(KEY_DRIVER_SERVICE, "");
    }

    public void setVehicleTypeIcon(String vehicleTypeIcon) {
        // The icon setter and getter both use the key constant named for the vehicle type name, so
        // an icon still reads back unchanged because both sides share a key.
        editor.putString(KEY_VEHICLE_TYPE_NAME, vehicleTypeIcon).commit();
    }

    public String getVehicleTypeIcon() {
        return sharedPreferences.getString(KEY_VEHICLE_TYPE_NAME, "");
    }

    public void setDriverRating(float driverRating) {
        editor.putFloat(KEY_DRIVER_RATING, driverRating).commit();
    }

    public float getDriverRating() {
        // Returns 0.0f until a rating is stored.
        return sharedPreferences.getFloat(KEY_DRIVER_RATING, 0.0f);
    }

    public void setVehicleTypeName(String vehicleTypeName) {
        // Writes under the icon-named key, which is also the key getVehicleTypeName reads.
        editor.putString(KEY_VEHICLE_TYPE_ICON, vehicleTypeName).commit();
    }

    public String getVehicleTypeName() {
        return sharedPreferences.getString(KEY_VEHICLE_TYPE_ICON, "");
    }

    /**
     * Like the selected category id, this defaults to 0 when unset.
     */
    public void setRunningRideServiceCateId(int rideServiceCateId) {
        editor.putInt(KEY_RUNNING_RIDE_SERVICE_CATE_ID, rideServiceCateId).commit();
    }

    public int getRunningRideServiceCateId() {
        return sharedPreferences.getInt(KEY_RUNNING_RIDE_SERVICE_CATE_ID, 0);
    }

    public void setSelectedCurrency(String currency) {
        editor.putString(KEY_SELECTED_CURRENCY, currency).commit();
    }

    public String getSelectedCurrency() {
        // Defaults to "₱" until a currency is stored.
        return sharedPreferences.getString(KEY_SELECTED_CURRENCY, "₱");
    }

    public String getLanguageCode() {
        // Defaults to "en"; getLanguageCodeWithDefaultValue reads the same key with a fallback
        // chosen by the caller.
        return sharedPreferences.getString(KEY_LANGUAGE, "en");
    }

    public void setLanguageCode(String language_code) {
        editor.putString(KEY_LANGUAGE, language_code).commit();
    }

    public int getCountryCode() {
        // Stored as an int, with 1 returned when none is stored.
        return sharedPreferences.getInt(KEY_COUNTRY_CODE, 1);
    }

    public void setCountryCode(int countryCode) {
        editor.putInt(KEY_COUNTRY_CODE, countryCode).commit();
    }

    /**
     * This is the only key that survives clearPref.
     */
    public void setFirebaseDeviceToken(String deviceToken) {
        editor.putString(KEY_FIREBASE_DEVICE_TOKEN, deviceToken).commit();
    }

    public String getFirebaseDeviceToken() {
        return sharedPreferences.getString(KEY_FIREBASE_DEVICE_TOKEN, "");
    }

    public void setFirstName(String firstName) {
        editor.putString(KEY_FIRST_NAME, firstName).commit();
    }

    public String getFirstName() {
        return sharedPreferences.getString(KEY_FIRST_NAME, "");
    }

    public void setLastName(String lastName) {
        editor.putString(KEY_LAST_NAME, lastName).commit();
    }

    public String getLastName() {
        return sharedPreferences.getString(KEY_LAST_NAME, "");
    }

    public void setReferralCode(String referralCode) {
        editor.putString(KEY_REFERRAL_CODE, referralCode).commit();
    }

    public String getReferralCode() {
        return sharedPreferences.getString(KEY_REFERRAL_CODE, "");
    }

    public void setSelectedServiceCateId(int selectedServiceCateId) {
        editor.putInt(KEY_SELECTED_SERVICE_CATE_ID, selectedServiceCateId).commit();
    }

    public int getSelectedServiceCateId() {
        return sharedPreferences.getInt(KEY_SELECTED_SERVICE_CATE_ID, 0);
    }

    public void setSelectedServiceCateName(String selectedServiceCateName) {
        editor.putString(KEY_SELECTED_SERVICE_CATE_NAME, selectedServiceCateName).commit();
    }

    public String getSelectedServiceCateName() {
        return sharedPreferences.getString(KEY_SELECTED_SERVICE_CATE_NAME, "");
    }

    public String getMapIcon() {
        return sharedPreferences.getString(KEY_MAP_ICON, "");
    }

    public void setMapIcon(String mapIcon) {
        editor.putString(KEY_MAP_ICON,mapIcon).commit();
    }

    /**
     * Reads the token before clearing, because reading it afterward would return the empty
     * default. Example: with a token and driverId 42 stored, after this call the token is
     * unchanged, driverId reads 0, and isDriverLogin is false.
     */
    public void clearPref() {
        final String firebaseDeviceToken = getFirebaseDeviceToken();
        editor.clear().commit();
        // If no token was stored, this writes an empty string, which reads back the same as the
        // default.
        setFirebaseDeviceToken(firebaseDeviceToken);
    }

    public String getRiderRideStatus() {
        return sharedPreferences.getString(KEY_RIDER_RIDE_STATUS, "");
    }

    public void setRiderRideStatus(String rideStatus) {
        editor.putString(KEY_RIDER_RIDE_STATUS, rideStatus).commit();
    }

    /**
     * Returns defaultLan instead of "en" when no language has been stored.
     */
    public String getLanguageCodeWithDefaultValue(String defaultLan) {
        return sharedPreferences.getString(KEY_LANGUAGE, defaultLan);
    }

    public void setEmergencyContact(String emgPhoneStr) {
        editor.putString(KEY_USER_EMERGENCY_CONTACT,emgPhoneStr).commit();
    }

    public String getEmergencyContact() {
        // The emergency contact is kept as one string and is empty when unset.
        return sharedPreferences.getString(KEY_USER_EMERGENCY_CONTACT,"");
    }

    public void setProviderAddress(String providerAddress) {
        editor.putString(KEY_PROVIDER_ADDRESS, providerAddress).commit();
    }

    public String getProviderAddress()
    {
        return sharedPreferences.getString(KEY_PROVIDER_ADDRESS,"");
    }

    /**
     * The location is stored as a single string; this class neither parses nor checks its format.
     */
    public void setProviderLatlong(String providerLatlong) {
        editor.putString(KEY_PROVIDER_LATLONG, providerLatlong).commit();
    }

    public String getProviderLatlong()
    {
        return sharedPreferences.getString(KEY_PROVIDER_LATLONG,"");
    }

    /**
     * Defaults to false until set, and clearPref resets it to false.
     */
    public void setDisclouserDialogOpen(boolean dialogOpen) {
        editor.putBoolean(KEY_DISCLOSURE_DIALOG_OPEN, dialogOpen).commit();
    }

    public boolean getIsDisclouserDialogOpen() {
        return sharedPreferences.getBoolean(KEY_DISCLOSURE_DIALOG_OPEN, false);
    }
}
