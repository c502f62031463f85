/*
 * Wraps one Activity to check and request runtime permissions, detect whether the system
 * permission prompt is on top, send the user to this app's settings page, and check or ask for
 * location settings. checkPermission calls isCheck, which rebuilds listPermNeeded with only the
 * permissions not yet granted. checkPermission then requests just that list, so the answer reaches
 * the activity's permission callback with REQ_PERMISSION_CODE. createPermCustomDialog leads to
 * openAppPerm when its button is pressed. The two GPS methods are static and share no state with
 * an instance.
 */
package com.fenralor.driver.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import java.util.ArrayList;

public class PermissionUtill {


    private static final String TAG = "===perm";
    /**
     * Request code sent with every runtime permission request made here, so the activity's result
     * callback can match on it.
     */
    public  static final int REQ_PERMISSION_CODE = 1001;
    private Activity activity;

    private String[] perm;
    /**
     * Filled by isCheck with the subset of its input that is not granted; replaced on each call,
     * so it reflects only the latest check.
     */
    private ArrayList<String> listPermNeeded;
    /**
     * Holds the last dialog built by createPermCustomDialog; each call overwrites it.
     */
    private AlertDialog alert;

    public PermissionUtill(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns true when every permission in perm is already granted. Otherwise it requests only
     * the missing ones and returns false; e.g. for {CAMERA, ACCESS_FINE_LOCATION} with CAMERA
     * granted, the request carries just ACCESS_FINE_LOCATION.
     */
    public boolean checkPermission(String[] perm) {
        this.perm = perm;
        boolean check = isCheck(perm);
        if (!check) {
            // Relies on isCheck having just rebuilt listPermNeeded for this same array.
            activity.requestPermissions(listPermNeeded.toArray(new String[listPermNeeded.size()]), REQ_PERMISSION_CODE);
        }
        return check;
    }

    /**
     * An empty perms array leaves the list empty and returns true.
     */
    public boolean isCheck(String[] perms) {
        listPermNeeded = new ArrayList<>();

        for (String p : perms) {
            if (ActivityCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                listPermNeeded.add(p);
            }
        }

        if (!listPermNeeded.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * Returns true at the first permission for which the platform says a rationale should be
     * shown, which happens after an earlier denial that did not stop future prompts; returns false
     * if none qualify, including for an empty array.
     */
    public boolean isPermBlockedOrDeny(String[] perms) {

        for (String p : perms) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) {
                Log.d(TAG, "Test::" + "denied" + p);
                return true;
            }
        }
        return false;
    }



    /**
     * Reads the class name of the top activity in the most recent running task and returns true
     * only when it equals the system package installer's permission-grant activity.
     */
    public boolean isPermDefaultDialogOpen() {
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        //noinspection deprecation
        ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
        //noinspection ConstantConditions
        Log.d(TAG, "onCreate: className::" + cn.getClassName());
        if ("com.android.packageinstaller.permission.ui.GrantPermissionsActivity".equals(cn.getClassName())) {
            Log.d(TAG, "onCreate: displayed");
            return true;
        }
        return false;
    }

    /**
     * Builds but does not show the dialog, so the caller must call show(). Because it is not
     * cancelable, back presses and outside taps don't dismiss it, and its single "Yes" button is
     * the only way out.
     */
    public AlertDialog createPermCustomDialog(String title, String des) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(des).setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                // Closes the dialog before leaving for the settings screen.
                dialog.cancel();
                openAppPerm();
            }
        });
        alert = builder.create();
        alert.setTitle(title);
        return alert;
    }

    /**
     * Opens the system app-details screen for this app, where the user can grant permissions that
     * were denied earlier.
     */
    private void openAppPerm() {

        final Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI built from this app's own package name tells the settings screen which
        // app to show.
        i.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(i);
    }

    /**
     * Returns false when no LocationManager is available; otherwise returns whether the GPS
     * provider is enabled.
     */
    public static boolean isGPSEnabled(Activity mContext) {
        LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        return lm != null ? lm.isProviderEnabled(LocationManager.GPS_PROVIDER) : false;
    }

    /**
     * Asks Play services whether high-accuracy location settings are met and, if they are not but
     * can be fixed, shows the system dialog to change them. The answer arrives asynchronously, and
     * this method returns at once without reporting anything to the caller.
     */
    public static void enableGPS(final Activity activity) {

        final GoogleApiClient mGoogleApiClient = new GoogleApiClient.Builder(activity).addApi(LocationServices.API).build();

        mGoogleApiClient.connect();

        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // The 30 s normal and 5 s fastest intervals, in milliseconds, describe the kind of request
        // the settings are checked against.
        locationRequest.setInterval(30 * 1000);
        locationRequest.setFastestInterval(5 * 1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);

        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
        result.setResultCallback(result1 -> {
            // The client serves only this one check, so it is disconnected as soon as the result
            // arrives.
            mGoogleApiClient.disconnect();
            final Status status = result1.getStatus();
            result1.getLocationSettingsStates();
            Log.d(TAG, "enableGPS: status::" + status.getStatusCode());
            switch (status.getStatusCode()) {
                case LocationSettingsStatusCodes.SUCCESS:
                    // All location settings are satisfied. The client can initialize location requests here.
                    Log.d(TAG, "EnableGPSAutoMatically:SUCCESS ");
                    break;
                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                    // Location settings are not satisfied. But could be fixed by showing the user a dialog.
                    Log.d(TAG, "EnableGPSAutoMatically:RESOLUTION_REQUIRED ");
                    try {
                        // The user's choice is delivered to the activity's onActivityResult with
                        // request code 1000.
                        status.startResolutionForResult(activity, 1000);
                    } catch (IntentSender.SendIntentException e) {
                        // On failure no dialog appears and the error is only logged.
                        Log.d(TAG, "EnableGPSAutomatically:error " + e.toString());
                        // Ignore the error.
                    }
                    break;
                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                    // Location settings are not satisfied. However, we have no way to fix the settings so we won't show the dialog.
                    Log.d(TAG, "EnableGPSAutoMatically:SETTINGS_CHANGE_UNAVAILABLE ");
                    break;
            }
        });


    }
}
