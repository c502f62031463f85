/*
 * Handles push messages for a logged-in driver: each data payload is routed by notification_type
 * (and ride_type, reassign_status, driver_way_point_sorting and similar fields) to an activity
 * started at once or to an "orderReceiver" broadcast, and a system notification is posted whose
 * tap target follows the same rules. Data flows onMessageReceived → handleNow →
 * sendNotification(map), which may load an image with Glide before sendNotification(map, bitmap)
 * builds the notification. Reassigned jobs go through callRunningServiceApi, whose server response
 * picks the screen via checkForRedirect or openDetail, or ends both chat threads with the
 * customer. State is shared through isSuccess, userId/storeId and the preferences in
 * MyApp.prefUtill.
 */
package com.fenralor.driver.services;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.fenralor.driver.MyApp;
import com.fenralor.driver.R;
import com.fenralor.driver.activity.ChattingActivity;
import com.fenralor.driver.activity.HomeActivity;
import com.fenralor.driver.activity.NewRequestActivity;
import com.fenralor.driver.activity.OrderDetailActivity;
import com.fenralor.driver.activity.OrderHistoryActivity;
import com.fenralor.driver.activity.RideActivity;
import com.fenralor.driver.activity.RideDetailsActivity;
import com.fenralor.driver.activity.SplashActivity;
import com.fenralor.driver.pojo.getRunningService.GetRunningServicePojo;
import com.fenralor.driver.pojo.getRunningService.RunningRides;
import com.fenralor.driver.retrofit.RetrofitClient;
import com.fenralor.driver.util.CommonUtil;
import com.fenralor.driver.util.Constant;
import com.fenralor.driver.util.LocalizationUtil;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

	private static final String TAG = "===firebaseService";
	private Activity activity;
	LocalBroadcastManager localBroadcastManager;
	/**
	 * Set only by the running-service response: true when its status is 1, false otherwise. The
	 * reassign branch of sendNotification(map, bitmap) reads whatever value the latest completed
	 * response left, and false before any response.
	 */
	private boolean isSuccess = false;
	/**
	 * Taken from the most recent message. The running-service callback reads its own message's
	 * customer_id instead, as a later message may have replaced this one by then.
	 */
	private int userId = 0, storeId = 0;

	@Override
	public void onCreate() {
		localBroadcastManager = LocalBroadcastManager.getInstance(this);
	}

	/**
	 * Holder for the sound, title and description fields that getNotiValues parses out of a JSON
	 * string.
	 */
	public class ModelNotificationValues {
		public String sound, title, description;
	}

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		// Messages that arrive while no driver is logged in are dropped without any screen,
		// broadcast or notification.
		if (MyApp.prefUtill.isDriverLogin()) {
			if (remoteMessage != null) {
				handleNow(remoteMessage);
				Log.d(TAG, "onMessageReceived: " + remoteMessage.toString());
			}
		}
	}

	@Override
	public void onNewToken(@NonNull String token) {
		// The new token is only stored in preferences here; nothing in this class sends it
		// anywhere.
		Log.d(TAG, "Refreshed token: " + token);

		MyApp.prefUtill.setFirebaseDeviceToken(token);
	}

	/**
	 * Starts the screen or broadcast for one message, then posts its notification. Numeric fields
	 * must hold integer text: a non-numeric ride_type or message_code makes Integer.parseInt throw
	 * and the message is not handled further.
	 */
	private void handleNow(RemoteMessage remoteMessage) {
		Log.d(TAG, "handleNow: res::" + remoteMessage.getData().toString() + " size::" + remoteMessage.getData().size());
		Map<String, String> myData = remoteMessage.getData();
		String messageCode = myData.get("message_code");
		int serviceCateId = 0;
		if (!TextUtils.isEmpty(myData.get("ride_type"))) {
			// An absent or empty ride_type leaves serviceCateId at 0, which in the type "4" branch
			// selects the detail or ride screen rather than order history.
			serviceCateId = Integer.parseInt(myData.get("ride_type"));
		}
		String message = "";
		if (!TextUtils.isEmpty(messageCode)) {
			// The server message code is turned into text in the driver's chosen language; when
			// that gives nothing, the raw "message" field is used instead. The result is read only
			// by the type "2" broadcast.
			Context context = LocalizationUtil.setLocale(MyFirebaseMessagingService.this, MyApp.prefUtill.getLanguageCode());
			message = CommonUtil.getApiMsg(context, Integer.parseInt(messageCode), myData.get("message_code"));
		}

		if (TextUtils.isEmpty(message)) {
			message = myData.get("message");
		}
		if (myData != null && myData.size() > 0) {
			String notiType = myData.get("notification_type");
			// getInt returns 0 for every absent key, so a message without reassign_status counts
			// as not reassigned.
			int reassignStatus = getInt(myData, "reassign_status");
			userId = getInt(myData, "customer_id");
			storeId = getInt(myData, "store_id");
			int waitForDriverStatus = getInt(myData, "wait_for_driver_status");
			int driverWayPointSorting = getInt(myData, "driver_way_point_sorting");
			Log.d(TAG, "handleNow: notiType============" + notiType);
			if (!TextUtils.isEmpty(notiType)) {
				// Types "0" and "1" open the new-request screen at once, with every data field
				// copied into the intent extras.
				if (notiType.equals("0") || notiType.equals("1")) {
					startActivity(getNewReqIntent(myData));
				} else if (notiType.equals("2")) {
					// Type "2" marks the driver's current status as 1 and broadcasts the resolved
					// message under keyOrderCancelMsg for any registered "orderReceiver".
					MyApp.prefUtill.setDriverCurrentStatus(1);
					Intent intent = new Intent("orderReceiver");
					intent.putExtra("keyOrderCancelMsg", message);
					this.sendBroadcast(intent);
				} else if (notiType.equals("4")) {
					Log.d(TAG, "handleNow: ====================" + reassignStatus);
					// Example: ride_type "1", reassign_status "0" opens order history; ride_type
					// "0", reassign_status "0" opens openDetail's screen when
					// driver_way_point_sorting is 0 and the ride screen otherwise; reassign_status
					// "1" queries the server whatever ride_type is. ride_type "2" with
					// reassign_status "0" matches no case, so no screen starts.
					if (serviceCateId == 1 && reassignStatus == 0) {
						Log.d(TAG, "handleNow: =============================================");
						Intent intent = new Intent(MyFirebaseMessagingService.this, OrderHistoryActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
					} else if (serviceCateId == 0 && reassignStatus == 0) {
						Log.d(TAG, "handleNow: ====================>>");
						if (driverWayPointSorting == 0) {
							startActivity(openDetail(myData));
						} else {
							startActivity(getDirectOpenRideActivityIntent(myData));
						}
					} else if (reassignStatus == 1) { // call getrunningservice api
						callRunningServiceApi(MyFirebaseMessagingService.this, myData);
					}
				} else if (notiType.equals("3")) {
					// Type "3" opens the history screen only when wait_for_driver_status is 1; any
					// other value shows just the notification.
					if (waitForDriverStatus == 1) {
						startActivity(getRideHistoryActivityIntent(myData));
					}
				}

				// Service categories "31" and "32" also send a bare "orderReceiver" broadcast,
				// with no extras, whatever the notification type.
				if (myData.containsKey("service_category_id")) {
					String serviceType = myData.get("service_category_id");
					if (!TextUtils.isEmpty(serviceType) && (serviceType.equals("32") || serviceType.equals("31"))) {
						Intent intent = new Intent("orderReceiver");
						this.sendBroadcast(intent);
					}
				}
				// Runs for every message that carries a notification_type, after any screen for it
				// has been started.
				sendNotification(myData);
			}
			// Checked whether or not notification_type was present, so chat messages without a
			// type are notified only while the chat screen is not showing.
			if (!ChattingActivity.isInChattingScreen) {
				sendNotification(myData);
			}
		}
	}

	/**
	 * Builds the order or ride detail intent. The category comes from service_category_id, or from
	 * service_cat_id when that is absent or 0; category 4 selects RideDetailsActivity and every
	 * other value, 0 included, selects OrderDetailActivity. Example: service_cat_id "4", order_id
	 * "57" gives RideDetailsActivity with keyRideId 57 and keyServiceCateId 4.
	 */
	private Intent openDetail(Map<String, String> myData) {
		Intent intent = new Intent(MyFirebaseMessagingService.this, RideActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		int serviceCateId = getInt(myData, "service_category_id");
		int rideId = getInt(myData, "order_id");
		if (serviceCateId == 0) {
			serviceCateId = getInt(myData, "service_cat_id");
		}
		if (serviceCateId != 4) {
			intent = new Intent(MyFirebaseMessagingService.this, OrderDetailActivity.class);
		} else {
			intent = new Intent(MyFirebaseMessagingService.this, RideDetailsActivity.class);
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("keyRideId", rideId);
		intent.putExtra("keyServiceCateId", serviceCateId);
		return intent;
	}

	/**
	 * Uses the same category fallback as openDetail, but also stores the category as the running
	 * ride's category in preferences, so merely building this intent for a notification changes
	 * that stored value.
	 */
	private Intent getDirectOpenRideActivityIntent(Map<String, String> myData) {
		Intent intent = new Intent(MyFirebaseMessagingService.this, RideActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		int serviceCateId = getInt(myData, "service_category_id");
		int rideId = getInt(myData, "order_id");
		if (serviceCateId == 0) {
			serviceCateId = getInt(myData, "service_cat_id");
		}
		MyApp.prefUtill.setRunningRideServiceCateId(serviceCateId);
		intent.putExtra("keyServiceCateId", serviceCateId);
		intent.putExtra("keyRideId", rideId);
		return intent;
	}

	/**
	 * Picks a screen from the server's running rides. An empty or null list opens Home. The first
	 * ride with hold status 1 stores its category and opens the ride screen, or
	 * RideDetailsActivity when the category is 4 and driver_way_point_sorting is not 1, then
	 * stops. Each ride with hold status 0 or 2 met before that opens order history flagged
	 * keyIsHoldRide and the loop goes on; other statuses are skipped.
	 */
	private void checkForRedirect(GetRunningServicePojo body) {
		Intent intent;
		List<RunningRides> runningRides = body.getRunningRides();
		if (runningRides == null || runningRides.size() == 0) {
			startActivity(new Intent(this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			return;
		} else {
			for (int i = 0; i < runningRides.size(); i++) {
				RunningRides rides = runningRides.get(i);
				int rideId = rides.getRideId();
				int rideStatus = rides.getHoldStatus();
				int rideServiceCatId = rides.getRideServiceCatId();
				int driverWayPointSorting = rides.getDriverWayPointSorting();
				Log.d(TAG, "checkForRedirect: ================== " + rideStatus);
				Log.d(TAG, "checkForRedirect: ================== " + rideStatus);
				if (rideStatus == 1) {
					MyApp.prefUtill.setRunningRideServiceCateId(rideServiceCatId);
					if (rideServiceCatId != 4) {
						openRideActivity(rideId);
					} else {
						if (driverWayPointSorting == 1) {
							openRideActivity(rideId);
						} else {
							intent = new Intent(MyFirebaseMessagingService.this, RideDetailsActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.putExtra("keyRideId", rideId);
							intent.putExtra("keyServiceCateId", rideServiceCatId);
							startActivity(intent);
						}
					}
					Log.d(TAG, "checkForRedirect: ==================1 ");
					return;
				} else if (rideStatus == 2 || rideStatus == 0) {
					Log.d(TAG, "checkForRedirect: ==================1 ");
					intent = new Intent(MyFirebaseMessagingService.this, OrderHistoryActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("keyIsHoldRide", true);
					startActivity(intent);
				}
			}
		}
	}
	/**
	 * Passes only the ride id; the callers in checkForRedirect store the ride's category in
	 * preferences just before calling.
	 */
	private void openRideActivity(int rideID) {
		Log.d(TAG, "openRideActivity: rideStatus========" + rideID);
		Intent intent = new Intent(MyFirebaseMessagingService.this, RideActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("keyRideId", rideID);
		startActivity(intent);
	}

	/**
	 * The message data is not read; the screen only learns that it was opened from a notification.
	 */
	private Intent getRideHistoryActivityIntent(Map<String, String> remoteMessageData) {
		Intent intent = new Intent(MyFirebaseMessagingService.this, OrderHistoryActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("keyIsFromNotification", true);
		return intent;
	}
	/**
	 * With a non-empty image_url the image is fetched asynchronously and the notification is
	 * posted from Glide's callback, with a null bitmap when the load fails; without one it is
	 * posted immediately with no image.
	 */
	private void sendNotification(Map<String, String> myData) {
		String img = "";
		if (myData.containsKey("image_url")) {
			img = myData.get("image_url");
		}
			Log.d(TAG, "sendNotification:img " + img);
		if (!TextUtils.isEmpty(img)) {
			Glide.with(MyFirebaseMessagingService.this).asBitmap().load(img).into(new CustomTarget<Bitmap>() {
				@Override public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
					sendNotification(myData, resource);
				}

				@Override public void onLoadFailed(@Nullable Drawable errorDrawable) {
					super.onLoadFailed(errorDrawable);
					sendNotification(myData, null);
				}

				// Nothing is held from the bitmap after the notification is posted, so there is
				// nothing to release here.
				@Override public void onLoadCleared(@Nullable Drawable placeholder) {

				}
			});
		} else {
			sendNotification(myData, null);
		}
	}

	/**
	 * Builds and posts the notification for one message. The tap target starts as the splash
	 * screen and is replaced using the same type rules as handleNow, but without starting
	 * anything. Title and message codes are resolved in the driver's language and fall back to the
	 * raw title and message fields.
	 */
	private void sendNotification(Map<String, String> myData, Bitmap bitmap) {
		String notiType = myData.get("notification_type");

		Intent intent = new Intent(MyFirebaseMessagingService.this, SplashActivity.class);

		Context context = LocalizationUtil.setLocale(MyFirebaseMessagingService.this, MyApp.prefUtill.getLanguageCode());

		String titleCode = myData.get("title_code");
		String messageCode = myData.get("message_code");
		int reassignStatus = getInt(myData, "reassign_status");
		int requestTimeout = getInt(myData, "request_timeout");
		Log.d(TAG, "sendNotification: ==========requestTimeout "+ requestTimeout);
		// Unlike handleNow, an empty but present ride_type here reaches Integer.parseInt and
		// throws, so the notification is not posted.
		int serviceCateId = getInt(myData, "ride_type");
		Log.d(TAG, "sendNotification: =============================rideType " + serviceCateId);
		String title = null, message = null;
		if (!TextUtils.isEmpty(titleCode)) {
			title = CommonUtil.getApiMsg(context, Integer.parseInt(titleCode), myData.get("message_code"));
		}
		if (!TextUtils.isEmpty(messageCode)) {
			message = CommonUtil.getApiMsg(context, Integer.parseInt(messageCode), myData.get("message_code"));
		}

		if (TextUtils.isEmpty(title)) {
			title = myData.get("title");
		}

		if (TextUtils.isEmpty(message)) {
			message = myData.get("message");
		}

		int waitForDriverStatus = getInt(myData, "wait_for_driver_status");
		int driverWayPointSorting = getInt(myData, "driver_way_point_sorting");

		if (!TextUtils.isEmpty(notiType)) {
			if (notiType.equals("0") || notiType.equals("1")) {
				intent = getNewReqIntent(myData);
				// The extra tells the new-request screen it was opened by tapping the notification
				// rather than started directly.
				intent.putExtra("keyIsOpenNewReqFromNotification", true);
			} else if (notiType.equals("2")) {
				// Type "2" repeats the status update made in handleNow and keeps the splash screen
				// as the tap target.
				MyApp.prefUtill.setDriverCurrentStatus(1);
			} else if (notiType.equals("4")) {
					if (serviceCateId == 1 && reassignStatus == 0) {
						intent = new Intent(MyFirebaseMessagingService.this, OrderHistoryActivity.class);
					} else if (serviceCateId == 0 && reassignStatus == 0) {
						if (driverWayPointSorting == 0) {
							intent = openDetail(myData);
						} else {
							intent = getDirectOpenRideActivityIntent(myData);
						}
					} else if (reassignStatus == 1) {
						// For a reassigned job the tap target depends on the last running-service
						// result: the ride screen after success, Home otherwise.
						if (isSuccess) {
							intent = getDirectOpenRideActivityIntent(myData);
						} else {
							intent = getHomeIntent();
						}
					}
			} else if (notiType.equals("3")) {
				if (waitForDriverStatus == 1) {
					intent = getRideHistoryActivityIntent(myData);
				} else {
					intent = new Intent(MyFirebaseMessagingService.this,
							SplashActivity.class);
				}
			} else {
				intent = new Intent(MyFirebaseMessagingService.this,
						SplashActivity.class);
			}
		}
		else {
			// Without a notification_type, a message carrying user_id is a chat message: its title
			// and desc fields replace any coded text, and the chat screen receives the sender's
			// id, name, image and service name. Other untyped messages keep the splash target.
			if (myData.containsKey("user_id")) {
				Log.d(TAG, "sendNotification: uId===" + myData.get("user_id"));
				title = myData.get("title");
				message = myData.get("desc");
				intent = new Intent(MyFirebaseMessagingService.this, ChattingActivity.class);
				intent.putExtra("keyIsFromChatNotification", true);

				intent.putExtra("user_id", myData.get("user_id"));
				intent.putExtra("title", title);
				intent.putExtra("user_img", myData.get("user_img"));
				intent.putExtra("user_service_name", myData.get("user_service_name"));
			}
		}

		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		// Create the TaskStackBuilder and add the intent
		TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
		stackBuilder.addNextIntentWithParentStack(intent);

		// The expanded layout shows the title, message and the downloaded bitmap in place of the
		// logo.
		RemoteViews notificationView = new RemoteViews(getPackageName(), R.layout.custom_notification_expanded);
		notificationView.setImageViewResource(R.id.image, R.drawable.ic_app_logo);
		notificationView.setTextViewText(R.id.title, title);
		notificationView.setTextViewText(R.id.text, message);
		notificationView.setImageViewBitmap(R.id.image, bitmap);

		RemoteViews customView = new RemoteViews(getPackageName(), R.layout.custom_notification_collapse);
		customView.setImageViewResource(R.id.image, R.drawable.ic_app_logo);
		customView.setTextViewText(R.id.title, title);
		customView.setTextViewText(R.id.text, message);

		// An empty title hides the title view in both layouts instead of leaving an empty line.
		if (TextUtils.isEmpty(title)) {
			notificationView.setViewVisibility(R.id.title, View.GONE);
			customView.setViewVisibility(R.id.title, View.GONE);
		}

		// Get the PendingIntent
		PendingIntent pendingIntent =
				PendingIntent.getActivity(this, Constant.REQ_CODE_NOTIFICATION, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		String channelId = getString(R.string.default_notification_channel_id);
		Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

		// Build notification
		int icon = R.drawable.ic_notification;
		NotificationCompat.Builder notificationBuilder =
				new NotificationCompat.Builder(this, channelId)
						.setSmallIcon(icon)
						.setAutoCancel(true)
						.setColor(getResources().getColor(R.color.colorPrimary))
						.setSound(defaultSoundUri)
						.setPriority(NotificationCompat.PRIORITY_HIGH)
						.setDefaults(Notification.DEFAULT_SOUND)
						.setContentIntent(pendingIntent);

		// The expanded layout is used for both the collapsed and expanded content, inside the
		// system's decorated frame.
		notificationBuilder	.setCustomContentView(notificationView)
				.setCustomBigContentView(notificationView)
				.setStyle(new NotificationCompat.DecoratedCustomViewStyle())
				.build();
		// The hide is recorded on the same RemoteViews object the builder holds, before the final
		// build when posting.
		if (bitmap == null) {
			notificationView.setViewVisibility(R.id.image, View.GONE);
		}

		// Content title and text are set only when a title exists; with an empty title only the
		// custom layouts carry text.
		if (!TextUtils.isEmpty(title)) {
			notificationBuilder.setContentText(message);

			if (!TextUtils.isEmpty(title)) {
				notificationBuilder.setContentTitle(title);
			}
		}

		// New requests expire after request_timeout seconds: Oreo and later use the builder's
		// timeout, older versions clear all notifications from a delayed main-thread task.
		// Example: request_timeout "30" gives 30 * 1000 = 30000 ms.
		if (!TextUtils.isEmpty(notiType) && (notiType.equals("0") || notiType.equals("1"))) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				Log.d(TAG, "sendNotification: =======1 " + requestTimeout);
				notificationBuilder.setTimeoutAfter(requestTimeout * 1000);
			} else {
				Log.d(TAG, "sendNotification: =======2 " + requestTimeout);
				final Handler handler = new Handler(Looper.getMainLooper());
				handler.postDelayed(() -> CommonUtil.clearAllNotification(MyFirebaseMessagingService.this),
						requestTimeout * 1000);
			}
		}

		NotificationManager notificationManager =
				(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		if (notificationManager != null) {
			// Since android Oreo notification channel is needed.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				NotificationChannel channel = new NotificationChannel(channelId,
						getString(R.string.app_name),
						NotificationManager.IMPORTANCE_HIGH);
				notificationManager.createNotificationChannel(channel);
			}
			// The fixed id 0 means each new notification replaces the one shown before it.
			notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
		}
	}

	/**
	 * On a JSONException the fields already read keep their values and later ones stay null: a
	 * string without "title" yields sound and description but a null title.
	 */
	private ModelNotificationValues getNotiValues(String notiPrefsValue) {
		ModelNotificationValues obj = new ModelNotificationValues();

		try {
			JSONObject root = new JSONObject(notiPrefsValue);

			obj.sound = root.getString("sound");
			obj.description = root.getString("description");
			obj.title = root.getString("title");

			Log.d(TAG, "handleNow: desc::" + obj.description + " title::" + obj.title);

		} catch (JSONException e) {

			Log.d(TAG, "exception: noti value::" + e.getMessage());

			e.printStackTrace();
		}

		return obj;
	}

	/**
	 * Every data pair is copied as a string extra under its own key, so the new-request screen
	 * receives the raw payload.
	 */
	private Intent getNewReqIntent(Map<String, String> remoteMessageData) {
		Intent intent = new Intent(MyFirebaseMessagingService.this, NewRequestActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		Bundle bundle = new Bundle();
		for (Map.Entry<String, String> entry : remoteMessageData.entrySet()) {
			bundle.putString(entry.getKey(), entry.getValue());
		}

		intent.putExtras(bundle);

		return intent;
	}

	/**
	 * NEW_TASK with CLEAR_TASK removes the existing task, leaving Home as its only activity.
	 */
	private Intent getHomeIntent() {
		Intent intent = new Intent(MyFirebaseMessagingService.this, HomeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return intent;
	}
	/**
	 * Returns 0 when the map is null or the key is absent. A present value must be integer text:
	 * "57" gives 57, while "abc", "" or a null value makes Integer.parseInt throw.
	 */
	private int getInt(Map<String, String> myData, String param) {
		int value = 0;
		if (myData != null && myData.containsKey(param)) {
			value = Integer.parseInt(myData.get(param));
		}
		return value;
	}

	/**
	 * Queues a running-service request with the driver id, access token and driver service id from
	 * preferences. Status 1 records success and the ride category, then checkForRedirect chooses
	 * the screen when driver_way_point_sorting is 1, and the message's own detail screen
	 * otherwise. An unsuccessful HTTP reply, a null body or a network failure leaves isSuccess
	 * unchanged and starts nothing.
	 */
	private void callRunningServiceApi(Context context, Map<String, String> myData) {
		Log.d(TAG, "callRunningServiceApi: dId::" + MyApp.prefUtill.getDriverId()
				+ " dServiceId::" + MyApp.prefUtill.getDriverServiceId());
		// Read from this message rather than the field, so the chats ended belong to the customer
		// this reassignment was about.
		int userId = getInt(myData, "customer_id");
		Call<GetRunningServicePojo> getRunningServicePojoCall = RetrofitClient.getApiInterface().callGetRunningServiceApi(MyApp.prefUtill.getDriverId(), MyApp.prefUtill.getAccessToken(), MyApp.prefUtill.getDriverServiceId());
		getRunningServicePojoCall.enqueue(new Callback<GetRunningServicePojo>() {
			@Override public void onResponse(Call<GetRunningServicePojo> call, Response<GetRunningServicePojo> response) {
				if (response.isSuccessful()) {
					GetRunningServicePojo body = response.body();
					if (body != null) {
						int status = body.getStatus();
						CommonUtil.getApiMsg(context, body.getMessageCode(), body.getMessage());
						Log.d(TAG, "onResponse: ==================>>>");
						if (status == 1) {
							Log.d(TAG, "onResponse: ==================>>>");
							isSuccess = true;
							int rideServiceCatId = body.getRideServiceCatId();
							MyApp.prefUtill.setRunningRideServiceCateId(rideServiceCatId);
							if (body.getDriverWayPointSorting() == 1) {
								checkForRedirect(body);
							} else {
								startActivity(openDetail(myData));
							}
						} else {
							Log.d(TAG, "onResponse: ==================>>>>");
							isSuccess = false;
							// Chats are ended only when this message carried a customer_id.
							// Home then opens in either case.
							if (userId != 0) {
								finishChatOfDriverToUser(userId);
								finishChatOfUserToDriver(userId);
							}
							Intent intent = getHomeIntent();
							startActivity(intent);
						}
					}
				}
			}

			@Override public void onFailure(Call<GetRunningServicePojo> call, Throwable t) {

			}
		});
	}

	/**
	 * Removes the driver-to-customer thread: with driver id 12 and customer 34, the node
	 * chat/messages/p_12_u_34 is deleted, then chat/users/p_12 is read once and its first child
	 * whose receiver_id equals "u_34" is removed. Both deletions are not awaited and read errors
	 * are ignored.
	 */
	private void finishChatOfDriverToUser(int userId) {
		String pid = "p_" + MyApp.prefUtill.getDriverId();
		String uid1 = "u_" + userId;

		FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();

		DatabaseReference firebaseMessageRef = firebaseDatabase.getReference().child("chat").child("messages").child(pid + "_" + uid1);

		if (firebaseMessageRef != null) {
			firebaseMessageRef.removeValue();
		}
		DatabaseReference firebaseUsersRef = firebaseDatabase.getReference().child("chat").child("users").child(pid);

		if (firebaseUsersRef != null) {
			firebaseUsersRef.addListenerForSingleValueEvent(new ValueEventListener() {
				@Override
				public void onDataChange(DataSnapshot dataSnapshot) {
					for (DataSnapshot userSnapshot: dataSnapshot.getChildren()) {
						Object receiverId = userSnapshot.child("receiver_id").getValue();
						String value = "";
						if (receiverId != null) {
							value = receiverId.toString();
						}

						if (value.equals(uid1)) {
							userSnapshot.getRef().removeValue();
							break;
						}
					}
				}

				@Override public void onCancelled(DatabaseError databaseError) {

				}
			});
		}
	}

	/**
	 * Mirror of finishChatOfDriverToUser from the customer's side: with driver 12 and customer 34,
	 * chat/messages/u_34_p_12 is deleted and the first child of chat/users/u_34 whose receiver_id
	 * equals "p_12" is removed.
	 */
	private void finishChatOfUserToDriver(int userId) {
		String pid = "p_" + MyApp.prefUtill.getDriverId();
		String uid1 = "u_" + userId;

		FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();

		DatabaseReference firebaseMessageRef = firebaseDatabase.getReference().child("chat").child("messages").child(uid1 + "_" + pid);

		if (firebaseMessageRef != null) {
			firebaseMessageRef.removeValue();
		}
		DatabaseReference firebaseUsersRef = firebaseDatabase.getReference().child("chat").child("users").child(uid1);

		if (firebaseUsersRef != null) {
			firebaseUsersRef.addListenerForSingleValueEvent(new ValueEventListener() {
				@Override
				public void onDataChange(DataSnapshot dataSnapshot) {
					for (DataSnapshot userSnapshot: dataSnapshot.getChildren()) {
						Object receiverId = userSnapshot.child("receiver_id").getValue();
						String value = "";
						if (receiverId != null) {
							value = receiverId.toString();
						}

						if (value.equals(pid)) {
							userSnapshot.getRef().removeValue();
							break;
						}
					}
				}

				@Override public void onCancelled(DatabaseError databaseError) {

				}
			});
		}
	}

}
