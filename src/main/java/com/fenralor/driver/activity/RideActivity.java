/*
 * Drives one accepted ride, courier job or delivery on the driver's screen. It gets the job either
 * from the launching intent or by fetching it from the server by id, then shows the next address
 * and contact, draws the route on a Google map, and moves the job through numbered statuses as the
 * driver presses the action buttons. Each status step goes to the server through
 * callUpdateRideStatusApi, and the status the server returns is fed back into
 * changeRideStatusWiseLayout, which relabels the screen, starts the drop leg or hands off to the
 * payment summary. GPS fixes move an animated driver marker and are written to a Firebase node
 * keyed by booking number. From status 5 on, each fix is also stored locally so the trail can be
 * sent with the status 6 request. On multi-stop jobs, noOfWayPoint, wayPointStatus and
 * wPointStatus together pick which entry of addressList is the current destination.
 */
package com.fenralor.driver.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RoundCap;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.maps.android.PolyUtil;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.fenralor.driver.MyApp;
import com.fenralor.driver.R;
import com.fenralor.driver.customView.SendFeedBackDialog;
import com.fenralor.driver.customView.ViewCourierDialog;
import com.fenralor.driver.customView.ViewOrderDialog;
import com.fenralor.driver.database.DbHelper;
import com.fenralor.driver.model.map_model.LegsItem;
import com.fenralor.driver.model.map_model.MapDataModel;
import com.fenralor.driver.model.map_model.RoutesItem;
import com.fenralor.driver.model.map_model.StepsItem;
import com.fenralor.driver.pojo.PauseResumeRide;
import com.fenralor.driver.pojo.acceptReq.AcceptReqPojo;
import com.fenralor.driver.pojo.acceptReq.CourierDetails;
import com.fenralor.driver.pojo.acceptReq.RideDetails;
import com.fenralor.driver.pojo.transportRideInvoice.AddressListItem;
import com.fenralor.driver.pojo.updateRideStatus.UpdateRideStatusPojo;
import com.fenralor.driver.retrofit.RetrofitClient;
import com.fenralor.driver.services.DriverLocationService;
import com.fenralor.driver.util.CommonUtil;
import com.fenralor.driver.util.GPSTrackerUtill;
import com.fenralor.driver.util.LatLngInterpolator;
import com.fenralor.driver.util.MarkerAnimation;
import com.fenralor.driver.util.PermissionUtill;
import com.fenralor.driver.util.dialogUtil.DialogDropFailed;
import com.fenralor.driver.util.dialogUtil.DialogRideCancel;
import com.fenralor.driver.util.dialogUtil.SimpleDialogUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RideActivity extends BaseActivity implements OnMapReadyCallback, LocationListener {

    private static final String TAG = "===rideActivity";
    private PermissionUtill permissionUtill;
    private ViewOrderDialog viewOrderDialog;
    private SendFeedBackDialog sendFeedBackDialog;
    /**
     * rideStatus is the status last known from the intent, the details call or an update response.
     * apiRideStatus is the status the next update request sends. rideButtonAction sets it through
     * getRideStatusForApi, and the cancel dialog sets it to 4, so its initial 3 is replaced before
     * any update request goes out.
     */
    private int rideId, rideStatus, apiRideStatus = 3;
    /**
     * serviceCateId selects ride, courier or delivery handling in setServiceCateWiseRide.
     * wayPointStatus is the local offset into the stops: addressList.get(wayPointStatus + 1) is
     * the next destination after the pickup, which sits at index 0.
     */
    private int serviceCateId, wayPointStatus;
    private float rating;
    private String comment, cancelReason, multistopContactNo;
    private RideDetails rideDetails;
    private GPSTrackerUtill gpsTrackerUtill;
    /**
     * Decoded points of the last drawn route, rebuilt by getDirection on each directions response.
     */
    private LatLng[] paths;
    /**
     * Once set by changeWayPointStatus or getRideStatusForApi, it is never cleared. getRouteQuery
     * uses it to stop routing to the pickup, and getRideStatusForApi uses it to decide whether a
     * press advances the waypoint.
     */
    private boolean isRideStart = false;
    /**
     * Loaded from the local route table only when the status being sent is 6; otherwise the
     * request carries whatever it last held, starting empty.
     */
    private String routeLatLongList = "";
    /**
     * Number of intermediate stops: the address count minus the first and last entries. It stays 0
     * with two or fewer addresses. Example: five addresses give 3.
     */
    private int noOfWayPoint;
    CourierDetails courierDetails;
    private GoogleMap gMap;
    PopupMenu popupMenu;
    private DbHelper dbHelper;
    @BindView(R.id.rl_map_ride)
    RelativeLayout rlMap;
    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.iv_toolbar_more)
    ImageView ivToolbarMore;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_driverAcceptLocation)
    TextView tvDriverAcceptLocation;
    @BindView(R.id.tv_driverAcceptLocationAddress)
    TextView tvDriverAcceptLocationAddress;
    @BindView(R.id.lay_driverAcceptCallUser)
    ConstraintLayout layDriverAcceptCallUser;
    @BindView(R.id.iv_driverAcceptUserProfilePic)
    ImageView ivDriverAcceptUserProfilePic;
    @BindView(R.id.tv_driverAcceptUserName)
    TextView tvDriverAcceptUserName;
    @BindView(R.id.iv_driverAccept_call)
    ImageView ivDriverAcceptCall;
    @BindView(R.id.tv_driverAccept_call)
    TextView tvDriverAcceptCall;
    @BindView(R.id.tv_rideViewDetail)
    TextView tvRideViewDetail;
    @BindView(R.id.btn_ride_chat)
    LinearLayout btnRideChat;
    @BindView(R.id.btn_rideAction)
    Button btnRideAction;
    @BindView(R.id.btn_rideFailed)
    Button btnRideFailed;
    @BindView(R.id.tv_distance_ride)
    TextView tvDistance;
    @BindView(R.id.tv_ETA_ride)
    TextView tvETA;
    @BindView(R.id.ivButton_navigation)
    ImageButton ivButtonNavigation;
    /**
     * Driver icon produced by driverMarkerBitmap from the Glide load. It is null until that load
     * completes, and the load places the marker again so it picks up this icon.
     */
    private BitmapDescriptor driverBitmap;
    private Marker pickUpMarker, destinationMarker, driverMarker;
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;
    /**
     * One payload map reused for every Firebase position write; its three keys are overwritten on
     * each fix.
     */
    private Map<String, Object> map;
    /**
     * Route points for the polyline. They are created in initialization and cleared before each
     * directions response is decoded, so getDirection depends on initialization having run.
     */
    private ArrayList<LatLng> latLngs;
    private Polyline polylineDraw;
    private LocationManager locationManager;
    private Location currentLocation;
    private LatLng pickupLatLong, destLatLong;
    private List<AddressListItem> addressList;
    /**
     * setServiceCateWiseRide sets one of isRide, isCourier and isDelivery per category id. Ids
     * outside its cases leave all three false, and the branches that test them then do nothing.
     */
    private boolean isRide, isCourier, isDelivery, isMarkerRotating;
    /**
     * isAppOpenFromNotification is only passed on to the payment summary. isRideScheduleOrRunning
     * becomes true when the intent carries either an id or full ride details. It decides whether
     * details are fetched and whether status 4 opens the home screen.
     */
    private boolean isAppOpenFromNotification, isRideScheduleOrRunning;
    /**
     * Last fix seen; it is the start point for the marker bearing in onLocationChanged.
     */
    private LatLng previousLatLng;
    /**
     * Firebase node for this job, or null when no kind flag is set, in which case position writes
     * and deletes are skipped.
     */
    private DatabaseReference reference;
    private FirebaseDatabase database;
    private AddressListItem pickUpAddress, destinationAddress;
    /**
     * Width in pixels passed to Polyline.setWidth for the route.
     */
    private static final int POLYLINE_STROKE_WIDTH_PX = 12;
    private List<RoutesItem> routes;
    private boolean mBound = false;
    private DriverLocationService mService;
    private boolean enableGPS = false;
    /**
     * Payment collection type from the details response, shown in the courier dialog; it stays 0
     * when the job came fully in the intent.
     */
    private int cashCollectionType = 0;
    /**
     * Waypoint status last reported by the server, from the details call or an update reply.
     * getWayPointStatusForApi derives the next value from this copy, while wayPointStatus is the
     * local copy used to pick addresses.
     */
    private int wPointStatus = 0;
    private JSONObject jsonObjectLocationChange;
    private JSONArray jsonArrayLocationChange;
    private AlertDialog dialogPermCustom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ride);
        ButterKnife.bind(this);
        permissionUtill = new PermissionUtill(this);
        // Location work in initUI starts here only when GPS is on and both location permissions
        // are already granted. The other path shown that reaches initUI is onActivityResult with
        // request code 1000.
        if (CommonUtil.isGPSEnabled(this)) {
            Log.d(TAG, "onCreate: ====================================if");
            if (permissionUtill.checkPermission(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})) {
                initUI();
            }
        } else {
            CommonUtil.enableGPS(this);
            Log.d(TAG, "onCreate: ====================================else");
        }
        Log.d(TAG, "onCreate: ======================== " + PermissionUtill.isGPSEnabled(this));
        // The location service is started only when no instance is found. From Android O a service
        // started from an app must go through startForegroundService, and only that branch passes
        // isRouting.
        if (!isMyServiceRunning()) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent serviceIntent = new Intent(this, DriverLocationService.class);
                serviceIntent.putExtra("isRouting", true);
                startForegroundService(serviceIntent);
            } else {
                Log.d(TAG, "onCreate: =============================================");
                startService(new Intent(this, DriverLocationService.class));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: ==============================:: requestCode" + requestCode);
        // For request code 1000 it polls the GPS tracker, first at once and then every five
        // seconds with the full-screen progress showing, until a location exists, and only then
        // runs initUI. Each call builds a new handler and runnable that replace any earlier ones
        // in the fields.
        if (requestCode == 1000) {

            handler = new Handler();
            runnable = new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "onActivityResult: ==============================:: currentLocation" + currentLocation);
                    gpsTrackerUtill = new GPSTrackerUtill(RideActivity.this);
                    currentLocation = gpsTrackerUtill.getLocation();
                    if (currentLocation == null) {
                        rlProgressbarFull.setVisibility(View.VISIBLE);
                        handler.postDelayed(this, 5 * 1000);
                    } else {
                        rlProgressbarFull.setVisibility(View.GONE);
                        initUI();
                    }
                }
            };

            handler.postDelayed(runnable, 0);

        }
    }

    /**
     * Poll loop state from onActivityResult, kept in fields so onDestroy can cancel the pending
     * poll.
     */
    private Handler handler;
    private Runnable runnable;

    /**
     * Looks for DriverLocationService by its fully qualified class name, so the string has to
     * match the class's real package and name. From Android O getRunningServices returns only the
     * caller's own services, which covers this service.
     */
    private boolean isMyServiceRunning() {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if ("com.fenralor.driver.services.DriverLocationService".equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * getIntentData must run first, because it decides whether only an id came in, in which case
     * details are fetched before setLayout, or the details are already in hand. If the intent
     * carried neither, setLayout runs with no ride data.
     */
    private void initUI() {
        getIntentData();
        dbHelper = new DbHelper(this);
        gpsTrackerUtill = new GPSTrackerUtill(this);
        Log.d(TAG, "initUI:isRideScheduleOrRunning " + isRideScheduleOrRunning);
        Log.d(TAG, "onMapReady: ==============================3");

        if (isRideScheduleOrRunning) {
            callRideDetailsApi();
        } else {
            setLayout();
        }
    }

    /**
     * The binding exposes the service instance directly. It arrives asynchronously after
     * bindService, so every use of mService is guarded by mBound.
     */
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(@NonNull ComponentName className, @NonNull IBinder service) {
            // We've bound to the service, cast the IBinder and get the service instance
            DriverLocationService.LocalBinder binder = (DriverLocationService.LocalBinder) service;
            mService = binder.getServiceInstance();
            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            mBound = false;
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        Intent intent = new Intent(this, DriverLocationService.class);
        // Bound on each start and released in onStop, so the connection follows the visible
        // lifetime; BIND_AUTO_CREATE creates the service if it is not running.
        bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Released here so the bind in onStart connects again.
        unbindService(connection);
        mBound = false;
    }

    /**
     * While the service is unbound the call does nothing, and the requested state is not kept for
     * later.
     */
    private void startStopLocationService(boolean isStart) {
        if (isStart) {
            if (mBound) mService.setStartRoutingPath(true);
        } else {
            if (mBound) mService.setStartRoutingPath(false);
        }
    }

    /**
     * Order matters: initialization sets the kind flags, addresses and map that
     * changeRideStatusWiseLayout and orderDetailsVisibility read.
     */
    private void setLayout() {
        initialization();
        changeRideStatusWiseLayout();
        orderDetailsVisibility();

    }

    /**
     * Maps category ids to a kind: 1 and 2 are rides, 4 is courier, and 5 to 10 are deliveries.
     * Rides and couriers show the customer's photo and name. Deliveries show the store and hide
     * the more menu that initialization just enabled, so a delivery cannot be cancelled from it.
     * Any other id, such as 3, only reveals the navigation button.
     */
    private void setServiceCateWiseRide() {
        Log.d(TAG, "setServiceCateWiseRide: sCateId::" + serviceCateId);
        switch (serviceCateId) {
            case 1:
            case 2:
                isRide = true;
                setDriverDetails();
                break;

            case 4:
                Log.d(TAG, "setServiceCateWiseRide: 4");
                isCourier = true;
                setDriverDetails();
                break;
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                Log.d(TAG, "setServiceCateWiseRide: 5");
                isDelivery = true;
                setStoreImage();
                setMoreOption(false);
                break;
        }

        ivButtonNavigation.setVisibility(View.VISIBLE);
    }

    /**
     * Deliveries get an order-detail link in place of chat; couriers get a courier-detail link and
     * keep chat. The dialogs are created here, and onClick on the detail link opens the one
     * matching the category.
     */
    private void orderDetailsVisibility() {
        if (isDelivery) {
            btnRideChat.setVisibility(View.GONE);
            tvRideViewDetail.setVisibility(View.VISIBLE);
            tvRideViewDetail.setText(getString(R.string.view_order_detail));
            viewOrderDialog = new ViewOrderDialog(this, rideId);
        } else if (isCourier) {
            tvRideViewDetail.setVisibility(View.VISIBLE);
            tvRideViewDetail.setText(getString(R.string.view_courier_detail));
            viewCourierDialog = new ViewCourierDialog(this);
        }
    }

    private void setEtaAndDistance(String etaTime, String distance) {
        tvETA.setText(etaTime);
        tvDistance.setText(distance);
    }

    private void setMultiDropProfileImage() {
        ivDriverAcceptUserProfilePic.setImageDrawable(getDrawable(R.drawable.avatar_user_img));
    }

    /**
     * Loads the customer's photo with a placeholder, or the placeholder drawable itself when no
     * URL is given. Going through the application context ties the load to the app rather than to
     * this activity.
     */
    private void setDriverDetails() {
        if (rideDetails != null) {

            String profile = rideDetails.getUserProfileImage();
            if (!TextUtils.isEmpty(profile)) {
                Glide.with(getApplicationContext()).load(profile).placeholder(R.drawable.avatar_driver).into(ivDriverAcceptUserProfilePic);
            } else {
                Glide.with(getApplicationContext())
                        .load(R.drawable.avatar_driver).into(ivDriverAcceptUserProfilePic);
            }
            tvDriverAcceptUserName.setText(rideDetails.getUserName());
        }
    }

    /**
     * Shows the store name and banner in the slot that rides use for the customer.
     */
    private void setStoreImage() {
        if (rideDetails != null) {
            Log.d(TAG, "setStoreImage: profile==========" + rideDetails.getStoreName());
            String profile = rideDetails.getStoreBanner();
            tvDriverAcceptUserName.setText(rideDetails.getStoreName());
            if (!TextUtils.isEmpty(profile)) {
                Glide.with(getApplicationContext()).load(profile).into(ivDriverAcceptUserProfilePic);
            } else {
                Glide.with(getApplicationContext()).load(profile).into(ivDriverAcceptUserProfilePic);
            }
        }
    }

    /**
     * There are two launch forms. A non-zero keyRideId means only the id is known: details are
     * fetched later, and the category comes from saved preferences. Otherwise the whole
     * RideDetails is read from keyAcceptedRideDetails. Example of the address split: with four
     * addresses, index 0 is the pickup, noOfWayPoint is 2, and with wayPointStatus 0 the
     * destination is index 1. With two addresses the destination is index 1 and there are no
     * waypoints.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        Log.d(TAG, "getIntentData: " + intent);
        if (intent != null) {
            rideId = intent.getIntExtra("keyRideId", 0);
            Log.d(TAG, "getIntentData: " + rideId);
            if (rideId != 0) {
                isRideScheduleOrRunning = true;
                serviceCateId = MyApp.prefUtill.getRunningRideServiceCateId();
            } else {
                rideDetails = (RideDetails) intent.getSerializableExtra("keyAcceptedRideDetails");
                if (rideDetails != null) {
                    changeWayPointStatus(rideDetails.getWayPointStatus(), rideStatus);
                    addressList = rideDetails.getAddressList();
                    // With fewer than two addresses, pickUpAddress and destinationAddress stay
                    // null.
                    if (addressList != null && addressList.size() > 1) {
                        //Here set the pickup location and destination location
                        pickUpAddress = addressList.get(0);
                        destinationAddress = addressList.get(addressList.size() - 1);
                        if (addressList.size() > 2) {
                            noOfWayPoint = addressList.size() - 2;
                            destinationAddress = addressList.get(wayPointStatus + 1);
                        }
                    }
                    isAppOpenFromNotification = intent.getBooleanExtra("keyIsOpenNewReqFromNotification", false);
                    rideStatus = rideDetails.getRideStatus();
                    serviceCateId = rideDetails.getServiceCategoryId();
                    rideId = rideDetails.getRideId();
                    isRideScheduleOrRunning = true;
                    Log.d(TAG, "getIntentData: sCateId::" + serviceCateId);
                }
            }
        }
    }

    /**
     * Fetches the full job by driver id, token, category, ride id and driver service id. It
     * repeats the address split of getIntentData on the fresh data before building the layout.
     * With no connection it only shows a snackbar, and the screen is not built.
     */
    private void callRideDetailsApi() {
        if (CommonUtil.isInternetConnected(this)) {
            loadingVisibility(true, "");
            Log.d(TAG, "callRideDetailsApi: dId::" + MyApp.prefUtill.getDriverId()
                    + " sCateId::" + serviceCateId + " rideId::" + rideId
                    + " dServiceId::" + MyApp.prefUtill.getDriverServiceId());

            RetrofitClient.getApiInterface().callRideDetailsApi(MyApp.prefUtill.getDriverId(), MyApp.prefUtill.getAccessToken(),
                    serviceCateId, rideId, MyApp.prefUtill.getDriverServiceId()).enqueue(new Callback<AcceptReqPojo>() {
                @Override
                public void onResponse(Call<AcceptReqPojo> call, Response<AcceptReqPojo> response) {
                    if (response.isSuccessful()) {
                        AcceptReqPojo acceptReqPojo = response.body();
                        if (acceptReqPojo != null) {
                            String msg = CommonUtil.getApiMsg(RideActivity.this, acceptReqPojo.getMessageCode(), acceptReqPojo.getMessage());
                            if (CommonUtil.isApiStatus(RideActivity.this, acceptReqPojo.getStatus(), msg, true)) {
                                Log.d(TAG, "onResponse: rideStatus==========" + acceptReqPojo.getRideDetails().getServiceCategoryId());

                                loadingVisibility(false, "");
                                rideDetails = acceptReqPojo.getRideDetails();
                                // wPointStatus and, through changeWayPointStatus, wayPointStatus
                                // both take the server's value here, so the two copies start out
                                // equal.
                                wPointStatus = rideDetails.getWayPointStatus();
                                addressList = rideDetails.getAddressList();
                                rideStatus = rideDetails.getRideStatus();
                                changeWayPointStatus(rideDetails.getWayPointStatus(), rideStatus);
                                if (addressList != null && addressList.size() > 1) {
                                    //Here set the pickup location and destination location
                                    pickUpAddress = addressList.get(0);
                                    if (addressList.size() > 2) {
                                        noOfWayPoint = addressList.size() - 2;
                                        destinationAddress = addressList.get(wayPointStatus + 1);
                                    } else {
                                        destinationAddress = addressList.get(addressList.size() - 1);
                                    }
                                }
                                Log.d(TAG, "onMapReady: =============================4" + pickUpAddress);
                                serviceCateId = rideDetails.getServiceCategoryId();
                                Log.d(TAG, "onResponse: sCateId===" + serviceCateId);
                                courierDetails = acceptReqPojo.getCourierDetails();
                                cashCollectionType = rideDetails.getPaymentCollectionType();
                                // The layout is built only on a successful response; every failure
                                // path just hides the progress and shows a message.
                                setLayout();
                            } else {
                                loadingVisibility(false, msg);
                            }
                        } else {
                            loadingVisibility(false, getString(R.string.api_fail_msg));
                        }
                    } else {
                        loadingVisibility(false, getString(R.string.api_fail_msg));
                    }
                }

                @Override
                public void onFailure(Call<AcceptReqPojo> call, Throwable t) {
                    Log.d(TAG, "onFailure: ride details::" + t.getMessage());
                    loadingVisibility(false, getString(R.string.api_fail_msg));
                }
            });
        } else {
            CommonUtil.snackbarToast(rlProgressbarFull, getString(R.string.internet_conn_lost_title));
        }
    }

    /**
     * Any passed waypoint, or status 5, marks the ride as started. A later call with 0 leaves
     * isRideStart true.
     */
    private void changeWayPointStatus(int wayStatus, int rideStatus) {
        wayPointStatus = wayStatus;
        if (wayStatus > 0 || rideStatus == 5) {
            isRideStart = true;
        }
    }

    /**
     * Reads the current GPS location so the driver marker and the first route query have an
     * origin. The map itself arrives later through onMapReady.
     */
    private void initialization() {
        sendFeedBackDialog = new SendFeedBackDialog(this);
        setTitle(getString(R.string.way_to_pick_up));
        setMoreOption(true);
        latLngs = new ArrayList<>();
        currentLocation = gpsTrackerUtill.getLocation();
        if (currentLocation != null) {
            previousLatLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
        }

        SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map_rideActivity);
        if (supportMapFragment != null) {
            supportMapFragment.getMapAsync(this);
        }
        if (pickUpAddress != null) {
            pickupLatLong = CommonUtil.convertStringLatLongToLatlongObject(pickUpAddress.getAddressLat(), pickUpAddress.getAddressLong());
        }
        if (destinationAddress != null) {
            destLatLong = CommonUtil.convertStringLatLongToLatlongObject(destinationAddress.getAddressLat(), destinationAddress.getAddressLong());
        }

        // Must come before setFirebaseReference, which picks the Firebase node from the kind flags
        // set here.
        setServiceCateWiseRide();
        driverMarkerBitmap();
        setFirebaseReference();
    }

    /**
     * Picks the rides, deliveries or courier branch by kind and keys it by booking number, which
     * requires rideDetails to be present.
     */
    private void setFirebaseReference() {
        map = new HashMap<>();
        database = FirebaseDatabase.getInstance();
        if (isRide) {
            reference = database.getReference().child("rides").child(rideDetails.getBookingNo());
        } else if (isDelivery) {
            reference = database.getReference().child("deliveries").child(rideDetails.getBookingNo());

        } else if (isCourier) {
            reference = database.getReference().child("courier").child(rideDetails.getBookingNo());
        }
    }

    /**
     * Request for call permission
     */
    private void requestCallPermission(String number) {

        // CALL_PHONE is requested on every call attempt. A grant places the call. A permanent
        // denial opens a settings prompt after one second. In the rationale case the request
        // simply continues without an explanation.
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.CALL_PHONE)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        CommonUtil.call(RideActivity.this, number);
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        if (response.isPermanentlyDenied()) {
                            // navigate user to app settings
                            new Handler().postDelayed(() -> CommonUtil.showSettingsDialog(RideActivity.this, false), 1000);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * Loads the map icon URL from preferences as a bitmap. When it arrives, the driver marker is
     * placed at the current location, which is read first if initialization found none. onMapReady
     * also places the marker, so whichever finishes last sets it.
     */
    private void driverMarkerBitmap() {
        Log.d(TAG, "driverMarkerBitmap: ===================== " + MyApp.prefUtill.getSelectedServiceCateId());
        Glide.with(this)
                .asBitmap()
                .load(Uri.parse(MyApp.prefUtill.getMapIcon()))
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Scaled to 90 by 90 pixels without filtering before it becomes the marker
                        // icon.
                        Bitmap smallMarker = Bitmap.createScaledBitmap(resource, 90, 90, false);
                        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(smallMarker);
                        driverBitmap = bitmapDescriptor;
                        if (currentLocation == null) {
                            currentLocation = gpsTrackerUtill.getLocation();
                        }
                        if (currentLocation != null) {
                            setDriverMarker(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
                        }
                        Log.d(TAG, "onResourceReady: ==========================bitmapDescriptor " + bitmapDescriptor);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        Log.d(TAG, "onResourceReady: ==========================placeholder " + placeholder);
                    }
                });
    }

    @OnClick({R.id.iv_toolbar_back, R.id.iv_toolbar_more, R.id.btn_ride_chat,
            R.id.lay_driverAcceptCallUser, R.id.btn_rideAction, R.id.btn_rideFailed, R.id.tv_rideViewDetail, R.id.ivButton_navigation})
    public void onClick(View view) {
        // The toolbar back arrow calls the pause API rather than closing. The action and failed
        // buttons share rideButtonAction and differ only in failedRide, which is set before the
        // call and cleared after a successful update.
        switch (view.getId()) {

            case R.id.iv_toolbar_back:
                callPauseResumeRide();
                break;
            case R.id.iv_toolbar_more:
                if (popupMenu != null) popupMenu.show();
                break;
            case R.id.btn_ride_chat:
                openChatActivity();
                break;
            case R.id.lay_driverAcceptCallUser:
                callOrNavigate();
                break;
            case R.id.btn_rideAction:
                failedRide = false;
                rideButtonAction();
                break;
            case R.id.btn_rideFailed:
                failedRide = true;
                rideButtonAction();
                break;
            case R.id.ivButton_navigation:
                navigation();
                break;
            case R.id.tv_rideViewDetail:
                Log.d(TAG, "onClick: " + serviceCateId);
                // Category 4 fills the courier dialog from courierDetails on each open. Every
                // other category uses viewOrderDialog, which orderDetailsVisibility creates for
                // deliveries.
                if (serviceCateId == 4) {
                    shoeCourierDialog();
                } else {
                    viewOrderDialog.show();
                }
                break;
        }
    }

    /**
     * Sends the same identifiers as the details call plus a final fixed argument of 2. On success
     * it opens order history as a fresh task with keyIsFromNotification and keyIsFromTrip set, and
     * the task clear removes this activity.
     */
    private void callPauseResumeRide() {
        if (CommonUtil.isInternetConnected(this)) {
            loadingVisibility(true, "");
            Log.d(TAG, "callRideDetailsApi: dId::" + MyApp.prefUtill.getDriverId()
                    + " sCateId::" + serviceCateId + " rideId::" + rideId
                    + " dServiceId::" + MyApp.prefUtill.getDriverServiceId());

            RetrofitClient.getApiInterface().callPauseResumeRideApi(MyApp.prefUtill.getDriverId(), MyApp.prefUtill.getAccessToken(),
                    serviceCateId, rideId, MyApp.prefUtill.getDriverServiceId(), 2).enqueue(new Callback<PauseResumeRide>() {
                @Override
                public void onResponse(Call<PauseResumeRide> call, Response<PauseResumeRide> response) {
                    if (response.isSuccessful()) {
                        PauseResumeRide pauseRes = response.body();
                        if (pauseRes != null) {
                            String msg = CommonUtil.getApiMsg(RideActivity.this, pauseRes.getMessageCode(), pauseRes.getMessage());
                            if (CommonUtil.isApiStatus(RideActivity.this, pauseRes.getStatus(), msg, true)) {

                                loadingVisibility(false, "");
                                Intent intent = new Intent(RideActivity.this, OrderHistoryActivity.class);
                                intent.putExtra("keyIsFromNotification", true);
                                intent.putExtra("keyIsFromTrip", true);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            } else {
                                loadingVisibility(false, msg);
                            }
                        } else {
                            loadingVisibility(false, getString(R.string.api_fail_msg));
                        }
                    } else {
                        loadingVisibility(false, getString(R.string.api_fail_msg));
                    }
                }

                @Override
                public void onFailure(Call<PauseResumeRide> call, Throwable t) {
                    Log.d(TAG, "onFailure: ride details::" + t.getMessage());
                    loadingVisibility(false, getString(R.string.api_fail_msg));
                }
            });
        } else {
            CommonUtil.snackbarToast(rlProgressbarFull, getString(R.string.internet_conn_lost_title));
        }
    }

    /**
     * Uses the destination marker first, then the pickup marker, and passes that position to the
     * navigation helper as a lat,lng string. With neither marker on the map, nothing happens.
     */
    private void navigation() {
        LatLng destLatLng = null;
        if (destinationMarker != null) {
            destLatLng = destinationMarker.getPosition();
        } else if (pickUpMarker != null) {
            destLatLng = pickUpMarker.getPosition();
        }
        if (destLatLng != null)
            CommonUtil.navigateRunningRide(getApplicationContext(), destLatLng.latitude + "," + destLatLng.longitude);

    }

    /**
     * The customer is the chat peer, with their user id prefixed by u_. Nothing opens before ride
     * details are known.
     */
    private void openChatActivity() {
        if (rideDetails != null) {
            Intent intent = new Intent(RideActivity.this, ChattingActivity.class);
            intent.putExtra("keyDriverName", MyApp.prefUtill.getName());
            intent.putExtra("keyDriverId", MyApp.prefUtill.getDriverId());
            intent.putExtra("user_id", "u_" + rideDetails.getUserId());
            intent.putExtra("title", rideDetails.getUserName());
            intent.putExtra("user_img", rideDetails.getUserProfileImage());
            intent.putExtra("user_service_name", getString(R.string.customer));
            startActivity(intent);
        }
    }

    /**
     * Created by orderDetailsVisibility for couriers and filled again each time the detail link is
     * opened.
     */
    ViewCourierDialog viewCourierDialog;

    /**
     * Collects the courier fields and reformats the pickup time from yyyy-MM-dd HH:mm:ss into day,
     * short month and 12-hour time. Weight is shown to two decimals, and dimensions as length x
     * width x height, each to two decimals.
     */
    private void shoeCourierDialog() {
        Log.d(TAG, "shoeCourierDialog: " + courierDetails);
        if (courierDetails != null) {
            String recipientName = courierDetails.getRecipientName();
            String recipientCoNo = courierDetails.getRecipientContactNumber();

            String houseName = courierDetails.getHouseName();
            double goodsHeight = courierDetails.getGoodsHeight();
            double goodsWidth = courierDetails.getGoodsWidth();
            double goodsWeightKG = courierDetails.getGoodsWeight();
            double goodsLenghtCM = courierDetails.getGoodsLength();
            String remarks = courierDetails.getDescription();
            String senderName = courierDetails.getSenderName();
            String shopNo = courierDetails.getShopName();
            String shopLandMark = courierDetails.getShopLandmark();
            String senderCoNo = courierDetails.getSenderContactNumber();
            int courierType = courierDetails.getCourierType();
            String parcelName = courierDetails.getParcelName();
            double delCharges = courierDetails.getDeliveryCharges();
            double totalToPay = courierDetails.getEtaItemPrice();
            ArrayList purchsedItemlist = courierDetails.getPurchaseItemList();
            String orderId = rideDetails.getBookingNo();
            String pickUpTime = rideDetails.getPickupDatetime();
            SimpleDateFormat sdfInput = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            SimpleDateFormat sdfOut = new SimpleDateFormat("dd MMM h:mm a", Locale.ENGLISH);
            try {
                // If parsing fails, the stack trace is printed and the raw server string is shown
                // unchanged.
                Date date = sdfInput.parse(pickUpTime);
                pickUpTime = sdfOut.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The booking number is shown behind a localized prefix.
            orderId = getString(R.string.booking_id_with_jem) + orderId;
            viewCourierDialog
                    .setCourierId(orderId)
                    .setRecipientName(recipientName)
                    .setRecipientCoNo(recipientCoNo)
                    .setHouseLandmark(houseName)
                    .setGoodsWeight(CommonUtil.getTwoDecimalAmount(goodsWeightKG))
                    .setGoodsdimentions(CommonUtil.getTwoDecimalAmount(goodsLenghtCM) + " x " + CommonUtil.getTwoDecimalAmount(goodsWidth) + " x " + CommonUtil.getTwoDecimalAmount(goodsHeight))
                    .setRemarks(remarks)
                    .setCollectionType(cashCollectionType)
                    .setSenderName(senderName)
                    .setAllAddress(rideDetails.getAddressList())
                    .setRecipientLandmark("")
                    .setShopName(shopNo)
                    .setShopLandmark("")
                    .setSenderCoNo(senderCoNo)
                    .setParcelName(parcelName)
                    .setDeliverCharges(delCharges)
                    .setCourierDetailItems(purchsedItemlist, totalToPay)
                    .showDialogs(true);
        }
    }

    /**
     * From status 5 on, for rides and couriers, tapping the contact row starts navigation to the
     * current destination. Couriers also get a call: to the current stop's number on multi-stop
     * jobs, or to the last address's number. Otherwise the tap only calls: the current stop's
     * number on multi-stop jobs, the store's number for deliveries before status 5, or else the
     * ride's contact number. An empty number does nothing.
     */
    private void callOrNavigate() {
        if (rideDetails == null) return;
        Log.d(TAG, "callOrNavigate: " + rideStatus);
        Log.d(TAG, "callOrNavigate: " + apiRideStatus);
        String contactNo = "";
        if (rideStatus >= 5 && !isDelivery) {
            CommonUtil.navigateRunningRide(getApplicationContext(), destinationAddress.getAddressLat() + "," + destinationAddress.getAddressLong());
            Log.d(TAG, "callOrNavigate:====================== " + courierDetails);
            if (courierDetails != null) {
                contactNo = addressList.get(addressList.size() - 1).getContactNumber();
                if (noOfWayPoint > 0) {
                    if (!TextUtils.isEmpty(multistopContactNo)) requestCallPermission(multistopContactNo);
                } else {
                    if (!TextUtils.isEmpty(contactNo)) {
                        requestCallPermission(contactNo);
                    } else {
                        CommonUtil.snackbarToast(rlProgressbarFull, getString(R.string.data_not_found));
                    }
                }

            }
        } else {
            if (noOfWayPoint > 0) {
                contactNo = multistopContactNo;
            } else {
                if (isDelivery && rideStatus < 5)
                    contactNo = rideDetails.getStoreContactNumber();
                else
                    contactNo = rideDetails.getContactNumber();
            }
            if (!TextUtils.isEmpty(contactNo)) {
                requestCallPermission(contactNo);
            }
        }
    }

    private void setTitle(String title) {
        tvToolbarTitle.setText(title);
    }

    /**
     * Every item in the more menu opens the cancel dialog; the listener returns false for each.
     */
    private void setMoreOption(boolean isRideAccepted) {
        if (isRideAccepted) {
            ivToolbarMore.setVisibility(View.VISIBLE);
            popupMenu = new PopupMenu(RideActivity.this, ivToolbarMore);
            popupMenu.getMenuInflater().inflate(R.menu.home, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(menuItem -> {
                openCancelRideDialog();
                return false;
            });
        } else {
            ivToolbarMore.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * An empty reason only closes the dialog. Otherwise the update goes out with the status
     * rideButtonAction already stored and with failedRide still true, so the request carries drop
     * status 2.
     */
    private void openRideFailedDialog() {
        new DialogDropFailed(this)
                .setOnRideRatingListener(new DialogDropFailed.DialogRideDropFailed() {
                    @Override
                    public void onSubmitReason(String reason, DialogDropFailed dialogRideDropFailed) {
                        if (!TextUtils.isEmpty(reason)) {
                            Log.d(TAG, "onSubmitReason:wayPointStatus============== " + wayPointStatus);
                            callUpdateRideStatusApi(reason);
                        }
                        dialogRideDropFailed.dismiss();
                    }
                })
                .show();
    }

    /**
     * Submitting keeps the reason in cancelReason and sends it; closing without submitting changes
     * nothing.
     */
    private void openCancelRideDialog() {
        new DialogRideCancel(this)
                .setOnCancelRideListener(new DialogRideCancel.CancelRideListener() {
                    @Override
                    public void onCancelRideListener(boolean isSubmitted, String reason, DialogRideCancel dialogRideCancel) {
                        if (isSubmitted) {
                            cancelReason = reason;
                            // Sets the cancel status for this request only; rideButtonAction
                            // works out its own status on the next press.
                            apiRideStatus = 4;
                            callUpdateRideStatusApi(cancelReason);
                        }
                        dialogRideCancel.dismiss();
                    }
                })
                .show();

    }

    /**
     * Confirmation before sending: the right button (yes) sends the update with an empty reason
     * and the status already in apiRideStatus, and the left button (no) only closes.
     */
    private void showSimpleDialog(String title, String msg) {
        new SimpleDialogUtil(this)
                .setTitle(title)
                .setText(msg)
                .setButtonStyle(false)
                .setRightBtn(true, getString(R.string.yes))
                .setLeftBtn(true, getString(R.string.no))
                .setOnDialogConnListener(new SimpleDialogUtil.ConnDialogListener() {
                    @Override
                    public void onDialogConnBtnClick(boolean isRetryClick, androidx.appcompat.app.AlertDialog dialogSDialog) {

                        if (isRetryClick) {
                            callUpdateRideStatusApi("");
                        }
                        dialogSDialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Maps the current status to the next one to send: 1 or 2 give 3, 3 gives 5, 5 gives 6, 6
     * gives 7 or 8 depending on payment type, 7 gives 8 and 8 gives 9. Any other status gives 0.
     * In case 3 it also changes the multi-stop state.
     */
    private int getRideStatusForApi() {
        int rideStatusApi = 0;
        Log.d(TAG, "getRideStatusForApi:rideStatusApi=> " + rideStatusApi);
        switch (rideStatus) {
            case 1:
            case 2:
                rideStatusApi = 3;
                break;
            case 3:
                rideStatusApi = 5;
                Log.d(TAG, "getRideStatusForApi:noOfWayPoint=> " + noOfWayPoint);
                Log.d(TAG, "getRideStatusForApi:wayPointStatus=> " + wayPointStatus);
                Log.d(TAG, "getRideStatusForApi:isRideStart=> " + isRideStart);

                // On a multi-stop job still within its stops, the first press only marks the ride
                // started. Each later press sets wayPointStatus to one past the server's
                // wPointStatus. Example: noOfWayPoint 2, wayPointStatus 0 and isRideStart false:
                // the first press keeps 0 and sets isRideStart. Later, with wPointStatus 1, a
                // press sets wayPointStatus to 2, which is not below 2, so rideStatus is not set
                // back to 3.
                if (noOfWayPoint > 0 && noOfWayPoint >= wayPointStatus) {
                    if (isRideStart)
                        wayPointStatus = getWayPointStatusForApi();
                    isRideStart = true;
                    if (noOfWayPoint > wayPointStatus) {
                        rideStatus = 3;
                    }
                }
                break;
            case 5:
                rideStatusApi = 6;
                break;
            case 6:
                // The break sits inside the if, so a payment type other than 1 continues into case
                // 7 and sends 8.
                if (rideDetails.getPaymentType() == 1) {
                    rideStatusApi = 7;
                    break;
                }
            case 7:
                rideStatusApi = 8;
                break;
            case 8:
                rideStatusApi = 9;
                break;
        }
        return rideStatusApi;
    }

    /**
     * The next waypoint is counted from the server's last reported value, so it only advances past
     * stops the server has confirmed.
     */
    private int getWayPointStatusForApi() {
        return wPointStatus + 1;
    }

    /**
     * Chooses how the next step is confirmed. At 3, rides and couriers get an arrival prompt while
     * deliveries send at once. Courier step 5 asks to start or to drop at the shown stop, or opens
     * the failure dialog. Courier step 6 asks to complete at the final address or the single drop.
     * Delivery step 5 asks to confirm arrival. Any other case sends immediately.
     */
    private void rideButtonAction() {
        // The next-step status is recomputed on every press, also after a cancel that failed.
        apiRideStatus = getRideStatusForApi();
        if (apiRideStatus == 3) {
            if (isRide || isCourier) {
                showSimpleDialog(getString(R.string.arrived), getString(R.string.arrived_msg));
            } else if (isDelivery) {
                callUpdateRideStatusApi("");
            }
        } else if (apiRideStatus == 5 && isCourier) {
            Log.d(TAG, "rideButtonAction: ============= " + wayPointStatus);
            Log.d(TAG, "rideButtonAction: ============= " + noOfWayPoint);
            Log.d(TAG, "rideButtonAction: ============= way point " + wayPointNo);
            String msg;
            // The start message is used when there are no stops or none has been passed; after
            // that, the prompt names the address currently shown on screen.
            if (noOfWayPoint == 0 || wayPointStatus == 0) {
                msg = getString(R.string.start_msg);
            } else {
                String destinationAddress = tvDriverAcceptLocationAddress.getText().toString();
                msg = (getString(R.string.drop_courier_msg)) + " " + destinationAddress + "?";
            }
            if (failedRide) {
                openRideFailedDialog();
            } else {
                showSimpleDialog("", msg);
            }
        } else if (apiRideStatus == 6 && isCourier) {
            String msg;
            if (isCourier) {
                // With stops, the completion prompt names the last address in the list.
                if (noOfWayPoint > 0) {
                    msg = (getString(R.string.drop_courier_msg)) + " " + addressList.get(addressList.size() - 1).getAddress() + "?";
                    if (failedRide) {
                        openRideFailedDialog();
                    } else {
                        showSimpleDialog((getString(R.string.complete_ride)), msg);
                    }
                } else {
                    msg = getString(R.string.complete_courier_msg);
                    if (failedRide) {
                        openRideFailedDialog();
                    } else {
                        showSimpleDialog((getString(R.string.complete_ride)), msg);
                    }
                }
            } else {
                msg = getString(R.string.complete_msg);
                showSimpleDialog((getString(R.string.complete_ride)), msg);
            }
        } else if (isDelivery && apiRideStatus == 5) {
            showSimpleDialog(getString(R.string.arrived), getString(R.string.delivery_arrived_msg));
        } else {
            callUpdateRideStatusApi("");
        }
    }

    /**
     * True from a press of the failed button until a successful update; in the request it becomes
     * drop status 2 instead of 1.
     */
    private boolean failedRide = false;

    /**
     * Sends apiRideStatus with the reason, total amount, route trail and current wayPointStatus.
     * On success the server's reply replaces local state. An admin completion or cancellation flag
     * shows a blocking dialog that leads home; otherwise the returned status is applied through
     * changeRideStatusWiseLayout. On any failure rideStatus and apiRideStatus are left unchanged.
     */
    private void callUpdateRideStatusApi(String cancelReason) {
        if (rideDetails == null) return;
        if (CommonUtil.isInternetConnected(RideActivity.this)) {
            loadingVisibility(true, "");

            // Only the status 6 request carries the stored GPS trail. The local table is cleared
            // later, in completeRide.
            if (apiRideStatus == 6) {
                routeLatLongList = dbHelper.getRouteListInJsonString();
            }
            int driverDropStatus = failedRide ? 2 : 1;
            Log.d(TAG, "callUpdateRideStatusApi: dId::" + MyApp.prefUtill.getDriverId()
                    + " dServiceId::" + MyApp.prefUtill.getDriverServiceId()
                    + " serviceCateId::" + MyApp.prefUtill.getRunningRideServiceCateId()
                    + " rideId::" + rideId
                    + " rideStatus::" + apiRideStatus
                    + " cancelReason::" + "pending"
                    + " totalAmount::" + rideDetails.getTotalAmount()
                    + " rating:: " + "pending"
                    + " comment::" + "pending"
                    + " dropStatus::" + driverDropStatus
                    + " wayPointStatus::wayPointStatus"
                    + " routeLatLongList::" + routeLatLongList);
            Log.d(TAG, "callUpdateRideStatusApi: status=================" + apiRideStatus);
            Log.d(TAG, "callUpdateRideStatusApi: wayPointStatus : Before=================" + apiRideStatus);
            RetrofitClient.getApiInterface().callUpdateRideStatusApi(MyApp.prefUtill.getDriverId(), MyApp.prefUtill.getAccessToken(),
                    MyApp.prefUtill.getDriverServiceId(), MyApp.prefUtill.getRunningRideServiceCateId(), rideId, apiRideStatus,
                    driverDropStatus, cancelReason, rideDetails.getTotalAmount(), rating, cancelReason, comment, routeLatLongList, wayPointStatus).enqueue(new Callback<UpdateRideStatusPojo>() {
                @Override
                public void onResponse(Call<UpdateRideStatusPojo> call, Response<UpdateRideStatusPojo> response) {
                    if (response.isSuccessful()) {
                        UpdateRideStatusPojo updateRideStatusPojo = response.body();
                        if (updateRideStatusPojo != null) {
                            String msg = CommonUtil.getApiMsg(RideActivity.this, updateRideStatusPojo.getMessageCode(), updateRideStatusPojo.getMessage());
                            if (CommonUtil.isApiStatus(RideActivity.this, updateRideStatusPojo.getStatus(), msg, true)) {
                                Log.d(TAG, "completeRide: payment=============" + rideDetails.getTotalAmount());
                                failedRide = false;
                                loadingVisibility(false, "");
                                Log.d(TAG, "onResponse: dCurrentStatus===" + updateRideStatusPojo.getDriverCurrentStatus());
                                MyApp.prefUtill.setDriverCurrentStatus(updateRideStatusPojo.getDriverCurrentStatus());
                                // The server's waypoint count is kept for the next
                                // getWayPointStatusForApi.
                                wPointStatus = updateRideStatusPojo.getWayPointStatus();

                                if (updateRideStatusPojo.getRideCompletedStatus() == 1) {
                                    if (isDelivery || isCourier)
                                        msg = getString(R.string.order_complete_by_admin_msg);
                                    else msg = getString(R.string.ride_complete_by_admin_msg);
                                    showOrderCancelDialog(msg);
                                } else if (updateRideStatusPojo.getRideCancelledStatus() == 1) {
                                    if (isDelivery || isCourier) msg = getString(R.string.order_cancel_by_admin_msg);
                                    else msg = getString(R.string.ride_cancel_by_admin_msg);
                                    showOrderCancelDialog(msg);
                                } else {
                                    Log.d(TAG, "onResponse:=== " + dbHelper.getRouteListInJsonString().toString());
                                    // The status comes from the server, not from what was sent, so
                                    // the layout follows the server if it chose differently.
                                    rideStatus = updateRideStatusPojo.getRideStatus();
                                    changeRideStatusWiseLayout();
                                }
                            } else {
                                loadingVisibility(false, msg);
                            }
                        } else {
                            loadingVisibility(false, getString(R.string.api_fail_msg));
                        }
                    } else {
                        Log.d(TAG, "onResponse: fail::" + response.message());
                        loadingVisibility(false, getString(R.string.api_fail_msg));
                    }
                }

                @Override
                public void onFailure(Call<UpdateRideStatusPojo> call, Throwable t) {
                    Log.d(TAG, "onFailure: " + t.getMessage());
                    loadingVisibility(false, getString(R.string.api_fail_msg));
                }
            });
        } else {
            CommonUtil.snackbarToast(rlProgressbarFull, getString(R.string.internet_conn_lost_title));
        }
    }

    /**
     * Applies rideStatus to the screen. The location service routes only for statuses below 6
     * other than 4. The pickup address and contact are set first, and later branches may overwrite
     * them. Status 3 relabels the way to pickup, 4 leaves, 5 sets up the drop leg, and 6 or above
     * completes. Statuses 1 and 2 keep the labels set so far.
     */
    private void changeRideStatusWiseLayout() {

        startStopLocationService(rideStatus < 6 && rideStatus != 4);
        if (pickUpAddress != null) {
            setNextAddress(pickUpAddress.getAddress());
            multistopContactNo = pickUpAddress.getContactNumber();
        }
        if (rideStatus == 3) {
            if (isRide || isCourier) {
                setTitle(getString(R.string.en_route));
                btnRideAction.setText(getString(R.string.start_ride));
            } else {
                if (isDelivery) {
                    setTitle(getString(R.string.way_to_pick_up));
                    btnRideAction.setText(getString(R.string.order_picked_up));
                }
            }
        } else if (rideStatus == 4) {
            // Jobs that came in with an id or details reopen the home screen with the stack
            // cleared before this activity finishes.
            if (isRideScheduleOrRunning) CommonUtil.openActivityWithClearPreviousActivity(this, new HomeActivity());
            finish();
        } else if (rideStatus == 5) {
            if (isDelivery) {
                setTitle(getString(R.string.way_to_delivery));
            } else {
                setTitle(getString(R.string.en_route));
            }
            starRide();
        } else if (rideStatus >= 6) {
            if (isDelivery) {
                setTitle(getString(R.string.way_to_delivery));
            } else {
                setTitle(getString(R.string.en_route));
            }
            completeRide();
        }
    }

    /**
     * Clears the Firebase node and the local route table, passes rideDetails, the status and the
     * launch flags to the payment summary, stops GPS updates and finishes.
     */
    private void completeRide() {
        deleteRideHistoryInFirebase();
        dbHelper.clearDB();
        Intent intent = new Intent(this, PaymentSummaryActivity.class);
        intent.putExtra("keyRideDetails", rideDetails);
        intent.putExtra("keyRideStatus", rideStatus);
        intent.putExtra("keyIsRideScheduleOrRunning", isRideScheduleOrRunning);
        intent.putExtra("keyIsOpenNewReqFromNotification", isAppOpenFromNotification);
        startActivity(intent);
        stopLocationChange();
        finish();
    }

    /**
     * Does nothing if onMapReady never got as far as creating the location manager.
     */
    public void stopLocationChange() {
        if (locationManager != null) locationManager.removeUpdates(this);
    }

    /**
     * Removes this job's whole Firebase node, including the last written position.
     */
    private void deleteRideHistoryInFirebase() {
        if (reference != null) {
            reference.removeValue();
        }
    }

    /**
     * Set by starRide to wayPointStatus + 1 when a stop lies ahead.
     */
    private int wayPointNo = 0;

    /**
     * Sets up the leg after pickup. The shown address is prefixed with the flat number and
     * landmark when present; flat 12 and landmark Park give 12,Park, followed by the address. With
     * stops still ahead, rides and couriers target the next stop, show Arrived and set rideStatus
     * back to 3, so the next press asks getRideStatusForApi for 5 again. With none ahead they
     * target the last address and show Complete. The route is then requested for the new target.
     */
    private void starRide() {
        setMoreOption(false);
        tvDriverAcceptLocation.setText(getString(R.string.drop_off));
        String destinationAddress = this.destinationAddress.getAddress();
        if (rideDetails != null) {
            String landMark = rideDetails.getLandmark();
            String houseNo = rideDetails.getFlatNo();
            String address;
            if (!TextUtils.isEmpty(houseNo))
                address = houseNo + ",";
            else address = "";
            if (!TextUtils.isEmpty(landMark))
                address += landMark + ",";
            destinationAddress = address + destinationAddress;
        }
        if (isRide || isCourier) {
            Log.d(TAG, "starRide:rideStatus 5");
            Log.d(TAG, "starRide:noOfWayPoint " + noOfWayPoint);
            Log.d(TAG, "starRide:wayPointStatus " + wayPointStatus);
            // Example: noOfWayPoint 2 and wayPointStatus 1 target addressList index 2, the second
            // stop, with wayPointNo 2.
            if (noOfWayPoint > 0 && noOfWayPoint > wayPointStatus) {
                wayPointNo = wayPointStatus + 1;
                btnRideAction.setText(getString(R.string.arrived));
                btnRideFailed.setVisibility(View.VISIBLE);
                this.destinationAddress = addressList.get(wayPointStatus + 1);
                destLatLong = CommonUtil.convertStringLatLongToLatlongObject(this.destinationAddress.getAddressLat(), this.destinationAddress.getAddressLong());
                setNextAddress(addressList.get(wayPointStatus + 1).getAddress());
                multistopContactNo = addressList.get(wayPointStatus + 1).getContactNumber();
                setMultiDropProfileImage();
                tvDriverAcceptUserName.setText(addressList.get(wayPointStatus + 1).getName());
                rideStatus = 3;
            } else {
                btnRideFailed.setVisibility(View.VISIBLE);
                btnRideAction.setText(getString(R.string.complete_ride));
                if (noOfWayPoint > 0 && addressList.size() > 2) {
                    destinationAddress = addressList.get(addressList.size() - 1).getAddress();
                    this.destinationAddress = addressList.get(addressList.size() - 1);
                    destLatLong = CommonUtil.convertStringLatLongToLatlongObject(this.destinationAddress.getAddressLat(), this.destinationAddress.getAddressLong());
                }
                setMultiDropProfileImage();
                tvDriverAcceptUserName.setText(this.destinationAddress.getName());
                multistopContactNo = this.destinationAddress.getContactNumber();
                setNextAddress(destinationAddress);

            }

        } else if (isDelivery) {
            btnRideAction.setText(getString(R.string.order_delivered));
            setNextAddress(destinationAddress);
            multistopContactNo = this.destinationAddress.getContactNumber();
            tvDriverAcceptUserName.setText(this.destinationAddress.getName());
            setDriverDetails();
        }
        MapApiCall(getRouteQuery());
    }


    private void setNextAddress(String address) {
        Log.d(TAG, "setNextAddress: ================== " + address);
        tvDriverAcceptLocationAddress.setText(address);
    }

    private void feedbackDialog() {
        sendFeedBackDialog.setActionListener(isSuccess -> {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }).show(true);
    }

    /**
     * Removes both markers and adds new ones at the pickup and the current destination, so on
     * multi-stop courier jobs the destination marker follows each new stop. The destination marker
     * is added only from status 3 on.
     */
    private void setMarkerForMultiDrop() {
        if (pickUpMarker != null) {
            pickUpMarker.remove();
        }
        if (destinationMarker != null) {
            destinationMarker.remove();
        }
        Log.d(TAG, "setMarkerForMultiDrop: ========================" + pickUpAddress);
        Log.d(TAG, "setMarkerForMultiDrop: ========================" + destinationAddress);
        Log.d(TAG, "setMarkerForMultiDrop: ========================" + gMap);
        Log.d(TAG, "setMarkerForMultiDrop: ========================" + rideStatus);
        if (pickUpAddress != null) {
            pickupLatLong = CommonUtil.convertStringLatLongToLatlongObject(pickUpAddress.getAddressLat(), pickUpAddress.getAddressLong());
        }
        if (destinationAddress != null) {
            destLatLong = CommonUtil.convertStringLatLongToLatlongObject(destinationAddress.getAddressLat(), destinationAddress.getAddressLong());
        }

        if (gMap != null)
            pickUpMarker = gMap.addMarker(new MarkerOptions()
                    .position(pickupLatLong)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_user_location_marker))
                    .title(getString(R.string.pick_up_point)));
        if (rideStatus >= 3 && gMap != null)
            destinationMarker = gMap.addMarker(new MarkerOptions()
                    .position(destLatLong)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_destination_location_marker))
                    .title(getString(R.string.destination)));

    }

    /**
     * Requests the route and places markers. Only if fine location is granted does it subscribe to
     * GPS updates, at most once a second and only after 10 metres of movement.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.gMap = googleMap;
        MapApiCall(getRouteQuery());
        Log.d(TAG, "onMapReady: ==============================1");
        setMarkers();
        if (ActivityCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED) {
            currentLocation = gpsTrackerUtill.getLocation();
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000,
                        10, this);
            }
        }
    }

    /**
     * Nothing is placed until a current location exists. The destination marker is added only at
     * status 5. Multi-stop courier jobs get both markers rebuilt, and since this also runs after
     * each route response, the markers follow the current stop.
     */
    private void setMarkers() {
        Log.d(TAG, "setMarkers: ======================================" + currentLocation);
        if (currentLocation != null) {
            setDriverMarker(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
            Log.d(TAG, "setMarkers: ======================== " + pickUpAddress);
            Log.d(TAG, "setMarkers: ======================== " + pickupLatLong);
            Log.d(TAG, "setMarkers: ======================== " + pickUpMarker);
            setPickUpMarker(pickupLatLong);
            if (rideStatus == 5) {
                setDestinationMarker(destLatLong);
            }
            if (noOfWayPoint > 0 && addressList.size() > 2 && isCourier)
                setMarkerForMultiDrop();

        }
    }

    private String getRouteQuery() {
        // An empty query makes MapApiCall return without a request.
        if (currentLocation == null || addressList == null) return "";
        Log.d(TAG, "getRouteQuery: " + rideStatus);
        String origin = null, destination = null;
        // Up to status 4 the route runs from the driver's current position to pickup. From status
        // 5, or once a multi-stop ride has started (starRide sets it back to 3 while stops remain),
        // it runs from pickup to the current destination. A started ride cancelled (4) has none.
        boolean toPickup = rideStatus <= 4 && !isRideStart;
        if (toPickup) {
            origin = currentLocation.getLatitude() + "," + currentLocation.getLongitude();
            destination = pickupLatLong != null ? (pickupLatLong.latitude + "," + pickupLatLong.longitude) : null;
        } else if (rideStatus == 4) {
            origin = null;
            destination = null;
        } else {
            origin = pickupLatLong != null ? (pickupLatLong.latitude + "," + pickupLatLong.longitude) : null;
            destination = destLatLong != null ? (destLatLong.latitude + "," + destLatLong.longitude) : null;
        }
        // Every address between the pickup and the current destination is a waypoint; the route to
        // the pickup has none.
        List<LatLng> latLngs = new ArrayList<>();
        // Example: with four addresses and the destination at index 2, index 1 becomes the only
        // waypoint; with the destination at index 3, indexes 1 and 2.
        int size = addressList.size();
        // indexOf compares with equals; if the destination is not in the list it returns -1, and
        // no index passes the test, so there are no waypoints.
        int destinationIndex = toPickup ? 0 : addressList.indexOf(destinationAddress);
        for (int i = 0; i < size; i++) {
            LatLng latLng = CommonUtil.convertStringLatLongToLatlongObject(addressList.get(i).getAddressLat(),
                    addressList.get(i).getAddressLong());
            if (i != 0 && i < destinationIndex) {
                latLngs.add(latLng);
            }
        }
        LatLng[] waypoints = new LatLng[latLngs.size()];
        waypoints = latLngs.toArray(waypoints);
        Log.d(TAG, "getRouteQuery:=========== " + pickUpAddress);
        Log.d(TAG, "getRouteQuery:=========== " + destinationAddress);
        return CommonUtil.getRouteWithMultiStop(origin, destination, getString(R.string.google_api_key), waypoints);
    }

    /**
     * Each fix is written to Firebase first, whatever the status. The local route table and the
     * camera follow the driver only from status 5.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            Log.d("===locationChanged", "onLocationChanged: ride" + location.getLatitude());
            double latt = location.getLatitude();
            double longg = location.getLongitude();
            writeDataInFirebase(latt, longg);
            LatLng latLng = new LatLng(latt, longg);
            // The marker is animated and rotated only from a previous fix, once it is on the map.
            // The first fix just records the position.
            if (previousLatLng != null && driverMarker != null) {
                MarkerAnimation.animateMarkerToGB(driverMarker, latLng, new LatLngInterpolator.Spherical());
                double bearing = bearingBetweenLocations(previousLatLng, latLng);
                rotateMarker(driverMarker, (float) bearing);
            }
            previousLatLng = new LatLng(latt, longg);
            if (rideStatus >= 5) {
                dbHelper.insertData(location.getLatitude(), location.getLongitude());
                if (driverMarker != null)
                    gMap.animateCamera(CameraUpdateFactory.newLatLng(driverMarker.getPosition()));
            }
        }
    }


    /**
     * updateChildren merges these three keys into the node rather than replacing it, so other
     * children under the booking number are kept.
     */
    private void writeDataInFirebase(double lat, double longg) {
        if (reference != null) {
            map.put("driverId", MyApp.prefUtill.getDriverId());
            map.put("latitude", lat);
            map.put("longitude", longg);
            reference.updateChildren(map);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
        Log.d(TAG, "onProviderEnabled: " + provider);
    }

    @Override
    public void onProviderDisabled(String provider) {
        Log.d(TAG, "onProviderDisabled: " + provider);
    }

    /**
     * Initial great-circle bearing from the first point to the second, in degrees clockwise from
     * north, brought into the range 0 up to 360. Example: moving east along the equator gives dLon
     * positive, y positive and x zero, so atan2 yields 90 degrees.
     */
    private double bearingBetweenLocations(LatLng latLng1, LatLng latLng2) {

        double PI = 3.14159;
        double lat1 = latLng1.latitude * PI / 180;
        double long1 = latLng1.longitude * PI / 180;
        double lat2 = latLng2.latitude * PI / 180;
        double long2 = latLng2.longitude * PI / 180;

        double dLon = (long2 - long1);

        double y = Math.sin(dLon) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1)
                * Math.cos(lat2) * Math.cos(dLon);

        double brng = Math.atan2(y, x);

        brng = Math.toDegrees(brng);
        brng = (brng + 360) % 360;

        return brng;
    }

    //method to make car marker rotate
    private void rotateMarker(final Marker marker, final float toRotation) {
        if (!isMarkerRotating) {
            final Handler handler = new Handler();
            final long start = SystemClock.uptimeMillis();
            final float startRotation = marker.getRotation();
            final long duration = 1000;

            final Interpolator interpolator = new LinearInterpolator();

            handler.post(new Runnable() {
                @Override
                public void run() {
                    isMarkerRotating = true;
                    long elapsed = SystemClock.uptimeMillis() - start;
                    float t = interpolator.getInterpolation((float) elapsed / duration);
                    float rot = t * toRotation + (1 - t) * startRotation;
                    float bearing = -rot > 180 ? rot / 2 : rot;
                    marker.setRotation(bearing);
                    if (t < 1.0) {
                        // Post again 16ms later.
                        handler.postDelayed(this, 16);
                    } else {
                        isMarkerRotating = false;
                    }
                }
            });
        }
    }

    /**
     * Added only once; a later call does nothing, and moving the marker goes through
     * setMarkerForMultiDrop, which removes it and adds it again.
     */
    private void setPickUpMarker(LatLng location) {
        Log.d(TAG, "setPickUpMarker: ================= " + location);
        Log.d(TAG, "setPickUpMarker: ================= " + pickUpAddress);
        if (pickUpMarker == null && gMap != null && location != null) {
            pickUpMarker = gMap.addMarker(new MarkerOptions()
                    .position(location)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_user_location_marker))
                    .title(getString(R.string.pick_up_point)));
        }
    }

    /**
     * Like the pickup marker, it is added once; setMarkerForMultiDrop is the path that replaces
     * it.
     */
    private void setDestinationMarker(LatLng latLng) {
        Log.d(TAG, "setDestinationMarker: =================");
        if (destinationMarker == null && gMap != null && latLng != null) {
            Log.d(TAG, "setDestinationMarker: =================");
            destinationMarker = gMap.addMarker(new MarkerOptions()
                    .position(latLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_destination_location_marker))
                    .title(getString(R.string.destination)));
        }
    }

    /**
     * Any earlier driver marker is replaced, so the bitmap load and onMapReady can each place it
     * in either order. Its title is the customer's name once rideDetails is known.
     */
    private void setDriverMarker(LatLng latLng) {
        if (driverMarker != null) {
            driverMarker.remove();
            driverMarker = null;
        }
        if (gMap != null)
            driverMarker = gMap.addMarker(new MarkerOptions()
                    .position(latLng)
                    .icon(driverBitmap)
                    .title(rideDetails != null ? rideDetails.getUserName() : null));
    }

    /**
     * Fetches directions for the query, then draws the route and refreshes the markers. The
     * progress overlay is hidden on every outcome. A failed or empty response leaves the previous
     * polyline in place.
     */
    private void MapApiCall(String query) {
        if (TextUtils.isEmpty(query)) return;
        Log.d(TAG, "MapApiCall: query===" + query);
        loadingVisibility(true, "");
        RetrofitClient
                .getMapApiInterface()
                .getMapData(query).enqueue(new Callback<MapDataModel>() {
            @Override
            public void onResponse(Call<MapDataModel> call, Response<MapDataModel> response) {
                Log.d(TAG, "onResponse:Map => " + response);
                if (response.isSuccessful()) {
                    MapDataModel mapDataModel = response.body();
                    if (mapDataModel != null) {
                        getDirection(mapDataModel);
                        Log.d(TAG, "onMapReady: ==============================2");
                        setMarkers();
                    }
                }
                loadingVisibility(false, "");
            }

            @Override
            public void onFailure(Call<MapDataModel> call, Throwable t) {
                Log.d(TAG, "onFailure:Map => " + t.toString());
                loadingVisibility(false, "");
            }
        });

    }

    /**
     * A non-cancellable dialog with a single OK button, which opens the home screen with the stack
     * cleared.
     */
    private void showOrderCancelDialog(String title) {
        new SimpleDialogUtil(this)
                .setTitle(title)
                .setButtonStyle(false)
                .setRightBtn(true, getString(R.string.ok))
                .setLeftBtn(false, "")
                .setCancelable(false)
                .setOnDialogConnListener((isRetryClick, dialogSDialog) -> {
                    if (isRetryClick)
                        CommonUtil.openActivityWithClearPreviousActivity(this, new HomeActivity());
                    dialogSDialog.dismiss();
                })
                .show();
    }

    /**
     * Back is swallowed; the toolbar back arrow, which pauses the ride, is the way out of this
     * screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listens for orderReceiver broadcasts; the registration is released in onDestroy.
        registerReceiver(rideReceiver, new IntentFilter("orderReceiver"));
    }

    /**
     * The message in keyOrderCancelMsg becomes the dialog title after all notifications are
     * cleared.
     */
    private BroadcastReceiver rideReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String cancelReason = intent.getStringExtra("keyOrderCancelMsg");
            CommonUtil.clearAllNotification(RideActivity.this);
            showOrderCancelDialog(cancelReason);
        }
    };

    /**
     * This method is used for get direction of map
     *
     * @param body
     */
    private void getDirection(MapDataModel body) {
        // Only the first leg of the first route is drawn and measured. The encoded polylines of
        // its steps are decoded in order and joined, so the line follows the steps end to end.
        if (body != null) {

            routes = body.getRoutes();

            if (routes.size() > 0) {
                LegsItem legsItem = routes.get(0).getLegs().get(0);
                String source = legsItem.getStartAddress();
                String destination = legsItem.getEndAddress();
                List<StepsItem> listStep = legsItem.getSteps();
                setServiceData(routes);
                latLngs.clear();

                for (int i = 0; i < listStep.size(); i++) {
                    latLngs.addAll(PolyUtil.decode(listStep.get(i).getPolyline().getPoints()));
                }
                paths = new LatLng[latLngs.size()];
                paths = latLngs.toArray(paths);

                drawPoly(paths);

            } else {
                // An empty route list leaves the old polyline and only shows a short toast.
                Toast.makeText(this, getString(R.string.route_not_found), Toast.LENGTH_SHORT).show();
            }


        }
    }

    /**
     * This method is used for draw polyline on the map using given LatLng list
     *
     * @param latLngArrayList
     */
    private void drawPoly(final LatLng[] latLngArrayList) {

        // Without a map nothing is drawn. The previous polyline is removed, so only the latest
        // route shows.
        if (gMap == null) {
            return;
        }

        if (polylineDraw != null) {
            polylineDraw.remove();
        }
        polylineDraw = gMap.addPolyline(new PolylineOptions().add(latLngArrayList));
        polylineDraw.setEndCap(new RoundCap());
        polylineDraw.setWidth(POLYLINE_STROKE_WIDTH_PX);
        polylineDraw.setColor(getResources().getColor(R.color.colorPrimary));
        polylineDraw.setJointType(JointType.ROUND);

        runOnUiThread(() -> {
            LatLngBounds bounds = createBoundsWithMinDiagonal(latLngArrayList);
            // Padding is 15% of the map container's height; an 800-pixel-tall container gives 120
            // pixels.
            int padding = (int) (rlMap.getHeight() * .15);
            Log.d(TAG, "drawPoly: height::" + rlMap.getHeight());
            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);

            // The camera move waits for the map-loaded callback, since fitting bounds with padding
            // needs the map to have its size.
            gMap.setOnMapLoadedCallback(() -> gMap.moveCamera(cu));
        });

    }

    /**
     * Shows the ETA and distance of the first leg of the route
     *
     * @param routes
     */
    private void setServiceData(List<RoutesItem> routes) {

        // Reads the duration and distance text of the first leg. With no routes or legs both stay
        // null, and TextView shows null text as empty.
        String distance = null;
        String duration = null;
        List<LegsItem> legs;
        if (routes != null && routes.size() > 0) {
            legs = routes.get(0).getLegs();

            if (legs != null && legs.size() > 0) {
                if (legs != null && legs.size() > 0) {
                    LegsItem legsItem = legs.get(0);

                    duration = legsItem.getDuration().getText();
                    distance = legsItem.getDistance().getText();

                    Log.d(TAG, "setServiceData: " + legsItem.toString());
                }
            }
        }

        setEtaAndDistance(duration, distance);
    }

    /**
     * @param geoCoords The coordinates we want to include on screen
     * @return A bounds that includes all the given coordinates.
     */
    public LatLngBounds createBoundsWithMinDiagonal(LatLng... geoCoords) {
        // LatLngBounds.Builder.build needs at least one included point.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < geoCoords.length; i++) {
            builder.include(geoCoords[i]);
        }
        return builder.build();
    }

    /**
     * Showing the overlay ignores msg; hiding it also shows msg as a snackbar when it is
     * non-empty.
     */
    private void loadingVisibility(boolean isLoadingVisible, String msg) {
        if (isLoadingVisible) {
            rlProgressbarFull.setVisibility(View.VISIBLE);
        } else {
            rlProgressbarFull.setVisibility(View.GONE);
            if (!CommonUtil.isStringEmpty(msg))
                CommonUtil.snackbarToast(rlProgressbarFull, msg);
        }
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "onDestroy: =========");
        // Pending location polls are cancelled, the Firebase node is removed, the receiver is
        // unregistered and location updates are removed.
        if (runnable != null && handler != null)
            handler.removeCallbacks(runnable);
        // The node is removed here too, so leaving through the pause path, which clears the task,
        // also deletes the shared position.
        deleteRideHistoryInFirebase();
        unregisterReceiver(rideReceiver);
        stopLocationChange();
        super.onDestroy();
    }

}
