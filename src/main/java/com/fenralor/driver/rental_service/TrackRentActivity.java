/*
 * Joins two asynchronous sources: the map from getMapAsync and driver positions from a database
 * listener. Both call showDriver, which acts only once it has both, so either may arrive first.
 * gMap, driverLatLng and driverMarker are the state these callbacks share. onCreate attaches the
 * listener and onDestroy detaches it, using the reference and listener kept in fields.
 */
package com.fenralor.driver.rental_service;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenralor.driver.R;
import com.fenralor.driver.activity.BaseActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.annotations.SerializedName;

/**
 * Follows the driver's position during a rental. RentalDetailActivity writes it to
 * rental/<ride number> through addTofirebase; this screen watches that node (ride number in the
 * "rentalId" extra) and moves the driver marker. Without a map (map not ready or not available)
 * the position is only kept until the map arrives.
 */
public class TrackRentActivity extends BaseActivity implements OnMapReadyCallback {

    private static final String TAG = "===TrackRentActivity";

    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;

    /**
     * Null until onMapReady runs.
     */
    private GoogleMap gMap;
    /**
     * Created by the first showDriver call that has both a map and a position, and only moved
     * after that.
     */
    private Marker driverMarker;
    /**
     * The latest position read from the database; it is kept when the node later disappears.
     */
    private LatLng driverLatLng;
    /**
     * Both stay null when the extra is missing or empty, and onDestroy relies on that to skip the
     * removal.
     */
    private DatabaseReference refRental;
    private ValueEventListener rentalListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_rent);
        ButterKnife.bind(this);

        String rentalId = getIntent().getStringExtra("rentalId");
        // Without the extra, rentalId is null and string concatenation shows the label followed by
        // the word null.
        tvToolbarTitle.setText(getString(R.string.booking_id) + " " + rentalId);

        SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map_trackRent);
        // When the layout has no map fragment, gMap stays null, so positions are stored but never
        // drawn.
        if (supportMapFragment != null) {
            supportMapFragment.getMapAsync(this);
        }

        // A missing or empty id starts no listener, so the screen shows the title and at most a
        // map with no marker.
        if (!TextUtils.isEmpty(rentalId)) {
            refRental = FirebaseDatabase.getInstance().getReference("rental").child(rentalId);
            // addValueEventListener returns the listener it was given, kept so onDestroy removes
            // exactly this one.
            rentalListener = refRental.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // The node is removed when the rental ends; the last position then stays shown.
                    DbModelDriver dbModelDriver = dataSnapshot.getValue(DbModelDriver.class);
                    // getValue gives null for a missing node, so only a present node moves the
                    // marker. A node with missing fields still maps to coordinates of 0.0.
                    if (dbModelDriver != null) {
                        // The database library maps the node through the public getters and
                        // setters (d_latitude, d_longitude); the Gson annotations play no part in
                        // this read.
                        driverLatLng = new LatLng(dbModelDriver.getD_latitude(), dbModelDriver.getD_longitude());
                        showDriver();
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // A cancelled listener is only logged; the last shown position stays and no
                    // new listener is attached.
                    Log.d(TAG, "onCancelled: " + databaseError.getMessage());
                }
            });
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Calling showDriver here covers the case where a position arrived before the map.
        gMap = googleMap;
        showDriver();
    }

    /**
     * Puts the driver marker at the last known position and centres the map on it. Does nothing
     * until both the map and a position are there.
     */
    private void showDriver() {
        if (gMap == null || driverLatLng == null) {
            return;
        }
        // Reusing one marker keeps exactly one driver pin, however many updates arrive.
        if (driverMarker == null) {
            driverMarker = gMap.addMarker(new MarkerOptions().position(driverLatLng));
        } else {
            driverMarker.setPosition(driverLatLng);
        }
        // Every update recentres the map at zoom 15, so a zoom the user chose is reset by the next
        // position.
        gMap.animateCamera(CameraUpdateFactory.newLatLngZoom(driverLatLng, 15f));
    }

    @OnClick(R.id.iv_toolbar_back)
    public void onClick(View view) {
        // The id check means the method acts only for the back arrow, even if it were bound to
        // more views.
        if (view.getId() == R.id.iv_toolbar_back) {
            onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without the removal, the database would keep calling this listener after the activity is
        // gone; refRental is null only when no listener was added.
        if (refRental != null) {
            refRental.removeEventListener(rentalListener);
        }
    }

    /**
     * Writes the driver's position to the ride's node under the given reference (the "rental"
     * root), replacing what was there.
     */
    public static void addTofirebase(DatabaseReference databaseReference, String rideNo, DbModelDriver dbModelDriver) {
        // setValue runs asynchronously and its result is ignored, so the caller learns neither of
        // success nor of failure.
        databaseReference.child(rideNo).setValue(dbModelDriver);
    }

    /**
     * The driver's id and position as stored in rental/<ride number>.
     */
    public static class DbModelDriver {
        /**
         * The Gson names match the keys used in the database node, while the database library
         * itself works through the accessors below.
         */
        @SerializedName("d_Id")
        private int d_Id;
        @SerializedName("d_latitude")
        private double d_latitude;
        @SerializedName("d_longitude")
        private double d_longitude;

        public void setD_Id(int d_Id) {
            this.d_Id = d_Id;
        }

        public double getD_latitude() {
            return d_latitude;
        }

        public void setD_latitude(double d_latitude) {
            this.d_latitude = d_latitude;
        }

        public double getD_longitude() {
            return d_longitude;
        }

        public void setD_longitude(double d_longitude) {
            this.d_longitude = d_longitude;
        }
    }
}
