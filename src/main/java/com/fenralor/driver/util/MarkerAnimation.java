/*
 * Drives the marker from a Runnable that posts itself again on a Handler. Each run measures the
 * elapsed time, eases it, and asks the interpolator for the point between start and end.
 */
package com.fenralor.driver.util;

import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

/**
 * Slides a map marker to a new position instead of letting it jump there.
 */
public class MarkerAnimation {

    /**
     * Moves the marker from where it is now to finalPosition over 1000 ms, in frames about 16 ms
     * apart, easing in and out. The path between the two points comes from latLngInterpolator.
     */
    public static void animateMarkerToGB(final Marker marker, final LatLng finalPosition, final LatLngInterpolator latLngInterpolator) {
        // The start is read once. A second call during an animation starts from wherever the first
        // one has moved the marker, and both Runnables then keep running side by side.
        final LatLng startPosition = marker.getPosition();
        // new Handler() binds to the calling thread's Looper, so the caller must be on a thread
        // that has one, normally the main thread, where Marker may be touched.
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        final Interpolator interpolator = new AccelerateDecelerateInterpolator();
        final float durationInMs = 1000;

        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                // Capped at 1 so the last frame lands exactly on finalPosition.
                float t = Math.min(1f, elapsed / durationInMs);
                // The interpolator maps 0 to 0 and 1 to 1 but moves slowly near both ends; at t =
                // 0.5 it gives 0.5.
                float v = interpolator.getInterpolation(t);
                marker.setPosition(latLngInterpolator.interpolate(v, startPosition, finalPosition));
                if (t < 1) {
                    // Post again 16ms later.
                    handler.postDelayed(this, 16);
                }
            }
        });
    }
}
