/*
 * Shows the details of one delivery order in a popup. The constructor inflates the layout, binds
 * its views with ButterKnife, builds an AlertDialog and at once starts loading the order for the
 * given ride id. The load runs through CallDeliveryOrderDetailsApi, which checks connectivity and
 * queues a Retrofit request carrying the driver id, access token and service id read from
 * MyApp.prefUtill. Its callback either fills the views through setOrderData and reveals the
 * content, or shows an error text, with loadingVisibility switching the progress bar. show and
 * dismiss only forward to the built AlertDialog, so the request may finish before or after the
 * dialog appears.
 */
package com.fenralor.driver.customView;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenralor.driver.MyApp;
import com.fenralor.driver.R;
import com.fenralor.driver.adapter.ViewOrderAdapter;
import com.fenralor.driver.pojo.deliveryOrderDetails.DeliveryOrderDetailsPojo;
import com.fenralor.driver.pojo.deliveryOrderDetails.ProductDetailsItem;
import com.fenralor.driver.retrofit.RetrofitClient;
import com.fenralor.driver.util.CommonUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewOrderDialog {

    /**
     * Log tag for the request and response traces below.
     */
    private static final String TAG = "===viewOrderDialog";
    AlertDialog.Builder builder;
    /**
     * Built once in createDialog and reused by show, dismiss and the close button; the null checks
     * guard calls made before it exists.
     */
    AlertDialog alertDialog;

    private Activity activity;
    /**
     * Ride whose order is fetched; it is sent as the last argument of the details request.
     */
    private int rideId;

    /**
     * These fields are written by ViewOrderDialog_ViewBinding, which is why they are
     * package-private rather than private.
     */
    @BindView(R.id.iv_orderDetailDialog_close)
    ImageButton ivOrderDetailDialogClose;
    @BindView(R.id.cl_full_orderDetailDialog)
    ConstraintLayout clFullOrderDetailDialog;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.tv_error_msg_orderDetailDialog)
    TextView tvErrorMsg;
    @BindView(R.id.tv_order_id_orderDetailDialog)
    TextView tvOrderId;
    @BindView(R.id.tv_order_storeName_orderDetailDialog)
    TextView tvOrderStoreName;
    @BindView(R.id.tv_orderDetail_date)
    TextView tvOrderDetailDate;
    @BindView(R.id.tv_orderDetail_totalOrder)
    TextView tvOrderDetailTotalOrder;
    @BindView(R.id.tv_orderDetail_amount)
    TextView tvOrderDetailAmount;
    @BindView(R.id.tv_orderDetail_paymentType)
    TextView tvOrderDetailPaymentType;
    @BindView(R.id.rv_orderDetailDialog)
    RecyclerView rvOrderDetailDialog;

    /**
     * Booking number copied when the order id is tapped. It stays null until a successful response
     * reaches setOrderData.
     */
    private String bookingID;
    /**
     * Constructing the dialog already sends the request; callers only need to call show to display
     * it.
     */
    public ViewOrderDialog(Activity activity, int rideId) {
        this.activity = activity;
        this.rideId = rideId;

        createDialog();
    }

    /**
     * Method to create dialog
     */
    private ViewOrderDialog createDialog(){


        LayoutInflater inflater = LayoutInflater.from(activity);
        View layout;
        // Inflated without a parent, since the view is handed to the dialog builder rather than
        // attached to a container.
        layout = inflater.inflate(R.layout.dialog_order_detail, null);

        // Must run before any bound field is touched; the lines below would otherwise dereference
        // null fields.
        ButterKnife.bind(this, layout);

        ivOrderDetailDialogClose.setColorFilter(activity.getResources().getColor(R.color.colorPrimary));

        ivOrderDetailDialogClose.setOnClickListener(view -> {
            if (alertDialog != null){
                alertDialog.dismiss();
            }
        });

        // Copies the stored booking number, not the label text, so the localized order id prefix
        // is not included in the clipboard.
        tvOrderId.setOnClickListener(v -> CommonUtil.copyToClipboard(bookingID,activity));

        builder = new AlertDialog.Builder(activity);
        builder.setView(layout);

        alertDialog = builder.create();

        // The window background is made transparent so that only the layout's own background shows
        // around the content.
        Window window = alertDialog.getWindow();
        if (window != null){
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        // One new task per dialog. Its result updates the views whether or not show has been
        // called yet.
        new CallDeliveryOrderDetailsApi().execute();
        return this;
    }

    /**
     * Method to execute show dialog
     */
    public void show() {
        if (alertDialog != null){
            alertDialog.show();
        }
    }

    /**
     * Method to execute cancel dialog
     */
    public void dismiss() {
        if (alertDialog != null){
            alertDialog.dismiss();
        }
    }

    /**
     * Method to set dynamic data on dialog
     */
    private void setOrderData(DeliveryOrderDetailsPojo orderDetails){

        String storeName = activity.getString(R.string.store_name)+" : ";
        if (orderDetails.getStoreName() != null) storeName += orderDetails.getStoreName();
        String orderId = activity.getString(R.string.order_id)+" : "+orderDetails.getBookingNo();
        bookingID = orderDetails.getBookingNo();
        String totalOrder = activity.getString(R.string.total_items) + " ( "+ orderDetails.getProductDetails().size() + " )";


        tvOrderStoreName.setText(storeName);
        tvOrderId.setText(orderId);
        tvOrderDetailDate.setText(orderDetails.getOrderDateTime());
        tvOrderDetailTotalOrder.setText(totalOrder);
        // Payment type 2 shows the card text and 3 the wallet text; any other value leaves
        // whatever the layout already shows.
        if (orderDetails.getPaymentType() == 2)
            tvOrderDetailPaymentType.setText(activity.getString(R.string.prepaid_by_card));
        else if (orderDetails.getPaymentType() == 3)
            tvOrderDetailPaymentType.setText(activity.getString(R.string.prepaid_by_wallet));
        tvOrderDetailAmount.setText(CommonUtil.getAmountWithCurrency(orderDetails.getTotalPay()));

        setList(orderDetails.getProductDetails());
    }

    private void setList(List<ProductDetailsItem> listProductDetails) {

        // A new layout manager and adapter are set on each call, replacing any earlier list.
        rvOrderDetailDialog.setLayoutManager(new LinearLayoutManager(activity));
        rvOrderDetailDialog.setAdapter(new ViewOrderAdapter(activity,listProductDetails));

    }

    /**
     * To display progress bar of a dialog
     *
     * @param isLoad should display or not
     */
    public void loadingVisibility(boolean isLoad, String error){
        if (isLoad){
            progressBar.setVisibility(View.VISIBLE);
        }else{
            progressBar.setVisibility(View.GONE);
            if (!CommonUtil.isStringEmpty(error)) {
                tvErrorMsg.setText(error);
            } else {
                clFullOrderDetailDialog.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Class to execute fetching data of details from api
     */
    public class CallDeliveryOrderDetailsApi extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            // Without a connection no request is made, and the connection-lost text is shown as
            // the error.
            if (CommonUtil.isInternetConnected(activity)) {
                // doInBackground runs on a worker thread, so view changes are posted to the UI
                // thread.
                activity.runOnUiThread(() -> loadingVisibility(true,""));

                Log.d(TAG, "doInBackground: dId::"+MyApp.prefUtill.getDriverId()
                        +" rId::"+rideId
                        +" dServiceId::"+MyApp.prefUtill.getDriverServiceId());

                // enqueue returns at once, and Retrofit on Android delivers onResponse and
                // onFailure on the main thread, which is why those callbacks touch views without
                // runOnUiThread.
                RetrofitClient.getApiInterface().callDeliveryOrderDetailsApi(MyApp.prefUtill.getDriverId(),
                        MyApp.prefUtill.getAccessToken(),MyApp.prefUtill.getDriverServiceId(),rideId)
                        .enqueue(new Callback<DeliveryOrderDetailsPojo>() {
                            @Override
                            public void onResponse(Call<DeliveryOrderDetailsPojo> call, Response<DeliveryOrderDetailsPojo> response) {
                                Log.d(TAG, "onResponse: "+response);
                                // A non-2xx HTTP status, an empty body and a failed call all end
                                // with the same generic failure text.
                                if (response.isSuccessful()){
                                    DeliveryOrderDetailsPojo orderDetailsPojo = response.body();
                                    if (orderDetailsPojo != null){
                                        Log.d(TAG, "onResponse: "+orderDetailsPojo.toString());

                                        // Computed for every body, though only the error branch
                                        // below uses it. getApiMsg receives both the message code
                                        // and the server message.
                                        String errorMsg = CommonUtil.getApiMsg(activity,orderDetailsPojo.getMessageCode(),orderDetailsPojo.getMessage());

                                        // Status 1 means success. Data is applied before the
                                        // loading state is cleared, so the content is filled by
                                        // the time it becomes visible. A non-1 status with an
                                        // empty message shows the generic failure text.
                                        if (orderDetailsPojo.getStatus() == 1){
                                            setOrderData(orderDetailsPojo);
                                            loadingVisibility(false,"");
                                        }else if (!CommonUtil.isStringEmpty(orderDetailsPojo.getMessage())){
                                            loadingVisibility(false,errorMsg);
                                        }else {
                                            loadingVisibility(false,activity.getString(R.string.api_fail_msg));
                                        }
                                    }else {
                                        loadingVisibility(false,activity.getString(R.string.api_fail_msg));
                                    }
                                }else{
                                    loadingVisibility(false,activity.getString(R.string.api_fail_msg));
                                }
                            }

                            @Override
                            public void onFailure(Call<DeliveryOrderDetailsPojo> call, Throwable t) {
                                // Reached on transport errors or a body that cannot be converted;
                                // the throwable is only logged.
                                Log.d(TAG, "onFailure: "+t.toString());
                                loadingVisibility(false,activity.getString(R.string.api_fail_msg));
                            }
                        });
            }else {
                activity.runOnUiThread(() -> loadingVisibility(false,activity.getString(R.string.internet_conn_lost_title)));
            }
            // Returning null ends the task straight away, before the request completes, so the
            // callback alone drives the views.
            return null;
        }
    }
}
