/*
 * Shows one ride's details to the driver and drives a single action button that accepts the ride,
 * starts it, or opens the ride screen. onCreate binds the views, reads the intent extras and sets
 * up the list adapters, then getRideDetail loads the ride invoice, and setRideDetails fills every
 * view from it. The fields rideId, rideStatus, rideType, rideDateTime and rideInvoicePojo are
 * first seeded from the intent or defaults and are later overwritten by each server response.
 * onClick reads those fields to choose between callAcceptRideApi, callStartRideApi and
 * openRideActivity. For the statuses that changeRideStatus shows as finished or cancelled, the
 * Firebase chat nodes between this driver and the customer are deleted.
 */
package com.fenralor.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.fenralor.driver.MyApp;
import com.fenralor.driver.R;
import com.fenralor.driver.adapter.AdapterKeyValue;
import com.fenralor.driver.adapter.RiderRidesAddressAdapter;
import com.fenralor.driver.adapter.RiderRidesAllAddressAdapter;
import com.fenralor.driver.interfaces.ItemMoveCallback;
import com.fenralor.driver.pojo.BaseModel;
import com.fenralor.driver.pojo.KeyValueModel;
import com.fenralor.driver.pojo.PurchaseItemModel;
import com.fenralor.driver.pojo.acceptReq.AcceptReqPojo;
import com.fenralor.driver.pojo.acceptReq.RideDetails;
import com.fenralor.driver.pojo.transportRideInvoice.AddressListItem;
import com.fenralor.driver.pojo.transportRideInvoice.CourierDetails;
import com.fenralor.driver.pojo.transportRideInvoice.TransportRideInvoicePojo;
import com.fenralor.driver.retrofit.RetrofitClient;
import com.fenralor.driver.util.CommonUtil;
import com.fenralor.driver.util.dialogUtil.SimpleDialogUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RideDetailsActivity extends BaseActivity {

    private final static String TAG = "RideDetailsActivity";
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.iv_rideDetailStatus)
    ImageView ivRideDetailStatus;
    /**
     * Status banner container. setGreenLayout, setRedLayout and setYellowLayout swap its
     * background drawable.
     */
    @BindView(R.id.ll_rideDetailStatus)
    LinearLayout ll_rideDetailStatus;
    @BindView(R.id.tv_rideDetailStatus)
    TextView tvRideDetailStatus;
    @BindView(R.id.iv_rideDetail_UserPic)
    ImageView ivRideDetailDriverPic;
    @BindView(R.id.tv_rideDetailUserName)
    TextView tvRideDetailDriveName;
    @BindView(R.id.rating_rideDetailUserRate)
    RatingBar ratingRideDetailDriverRate;
    @BindView(R.id.btn_chat)
    Button btnChat;
    @BindView(R.id.tv_rideDetailBookingId)
    TextView tvRideDetailBookingId;
    @BindView(R.id.tv_rideDetailTotalValue)
    TextView tvRideDetailTotalValue;
    @BindView(R.id.tv_rideDetailPaymentTypeValue)
    TextView tvRideDetailPaymentTypeValue;
    /**
     * Full-screen loading overlay. It is also the anchor view for every snackbar shown on this
     * screen.
     */
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;
    @BindView(R.id.tv_rideDetailCashTypeValue)
    TextView tvRideDetailCashTypeValue;
    @BindView(R.id.tv_rideDetailCashTypeTitle)
    TextView tvRideDetailCashTypeTitle;
    @BindView(R.id.tv_rideDetailPaymentSettlementTitle)
    TextView tvPaymentSettlementTitle;
    @BindView(R.id.tv_rideDetailPaymentSettlementValue)
    TextView tvPaymentSettlementValue;
    @BindView(R.id.l_layout_rideDetailCancelReason)
    LinearLayout l_layout_rideDetailCancelReason;
    @BindView(R.id.tv_rideDetail_cancelReason)
    TextView tvRideDetailCancelReason;

    @BindView(R.id.iv_rideDetail_pickUpIcon)
    ImageView ivRideDetailPickUpIcon;

    @BindView(R.id.tv_courierDetailGoodsDimension)
    TextView tvCourierDetailGoodsDimension;
    @BindView(R.id.tv_courierDetailGoodsDimensionText)
    TextView tvCourierDetailGoodsDimensionText;
    @BindView(R.id.tv_courierDetailGoodsWeight)
    TextView tvCourierDetailGoodsWeight;
    @BindView(R.id.tv_courierDetailGoodsWeightText)
    TextView tvCourierDetailGoodsWeightText;
    @BindView(R.id.tv_courierDetailHouseLandmark)
    TextView tvCourierDetailHouseLandmark;
    @BindView(R.id.tv_courierDetailHouseLandmarkText)
    TextView tvCourierDetailHouseLandmarkText;
    @BindView(R.id.tv_courierParcelName)
    TextView tvCourierDetailParcelName;
    @BindView(R.id.tv_courierParcelNameText)
    TextView tvCourierDetailParcelNameText;
    @BindView(R.id.tv_courierDetailRemark)
    TextView tvCourierDetailRemarks;
    @BindView(R.id.tv_courierDetailRemarkText)
    TextView tvCourierDetailRemarksText;
    @BindView(R.id.tv_courierDetailSenderCoNo)
    TextView tvCourierDetailSenderCoNo;
    @BindView(R.id.tv_courierDetailSenderCoNoText)
    TextView tvCourierDetailSenderCoNoText;
    @BindView(R.id.tv_courierDetailSenderLandmark)
    TextView tvCourierDetailSenderLandmark;
    @BindView(R.id.tv_courierDetailSenderLandmarkText)
    TextView tvCourierDetailSenderLandmarkText;
    @BindView(R.id.tv_courierDetailSenderName)
    TextView tvCourierDetailSenderName;
    @BindView(R.id.tv_courierDetailSenderNameText)
    TextView tvCourierDetailSenderNameText;
    @BindView(R.id.tv_courierDetailShopName)
    TextView tvCourierDetailShopName;
    @BindView(R.id.tv_courierDetailShopNameText)
    TextView tvCourierDetailShopNameText;
    @BindView(R.id.tv_courierDetailRecipientCoNo)
    TextView tvCourierDetailRecipientCoNo;
    @BindView(R.id.tv_courierDetailRecipientLandmark)
    TextView tvCourierDetailRecipientLandmark;
    @BindView(R.id.tv_courierDetailRecipientName)
    TextView tvCourierDetailRecipientName;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_courierDetailRecipientLandmarkText)
    TextView tvCourierDetailRecipientLandmarkText;
    /**
     * Shown only when the invoice carries courier details. When there are none, its visibility is
     * left as the layout set it.
     */
    @BindView(R.id.card_courierDetail)
    CardView cardCourierDetail;
    @BindView(R.id.rv_transport_invoice)
    RecyclerView rvTransportInvoice;
    @BindView(R.id.tv_main_pickupLocation)
    TextView tvMainPickupLocation;
    /**
     * Lists only the drop points, not the pickup. Drag-to-reorder is attached to it while the way
     * points are still unsorted.
     */
    @BindView(R.id.rv_locations)
    RecyclerView rvLocations;
    @BindView(R.id.ll_purchase_parcel)
    LinearLayout llPurchaseParcel;
    @BindView(R.id.rv_purchase_item)
    RecyclerView rvPurchaseItem;
    @BindView(R.id.tv_courierDetail_item_eta)
    TextView tvCourierDetailItemEta;
    @BindView(R.id.tv_schedule_ride_start)
    TextView tvScheduleRideStart;
    /**
     * Lists every address of the ride, including the pickup at index 0.
     */
    @BindView(R.id.rv_all_locations)
    RecyclerView rvAllLocations;
    /**
     * Starts as the "keyRideId" extra, or 0 when that extra is absent. The invoice response and
     * the accept response both replace it, and every later request uses the replaced value.
     */
    private int rideId;
    /**
     * Starts from the intent and is then replaced by the invoice's ride time.
     * CommonUtil.isTimeBefore checks it before a ride may be started or opened.
     */
    private String rideDateTime;
    /**
     * Values 0 and 1 select different button rules in onClick and setRideDetails. It is taken from
     * the intent first and then from the invoice.
     */
    private int rideType;
    private List<AddressListItem> dropAddressList;
    /**
     * Stays 0 until a response sets it, so before the invoice loads the button logic treats the
     * ride as status 0. It is updated by the invoice, accept and start responses.
     */
    private int rideStatus;
    private String sortedAddress;
    /**
     * The ride number from the last invoice. It is copied to the clipboard by the booking tap and
     * shown as "#<number>".
     */
    private String bookingNo;
    /**
     * One dialog instance, reused each time checkInternetConn finds no connection.
     */
    private SimpleDialogUtil internetConnDialog;
    /**
     * The service category from the intent, sent only with the accept request.
     */
    private int serviceCatId;
    /**
     * Holds the purchase-item rows. It is attached to rvPurchaseItem only when the courier details
     * contain purchase items.
     */
    private AdapterKeyValue adapterKeyValue;
    /**
     * Holds the fare-breakdown rows that setRideDetails rebuilds on every load.
     */
    private AdapterKeyValue adapterInvoiceKeyValue;
    /**
     * Body of the last successful invoice response. It is assigned even when the status check
     * fails, and it is read by onClick, openChatActivity and the Firebase clean-up methods.
     */
    private TransportRideInvoicePojo rideInvoicePojo;
    /**
     * Besides listing the drop points, it produces the sorted address-ID string sent to the
     * sorting API.
     */
    RiderRidesAddressAdapter riderRidesAddressAdapter;
    RiderRidesAllAddressAdapter riderAllRidesAddressAdapter;

    /**
     * setContentView must run before ButterKnife.bind so the bound views exist, and initialization
     * depends on those bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rider_ride_details);
        ButterKnife.bind(this);
        initialization();
    }

    /**
     * Intent data is read before the request so that getRideDetail uses the passed ride id.
     */
    private void initialization() {
        tvToolbarTitle.setText(getString(R.string.ride_details));
        getIntentData();
        // These landmark rows get text in setRideDetails, but nothing in this class makes them
        // visible again.
        CommonUtil.setVisibility(false,
                tvCourierDetailSenderLandmarkText,
                tvCourierDetailSenderLandmark,
                tvCourierDetailRecipientLandmarkText,
                tvCourierDetailRecipientLandmark);

        // Created here but not attached to its RecyclerView until purchase items are present.
        adapterKeyValue = new AdapterKeyValue();
        rvPurchaseItem.setLayoutManager(new LinearLayoutManager(this));

        adapterInvoiceKeyValue = new AdapterKeyValue();
        rvTransportInvoice.setLayoutManager(new LinearLayoutManager(this));
        rvTransportInvoice.setAdapter(adapterInvoiceKeyValue);

        riderRidesAddressAdapter = new RiderRidesAddressAdapter();
        rvLocations.setLayoutManager(new LinearLayoutManager(this));
        rvLocations.setAdapter(riderRidesAddressAdapter);

        riderAllRidesAddressAdapter = new RiderRidesAllAddressAdapter(this, false);
        rvAllLocations.setLayoutManager(new LinearLayoutManager(this));
        rvAllLocations.setAdapter(riderAllRidesAddressAdapter);
        // The dialog must exist before getRideDetail, because checkInternetConn uses it when the
        // device is offline.
        internetConnDialog = new SimpleDialogUtil(this);
        getRideDetail(rideId);

    }

    /**
     * Missing int extras default to 0, so a missing "keyRideType" counts as ride type 0. A missing
     * "keyRideDateTime" leaves rideDateTime null until the invoice loads.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        rideId = intent.getIntExtra("keyRideId", 0);
        rideType = intent.getIntExtra("keyRideType", 0);
        rideDateTime = intent.getStringExtra("keyRideDateTime");
        serviceCatId = intent.getIntExtra("keyServiceCateId", 0);
    }

    /**
     * Dispatches the four clickable views by id: booking copy, back, chat and the action button.
     */
    @OnClick({R.id.iv_toolbar_back, R.id.btn_chat, R.id.tv_schedule_ride_start, R.id.cc_booking})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cc_booking:
                // bookingNo is set only once setRideDetails has run for a loaded invoice.
                CommonUtil.copyToClipboard(bookingNo, this);
                break;
            case R.id.iv_toolbar_back:
                onBackPressed();
                break;
            case R.id.btn_chat:
                openChatActivity();
                break;

            case R.id.tv_schedule_ride_start:
                // The IDs are read in the adapter's current order, so any drag reordering done by
                // the driver is included in the start request.
                String addressIDsAfterSorting = riderRidesAddressAdapter.getAddressIDsAfterSorting();
                Log.d(TAG, "onClick: ===============================sortedAddress " + addressIDsAfterSorting);
                Log.d(TAG, "onClick: ===============================rideType " + rideType);
                Log.d(TAG, "onClick: ===============================rideStatus " + rideStatus);
                Log.d(TAG, "onClick: ===============================rideStatus " + rideStatus);
                Log.d(TAG, "onClick: ===============================rideStatus " + rideId);
                Log.d(TAG, "onClick: ===============================wayPointSorting " + rideInvoicePojo.getDriverWayPointSorting());

                // The sorting flag comes from the last loaded invoice. The accept response's own
                // flag is not stored here.
                int wayPointSorting = rideInvoicePojo.getDriverWayPointSorting();
                // For ride type 0: status 0 accepts the ride. Status 1 with sorting flag 0 starts
                // the ride once the time check passes. Any other case opens the ride screen only
                // if the flag is 1. Trace: type 0, status 2, flag 0 falls into the last branch,
                // and nothing happens.
                if (rideType == 0) {
                    if (rideStatus == 0) {
                        //api ride accept api
                        callAcceptRideApi();

                    } else if (rideStatus == 1 && wayPointSorting == 0) {
                        // The start request is sent only when CommonUtil.isTimeBefore accepts
                        // rideDateTime. Otherwise a schedule-time snackbar is shown.
                        if (CommonUtil.isTimeBefore(rideDateTime)) {
                            //call sorting api and open new activity start from pickup
                            callStartRideApi(addressIDsAfterSorting);
                        } else {
                            CommonUtil.snackbarToast(rlProgressbarFull, getString(R.string.schedule_time_msg));
                        }
                    } else {
                        if (wayPointSorting == 1) {
                            openRideActivity(false);
                        }

                    }
                } else {
                    // For any other ride type: status 1 or 2 with flag 1 opens the ride screen,
                    // and with flag 0 the ride starts after the time check. Status 0 accepts the
                    // ride. Other statuses do nothing. Example: type 1, status 2, flag 0, time
                    // check passes, so callStartRideApi runs with the sorted IDs.
                    if (rideStatus == 2 || rideStatus == 1) {
                        if (wayPointSorting == 1) {
                            openRideActivity(false);
                        } else {
                            if (CommonUtil.isTimeBefore(rideDateTime)) {
                                callStartRideApi(addressIDsAfterSorting);
                            } else {
                                CommonUtil.snackbarToast(rlProgressbarFull, getString(R.string.schedule_time_msg));
                            }
                        }
                    } else if (rideStatus == 0) {
                        callAcceptRideApi();
                    }
                }
                break;
        }
    }

    /**
     * Sends the accept request with the driver id, access token, service category, rideId and
     * driver service id. The response updates rideStatus and rideId and then branches on the
     * returned sorting flag. Without a connection it shows only a snackbar.
     */
    private void callAcceptRideApi() {
        if (CommonUtil.isInternetConnected(this)) {
            loadingVisibility(true, "");
            Call<AcceptReqPojo> call = RetrofitClient.getApiInterface().callAcceptReqApi(MyApp.prefUtill.getDriverId(), MyApp.prefUtill.getAccessToken(), serviceCatId, rideId, MyApp.prefUtill.getDriverServiceId());
            Log.d(TAG, "callReqAcceptApi: dId::" + MyApp.prefUtill.getDriverId() +
                    " sCateId::" + serviceCatId + " rId::" + rideId + " dServiceId::" + MyApp.prefUtill.getDriverServiceId());

            call.enqueue(new Callback<AcceptReqPojo>() {
                @Override
                public void onResponse(Call<AcceptReqPojo> call, Response<AcceptReqPojo> response) {
                    if (response.isSuccessful()) {
                        AcceptReqPojo acceptReqPojo = response.body();
                        if (acceptReqPojo != null) {

                            String apiMsg = CommonUtil.getApiMsg(RideDetailsActivity.this, acceptReqPojo.getMessageCode(), acceptReqPojo.getMessage());
                            int messageCode = acceptReqPojo.getMessageCode();
                            // The success branch runs only when CommonUtil.isApiStatus accepts the
                            // response status and message.
                            if (CommonUtil.isApiStatus(RideDetailsActivity.this, acceptReqPojo.getStatus(), apiMsg, true)) {
                                RideDetails rideDetails = acceptReqPojo.getRideDetails();
                                int wayPointSorting = rideDetails.getDriverWayPointSorting();
                                rideStatus = rideDetails.getRideStatus();
                                // Later requests and the ride screen use the id the server
                                // returns, not the one from the intent.
                                rideId = rideDetails.getRideId();
                                Log.d(TAG, "onResponse: =======================");
                                // With flag 1 the ride screen opens directly, and isFromAccept
                                // suppresses the schedule-time snackbar if the time check fails.
                                // With flag 0 the invoice is reloaded for the returned id so the
                                // drop points can be sorted, and the button becomes "start ride".
                                if (wayPointSorting == 1) {
                                    if (rideType == 1 && rideStatus == 2) {
                                        tvScheduleRideStart.setText(getString(R.string.start_ride));
                                    }

                                    openRideActivity(true);
                                } else {
                                    getRideDetail(rideDetails.getRideId());
                                    tvScheduleRideStart.setText(getString(R.string.start_ride));
                                }

                                loadingVisibility(false, "");

                            } else {
                                // For message code 241 the snackbar text is extended with the
                                // response's maximum allowed rides and the rides string. For
                                // example, a maximum of 3 gives "<message> 3 <rides>".
                                if (messageCode == 241) {
                                    apiMsg = apiMsg + " " + acceptReqPojo.getMaxAllowRides() + " " + getString(R.string.rides);
                                }
                                loadingVisibility(false, apiMsg);
                            }
                        }
                    } else {
                        loadingVisibility(false, getString(R.string.api_fail_msg));
                    }
                }

                @Override
                public void onFailure(Call<AcceptReqPojo> call, Throwable t) {

                    Log.d(TAG, "onFailure: " + t.getMessage());
                    loadingVisibility(false, getString(R.string.api_fail_msg));
                }
            });

        } else
            CommonUtil.snackbarToast(rlProgressbarFull, getString(R.string.internet_conn_lost_title));
    }

    /**
     * Sends the drop-point order as the string built by the address adapter, together with rideId
     * and the driver credentials. On success it stores the returned ride status and opens the ride
     * screen, with the schedule-time snackbar allowed if the time check fails.
     */
    private void callStartRideApi(String sortedAddress) {
        if (CommonUtil.isInternetConnected(this)) {
            loadingVisibility(true, "");
            Call<BaseModel> call = RetrofitClient.getApiInterface().callAddressSortingApi(MyApp.prefUtill.getDriverId(), MyApp.prefUtill.getAccessToken(), rideId,
                    MyApp.prefUtill.getDriverServiceId(), sortedAddress);

            Log.d(TAG, "callReqAcceptApi: dId::" + MyApp.prefUtill.getDriverId() +
                    " sCateId::" + serviceCatId + " rId::" + rideId + " dServiceId::" + MyApp.prefUtill.getDriverServiceId());

            call.enqueue(new Callback<BaseModel>() {
                @Override
                public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                    if (response.isSuccessful()) {
                        BaseModel baseModel = response.body();
                        if (baseModel != null) {
                            String apiMsg = CommonUtil.getApiMsg(RideDetailsActivity.this, baseModel.getMessageCode(), baseModel.getMessage());
                            if (CommonUtil.isApiStatus(RideDetailsActivity.this, baseModel.getStatus(), apiMsg, true)) {
                                rideStatus = baseModel.getRideStatus();
                                openRideActivity(false);
                                loadingVisibility(false, "");
                            } else {
                                loadingVisibility(false, apiMsg);
                            }
                        }
                    } else {
                        loadingVisibility(false, getString(R.string.api_fail_msg));
                    }
                }

                @Override
                public void onFailure(Call<BaseModel> call, Throwable t) {

                    Log.d(TAG, "onFailure: " + t.getMessage());
                    loadingVisibility(false, getString(R.string.api_fail_msg));
                }
            });

        } else
            CommonUtil.snackbarToast(rlProgressbarFull, getString(R.string.internet_conn_lost_title));
    }


    /**
     * With isLoad true it only shows the overlay. Otherwise it hides the overlay and shows a
     * snackbar when errorMsg is non-empty, so passing "" hides the overlay silently.
     */
    private void loadingVisibility(boolean isLoad, String errorMsg) {
        if (isLoad) {
            rlProgressbarFull.setVisibility(View.VISIBLE);
        } else {
            rlProgressbarFull.setVisibility(View.GONE);
            if (!CommonUtil.isStringEmpty(errorMsg))
                CommonUtil.snackbarToast(rlProgressbarFull, errorMsg);
        }
    }

    /**
     * Repeats the time check done by its callers, because this method is also reached from onClick
     * and from the response handlers. When the check fails, the snackbar is shown only when the
     * call did not come from the accept flow.
     */
    private void openRideActivity(boolean isFromAccept) {

        if (CommonUtil.isTimeBefore(rideDateTime)) {
            Log.d(TAG, "openRideActivity: ========= " + rideId);
            Intent intent = new Intent(this, RideActivity.class);
            // The ride screen gets the current rideId, which may already be the id returned by
            // the server.
            intent.putExtra("keyRideId", rideId);
            startActivity(intent);
        } else {
            if (!isFromAccept) {
                CommonUtil.snackbarToast(rlProgressbarFull, getString(R.string.schedule_time_msg));
            }
        }


    }

    /**
     * Does nothing until an invoice has loaded. The customer id gets the "u_" prefix, the same key
     * scheme the Firebase clean-up methods use for the user side.
     */
    private void openChatActivity() {

        if (rideInvoicePojo != null) {
            Intent intent = new Intent(this, ChattingActivity.class);

            String activeChatUserImage = rideInvoicePojo.getUserProfileImage();

            String userName = MyApp.prefUtill.getName();
            intent.putExtra("keyDriverId", MyApp.prefUtill.getDriverId());
            intent.putExtra("keyDriverName", userName);

            intent.putExtra("user_id", "u_" + rideInvoicePojo.getUserId());
            intent.putExtra("title", rideInvoicePojo.getUserName());
            intent.putExtra("user_img", activeChatUserImage);
            intent.putExtra("user_service_name", getString(R.string.customer));
            startActivity(intent);
        }

    }

    /**
     * The parameter shadows the field, so the request uses the id passed in while the response
     * overwrites the field. When offline, checkInternetConn shows the retry dialog and no request
     * is made. The overlay is hidden on every response and on failure.
     */
    private void getRideDetail(int rideId) {


        if (checkInternetConn()) {
            int userId = MyApp.prefUtill.getDriverId();
            String accessToken = MyApp.prefUtill.getAccessToken();
            int driverServiceId = MyApp.prefUtill.getDriverServiceId();
            Log.d(TAG, "getRideDetail:  userId " + userId + " driverServiceId " + driverServiceId
                    + " rideId " + rideId);

            rlProgressbarFull.setVisibility(View.VISIBLE);
            Call<TransportRideInvoicePojo> call = RetrofitClient.getApiInterface().callTransportRideInvoiceApi(userId, accessToken, driverServiceId, rideId);
            call.enqueue(new Callback<TransportRideInvoicePojo>() {
                @Override
                public void onResponse(Call<TransportRideInvoicePojo> call, Response<TransportRideInvoicePojo> response) {
                    if (response.isSuccessful()) {
                        // Assigned before the null check, so a null body also clears the
                        // previously stored invoice.
                        rideInvoicePojo = response.body();
                        if (rideInvoicePojo != null) {
                            // The chat button is shown before setRideDetails runs, so
                            // changeRideStatus can hide it again for statuses 0, 4, 9 and 10.
                            btnChat.setVisibility(View.VISIBLE);
                            String apiMessage = CommonUtil.getApiMsg(RideDetailsActivity.this, rideInvoicePojo.getMessageCode(), rideInvoicePojo.getMessage());
                            Log.d(TAG, "onResponse: " + rideInvoicePojo.toString());
                            int status = rideInvoicePojo.getStatus();
                            String apiMsg = rideInvoicePojo.getMessage();
                            // The ride id from the server replaces rideId, so the retry dialog,
                            // accept and start calls all use it.
                            RideDetailsActivity.this.rideId = rideInvoicePojo.getRideId();

                            if (CommonUtil.isApiStatus(RideDetailsActivity.this, status, apiMessage, true)) {
                                // rideInvoicePojo is already assigned at this point, so the
                                // Firebase clean-up triggered through changeRideStatus can read
                                // the user id.
                                setRideDetails(rideInvoicePojo);
                            } else {
                                CommonUtil.showToast(RideDetailsActivity.this, apiMessage);
                            }
                        }
                    } else {
                        Log.d(TAG, "onResponse: " + response);
                    }
                    rlProgressbarFull.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<TransportRideInvoicePojo> call, Throwable t) {
                    rlProgressbarFull.setVisibility(View.GONE);
                    Log.d(TAG, "onFailure: " + t.toString());
                }
            });
        }
    }

    /**
     * Fills the screen from one invoice. Its precondition is a non-empty address list whose first
     * entry is the pickup. Example: a list [P, D1, D2] shows P in tvLocation, gives all three to
     * rvAllLocations and gives D1 and D2 to rvLocations. It also refreshes rideDateTime, rideType,
     * rideStatus and bookingNo, which onClick relies on.
     */
    private void setRideDetails(TransportRideInvoicePojo rideInvoicePojo) {
        changeRideStatus(rideInvoicePojo.getRideStatus());
        // A separate list, so removing the pickup below does not change the invoice's own address
        // list.
        List<AddressListItem> addressList = new ArrayList<>();
        ivRideDetailPickUpIcon.setVisibility(View.VISIBLE);
        tvLocation.setVisibility(View.VISIBLE);
        AddressListItem addressListItems = rideInvoicePojo.getAddressList().get(0);

        String address = addressListItems.getAddress();

        // The pickup entry's name and number are shown with the sender labels.
        String sentTo = getString(R.string.sender_name) + " : " + (addressListItems.getName());
        String Contact = getString(R.string.sender_contact) + " : " + (addressListItems.getContactNumber());

        String addressStr = address + "\n" + sentTo + "\n" + Contact;
        tvLocation.setText(addressStr);

        // Server values replace the intent values used by the time check and the button rules.
        rideDateTime = rideInvoicePojo.getRideDateTime();
        rideType = rideInvoicePojo.getRideType();
        riderAllRidesAddressAdapter.updateData(rideInvoicePojo.getAddressList());
        // The first address is the pickup, the rest are the drop points
        addressList.addAll(rideInvoicePojo.getAddressList());
        addressList.remove(0);
        riderRidesAddressAdapter.updateData(addressList, false, true);
        // Drop points can be reordered by dragging until the way points are sorted
        if ((rideInvoicePojo.getRideStatus() == 1 || rideInvoicePojo.getRideStatus() == 2)
                && rideInvoicePojo.getDriverWayPointSorting() == 0) {
            ItemMoveCallback itemMoveCallback = new ItemMoveCallback(riderRidesAddressAdapter);
            new ItemTouchHelper(itemMoveCallback).attachToRecyclerView(rvLocations);
        }

        String userProfileImage = rideInvoicePojo.getUserProfileImage();
        String userName = rideInvoicePojo.getUserName();
        double userRating = rideInvoicePojo.getUserRating();
        bookingNo = rideInvoicePojo.getRideNo();
        String rideDate = rideInvoicePojo.getRideDate();
        String totalDistance = rideInvoicePojo.getTotalDistance();
        String etaTime = rideInvoicePojo.getEtaTime();
        double costPerKM = rideInvoicePojo.getCostPerKm();
        double baseFare = rideInvoicePojo.getBaseFare();
        double tax = rideInvoicePojo.getTax();
        double discount = rideInvoicePojo.getDiscount();
        double rideFare = rideInvoicePojo.getRideFare();
        double minAdjustAmt = rideInvoicePojo.getMinAdjustmentAmount();
        String promoDiscount = rideInvoicePojo.getPromocodeName();
        double totalPay = rideInvoicePojo.getTotalPay();
        rideStatus = rideInvoicePojo.getRideStatus();
        Log.d(TAG, "setRideDetails:====== " + rideType);
        Log.d(TAG, "setRideDetails:====== " + rideStatus);

        // These three checks run in order, and each later one can override the earlier ones.
        // Status 3 or higher hides the button for ride types 0 and 1. Status 0 forces "accept",
        // and status 1 or 2 forces "start ride". Example: type 1, status 2 becomes visible with
        // the label "start ride". Type 0, status 5 becomes hidden.
        if (rideType == 1) {
            if (rideStatus >= 3) {
                tvScheduleRideStart.setVisibility(View.GONE);
            } else {
                tvScheduleRideStart.setVisibility(View.VISIBLE);
            }
        }

        if (rideType == 0) {
            if (rideStatus >= 3) {
                tvScheduleRideStart.setVisibility(View.GONE);
            } else {
                tvScheduleRideStart.setVisibility(View.VISIBLE);
                tvScheduleRideStart.setText(getString(R.string.start_ride));
            }
        }

        if (rideStatus == 0) {
            tvScheduleRideStart.setVisibility(View.VISIBLE);
            tvScheduleRideStart.setText(getString(R.string.accept));
        } else if (rideStatus == 1 || rideStatus == 2) {
            tvScheduleRideStart.setVisibility(View.VISIBLE);
            tvScheduleRideStart.setText(getString(R.string.start_ride));
        }

        // The settlement row appears only for status 9. It reads "settle" when
        // driverPaySettleStatus is 1 and "unsettle" for any other value.
        if (rideInvoicePojo.getRideStatus() == 9) {
            if (rideInvoicePojo.getDriverPaySettleStatus() == 1) {
                tvPaymentSettlementValue.setText(getResources().getString(R.string.settle));
            } else {
                tvPaymentSettlementValue.setText(getResources().getString(R.string.unsettle));
            }
            tvPaymentSettlementTitle.setVisibility(View.VISIBLE);
            tvPaymentSettlementValue.setVisibility(View.VISIBLE);
        } else {
            tvPaymentSettlementTitle.setVisibility(View.GONE);
            tvPaymentSettlementValue.setVisibility(View.GONE);
        }

         // Collection type 1 shows cash on pickup and 2 shows cash on delivery. Any other value
         // hides both cash rows.
         int paymentCollectionType = rideInvoicePojo.getPaymentCollectionType();

        if (paymentCollectionType == 1) {
            tvRideDetailCashTypeTitle.setVisibility(View.VISIBLE);
            tvRideDetailCashTypeValue.setVisibility(View.VISIBLE);
            tvRideDetailCashTypeValue.setText(getString(R.string.cash_on_pickup));
        } else if (paymentCollectionType == 2) {
            tvRideDetailCashTypeTitle.setVisibility(View.VISIBLE);
            tvRideDetailCashTypeValue.setVisibility(View.VISIBLE);
            tvRideDetailCashTypeValue.setText(getString(R.string.cash_on_delivery));
        } else {
            tvRideDetailCashTypeTitle.setVisibility(View.GONE);
            tvRideDetailCashTypeValue.setVisibility(View.GONE);
        }

        String paymentTypeStr = CommonUtil.getPaymentTypeString(this,rideInvoicePojo.getPaymentType());
        // A non-blank image URL is loaded through Glide, which falls back to the avatar drawable
        // on error. A blank URL leaves the image view as it was.
        if (userProfileImage.trim().length() > 0) {
            Glide.with(getApplicationContext())
                    .load(userProfileImage)
                    .error(R.drawable.avatar_driver)
                    .override(500, 0)
                    .into(ivRideDetailDriverPic);
        }
        // The label includes the per-minute cost formatted by CommonUtil.getAmountWithCurrency,
        // for example "<time fare> (<amount>/1 min)".
        String textTimeFare = getString(R.string.timeFare) + " (" + CommonUtil.getAmountWithCurrency(rideInvoicePojo.getCostPerMin()) + "/1 min)";
        List<KeyValueModel> keyValueModels = new ArrayList<>();
        // The date, distance and time rows are always added. The amount rows after them go through
        // CommonUtil.setKeyValuePair in this order, and the distance fare row uses getRideFare.
        keyValueModels.add(new KeyValueModel(getString(R.string.pick_up_date_amp_time), rideInvoicePojo.getRideDate()));
        keyValueModels.add(new KeyValueModel(getString(R.string.distance_travelled), rideInvoicePojo.getTotalDistance()));
        keyValueModels.add(new KeyValueModel(getString(R.string.time_taken), etaTime));
        Log.d(TAG, "setRideDetails:keyValueModels" + " " + keyValueModels.size());
        CommonUtil.setKeyValuePair(keyValueModels, getString(R.string.distance_fare), rideInvoicePojo.getRideFare());
        CommonUtil.setKeyValuePair(keyValueModels, textTimeFare, rideInvoicePojo.getTimeFareAmount());
        CommonUtil.setKeyValuePair(keyValueModels, getString(R.string.base_fare), baseFare);
        CommonUtil.setKeyValuePair(keyValueModels, getString(R.string.service_charge), rideInvoicePojo.getServiceCharge());
        // The promo code name serves as the label of the discount row.
        CommonUtil.setKeyValuePair(keyValueModels, promoDiscount, discount);
        CommonUtil.setKeyValuePair(keyValueModels, getString(R.string.minAdjustAmt), minAdjustAmt);
        CommonUtil.setKeyValuePair(keyValueModels, getString(R.string.tip), rideInvoicePojo.getTip());
        CommonUtil.setKeyValuePair(keyValueModels, getString(R.string.tax), (tax));
        adapterInvoiceKeyValue.update(keyValueModels);

        tvRideDetailDriveName.setText(userName);
        ratingRideDetailDriverRate.setRating((float) userRating);
        tvRideDetailBookingId.setText(getString(R.string.booking_id) + " #" + bookingNo);
        tvRideDetailTotalValue.setText(CommonUtil.getAmountWithCurrency(totalPay));
        tvRideDetailPaymentTypeValue.setText(paymentTypeStr);
        // The courier block fills only when details are present. When they are absent, the courier
        // views keep their previous state.
        CourierDetails rideInvoiceCourierDetails = rideInvoicePojo.getCourierDetails();
        if (rideInvoiceCourierDetails != null) {
            cardCourierDetail.setVisibility(View.VISIBLE);
            String name = rideInvoiceCourierDetails.getRecipientName();
            String houseLandmark = rideInvoiceCourierDetails.getHouseName();
            String phone = rideInvoiceCourierDetails.getRecipientContactNumber();
            double goodsHeight = rideInvoiceCourierDetails.getGoodsHeight();
            double goodsWidth = rideInvoiceCourierDetails.getGoodsWidth();
            double goodsWeight = rideInvoiceCourierDetails.getGoodsWeight();
            // Built as length x width x height, with each value passed through
            // CommonUtil.getTwoDecimalAmount.
            String goodsDimension = CommonUtil.getTwoDecimalAmount(rideInvoiceCourierDetails.getGoodsLength())
                    + " x " + CommonUtil.getTwoDecimalAmount(goodsWidth) + " x " + CommonUtil.getTwoDecimalAmount(goodsHeight);
            String description = rideInvoiceCourierDetails.getDescription();
            String shopName = rideInvoiceCourierDetails.getShopName();


            tvCourierDetailRecipientName.setText(rideInvoiceCourierDetails.getRecipientName());
            tvCourierDetailRecipientCoNo.setText(rideInvoiceCourierDetails.getRecipientContactNumber());
            tvCourierDetailHouseLandmark.setText(houseLandmark);
            tvCourierDetailRecipientLandmark.setText(rideInvoiceCourierDetails.getRecipientLandmark());


            double itemETA = rideInvoiceCourierDetails.getEtaItemPrice();

            ArrayList<PurchaseItemModel> purchaseItemList = rideInvoiceCourierDetails.getPurchaseItemList();
            // With purchase items, the purchase block and item price appear, and the parcel,
            // sender and main pickup rows are hidden. One key/value row is built per item. Without
            // items, only the purchase block is hidden, and the other rows keep their state.
            if (purchaseItemList != null && purchaseItemList.size() > 0) {
                rvPurchaseItem.setAdapter(adapterKeyValue);
                llPurchaseParcel.setVisibility(View.VISIBLE);
                tvCourierDetailItemEta.setText(CommonUtil.getAmountWithCurrency(itemETA));
                CommonUtil
                        .setVisibility(false,
                                tvCourierDetailGoodsDimension,
                                tvCourierDetailGoodsDimensionText,
                                tvCourierDetailGoodsWeight,
                                tvCourierDetailGoodsWeightText,
                                tvCourierDetailParcelName,
                                tvCourierDetailParcelNameText,
                                tvMainPickupLocation,
                                tvCourierDetailSenderNameText,
                                tvCourierDetailSenderName,
                                tvCourierDetailSenderCoNoText,
                                tvCourierDetailSenderCoNo);

                List<KeyValueModel> keyValueModel = new ArrayList<>();
                for (PurchaseItemModel itemModel : purchaseItemList
                ) {
                    keyValueModel.add(new KeyValueModel(itemModel.getItemName(), itemModel.getItemValue()));
                }
                adapterKeyValue.update(keyValueModel);
            } else {
                llPurchaseParcel.setVisibility(View.GONE);
            }
            // Each of these optional rows is visible only when its text is non-empty.
            CommonUtil
                    .setVisibility(!TextUtils.isEmpty(houseLandmark),
                            tvCourierDetailHouseLandmark,
                            tvCourierDetailHouseLandmarkText);
            CommonUtil
                    .setVisibility(!TextUtils.isEmpty(description),
                            tvCourierDetailRemarks,
                            tvCourierDetailRemarksText);
            CommonUtil
                    .setVisibility(!TextUtils.isEmpty(shopName),
                            tvCourierDetailShopName,
                            tvCourierDetailShopNameText);


            tvCourierDetailSenderName.setText(rideInvoiceCourierDetails.getSenderName());
            tvCourierDetailSenderCoNo.setText(rideInvoiceCourierDetails.getSenderContactNumber());
            tvCourierDetailShopName.setText(shopName);
            tvCourierDetailSenderLandmark.setText(rideInvoiceCourierDetails.getShopLandmark());
            tvCourierDetailGoodsDimension.setText(goodsDimension);
            tvCourierDetailGoodsWeight.setText(CommonUtil.getTwoDecimalAmount(goodsWeight));
            tvCourierDetailParcelName.setText(rideInvoiceCourierDetails.getParcelName());
            tvCourierDetailRemarks.setText(description);


        }

    }

    /**
     * Maps statuses 0 to 10 to a banner text and colour. Status 9 is green, 4 and 10 are red, and
     * the rest are yellow. Statuses 4, 9 and 10 also end the chat, and status 0 hides the chat
     * button. Any other value leaves the banner unchanged.
     */
    private void changeRideStatus(int rideStatus) {
        switch (rideStatus) {
            case 0:
                String textRideStatus0 = getString(R.string.RIDE_STATUS_0);
                btnChat.setVisibility(View.GONE);
                setYellowLayout(textRideStatus0);
                break;
            case 1:
                String textRideStatus1 = getString(R.string.RIDE_STATUS_1);
                setYellowLayout(textRideStatus1);
                break;
            case 2:
                String textRideStatus2 = getString(R.string.RIDE_STATUS_2);
                setYellowLayout(textRideStatus2);
                break;
            case 3:
                String textRideStatus3 = getString(R.string.RIDE_STATUS_3);
                setYellowLayout(textRideStatus3);
                break;
            case 4:
                String textRideStatus4 = getString(R.string.RIDE_STATUS_4);
                finishChat();
                setRedLayout(textRideStatus4);


                break;
            case 5:
                String textRideStatus5 = getString(R.string.RIDE_STATUS_5);
                setYellowLayout(textRideStatus5);
                break;
            case 6:
                String textRideStatus6 = getString(R.string.RIDE_STATUS_6);
                setYellowLayout(textRideStatus6);
                break;
            case 7:
                String textRideStatus7 = getString(R.string.RIDE_STATUS_7);
                setYellowLayout(textRideStatus7);
                break;
            case 8:
                String textRideStatus8 = getString(R.string.RIDE_STATUS_8);
                setYellowLayout(textRideStatus8);
                break;
            case 9:
                String textRideStatus9 = getString(R.string.RIDE_STATUS_9);
                finishChat();
                setGreenLayout(textRideStatus9);

                break;
            case 10:
                String textRideStatus10 = getString(R.string.RIDE_STATUS_10);
                finishChat();
                setRedLayout(textRideStatus10);

                break;
            default:
                break;
        }
    }

    private void setGreenLayout(String statusString) {
        ll_rideDetailStatus.setBackground(getResources().getDrawable(R.drawable.main_right_side_round_corner_green_bg));
        ivRideDetailStatus.setImageResource(R.drawable.main_ic_successful);
        tvRideDetailStatus.setText(statusString);
    }

    private void setRedLayout(String statusString) {
        ll_rideDetailStatus.setBackground(getResources().getDrawable(R.drawable.main_right_side_round_corner_red_bg));
        ivRideDetailStatus.setImageResource(R.drawable.main_ic_cancel_circular);
        tvRideDetailStatus.setText(statusString);
    }

    private void setYellowLayout(String statusString) {
        ll_rideDetailStatus.setBackground(getResources().getDrawable(R.drawable.main_right_side_round_corner_yellow_bg));
        ivRideDetailStatus.setImageResource(R.drawable.main_ic_ongoing);
        tvRideDetailStatus.setText(statusString);
    }

    /**
     * Hides the chat button, then deletes the conversation data in both directions.
     */
    private void finishChat() {
        btnChat.setVisibility(View.GONE);
        finishChatOfDriverToUser();
        finishChatOfUserToDriver();
    }

    /**
     * Returns early if no invoice is loaded. Example: driver 12 and user 34 remove
     * chat/messages/p_12_u_34. A one-time read of chat/users/p_12 then removes the first child
     * whose receiver_id equals "u_34". A cancelled read is ignored.
     */
    private void finishChatOfDriverToUser() {

        if (rideInvoicePojo == null) {
            return;
        }
        //Finish driver -> user
        String driverIdCode = "p_" + MyApp.prefUtill.getDriverId();
        String userIdCode = "u_" + rideInvoicePojo.getUserId();

        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();

        final DatabaseReference dbRefChat = firebaseDatabase.getReference().child("chat").child("messages").child(driverIdCode + "_" + userIdCode);
        if (dbRefChat != null) {
            dbRefChat.removeValue();
        }

        DatabaseReference dbRefChatLastChat = firebaseDatabase.getReference().child("chat").child("users").child(driverIdCode);
        if (dbRefChatLastChat != null) {
            dbRefChatLastChat.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // A missing receiver_id compares as "", so such a child is never removed. The
                    // break stops after the first match.
                    for (DataSnapshot childSnapshot : dataSnapshot.getChildren()) {
                        Object receiverIdValue = childSnapshot.child("receiver_id").getValue();
                        String receiverIdStr = "";
                        if (receiverIdValue != null) {
                            receiverIdStr = receiverIdValue.toString();
                        }

                        if (receiverIdStr.equals(userIdCode)) {
                            childSnapshot.getRef().removeValue();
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

    /**
     * Mirror of finishChatOfDriverToUser for the user side. With driver 12 and user 34 it removes
     * chat/messages/u_34_p_12, then the first child under chat/users/u_34 whose receiver_id is
     * "p_12".
     */
    private void finishChatOfUserToDriver() {

        if (rideInvoicePojo == null) {
            return;
        }
        //Finish user -> driver
        String driverIdCode = "p_" + MyApp.prefUtill.getDriverId();
        String userIdCode = "u_" + rideInvoicePojo.getUserId();

        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();

        final DatabaseReference dbRefChat = firebaseDatabase.getReference().child("chat").child("messages").child(userIdCode + "_" + driverIdCode);
        if (dbRefChat != null) {
            dbRefChat.removeValue();
        }

        DatabaseReference dbRefChatLastChat = firebaseDatabase.getReference().child("chat").child("users").child(userIdCode);
        if (dbRefChatLastChat != null) {
            dbRefChatLastChat.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    for (DataSnapshot childSnapshot : dataSnapshot.getChildren()) {
                        Object receiverIdValue = childSnapshot.child("receiver_id").getValue();
                        String receiverIdStr = "";
                        if (receiverIdValue != null) {
                            receiverIdStr = receiverIdValue.toString();
                        }

                        if (receiverIdStr.equals(driverIdCode)) {
                            childSnapshot.getRef().removeValue();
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

    /**
     * This returns false at once while the dialog stays up. Retry reloads with the current
     * rideId, not the id first passed in, and rechecks the connection, so the dialog can
     * reappear. Both buttons dismiss it, and the dialog cannot be cancelled by tapping outside.
     */
    private boolean checkInternetConn() {
        if (CommonUtil.isInternetConnected(this)) {

            return true;
        }

        // The shared dialog is configured again with the same texts and listener on every offline
        // call before it is shown.
        internetConnDialog.setTitle(getString(R.string.internet_conn_lost_title))
                .setRightBtn(true, getString(R.string.retry))
                .setLeftBtn(true, getString(R.string.cancel))
                .setCancelable(false)
                .setOnDialogConnListener(new SimpleDialogUtil.ConnDialogListener() {
                    @Override
                    public void onDialogConnBtnClick(boolean isPositiveBtn, AlertDialog alertDialog) {
                        if (isPositiveBtn) {
                            // Dismissed first: a reload still offline shows this same dialog again.
                            internetConnDialog.dismiss();
                            getRideDetail(rideId);
                        } else {
                            internetConnDialog.dismiss();
                        }
                    }
                })
                .show();
        // False makes getRideDetail skip the request. Loading resumes only through the Retry
        // button.
        return false;
    }

}
