/*
 * Shows the invoice for a finished ride, courier or delivery job and steps the driver through the
 * closing ride statuses. The ride details and starting status arrive in the launching Intent, and
 * the service category decides which invoice request runs; its response fills either the fare
 * breakdown or a single delivery total. rideStatus holds the status the screen is showing, while
 * apiRideStatus holds the next status to send to the server. Cash collection, rating and
 * completion dialogs each end in callUpdateRideStatusApi, whose reply sets rideStatus and reruns
 * changeRideStatusWiseLayout, and status 9 closes the screen. Before each status update the
 * Firebase chat nodes between this driver and user are removed.
 */
package com.fenralor.driver.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.fenralor.driver.MyApp;
import com.fenralor.driver.R;
import com.fenralor.driver.adapter.RiderRidesAddressAdapter;
import com.fenralor.driver.pojo.acceptReq.RideDetails;
import com.fenralor.driver.pojo.deliveryRideInvoice.DeliveryRideInvoicePojo;
import com.fenralor.driver.pojo.transportRideInvoice.AddressListItem;
import com.fenralor.driver.pojo.transportRideInvoice.TransportRideInvoicePojo;
import com.fenralor.driver.pojo.updateRideStatus.UpdateRideStatusPojo;
import com.fenralor.driver.retrofit.RetrofitClient;
import com.fenralor.driver.util.CommonUtil;
import com.fenralor.driver.util.dialogUtil.DialogRideCompleted;
import com.fenralor.driver.util.dialogUtil.DialogRideRatingUtil;
import com.fenralor.driver.util.dialogUtil.SimpleDialogUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentSummaryActivity extends BaseActivity {

    private static final String TAG = "===paymentSummary";
    /**
     * Second log tag, used only where the next status is computed or sent.
     */
    private static final String TAG1 = "===status";

    @BindView(R.id.cl_full_layout_paymentSummary)
    ConstraintLayout clFullLayout;
    @BindView(R.id.progress_payment)
    ProgressBar progressPayment;
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;
    @BindView(R.id.tv_payment_type_value_paymentSummary)
    TextView tvPaymentTypeValue;
    @BindView(R.id.tv_paymentSummaryDateTime)
    TextView tvPaymentSummaryDateTime;
    @BindView(R.id.tv_paymentSummaryBookingID)
    TextView tvPaymentSummaryBookingID;
    @BindView(R.id.btn_riderRequest_Reject)
    Button btnRiderRequestReject;
    @BindView(R.id.tv_paymentSummery_BaseFare)
    TextView tvPaymentSummeryBaseFare;
    @BindView(R.id.tv_paymentSummery_BaseFareValue)
    TextView tvPaymentSummeryBaseFareValue;
    @BindView(R.id.tv_paymentSummery_DistanceFareValue)
    TextView tvPaymentSummeryDistanceFareValue;
    @BindView(R.id.tv_paymentSummery_TimeTakenValue)
    TextView tvPaymentSummeryTimeTakenValue;
    @BindView(R.id.tv_paymentSummery_tipValue)
    TextView tvPaymentSummeryTipValue;
    @BindView(R.id.tv_paymentSummery_taxValue)
    TextView tvPaymentSummeryTaxValue;
    @BindView(R.id.tv_paymentSummery_serviceChangeValue)
    TextView tvPaymentSummeryServiceChangeValue;
    @BindView(R.id.tv_paymentSummery_discountValue)
    TextView tvPaymentSummeryDiscountValue;
    @BindView(R.id.tv_paymentSummery_totalValue)
    TextView tvPaymentSummeryTotalValue;
    @BindView(R.id.tv_paymentSummery_subTotalValue)
    TextView tvPaymentSummerySubTotalValue;
    @BindView(R.id.cl_main_payment_summary)
    ConstraintLayout clMain;
    @BindView(R.id.tv_paymentSummery_serviceChange)
    TextView tvPaymentSummeryServiceChange;
    @BindView(R.id.tv_paymentSummery_discount)
    TextView tvPaymentSummeryDiscount;
    @BindView(R.id.tv_paymentSummery_tax)
    TextView tvPaymentSummeryTax;
    @BindView(R.id.tv_paymentSummery_tip)
    TextView tvPaymentSummeryTip;
    @BindView(R.id.tv_paymentSummery_rideFare)
    TextView tvPaymentSummeryRideFare;
    @BindView(R.id.tv_paymentSummery_rideFareValue)
    TextView tvPaymentSummeryRideFareValue;
    @BindView(R.id.tv_ride_fare_amount_PS)
    TextView tvRideFareAmount;
    @BindView(R.id.tv_cash_type_cash_txt)
    TextView tvCashTypeCashTxt;
    @BindView(R.id.tv_cash_type_cash)
    TextView tvCashTypeCash;
    @BindView(R.id.tv_paymentSummery_timeFare)
    TextView tvPaymentSummeryTimeFare;
    @BindView(R.id.tv_paymentSummery_timeFareValue)
    TextView tvPaymentSummeryTimeFareValue;
    @BindView(R.id.tv_paymentSummery_MinAdjustmentAmt)
    TextView tvPaymentSummeryMinAdjustmentAmt;
    @BindView(R.id.tv_paymentSummery_MinAdjustmentAmtValue)
    TextView tvPaymentSummeryMinAdjustmentAmtValue;
    @BindView(R.id.rv_locations)
    RecyclerView rvLocations;
    @BindView(R.id.cl_total_DS_paymentSummary)
    ConstraintLayout clTotalDS;
    @BindView(R.id.tv_total_DS_paymentSummary)
    TextView tvTotalDS;
    @BindView(R.id.tv_ride_fare)
    TextView tvRideFare;
    @BindView(R.id.cl_payment_detail)
    ConstraintLayout clPaymentDetail;
    @BindView(R.id.tv_paymentSummery_cost_per_km)
    TextView tvPaymentSummeryCostPerKm;
    @BindView(R.id.tv_paymentSummery_cost_per_kmValue)
    TextView tvPaymentSummeryCostPerKmValue;
    @BindView(R.id.tv_paymentSummery_promo)
    TextView tvPaymentSummeryPromo;
    @BindView(R.id.tv_paymentSummery_promoValue)
    TextView tvPaymentSummeryPromoValue;

    /**
     * Filled with the stop list by setRideData or setDeliveryData once the invoice response
     * arrives.
     */
    RiderRidesAddressAdapter riderRidesAddressAdapter;

    /**
     * The first three flags come only from setServiceCateWiseRide. The last two come from the
     * Intent and decide whether status 9 also reopens HomeActivity.
     */
    private boolean isCourier, isRide, isDelivery, isRideRunningOrSchedule, isAppFromNotification;
    /**
     * rideStatus is the status the layout reacts to, and apiRideStatus is the value sent in the
     * update request. paymentType is set only by setRideData, so for deliveries it keeps its
     * default of 0.
     */
    private int rideId, rideStatus, apiRideStatus, serviceCateId, paymentType;
    private RideDetails rideDetails;
    /**
     * Invoice total. It appears in the collect-cash message and is sent with every status update.
     */
    private double totalPay;
    /**
     * Kept from the last rating dialog submit. It stays at 0 if the driver only cancels the
     * dialog.
     */
    private float rating;
    /**
     * bookingNo stays null until an invoice response arrives, and comment stays null until a
     * rating is submitted.
     */
    private String cancelReason, comment,bookingNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_summary);
        // Binding must happen before initUI, because every later step reads or writes the bound
        // views.
        ButterKnife.bind(this);

        initUI();
    }

    private void initUI() {
        // Must run first, because it sets rideId and the category flags that choose the request
        // below.
        getIntentData();

        riderRidesAddressAdapter = new RiderRidesAddressAdapter();
        rvLocations.setLayoutManager(new LinearLayoutManager(this));
        rvLocations.setAdapter(riderRidesAddressAdapter);

        // A category of 3, or one outside 1 to 10, sets no flag, so no invoice is requested and
        // the status flow never starts.
        if (isRide || isCourier) {
            //for ride and courier api
            callTransportRideInvoiceApi();
        } else if (isDelivery) {
            //for delivery api
            callDeliveryRideInvoiceApi();
        }
    }

    private void callDeliveryRideInvoiceApi() {
        // When offline, only a snackbar is shown and nothing is requested or retried.
        if (CommonUtil.isInternetConnected(this)) {
            // Inline mode hides the main layout while loading. Every outcome below calls
            // loadingVisibility(false, false, ...), which shows the layout again only when the
            // message is empty, so after an error the layout stays hidden behind the snackbar.
            loadingVisibility(false, true, "");

            Log.d(TAG, "callDeliveryRideInvoiceApi: dId::" + MyApp.prefUtill.getDriverId()
                    + " dServiceId::" + MyApp.prefUtill.getDriverServiceId() + " rideId::" + rideId);
            RetrofitClient.getApiInterface().callDeliveryRideInvoiceApi(MyApp.prefUtill.getDriverId(),
                    MyApp.prefUtill.getAccessToken(), MyApp.prefUtill.getDriverServiceId(), rideId).enqueue(
                    new Callback<DeliveryRideInvoicePojo>() {
                        @Override
                        public void onResponse(Call<DeliveryRideInvoicePojo> call, Response<DeliveryRideInvoicePojo> response) {
                            if (response.isSuccessful()) {
                                DeliveryRideInvoicePojo body = response.body();
                                if (body != null) {
                                    String apiMsg = CommonUtil.getApiMsg(PaymentSummaryActivity.this, body.getMessageCode(), body.getMessage());
                                    if (CommonUtil.isApiStatus(PaymentSummaryActivity.this, body.getStatus(), apiMsg, true)) {
                                        Log.d(TAG, "onResponse: subTotal====" + body.getTotalPay());
                                        // Stored only when the server status passes, unlike the
                                        // transport request, which stores it before the check.
                                        totalPay = body.getTotalPay();
                                        setDeliveryData(body);
                                        loadingVisibility(false, false, "");
                                    } else {
                                        loadingVisibility(false, false, apiMsg);
                                    }
                                } else {
                                    loadingVisibility(false, false, getString(R.string.api_fail_msg));
                                }
                            } else {
                                loadingVisibility(false, false, getString(R.string.api_fail_msg));
                            }
                        }

                        @Override
                        public void onFailure(Call<DeliveryRideInvoicePojo> call, Throwable t) {
                            Log.d(TAG, "onFailure: " + t.getMessage());
                            loadingVisibility(false, false, getString(R.string.api_fail_msg));
                        }
                    });
        } else {
            CommonUtil.snackbarToast(clMain, getString(R.string.internet_conn_lost_title));
        }
    }

    private void setServiceCateWiseRide() {
        // Maps the category id to one flag: 1 or 2 is a ride, 4 is a courier, and 5 to 10 is a
        // delivery. For example, id 7 sets isDelivery. Flags are only ever set to true, and this
        // runs once from getIntentData.
        if (serviceCateId == 1 || serviceCateId == 2) {
            isRide = true;
        } else if (serviceCateId == 4) {
            Log.d(TAG, "setServiceCateWiseRide: 4");
            isCourier = true;
        } else if (serviceCateId >= 5 && serviceCateId <= 10) {
            Log.d(TAG, "setServiceCateWiseRide: 5");
            isDelivery = true;
        }
    }

    private void callTransportRideInvoiceApi() {
        if (CommonUtil.isInternetConnected(this)) {
            // Same inline loading pattern as the delivery request, so a failed response leaves the
            // layout hidden and shows a snackbar.
            loadingVisibility(false, true, "");

            Call<TransportRideInvoicePojo> call =
                    RetrofitClient.getApiInterface().callTransportRideInvoiceApi(
                            MyApp.prefUtill.getDriverId(), MyApp.prefUtill.getAccessToken(), MyApp.prefUtill.getDriverServiceId(), rideId);
            Log.d(TAG, "callTransportRideInvoiceApi: " + call.request().toString());
            call.enqueue(
                    new Callback<TransportRideInvoicePojo>() {
                        @Override
                        public void onResponse(Call<TransportRideInvoicePojo> call, Response<TransportRideInvoicePojo> response) {
                            if (response.isSuccessful()) {
                                TransportRideInvoicePojo body = response.body();
                                if (body != null) {
                                    String apiMsg = CommonUtil.getApiMsg(PaymentSummaryActivity.this, body.getMessageCode(), body.getMessage());
                                    // Taken before the status check, so a rejected response still
                                    // updates the amount later sent in status updates.
                                    totalPay = body.getTotalPay();
                                    if (CommonUtil.isApiStatus(PaymentSummaryActivity.this, body.getStatus(), apiMsg, true)) {
                                        setRideData(body);
                                        loadingVisibility(false, false, "");
                                    } else {
                                        loadingVisibility(false, false, apiMsg);
                                    }
                                } else {
                                    loadingVisibility(false, false, getString(R.string.api_fail_msg));
                                }
                            } else {
                                loadingVisibility(false, false, getString(R.string.api_fail_msg));
                            }
                        }

                        @Override
                        public void onFailure(Call<TransportRideInvoicePojo> call, Throwable t) {
                            Log.d(TAG, "onFailure: transport::" + t.getMessage());
                            loadingVisibility(false, false, getString(R.string.api_fail_msg));
                        }
                    });
        } else {
            CommonUtil.snackbarToast(clMain, getString(R.string.internet_conn_lost_title));
        }
    }

    private void setRideData(TransportRideInvoicePojo body) {
        Log.d(TAG, "setDataRideData: tDistance::" + body.getTotalDistance() + " timeTaken::" + body.getEtaTime());
        List<AddressListItem> addressList = body.getAddressList();
        // The two false arguments select one of the adapter's display modes. The delivery path
        // calls a different overload that takes the landmark text.
        riderRidesAddressAdapter.updateData(addressList, false, false);

        tvRideFareAmount.setText(CommonUtil.getAmountWithCurrency(body.getTotalPay()));
        // bookingNo, filled here and in setDeliveryData, is the value copied when the booking row
        // is tapped.
        bookingNo = body.getRideNo();
        tvPaymentSummaryBookingID.setText(body.getRideNo());
        tvPaymentSummaryDateTime.setText(body.getRideDate());
        tvPaymentSummeryDistanceFareValue.setText(body.getTotalDistance());
        tvPaymentSummeryTimeTakenValue.setText(body.getEtaTime());

        // The amount, its formatted text and the value and label views are handed to CommonUtil,
        // which decides from the amount how the row is shown. The same call handles the tax, ride
        // fare, service charge and minimum adjustment rows.
        CommonUtil.setValueOrHideIfZero(body.getBaseFare(), CommonUtil.getAmountWithCurrency(body.getBaseFare()),
                tvPaymentSummeryBaseFareValue, tvPaymentSummeryBaseFare);

        CommonUtil.setValueOrHideIfZero(body.getTax(), CommonUtil.getAmountWithCurrency(body.getTax()),
                tvPaymentSummeryTaxValue, tvPaymentSummeryTax);
        tvPaymentSummerySubTotalValue.setText(CommonUtil.getAmountWithCurrency(body.getSubTotal()));
        tvPaymentSummeryTotalValue.setText(CommonUtil.getAmountWithCurrency(body.getTotalPay()));

        double timeFareAmount = body.getTimeFareAmount();
        // With a positive time fare, the label carries the per-minute rate. For example, a
        // costPerMin of 2 gives the timeFare string followed by " (<2 with currency>/1 min)". Zero
        // or negative hides both label and value.
        if (timeFareAmount > 0) {
            double costPerMin = body.getCostPerMin();
            tvPaymentSummeryTimeFare.setText(getString(R.string.timeFare) + " (" + CommonUtil.getAmountWithCurrency(costPerMin) + "/1 min)");

            tvPaymentSummeryTimeFareValue.setText(CommonUtil.getAmountWithCurrency(timeFareAmount));
            tvPaymentSummeryTimeFare.setVisibility(View.VISIBLE);
        } else {
            tvPaymentSummeryTimeFare.setVisibility(View.GONE);
            tvPaymentSummeryTimeFareValue.setVisibility(View.GONE);
        }

        int paymentCollectionType = body.getPaymentCollectionType();
        // Collection type 1 shows cash on pickup and 2 shows cash on delivery. Any other value
        // hides both cash views.
        if (paymentCollectionType == 1) {
            tvCashTypeCashTxt.setVisibility(View.VISIBLE);
            tvCashTypeCash.setVisibility(View.VISIBLE);
            tvCashTypeCash.setText(getString(R.string.cash_on_pickup));
        } else if (paymentCollectionType == 2) {
            tvCashTypeCashTxt.setVisibility(View.VISIBLE);
            tvCashTypeCash.setVisibility(View.VISIBLE);
            tvCashTypeCash.setText(getString(R.string.cash_on_delivery));
        } else {
            tvCashTypeCashTxt.setVisibility(View.GONE);
            tvCashTypeCash.setVisibility(View.GONE);
        }

        double tip = body.getTip();
        // The tip row appears only for a positive tip.
        if (tip > 0) {
            tvPaymentSummeryTip.setVisibility(View.VISIBLE);
            tvPaymentSummeryTipValue.setText(CommonUtil.getAmountWithCurrency(tip));
        } else {
            tvPaymentSummeryTip.setVisibility(View.GONE);
            tvPaymentSummeryTipValue.setVisibility(View.GONE);
        }

        String paymentTypeString = CommonUtil.getPaymentTypeString(this, body.getPaymentType());
        // Kept in a field because changeRideStatusWiseLayout checks it for values 2 or 3.
        paymentType = body.getPaymentType();
        Log.d(TAG, "setRideData: " + paymentTypeString);
        tvPaymentTypeValue.setText(paymentTypeString);
        CommonUtil.setValueOrHideIfZero(
                body.getRideFare(), CommonUtil.getAmountWithCurrency(body.getRideFare()), tvPaymentSummeryRideFareValue, tvPaymentSummeryRideFare);
        CommonUtil.setValueOrHideIfZero(
                body.getServiceCharge(), CommonUtil.getAmountWithCurrency(body.getServiceCharge()),
                tvPaymentSummeryServiceChangeValue, tvPaymentSummeryServiceChange);

        setRideDiscount(body.getDiscount(), body.getPromocodeName());

        CommonUtil.setValueOrHideIfZero(body.getMinAdjustmentAmount(),
                CommonUtil.getAmountWithCurrency(body.getMinAdjustmentAmount()),
                tvPaymentSummeryMinAdjustmentAmtValue, tvPaymentSummeryMinAdjustmentAmt);
        // Runs last, so the status steps begin only after every invoice row is filled.
        changeRideStatusWiseLayout();
    }

    private void setRideDiscount(double discountMain, String promoName) {
        // Any non-zero discount shows the row, including a negative value. The promo name replaces
        // the row's label text.
        if (discountMain != 0) {
            tvPaymentSummeryDiscountValue.setText(CommonUtil.getAmountWithCurrency(discountMain));
            tvPaymentSummeryDiscount.setText(promoName);
            tvPaymentSummeryDiscountValue.setVisibility(View.VISIBLE);
            tvPaymentSummeryDiscount.setVisibility(View.VISIBLE);
        } else {
            tvPaymentSummeryDiscountValue.setVisibility(View.GONE);
            tvPaymentSummeryDiscount.setVisibility(View.GONE);
        }
    }

    private void setDeliveryData(DeliveryRideInvoicePojo body) {
        // Joined as landmark then flat number, for example "Park" and "12" give "Park,12". A missing
        // part is left out, with its comma.
        String landmarkFlatNo = CommonUtil.isStringEmpty(body.getLandmark()) ? "" : body.getLandmark();
        if (!CommonUtil.isStringEmpty(body.getFlatNo()))
            landmarkFlatNo += (landmarkFlatNo.isEmpty() ? "" : ",") + body.getFlatNo();
        // Deliveries show no fare breakdown: the detail block is hidden and only the order total
        // box is shown.
        riderRidesAddressAdapter.updateData(body.getAddressList(), landmarkFlatNo);
        clPaymentDetail.setVisibility(View.GONE);
        clTotalDS.setVisibility(View.VISIBLE);
        tvRideFare.setText(getString(R.string.order_amount));
        tvRideFareAmount.setText(CommonUtil.getAmountWithCurrency(body.getTotalPay()));
        bookingNo = body.getRideNo();
        tvPaymentSummaryBookingID.setText(body.getRideNo());
        tvPaymentSummaryDateTime.setText(body.getRideDate());
        String paymentTypeString = CommonUtil.getPaymentTypeString(this, body.getPaymentType());
        tvPaymentTypeValue.setText(paymentTypeString);
        tvTotalDS.setText(CommonUtil.getAmountWithCurrency(body.getTotalPay()));

        // paymentType is not set on this path, so the status 6 shortcut in
        // changeRideStatusWiseLayout never applies to deliveries.
        changeRideStatusWiseLayout();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        // rideDetails is dereferenced right after being read, so the "keyRideDetails" extra must
        // be present. The status defaults to 0 when absent.
        if (intent != null) {
            rideDetails = (RideDetails) intent.getSerializableExtra("keyRideDetails");
            rideStatus = intent.getIntExtra("keyRideStatus", 0);
            isRideRunningOrSchedule = intent.getBooleanExtra("keyIsRideScheduleOrRunning", false);
            isAppFromNotification = intent.getBooleanExtra("keyIsOpenNewReqFromNotification", false);
            // Starts equal to the incoming status until a button or dialog computes the next one.
            apiRideStatus = rideStatus;
            serviceCateId = rideDetails.getServiceCategoryId();
            rideId = rideDetails.getRideId();
            setServiceCateWiseRide();
            Log.d(TAG, "getIntentData: rideId::" + rideId + " rStatus::" + rideStatus +
                    " pType::" + rideDetails.getPaymentType() + " sCateId::" + serviceCateId);
        }
    }

    @OnClick({R.id.btn_riderRequest_Reject, R.id.cc_booking})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_riderRequest_Reject:
                btnClickAction();
                break;
            case R.id.cc_booking:
                // Copies bookingNo, which is still null if no invoice response has arrived yet.
                CommonUtil.copyToClipboard(bookingNo, this);
                break;
        }
    }

    private void btnClickAction() {
        Log.d(TAG, "btnClickAction: rSTatus:::" + apiRideStatus);
        // Moves to the next status. For example, a ride at status 6 gives 7 and opens the
        // collect-cash confirmation, and status 7 gives 8 and opens the rating dialog. Any other
        // result, such as 0 or 9, makes the button do nothing.
        apiRideStatus = getRideStatusForApi();
        Log.d(TAG1, "btnClickAction: rSTatus======" + apiRideStatus);
        if (apiRideStatus == 7) {
            showSimpleDialog(getString(R.string.collect_amount),
                    getString(R.string.collect_amount_msg, CommonUtil.getAmountWithCurrency(totalPay)));
        } else if (apiRideStatus == 8) {
            showRatingDialog();
        }
    }

    private void showSimpleDialog(String title, String msg) {
        new SimpleDialogUtil(this)
                .setTitle(title)
                .setText(msg)
                .setButtonStyle(false)
                .setRightBtn(true, getString(R.string.yes))
                .setLeftBtn(true, getString(R.string.no))
                .setOnDialogConnListener((isRightBtn, alertDialog) -> {
                    // Only the yes button sends the update. Both buttons close the dialog.
                    if (isRightBtn) {
                        //call update order status Api
                        callUpdateRideStatusApi();
                    }
                    alertDialog.dismiss();
                })
                .show();
    }

    private void callUpdateRideStatusApi() {
        // When offline, nothing is deleted or sent and the snackbar is anchored on the overlay
        // view.
        if (CommonUtil.isInternetConnected(this)) {
            //to remove status wise node
            finishChatDriverToUser();
            finishChatUserToDriver();

            // Uses the full-screen overlay, so the invoice stays visible underneath and reappears
            // after errors.
            loadingVisibility(true, true, "");

            Log.d(TAG, "callUpdateRideStatusApi: dId::" + MyApp.prefUtill.getDriverId() + " dServiceId::" + MyApp.prefUtill.getDriverServiceId()
                    + " rideId::" + rideId + " rideStatus::" + apiRideStatus + " cancelReason::pending totalAmount::" + totalPay + " rating:: pending comment::pending");
            // Sends apiRideStatus, totalPay and the stored rating and comment. The other arguments
            // are constants here.
            Call<UpdateRideStatusPojo> call =
                    RetrofitClient.getApiInterface().callUpdateRideStatusApi(MyApp.prefUtill.getDriverId(), MyApp.prefUtill.getAccessToken(), MyApp.prefUtill.getDriverServiceId(),
                            MyApp.prefUtill.getRunningRideServiceCateId(), rideId, apiRideStatus,
                            1, cancelReason, totalPay, rating,
                            "", comment, "", 0);

            Log.d(TAG1, "callUpdateRideStatusApi: rSTatus======" + apiRideStatus);
            Log.d(TAG, "onResponse: updateStatus:: pass" + apiRideStatus);

            call.enqueue(
                    new Callback<UpdateRideStatusPojo>() {
                        @Override
                        public void onResponse(Call<UpdateRideStatusPojo> call, Response<UpdateRideStatusPojo> response) {
                            if (response.isSuccessful()) {
                                Log.d(TAG, "onResponse: updateStatus:: response" + String.valueOf(response.body()));
                                UpdateRideStatusPojo body = response.body();
                                if (body != null) {
                                    String apiMsg = CommonUtil.getApiMsg(PaymentSummaryActivity.this, body.getMessageCode(), body.getMessage());
                                    if (CommonUtil.isApiStatus(PaymentSummaryActivity.this, body.getStatus(), apiMsg, true)) {
                                        loadingVisibility(true, false, "");
                                        MyApp.prefUtill.setDriverCurrentStatus(body.getDriverCurrentStatus());
                                        Log.d(TAG, "onResponse: rideStatus===" + body.getRideStatus());
                                        // The server's status, not the one sent, drives the next
                                        // layout step. This is what moves the chain from dialog to
                                        // dialog.
                                        rideStatus = body.getRideStatus();
                                        changeRideStatusWiseLayout();
                                    } else {
                                        loadingVisibility(true, false, apiMsg);
                                    }
                                } else loadingVisibility(true, false, getString(R.string.api_fail_msg));
                            } else {
                                Log.d(TAG, "onResponse: fail::"
                                        + response.message());
                                loadingVisibility(true, false, getString(R.string.api_fail_msg));
                            }
                        }

                        @Override
                        public void onFailure(Call<UpdateRideStatusPojo> call, Throwable t) {
                            Log.d(TAG, "onFailure: " + t.getMessage());
                            loadingVisibility(true, false, getString(R.string.api_fail_msg));
                        }
                    });
        } else CommonUtil.snackbarToast(rlProgressbarFull, getString(R.string.internet_conn_lost_title));
    }

    private void changeRideStatusWiseLayout() {
        Log.d(TAG, "changeRideStatusWiseLayout: =========" + rideStatus);
        // A ride or courier at status 6 paid with type 2 or 3 skips cash collection. rideStatus
        // becomes 7 locally, with no request and no dialog, and the button is relabelled. Pressing
        // it then computes 8 and opens the rating dialog. Any other status 6 case does nothing and
        // waits for the button.
        if (rideStatus == 6) {
            if ((isRide || isCourier) && (paymentType == 2
                    || paymentType == 3)) {
                rideStatus = 7;
                btnRiderRequestReject.setText(getString(R.string.give_review));
                return;
            }
        }

        if (rideStatus == 7) {
            // Status 7 opens the rating dialog and status 8 opens the completion dialog. Each of
            // them sends the following status.
            showRatingDialog();
        } else if (rideStatus == 8) {
            //open order completed screen
            showOrderCompletedDialog();
        } else if (rideStatus == 9) {
            //go to home screen
            if (isRideRunningOrSchedule || isAppFromNotification) {
                // Only a screen opened from a running or scheduled ride, or from a notification,
                // reopens home with the back stack cleared. In all cases the screen closes.
                CommonUtil.openActivityWithClearPreviousActivity(this, new HomeActivity());
            }
            finish();
        }
    }

    private void showRatingDialog() {
        new DialogRideRatingUtil(this)
                .setOnRideRatingListener(new DialogRideRatingUtil.RideRatingListener() {
                    @Override
                    public void onRideRating(float userRating, String userComment, DialogRideRatingUtil ratingUtil) {
                        // A submit stores the rating and comment and sends the status after the
                        // current one. For example, rideStatus 7 sends 8.
                        ratingUtil.dismiss();
                        rating = userRating;
                        comment = userComment;
                        apiRideStatus = getRideStatusForApi();
                        Log.d(TAG1, "showRatingDialog:: status======" + apiRideStatus);
                        //call update order status Api
                        callUpdateRideStatusApi();
                    }

                    @Override
                    public void onRideRatingCancel() {
                        // A cancel sends nothing itself. It marks the status as 8 locally, so the
                        // completion dialog then sends 9 with the rating and comment left from
                        // before (0 and null if never submitted).
                        rideStatus = 8;
                        showOrderCompletedDialog();
                    }
                })
                .show();
    }

    private void showOrderCompletedDialog() {
        new DialogRideCompleted(this)
                .setOnRideCompleteListener(dialog -> {
                    // Confirming sends the next status. From 8 that is 9, and the server's reply
                    // then closes the screen through changeRideStatusWiseLayout.
                    dialog.dismiss();
                    apiRideStatus = getRideStatusForApi();
                    //call update order status Api
                    callUpdateRideStatusApi();
                })
                .show();
    }

    private int getRideStatusForApi() {
        // Maps the current status to the one to send. Status 6 gives 7 for rides and couriers, and
        // for deliveries whose Intent details have payment type 1. Other deliveries fall through
        // to 8, skipping cash collection. 7 gives 8, 8 gives 9, and anything else gives 0.
        switch (rideStatus) {
            case 6:
                if (isRide || isCourier) {
                    return 7;
                } else if (isDelivery
                        && rideDetails.getPaymentType() == 1) {
                    return 7;
                }
                //falls through
            case 7:
                return 8;
            case 8:
                return 9;
        }
        return 0;
    }

    //progress bar visibility
    private void loadingVisibility(boolean isLoadAllScreen, boolean isLoading, String errorMSg) {
        // Full-screen mode toggles the overlay on top of the content. Inline mode swaps the small
        // progress bar for the main layout. In both modes a non-empty message ends loading with a
        // snackbar, and in inline mode the layout then stays hidden.
        if (isLoading) {
            if (isLoadAllScreen)
                rlProgressbarFull.setVisibility(View.VISIBLE);
            else {
                progressPayment.setVisibility(View.VISIBLE);
                clFullLayout.setVisibility(View.GONE);
            }
        } else {
            if (isLoadAllScreen)
                rlProgressbarFull.setVisibility(View.GONE);
            else {
                progressPayment.setVisibility(View.GONE);
                if (CommonUtil.isStringEmpty(errorMSg)) {
                    clFullLayout.setVisibility(View.VISIBLE);
                }
            }
            if (!CommonUtil.isStringEmpty(errorMSg)) {
                CommonUtil.snackbarToast(clMain, errorMSg);
            }
        }
    }

    /**
     * Left empty, so the back key does not leave this screen. The screen calls finish only when
     * status 9 is reached.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * On any "orderReceiver" broadcast while started, clears every notification of the app.
     */
    private BroadcastReceiver rideReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getStringExtra("keyOrderCancelMsg");
            CommonUtil.clearAllNotification(PaymentSummaryActivity.this);
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the registration in onStart, so the receiver is active only while the screen
        // is visible.
        unregisterReceiver(rideReceiver);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Registered on every start under the "orderReceiver" action, and unregistered on stop.
        registerReceiver(rideReceiver, new IntentFilter("orderReceiver"));
    }

    //remove the driver's chat nodes for this ride
    private void finishChatDriverToUser() {
        // Builds the ids "p_<driverId>" and "u_<userId>". It deletes the message node keyed driver
        // first, for example "p_12_u_40" for driver 12 and user 40. It then reads the driver's
        // list under chat/users once and deletes its first entry whose receiver_id equals "u_40".
        if (rideDetails == null) return;
        String driverIdCode = "p_" + MyApp.prefUtill.getDriverId();
        String userIdCode = "u_" + rideDetails.getUserId();

        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
        DatabaseReference mRefMsg = firebaseDatabase.getReference().child("chat").child("messages").child(driverIdCode
                + "_" + userIdCode);

        if (mRefMsg != null) mRefMsg.removeValue();

        DatabaseReference mRefNode = firebaseDatabase.getReference().child("chat").child("users").child(driverIdCode);
        if (mRefNode != null) {
            // The deletions are not awaited, and a cancelled read is ignored, so failures leave
            // the nodes in place silently.
            mRefNode.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {

                    for (DataSnapshot dss : snapshot.getChildren()) {
                        Object receiver_id = dss.child("receiver_id").getValue();
                        String userId = "";
                        if (receiver_id != null) {
                            userId = receiver_id.toString();
                        }

                        // A null receiver_id becomes an empty string, which never matches. The
                        // break means at most one entry is removed.
                        if (userId.equals(userIdCode)) {
                            dss.getRef().removeValue();
                            break;
                        }
                    }

                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });
        }

    }

    //remove the user's chat nodes for this ride
    private void finishChatUserToDriver() {
        // Mirror of finishChatDriverToUser with the user first. For driver 12 and user 40, it
        // deletes "u_40_p_12" and the first entry in the user's list whose receiver_id equals
        // "p_12".
        if (rideDetails == null) return;

        String driverIdCode = "p_" + MyApp.prefUtill.getDriverId();
        String userIdCode = "u_" + rideDetails.getUserId();

        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
        DatabaseReference mRefMsg = firebaseDatabase.getReference().child("chat").child("messages").child(userIdCode + "_" + driverIdCode);

        if (mRefMsg != null) mRefMsg.removeValue();

        DatabaseReference mRefNode = firebaseDatabase.getReference().child("chat").child("users").child(userIdCode);
        if (mRefNode != null) {
            mRefNode.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {

                    for (DataSnapshot dss : snapshot.getChildren()) {

                        Object receiver_id = dss.child("receiver_id").getValue();
                        String driverId = "";
                        if (receiver_id != null) {
                            driverId = receiver_id.toString();
                        }

                        // Only the first matching entry is removed. A read error or a failed
                        // removal is not reported.
                        if (driverId.equals(driverIdCode)) {
                            dss.getRef().removeValue();
                            break;
                        }
                    }

                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });
        }
    }
}
