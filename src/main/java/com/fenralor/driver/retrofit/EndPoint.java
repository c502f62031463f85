/*
 * Gathers the relative request paths for the driver API together with two request-header strings,
 * all as string constants. Each path starts with the shared "api/driver/" prefix followed by an
 * operation name. Several operations have two constants, a plain path and one with a "v1/" segment
 * after the prefix, so callers choose the version by picking the constant. The header constants
 * are written as a single "Name:value" string.
 */
package com.fenralor.driver.retrofit;

public class EndPoint {
    /**
     * The prefix ends in a slash and has no leading slash, so each constant is a relative path
     * such as "api/driver/login".
     */
    private static final String PRE_FIX = "api/driver/";

    /**
     * Each value joins constant strings, so it is itself a compile-time constant and can be used
     * where Java needs a constant expression, such as annotation values.
     */
    public static final String END_POINT_LOGIN = PRE_FIX + "login";
    public static final String END_POINT_SOCIAL_REQUIRED_FIELD = PRE_FIX + "social-required-field";
    public static final String END_POINT_REGISTER = PRE_FIX + "register";
    public static final String END_POINT_MANAGE_DOCUMENT_LIST = PRE_FIX + "manage-document-list";
    public static final String END_POINT_FORGOT_PASS = PRE_FIX + "forgot-password-request";
    /**
     * The NEW constant adds "v1/", giving "api/driver/v1/update-ride-status" against
     * "api/driver/update-ride-status" for the plain one.
     */
    public static final String END_POINT_UPDATE_RIDE_STATUS_NEW = PRE_FIX + "v1/update-ride-status";
    public static final String END_POINT_UPDATE_RIDE_STATUS = PRE_FIX + "update-ride-status";
    public static final String END_POINT_GET_VEHICLE_DETAILS = PRE_FIX + "get-vehicle-details";

    /**
     * The forgot-password change path is separate from the change-password path used while logged
     * in.
     */
    public static final String END_POINT_FORGOT_PASS_CHANGE = PRE_FIX + "forgot-change-password";
    public static final String END_POINT_CHANGE_PASSWORD = PRE_FIX + "change-password";
    public static final String END_POINT_EDIT_PROFILE = PRE_FIX + "edit-profile";

    public static final String END_POINT_UPDATE_VEHICLE_DETAILS = PRE_FIX + "update-vehicle-details";
    public static final String END_POINT_UPDATE_COUNTRY_CURRENCY = PRE_FIX + "update-country-and-currency";
    public static final String END_POINT_COUNTRY_CURRENCY = PRE_FIX + "country-and-currency-list";

    public static final String END_POINT_LOGOUT = PRE_FIX + "logout";
    /**
     * The constant named for OTP verification holds the "contact-verification" path.
     */
    public static final String END_POINT_VERIFY_OTP = PRE_FIX + "contact-verification";
    public static final String SERVICE_RESEND_VERIFIED_LINK = PRE_FIX + "resend-verification-link";

    public static final String END_POINT_RESEND_OTP = PRE_FIX + "resend-otp-verification";
    public static final String END_POINT_HOME = PRE_FIX + "home";
    public static final String END_POINT_SUPPORT_PAGES = PRE_FIX + "support-pages";

    /**
     * The constant named END_POINT_REQUEST_REQ holds the "reject-request" path.
     */
    public static final String END_POINT_REQUEST_REQ = PRE_FIX + "reject-request";
    /**
     * The accept-request path has both a "v1/" form and a plain form.
     */
    public static final String END_POINT_ACCEPT_REQ_NEW = PRE_FIX + "v1/accept-request";
    public static final String END_POINT_ACCEPT_REQ = PRE_FIX + "accept-request";

    /**
     * This path is "update-current-status", which is a different path from
     * "update-current-lat-long" below.
     */
    public static final String END_POINT_UPDATE_CURRENT_LOCATION = PRE_FIX + "update-current-status";
    public static final String END_POINT_GET_RUNNING_SERVICE_NEW = PRE_FIX + "v1/get-running-service";
    public static final String END_POINT_GET_RUNNING_SERVICE = PRE_FIX + "get-running-service";

    /**
     * Rental paths add a "rental/" segment, so this one becomes "api/driver/rental/ride-details".
     */
    public static final String END_POINT_RENTAL_DETAIL = PRE_FIX + "rental/ride-details";
    /**
     * The rental status update is separate from both general update-ride-status paths above.
     */
    public static final String END_POINT_RENTAL_STATUS = PRE_FIX + "rental/update-ride-status";

    public static final String END_POINT_RIDE_DETAILS_NEW = PRE_FIX + "v1/ride-details";
    public static final String END_POINT_RIDE_DETAILS = PRE_FIX + "ride-details";

    /**
     * Transport invoices come in "v1/" and plain forms, while the delivery invoice has only a
     * plain form.
     */
    public static final String END_POINT_TRANSPORT_RIDE_INVOICE_NEW = PRE_FIX + "v1/transport-ride-invoice";
    public static final String END_POINT_TRANSPORT_RIDE_INVOICE = PRE_FIX + "transport-ride-invoice";

    public static final String END_POINT_DELIVERY_RIDE_INVOICE = PRE_FIX + "delivery-ride-invoice";
    public static final String END_POINT_UPDATE_CURRENT_LAT_LONG = PRE_FIX + "update-current-lat-long";

    public static final String END_POINT_RIDE_HISTORY = PRE_FIX + "ride-history";
    public static final String END_POINT_DELIVERY_ORDER_DETAILS = PRE_FIX + "delivery-order-details";
    public static final String END_POINT_CHECK_SERVICE_STATUS = PRE_FIX + "check-service-status";
    public static final String END_POINT_RIDE_FEEDBACK = PRE_FIX + "ride-feedback";
    public static final String END_POINT_ADD_WALLET_BALANCE = PRE_FIX + "add-wallet-balance";
    public static final String END_POINT_GET_WALLET_BALANCE = PRE_FIX + "get-wallet-balance";
    public static final String END_POINT_WALLET_TRANSACTIONS = PRE_FIX + "wallet-transaction";
    public static final String END_POINT_RIDE_PAUSE_RESUME = PRE_FIX + "pause-resume-ride";
    /**
     * Address sorting is defined here only in its "v1/" form.
     */
    public static final String END_POINT_ADDRESS_SORTING = PRE_FIX + "v1/address-sorting";

    /**
     * These paths cover per-service-type documents, single-document upload, service registration
     * and bank details.
     */
    public static final String END_POINT_SERVICE_TYPE_DOC_LIST = PRE_FIX + "get-service-type-document-list";
    public static final String END_POINT_UPLOAD_SINGLE_DOCUMENT = PRE_FIX + "upload-single-document";
    public static final String END_POINT_SERVICE_REGISTER = PRE_FIX + "service-register";
    public static final String END_POINT_UPDATE_BANK_DETAILS = PRE_FIX + "update-bank-details";
    public static final String END_POINT_GET_BANK_DETAILS = PRE_FIX + "get-bank-details";

    /**
     * The path string is used exactly as spelled, so it must match the server path character for
     * character.
     */
    public static final String END_POINT_UPDATE_APP = PRE_FIX + "udpate-app";


    // Request headers
    public static final String AUTH = "Authorization:key=YOUR_FCM_SERVER_KEY";
    /**
     * The header declares a JSON request body.
     */
    public static final String CONTENT_TYPE = "Content-Type:application/json";
}
