/*
 * Shows one incoming request to the driver and lets them accept or reject it before a countdown
 * runs out. initUI copies the launching intent's string extras into fields, sets up the toolbar
 * and map, fills the card, and starts the countdown and a looping ring; onMapReady later draws
 * markers from coordinates already parsed. Accept and reject go through Retrofit calls whose
 * callbacks stop the timer, save server state in MyApp.prefUtill, open the next screen and finish.
 * Timeout, the back key and the reject button all lead to the reject paths, and onDestroy releases
 * the static ring player.
 */
package com.fenralor.driver.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Dash;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RoundCap;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenralor.driver.MyApp;
import com.fenralor.driver.R;
import com.fenralor.driver.adapter.RiderRidesAddressAdapter;
import com.fenralor.driver.customView.ProgressWheel;
import com.fenralor.driver.pojo.BaseModel;
import com.fenralor.driver.pojo.acceptReq.AcceptReqPojo;
import com.fenralor.driver.pojo.acceptReq.RideDetails;
import com.fenralor.driver.pojo.transportRideInvoice.AddressListItem;
import com.fenralor.driver.retrofit.RetrofitClient;
import com.fenralor.driver.util.CommonUtil;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives onMapReady from the SupportMapFragment because initialization passes this instance to
 * getMapAsync.
 */
public class NewRequestActivity extends BaseActivity implements OnMapReadyCallback {
    @BindView(R.id.tv_pickup_location_NR)
    TextView tvPickupLocation;
    @BindView(R.id.tv_dest_location_NR)
    TextView tvDestLocation;
    @BindView(R.id.tv_pickup_location_NR_rentTime)
    TextView tvPickupLocationNRRentTime;
    @BindView(R.id.tv_dest_location_NR_rentTime)
    TextView tvDestLocationNRRentTime;
    @BindView(R.id.tv_newReq_payType)
    TextView tvNewReqPayType;
    @BindView(R.id.tv_service_cate_name_NR)
    TextView tvServiceCateName;
    @BindView(R.id.iv_service_cate_icon_NR)
    ImageView ivServiceCateIcon;
    @BindView(R.id.rl_map_NR)
    RelativeLayout rlMap;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.ll_service_cate_details_NR)
    LinearLayout llServicCateDetails;
    @BindView(R.id.ll_rentLayout)
    LinearLayout llRentLayout;
    @BindView(R.id.iv_toolbar_option)
    ImageView ivToolbarOption;
    @BindView(R.id.tv_newReqPaymentType)
    TextView tvNewReqPaymentType;
    @BindView(R.id.tv_schedule_date_time)
    TextView tvScheduleDateTime;
    @BindView(R.id.rv_locations)
    RecyclerView rvLocations;
    @BindView(R.id.tv_newReqBookType)
    TextView tvNewReqBookType;
    @BindView(R.id.ll_newReqBookingType)
    LinearLayout llNewReqBookingType;
    @BindView(R.id.progress_wheel)
    ProgressWheel wheel;
    @BindView(R.id.tv_newCourierReqWeight)
    TextView tvNewCourierReqWeight;
    @BindView(R.id.tv_newCourierReqDimension)
    TextView tvNewCourierReqDimension;
    @BindView(R.id.card_newCourierDetail)
    CardView cardNewCourierDetail;
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;
    @BindView(R.id.card_newRequestPckDetail)
    CardView cardNewRequestPckDetail;
    @BindView(R.id.card_newRequestMultiStop)
    CardView cardNewRequestMultiStop;
    @BindView(R.id.tv_multiStops)
    TextView tvMultiStops;
    /**
     * Set only in onMapReady, so mSetUpMap and showPolyline must not run before the map callback
     * has arrived.
     */
    private GoogleMap mMap;
    /**
     * Parsed from the first and last address-list entries; either stays null when the list is
     * missing, and the map then skips that marker.
     */
    private LatLng pickupLatLong, destLatLong;
    /**
     * Intermediate "lat,long" strings built in getIntentData and converted into the LatLng fields;
     * destinationLatLong also gates the destination marker in mSetUpMap.
     */
    private String sPickupLatLong, destinationLatLong;
    /**
     * Stays 0 unless the intent carries notification_type; 1 shows the schedule row and, after an
     * accept, sends the driver to OrderHistoryActivity, while 0 routes to the ride screens.
     */
    private int notificationType;
    /**
     * Whole seconds held as a string; when empty, neither the countdown nor the progress animation
     * starts, so the request never times out on its own.
     */
    private String requestTimeout;
    private int requestId;
    private String serviceCategoryIcon;
    private String serviceCategoryName;
    private String scheduleDisplayDateTime;
    /**
     * Kept so stopTimer can cancel it; without the cancel, onFinish would still send the reject
     * call after an accept had already succeeded.
     */
    private CountDownTimer countDownTimer;
    private String paymentType;
    /**
     * Null when the address_list extra is missing, since Gson returns null for null input;
     * otherwise it holds the ordered stops shown in rvLocations.
     */
    List<AddressListItem> adrsList;
    private SupportMapFragment mapFragment;
    private BitmapDescriptor bitmapDestMarker, bitmapUserMarker;
    private String pickupAddress;
    private String destinationAddress;
    private String scheduleDateTime;
    private String goodsWeight;
    private String goodsHeightWidth;
    private int serviceCategoryId;
    /**
     * Passed on unchanged to RideActivity after a successful accept.
     */
    private boolean isOpenFromNotification;
    private final static String TAG = "===newRequestActivity";
    private int wayPointStatus = 0;
    /**
     * Only the value 1 makes the reject button call the reject API; any other value leaves the
     * screen without telling the server.
     */
    private int driverAlgorithm;
    RiderRidesAddressAdapter riderRidesAddressAdapter;
    /**
     * Static, so one player is shared by every instance of this screen: mediaPayerIni creates it
     * only when null, and onDestroy of any instance releases it and resets it to null.
     */
    public static MediaPlayer mMediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_request);
        // Binding must come before initUI, because getIntentData already writes into bound views
        // such as rvLocations and the courier card.
        ButterKnife.bind(this);
        initUI();
    }

    private void initUI() {
        // The order matters: getIntentData fills the fields that initialization, setData and the
        // later map callback read, and the sound starts last, once the card is filled.
        getIntentData();
        initialization();
        setData();
        mediaPayerIni();
    }

    private void setData() {
        tvPickupLocation.setText(pickupAddress);
        tvDestLocation.setText(destinationAddress);

        // Only type 1 switches the booking label to the schedule text and reveals the date row;
        // other types keep the layout's default.
        if (notificationType == 1) {
            tvNewReqBookType.setText(getString(R.string.schedule));
            tvScheduleDateTime.setVisibility(View.VISIBLE);
            tvScheduleDateTime.setText(scheduleDisplayDateTime);
        }

        // An empty payment_type falls back to 0 before the lookup, while a non-numeric value makes
        // parseInt throw NumberFormatException. The resulting string is reused by the rental
        // layout below.
        String paymentTypeStr = CommonUtil.getPaymentTypeString(this, !TextUtils.isEmpty(paymentType) ? Integer.parseInt(paymentType) : 0);
        tvNewReqPaymentType.setText(paymentTypeStr);
        // For example "30" gives a 30-second countdown and a matching 30-second sweep of the
        // progress wheel.
        if (!TextUtils.isEmpty(requestTimeout))
            simulateProgress(Integer.parseInt(requestTimeout));

        Log.d(TAG, "setData: sCateId::" + serviceCategoryId);
        // Category ids 1 and 2 hide the category block, and 31 and 32 switch to the rental layout
        // with times read straight from the intent. Any other id shows the category name and loads
        // its icon with Glide.
        switch (serviceCategoryId) {
            case 1:
            case 2:
                llServicCateDetails.setVisibility(View.GONE);
                break;
            case 31:
            case 32:
                Intent intent = getIntent();
                String pickupDateTime = intent.getStringExtra("pickup_datetime");
                String dropDateTime = intent.getStringExtra("drop_datetime");
                setRentalUI(pickupDateTime, dropDateTime, paymentTypeStr);
                break;
            default:
                tvServiceCateName.setText(serviceCategoryName);
                Glide.with(getApplicationContext()).load(serviceCategoryIcon).into(ivServiceCateIcon);
                break;
        }
    }


    /**
     * Clears the app's notifications and reads every request value from string extras. Numeric
     * extras are parsed with Integer.parseInt only when non-empty, so a missing key keeps the
     * field default of 0, while a present but non-numeric value throws. It also sets up the stops
     * list and the courier card, so the views must already be bound.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        CommonUtil.clearAllNotification(this);
        if (intent != null) {
            Log.d(TAG, "getIntentData:=========== " + intent.toString());
            String notificationTypeStr = intent.getStringExtra("notification_type");
            if (!TextUtils.isEmpty(notificationTypeStr))
                notificationType = Integer.parseInt(notificationTypeStr);

            String isWayPointStr = intent.getStringExtra("is_way_points");
            if (!TextUtils.isEmpty(isWayPointStr))
                wayPointStatus = Integer.parseInt(isWayPointStr);

            String driverAlgorithmStr = intent.getStringExtra("driver_algorithm");
            if (!TextUtils.isEmpty(driverAlgorithmStr))
                driverAlgorithm = Integer.parseInt(driverAlgorithmStr);

            requestTimeout = intent.getStringExtra("request_timeout");
            paymentType = intent.getStringExtra("payment_type");
            serviceCategoryIcon = intent.getStringExtra("service_category_icon");
            serviceCategoryName = intent.getStringExtra("service_category_name");
            String requestIdStr = intent.getStringExtra("request_id");
            if (!TextUtils.isEmpty(requestIdStr))
                requestId = Integer.parseInt(requestIdStr);

            String serviceCateIdStr = intent.getStringExtra("service_category_id");
            if (!TextUtils.isEmpty(serviceCateIdStr))
                serviceCategoryId = Integer.parseInt(serviceCateIdStr);

            scheduleDateTime = intent.getStringExtra("schedule_date_time");
            scheduleDisplayDateTime = intent.getStringExtra("schedule_display_date_time");
            String addressList = intent.getStringExtra("address_list");
            Log.d(TAG, "getIntentData: " + notificationType);
            Log.d(TAG, "getIntentData:addressList " + addressList);
            Log.d(TAG, "getIntentData:requestId=> " + requestId);
            Log.d(TAG, "getIntentData:requestId=> " + intent.getStringExtra("request_id"));
            // The TypeToken lets Gson keep the element type of the generic list when it
            // deserialises the JSON array.
            Type listType = new TypeToken<List<AddressListItem>>() {
            }.getType();
            adrsList = new Gson().fromJson(addressList, listType);

            // The adapter is attached even when no list arrives, so rvLocations simply stays empty
            // in that case.
            riderRidesAddressAdapter = new RiderRidesAddressAdapter();
            rvLocations.setLayoutManager(new LinearLayoutManager(this));
            rvLocations.setAdapter(riderRidesAddressAdapter);

            if (adrsList != null) {
                int ridSize = adrsList.size();

                // first stop is the pickup, last stop is the destination
                for (int i = 0; i < ridSize; i++) {
                    AddressListItem data = adrsList.get(i);
                    if (i == 0) {
                        pickupAddress = data.getAddress();
                        sPickupLatLong = data.getAddressLat() + "," + data.getAddressLong();
                    }
                    // With three stops, index 0 becomes the pickup and index 2 the destination,
                    // while the middle stop appears only in the adapter; with a single stop, both
                    // ends come from the same entry.
                    if (i == ridSize - 1) {
                        destinationAddress = data.getAddress();
                        destinationLatLong = data.getAddressLat() + "," + data.getAddressLong();
                    }
                }

                riderRidesAddressAdapter.updateData(adrsList, true, false);
            }
            isOpenFromNotification = intent.getBooleanExtra("keyIsOpenNewReqFromNotification", false);

            // The LatLng objects are built only when the string was set, so a missing list leaves
            // both of them null.
            if (!TextUtils.isEmpty(sPickupLatLong))
                pickupLatLong = CommonUtil.convertStringLatLongToLatlongObject(sPickupLatLong);

            if (!TextUtils.isEmpty(destinationLatLong))
                destLatLong = CommonUtil.convertStringLatLongToLatlongObject(destinationLatLong);

            // Only category 4 shows the courier card with dimension and weight. The weight goes
            // through parseDouble and getTwoDecimalAmount, and an empty weight leaves that text
            // untouched.
            if (serviceCategoryId == 4) {
                cardNewCourierDetail.setVisibility(View.VISIBLE);
                goodsWeight = intent.getStringExtra("goods_weight");
                goodsHeightWidth = intent.getStringExtra("goods_height_width");
                tvNewCourierReqDimension.setText(goodsHeightWidth);
                if (!TextUtils.isEmpty(goodsWeight)) {
                    goodsWeight = CommonUtil.getTwoDecimalAmount(Double.parseDouble(goodsWeight));
                    tvNewCourierReqWeight.setText(goodsWeight);
                }
                Log.d(TAG, "getIntentData:goodsHeightWidth ============== " + goodsHeightWidth);
            } else {
                cardNewCourierDetail.setVisibility(View.GONE);
            }

        }
    }


    /**
     * Uses serviceCategoryName as the toolbar title, so it must run after getIntentData; INVISIBLE
     * hides the option icon but keeps its space in the toolbar.
     */
    private void initialization() {
        tvToolbarTitle.setText(serviceCategoryName);
        ivToolbarOption.setVisibility(View.INVISIBLE);
        bitmapUserMarker = BitmapDescriptorFactory.fromResource(R.drawable.ic_user_location_marker);
        bitmapDestMarker = BitmapDescriptorFactory.fromResource(R.drawable.ic_destination_location_marker);
        // getMapAsync is what later triggers onMapReady; if the fragment is not found, no markers
        // are ever drawn.
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_newRequest);
        if (mapFragment != null)
            mapFragment.getMapAsync(this);
    }

    /**
     * Runs two independent clocks of the same length: a CountDownTimer that ticks every second to
     * print the remaining time, and a linear ValueAnimator that sweeps the wheel from 0 to 360
     * degrees.
     */
    private void simulateProgress(int time) {

        long millisInFuture = TimeUnit.SECONDS.toMillis(time);
        long countDownInterval = 1000;
        countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                long time = millisUntilFinished;
                // Seconds are the remainder after whole minutes: 75000 ms gives 75 minus 60, so
                // the wheel reads 1:15. Values under ten print without a leading zero, so 65000 ms
                // shows 1:5.
                long seconds = TimeUnit.MILLISECONDS.toSeconds(time) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished));
                long minutes = TimeUnit.MILLISECONDS.toMinutes(time);
                wheel.setText(minutes + ":" + seconds);
            }

            @Override
            public void onFinish() {
                // When the timer runs out, a rejection is sent to the server whatever
                // driverAlgorithm holds.
                callReqRejectApi();
            }
        };

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.addUpdateListener(animation -> {
            float progress = (float) animation.getAnimatedValue();

            // Scales the 0 to 1 fraction to degrees, so halfway through a 30-second countdown the
            // wheel stands at 180.
            wheel.setProgress(progress * 360);
        });
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setDuration(millisInFuture);
        valueAnimator.start();

        countDownTimer.start();
    }

    @OnClick({R.id.ll_newReqAccept, R.id.ll_newReqReject})
    public void onClick(View v) {
        // An accept for categories 31 and 32 goes through the rental status call; every other
        // category uses the normal accept API.
        switch (v.getId()) {
            case R.id.ll_newReqAccept:
                if (serviceCategoryId == 31 || serviceCategoryId == 32)
                    callRentalReqAccept();
                else
                    callReqAcceptApi();
                break;
            case R.id.ll_newReqReject:
                if (driverAlgorithm == 1) {
                    callReqRejectApi();
                } else {
                    rejectAction();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Without a connection, only a snackbar appears and the countdown keeps running. Otherwise it
     * shows the overlay and sends the driver id, token, category, request id and driver service
     * id.
     */
    private void callReqAcceptApi() {
        if (CommonUtil.isInternetConnected(this)) {
            loadingVisibility(true, "");
            Call<AcceptReqPojo> call = RetrofitClient.getApiInterface().
                    callAcceptReqApi(MyApp.prefUtill.getDriverId(), MyApp.prefUtill.getAccessToken(), serviceCategoryId,
                            requestId, MyApp.prefUtill.getDriverServiceId());
            Log.d(TAG, "callReqAcceptApi: dId::" + MyApp.prefUtill.getDriverId() + " sCateId::"
                    + serviceCategoryId + " rId::" + requestId + " dServiceId::" + MyApp.prefUtill.getDriverServiceId());

            call.enqueue(new Callback<AcceptReqPojo>() {
                @Override
                public void onResponse(Call<AcceptReqPojo> call, Response<AcceptReqPojo> response) {
                    // errorMsg starts as the generic failure text, so an unsuccessful HTTP status
                    // or an empty body ends with that message in the snackbar at the end of
                    // onResponse.
                    String errorMsg = getString(R.string.api_fail_msg);
                    if (response.isSuccessful()) {
                        AcceptReqPojo acceptReqPojo = response.body();
                        if (acceptReqPojo != null) {
                            errorMsg = CommonUtil.getApiMsg(NewRequestActivity.this, acceptReqPojo.getMessageCode(), acceptReqPojo.getMessage());
                            int messageCode = acceptReqPojo.getMessageCode();
                            Log.d(TAG, "onResponse: ==" + acceptReqPojo.toString());
                            // On an accepted status the timer stops first, and the driver status
                            // and running ride category are saved to preferences before
                            // navigating.
                            if (CommonUtil.isApiStatus(NewRequestActivity.this, acceptReqPojo.getStatus(), errorMsg, true)) {
                                stopTimer();
                                MyApp.prefUtill.setDriverCurrentStatus(acceptReqPojo.getDriverCurrentStatus());
                                MyApp.prefUtill.setRunningRideServiceCateId(acceptReqPojo.getRideDetails().getServiceCategoryId());
                                Log.d(TAG, "onResponse: rideId::" + acceptReqPojo.getRideDetails().getRideId());
                                loadingVisibility(false, "");
                                RideDetails rideDetails = acceptReqPojo.getRideDetails();
                                int sorting = rideDetails.getDriverWayPointSorting();
                                Log.d(TAG, "onResponse: =================== " + NewRequestActivity.this.notificationType);
                                Log.d(TAG, "onResponse: =================== " + sorting);
                                Log.d(TAG, "onResponse: =================== " + serviceCategoryId);
                                // For type 0, a category 4 request whose way-point sorting is not
                                // 1 opens RideDetailsActivity with its ride id and pickup time.
                                // Every other type 0 accept opens RideActivity with the whole
                                // RideDetails object. Type 1 opens OrderHistoryActivity, and any
                                // other type only finishes.
                                if (notificationType == 0) {
                                    if (sorting != 1 && serviceCategoryId == 4) {
                                        Intent intent = new Intent(NewRequestActivity.this, RideDetailsActivity.class);
                                        intent.putExtra("keyRideType", 0);
                                        intent.putExtra("keyRideDateTime", rideDetails.getPickupDatetime());
                                        intent.putExtra("keyRideId", rideDetails.getRideId());
                                        intent.putExtra("keyServiceCateId", serviceCategoryId);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(NewRequestActivity.this, RideActivity.class);
                                        intent.putExtra("keyAcceptedRideDetails", acceptReqPojo.getRideDetails());
                                        intent.putExtra("keyIsOpenNewReqFromNotification", isOpenFromNotification);
                                        startActivity(intent);
                                    }
                                } else if (notificationType == 1) {
                                    startActivity(new Intent(NewRequestActivity.this, OrderHistoryActivity.class));
                                }
                                finish();
                                // Clearing the message keeps the final loadingVisibility call from
                                // showing a snackbar after a successful accept.
                                errorMsg = "";
                            } else {
                                // For message code 241, the server's maxAllowRides is appended,
                                // followed by the rides string, so a message "Limit" with 3
                                // becomes "Limit 3" plus that string.
                                if (messageCode == 241) {
                                    errorMsg = errorMsg + " " + acceptReqPojo.getMaxAllowRides() + " " + getString(R.string.rides);
                                }
                                // A refused accept still ends the screen: the message is toasted,
                                // the timer stopped and the activity finished.
                                Toast.makeText(NewRequestActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
                                stopTimer();
                                finish();
                            }
                        }
                    }
                    loadingVisibility(false, errorMsg);
                }

                @Override
                public void onFailure(Call<AcceptReqPojo> call, Throwable t) {
                    Log.d(TAG, "onFailure: " + t.getMessage());
                    // A network failure hides the overlay but leaves the request open, so the
                    // countdown keeps running and the driver can press again.
                    loadingVisibility(false, getString(R.string.api_fail_msg));
                }
            });
        } else {
            CommonUtil.snackbarToast(rlProgressbarFull, getString(R.string.internet_conn_lost_title));
        }
    }

    /**
     * Tells the server the driver declines the request; with no connection only a snackbar appears
     * and the screen stays.
     */
    private void callReqRejectApi() {
        if (CommonUtil.isInternetConnected(this)) {
            loadingVisibility(true, "");
            Call<BaseModel> call = RetrofitClient.getApiInterface().
                    callRejectReqApi(MyApp.prefUtill.getDriverId(), MyApp.prefUtill.getAccessToken(), serviceCategoryId,
                            requestId, MyApp.prefUtill.getDriverServiceId());
            Log.d(TAG, "callReqAcceptApi: dId::" + MyApp.prefUtill.getDriverId() + " sCateId::"
                    + serviceCategoryId + " rId::" + requestId + " dServiceId::" + MyApp.prefUtill.getDriverServiceId());

            call.enqueue(new Callback<BaseModel>() {
                @Override
                public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                    if (response.isSuccessful()) {
                        BaseModel baseModel = response.body();
                        // The result of isApiStatus is not used here; rejectAction runs for any
                        // successful HTTP response, even one with an empty body.
                        if (baseModel != null)
                            CommonUtil.isApiStatus(NewRequestActivity.this, baseModel.getStatus(), "", true);
                        rejectAction();
                    } else {
                        // A non-successful HTTP response hides the overlay and keeps the screen
                        // open with the countdown still running.
                        loadingVisibility(false, getString(R.string.api_fail_msg));
                    }
                }

                @Override
                public void onFailure(Call<BaseModel> call, Throwable t) {
                    Log.d(TAG, "onFailure: " + t.getMessage());
                    loadingVisibility(false, getString(R.string.api_fail_msg));
                }
            });
        } else {
            CommonUtil.snackbarToast(rlProgressbarFull, getString(R.string.internet_conn_lost_title));
        }
    }


    /**
     * Accepts a rental request by calling updateRentalStatus with status 1 and the remaining
     * arguments null or zero. A success opens OrderHistoryActivity, and a refused status toasts
     * the message and finishes, like the normal accept.
     */
    private void callRentalReqAccept() {
        if (CommonUtil.isInternetConnected(this)) {
            loadingVisibility(true, "");
            Call<BaseModel> call = RetrofitClient.getApiInterface().updateRentalStatus(MyApp.prefUtill.getDriverId()
                    , MyApp.prefUtill.getAccessToken(), MyApp.prefUtill.getDriverServiceId(), serviceCategoryId,
                    requestId, 1, null, null, null, 0, 0f, null);

            call.enqueue(new Callback<BaseModel>() {
                @Override
                public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                    String errorMsg = getString(R.string.api_fail_msg);
                    if (response.isSuccessful()) {
                        BaseModel baseModel = response.body();
                        if (baseModel != null) {
                            errorMsg = CommonUtil.getApiMsg(NewRequestActivity.this, baseModel.getMessageCode(), baseModel.getMessage());
                            Log.d(TAG, "onResponse: ==" + baseModel.toString());
                            if (CommonUtil.isApiStatus(NewRequestActivity.this, baseModel.getStatus(), errorMsg, true)) {
                                stopTimer();
                                loadingVisibility(false, "");
                                startActivity(new Intent(NewRequestActivity.this, OrderHistoryActivity.class));
                                finish();
                                errorMsg = "";
                            } else {
                                Toast.makeText(NewRequestActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
                                stopTimer();
                                finish();
                            }
                        }
                    }
                    loadingVisibility(false, errorMsg);
                }

                @Override
                public void onFailure(Call<BaseModel> call, Throwable t) {
                    loadingVisibility(false, getString(R.string.api_fail_msg));
                }
            });
        }
    }

    /**
     * Returns to HomeActivity and stops the countdown before finishing, so onFinish cannot send a
     * second reject after the screen is gone.
     */
    private void rejectAction() {
        startActivity(new Intent(NewRequestActivity.this, HomeActivity.class));
        stopTimer();
        finish();
    }

    /**
     * All coordinates are already parsed by now, because getIntentData runs before getMapAsync is
     * requested.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mSetUpMap();
    }

    public void mSetUpMap() {
        // Clearing first means a repeated call replaces the markers and line instead of stacking
        // them.
        mMap.clear();
        List<Marker> markerList = new ArrayList<>();

        if (pickupLatLong != null) {
            markerList.add(mMap.addMarker(new MarkerOptions()
                    .position(pickupLatLong)
                    .icon(bitmapUserMarker)));
        }

        if (destinationLatLong != null) {
            markerList.add(mMap.addMarker(new MarkerOptions()
                    .position(destLatLong)
                    .icon(bitmapDestMarker)));
        }

        // The line needs both ends; a request without its addresses has neither.
        if (pickupLatLong != null && destLatLong != null)
            showPolyline();

        // The bounds are built only from the markers actually added. LatLngBounds.Builder.build()
        // throws IllegalStateException when nothing was included, so without a marker the camera
        // stays where it is.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (Marker m : markerList) {
            builder.include(m.getPosition());
        }

        // wait for the map layout to be measured before fitting the markers
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (markerList.isEmpty()) return;
                // The padding is 35 percent of the map container's height, so an 800 px tall map
                // keeps the markers at least 280 px from its edges.
                int padding = (int) (rlMap.getHeight() * 0.35);
                Log.d(TAG, "mSetUpMap: rlMap::" + rlMap.getHeight() + " padding::" + padding + " object:" + rlMap);
                final CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(builder.build(), padding);
                // The camera animates only after the map has loaded, so newLatLngBounds gets a map
                // with a size to fit.
                mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                    @Override
                    public void onMapLoaded() {
                        mMap.animateCamera(cu);
                    }
                });
            }
        }, 100);
    }

    /**
     * Draws a single straight geodesic segment from pickup to destination: black, 7 px wide,
     * dashed as 30 px dash and 20 px gap, with a round start cap. Stops in between are not part of
     * the line.
     */
    private void showPolyline() {
        final float width = 7;
        final int jointType = JointType.BEVEL;
        final boolean geodesic = true;
        List<PatternItem> pattern = Arrays.asList(new Dash(30), new Gap(20));

        mMap.addPolyline(new PolylineOptions().add(pickupLatLong, destLatLong)
                .color(getResources().getColor(R.color.colorBlack))
                .geodesic(geodesic)
                .startCap(new RoundCap())
                .width(width)
                .jointType(jointType)
                .pattern(pattern));
    }

    /**
     * Shows or hides the full-screen progress overlay. When hiding, a non-empty message appears as
     * a snackbar anchored on the overlay, and an empty one shows nothing.
     */
    private void loadingVisibility(boolean isLoad, String message) {
        if (isLoad) {
            rlProgressbarFull.setVisibility(View.VISIBLE);
        } else {
            rlProgressbarFull.setVisibility(View.GONE);
            if (!CommonUtil.isStringEmpty(message))
                CommonUtil.snackbarToast(rlProgressbarFull, message);
        }
    }

    /**
     * Cancels only the CountDownTimer, and does nothing when no timer was created because
     * requestTimeout was empty.
     */
    private void stopTimer() {
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    /**
     * The back key does not call super, so it never closes the screen directly. It always sends a
     * server reject, and the screen leaves only once that call gets a successful HTTP response.
     */
    @Override
    public void onBackPressed() {
        callReqRejectApi();
    }

    /**
     * Builds the static player from the bundled raw sound only if none exists yet. It plays on the
     * ring stream and loops, but only when the ring volume is above zero; at zero the player keeps
     * its data source but is never prepared or started. An IOException from setDataSource or
     * prepare is only printed.
     */
    private void mediaPayerIni() {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            Uri NotificationSound = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.fallbellsmp3);
            try {
                mMediaPlayer.setDataSource(NewRequestActivity.this, NotificationSound);
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                if (audioManager.getStreamVolume(AudioManager.STREAM_RING) != 0) {
                    mMediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
                    mMediaPlayer.prepare();

                    mMediaPlayer.setLooping(true);
                    playRing();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Releases the shared player whenever this screen is destroyed, so the ring stops however the
     * screen ends.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopRing();
    }

    @Override
    protected void onPause() {
        // Only logs the lifecycle step; the ring and the countdown keep running while the screen
        // is paused.
        super.onPause();
        Log.d(TAG, "onPause: ========================================================================");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ========================================================================");
    }

    /**
     * Starts the looping ring only when the player exists and is not already playing, so a second
     * call does not restart the sound.
     */
    private void playRing() {
        Log.d(TAG, "playRing:playing " + mMediaPlayer.isPlaying());
        Log.d(TAG, "playRing:mpay " + mMediaPlayer);
        if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
            Log.d(TAG, "playRing: start");
            mMediaPlayer.setLooping(true);
            mMediaPlayer.start();
        }
    }

    private void stopRing() {

        if (mMediaPlayer != null) {
            // A player that never started (ring volume 0) is released too.
            if (mMediaPlayer.isPlaying())
                mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Replaces the booking type row and package card with the rental block, showing the pickup and
     * drop times from the intent and the payment text that setData already resolved.
     */
    private void setRentalUI(String pickupTime, String desTime, String payType) {
        llNewReqBookingType.setVisibility(View.GONE);
        cardNewRequestPckDetail.setVisibility(View.GONE);
        llRentLayout.setVisibility(View.VISIBLE);
        tvPickupLocationNRRentTime.setVisibility(View.VISIBLE);
        tvDestLocationNRRentTime.setVisibility(View.VISIBLE);
        tvPickupLocationNRRentTime.setText(pickupTime);
        tvDestLocationNRRentTime.setText(desTime);
        tvNewReqPayType.setText(payType);
    }
}
