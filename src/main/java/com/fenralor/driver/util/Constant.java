/*
 * Shared constants for the app: permission request codes, keys for passing extras, ride status
 * labels, Firebase Realtime Database node and field names, login provider names and ride
 * categories. Some values are repeated under different names: FCM_TOKEN and NEW_USER_FCM_TOKEN are
 * both "fcm_token", and KEY_EMAIL and EMAIL are both "email". Each constant is a separate field,
 * so changing one of a pair leaves the other unchanged. Code that writes a key and code that reads
 * it must use the same constant.
 */
package com.fenralor.driver.util;

import android.Manifest;

public class Constant {
   /**
    * The two permission request codes hold different values, 120 and 1220, so a result callback
    * can tell the plain location request from the GPS one.
    */
   public static final int PERMISSION_CODE = 120;
   public static final int PERMISSION_CODE_GPS = 1220;
   /**
    * These are aliases of the platform permission strings, so they can be passed straight to
    * permission checks and requests.
    */
   public static final String PERM_ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
   public static final String PERM_ACCESS_COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;

   public static final String IS_TRUE = "isTrue";
   public static final String KEY_IS_USER_FROM_HOME_SCREEN = "keyIsUserFromHomeScreen";
   public static final String KEY_LOGIN_RES_POJO = "keyLoginResPojo";
   public static final String KEY_IS_RIDE_SCHEDULE_OR_RUNNING = "keyIsRideScheduleOrRunning";
   public static final String KEY_ACCEPTED_RIDE_DETAILS = "keyAcceptedRideDetails";
   public static final String KEY_RIDE_DETAILS = "keyRideDetails";
   public static final String KEY_DRIVER_ID = "keyDriverId";
   public static final String KEY_DRIVER_NAME = "keyDriverName";
   /**
    * These prefixes are prepended to raw ids. FirebaseUpdateTokenUtil builds its token node from
    * PROVIDER_ID_CODE plus the driver id, so driver id 42 gives "p_42".
    */
   public static final String PROVIDER_ID_CODE = "p_";
   public static final String USER_ID_CODE = "u_";
   public static final String FCM_TOKEN = "fcm_token";
   public static final String ORDER_RECEIVER = "orderReceiver";

   //Key for rider chatting
   public static final String KEY_CHAT_WITH_NAME = "title";
   /**
    * The chat keys store short raw strings such as "title" and "user_id" rather than the
    * key-prefixed style used elsewhere. Any data written with them must be read with the same
    * constants.
    */
   public static final String KEY_CHAT_WITH_ID = "user_id";
   public static final String KEY_CHAT_WITH_IMAGE = "user_img";
   public static final String KEY_CHAT_WITH_SERVICES_NAME = "user_service_name";

   public static final String KEY_JSON_ADDRESS = "keyJsonAddress";
   public static final String KEY_IS_SET_HOLD_RIDE = "keyIsHoldRide";
   public static final String KEY_SERVICE_CATE_ID = "keyServiceCateId";
   public static final String KEY_SERVICE_STATUS = "keyServiceStatus";
   public static final String KEY_RIDE_DATE_TIME = "keyRideDateTime";
   public static final String KEY_SELECTED_SERVICE_DATA = "keySelectedServiceData";
   public static final String KEY_IS_FROM_NOTIFICATION = "keyIsFromNotification";
   public static final String KEY_IS_OPEN_NEW_REQ_FROM_NOTIFICATION = "keyIsOpenNewReqFromNotification";
   /**
    * The notification request code is 0.
    */
   public static final int REQ_CODE_NOTIFICATION = 0;
   public static final String KEY_RIDE_ID = "keyRideId";
   public static final String KEY_RIDE_STATUS = "keyRideStatus";
   public static final String KEY_RIDE_TYPE = "keyRideType";
   public static final String KEY_IS_FROM_CHAT_NOTIFICATION = "keyIsFromChatNotification";
   public static final String KEY_ORDER_CANCEL_MSG = "keyOrderCancelMsg";
   public static final String KEY_CONTACT_NUMBER = "contactNumber";
   public static final String KEY_BIKE_RIDE_SUB_SERVICE_TYPE = "keyBikeRideSubServiceType";
   /**
    * Several stored key strings differ from their constant names: KEY_AMOUNT is "walleteAmount"
    * and KEY_BACK_TO_HOME is "keyIsFromTrip". Always refer to these keys through the constants.
    */
   public static final String KEY_AMOUNT = "walleteAmount";
   public static final String KEY_LAT_LNG = "latLng";

   public static final String KEY_EMAIL = "email";
   public static final String KEY_ADDRESS_NAME = "keyAddressName";
   public static final String KEY_BACK_TO_HOME = "keyIsFromTrip";

   public static final String SERVICE_TYPE = "serviceType";
   public static final String SERVICE_TYPE_CAR = "serviceCar";
   public static final String SERVICE_TYPE_BIKE = "serviceBike";
   public static final String SERVICE_TYPE_TRUCK = "serviceTruck";

   /*Order status service*/
   public static final String RIDE_STATUS_0 = "Pending";
   /**
    * These are ride status labels numbered 0 to 4 by their names, from Pending through Cancelled.
    */
   public static final String RIDE_STATUS_1 = "Approved";
   public static final String RIDE_STATUS_2 = "Running";
   public static final String RIDE_STATUS_3 = "Completed";
   public static final String RIDE_STATUS_4 = "Cancelled";

   /*Firebase Key*/
   public static final String CHAT = "chat";
   /**
    * These are node and field names in the Realtime Database. FirebaseUpdateTokenUtil writes to
    * CHAT, then NEW_USER_FCM_TOKEN, then the prefixed driver id. Renaming a value moves where data
    * is read or written.
    */
   public static final String USERS = "users";
   public static final String MESSAGES = "messages";
   public static final String LAST_MSG_OF_CHATTING = "lastMsgOfChatting";
   /**
    * NEW_USER_FCM_TOKEN has the same value as FCM_TOKEN. It serves both as a node name and as the
    * field name inside that node.
    */
   public static final String NEW_USER_FCM_TOKEN = "fcm_token";
   public static final String USER_ID = "receiver_id";
   public static final String USER_NAME = "receiver_name";
   public static final String USER_PROFILE = "profile_picture";
   public static final String USER_DATE_TIME = "created_at";
   public static final String USER_SERVICES_NAME = "services";
   public static final String FB_SENDER_ID = "sender_id";
   public static final String FB_SENDER_NAME = "sender_name";
   public static final String FB_MESSAGE_TIME = "date";
   public static final String FB_MESSAGE = "message";
   public static final String FB_SEEN = "seen";
   public static final String FB_SEEN_TIME = "seen_time";
   public static final String USER_LAST_MESSAGE = "last_message";

   /*Register firebase login key*/
   public static final String EMAIL = "email";
   /**
    * These are login provider names. EMAIL has the same value as KEY_EMAIL.
    */
   public static final String FACEBOOK = "facebook";
   public static final String GOOGLE = "google";


   /**
    * These are the ride category names.
    */
   public static final String RIDES = "rides";
   public static final String DELIVERIES = "deliveries";
   public static final String COURIER = "courier";

   public static final String LAT_LONG = "lat_long";
   public static final String STATUS_MESSAGE = "statusMessage";
   public static final String STORE_VERIFIED = "storeVerified";

   public static final String CURRENT_PLACE = "current_place";

   public static final String PAGE_NAME = "pageName";
   public static final String PAGE_DETAIL = "pageDetail";
}
