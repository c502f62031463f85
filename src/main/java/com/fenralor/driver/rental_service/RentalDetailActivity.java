/*
 * Shows one rental booking to the driver and moves it through its status steps. The ride id from
 * the launching intent drives a server fetch, whose result fills the fare, location and customer
 * views and sets the status badge and the action button. Each button press picks a dialog from the
 * next status, and every dialog funnels into updateRentalStatus, whose success re-fetches the
 * booking so the views follow the server. While location permission is held, GPS fixes are written
 * to the Firebase "rental" node under the booking number until the booking is cancelled, failed or
 * completed; that node is removed on those statuses. A broadcast with action "orderReceiver" also
 * triggers a re-fetch.
 */
package com.fenralor.driver.rental_service;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.fenralor.driver.MyApp;
import com.fenralor.driver.R;
import com.fenralor.driver.activity.BaseActivity;
import com.fenralor.driver.pojo.BaseModel;
import com.fenralor.driver.retrofit.RetrofitClient;
import com.fenralor.driver.util.CommonUtil;
import com.fenralor.driver.util.GPSTrackerUtill;
import com.fenralor.driver.util.dialogUtil.DialogRideCancel;
import com.fenralor.driver.util.dialogUtil.DialogRideCompleted;
import com.fenralor.driver.util.dialogUtil.DialogRideRatingUtil;
import com.fenralor.driver.util.dialogUtil.SimpleDialogUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One onLocationChanged(Location) method satisfies both the platform listener and the Play
 * services listener, since both declare that same signature; only the platform LocationManager
 * registration is made here.
 */
public class RentalDetailActivity extends BaseActivity implements LocationListener, com.google.android.gms.location.LocationListener {

    private static final String TAG = "RentalDetailActivity";
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;

    @BindView(R.id.tv_rentStatus)
    TextView tvRentStatus;

    @BindView(R.id.iv_rentStatus)
    ImageView ivRentStatus;
    @BindView(R.id.ll_rent_status)
    LinearLayout llRentStatus;

    @BindView(R.id.rv_rent_startPoint)
    TextView rvRentStartPoint;
    @BindView(R.id.rv_rent_startPointTime)
    TextView rvRentStartPointTime;
    @BindView(R.id.rv_rent_endPoint)
    TextView rvRentEndPoint;
    @BindView(R.id.rv_rent_endPointTime)
    TextView rvRentEndPointTime;


    @BindView(R.id.tv_rentDetailTravel_hourValue)
    TextView tvRentDetailTravelHourValue;
    @BindView(R.id.tv_rentDetailPriceHourValue)
    TextView tvRentDetailPriceHourValue;
    @BindView(R.id.tv_rentDetailRideFareValue)
    TextView tvRentDetailRideFareValue;
    @BindView(R.id.tv_rentDetailAdditional_fareValue)
    TextView tvRentDetailAdditionalFareValue;
    @BindView(R.id.tv_rentDetailSubTotalValue)
    TextView tvRentDetailSubTotalValue;
    @BindView(R.id.tv_rentDetailDiscountValue)
    TextView tvRentDetailDiscountValue;
    @BindView(R.id.tv_rentDetailTaxValue)
    TextView tvRentDetailTaxValue;
    @BindView(R.id.tv_rentDetailTotalValue)
    TextView tvRentDetailTotalValue;
    @BindView(R.id.tv_rentDetailPaymentTypeValue)
    TextView tvRentDetailPaymentTypeValue;
    @BindView(R.id.tv_rentDetailDistanceTravel)
    TextView tvRentDetailDistanceTravel;
    @BindView(R.id.tv_rentDetailDistanceTravelValue)
    TextView tvRentDetailDistanceTravelValue;

    @BindView(R.id.tv_rentDetailPaymentSettlementTitle)
    TextView tvRentDetailPaymentSettlementTitle;
    @BindView(R.id.tv_rentDetailPaymentSettlementValue)
    TextView tvRentDetailPaymentSettlementValue;

    @BindView(R.id.btn_rent_detail_process)
    Button btnRentDetailProcess;
    @BindView(R.id.btn_rent_detail_processCancel)
    Button btnRentDetailProcessCancel;

    @BindView(R.id.iv_rentDetail_UserPic)
    ImageView ivRentDetailUserPic;
    @BindView(R.id.tv_rentDetailUserName)
    TextView tvRentDetailUserName;
    @BindView(R.id.tv_rentDetailBookingId)
    TextView tvRentDetailBookingId;
    @BindView(R.id.tv_rentDetailTrack)
    TextView tvRentDetailTrack;
    @BindView(R.id.rating_rendDetailUserRate)
    RatingBar ratingRendDetailUserRate;
    @BindView(R.id.tv_rent_free_km)
    TextView tvRentFreeKm;

    @BindView(R.id.card_user_detail)
    CardView cardUserDetail;
    @BindView(R.id.iv_rentDetailTrack)
    ImageView ivRentDetailTrack;
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;
    
    @BindView(R.id.lay_rentDetailUserInfo)
    ConstraintLayout layRentDetailUserInfo;
    /**
     * Booking number returned by the server; empty until the first detail load, which keeps
     * location pushes and the tracking screen disabled until then. It is also the Firebase child
     * key.
     */
    private String rideNo;
    /**
     * Last status code from the server, read by the process button and by the location filter that
     * stops pushes for 2, 9 and 10.
     */
    private int rentalStatus;
    /**
     * mFormatter parses the server's "yyyy-MM-dd HH:mm:ss" strings and mFormatter1 re-formats them
     * for display, dropping the seconds.
     */
    private SimpleDateFormat mFormatter, mFormatter1;
    /**
     * Field kept across loads: a server value of 0 leaves the previous value in place, and this
     * value is what the payment request sends.
     */
    int paymentType = 0;
    /**
     * Total from the latest load, shown in the collect-amount confirmation.
     */
    private double totalPay;
    /**
     * Taken from the intent, sent with every API call and forwarded to the tracking screen.
     */
    int serviceCategoryId = 0;
    RentDetailModel rentDetailModel;
    /**
     * Starts from the intent and is then replaced by the server's value on each load; while it is
     * 0 the broadcast receiver does not re-fetch.
     */
    private int rideId;
    private int serviceTypeID;
    /**
     * Created once and reused; every detail load pushes the start odometer value and the status
     * into it, and each odometer prompt replaces its listener.
     */
    private AddKmDialog addKmDialog;
    private double totalKm;
    private GPSTrackerUtill gpsTrackerUtill;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rental_detail);
        ButterKnife.bind(this);
        // Both formatters must exist before any detail response arrives, because setLocationData
        // uses them inside the async callback.
        mFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        mFormatter1 = new SimpleDateFormat("dd MMM yyyy HH:mm", Locale.ENGLISH);
        // Creates the tracker and the odometer dialog before the fetch starts, since setRentDetail
        // and setUserDetail rely on both.
        initialization();
        // Registered here and unregistered in onDestroy, so the pairing covers the whole activity
        // lifetime.
        registerReceiver(mMessageReceiver, new IntentFilter("orderReceiver"));
        getIntentData();
    }

    private void getIntentData() {
        // Without extras nothing is fetched and the screen keeps its layout defaults.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing key reads as 0 from getInt, so a missing ride id sends a request for ride
            // 0.
            serviceCategoryId = bundle.getInt("keyServiceCateId");
            rideId = bundle.getInt("keyRideId");
            serviceTypeID = bundle.getInt("serviceType");
            getRideDetail(rideId);
        }
    }


    private void initialization() {
        gpsTrackerUtill = new GPSTrackerUtill(this);
        gpsTrackerUtill.getLocation();
        addKmDialog = new AddKmDialog(RentalDetailActivity.this);
        // ORs the underline bit into the existing flags so other paint flags stay set.
        tvRentDetailTrack.setPaintFlags(tvRentDetailTrack.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG); // only for underline


        // Location updates start only from the permission callback, never directly from here.
        requestPermission();
    }

    private void requestPermission() {
        Log.d(TAG, "requestPermission:int ");
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // Both coarse and fine location must be granted; a partial grant goes to
                        // the settings prompt instead.
                        if (report.areAllPermissionsGranted()) {
                            setLocationListener();
                        } else {
                            // The settings dialog is posted 100 ms later rather than shown inside
                            // the permission callback.
                            new Handler().postDelayed(() -> CommonUtil.showSettingsDialog(RentalDetailActivity.this, false), 100L);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        Log.d(TAG, "onPermissionRationaleShouldBeShown: ");
                        // Continues straight to the system prompt without showing any rationale
                        // first.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    private void setLocationListener() {
        // Pushes the last known fix immediately so tracking does not wait for the first GPS
        // update.
        Location location = gpsTrackerUtill.getLocation();
        if (location != null)
            onLocationChanged(location);

        LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            // On API 23 and above the runtime grants are checked again before subscribing; older
            // versions grant at install time, so the call is made directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if ((this.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                        && (this.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                    // GPS updates arrive at most every 1000 ms and only after a move of at least
                    // 10 m.
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 10.0F, this);
                }
            } else {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 10.0F, this);
            }
        }
    }

    @OnClick({R.id.iv_toolbar_back, R.id.btn_rent_detail_process, R.id.btn_rent_detail_processCancel, R.id.tv_rentDetailTrack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                onBackPressed();
                break;
            case R.id.btn_rent_detail_process:
                // Maps the current status to the next one and, as a side effect, resets the button
                // label and visibility. Example: current 1 gives 3, which opens the start odometer
                // prompt.
                int status = getUpdateStatus(rentalStatus);
                // 5 is returned when the current status is 3 or 4, meaning the customer still
                // holds the vehicle, so the driver only gets a message. Pending (0) and the final
                // states return 0, and the click does nothing.
                if (status == 5) {
                    showToast(getString(R.string.user_not_complete_ride));
                } else if (status == 3 || status == 6) {
                    //odometer reading dialog
                    collectKmReading(status);
                } else if (status == 7) {
                    //ride payment
                    showSimpleDialog(7, getString(R.string.collect_amount) , getString(R.string.collect_amount_msg, CommonUtil.getAmountWithCurrency(totalPay)));
                } else if (status == 8) {
                    //ride rating
                    showRatingDialog();
                } else if (status == 9) {
                    showOrderCompletedDialog();
                }
                break;
            case R.id.btn_rent_detail_processCancel:
                openCancelRideDialog();
                break;
            case R.id.tv_rentDetailTrack:
                // Tracking opens only after a detail load has set the booking number.
                if (!TextUtils.isEmpty(rideNo)) {
                    Intent intent = new Intent(this, TrackRentActivity.class);
                    intent.putExtra("keyServiceCateId", serviceCategoryId);
                    intent.putExtra("rentalId", rideNo);
                    startActivity(intent);
                }
                break;
        }
    }

    private void showRatingDialog() {
        new DialogRideRatingUtil(this)
                .setOnRideRatingListener(new DialogRideRatingUtil.RideRatingListener() {
                    @Override
                    public void onRideRating(float rating, String comment, DialogRideRatingUtil dialog) {
                        // The dialog closes before the rating is sent; cancelling sends nothing
                        // and the status stays at 7.
                        dialog.dismiss();
                        rideReview(rating, comment);
                        Log.d(TAG, "showRatingDialog: " + rating);
                        Log.d(TAG, "showRatingDialog: " + comment);
                    }

                    @Override
                    public void onRideRatingCancel() {
                    }
                })
                .show();
    }

    /**
     * Only status 7 acts on the Yes button; No, or any other status, just closes the dialog.
     */
    private void showSimpleDialog(int status, String title, String content) {
        new SimpleDialogUtil(RentalDetailActivity.this)
                .setTitle(title)
                .setText(content)
                .setButtonStyle(false)
                .setRightBtn(true, getString(R.string.yes))
                .setLeftBtn(true, getString(R.string.no))
                .setOnDialogConnListener((isRightBtn, dialog) -> {
                    if (isRightBtn) {
                        if (status == 7) {
                            // Sends the field paymentType, so a zero from the server keeps
                            // whatever value was set earlier.
                            ridePaymentRequest(paymentType);
                        }
                    }
                    dialog.dismiss();
                })
                .show();
    }

    private void collectKmReading(int status) {
        // The listener is set on every prompt because the dialog is shared: status 3 sends the
        // start reading, 6 the end reading, and the dialog is hidden afterwards.
        addKmDialog.onSetKmAddListener(km -> {
            if (status == 3)
                startKmReading(km);
            if (status == 6)
                endKmReading(km);
            addKmDialog.showDialog(false);
            Log.d(TAG, "collectKmReading: " + km + " " + status);
        }).showDialog(true);
    }

    private void openCancelRideDialog() {
        new DialogRideCancel(RentalDetailActivity.this)
                .setOnCancelRideListener(new DialogRideCancel.CancelRideListener() {
                    @Override
                    public void onCancelRideListener(boolean isSubmit, String comment, DialogRideCancel dialogRideCancel) {
                        // Only a submitted dialog sends the cancel request with the typed reason;
                        // either way the dialog closes.
                        if (isSubmit) {
                            cancelRideRequest(comment);
                        }
                        dialogRideCancel.dismiss();
                    }
                }).show();
    }

    private void setRentDetail(RentDetailModel rentDetail) {
        // Replaces the intent's id with the server's, so later updates and re-fetches use the
        // server value.
        rideId = rentDetail.getRideId();
        double freeTravelKm = rentDetail.getFreeTravelKm();
        String travelHour = rentDetail.getTravelHour();
        double amountPerHour = rentDetail.getAmountPerHour();
        double rideFare = rentDetail.getRideFare();
        double additionalFare = rentDetail.getAdditionalFare();
        double subTotal = rentDetail.getSubtotal();
        double discountValue = rentDetail.getDiscountCost();
        double taxValue = rentDetail.getTaxCost();
        double travelKm = rentDetail.getTravelKm();

        // Keeps the reused odometer dialog in step with the booking just loaded.
        addKmDialog.setStartOdometerValue(rentDetail.getStartOdometerValue());
        addKmDialog.setStatus(rentDetail.getRideStatus());


        // The distance row shows only for a positive distance. The double is concatenated as is,
        // so 12.5 shows as "12.5 Km" and 12 shows as "12.0 Km".
        if (travelKm > 0) {
            tvRentDetailDistanceTravelValue.setText(travelKm + " Km");
            tvRentDetailDistanceTravel.setVisibility(View.VISIBLE);
        } else {
            tvRentDetailDistanceTravel.setVisibility(View.GONE);
        }

        // Settlement is shown from status 7 (payment) onward; a settle status of 1 reads as
        // settled and any other value as unsettled.
        if (rentDetail.getRideStatus() >= 7) {
            if (rentDetail.getDriverPaySettleStatus() == 1) {
                tvRentDetailPaymentSettlementValue.setText(getResources().getString(R.string.settle));
            } else {
                tvRentDetailPaymentSettlementValue.setText(getResources().getString(R.string.unsettle));
            }
            tvRentDetailPaymentSettlementTitle.setVisibility(View.VISIBLE);
            tvRentDetailPaymentSettlementValue.setVisibility(View.VISIBLE);
        } else {
            tvRentDetailPaymentSettlementTitle.setVisibility(View.GONE);
            tvRentDetailPaymentSettlementValue.setVisibility(View.GONE);
        }
        totalPay = rentDetail.getTotalPay();
        // This local shadows the field; the field changes only when the server sends a nonzero
        // type, at the check below.
        int paymentType = rentDetail.getPaymentType();

        tvRentDetailTravelHourValue.setText(travelHour);
        tvRentDetailPriceHourValue.setText(CommonUtil.getAmountWithCurrency(amountPerHour));
        tvRentDetailRideFareValue.setText(CommonUtil.getAmountWithCurrency(rideFare));
        tvRentDetailAdditionalFareValue.setText(CommonUtil.getAmountWithCurrency(additionalFare));
        tvRentDetailSubTotalValue.setText(CommonUtil.getAmountWithCurrency(subTotal));
        tvRentDetailDiscountValue.setText(CommonUtil.getAmountWithCurrency(discountValue));
        tvRentDetailTaxValue.setText(CommonUtil.getAmountWithCurrency(taxValue));
        tvRentDetailTotalValue.setText(CommonUtil.getAmountWithCurrency(totalPay));

        // Free km is a double, so a value of 50 appears as "50.0" between the two message parts.
        String messageFreeKm = getString(R.string.rent_free_msg1) + " " + freeTravelKm + " " + getString(R.string.rent_free_msg2);
        tvRentFreeKm.setText(messageFreeKm);
        if (paymentType != 0)
            this.paymentType = paymentType;
        String paymentText = CommonUtil.getPaymentTypeString(this, this.paymentType);
        tvRentDetailPaymentTypeValue.setText(paymentText);
        String pickupLocation = rentDetail.getPickupLocation();
        String dropLocation = rentDetail.getDropLocation();
        setLocationData(pickupLocation, rentDetail.getPickupDateTime(), dropLocation, rentDetail.getDropDateTime());
        // Sets the booking number, status badge, button and customer card; it must run before the
        // next check because it makes the card visible.
        setUserDetail(rentDetail);
        // Hides the card again when the booking has no customer name.
        if (TextUtils.isEmpty(rentDetail.getUserName())) {
            cardUserDetail.setVisibility(View.GONE);
        }
    }

    private void setUserDetail(RentDetailModel rentDetailModel) {
        // Set first so the location push below has its Firebase key.
        rideNo = rentDetailModel.getRideNo();
        Location location = gpsTrackerUtill.getLocation();
        if (location != null) {
            // This push is filtered by rentalStatus, which still holds the previous load's value
            // because it is updated on the following lines.
            onLocationChanged(location);
        }


        rentalStatus = rentDetailModel.getRideStatus();
        setStatus(rentalStatus);
        // The returned next status is discarded here; the call only sets the button label and the
        // visibility of the button and tracking views.
        getUpdateStatus(rentalStatus);
        cardUserDetail.setVisibility(View.VISIBLE);
        String userName = rentDetailModel.getUserName();
        String profilePic = rentDetailModel.getUserProfileImage();
        float userRating = rentDetailModel.getUserRating();
        String bookingId = getString(R.string.booking_id) + " " + rideNo;
        tvRentDetailBookingId.setText(bookingId);
        ratingRendDetailUserRate.setRating(userRating);
        tvRentDetailUserName.setText(userName);
        // With an empty picture URL the image view keeps its current content.
        if (!TextUtils.isEmpty(profilePic)) {
            Glide.with(RentalDetailActivity.this)
                    .load(profilePic)
                    .override(500, 0)
                    .into(ivRentDetailUserPic);
        }
    }

    private void setStatus(int sts) {
        String value = "";
        // Red is the default and is kept only for cancelled (2) and failed (10); pending keeps
        // whatever icon was set before, and unknown codes get green with empty text.
        int bg = R.drawable.main_left_side_round_corner_red_bg;
        switch (sts) {
            case 2: //cancelled
                value = getString(R.string.RentalStatus_CANCELLED);
                ivRentStatus.setImageResource(R.drawable.ic_cancel_rounded);
                // Cancelled, failed (10) and completed (9) remove the tracking node, which matches
                // the codes that onLocationChanged stops pushing for.
                clearTrack(rideNo);
                break;
            case 1: //approved
                value = getString(R.string.RentalStatus_APPROVED);
                bg = R.drawable.main_left_side_round_corner_yellow_bg;
                ivRentStatus.setImageResource(R.drawable.ic_successful);
                break;
            case 0: //pending
                value = getString(R.string.RentalStatus_PENDING);
                bg = R.drawable.main_left_side_round_corner_yellow_bg;
                break;
            case 10: //failed
                value = getString(R.string.RentalStatus_FAILED);
                ivRentStatus.setImageResource(R.drawable.ic_cancel_rounded);
                clearTrack(rideNo);
                break;
            case 4: //running
                bg = R.drawable.main_left_side_round_corner_yellow_bg;
                value = getString(R.string.RentalStatus_RUNNING);
                break;
            case 5: //drop
                bg = R.drawable.main_left_side_round_corner_yellow_bg;
                value = getString(R.string.RentalStatus_DROP);
                break;
            case 3: //vehicle taken
                bg = R.drawable.main_left_side_round_corner_yellow_bg;
                value = getString(R.string.RentalStatus_VEHICLE_TAKEN);
                break;
            case 6: //vehicle received
                bg = R.drawable.main_left_side_round_corner_green_bg;
                value = getString(R.string.RentalStatus_VEHICLE_RECEIVED);
                ivRentStatus.setImageResource(R.drawable.ic_successful);
                break;
            case 7: //payment
                bg = R.drawable.main_left_side_round_corner_green_bg;
                ivRentStatus.setImageResource(R.drawable.ic_successful);
                value = getString(R.string.RentalStatus_PAYMENT);
                break;
            case 8: //rating
                bg = R.drawable.main_left_side_round_corner_green_bg;
                ivRentStatus.setImageResource(R.drawable.ic_successful);
                value = getString(R.string.RentalStatus_RATING);
                break;
            case 9: //completed
                bg = R.drawable.main_left_side_round_corner_green_bg;
                ivRentStatus.setImageResource(R.drawable.ic_successful);
                value = getString(R.string.RentalStatus_COMPLETED);
                clearTrack(rideNo);
                break;
            default:
                bg = R.drawable.main_left_side_round_corner_green_bg;
                break;
        }
        llRentStatus.setBackgroundResource(bg);
        llRentStatus.setVisibility(View.VISIBLE);
        tvRentStatus.setText(value);
    }


    /**
     * Resets the views to a baseline first (process button shown, cancel and tracking hidden),
     * then each status turns on only what it needs. It returns the status to send next, or 0 when
     * there is none.
     */
    private int getUpdateStatus(int status) {
        int newStatus = 0;
        String btnValue = "";
        btnRentDetailProcess.setVisibility(View.VISIBLE);
        btnRentDetailProcessCancel.setVisibility(View.GONE);
        tvRentDetailTrack.setVisibility(View.INVISIBLE);
        ivRentDetailTrack.setVisibility(View.INVISIBLE);

        switch (status) {
            case 1: //Approved
                // Approved is the only state that offers cancelling; the next step records the
                // start odometer.
                newStatus = 3;
                btnValue = getString(R.string.assign_vehicle);
                btnRentDetailProcessCancel.setVisibility(View.VISIBLE);
                break;
            case 3: //vehicle taken
                newStatus = 5;
                btnValue = getString(R.string.vehicle_receive);
                // Tracking is shown only while the vehicle is out, that is at statuses 3 and 4.
                tvRentDetailTrack.setVisibility(View.VISIBLE);
                ivRentDetailTrack.setVisibility(View.VISIBLE);
                break;
            case 4: //running
                tvRentDetailTrack.setVisibility(View.VISIBLE);
                ivRentDetailTrack.setVisibility(View.VISIBLE);
                newStatus = 5;
                btnValue = getString(R.string.vehicle_receive);
                break;
            case 5: //Drop
                // After the drop, the next step records the end odometer (6).
                newStatus = 6;
                btnValue = getString(R.string.vehicle_receive);
                break;
            case 6: //vehicle received
                newStatus = 7;
                btnValue = getString(R.string.collect_payment);
                break;
            case 7: //payment
                newStatus = 8;
                btnValue = getString(R.string.write_your_review_here);
                break;
            case 8: //rating
                newStatus = 9;
                btnValue = getString(R.string.completed);
                break;
            case 2: //cancelled
            case 9: //completed
            case 10: //failed
                // Final states hide the process button, leave the label empty and return 0, so
                // clicks stop advancing the flow.
                btnRentDetailProcess.setVisibility(View.GONE);
                rideCanceled();
                break;
        }
        btnRentDetailProcess.setText(btnValue);
        return newStatus;
    }

    private void showToast(String message) {
        // Anchored to the toolbar title view, so the snackbar can be shown from any callback.
        CommonUtil.snackbarToast(tvToolbarTitle, message);
    }

    private void showProgress(boolean progress, String msg) {
        // Passes msg straight to showToast; success paths pass null or an empty string.
        rlProgressbarFull.setVisibility(progress ? View.VISIBLE : View.GONE);
        showToast(msg);
    }

    private void setLocationData(String pickup, String pickupTime, String drop, String dropTime) {
        //set location data
        if (!TextUtils.isEmpty(pickup))
            rvRentStartPoint.setText(pickup);
        if (!TextUtils.isEmpty(drop))
            rvRentEndPoint.setText(drop);


        // Both times are needed; if either fails to parse, the exception is logged and both time
        // views keep their text.
        if (!TextUtils.isEmpty(pickupTime) && !TextUtils.isEmpty(dropTime)) {
            try {
                String convertedDateTime = mFormatter1.format(mFormatter.parse(pickupTime));
                String convertedDropDateTime = mFormatter1.format(mFormatter.parse(dropTime));

                rvRentStartPointTime.setText(convertedDateTime);
                rvRentEndPointTime.setText(convertedDropDateTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Get Rental Detail
     */
    private void getRideDetail(int rideId) {
        // Hides the overlay at the start of every fetch, which also clears the overlay left by
        // updateRentalStatus.
        showProgress(false, null);
        Call<RentDetailModel> call = RetrofitClient.getApiInterface().getRentDetail(MyApp.prefUtill.getDriverId(),
                MyApp.prefUtill.getAccessToken(),
                MyApp.prefUtill.getDriverServiceId(),
                serviceCategoryId,
                rideId);
        call.enqueue(new Callback<RentDetailModel>() {
            @Override
            public void onResponse(Call<RentDetailModel> call, Response<RentDetailModel> response) {
                // The message defaults to the failure text and is cleared to null only when the
                // payload is applied, so any other path ends with an error message.
                String message = getString(R.string.api_fail_msg);
                if (response.isSuccessful()) {
                    rentDetailModel = response.body();
                    if (rentDetailModel != null) {
                        message = CommonUtil.getApiMsg(RentalDetailActivity.this, rentDetailModel.getMessageCode(),
                                rentDetailModel.getMessage());
                        // The detail is applied only when CommonUtil.isApiStatus accepts the
                        // response status.
                        if (CommonUtil.isApiStatus(RentalDetailActivity.this, rentDetailModel.getStatus(), message, true)) {
                            message = null;
                            setRentDetail(rentDetailModel);
                        }
                    }
                }
                showProgress(false, message);
            }

            @Override
            public void onFailure(Call<RentDetailModel> call, Throwable t) {
                showProgress(false, getString(R.string.api_fail_msg));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the three registrations made in onCreate and initialization, so no callbacks
        // reach the destroyed activity.
        unregisterReceiver(mMessageReceiver);
        LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null)
            locationManager.removeUpdates(this);
        gpsTrackerUtill.stopUsingGPS();
    }

    /**
     * Any non-null intent on the action triggers a refresh; the intent's contents are not read.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "onReceive: " + intent);
            if (intent == null)
                return;
            if (rideId != 0)
                getRideDetail(rideId);

        }
    };


    /**
     * Start odometer step: only startKm is filled, and the reading string goes to the server
     * unchanged.
     */
    private void startKmReading(String kmReading) {
        updateRentalStatus(3,
                null,
                kmReading,
                null,
                0,
                0, null);
    }

    /**
     * End odometer step: only endKm is filled, with status 6.
     */
    private void endKmReading(String kmReading) {
        updateRentalStatus(6,
                null,
                null,
                kmReading,
                0,
                0, null);
    }

    /**
     * Status 2 with the reason typed in the cancel dialog.
     */
    private void cancelRideRequest(String reason) {
        updateRentalStatus(2,
                reason,
                null,
                null,
                0, 0, null);
    }

    /**
     * Status 7 with the payment type; the other optional fields stay null or zero.
     */
    private void ridePaymentRequest(int type) {
        updateRentalStatus(7,
                null,
                null,
                null,
                type, 0, null);
    }

    /**
     * Status 8 with the star rating and the driver's comment.
     */
    private void rideReview(float user_rating, String driver_comment) {
        updateRentalStatus(8,
                null,
                null,
                null,
                0, user_rating, driver_comment);
    }

    /**
     * Status 9 is sent only after the driver confirms in the completion dialog.
     */
    private void showOrderCompletedDialog() {
        new DialogRideCompleted(this)
                .setOnRideCompleteListener(
                        dialog -> {
                            dialog.dismiss();
                            updateRentalStatus(9,
                                    null,
                                    null,
                                    null,
                                    0, 0, null);
                        }).show();
    }

    /**
     * Update Rental Status
     *
     * @param status        1- Approved, 2- Cancelled, 3- Vehicle Taking, 4- Running, 5- Drop, 6- Vehicle Received, 7- Payment, 8- Rating, 9- Completed
     * @param cancelReason  if ride status 2(cancelled) then send reason
     * @param startKm       if ride status 3(vehicle taking) then send start km
     * @param endKm         if ride status 6(vehicle received) then send end km
     * @param paymentType   if ride status 7(Payment) then send payment type
     * @param rating        Order ride give some rating
     * @param driverComment Comment for rating
     */
    private void updateRentalStatus(int status, String cancelReason, String startKm, String endKm, int paymentType, float rating, String driverComment) {
        // Offline, nothing is sent and no message is shown.
        if (CommonUtil.isInternetConnected(RentalDetailActivity.this)) {
            showProgress(true, "");
            Call<BaseModel> call = RetrofitClient.getApiInterface().updateRentalStatus(
                    MyApp.prefUtill.getDriverId(),
                    MyApp.prefUtill.getAccessToken(),
                    MyApp.prefUtill.getDriverServiceId(),
                    serviceCategoryId,
                    rideId,
                    status,
                    cancelReason,
                    startKm,
                    endKm,
                    paymentType,
                    rating, driverComment);
            call.enqueue(new Callback<BaseModel>() {
                @Override
                public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                    String message = getString(R.string.api_fail_msg);
                    if (response.isSuccessful()) {
                        BaseModel baseModel = response.body();
                        if (baseModel != null) {
                            message = CommonUtil.getApiMsg(RentalDetailActivity.this, baseModel.getMessageCode(),
                                    baseModel.getMessage());
                            Log.d(TAG, "onResponse: ==" + baseModel.toString());
                            if (CommonUtil.isApiStatus(RentalDetailActivity.this, baseModel.getStatus(), message, true)) {
                                // On success the status is taken from the response, then the full
                                // detail is re-fetched; the return skips the error path below, and
                                // getRideDetail hides the overlay itself.
                                rentalStatus = baseModel.getRideStatus();
                                getRideDetail(rideId);
                                return;
                            }
                        }
                    }
                    // Reached on a non-2xx response, an empty body or a rejected status; the
                    // overlay is hidden and the message shown.
                    showProgress(false, message);
                }

                @Override
                public void onFailure(Call<BaseModel> call, Throwable t) {
                    showProgress(false, getString(R.string.api_fail_msg));
                }
            });
        }
    }

    /**
     * Used by getUpdateStatus for the final states; hides the process button and the tracking
     * views.
     */
    private void rideCanceled() {
        btnRentDetailProcess.setVisibility(View.GONE);
        tvRentDetailTrack.setVisibility(View.INVISIBLE);
        ivRentDetailTrack.setVisibility(View.INVISIBLE);
    }


    @Override
    public void onLocationChanged(Location location) {
        Log.d(TAG, "onLocationChanged:location " + location);
        Log.d(TAG, "onLocationChanged:rideNo " + rideNo);
        // Pushes a fix only after a load has set the booking number, and not when the status is
        // cancelled (2), completed (9) or failed (10).
        if (location != null && !TextUtils.isEmpty(rideNo)) {
            if (rentalStatus != 2
                    && rentalStatus != 9
                    && rentalStatus != 10)
                setTofireDb(rideNo, location);
        }
    }

    /**
     * Provider and status callbacks are required by the platform interface and are ignored here.
     */
    @Override
    public void onProviderDisabled(String s) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    private void setTofireDb(String rideNo, Location location) {
        // Builds a record holding the driver id and coordinates, then writes it through
        // TrackRentActivity.addTofirebase under the "rental" reference keyed by booking number.
        // This is the same child that clearTrack deletes.
        TrackRentActivity.DbModelDriver dbModelDriver = new TrackRentActivity.DbModelDriver();
        dbModelDriver.setD_Id(MyApp.prefUtill.getDriverId());
        dbModelDriver.setD_latitude(location.getLatitude());
        dbModelDriver.setD_longitude(location.getLongitude());
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference("rental");
        TrackRentActivity.addTofirebase(databaseReference, rideNo, dbModelDriver);
    }

    // removes the ride's tracking node from Firebase
    private void clearTrack(String rideNo) {
        // Skipped while the booking number is unknown, since an empty child key has no node to
        // remove.
        if (!TextUtils.isEmpty(rideNo)) {
            DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference("rental").child(rideNo);
            if (databaseReference != null) {
                databaseReference.removeValue();
            }
        }
    }

}
