/*
 * Tracks the device location from three sources. The constructor asks the fused provider for a
 * last known fix. getLocation reads the last known fix from the network or GPS provider and
 * registers for updates. onLocationChanged receives live updates. Each source stores its fix in
 * mainLocation and forwards it to the LocationChanges listener when one is set. The first live fix
 * unregisters all provider updates. getLocationName and its three wrappers use Geocoder to turn
 * coordinates into an address, or a place name into a city and coordinates. The class extends
 * Service but is built directly with a Context, and onBind returns null.
 */
package com.fenralor.driver.util;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class GPSTrackerUtill extends Service implements LocationListener {
    private static final String TAG = "===gps";
    /**
     * This context is used for the system location service, permission checks and Geocoder.
     */
    private final Context mContext;

    /**
     * Provider updates are requested at most once per 10 metres of movement.
     */
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 10;
    /**
     * 1000 * 60 * 1 = 60000 ms, so the minimum interval is one minute.
     */
    private static final long MIN_TIME_BW_UPDATES = 1000 * 60 * 1;

    private static final String CITY_NAME = "cityName";
    private static final String FULL_LOCATION = "fullLocation";

    // flag for GPS status
    boolean isGPSEnabled = false;

    // flag for network status
    boolean isNetworkEnabled = false;

    // flag for whether any location provider is enabled
    boolean canGetLocation = false;

    /**
     * mainLocation holds the latest fix from any source and is null until one arrives. getLatitude
     * and getLongitude read from it first.
     */
    Location mainLocation; // location
    /**
     * latitude and longitude cache the last coordinates and stay 0.0 until a fix is seen.
     */
    double latitude; // latitude
    double longitude; // longitude

    // Declaring a Location Manager
    protected LocationManager locationManager;

    /**
     * Only one listener is held; setting a new one replaces it.
     */
    private LocationChanges locationListener;

    /**
     * Only the fused lookup starts here; provider updates begin only when getLocation is called.
     * The fused result arrives asynchronously. A listener set right after construction usually
     * receives it, but if the fix arrives first, only mainLocation is filled.
     */
    public GPSTrackerUtill(Context context) {
        this.mContext = context;
        getLastLocationNewMethod();
    }

    public Location getLocation() {
        try {
            // The location manager is fetched on every call and kept for stopUsingGPS.
            locationManager = (LocationManager) mContext.getSystemService(LOCATION_SERVICE);

            // getting GPS status
            isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            // getting network status
            isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // When neither provider is enabled, nothing is registered and canGetLocation keeps its
            // previous value. The method still returns mainLocation, which may be a fused fix or
            // null.
            if (!isGPSEnabled && !isNetworkEnabled) {
                // no network provider is enabled
            } else {
                // canGetLocation is only ever set to true, so it stays true even after providers
                // are turned off.
                canGetLocation = true;
                // First get location from Network Provider
                if (isNetworkEnabled) {
                    // Updates are registered before the cached fix is read, so a fresh fix can
                    // still arrive later through onLocationChanged.
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_TIME_BW_UPDATES,
                            MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                    Log.d("Network", "Network");
                    if (locationManager != null) {
                        Location netwLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        if (netwLocation != null) {
                            latitude = netwLocation.getLatitude();
                            longitude = netwLocation.getLongitude();
                            mainLocation = netwLocation;
                            if (locationListener != null) {
                                locationListener.onLocationChange(netwLocation);
                            }
                        }
                    }
                }

                // if GPS Enabled get lat/long using GPS Services
                if (isGPSEnabled && mainLocation == null) {
                    // This runs only when GPS is on and mainLocation is still null. A fix from the
                    // network provider, the fused client or an earlier call therefore skips GPS
                    // registration.
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_BW_UPDATES,
                            MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                    Log.d("GPS Enabled", "GPS Enabled");
                    if (locationManager != null) {
                        Location locating = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                        if (locating != null) {
                            latitude = locating.getLatitude();
                            longitude = locating.getLongitude();
                            mainLocation = locating;
                            if (locationListener != null) {
                                locationListener.onLocationChange(locating);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

        // Any exception is swallowed, including the SecurityException the platform throws when
        // location permission is missing. The current mainLocation, possibly null, is returned.
        return mainLocation;
    }

    /**
     * Stop using GPS listener Calling this function will stop using GPS in your
     * app
     */
    public void stopUsingGPS() {
        // Both provider registrations used this same listener, so one call removes them all. This
        // is a no-op if getLocation never ran.
        if (locationManager != null) {
            locationManager.removeUpdates(GPSTrackerUtill.this);
        }
    }

    /**
     * Function to get latitude
     */
    public double getLatitude() {
        // Returns 0.0 if no fix has ever been stored.
        if (mainLocation != null) {
            latitude = mainLocation.getLatitude();
        }
        // return latitude
        return latitude;
    }

    /**
     * Function to get longitude
     */
    public double getLongitude() {
        if (mainLocation != null) {
            longitude = mainLocation.getLongitude();
        }
        // return longitude
        return longitude;
    }

    /**
     * Function to check GPS/wifi enabled
     *
     * @return boolean
     */
    public boolean canGetLocation() {
        // This reports that some provider was enabled in getLocation, not that a fix exists.
        return this.canGetLocation;
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onLocationChanged(Location location) {
        float accuracy = location.getAccuracy();
        if (accuracy != 0) {
            if (accuracy <= -1) {

            } else {
            }
        }
        // The fix is stored and forwarded, and then all updates are removed. This delivers one
        // live fix per registration; calling getLocation again re-registers.
        mainLocation = location;
        if (locationListener != null) {
            locationListener.onLocationChange(location);
        }
        locationManager.removeUpdates(this);
        accuracy = location.getAccuracy();
    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    /**
     * An empty name reverse-geocodes the coordinates; a non-empty name forward-geocodes the name
     * and ignores the coordinates. Only the first result is used. On IOException or no match, the
     * model comes back with every field null. locatioName must not be null. Geocoder lookups block
     * the calling thread.
     */
    public ModelGpsTracker getLocationName(double latitude, double longitude, String locatioName) {
        Log.d(TAG, "getLocationName: lat::" + latitude);
        ModelGpsTracker modelGpsTracker = new ModelGpsTracker();
        Geocoder gcd = new Geocoder(mContext, Locale.getDefault());
        List<Address> addresses = null;
        try {
            if (locatioName.equals("")) {
                addresses = gcd.getFromLocation(latitude, longitude, 1);
            } else {
                addresses = gcd.getFromLocationName(locatioName, 1);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        if (addresses != null && addresses.size() > 0) {
            Address address = addresses.get(0);
            // latLng is taken from the matched address, so after a reverse lookup it can differ
            // from the input coordinates.
            modelGpsTracker.fullLocationName = address.getAddressLine(0);
            modelGpsTracker.cityName = address.getLocality();
            modelGpsTracker.latLng = new LatLng(address.getLatitude(), address.getLongitude());
            Log.d(TAG, "getLocationName: name======" + modelGpsTracker.fullLocationName + " city::" + modelGpsTracker.cityName + " latLng::" + modelGpsTracker.latLng);
        }
        return modelGpsTracker;
    }

    public String getCurrentLocationName() {
        // With no fix, this reverse-geocodes 0.0, 0.0.
        return getLocationName(getLatitude(), getLongitude(), "").fullLocationName;
    }

    public String getCityName(String locatioName) {
        // The zeros are ignored for a non-empty name. An empty name would reverse-geocode 0.0, 0.0
        // instead.
        return getLocationName(0, 0, locatioName).cityName;
    }

    public LatLng getLatLngFromAddress(String locationName) {
        return getLocationName(0, 0, locationName).latLng;
    }

    /**
     * Returns silently when neither location permission is granted. The fused client may report a
     * null last location. In that case mainLocation stays null and a set listener is called with
     * null.
     */
    private void getLastLocationNewMethod() {
        FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(mContext);
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Log.d(TAG, "getLastLocationNewMethod:req per ");
            return;
        }
        fusedLocationProviderClient.getLastLocation()
                .addOnSuccessListener(location -> {
                    if (mainLocation == null) {
                        mainLocation = location;
                        if (locationListener != null) {
                            locationListener.onLocationChange(location);
                        }
                    }
                })
                .addOnFailureListener(e -> {
                    e.printStackTrace();
                });
    }

    public void setLocationListener(LocationChanges locationListener) {
        this.locationListener = locationListener;
    }

    public interface LocationChanges {
        void onLocationChange(Location location);
    }

    /**
     * ModelGpsTracker is an inner class. The outer class can read and write its private fields,
     * which stay null until a geocode match fills them.
     */
    public class ModelGpsTracker {
        private String fullLocationName;
        private String cityName;
        private LatLng latLng;
    }
}
