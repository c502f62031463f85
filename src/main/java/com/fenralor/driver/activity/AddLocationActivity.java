/*
 * Runs a two-step lookup. Each edit of the search field cancels the pending autocomplete call,
 * then either clears the list or sends a new request near the tracker's position. Tapping a row
 * sends a place-details request, and its coordinates, together with the row text, become the
 * activity result. placeCall is the only request state kept between edits; onDestroy cancels it
 * and stops the GPS tracker.
 */
package com.fenralor.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;
import com.fenralor.driver.R;
import com.fenralor.driver.adapter.AdapterPlace;
import com.fenralor.driver.interfaces.RecyclerPlaceItemClick;
import com.fenralor.driver.pojo.place_id_model.PlaceName;
import com.fenralor.driver.pojo.place_model.PlacesModel;
import com.fenralor.driver.retrofit.RetrofitClient;
import com.fenralor.driver.util.CommonUtil;
import com.fenralor.driver.util.GPSTrackerUtill;
import com.fenralor.driver.util.MapQuery;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Address search for the profile screen. Typed text is sent to the places autocomplete service
 * near the driver's last known position, and a picked suggestion is looked up for its
 * coordinates. The result carries "current_place" (the suggestion's text) and "lat_long" (a
 * LatLng).
 */
public class AddLocationActivity extends BaseActivity implements RecyclerPlaceItemClick {

    @BindView(R.id.edt_addLocation_search)
    EditText edtAddLocationSearch;
    @BindView(R.id.rv_addLocation_places)
    RecyclerView rvAddLocationPlaces;
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;

    private AdapterPlace adapterPlace;
    /**
     * Started in initialization and stopped in onDestroy; every search reads its latitude and
     * longitude at the moment the query is built.
     */
    private GPSTrackerUtill gpsTrackerUtill;
    // The search in flight. A newer keystroke cancels it so older answers never replace newer ones.
    private Call<PlacesModel> placeCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_location);
        ButterKnife.bind(this);
        initialization();
    }

    private void initialization() {
        gpsTrackerUtill = new GPSTrackerUtill(this);
        // Called once here; later queries use whatever position the tracker holds when they are
        // built.
        gpsTrackerUtill.getLocation();

        // Starts empty. The activity is passed as the click listener, so a tapped row arrives in
        // onClick below.
        adapterPlace = new AdapterPlace(new ArrayList<>(), this, this);
        rvAddLocationPlaces.setLayoutManager(new LinearLayoutManager(this));
        rvAddLocationPlaces.setAdapter(adapterPlace);

        edtAddLocationSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, deletions included, so each keystroke starts a fresh search;
                // after trimming, "  ab " and "ab" send the same text.
                searchPlace(s.toString().trim());
            }
        });
    }

    /**
     * Empty text clears the list without a request.
     */
    private void searchPlace(String input) {
        // Cancelling comes before the empty check, so a late reply cannot refill a list that was
        // just cleared. A cancelled call ends in onFailure, which stays silent below.
        if (placeCall != null)
            placeCall.cancel();
        if (TextUtils.isEmpty(input)) {
            adapterPlace.updateData(new ArrayList<>());
            return;
        }
        // Example: typing "Main St" is sent as "Main+St".
        String query = MapQuery.getPlaceQuery(encode(input), gpsTrackerUtill.getLatitude(),
                gpsTrackerUtill.getLongitude(), getString(R.string.google_api_key));
        placeCall = RetrofitClient.getMapApiInterface().getPlaceData(query);
        placeCall.enqueue(new Callback<PlacesModel>() {
            @Override
            public void onResponse(Call<PlacesModel> call, Response<PlacesModel> response) {
                PlacesModel body = response.body();
                // A non-2xx reply, an empty body or missing predictions all show an empty list
                // rather than keeping stale suggestions.
                if (response.isSuccessful() && body != null && body.getPredictions() != null)
                    adapterPlace.updateData(body.getPredictions());
                else
                    adapterPlace.updateData(new ArrayList<>());
            }

            @Override
            public void onFailure(Call<PlacesModel> call, Throwable t) {
                // Cancels happen on almost every fast keystroke, so they are skipped and only real
                // request failures show a message.
                if (!call.isCanceled())
                    CommonUtil.snackbarToast(rvAddLocationPlaces, getString(R.string.api_fail_msg));
            }
        });
    }

    /**
     * AdapterPlace passes the suggestion's text first and its place id second.
     */
    @Override
    public void onClick(String placeName, String placeId) {
        // The overlay stays up until one of the two callbacks hides it; this request is not
        // stored, so nothing cancels it.
        CommonUtil.loadingVisibility(rlProgressbarFull, true);
        String query = MapQuery.getPlaceIDQuery(placeId, getString(R.string.google_api_key));
        RetrofitClient.getMapApiInterface().getPlaceNameFormID(query).enqueue(new Callback<PlaceName>() {
            @Override
            public void onResponse(Call<PlaceName> call, Response<PlaceName> response) {
                CommonUtil.loadingVisibility(rlProgressbarFull, false);
                PlaceName body = response.body();
                // Each level down to the location is checked, because a missing level would throw
                // before the result could be built.
                if (response.isSuccessful() && body != null && body.getResult() != null
                        && body.getResult().getGeometry() != null
                        && body.getResult().getGeometry().getLocation() != null) {
                    LatLng latLng = new LatLng(body.getResult().getGeometry().getLocation().getLat(),
                            body.getResult().getGeometry().getLocation().getLng());
                    Intent intent = new Intent();
                    intent.putExtra("current_place", placeName);
                    // LatLng is Parcelable, so the coordinates travel as one extra.
                    intent.putExtra("lat_long", latLng);
                    setResult(RESULT_OK, intent);
                    // The screen closes only once coordinates exist; on any failure it stays open
                    // so another suggestion can be picked.
                    finish();
                } else
                    CommonUtil.snackbarToast(rvAddLocationPlaces, getString(R.string.api_fail_msg));
            }

            @Override
            public void onFailure(Call<PlaceName> call, Throwable t) {
                CommonUtil.loadingVisibility(rlProgressbarFull, false);
                CommonUtil.snackbarToast(rvAddLocationPlaces, getString(R.string.api_fail_msg));
            }
        });
    }

    /**
     * The query helpers insert the text as given, so characters such as '&' are escaped here.
     */
    private static String encode(String input) {
        try {
            return URLEncoder.encode(input, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this fallback to the raw
            // text is not expected to be reached.
            return input;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops a late autocomplete reply from updating the adapter of a destroyed screen.
        if (placeCall != null)
            placeCall.cancel();
        // Pairs with the getLocation call in initialization and runs before super.onDestroy.
        gpsTrackerUtill.stopUsingGPS();
        super.onDestroy();
    }
}
