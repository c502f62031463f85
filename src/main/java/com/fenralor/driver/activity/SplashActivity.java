/*
 * Launch screen that decides where the driver goes next. It starts a Firebase token fetch. When
 * the device is online it waits one second, shows the background-location disclosure on first run
 * and then runs the permission request. Once every requested permission is granted, splashAction
 * either opens the login screen or, for a logged-in driver, starts location sending and asks the
 * server for running rides, whose answer picks the next screen through checkForRedirect or
 * openNextActivity. Every delayed step is posted to one Handler so onDestroy can cancel them
 * together, and MyApp.prefUtill holds the state kept across launches (disclosure seen, token,
 * login and profile data).
 */
package com.fenralor.driver.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.messaging.FirebaseMessaging;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.fenralor.driver.MyApp;
import com.fenralor.driver.R;
import com.fenralor.driver.background.SendDriverCurrentLocationContinuously;
import com.fenralor.driver.customView.PermissionDisclosureDialog;
import com.fenralor.driver.pojo.getRunningService.GetRunningServicePojo;
import com.fenralor.driver.pojo.getRunningService.RunningRides;
import com.fenralor.driver.retrofit.RetrofitClient;
import com.fenralor.driver.util.CommonUtil;
import com.fenralor.driver.util.dialogUtil.SimpleDialogUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends BaseActivity {

    private static final String TAG = "===splashActivity";

    private SimpleDialogUtil simpleDialog;
    /**
     * One handler carries the 1000 ms splash step, the 100 ms settings-dialog post and the 1500 ms
     * login delay. initialize creates it before showSplash posts anything, and onDestroy clears
     * it.
     */
    private Handler handler;
    /**
     * Holds the last posted splash step; each offline retry that finds a connection replaces it.
     */
    private Runnable runnable;
    /**
     * The same dialog object is reused for every offline retry, so a retry dismisses it and may
     * show it again.
     */
    private SimpleDialogUtil internetConnDialog;
    private PermissionDisclosureDialog permissionDisclosureDialog;

    @BindView(R.id.img_spl)
    ImageView ivExtraSpl;

    /**
     * Created only for a logged-in driver in splashAction; stays null otherwise.
     */
    SendDriverCurrentLocationContinuously sendDriverCurrentLocationContinuously;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        simpleDialog = new SimpleDialogUtil(this);
        initUI();
        // The token request started in initUI completes later on the main thread, so this logs the
        // value stored before this launch's fetch finishes.
        Log.d(TAG, "onCreate:=> "+MyApp.prefUtill.getFirebaseDeviceToken());
    }

    /**
     * initialize must run before showSplash, which posts to handler and may show
     * internetConnDialog; getToken does not block either of them.
     */
    private void initUI() {
        getToken();
        initialize();
        showSplash();
    }

    private void getToken() {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    // A failed fetch leaves the previously stored token unchanged.
                    if (task.isSuccessful()) {
                        MyApp.prefUtill.setFirebaseDeviceToken(task.getResult());
                    }
                });
    }

    private void initialize() {

        internetConnDialog = new SimpleDialogUtil(this);
        permissionDisclosureDialog = new PermissionDisclosureDialog(this);
        handler = new Handler();
    }

    private void showSplash() {
        // Connectivity is checked only here, before the delay; a connection lost during the
        // one-second wait is not seen by this check.
        if (CommonUtil.isInternetConnected(this)) {
            runnable = () -> {
                Log.d(TAG, "showSplash: "+MyApp.prefUtill.getIsDisclouserDialogOpen());
                // The flag stays false until the driver presses the disclosure's button once, so
                // first launches show the disclosure and later launches go straight to the
                // permission request.
                if (!MyApp.prefUtill.getIsDisclouserDialogOpen()) {
                    // Avoids showing a dialog on an activity that is already closing.
                    if (!isFinishing()) {
                        bgLocationUpdateDisclosure();
                    }
                }else {
                    requestPermission();
                }

            };
            // Example: online on a later launch, requestPermission runs about 1000 ms after
            // onCreate.
            handler.postDelayed(runnable, 1000);
        } else {
            // Offline: nothing is posted. Retry dismisses the dialog and calls showSplash again,
            // so connectivity is re-checked each time, while cancel finishes the splash.
            internetConnDialog.setTitle(getString(R.string.internet_conn_lost_title)).setRightBtn(true, getString(R.string.retry)).setLeftBtn(true, getString(R.string.cancel)).setCancelable(false).setOnDialogConnListener((isRightBtn, alertDialog) -> {
                if (isRightBtn) {
                    internetConnDialog.dismiss();
                    showSplash();
                } else {
                    // go for exit
                    finish();
                }
            }).setButtonStyle(false).show();
        }
    }

    /**
     * Only place the disclosure flag is set. The dialog cannot be cancelled and its listener acts
     * only on the right-hand button, so the driver must press it to reach the permission request.
     */
    private void bgLocationUpdateDisclosure() {
        //set background Location Access Disclosure dialog
        String msg = getString(R.string.allow) + " " + getString(R.string.app_name) + " " + getString(R.string.bgLocationAccessMessage1);
        String msgMore = getString(R.string.bgLocationAccessMessage2) + " " + getString(R.string.app_name) + " " + getString(R.string.bgLocationAccessMessage3);
        permissionDisclosureDialog
                .setTitle(getString(R.string.bgLocationAccess))
                .setMessage(msg)
                .setMessageMore(msgMore)
                .setPositiveButton(getString(R.string.close))
                .setCancelable(false)
                .setOnDialogConnListener(isRightBtn -> {
                    if (isRightBtn) {
                        // Saved before the request, so later launches skip the disclosure even if
                        // permissions are then denied.
                        MyApp.prefUtill.setDisclouserDialogOpen(true);
                        permissionDisclosureDialog.show(false);
                        //request permission
                        requestPermission();
                    }
                }).show(true);
    }

    /**
     * Can run several times in one launch: from the splash step, again on API 30+ to ask for
     * background location alone, and from onActivityResult with code 101.
     */
    private void requestPermission() {
        Log.d(TAG, "requestPermission:int ");
        String[] permisssion;


        String[] permissionsBelowQ = new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
        };

        String[] permissionForQ = new String[]{
                Manifest.permission.ACCESS_BACKGROUND_LOCATION,

                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
        };


        // ACCESS_BACKGROUND_LOCATION only exists from API 29 (Q), so it is requested only there.
        // Older versions get just the foreground location and storage set. From API 30 (R) it is
        // granted only when asked alone, once the foreground location is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Example on API 30+: on the first call fine location is not granted, so the
            // three-entry set is asked. Once those are granted, onPermissionsChecked finds
            // background location missing and calls back here, and this time only background
            // location is asked.
            permisssion = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    ? new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION} : permissionsBelowQ;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permisssion = permissionForQ;
        } else {
            permisssion = permissionsBelowQ;
        }


        Dexter.withActivity(SplashActivity.this)
                .withPermissions(permisssion)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // The report covers only the permissions passed to withPermissions in this
                        // call, so on API 30+ background location is checked separately below.
                        if (report.areAllPermissionsGranted()) {
                            Log.d(TAG, "onPermissionsChecked: areAllPermissionsGranted");
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && ContextCompat.checkSelfPermission(SplashActivity.this,
                                    Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                // Fine location is granted by now, so this call asks for
                                // background location alone. Granting it reaches splashAction on
                                // the next report, and denying it lands in the settings-dialog
                                // branch.
                                requestPermission();
                            } else splashAction();
                        } else {
                            // Any denial, not only a permanent one, ends here and the splash goes
                            // no further from this report. The dialog is posted through handler so
                            // onDestroy can cancel it.
                            Log.d(TAG, "onPermissionsChecked: isAnyPermissionPermanentlyDenied");
                            // show alert dialog navigating to Settings
                            handler.postDelayed(() -> CommonUtil.showSettingsDialog(SplashActivity.this, true), 100);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        Log.d(TAG, "onPermissionRationaleShouldBeShown: ");
                        // Goes straight on to the system prompt without showing a rationale of its
                        // own.
                        token.continuePermissionRequest();
                    }
                })
                .check();
    }

    /**
     * Reached only after permissions are granted. A driver who is not logged in waits 1.5 s more
     * before the login screen, while a logged-in one starts location sending and the running-rides
     * request at once.
     */
    private void splashAction() {


        if (MyApp.prefUtill.isDriverLogin()) {
            sendDriverCurrentLocationContinuously = new SendDriverCurrentLocationContinuously(this);
            sendDriverCurrentLocationContinuously.startSendingLocationOnServer();
            callRunningServiceApi();
        } else {
            handler.postDelayed(() -> showLoginButton(), 1500);
        }
    }

    /**
     * Finishing the splash keeps back navigation from returning to it.
     */
    private void showLoginButton() {
        Intent intent = new Intent(SplashActivity.this, LoginSignUpActivity.class);
        startActivity(intent);
        finish();
    }

    private void callRunningServiceApi() {
        Log.d(TAG, "callRunningServiceApi: dId::" + MyApp.prefUtill.getDriverId() + " dServiceId::" + MyApp.prefUtill.getDriverServiceId());
        // Sends the stored driver id, access token and driver service id. onFailure, an
        // unsuccessful response or a null body only shows a snackbar and leaves the splash on
        // screen with no further step.
        RetrofitClient.getApiInterface()
                .callGetRunningServiceApi(MyApp.prefUtill.getDriverId(), MyApp.prefUtill.getAccessToken(), MyApp.prefUtill.getDriverServiceId())
                .enqueue(new Callback<GetRunningServicePojo>() {
                    @Override
                    public void onResponse(Call<GetRunningServicePojo> call, Response<GetRunningServicePojo> response) {

                        if (response.isSuccessful()) {
                            GetRunningServicePojo body = response.body();
                            if (body != null) {
                                int status = body.getStatus();
                                String message = CommonUtil.getApiMsg(SplashActivity.this, body.getMessageCode(), body.getMessage());
                                // Email and contact number must both be stored. If either is empty
                                // the driver goes to RequiredInformationActivity whatever the
                                // status.
                                if (!TextUtils.isEmpty(MyApp.prefUtill.getEmail()) && !TextUtils.isEmpty(MyApp.prefUtill.getContactNum())) {
                                    // Status 2 opens the login screen, and showLoginButton does
                                    // its own finish instead of the one below.
                                    if (status == 2) {
                                        showLoginButton();
                                    } else {
                                        // The resolved message and true go to isApiStatus. When it
                                        // returns true the ride category is saved and
                                        // checkForRedirect picks the screen.
                                        if (CommonUtil.isApiStatus(SplashActivity.this, status, message, true)) {
                                            int rideServiceCatId = body.getRideServiceCatId();

                                            Log.d(TAG, "onResponse: ============>" + rideServiceCatId);
                                            MyApp.prefUtill.setRunningRideServiceCateId(rideServiceCatId);
                                            Log.d(TAG, "onResponse: ============>" + body.getDriverWayPointSorting());
                                            checkForRedirect(body);
                                        } else {

                                            CommonUtil.snackbarToast(ivExtraSpl, "");

                                            // For any status other than 6 or 7, a driver still
                                            // marked logged in goes to the screen chosen by the
                                            // stored service status; statuses 6 and 7 open nothing
                                            // here.
                                            if (status != 6 && status != 7) {
                                                if (MyApp.prefUtill.isDriverLogin()) {
                                                    openNextActivity();
                                                }
                                            }

                                        }
                                        // The splash closes after both branches, also when
                                        // checkForRedirect or openNextActivity started no screen.
                                        finish();
                                    }
                                } else {
                                    Intent intent = new Intent(SplashActivity.this, RequiredInformationActivity.class);
                                    startActivity(intent);
                                    finish();
                                }

                            } else {
                                CommonUtil.snackbarToast(ivExtraSpl, getString(R.string.api_fail_msg));
                            }

                        } else {
                            CommonUtil.snackbarToast(ivExtraSpl, getString(R.string.api_fail_msg));
                        }
                    }

                    @Override
                    public void onFailure(Call<GetRunningServicePojo> call, Throwable t) {
                        CommonUtil.snackbarToast(ivExtraSpl, getString(R.string.api_fail_msg));
                    }
                });
    }

    /**
     * Walks the rides in list order. The first ride with holdStatus 1 opens its screen and ends
     * the loop. Without one, OrderHistoryActivity starts once if any ride has holdStatus 0 or 2;
     * other values start nothing. A null or empty list opens HomeActivity.
     */
    private void checkForRedirect(GetRunningServicePojo body) {

        List<RunningRides> runningRidesList = body.getRunningRides();
        Log.d(TAG, "checkForRedirect: ================== " + runningRidesList);
        if (runningRidesList != null && runningRidesList.size() != 0) {

            boolean isHeldRide = false;
            {
                for (int i = 0; i < runningRidesList.size(); i++) {

                    RunningRides runningRides = runningRidesList.get(i);

                    int rideId = runningRides.getRideId();
                    int holdStatus = runningRides.getHoldStatus();
                    int rideServiceCatId = runningRides.getRideServiceCatId();
                    int driverWayPointSorting = runningRides.getDriverWayPointSorting();


                    Log.d(TAG, "checkForRedirect: ==================" + "holdStatus " + holdStatus);
                    Log.d(TAG, "checkForRedirect: ==================" + "rideServiceCatId " + rideServiceCatId);
                    Log.d(TAG, "checkForRedirect: ==================" + "driverWayPointSorting " + driverWayPointSorting);

                    // Overwrites the category saved from the response in callRunningServiceApi
                    // with this ride's own category.
                    if (holdStatus == 1) {
                        MyApp.prefUtill.setRunningRideServiceCateId(rideServiceCatId);
                        // Example: category 2 opens RideActivity; category 4 with
                        // driverWayPointSorting 1 opens RideActivity; category 4 with sorting 0
                        // opens RideDetailsActivity, which gets both the ride id and the category.
                        if (rideServiceCatId != 4) {
                            openRideActivity(rideId);
                        } else if (driverWayPointSorting == 1) {
                            Log.d(TAG, "checkForRedirect: ==================" + "1 ");
                            openRideActivity(rideId);

                        } else {
                            Intent intent = new Intent(this, RideDetailsActivity.class);
                            intent.putExtra("keyRideId", rideId);
                            intent.putExtra("keyServiceCateId", rideServiceCatId);
                            startActivity(intent);
                        }
                        // Returning here also skips the order-history start below, even if an
                        // earlier ride had set isHeldRide.
                        return;
                    } else {
                        //redirect to order history

                        if (holdStatus == 2 || holdStatus == 0) {
                            Log.d(TAG, "checkForRedirect: ==================" + "1 ");
                            isHeldRide = true;
                        }

                    }


                }

            }
            if (isHeldRide) {
                Intent intent = new Intent(this, OrderHistoryActivity.class);
                // NEW_TASK is set only on this intent.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("keyIsHoldRide", true);
                intent.putExtra("keyIsFromTrip", true);


                startActivity(intent);
            }


        } else {

            CommonUtil.openActivity(this, new HomeActivity());
        }


    }


    /**
     * Passes only the ride id; checkForRedirect stores the category in prefs before calling this.
     */
    private void openRideActivity(int rideId) {


        Log.d(TAG, "openRideActivity: rideId========" + rideId);
        Intent intent = new Intent(this, RideActivity.class);
        intent.putExtra("keyRideId", rideId);
        startActivity(intent);

    }

    private void openNextActivity() {

        // Uses the service status stored in prefs, not the response. 0 and 3 both open
        // DriverPendingActivity and 2 logs out; a value outside 0 to 4 opens nothing, while the
        // caller still finishes the splash.
        switch (MyApp.prefUtill.getServiceStatus()) {
            case 0:
                CommonUtil.openActivity(this, new DriverPendingActivity());
                break;
            case 1:
                CommonUtil.openActivity(this, new HomeActivity());
                break;
            case 2:
                CommonUtil.logout(this);
                break;
            case 3:
                CommonUtil.openActivity(this, new DriverPendingActivity());
                break;
            case 4:
                CommonUtil.openActivity(this, new ManageVehicleActivity());
                break;
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.d(TAG, "onActivityResult: " + requestCode + "<=>" + resultCode);
        // Only code 101 is handled: it runs the permission request again, which picks its set from
        // the current grants. Other codes are only logged.
        switch (requestCode) {
            case 101:
                requestPermission();

                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash left before its delays have passed asks for nothing and opens nothing.
        handler.removeCallbacksAndMessages(null);
    }
}
