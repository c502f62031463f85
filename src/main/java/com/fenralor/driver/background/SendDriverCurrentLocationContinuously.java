/*
 * Polls the device location every 15 seconds on a Handler and, while the driver is logged in,
 * sends each fix to the server through Retrofit. The constructor builds the location helper.
 * startSendingLocationOnServer starts a Runnable that reposts itself, reads a location, and either
 * passes it to callUpdateLatLongApi or removes its own pending post once the driver is logged out.
 * The server's reply is only logged.
 */
package com.fenralor.driver.background;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.util.Log;

import com.google.gson.JsonObject;
import com.fenralor.driver.MyApp;
import com.fenralor.driver.retrofit.RetrofitClient;
import com.fenralor.driver.util.GPSTrackerUtill;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendDriverCurrentLocationContinuously {
    private static final String TAG = "===sendDriverLocation";
   private GPSTrackerUtill gpsTrackerUtill;
   private Location location;
   public SendDriverCurrentLocationContinuously(Context context){
     gpsTrackerUtill=new GPSTrackerUtill(context);

    }
   public void startSendingLocationOnServer(){
       Log.d(TAG, "startSendingLocationOnServer: ");
       // A Handler built with no arguments runs its posts on the calling thread's Looper, so this
       // method must be called from a thread that has one.
       final Handler handler = new Handler();
       int delay = 15000; //milliseconds

       // Posted with zero delay, so the first read happens on the next pass of the loop and later
       // reads follow every delay milliseconds.
       handler.postDelayed(new Runnable(){
           public void run(){
               location= gpsTrackerUtill.getLocation();
               Log.d(TAG, "run: "+ location);
               // The next run is queued before the checks below. A null location therefore keeps
               // the loop going, and stopping needs the removeCallbacks call further down.
               handler.postDelayed(this, delay);
               if (location!=null){
                   Log.d(TAG, "run: lat::"+location.getLatitude()+" long::"+location.getLongitude());
                   // A logged-out driver removes the post queued above, which ends the loop. This
                   // is reached only when a fix is available.
                   if (MyApp.prefUtill.isDriverLogin())
                         callUpdateLatLongApi(location);
                   else
                       handler.removeCallbacks(this);

               }

           }
       }, 0);
   }

    /**
     * Sends the driver id, access token and service id from preferences along with the
     * coordinates. The call is asynchronous, and a failure is only logged, with no retry.
     */
    private void callUpdateLatLongApi(Location location) {
        RetrofitClient.getApiInterface()
                .callUpdateCurrentLatLongApi(MyApp.prefUtill.getDriverId(), MyApp.prefUtill.getAccessToken(), MyApp.prefUtill.getDriverServiceId(), location.getLatitude(), location.getLongitude())
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.isSuccessful()) {
                            Log.d(TAG, "onResponse: " + response.body());
                        }
                        Log.d(TAG, "onResponse: " + response);
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        Log.d(TAG, "onFailure: " + t.getMessage());
                    }
                });

    }
}
