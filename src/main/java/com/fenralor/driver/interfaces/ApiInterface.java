/*
 * Declares the driver app's server calls as Retrofit endpoints. Each method maps to one HTTP
 * request whose path, encoding and parameter names are fixed by annotations, and returns a Call
 * that sends nothing until execute or enqueue runs. Most calls are form-encoded POSTs that
 * identify the driver by driver_id and access_token, with driver_service_id choosing one of the
 * driver's registered services. Multipart calls carry files, and the @Url GETs fetch from absolute
 * URLs. Relative paths resolve against the base URL of the Retrofit instance that creates this
 * interface, and each response body is converted into the declared model type.
 */
package com.fenralor.driver.interfaces;

import com.google.gson.JsonObject;
import com.fenralor.driver.model.map_model.MapDataModel;
import com.fenralor.driver.pojo.BaseModel;
import com.fenralor.driver.pojo.ForgotPassword;
import com.fenralor.driver.pojo.PauseResumeRide;
import com.fenralor.driver.pojo.RequirdInfo.RequiredInfoPojo;
import com.fenralor.driver.pojo.WalletModel;
import com.fenralor.driver.pojo.acceptReq.AcceptReqPojo;
import com.fenralor.driver.pojo.checkServiceStatus.CheckServiceStatusPojo;
import com.fenralor.driver.pojo.countryAndCurrencyList.CountryAndCurrencyListPojo;
import com.fenralor.driver.pojo.customerFeedback.CustomerFeedback;
import com.fenralor.driver.pojo.deliveryOrderDetails.DeliveryOrderDetailsPojo;
import com.fenralor.driver.pojo.deliveryRideInvoice.DeliveryRideInvoicePojo;
import com.fenralor.driver.pojo.editProfile.EditProfilePojo;
import com.fenralor.driver.pojo.getBankDetails.GetBankDetailsPojo;
import com.fenralor.driver.pojo.getRunningService.GetRunningServicePojo;
import com.fenralor.driver.pojo.getVehicleDetails.GetVehicleDetailsPojo;
import com.fenralor.driver.pojo.login.LoginPojo;
import com.fenralor.driver.pojo.logout.LogoutPojo;
import com.fenralor.driver.pojo.manageDocumentList.ManageDocumentListPojo;
import com.fenralor.driver.pojo.place_id_model.PlaceName;
import com.fenralor.driver.pojo.place_model.PlacesModel;
import com.fenralor.driver.pojo.register.RegisterPojo;
import com.fenralor.driver.pojo.resendOtp.ResendOtpPojo;
import com.fenralor.driver.pojo.rideHistory.RideHistoryPojo;
import com.fenralor.driver.pojo.serviceRegister.ServiceRegisterPojo;
import com.fenralor.driver.pojo.serviceTypeDocList.ServiceTypeDocListPojo;
import com.fenralor.driver.pojo.support.SupportPojo;
import com.fenralor.driver.pojo.transportRideInvoice.TransportRideInvoicePojo;
import com.fenralor.driver.pojo.updateApp.UpdateAppPojo;
import com.fenralor.driver.pojo.updateCurrentLocation.UpdtaeCurrentLocationPojo;
import com.fenralor.driver.pojo.updateRideStatus.UpdateRideStatusPojo;
import com.fenralor.driver.pojo.updateVehicleDetails.UpdateVehicleDetailsPojo;
import com.fenralor.driver.pojo.uploadSingleDoc.UploadSingleDocPojo;
import com.fenralor.driver.pojo.verifyOtp.VerifyOtpPojo;
import com.fenralor.driver.pojo.walletTransaction.WalletTransactionPojo;
import com.fenralor.driver.rental_service.RentDetailModel;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface ApiInterface {

    //======= forgot pass change ======
    @FormUrlEncoded
    @POST("api/driver/forgot-change-password")
    Call<LoginPojo> forgotPassChange
    (
            @Field("driver_id")int driver_id,
            @Field("otp")String otp,
            @Field("app_version")String app_version,
            @Field("new_password")String new_password,
            @Field("login_device")int login_device

    );

    //======= app update ======
    @FormUrlEncoded
    @POST("api/driver/udpate-app")
    Call<UpdateAppPojo>callAppUpdateApi
    (
            @Field("login_device")int login_device

    );



    //======= login =========
    @FormUrlEncoded
    @POST("api/driver/login")
    Call<LoginPojo>callLoginApi
    (
            @Field("login_type")String login_type,
            @Field("device_token")String device_token,
            @Field("email")String email,
            @Field("password")String password,
            @Field("name")String name,
            @Field("login_id")String login_id,
            @Field("app_version")String app_version,
            @Field("login_device")int login_device,
            @Field("select_language")String select_language,
            @Field("select_country_code")String select_country_code,
            @Field("select_currency")String select_currency

    );


    /**
     * Returns the same response model as login, so callers can read its result with the same code.
     */
    @FormUrlEncoded
    @POST("api/driver/home")
    Call<LoginPojo>callHomeApi
            (
                    @Field("driver_id")int driver_id,
                    @Field("access_token")String access_token,
                    @Field("driver_service_id")int driver_service_id,
                    @Field("app_version")String app_version,
                    @Field("login_device")int login_device


            );

    /**
     * Reports the driver's current ride for the chosen service under the v1 path, which callers
     * use to pick up a ride already in progress.
     */
    @FormUrlEncoded
    @POST("api/driver/v1/get-running-service")
    Call<GetRunningServicePojo>callGetRunningServiceApi
            (
                    @Field("driver_id")int driver_id,
                    @Field("access_token")String access_token,
                    @Field("driver_service_id")int driver_service_id
            );



    //======= requests to a full URL =========
    @GET
    Call<MapDataModel> getMapData(@Url String input);


    @GET
    Call<PlacesModel> getPlaceData(@Url String PLACE_API_URL);
    /**
     * Like getPlaceData, this takes a complete URL, here one that resolves a place id to a name.
     */
    @GET
    Call<PlaceName> getPlaceNameFormID(@Url String completeurl);

    //======= logout =========
    @FormUrlEncoded
    @POST("api/driver/logout")
    Call<LogoutPojo>callLogoutPojo
    (
     @Field("driver_id")int driver_id,
     @Field("access_token")String access_token

    );


    //======= update country and currency =========
    @FormUrlEncoded
    @POST("api/driver/update-country-and-currency")
    Call<BaseModel>updateCountryAndCurrency
    (
            @Field("driver_id")int driver_id,
            @Field("access_token")String access_token,
            @Field("driver_service_id")int driver_service_id,
            @Field("select_language")String select_language,
            @Field("select_country_code")String select_country_code,
            @Field("select_currency")String select_currency

    );

    //======= get country and currency =========
    @POST("api/driver/country-and-currency-list")
    Call<CountryAndCurrencyListPojo>getCountryAndCurrency();


    //======= reSend verification link =========
    @FormUrlEncoded
    @POST("api/driver/resend-verification-link")
    Call<BaseModel> reSendVerificationLink
    (
            @Field("driver_id")int driver_id,
            @Field("access_token")String access_token
    );



    //======= change password=========
    @FormUrlEncoded
    @POST("api/driver/change-password")
    Call<BaseModel>callChangePasswordApi
    (
            @Field("driver_id")int driver_id,
            @Field("access_token")String access_token,
            @Field("old_password")String old_password,
            @Field("new_password")String new_password
    );

    //======= forget password=========
    @FormUrlEncoded
    @POST("api/driver/forgot-password-request")
    Call<ForgotPassword>forgotPass
    (
            @Field("contact_number")String contact_number,
            @Field("select_country_code")String select_country_code
    );


    //======= register=========
    @FormUrlEncoded
    @POST("api/driver/register")
    Call<RegisterPojo>callRegisterApi
    (
            @Field("email")String email,
            @Field("password")String password,
            @Field("name")String name,
            @Field("gender")int gender,
            @Field("app_version")String app_version,
            @Field("contact_number")String contact_number,
            @Field("device_token")String device_token,
            @Field("login_device")int login_device,
            @Field("select_language")String select_language,
            @Field("select_country_code")String select_country_code,
            @Field("select_currency")String select_currency

    );

    //======= verify otp=========
    @FormUrlEncoded
    @POST("api/driver/contact-verification")
    Call<VerifyOtpPojo>callVerifyOtpApi
    (
            @Field("driver_id")int driver_id,
            @Field("access_token")String access_token,
            @Field("otp")String otp
    );

    //======= resend otp=========
    @FormUrlEncoded
    @POST("api/driver/resend-otp-verification")
    Call<ResendOtpPojo>callResendOtpPojo
            (
                    @Field("driver_id")int driver_id,
                    @Field("access_token")String access_token
            );


    /**
     * Loads the saved payout account for one driver service. Updates are sent through
     * callUpdateBankDetailsApi.
     */
    @FormUrlEncoded
    @POST("api/driver/get-bank-details")
    Call<GetBankDetailsPojo>callGetBankDetailsApi(
    @Field("driver_id") int driver_id,
    @Field("access_token") String access_token,
    @Field("driver_service_id") int driver_service_id
    );



    @FormUrlEncoded
    @POST("api/driver/update-bank-details")
    Call<JsonObject>callUpdateBankDetailsApi(
            @Field("driver_id") int driver_id,
            @Field("access_token") String access_token,
            @Field("account_number") String account_number,
            @Field("holder_name") String holder_name,
            @Field("bank_name") String bank_name,
            @Field("bank_location") String bank_location,
            @Field("payment_email") String payment_email,
            @Field("bic_swift_code") String bic_swift_code,
            @Field("driver_service_id") int driver_service_id
    );


    /**
     * Lists the documents for one driver service. A single document is then sent with
     * callUploadSingleDocumentApi using its document_id.
     */
    @FormUrlEncoded
    @POST("api/driver/manage-document-list")
    Call<ManageDocumentListPojo>callManageDocumentListApi(
            @Field("driver_id") int driver_id,
            @Field("access_token") String access_token,
            @Field("driver_service_id") int driver_service_id
            );

    /**
     * The token goes as a ready-made RequestBody. The file part carries its own form name and file
     * name inside MultipartBody.Part, so its annotation has no name.
     */
    @Multipart
    @POST("api/driver/upload-single-document")
    Call<UploadSingleDocPojo>callUploadSingleDocumentApi(
            @Part("driver_id") int driver_id,
            @Part("access_token") RequestBody access_token,
            @Part("driver_service_id") int driver_service_id,
            @Part("document_id") int document_id,
            @Part MultipartBody.Part image



    );
    /**
     * Checks the state of one driver service, found by driver_id together with driver_service_id.
     */
    @FormUrlEncoded
    @POST("api/driver/check-service-status")
    Call<CheckServiceStatusPojo>callServiceStatusApi(@Field("driver_id") int driver_id,
            @Field("access_token") String access_token,
            @Field("driver_service_id") int driver_service_id);


    /**
     * Accepts an incoming request by its request_id. Afterwards the ride is addressed by ride_id,
     * as in callRideDetailsApi and callUpdateRideStatusApi.
     */
    @FormUrlEncoded
    @POST("api/driver/v1/accept-request")
    Call<AcceptReqPojo>callAcceptReqApi(

         @Field("driver_id") int driver_id,
        @Field("access_token") String access_token,
        @Field("service_category_id") int service_category_id,
        @Field("request_id") int request_id,
        @Field("driver_service_id") int driver_service_id

    );

    /**
     * Takes ride_id rather than request_id but returns the same response model as
     * callAcceptReqApi, so one parser serves both.
     */
    @FormUrlEncoded
    @POST("api/driver/v1/ride-details")
    Call<AcceptReqPojo>callRideDetailsApi(

            @Field("driver_id") int driver_id,
            @Field("access_token") String access_token,
            @Field("service_category_id") int service_category_id,
            @Field("ride_id") int ride_id,
            @Field("driver_service_id") int driver_service_id

    );



    /**
     * The rental version of ride details. Its parameters come in a different order from
     * callRideDetailsApi, so callers must pass driver_service_id third and service_category_id
     * fourth.
     */
    @FormUrlEncoded
    @POST("api/driver/rental/ride-details")
    Call<RentDetailModel>getRentDetail(

            @Field("driver_id") int driver_id,
            @Field("access_token") String access_token,
            @Field("driver_service_id") int driver_service_id,
            @Field("service_category_id") int service_category_id,
            @Field("ride_id") int ride_id

    );

    /**
     * Delivery order details for one ride, found by ride_id within the given driver service.
     */
    @FormUrlEncoded
    @POST("api/driver/delivery-order-details")
    Call<DeliveryOrderDetailsPojo>callDeliveryOrderDetailsApi(

            @Field("driver_id") int driver_id,
            @Field("access_token") String access_token,
            @Field("driver_service_id") int driver_service_id,
            @Field("ride_id") int ride_id
    );

    /**
     * Gets the delivery invoice for one ride. callTransportRideInvoiceApi serves transport rides.
     */
    @FormUrlEncoded
    @POST("api/driver/delivery-ride-invoice")
    Call<DeliveryRideInvoicePojo>callDeliveryRideInvoiceApi(

            @Field("driver_id") int driver_id,
            @Field("access_token") String access_token,
            @Field("driver_service_id") int driver_service_id,
            @Field("ride_id") int ride_id
    );

    /**
     * hold_status is sent as a plain integer and its meaning is set by the server. The category
     * goes under the key service_cat_id, not service_category_id.
     */
    @FormUrlEncoded
    @POST("api/driver/pause-resume-ride")
    Call<PauseResumeRide>callPauseResumeRideApi(

            @Field("driver_id") int driver_id,
            @Field("access_token") String access_token,
            @Field("service_cat_id") int service_cat_id,
            @Field("ride_id") int ride_id,
            @Field("driver_service_id") int driver_service_id,
            @Field("hold_status") int hold_status
    );

    /**
     * Declines a request by request_id, sending the category under service_cat_id as
     * callPauseResumeRideApi does.
     */
    @FormUrlEncoded
    @POST("api/driver/reject-request")
    Call<BaseModel>callRejectReqApi(

        @Field("driver_id") int driver_id,
        @Field("access_token") String access_token,
        @Field("service_cat_id") int service_cat_id,
        @Field("request_id") int request_id,
        @Field("driver_service_id") int driver_service_id

    );




    /**
     * Coordinates go in the form as Java text, so 12.9716 is sent as "12.9716". The raw JsonObject
     * response leaves parsing to the caller.
     */
    @FormUrlEncoded
    @POST("api/driver/update-current-lat-long")
    Call<JsonObject>callUpdateCurrentLatLongApi(
           @Field("driver_id") int driver_id,
           @Field("access_token") String access_token,
           @Field("driver_service_id") int driver_service_id,
           @Field("current_lat") double current_lat,
           @Field("current_long") double current_long

    );


    /**
     * Lists wallet transactions. Balance reads and top-ups below use their own endpoints but share
     * the WalletModel response.
     */
    @FormUrlEncoded
    @POST("api/driver/wallet-transaction")
    Call<WalletTransactionPojo>getWalletTransactions(
           @Field("driver_id") int driver_id,
           @Field("access_token") String access_token,
            @Field("driver_service_id") int driver_service_id
    );
    /**
     * Returns the same WalletModel type as addWalletBalance, so both can update the same screen
     * state.
     */
    @FormUrlEncoded
    @POST("api/driver/get-wallet-balance")
    Call<WalletModel>getWalletBalance(
            @Field("driver_id") int driver_id,
            @Field("access_token") String access_token,
            @Field("driver_service_id") int driver_service_id
    );


    /**
     * The float amount goes in the form as its Java text, so 10.5f is sent as "10.5".
     */
    @FormUrlEncoded
    @POST("api/driver/add-wallet-balance")
    Call<WalletModel>addWalletBalance(
                    @Field("driver_id") int driver_id,
                    @Field("access_token") String access_token,
                    @Field("amount") float amount,
                    @Field("driver_service_id") int driver_service_id
    );

    /**
     * Transport ride invoice under the v1 path. It takes the same arguments, in the same order, as
     * the delivery invoice call.
     */
    @FormUrlEncoded
    @POST("api/driver/v1/transport-ride-invoice")
    Call<TransportRideInvoicePojo>callTransportRideInvoiceApi(

            @Field("driver_id") int driver_id,
            @Field("access_token") String access_token,
            @Field("driver_service_id") int driver_service_id,
            @Field("ride_id") int ride_id
    );



    /**
     * Lists the documents needed for a service category before registration. The chosen ids later
     * go to callServiceRegisterApi as document_id_list.
     */
    @FormUrlEncoded
    @POST("api/driver/get-service-type-document-list")
    Call<ServiceTypeDocListPojo>callServiceTypeDocListApi(

            @Field("driver_id") int driver_id,
            @Field("access_token") String access_token,
            @Field("service_category_id") int service_category_id
    );

    /**
     * Sends contact details the server still needs after a social login.
     */
    @FormUrlEncoded
    @POST("api/driver/social-required-field")
    Call<RequiredInfoPojo>callSocialReqApi(

            @Field("driver_id") int driver_id,
            @Field("access_token") String access_token,
            @Field("email") String email,
            @Field("contact_number") String contact_number,
            @Field("select_country_code") String select_country_code
    );




    /**
     * Each element of the file list becomes its own part, so an empty list adds no document files.
     * Text values travel as prebuilt RequestBody objects. Retrofit leaves out null parts, so a
     * null vehicle image or plate image sends no part for it.
     */
    @Multipart
    @POST("api/driver/service-register")
    Call<ServiceRegisterPojo>callServiceRegisterApi(

            @Part("driver_id") int driver_id,
            @Part("access_token") RequestBody access_token,
            @Part("service_category_id") int service_category_id,
            @Part("current_lat") double current_lat,
            @Part("current_long") double current_long,
            @Part("vehicle_type_id") int vehicle_type_id,
            @Part("manufacture_name") RequestBody manufacture_name,
            @Part("model_name") RequestBody model_name,
            @Part("model_year") RequestBody model_year,
            @Part("vehicle_plat_no") RequestBody vehicle_plat_no,
            @Part("sub_service_list") RequestBody sub_service_list,
            @Part("no_of_seat") int no_of_seat,
            @Part("is_rental") int is_rental,
            @Part("vehicle_color") RequestBody vehicle_color,
            @Part("handicap_accessibility") int handicap_accessibility,
            @Part("child_seat_accessibility") int child_seat_accessibility,
            @Part("support_weight") RequestBody support_weight,
            @Part("document_id_list") RequestBody document_id_list,
            @Part List<MultipartBody.Part> file,
            @Part MultipartBody.Part vehicleImg,
            @Part MultipartBody.Part vehiclePlatNoImg


    );


    /**
     * way_point_sorting is one string whose format is set by the server. The call applies to a
     * request, identified by request_id.
     */
    @FormUrlEncoded
    @POST("api/driver/v1/address-sorting")
    Call<BaseModel>callAddressSortingApi(
           @Field("driver_id")int driver_id,
           @Field("access_token")String access_token,
           @Field("request_id")int request_id,
           @Field("driver_service_id")int driver_service_id,
           @Field("way_point_sorting")String way_point_sorting

    );

   /**
    * filter_type is a plain integer choosing which rides the server returns.
    */
   @FormUrlEncoded
   @POST("api/driver/ride-history")
    Call<RideHistoryPojo>callRideHistoryApi(


           @Field("driver_id")int driver_id,
           @Field("access_token")String access_token,
           @Field("driver_service_id")int driver_service_id,
           @Field("filter_type")int filter_type


   );

    /**
     * Feedback left for the driver within one driver service.
     */
    @FormUrlEncoded
    @POST("api/driver/ride-feedback")
    Call<CustomerFeedback>callCustomerFeedback(


            @Field("driver_id")int driver_id,
            @Field("access_token")String access_token,
            @Field("driver_service_id")int driver_service_id


    );

    /**
     * A null file part is left out, so a profile can be edited without sending a new picture.
     * description is a plain String, unlike the other text parts, so it passes through the
     * Retrofit converter instead of going as a prebuilt RequestBody.
     */
    @Multipart
    @POST("api/driver/edit-profile")
    Call<EditProfilePojo>editProfile(
            @Part("driver_id")int driver_id,
            @Part("access_token")RequestBody access_token,
            @Part("name")RequestBody name,
            @Part("gender")int gender,
            @Part("driver_service_id")int driver_service_id,
            @Part("contact_number")RequestBody contact_number,
            @Part("select_country_code")RequestBody select_country_code,
            @Part("email")RequestBody email,
            @Part("address")RequestBody address,
            @Part("latlong")RequestBody latlong,
            @Part("emergency_contact")RequestBody emergency_contact,
            @Part MultipartBody.Part file,
            @Part("description")String description

    );


    /**
     * A single call carries every ride status change, so fields that do not apply are passed as
     * null strings (which Retrofit leaves out) or as numbers the server ignores.
     * route_lat_long_list is a string, such as the JSON array made by
     * DbHelper.getRouteListInJsonString.
     */
    @FormUrlEncoded
    @POST("api/driver/v1/update-ride-status")
    Call<UpdateRideStatusPojo>callUpdateRideStatusApi(


            @Field("driver_id")int driver_id,
            @Field("access_token")String access_token,
            @Field("driver_service_id")int driver_service_id,
            @Field("service_category_id")int service_category_id,
            @Field("ride_id")int ride_id,
            @Field("ride_status")int ride_status,
            @Field("drop_status")int drop_status,
            @Field("cancel_reason")String cancel_reason,
            @Field("total_amount")double total_amount,
            @Field("rating")double rating,
            @Field("failed_reason")String failed_reason,
            @Field("comment")String comment,
            @Field("route_lat_long_list")String route_lat_long_list,
            @Field("way_point_status")int way_point_status




    );


    /**
     * Rental rides send odometer readings as start_km and end_km strings, plus payment_type,
     * instead of the route and amount used in callUpdateRideStatusApi.
     */
    @FormUrlEncoded
    @POST("api/driver/rental/update-ride-status")
    Call<BaseModel>updateRentalStatus(


            @Field("driver_id")int driver_id,
            @Field("access_token")String access_token,
            @Field("driver_service_id")int driver_service_id,
            @Field("service_category_id")int service_category_id,
            @Field("ride_id")int ride_id,
            @Field("ride_status")int ride_status,
            @Field("reason")String reason,
            @Field("start_km")String start_km,
            @Field("end_km")String end_km,
            @Field("payment_type")int payment_type,
            @Field("rating")float rating,
            @Field("comment")String comment


    );


    /**
     * Loads the stored vehicle for one driver service, whose fields are changed with
     * callUpdateVehicleDetailsApi.
     */
    @FormUrlEncoded
    @POST("api/driver/get-vehicle-details")
    Call<GetVehicleDetailsPojo>callGetVehicleDetailsApi(


            @Field("driver_id")int driver_id,
            @Field("access_token")String access_token,
            @Field("driver_service_id")int driver_service_id



    );

    /**
     * update_status is a plain integer flag set by the caller, and the response model is named for
     * location.
     */
    @FormUrlEncoded
    @POST("api/driver/update-current-status")
    Call<UpdtaeCurrentLocationPojo>callUpdateCurrentLocationApi(


            @Field("driver_id")int driver_id,
            @Field("access_token")String access_token,
            @Field("driver_service_id")int driver_service_id,
            @Field("update_status")int update_status




    );

    /**
     * Takes the same vehicle fields as service registration without the category, location and
     * documents. A null image part is left out, so images change only when one is given.
     */
    @Multipart
    @POST("api/driver/update-vehicle-details")
    Call<UpdateVehicleDetailsPojo> callUpdateVehicleDetailsApi(

            @Part("driver_id") int driver_id,
            @Part("access_token") RequestBody access_token,
            @Part("driver_service_id") int driver_service_id,
            @Part("vehicle_type_id") int vehicle_type_id,
            @Part("manufacture_name") RequestBody manufacture_name,
            @Part("model_name") RequestBody model_name,
            @Part("model_year") RequestBody model_year,
            @Part("vehicle_plat_no") RequestBody vehicle_plat_no,
            @Part("vehicle_color") RequestBody vehicle_color,
            @Part("is_rental") int is_rental,
            @Part("handicap_accessibility") int handicap_accessibility,
            @Part("child_seat_accessibility") int child_seat_accessibility,
            @Part("support_weight") RequestBody support_weight,
            @Part("no_of_seat") int no_of_seat,
            @Part MultipartBody.Part vehicleImg,
            @Part MultipartBody.Part vehiclePlatNoImg



    );

    /**
     * Needs no driver identity. Only the language code is sent.
     */
    @FormUrlEncoded
    @POST("api/driver/support-pages")
    Call<SupportPojo>callSupportPagesApi(


            @Field("language")String language

             );

    /**
     * The headers are fixed on the method, and the RequestBody goes unconverted to the relative
     * path send, so the caller builds the JSON body itself.
     */
    @Headers({"Content-Type:application/json",
            "Authorization:key=YOUR_FCM_SERVER_KEY"})
    @POST("send")
    Call<JSONObject> callSendNotificationToChatWithUser(
            @Body RequestBody senNotaificationModelCall);


}
