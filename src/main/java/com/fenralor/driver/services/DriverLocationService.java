/*
 * Tracks the driver's position in a started service that runs in the foreground from Android N
 * onward. On each start it asks the fused location provider for high-accuracy fixes once a second
 * and also feeds in the last known location. onLocationChanged sends a fix to the server through
 * Retrofit at most once every 15 seconds. When the routing flag is set, it also stores every
 * non-null fix through DbHelper. The flag can come from the "isRouting" start extra or from a
 * bound client via LocalBinder and setStartRoutingPath. onDestroy removes the notification and
 * stops the updates.
 */
package com.fenralor.driver.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.location.Location;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;
import com.google.gson.JsonObject;
import com.fenralor.driver.MyApp;
import com.fenralor.driver.R;
import com.fenralor.driver.activity.SplashActivity;
import com.fenralor.driver.database.DbHelper;
import com.fenralor.driver.retrofit.RetrofitClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DriverLocationService extends Service {
    private static final String TAG = "DriverService>>>";
    /**
     * This 1000 ms value is used for both the normal and the fastest update interval.
     */
    private static final int LOCATION_INTERVAL = 1000;
    /**
     * Because it starts at 0, the first fix always passes the 15 s check.
     */
    private long previousTime = 0;
    /**
     * For example, if the last call was at 100000 ms, a fix at 114999 is skipped and a fix at
     * 115000 triggers a new call.
     */
    private final long delayTime = 15000;
    private DbHelper dbHelper;
    private LocationRequest mLocationRequest;
    /**
     * Once true, the flag stays true across later start commands, and only setStartRoutingPath can
     * clear it.
     */
    private boolean startRoutingPath = false;

    public void setStartRoutingPath(boolean startRoutingPath) {
        this.startRoutingPath = startRoutingPath;
    }

    private final IBinder mIBinder = new LocalBinder();

    public DriverLocationService() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
        // STOP_FOREGROUND_REMOVE dismisses the ongoing notification too. The int
        // overload exists only from N onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) stopForeground(STOP_FOREGROUND_REMOVE);

        // The client is null if onStartCommand never ran.
        if (fusedLocationProviderClient != null) {
            fusedLocationProviderClient.removeLocationUpdates(locationCallback);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mIBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A new DbHelper is built on every start command and replaces the previous one.
        dbHelper = new DbHelper(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            showForegroundNotification();
            Log.d(TAG, "onStartCommand: starting in foreground");
        } else {
            Log.d(TAG, "onStartCommand: starting in background");
        }

        // The extra is read only while the flag is false, so a start without it never clears a
        // flag that is already set, and a null intent is skipped.
        if (!startRoutingPath && intent != null)
            startRoutingPath = intent.getBooleanExtra("isRouting", false);



        // This must run before requestLocationUpdates, which uses the request it builds.
        initializeLocationManager();
        try {
            fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);

            Task<Location> locationResult = fusedLocationProviderClient.getLastLocation();
            // The last location can be null, and that case is handled in callUpdateLatLongApi.
            locationResult.addOnSuccessListener(location -> onLocationChanged(location));

            // onStartCommand runs on the main thread, so the callbacks arrive on the main looper.
            fusedLocationProviderClient.requestLocationUpdates(mLocationRequest, locationCallback, Looper.myLooper());
        } catch (java.lang.SecurityException ex) {
            Log.i(TAG, "fail to request location update, ignore", ex);
        } catch (IllegalArgumentException ex) {
            Log.d(TAG, "network provider does not exist, " + Log.getStackTraceString(ex));
        }

        // The default return value lets the system restart the service, possibly with a null
        // intent.
        return super.onStartCommand(intent, flags, startId);
    }

    private void showForegroundNotification() {
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 12,
                new Intent(this, SplashActivity.class), PendingIntent.FLAG_IMMUTABLE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                // The channel id must match the one passed to the builder below.
                NotificationChannel notificationChannel = new NotificationChannel("Driver Location Service",
                        getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
                notificationChannel.enableVibration(false);
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        NotificationCompat.Builder notification = new NotificationCompat.Builder(this,
                "Driver Location Service").setSmallIcon(R.drawable.ic_notification).
                setContentTitle("Driver Service").setContentText("Driver running service").setOngoing(true).setContentIntent(pendingIntent);

        // From Q onward, the three-argument overload marks the service as a location type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Using the fixed id 123 means each start replaces the same notification instead of
            // adding another.
            startForeground(123, notification.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
        } else {
            startForeground(123, notification.build());
        }
    }

    FusedLocationProviderClient fusedLocationProviderClient;
    private final LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            super.onLocationResult(locationResult);
            onLocationChanged(locationResult.getLastLocation());
        }
    };

    private void onLocationChanged(Location location) {
        Log.d(TAG, "onLocationChanged: ===============" + startRoutingPath);
        long currentTime = System.currentTimeMillis();

        // This throttle governs only the server call, while routing points are stored on every
        // fix.
        if ((currentTime - previousTime) >= delayTime) {
            callUpdateLatLongApi(location);
        }

        if (startRoutingPath && location != null)
            dbHelper.insertData(location.getLatitude(), location.getLongitude());
    }

    private void initializeLocationManager() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(LOCATION_INTERVAL);
        mLocationRequest.setFastestInterval(LOCATION_INTERVAL);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    private void callUpdateLatLongApi(Location location) {
        // The timestamp is set before the null check, so a null fix still uses up the current 15 s
        // window.
        previousTime = System.currentTimeMillis();

        if (location == null) return;

        // The driver id, token and service id are read from MyApp.prefUtill on every call.
        Call<JsonObject> objectCall = RetrofitClient.getApiInterface().callUpdateCurrentLatLongApi(MyApp.prefUtill.getDriverId(),
                MyApp.prefUtill.getAccessToken(), MyApp.prefUtill.getDriverServiceId(), location.getLatitude(), location.getLongitude());

        // The call runs asynchronously and its callbacks only log, so a failed send is not retried
        // and the next try waits for the throttle window.
        objectCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    JsonObject jsonObject = response.body();
                    if (jsonObject != null) {
                        Log.d(TAG, "onResponse: " + jsonObject.toString());
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.d(TAG, "onFailure: " + t.getMessage());
            }
        });
    }

    /**
     * The binder hands same-process clients the service instance itself, so they can call
     * setStartRoutingPath.
     */
    public class LocalBinder extends Binder {
        public DriverLocationService getServiceInstance() {
            return DriverLocationService.this;
        }
    }
}
