/*
 * Computes a point between two coordinates for a fraction from 0 (giving a) to 1 (giving b).
 * Linear and LinearFixed interpolate degrees directly, and LinearFixed also wraps the longitude
 * step across the 180° line. Spherical moves along the great-circle arc between the points.
 * Callers choose an implementation and supply the fraction.
 */
package com.fenralor.driver.util;

import com.google.android.gms.maps.model.LatLng;

import static java.lang.Math.asin;
import static java.lang.Math.atan2;
import static java.lang.Math.cos;
import static java.lang.Math.pow;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;
import static java.lang.Math.toDegrees;
import static java.lang.Math.toRadians;

public interface LatLngInterpolator {
    LatLng interpolate(float fraction, LatLng a, LatLng b);


    /*Interpolate as though change in latitude and longitude itself is Linear*/
    public class LinearFixed implements LatLngInterpolator {
        @Override
        public LatLng interpolate(float fraction, LatLng a, LatLng b) {
            double lat = (b.latitude - a.latitude) * fraction + a.latitude;
            double lngDelta = b.longitude - a.longitude;
            // Example: a at longitude 170 and b at -170 give a delta of -340. Subtracting -360
            // gives +20, so fraction 0.5 yields 180 and the point crosses the 180° line instead of
            // sweeping through 0. LatLng wraps results past 180 back into range.
            if (Math.abs(lngDelta) > 180) {
                lngDelta -= Math.signum(lngDelta) * 360;
            }
            double lng = lngDelta * fraction + a.longitude;
            return new LatLng(lat, lng);
        }
    }

    /*Interpolate as though change in latitude and longitude themselves are Linear*/
    public class Linear implements LatLngInterpolator {
        @Override
        public LatLng interpolate(float fraction, LatLng a, LatLng b) {
            double lat = (b.latitude - a.latitude) * fraction + a.latitude;
            // There is no wrap here, so the 170 to -170 example travels 340 degrees through
            // longitude 0.
            double lng = (b.longitude - a.longitude) * fraction + a.longitude;
            return new LatLng(lat, lng);
        }
    }

    /*Interpolate at constant speed with along shortest arc on the sphere*/
    public class Spherical implements LatLngInterpolator {
        @Override
        public LatLng interpolate(float fraction, LatLng a, LatLng b) {
            double fromLat = toRadians(a.latitude), fromLng = toRadians(a.longitude);
            double toLat = toRadians(b.latitude), toLng = toRadians(b.longitude);
            double cosFromLat = cos(fromLat), cosToLat = cos(toLat);
            // angle is the central angle between the points in radians.
            double angle = computeAngleBetween(fromLat, fromLng, toLat, toLng);
            double sinAngle = sin(angle);
            // For points that are almost the same or almost opposite, sin(angle) is near zero. In
            // that case a is returned for any fraction, which avoids dividing by it.
            if (sinAngle < 1E-6) {
                return a;
            }
            // Each endpoint is converted to a unit vector and weighted by
            // sin((1-f)·angle)/sin(angle) and sin(f·angle)/sin(angle). This keeps the result on
            // the sphere at a constant angular speed.
            double x = sin((1 - fraction) * angle) / sinAngle * cosFromLat * cos(fromLng) +
                    sin(fraction * angle) / sinAngle * cosToLat * cos(toLng);
            double y = sin((1 - fraction) * angle) / sinAngle * cosFromLat *
                    sin(fromLng) + sin(fraction * angle) / sinAngle * cosToLat * sin(toLng);
            double z = sin((1 - fraction) * angle) / sinAngle * sin(fromLat) +
                    sin(fraction * angle) / sinAngle * sin(toLat);
            // The blended vector's z component and its horizontal length give the latitude; y over
            // x gives the longitude.
            double lat = atan2(z, sqrt(x * x + y * y));
            double lng = atan2(y, x);
            return new LatLng(toDegrees(lat), toDegrees(lng));
        }

        private double computeAngleBetween(double fromLat, double fromLng, double toLat, double toLng) {
            // Haversine's formula
            double dLat = fromLat - toLat, dLng = fromLng - toLng;
            // The haversine form returns the central angle in radians for inputs already in
            // radians.
            return 2 * asin(sqrt(pow(sin(dLat / 2), 2) +
                    cos(fromLat) * cos(toLat) * pow(sin(dLng / 2), 2)));
        }
    }
}
