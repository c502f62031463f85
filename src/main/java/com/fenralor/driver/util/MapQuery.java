/*
 * Builds relative request paths, with no host, for the Google Maps directions, place autocomplete
 * and place details web services, each ending with the given API key. Arguments are concatenated
 * as given, with no URL encoding.
 */
package com.fenralor.driver.util;

import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;

public class MapQuery {
    public static String getQuery(String from, String to, String mApiKey) {
        return "maps/api/directions/json?" + "origin=" + from
                + "&destination=" + to
                + "&mode=driving" + "&key=" + mApiKey;
    }

    public static String getPlaceQuery(CharSequence input, double latitude, double longitude, String mApiKey) {
        // The components, radius and sensor values are fixed. The latitude and longitude are
        // placed in the location parameter.
        return "maps/api/place/autocomplete/json?input=" + input + "&components=country:ph&location=" + latitude + "," + longitude + "&radius=20&sensor=true" + "&key=" + mApiKey;
    }

    public static String getPlaceIDQuery(String placeID, String mApiKey) {
        return "maps/api/place/details/json?placeid=" + placeID + "&key=" + mApiKey + "&language=en" + "&sensor=true";
    }

    public static String getRouteWithMultiStop(String fromLatLng, String toLatLng, String mApiKey, LatLng[] waypoints) {
        String origin = "origin=" + fromLatLng;
        String destination;
        String multiStopWayPoint = "";
        destination = "&destination=" + toLatLng;
        // Null entries are skipped, and each remaining point adds "|via:lat,lng". For example,
        // (1.0,2.0) and (3.0,4.0) give "&waypoints=optimize:true|via:1.0,2.0|via:3.0,4.0". An
        // empty or all-null array adds no waypoints parameter.
        if (waypoints != null && waypoints.length > 0) {
            String str = "";
            for (LatLng latLng : waypoints) {
                if (latLng != null) {
                    str = str + "|via:" + latLng.latitude + "," + latLng.longitude;
                }
            }
            if (!TextUtils.isEmpty(str)) {
                multiStopWayPoint = "&waypoints=optimize:true" + str;
            }
        }
        String mode = "&mode=DRIVING";
        String pathParam = "key=" + mApiKey + "&language=en";
        // The query order is origin, waypoints, destination, mode, then key and language.
        return "maps/api/directions/json?" + origin + multiStopWayPoint + destination + mode + "&" + pathParam;
    }
}
