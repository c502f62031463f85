/*
 * Holds static helpers for the driver app's screens. They build directions query strings, move
 * between activities, act on API status codes, save the login response into the shared store
 * MyApp.prefUtill, check and request GPS, format amounts and times, and prepare compressed images
 * for multipart upload. The class keeps no state of its own. Shared state lives in
 * MyApp.prefUtill: setDataInPref fills it, getAmountWithCurrency and logout read it, and logout
 * clears it. Login runs loginResponse, which calls getApiMsg, then isApiStatus, then
 * setDataInPref, then openNextActivity or the OTP screen. Uploads go through getMultipartBody,
 * which calls getCompressFile to write into a Pictures/tmp folder that deletePictureTmpFile
 * empties.
 */
package com.fenralor.driver.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.snackbar.Snackbar;
import com.hbb20.CountryCodePicker;
import com.fenralor.driver.MyApp;
import com.fenralor.driver.R;
import com.fenralor.driver.activity.ApprovalActivity;
import com.fenralor.driver.activity.DriverPendingActivity;
import com.fenralor.driver.activity.HomeActivity;
import com.fenralor.driver.activity.ManageVehicleActivity;
import com.fenralor.driver.activity.OTPActivity;
import com.fenralor.driver.activity.RequiredInformationActivity;
import com.fenralor.driver.activity.SelectLanguageAndCurrency;
import com.fenralor.driver.customView.SimpleDialog;
import com.fenralor.driver.pojo.KeyValueModel;
import com.fenralor.driver.pojo.login.LoginPojo;
import com.fenralor.driver.pojo.rideHistory.HistoryFilterModel;
import com.fenralor.driver.services.DriverLocationService;
import com.fenralor.driver.util.authentication.FacebookAuthUtill;
import com.fenralor.driver.util.authentication.GoogleSignInUtill;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtil {
    private static final String TAG = "CommonUtil";

    /**
     * Returns only a relative path plus query, with no scheme or host, so the caller must prefix
     * the base URL. For example, origin "1,2" and destination "3,4" give
     * "maps/api/directions/json?origin=1,2&destination=3,4&mode=driving&key=" followed by the key.
     * The inputs are joined as given, without URL encoding.
     */
    public static String getQuery(String s_lat_lng, String e_lat_lng, String mApiKey) {
        String path = "maps/api/directions/json";
        return path + "?origin=" + s_lat_lng +
                "&destination=" + e_lat_lng +
                "&mode=driving&key=" + mApiKey;
    }
    /**
     * Below Android M the result is always true. From M on, result is true only when
     * Settings.canDrawOverlays reports true, because the inner assignment runs only when the first
     * check was false.
     */
    public static boolean checkAlertWindowPermission(Activity mContext) {
        boolean result = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(mContext)) {
                result = Settings.canDrawOverlays(mContext);
            }
        }
        return result;
    }
    /**
     * Puts the waypoints between origin and destination, each prefixed with "via:", and asks for
     * optimize:true. For example, two stops (1,2) and (3,4) produce
     * "&waypoints=optimize:true|via:1.0,2.0|via:3.0,4.0". Null entries are skipped. If the array
     * is null, empty or all null, the waypoints parameter is left out completely. The result is
     * relative, like getQuery.
     */
    public static String getRouteWithMultiStop(String start_lat_long, String end_lat_long, String mApiKey,
                                               LatLng[] mLatLngs){

        String origin = "origin=" + start_lat_long;
        String destination = "&destination=" + end_lat_long;
        String waypoints = "";

        if (mLatLngs != null && mLatLngs.length > 0) {
            String wayPoint = "";
            for (LatLng latLng : mLatLngs) {
                if (latLng != null) {
                    wayPoint += "|via:" + latLng.latitude + "," + latLng.longitude;
                }
            }
            if (!TextUtils.isEmpty(wayPoint)) {
                waypoints = "&waypoints=optimize:true" + wayPoint;
            }
        }
        String mode = "&mode=DRIVING";
        String apiKey = "&key=";
        String parameters = origin + waypoints + destination + mode + apiKey + mApiKey + "&language=en";
        String output = "maps/api/directions/json";
        return output+"?"+parameters;
    }

    /**
     * Compares fully qualified class names against every service returned by getRunningServices
     * and returns true on the first match. Each service checked is logged.
     */
    public static boolean isMyServiceRunning(Class<?> serviceClass, Context mContext) {
        ActivityManager manager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            Log.d(TAG, "isMyServiceRunning: " + serviceClass.getName() + " is " + service.service.getClassName());
            if (serviceClass.getName().equals(service.service.getClassName())) {
                Log.d(TAG, "isMyServiceRunning: matched!");
                return true;
            }
        }
        return false;
    }

    public static void showToast(Activity activity, String txt) {
        Toast.makeText(activity, txt, Toast.LENGTH_SHORT).show();
    }

    /**
     * Uses GONE rather than INVISIBLE when hiding, so hidden views take no space in the layout.
     * Every view passed in must be non-null.
     */
    public static void setVisibility(boolean visible, View... views) {
        for (View view : views) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Only the class of the target instance is used to build the Intent, so the instance itself is
     * never shown. Here the whole Bundle is stored as one nested extra under key. The receiver
     * must read it with getBundleExtra(key), not from its top-level extras.
     */
    public static void openActivity(Activity from, Activity to, Bundle bundle, String key) {
        Intent intent = new Intent(from, to.getClass());
        intent.putExtra(key, bundle);
        from.startActivity(intent);
    }

    /**
     * Unlike the keyed overload, this copies each entry of the bundle into the Intent's top-level
     * extras.
     */
    public static void openActivity(Activity from, Activity to, Bundle bundle) {
        Intent intent = new Intent(from, to.getClass());
        intent.putExtras(bundle);
        from.startActivity(intent);
    }

    public static void openActivity(Activity from, Activity to) {
        Intent intent = new Intent(from, to.getClass());
        from.startActivity(intent);
    }

    /**
     * NEW_TASK together with CLEAR_TASK removes every activity in the current task before the
     * target starts, so Back cannot return to earlier screens. The calling activity is not
     * finished explicitly.
     */
    public static void openActivityWithClearPreviousActivity(Activity fromActivity, Activity toActivity) {
        Intent intent = new Intent(fromActivity, toActivity.getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        fromActivity.startActivity(intent);
    }

    /**
     * Adds a row only for strictly positive values. Zero and negative amounts are left out, so
     * fare breakdowns show only the charges that apply. The value is formatted with the selected
     * currency through getAmountWithCurrency.
     */
    public static void setKeyValuePair(List<KeyValueModel> keyValueFareDetailsList, String key, double value) {
        if (value > 0) {
            keyValueFareDetailsList.add(new KeyValueModel(key, getAmountWithCurrency(value)));
        }
    }

    /**
     * Has no effect if the view's layout params do not support margins. requestLayout is needed so
     * the changed margins are applied on the next layout pass.
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /**
     * The cast needs the view's parent to be a RelativeLayout. The params object is changed in
     * place and returned, so the rule already applies to the view before the caller sets it back.
     */
    public static ViewGroup.LayoutParams getRlLayoutParams(View view, int alignId) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.addRule(alignId);
        return layoutParams;
    }

    public static boolean isCheckApiVer(int apiVer) {
        return Build.VERSION.SDK_INT >= apiVer;
    }

    /**
     * Returns false if there is no ConnectivityManager, no active network, or any exception while
     * checking.
     */
    public static boolean isInternetConnected(Activity activity) {
        boolean connected = false;
        try {
            ConnectivityManager connMgr = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = null;
            if (connMgr != null) {
                networkInfo = connMgr.getActiveNetworkInfo();
            }
            connected = networkInfo != null && networkInfo.isConnected();
            return connected;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isStringEmpty(CharSequence char_seq_str) {
        return char_seq_str == null || char_seq_str.length() == 0;
    }

    /**
     * Passes the status message and store-verified flag as extras, clears the task, then finishes
     * the caller.
     */
    public static void goToApprovalActivity(Activity activity, String text, boolean storeVerified) {
        Log.d(TAG, "goToApprovalActivity: " + text);
        Intent intent = new Intent(activity, ApprovalActivity.class);
        intent.putExtra("statusMessage", text);
        intent.putExtra("storeVerified", storeVerified);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Returns null when the file is null or missing. The part's file name comes from the original
     * file, while the body is the compressed copy. getCompressFile deletes the original after a
     * successful compression, so that file no longer exists once this returns, but its name is
     * still used.
     */
    public static MultipartBody.Part getMultipartBody(Activity activity, String pram, File compressFile) {
        MultipartBody.Part multipartBody = null;
        if (compressFile != null && compressFile.exists()) {
            File finalCompressFile = getCompressFile(activity, compressFile);
            RequestBody requestFile =
                    RequestBody.create(finalCompressFile, MediaType.parse("multipart/form-data"));
            multipartBody =
                    MultipartBody.Part.createFormData(pram, compressFile.getName(), requestFile);
        }
        return multipartBody;
    }

    /**
     * Clears the task and finishes the caller, so the OTP screen becomes the only activity in the
     * back stack.
     */
    public static void goToOTPActivity(Activity from) {
        Intent intent = new Intent(from, OTPActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        from.startActivity(intent);
        from.finish();
    }

    public static void hideKeyboard(Context activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
    }

    /**
     * Returns true only for status 1, which means the caller may go ahead with the response. Every
     * other code returns false after any side effect: 2 opens OTP, 3 shows a non-cancelable dialog
     * with the message whose OK button logs out, 4 and 5 log out only when isLNeedToLogout is set,
     * 6 opens vehicle management, and 7 or 8 open the pending screen. Unknown codes and a null
     * activity also return false with no action.
     */
    public static boolean isApiStatus(Activity activity, int apiStatus, String apiMsg, boolean isLNeedToLogout) {
        if (activity == null) return false;
        switch (apiStatus) {
            case 1:
                return true;
            case 2:
                goToOTPActivity(activity);
                return false;
            case 3:
                // The dialog has only a positive button. The listener still checks isRightBtn, so
                // logout runs only on that button.
                SimpleDialog simpleDialog = new SimpleDialog(activity);
                simpleDialog.setTitle(apiMsg)
                        .setPositiveButton(activity.getString(R.string.ok))
                        .setCancelable(false)
                        .setNegativeButton(null)
                        .setOnDialogConnListener(isRightBtn -> {
                            if (isRightBtn) {
                                CommonUtil.logout(activity);
                                CommonUtil.showToast(activity,"logging out...");
                            }
                        })
                        .setCancelable(false)
                        .show(true);
                return false;

            case 4:
                if (isLNeedToLogout)
                    CommonUtil.logout(activity);
                return false;

            case 5:
                if (isLNeedToLogout)
                    CommonUtil.logout(activity);
                return false;
            case 6:
                CommonUtil.openActivity(activity, new ManageVehicleActivity());
                return false;
            case 7:
            case 8:
                CommonUtil.openActivity(activity, new DriverPendingActivity());
                return false;
        }
        return false;
    }

    /**
     * Empty or null input is rejected before the Android email pattern is applied.
     */
    public static boolean isValidEmail(CharSequence target) {
        return !isStringEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * The dialog cannot be dismissed by tapping outside it. Cancel finishes the activity only when
     * isNeedToClose is true. The settings button opens this app's details page through
     * openSettings.
     */
    public static void showSettingsDialog(Activity mActivity, boolean isNeedToClose) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle(mActivity.getString(R.string.need_permission));
        builder.setCancelable(false);
        builder.setMessage(mActivity.getString(R.string.need_permission_msg));
        builder.setPositiveButton(mActivity.getString(R.string.goto_setting), (dialog, which) -> {
            dialog.cancel();
            openSettings(mActivity);
        });
        builder.setNegativeButton(mActivity.getString(R.string.cancel), (dialog, which) -> {
            dialog.cancel();
            if (isNeedToClose) {
                mActivity.finish();
            }
        });
        builder.show();
    }

    // navigating user to app settings
    private static void openSettings(Activity mActivity) {
        // The package URI points the system settings screen at this app. Request code 101 is what
        // the activity receives in onActivityResult when the user comes back.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", mActivity.getPackageName(), null);
        intent.setData(uri);
        mActivity.startActivityForResult(intent, 101);
    }

    /**
     * Signs out of Facebook or Google according to the stored login type before clearPref runs,
     * because clearing first would lose the login type. It then opens the language and currency
     * screen in a cleared task, and stops DriverLocationService only if it is running. The calling
     * activity is not finished here; clearing the task removes it.
     */
    public static void logout(Activity activity) {
        if (MyApp.prefUtill.getLoginType().equals("facebook")) {
            FacebookAuthUtill.fbLogout();
        } else if (MyApp.prefUtill.getLoginType().equals("google")) {
            GoogleSignInUtill.googleSignOut(activity);
        }
        MyApp.prefUtill.clearPref();
        Intent intent = new Intent(activity, SelectLanguageAndCurrency.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        boolean isMyServiceRunning = CommonUtil.isMyServiceRunning(DriverLocationService.class, activity);
        if (isMyServiceRunning)
            activity.stopService(new Intent(activity, DriverLocationService.class));
    }

    /**
     * Hides the soft keyboard first so it does not cover the snackbar. Nothing happens for a null
     * view or an empty message.
     */
    public static void snackbarToast(View view, String noInternet) {
        if (view != null && !isStringEmpty(noInternet)) {
            InputMethodManager imm = (InputMethodManager) view.getContext().
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            Snackbar.make(view, noInternet, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Checks only the GPS provider, not network location.
     */
    public static boolean isGpsEnable(Activity mActivity) {
        boolean isGpsEnable = false;
        LocationManager manager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null)
            isGpsEnable = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return isGpsEnable;
    }

    /**
     * Asks Play services to check location settings for a high-accuracy request, with a 30-second
     * interval and a 5-second fastest interval. setAlwaysShow keeps the "never" choice out of the
     * system dialog. When a fix is possible, the resolution dialog reports back to the activity's
     * onActivityResult with request code Constant.PERMISSION_CODE_GPS. The client is disconnected
     * once the result arrives.
     */
    public static void EnableGPSAutomatically(Activity mActivity) {
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(mActivity)
                .addApi(LocationServices.API)
                .build();
        googleApiClient.connect();
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(30 * 1000);
        locationRequest.setFastestInterval(5 * 1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);

        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(result1 -> {
            googleApiClient.disconnect();
            final Status status = result1.getStatus();
            switch (status.getStatusCode()) {
                case LocationSettingsStatusCodes.SUCCESS:
                    // All location settings are satisfied. The client can initialize location
                    // requests here.
                    Log.d(TAG, "EnableGPSAutoMatically:SUCCESS ");
                    break;
                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                    Log.d(TAG, "EnableGPSAutoMatically:RESOLUTION_REQUIRED ");
                    // Location settings are not satisfied. But could be fixed by showing the user
                    // a dialog.
                    try {
                        // Show the dialog by calling startResolutionForResult(),
                        // and check the result in onActivityResult().
                        status.startResolutionForResult(mActivity, Constant.PERMISSION_CODE_GPS);
                    } catch (IntentSender.SendIntentException e) {
                        Log.d(TAG, "EnableGPSAutomatically:error " + e.toString());
                    }
                    break;
                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                    // Location settings are not satisfied. However, we have no way to fix the
                    // settings so we won't show the dialog.
                    Log.d(TAG, "EnableGPSAutoMatically:SETTINGS_CHANGE_UNAVAILABLE ");
                    break;
            }
        });
    }

    /**
     * Queries the content resolver and reads the MediaStore DATA column of the first row. If the
     * query returns no cursor, it falls back to the URI's own path.
     */
    public static String getRealPathFromURI(Uri contentURI, Activity mActivity) {
        Cursor cursor = mActivity.getContentResolver().query(contentURI, null, null, null, null);
        if (cursor == null) {
            return contentURI.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            String imgPath = cursor.getString(idx);
            cursor.close();
            return imgPath;
        }
    }

    public static boolean isGPSEnabled(Activity mActivity) {
        boolean GPSstatus = false;
        LocationManager locationManager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null)
            GPSstatus = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return GPSstatus;
    }

    /**
     * Does the same settings check as EnableGPSAutomatically, except the resolution dialog reports
     * with request code 1000. onActivityResult must check for that code to see what the user
     * chose.
     */
    public static void enableGPS(Activity mActivity) {
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(mActivity)
                .addApi(LocationServices.API)
                .build();
        googleApiClient.connect();
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(30 * 1000);
        locationRequest.setFastestInterval(5 * 1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);

        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(result1 -> {
            googleApiClient.disconnect();
            final Status status = result1.getStatus();
            result1.getLocationSettingsStates();
            Log.d(TAG, "enableGPS: status::" + status.getStatusCode());
            switch (status.getStatusCode()) {
                case LocationSettingsStatusCodes.SUCCESS:
                    // All location settings are satisfied. The client can initialize location
                    // requests here.
                    Log.d(TAG, "EnableGPSAutoMatically:SUCCESS ");
                    break;
                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                    Log.d(TAG, "EnableGPSAutoMatically:RESOLUTION_REQUIRED ");
                    // Location settings are not satisfied. But could be fixed by showing the user
                    // a dialog.
                    try {
                        // Show the dialog by calling startResolutionForResult(),
                        // and check the result in onActivityResult().
                        status.startResolutionForResult(mActivity, 1000);
                    } catch (IntentSender.SendIntentException e) {
                        Log.d(TAG, "EnableGPSAutomatically:error " + e.toString());
                    }
                    break;
                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                    // Location settings are not satisfied. However, we have no way to fix the
                    // settings so we won't show the dialog.
                    Log.d(TAG, "EnableGPSAutoMatically:SETTINGS_CHANGE_UNAVAILABLE ");
                    break;
            }
        });
    }

    /**
     * The size is in raw pixels, not sp, so it does not follow the user's font scale.
     */
    public static void setTextSizeProgrammatically(TextView txt, int txtSize) {
        txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize);
    }

    /**
     * Recurses into nested ViewGroups and sets enabled on every group and leaf in the tree, so the
     * whole subtree is switched on or off together.
     */
    public static void disableLayoutClick(ViewGroup mViewGroup, boolean isClickable) {
        mViewGroup.setEnabled(isClickable);
        View child;
        for (int i = 0; i < mViewGroup.getChildCount(); i++) {
            child = mViewGroup.getChildAt(i);
            if (child instanceof ViewGroup)
                CommonUtil.disableLayoutClick((ViewGroup) child, isClickable);
            else
                child.setEnabled(isClickable);
        }
    }

    /**
     * Always shows exactly two decimals using the device locale's grouping, with the stored
     * selected currency in front and a space between. For example, 1234.5 in a US locale gives the
     * currency text followed by " 1,234.50".
     */
    public static String getAmountWithCurrency(double totalAmt) {
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMinimumFractionDigits(2);
        formatter.setMaximumFractionDigits(2);
        String format = formatter.format(totalAmt);
        return MyApp.prefUtill.getSelectedCurrency() + " " + format;
    }

    private static double round(double value) {
        double places = 2;
        long factor = (long) Math.pow(10, places);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }

    /**
     * Expects a JSON array of objects and takes only the first key of each object. For example,
     * [{"a":"1"},{"b":"2"}] gives {a=1, b=2}. A key that appears again overwrites the earlier
     * value. If the JSON is malformed, the exception is printed and the entries read so far are
     * returned.
     */
    public static HashMap<String, String> convertToHashMap(String json_add) {
        HashMap<String, String> map = new HashMap<>();
        JSONObject jsonObject;
        JSONArray jsonArray;
        try {
            jsonArray = new JSONArray(json_add);
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObject = jsonArray.getJSONObject(i);
                String key = jsonObject.names().get(0).toString();
                map.put(key, jsonObject.getString(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Returns true if any running task's base activity belongs to this app's package, matched
     * without regard to case.
     */
    public static boolean isRunning(Context ctx) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) ctx.getSystemService(Activity.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(Integer.MAX_VALUE);

        for (ActivityManager.RunningTaskInfo task : tasks) {
            if (ctx.getPackageName().equalsIgnoreCase(task.baseActivity.getPackageName())) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    public static void clearAllNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    /**
     * Despite the parameter name, the value is used as the notification id passed to cancel.
     */
    public static void removeSelectedNotification(Context context, int channelId) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(channelId);
    }

    /**
     * Expects "lat,lng" with no spaces that would break parsing. For example, "12.5,77.1" gives
     * LatLng(12.5, 77.1). Missing parts or non-numbers throw.
     */
    public static LatLng convertStringLatLongToLatlongObject(String lat_long) {
        String[] latLongSeperated = lat_long.split(",");
        return new LatLng(Double.parseDouble(latLongSeperated[0]),
                Double.parseDouble(latLongSeperated[1]));
    }

    /**
     * Returns (0,0) when either string is null or empty, instead of throwing. Non-numeric text
     * still throws NumberFormatException.
     */
    public static LatLng convertStringLatLongToLatlongObject(String latStr, String longStr) {
        LatLng latLng= new LatLng(0.0,0.0);
        if(!TextUtils.isEmpty(latStr) && !TextUtils.isEmpty(longStr)) {
            latLng= new LatLng(Double.parseDouble(latStr),
                    Double.parseDouble(longStr));
        }
        return latLng;
    }

    /**
     * ACTION_CALL places the call right away without showing the dialer, so the CALL_PHONE
     * permission must already be granted.
     */
    public static void call(Activity mAppCompatActivity, String contactNum) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + contactNum));
        mAppCompatActivity.startActivity(intent);
    }

    /**
     * Uses a geo query URI so that any installed map app can open it. NEW_TASK is added because
     * the context may not be an activity. If no app can handle it, nothing happens.
     */
    public static void navigateRunningRide(Context context, String latLong) {
        String map = "geo:0,0?q=" + latLong;

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(map));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static Drawable getDrawable(Activity activity, int icon) {
        return activity.getResources().getDrawable(icon);
    }

    /**
     * Both times are parsed with the same pattern, so the current time is truncated to whole
     * seconds before comparing. Integer division truncates toward zero, so any gap under an hour
     * in either direction gives hours == 0 and returns true. For example, 59 minutes ago or 59
     * minutes ahead both return true, while 61 minutes ago gives hours == 1 and returns false. Bad
     * input returns false.
     */
    public static boolean isTimeBeforeOneHour(String dateAndTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateAndTimeToday = simpleDateFormat.format(new Date());
        Date CurrentDate, previousDate;
        try {
            CurrentDate = simpleDateFormat.parse(dateAndTimeToday);
            previousDate = simpleDateFormat.parse(dateAndTime);
            long difference = CurrentDate.getTime() - previousDate.getTime();
            int minutes = (int) ((difference / (1000 * 60)) % 60);
            int hours = (int) (difference / (1000 * 60 * 60));
            if (hours == 0) {
                return true;
            }
            Log.d(TAG, "onCreate: hours::" + hours + " mins::" + minutes);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns "1" when the package lookup fails. Otherwise returns the manifest versionName, which
     * the code does not check for null.
     */
    public static String getInstalledAppVersion(Context context) {
        String versionName = "1";
        try {
            PackageManager manager = context.getApplicationContext().getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getApplicationContext().getPackageName(), 0);
            versionName = info.versionName;
            int versionCode = info.versionCode;
            Log.d(TAG, "getInstalledAppVersion: ===============versionName " + versionName);
            Log.d(TAG, "getInstalledAppVersion: ===============versionCode " + versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Draws the vector drawable onto an ARGB_8888 bitmap at its intrinsic size, because map
     * markers need a bitmap rather than a vector. The resource id must resolve to a drawable with
     * a positive intrinsic size.
     */
    public static BitmapDescriptor bitmapDescriptorFromVector(Context context, int vectorResId) {
        Drawable vectorDrawable = AppCompatResources.getDrawable(context, vectorResId);
        vectorDrawable.setBounds(0, 0, vectorDrawable.getIntrinsicWidth(), vectorDrawable
                .getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable
                .getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Moves the server time back by two hours and returns true only when now is strictly later
     * than that point. For example, a server time of 12:00 gives 10:00, so the result is true at
     * 10:30 and false at 09:59 or exactly at 10:00. Null or unparseable input returns false.
     */
    public static boolean isTimeBefore(String serverDateAndTime) {
        boolean doShow = false;
        if (serverDateAndTime != null) {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            Date CurrentDate = calendar.getTime();
            try {
                Date serverDateTime;
                calendar.setTime(simpleDateFormat.parse(serverDateAndTime));//parse json date
                calendar.add(Calendar.HOUR, -2);//minus server time before 2 hour
                serverDateTime = calendar.getTime();
                Log.d(TAG, "cheDateAndTime: " + simpleDateFormat.format(serverDateTime) + " <= " + simpleDateFormat.format(CurrentDate));
                int how = CurrentDate.compareTo(serverDateTime);
                Log.d(TAG, "cheDateAndTime: " + how);
                if (how == 1)
                    doShow = true;
            } catch (ParseException e) {
                Log.d(TAG, "checkDateAndTime: " + e.getMessage());
                e.printStackTrace();
            }
        }
        return doShow;
    }

    /**
     * Codes 1, 2 and 3 map to cash, card and wallet. Any other value returns an empty string.
     */
    public static String getPaymentTypeString(Activity activity,int paymentType) {
        String paymentStr = "";
        if (paymentType == 1) {
            paymentStr = activity.getString(R.string.cash);
        }
        if (paymentType == 2) {
            paymentStr = activity.getString(R.string.card);
        }
        if (paymentType == 3) {
            paymentStr = activity.getString(R.string.wallet_type);
        }
        return paymentStr;
    }

    /**
     * Needs a non-empty string, since substring(0, 1) throws on "". For example, "driver" becomes
     * "Driver".
     */
    public static String firstLetterCapital(String str) {
        return str.substring(0, 1).toUpperCase() + str.substring(1);
    }

    /**
     * The message is resolved first so it can be used either by the status dialog or by the
     * failure snackbar. On success, prefs are saved before routing. A missing email or phone goes
     * to RequiredInformationActivity with the login object attached, a verified driver goes to
     * openNextActivity by service status, and anyone else goes to OTP. isApiStatus is called with
     * logout disabled, so codes 4 and 5 only hide the spinner. A null body does nothing.
     */
    public static void loginResponse(Activity activity, LoginPojo body, RelativeLayout rlProgressBarFull) {
        Log.d(TAG, "loginResponse:activity " + activity);
        if (body != null) {
            String apiMessage = CommonUtil.getApiMsg(activity, body.getMessageCode(), body.getMessage());
            if (CommonUtil.isApiStatus(activity, body.getStatus(), apiMessage, false)) {
                int contactVerified = body.getDriverVerified();
                CommonUtil.setDataInPref(body);
                if (CommonUtil.isStringEmpty(body.getEmail()) || CommonUtil.isStringEmpty(body.getContactNumber())) {
                    Intent intent = new Intent(activity, RequiredInformationActivity.class);
                    intent.putExtra("keyLoginResPojo", body);
                    activity.startActivity(intent);
                    activity.finish();
                } else if (contactVerified == 1) {
                    openNextActivity(activity, body.getServiceStatus());
                }
                else
                    goToOTPActivity(activity);
                loadingVisibility(rlProgressBarFull, false);
            } else {
                loadingVisibility(rlProgressBarFull, false);
                snackbarToast(rlProgressBarFull, apiMessage);
            }
        }
    }

    public static void setCountrycodeFontFamily(Activity activity, CountryCodePicker ccp_login) {
        ccp_login.setTypeFace(ResourcesCompat.getFont(activity, R.font.roboto_regular));
    }

    /**
     * Accepts only numbers that start with 9, contain no '+', and are exactly 10 characters long.
     * For example, "9123456789" passes. "912345678" gets the length error, and "0912345678" or
     * "+91…" get the invalid-number error. Empty input gets the phone-number error and focus
     * through getText.
     */
    public static boolean validContactNumber(Context context,EditText editText) {
        String no = getText(editText,context.getString(R.string.enter_phone_num),true);
        if (TextUtils.isEmpty(no))
            return false;
        if (!no.startsWith("0") && !no.contains("+") && no.startsWith("9")) {
            if (no.length() != 10) {
                editText.setError(context.getString(R.string.invalidContactNumberLength));
                return false;
            }
            return true;
        } else
            editText.setError(context.getString(R.string.invalidContactNumber));
        return false;
    }

    /**
     * The clip label "text" is only a description. The copied content is the text argument, and a
     * toast confirms the copy.
     */
    public static void copyToClipboard(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager)
                context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", text);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, context.getString(R.string.copied_to_clipboard), Toast.LENGTH_SHORT).show();
    }

    public static void loadingVisibility(RelativeLayout rlProgressBarFull, boolean visible) {
        if (rlProgressBarFull != null)
            rlProgressBarFull.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
    /**
     * Copies the login response field by field into the shared preferences that the rest of the
     * app reads. The country code has its first character removed before parsing, so "+44" is
     * stored as 44. A code with other non-digit characters throws NumberFormatException.
     */
    public static void setDataInPref(LoginPojo body) {
        MyApp.prefUtill.setDriverId(body.getDriverId());
        MyApp.prefUtill.setAccessToken(body.getAccessToken());
        MyApp.prefUtill.setDriverServiceId(body.getDriverServiceId());
        MyApp.prefUtill.setServiceStatus(body.getServiceStatus());
        MyApp.prefUtill.setName(body.getName());
        MyApp.prefUtill.setEmail(body.getEmail());
        MyApp.prefUtill.setLoginType(body.getLoginType());
        MyApp.prefUtill.setProfileImg(body.getProfileImage());
        MyApp.prefUtill.setGender(body.getGender());
        MyApp.prefUtill.setContactNum(body.getContactNumber());
        MyApp.prefUtill.setEmergencyContact(body.getEmergencyContact());
        if (!TextUtils.isEmpty(body.getSelectCountryCode()))
            MyApp.prefUtill.setCountryCode(Integer.parseInt(body.getSelectCountryCode().substring(1)));
        MyApp.prefUtill.setProviderAddress(body.getProviderAddress());
        MyApp.prefUtill.setProviderLatlong(body.getProviderLatlong());
        MyApp.prefUtill.setDriverCurrentStatus(body.getDriverCurrentStatus());
        MyApp.prefUtill.setDriverService(body.getDriverService());
        MyApp.prefUtill.setVehicleTypeIcon(body.getVehicleTypeIcon());
        MyApp.prefUtill.setVehicleTypeName(body.getVehicleTypeName());
        MyApp.prefUtill.setSelectedServiceCateId(body.getServiceCategoryId());
        MyApp.prefUtill.setMapIcon(body.getMapIcon());
        MyApp.prefUtill.setSelectedCurrency(body.getSelectCurrency());
        MyApp.prefUtill.setLanguageCode(body.getSelectLanguage());
        MyApp.prefUtill.setDriverRating(body.getDriverRating());
    }
    /**
     * Status 0 and 3 both go to the pending screen, 1 to home, and 4 to vehicle management, each
     * in a cleared task. Status 2 logs out. Any other value leaves the caller where it is.
     */
    public static void openNextActivity(Activity activity,int serviceStatus) {
        switch (serviceStatus) {
            case 0:
                openActivityWithClearPreviousActivity(activity, new DriverPendingActivity());
                break;
            case 1:
                openActivityWithClearPreviousActivity(activity, new HomeActivity());
                break;
            case 2:
                CommonUtil.logout(activity);
                break;
            case 3:
                openActivityWithClearPreviousActivity(activity, new DriverPendingActivity());
                break;
            case 4:
                openActivityWithClearPreviousActivity(activity, new ManageVehicleActivity());
                break;
        }
    }

    /**
     * Looks for a localized string resource named "api_msg_" plus the code, so code 12 maps to
     * api_msg_12. If no such resource exists, the server's own message is used. A null context
     * returns an empty string.
     */
    public static String getApiMsg(Context context, int messageCode, String message) {
        if (context == null) {
            return "";
        }
        String packageName = context.getPackageName();

        int resId = context.getResources().getIdentifier("api_msg_" + messageCode, "string", packageName);
        if (resId > 0) {
            return context.getResources().getString(resId);
        }

        return message;
    }

    /**
     * Turns a full timestamp into a 12-hour clock time using US symbols. For example, "… 14:05:00"
     * becomes "2:05 PM". Unparseable input returns an empty string.
     */
    public static String getCurrentTime(String year) {
        String time = "";
        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        SimpleDateFormat outputFormat = new SimpleDateFormat("h:mm a", Locale.US);
        try {
            Date date = inputFormat.parse(year);
            time = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }
    /**
     * Puts the prefix in the field unless it is already present, and places the cursor at the end.
     * The watcher below puts the prefix back if an edit removes it from the start. The second
     * setText then starts with the prefix, so the watcher does not loop.
     */
    public static void setContactNo(EditText editText, String contactNoWithPlusSign) {
        if (!editText.getText().toString().contains(contactNoWithPlusSign)) {
            editText.setText(contactNoWithPlusSign);
            editText.setSelection(contactNoWithPlusSign.length());
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().startsWith(contactNoWithPlusSign)) {
                    editText.setText(contactNoWithPlusSign);
                    Selection.setSelection(editText.getText(), editText.getText().length());
                }
            }
        });
    }

    public static String getText(EditText editText) {
        return getText(editText,"",false);
    }
    /**
     * Returns "" when the EditText is null. The error and focus are set only when the text is
     * empty and isNeedToSetError is true.
     */
    public static String getText(EditText editText, String errorMsg, boolean isNeedToSetError) {
        String text = "";
        if (editText != null) {
            text = editText.getText().toString();
            if(TextUtils.isEmpty(text)) {
                if(isNeedToSetError) {
                    editText.setError(errorMsg);
                    editText.requestFocus();
                }
            }
        }
        return text;
    }
    /**
     * Does nothing for a null field or an empty message, so the old error is not cleared this way.
     */
    public static void setError(EditText editText,String errorMsg) {
        if(editText != null && !TextUtils.isEmpty(errorMsg)) {
            editText.setError(errorMsg);
            editText.requestFocus();
        }
    }

    /**
     * Writes a JPEG copy into Pictures/tmp and deletes the source only after compression succeeds.
     * If an IOException occurs, the original file is returned untouched. deletePictureTmpFile
     * empties the same folder.
     */
    public static File getCompressFile(Activity activity,File compressFile) {
        File compressedImageFile = null;
        try {
            compressedImageFile = new Compressor(activity)
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .setDestinationDirectoryPath(Environment.
                            getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES+"/tmp").getAbsolutePath())
                    .compressToFile(compressFile);
            if (compressFile.exists())
                compressFile.delete();
        } catch (IOException e) {
            e.printStackTrace();
            compressedImageFile=compressFile;
        }
        return compressedImageFile;
    }

    /**
     * Writes at JPEG quality 100. try-with-resources closes the stream even when compress fails.
     * Errors are printed and not rethrown.
     */
    public static void saveBitmapToFile(File filename, Bitmap bitmap) {
        try (FileOutputStream out = new FileOutputStream(filename)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The name depends only on the app name, so every call returns the same path in Pictures and a
     * later capture overwrites the earlier one. Only the path is built; the file itself is not
     * created.
     */
    public static File createImageFile(Activity activity) {
        // Create an image file name
        String imageFileName = "JPEG_Temp_" + activity.getResources().getString(R.string.app_name)+".jpg";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        Log.d(TAG, "createImageFile: " + storageDir.isDirectory());
        if (!storageDir.isDirectory()) {
            storageDir.mkdir();
        }
        File image = new File(storageDir, imageFileName);
        Log.d(TAG, "Path: " + image.getAbsolutePath());
        return image;
    }

    /**
     * createTempFile adds a random part after the timestamp prefix and creates the empty file, so
     * two calls within the same second still get different names. Returns null if creation fails.
     */
    public static File createUniqueImageFile(Activity activity) {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", activity.getResources()
                .getConfiguration().locale).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        Log.d(TAG, "createImageFile: " + storageDir.isDirectory());
        if (!storageDir.isDirectory()) {
            storageDir.mkdir();
        }
        File image = null;
        try {
            image = File.createTempFile(imageFileName, ".jpg", storageDir);
        } catch (IOException e) {
            e.printStackTrace();
            Log.d(TAG, "createImageFile: " + e.getMessage());
        }
        Log.d(TAG, "Path: " + image);
        return image;
    }

    /**
     * Reuses the previous temp file when it still exists on disk. Otherwise falls back to the
     * fixed-name path from createImageFile.
     */
    public static File createTempImageFile(Activity activity,File tmpFile) {
        if(tmpFile != null && tmpFile.exists())
            return tmpFile;
        else
            return CommonUtil.createImageFile(activity);
    }

    public static void checkAndDeleteFile(File tmpFile) {
        if (tmpFile != null && tmpFile.exists()) {
            tmpFile.delete();
        }
    }

    /**
     * Deletes only the files directly inside Pictures/tmp, where getCompressFile writes. The
     * folder itself and any subfolders are kept.
     */
    public static void deletePictureTmpFile() {
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.
                DIRECTORY_PICTURES+"/tmp");
        if(storageDir.isDirectory()) {
            File[] files = storageDir.listFiles();
            if(files != null) {
                for (File file:files) {
                    if(file != null && file.exists()) {
                        file.delete();
                    }
                }
            }
        }
    }

    /**
     * The list order sets the display order. The ids are the filter values and do not follow that
     * order: upcoming uses 7 but is fourth, "all" is 0, and hold ride is 6 at the end.
     */
    public static ArrayList<HistoryFilterModel> getFilterList(Context context) {
        String todayText = context.getString(R.string.txt_today);
        String last7days = context.getString(R.string.txt_last_7_days);
        String thisMonth = context.getString(R.string.txt_this_month);
        String year = context.getString(R.string.txt_year);
        String upcoming = context.getString(R.string.txt_upcoming);
        String all = context.getString(R.string.txt_all);
        String ride_later = context.getString(R.string.txt_available_ride);
        String holdRide = context.getString(R.string.txt_hold_ride);
        ArrayList<HistoryFilterModel> filterList = new ArrayList<>();
        filterList.add(new HistoryFilterModel(todayText, 1));
        filterList.add(new HistoryFilterModel(last7days, 2));
        filterList.add(new HistoryFilterModel(thisMonth, 3));
        filterList.add(new HistoryFilterModel(upcoming, 7));
        filterList.add(new HistoryFilterModel(year, 4));
        filterList.add(new HistoryFilterModel(ride_later, 5));
        filterList.add(new HistoryFilterModel(all, 0));
        filterList.add(new HistoryFilterModel(holdRide, 6));
        return filterList;
    }

    /**
     * Only the first TextView gets the text. All of the views are shown together for positive
     * values and hidden together for zero or negative ones, which suits a label and value pair.
     */
    public static void setValueOrHideIfZero(double value, String txt, TextView... textView) {
        if (value > 0) {
            textView[0].setText(txt);
            for (TextView view : textView){
                view.setVisibility(View.VISIBLE);
            }
        }
        else {
            for (TextView view : textView){
                view.setVisibility(View.GONE);
            }
        }
    }

    public static void setTextIfNotEmpty(String txt, TextView... textView) {
        setTextIfNotEmpty(txt, txt, textView);
    }

    /**
     * Emptiness is tested on txt, while the first view shows setTextVal. This lets the caller
     * check one value and display a formatted version of it.
     */
    public static void setTextIfNotEmpty(String txt, String setTextVal, TextView... textView) {
        if(!TextUtils.isEmpty(txt)) {
            textView[0].setText(setTextVal);
            for (TextView view : textView){
                view.setVisibility(View.VISIBLE);
            }
        }
        else {
            for (TextView view : textView){
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Always shows two decimals and uses the default locale's grouping, with no currency. For
     * example, 3.1 becomes "3.10" and 1234.567 becomes "1,234.57".
     */
    public static String getTwoDecimalAmount(double value) {
        DecimalFormat amtDecimalFormat = new DecimalFormat();
        amtDecimalFormat.setMaximumFractionDigits(2);
        amtDecimalFormat.setMinimumFractionDigits(2);
        return amtDecimalFormat.format(value);
    }

}
