/*
 * Shows one delivery order to the driver and lets the driver either accept it or go on to the ride
 * screen. onCreate binds the views, then initialization reads the ride id, the service category
 * and an optional title from the launching Intent and requests the order invoice from the server.
 * setOrderDetail fills the views from the reply and stores the delivery status and booking number
 * in fields, and onViewClicked later reads those fields. Accepting calls the accept API, saves the
 * driver's status and the ride's service category in shared preferences, and opens RideActivity
 * with the returned ride details.
 */
package com.fenralor.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenralor.driver.MyApp;
import com.fenralor.driver.R;
import com.fenralor.driver.pojo.acceptReq.AcceptReqPojo;
import com.fenralor.driver.pojo.acceptReq.RideDetails;
import com.fenralor.driver.pojo.deliveryRideInvoice.DeliveryRideInvoicePojo;
import com.fenralor.driver.pojo.transportRideInvoice.AddressListItem;
import com.fenralor.driver.retrofit.RetrofitClient;
import com.fenralor.driver.util.CommonUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderDetailActivity extends BaseActivity {

    private static final String TAG = "OrderDetailActivity"; 
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;
    @BindView(R.id.tv_orderDetailPickup_location)
    TextView tvOrderDetailPickupLocation;
    @BindView(R.id.tv_orderDetailDestLocation)
    TextView tvOrderDetailDestLocation;
    @BindView(R.id.tv_orderDetail_id)
    TextView tvOrderDetailId;
    @BindView(R.id.tv_orderDetail_date)
    TextView tvOrderDetailDate;
    @BindView(R.id.tv_orderDetail_amount)
    TextView tvOrderDetailAmount;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_orderDetail_settlement)
    TextView tvSettlement;
    @BindView(R.id.tv_ride_accept)
    TextView tvRideAccept;

    /**
     * rideId and serviceCatId come from the Intent and are 0 when the extras are absent.
     * orderDeliveryStatus is set only by setOrderDetail and stays 0 until then, so a click on the
     * accept view before the reply arrives takes the accept path.
     */
    private int rideId, serviceCatId, orderDeliveryStatus;
    private String bookingID;
    /**
     * Stays null until an accept request succeeds in this activity; while it is null,
     * openRideActivity falls back to rideId and serviceCatId.
     */
    private RideDetails rideDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Binding has to run before initialization, because initialization writes to
        // tvToolbarTitle straight away.
        ButterKnife.bind(this);
        initialization();
    }

    private void initialization() {
        // Sets the default title first so that getIntentData can replace it when a service type
        // was passed.
        tvToolbarTitle.setText(getString(R.string.order_details));
        getIntentData();
        getOrderDetailApiCall();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        rideId = intent.getIntExtra("keyRideId", 0);
        serviceCatId = intent.getIntExtra("keyServiceCateId", 0);
        String serviceType = intent.getStringExtra("serviceType");
        // A service type such as "Food" gives the title "Food " followed by the detail string; a
        // null or empty extra keeps the default title.
        if (!TextUtils.isEmpty(serviceType)) {
            tvToolbarTitle.setText(serviceType + " " + getString(R.string.detail));
        }
    }

    private void getOrderDetailApiCall() {
        // Without a connection no request is made, and only a snackbar is shown.
        if (CommonUtil.isInternetConnected(OrderDetailActivity.this)) {
            showProgress(false, null);
            Log.d(TAG, "callDeliveryRideInvoiceApi: dId::" + MyApp.prefUtill.getDriverId()
                    + " dServiceId::" + MyApp.prefUtill.getDriverServiceId() +
                    " rideId::" + rideId);
            // The invoice is looked up by driver id, access token and driver service id from
            // preferences, plus the rideId taken from the Intent.
            Call<DeliveryRideInvoicePojo> call = RetrofitClient.getApiInterface().callDeliveryRideInvoiceApi(MyApp.prefUtill.getDriverId(),
                    MyApp.prefUtill.getAccessToken(), MyApp.prefUtill.getDriverServiceId(), rideId);

            call.enqueue(new Callback<DeliveryRideInvoicePojo>() {
                @Override
                public void onResponse(Call<DeliveryRideInvoicePojo> call,
                                       Response<DeliveryRideInvoicePojo> response) {
                    // A non-2xx response or an empty body both end in the generic failure message.
                    if (response.isSuccessful()) {
                        DeliveryRideInvoicePojo apiResMsg = response.body();
                        if (apiResMsg != null) {
                            setOrderDetail(apiResMsg);
                        } else {
                            showProgress(false, getString(R.string.api_fail_msg));
                        }
                    } else {
                        showProgress(false, getString(R.string.api_fail_msg));
                    }
                }

                @Override
                public void onFailure(Call<DeliveryRideInvoicePojo> call, Throwable t) {
                    showProgress(false, getString(R.string.api_fail_msg));
                }
            });
        } else {
            CommonUtil.snackbarToast(tvToolbarTitle, getString(R.string.internet_conn_lost_title));
        }
    }

    private void setOrderDetail(DeliveryRideInvoicePojo orderDetailPojo) {
        int status = orderDetailPojo.getStatus();
        String message = orderDetailPojo.getMessage();

        // The server's status and message are checked before any field is read; when the check is
        // false, the server message is shown instead.
        boolean isTrueApiStatus =
                CommonUtil.isApiStatus(this, status, message, true);
        if (isTrueApiStatus) {
            String rideDate = orderDetailPojo.getRideDate();
            String rideNo = orderDetailPojo.getRideNo();
            String landmark = orderDetailPojo.getLandmark();
            String flatNo = orderDetailPojo.getFlatNo();
            double deliveryCost = orderDetailPojo.getDeliveryCost();
            int driverPaySettleStatus = orderDetailPojo.getDriverPaySettleStatus();

            String amountWithCurrency = CommonUtil.getAmountWithCurrency(deliveryCost);
            // With landmark "Gate 2", flat number "5" and a last address "Main St", the
            // destination view reads "Gate 2,5 ,Main St".
            String destLocation = landmark + "," + flatNo;

            List<AddressListItem> addressList = orderDetailPojo.getAddressList();
            int listSize = addressList.size();
            // Only lists with at least two entries fill the location views: the first entry is the
            // pickup and the last is the destination. For example, with 3 entries indexes 0 and 2
            // are used, and 0 or 1 entries leave both views unchanged.
            if (listSize > 1) {
                AddressListItem pickupAddress = addressList.get(0);
                AddressListItem destAddress = addressList.get(listSize - 1);

                tvOrderDetailPickupLocation.setText(pickupAddress.getAddress());
                tvOrderDetailDestLocation.setText(destLocation + " ," + destAddress.getAddress());
            }

            // Only the value 1 shows the settled text; any other value shows the unsettled text.
            if (driverPaySettleStatus == 1) {
                tvSettlement.setText(getResources().getString(R.string.settle));
            } else {
                tvSettlement.setText(getResources().getString(R.string.unsettle));
            }

            // Kept for the copy-to-clipboard click on the order id.
            bookingID = rideNo;

            tvOrderDetailId.setText(getString(R.string.order_id) + " : #" + rideNo);
            tvOrderDetailDate.setText(rideDate);
            tvOrderDetailAmount.setText(amountWithCurrency);

            orderDeliveryStatus = orderDetailPojo.getOrderDeliveryStatus();
            // Status 0 makes the accept view visible with its current text, and 1 or 2 relabels it
            // as start ride. Other values leave its visibility as it was, and onViewClicked then
            // does nothing for it.
            if(orderDeliveryStatus == 0){
                tvRideAccept.setVisibility(View.VISIBLE);
            }else if(orderDeliveryStatus == 1 || orderDeliveryStatus == 2){
                tvRideAccept.setVisibility(View.VISIBLE);
                tvRideAccept.setText(getString(R.string.start_ride));
            }
        } else {
            CommonUtil.snackbarToast(tvToolbarTitle, message);
        }
    }

    private void showProgress(boolean isTrue, String strTitle) {
        // When isTrue is set, the overlay is shown and strTitle is ignored. Otherwise the overlay
        // is hidden and any non-null strTitle, including an empty one, is passed to the snackbar.
        if (isTrue) {
            rlProgressbarFull.setVisibility(View.VISIBLE);
        } else {
            rlProgressbarFull.setVisibility(View.GONE);
            if (strTitle != null) {
                CommonUtil.snackbarToast(tvToolbarTitle, strTitle);
            }
        }
    }

    @OnClick({R.id.iv_toolbar_back, R.id.tv_orderDetail_id, R.id.tv_ride_accept})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                onBackPressed();
                break;
            case R.id.tv_orderDetail_id:
                // bookingID stays null until the order detail has loaded.
                CommonUtil.copyToClipboard(bookingID, OrderDetailActivity.this);
                break;
            case R.id.tv_ride_accept:
                Log.d(TAG, "onViewClicked: "+ orderDeliveryStatus);
                // Uses the same status mapping as setOrderDetail, so the action matches the label
                // the driver sees.
                if(orderDeliveryStatus == 0){

                    callReqAcceptApi();
                }else if(orderDeliveryStatus == 1 || orderDeliveryStatus == 2){
                    // Here rideDetails is usually null, so the ride screen gets the Intent's
                    // rideId and serviceCatId.
                    openRideActivity(rideDetails);
                }
                break;
        }
    }

    private void callReqAcceptApi() {
        if (CommonUtil.isInternetConnected(OrderDetailActivity.this)) {

            showProgress(true, "");

            Call<AcceptReqPojo> callAcceptReq =
                    RetrofitClient.getApiInterface().callAcceptReqApi(MyApp.prefUtill.getDriverId(), MyApp.prefUtill.getAccessToken(), serviceCatId, rideId,
                            MyApp.prefUtill.getDriverServiceId());

            Log.d(TAG, "callReqAcceptApi: dId::" + MyApp.prefUtill.getDriverId()
                    + " sCateId::" + serviceCatId + " rId::" +
                    rideId + " dServiceId::" + MyApp.prefUtill.getDriverServiceId());

            callAcceptReq.enqueue(new Callback<AcceptReqPojo>() {
                @Override
                public void onResponse(Call<AcceptReqPojo> call, Response<AcceptReqPojo> response) {

                    String strMsg = getString(R.string.api_fail_msg);

                    if (response.isSuccessful()) {
                        AcceptReqPojo apiResMsg = response.body();

                        if (apiResMsg != null) {
                            strMsg = CommonUtil.getApiMsg(OrderDetailActivity.this,
                                    apiResMsg.getMessageCode(), apiResMsg.getMessage());
                            int msgCode = apiResMsg.getMessageCode();

                            Log.d(TAG, "onResponse: ==" + apiResMsg.toString());

                            boolean isTrueStatus = CommonUtil.isApiStatus(OrderDetailActivity.this, apiResMsg
                                    .getStatus(), strMsg, true);

                            if (isTrueStatus) {
                                // Saves the driver status and the ride's service category before
                                // the ride screen opens, so that screen can read them from
                                // preferences.
                                MyApp.prefUtill.setDriverCurrentStatus(apiResMsg.getDriverCurrentStatus());
                                MyApp.prefUtill.setRunningRideServiceCateId(apiResMsg.getRideDetails().getServiceCategoryId());
                                // Emptied so the later showProgress calls hide the overlay without
                                // putting failure text in the snackbar.
                                strMsg = "";

                                rideDetails = apiResMsg.getRideDetails();
                                openRideActivity(rideDetails);

                                showProgress(false, strMsg);
                            } else {
                                // Only for message code 241, the allowed ride count and the rides
                                // string are appended; for example, a count of 3 gives "<message>
                                // 3 <rides>".
                                if (msgCode == 241) {
                                    strMsg = strMsg + " " + apiResMsg.getMaxAllowRides() + " " +
                                            getString(R.string.rides);
                                }
                                //finish this
                                Toast.makeText(OrderDetailActivity.this, "" + strMsg, Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        }
                    }
                    showProgress(false, strMsg);
                }

                @Override
                public void onFailure(Call<AcceptReqPojo> call, Throwable t) {
                    Log.d(TAG, "onFailure: " + t.getMessage());
                    showProgress(false, getString(R.string.api_fail_msg));
                }
            });


        } else {
            // Here the snackbar is anchored to the progress overlay rather than the toolbar title.
            CommonUtil.snackbarToast(rlProgressbarFull, getString(R.string.internet_conn_lost_title));
        }
    }


    private void openRideActivity(RideDetails rideDetails) {
        //navigate to ride activity
        Log.d(TAG, "openRideActivity: ======== " + rideDetails);
        Log.d(TAG, "openRideActivity: ======== " + rideId);
        Log.d(TAG, "openRideActivity: ======== " + serviceCatId);

        Intent intent = new Intent(OrderDetailActivity.this, RideActivity.class);

        // With details, the whole object and its own ride id are passed. Without them, the service
        // category preference is set from the Intent value and the Intent's rideId is passed
        // instead.
        if (rideDetails != null) {
            intent.putExtra("keyAcceptedRideDetails", rideDetails);
            intent.putExtra("keyRideId", rideDetails.getRideId());
        } else {
            MyApp.prefUtill.setRunningRideServiceCateId(serviceCatId);
            intent.putExtra("keyRideId", rideId);
        }
        // false: the ride activity is not opened from a new ride request notification
        intent.putExtra("keyIsOpenNewReqFromNotification", false);
        startActivity(intent);
    }
}
