/*
 * Shows the driver's ride history for the filter chosen in a spinner. Each selection sends a
 * Retrofit request for that filter. Its answer fills the summary counters and builds a
 * RecyclerView list, while a shimmer placeholder and a no-data panel reflect the loading state.
 * Launch extras can preselect filter 5 or 6 and decide where back navigation goes. Tapping a list
 * item sends a pause/resume request for that ride and, on success, restarts the task at
 * RideActivity. Only the latest history request is honoured, because each callback compares its
 * call with the stored field.
 */
package com.fenralor.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fenralor.driver.MyApp;
import com.fenralor.driver.R;
import com.fenralor.driver.adapter.AdapterOrderHistory;
import com.fenralor.driver.interfaces.RvClickListener;
import com.fenralor.driver.pojo.PauseResumeRide;
import com.fenralor.driver.pojo.rideHistory.HistoryFilterModel;
import com.fenralor.driver.pojo.rideHistory.RideHistoryItem;
import com.fenralor.driver.pojo.rideHistory.RideHistoryPojo;
import com.fenralor.driver.retrofit.RetrofitClient;
import com.fenralor.driver.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderHistoryActivity extends BaseActivity implements RvClickListener {
    private static final String TAG = "===orderHistory";
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_notDataMessage)
    TextView tvNotDataMessage;
    @BindView(R.id.tv_total_revenuesValue)
    TextView tvTotalRevenuesValue;
    @BindView(R.id.tv_completeValue)
    TextView tvCompleteValue;
    @BindView(R.id.tv_totalRideValue)
    TextView tvTotalRideValue;
    @BindView(R.id.tv_cancelValue)
    TextView tvCancelValue;
    @BindView(R.id.tv_total_availableride)
    TextView tvTotalAvailableride;
    @BindView(R.id.rv_orderHistory)
    RecyclerView rvOrderHistory;
    @BindView(R.id.shimmer_view)
    ShimmerFrameLayout shimmerView;
    @BindView(R.id.ll_noData)
    LinearLayout llNoData;
    @BindView(R.id.spn_history)
    AppCompatSpinner spnHistory;
    @BindView(R.id.cl_total_availableride)
    CardView clTotalAvailableride;
    /**
     * Read from the launching intent: isFromNotification and isSetHoldRide choose the spinner's
     * starting filter, and isFromTrip changes what back does.
     */
    boolean isFromNotification = false, isSetHoldRide = false, isFromTrip = false;
    /**
     * Backs arrayAdapter, so a spinner position is also an index into this list.
     */
    private ArrayList<HistoryFilterModel> filterList;
    private ArrayAdapter<HistoryFilterModel> arrayAdapter;
    /** The latest filter's request; an answer to an earlier one is dropped. */
    private Call<RideHistoryPojo> rideHistoryPojoCall;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before initUI, since every step of initUI touches bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history);
        ButterKnife.bind(this);
        initUI();
    }

    /**
     * getIntentData has to run before prepareHistory, which reads the flags it sets to preselect a
     * filter.
     */
    private void initUI() {
        initialization();
        getIntentData();
        prepareHistory();
        CommonUtil.clearAllNotification(OrderHistoryActivity.this);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        isFromNotification = intent.getBooleanExtra("keyIsFromNotification", false);
        isSetHoldRide = intent.getBooleanExtra("keyIsHoldRide", false);
        isFromTrip = intent.getBooleanExtra("keyIsFromTrip", false);
        Log.d(TAG, "getIntentData: =================isFromNotification " + isFromNotification);
        Log.d(TAG, "getIntentData: =================isSetHoldRide " + isSetHoldRide);
    }

    /**
     * The listener is attached after any preselection; the spinner reports its selection once laid
     * out, and that report is what issues the first history request.
     */
    private void prepareHistory() {
        filterList = CommonUtil.getFilterList(OrderHistoryActivity.this);
        arrayAdapter = new ArrayAdapter<HistoryFilterModel>(OrderHistoryActivity.this, R.layout.custom_spinner_preference2,
                filterList);
        arrayAdapter.setDropDownViewResource(R.layout.custom_spinner_preference);
        spnHistory.setAdapter(arrayAdapter);
        // When both flags are set, the notification case wins and filter 5 is chosen.
        if (isFromNotification) {
            setRideToSpinner(5);
        } else if (isSetHoldRide) {
            setRideToSpinner(6);
        }
        spnHistory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Log.d(TAG, "onItemSelected: ======================" + i);
                // Because filterList backs the adapter, position i maps straight to its filter
                // type.
                int filterType = filterList.get(i).getFilterType();
                callOrderHistoryApi(filterType);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Fetches history for one filter type. When offline it only shows a toast, leaving the current
     * list, counters and shimmer state as they were.
     */
    private void callOrderHistoryApi(int filterType) {
        if (CommonUtil.isInternetConnected(OrderHistoryActivity.this)) {
            Log.d(TAG, "callOrderHistoryApi: dId::" + MyApp.prefUtill.getDriverId() +
                    " dSerId::" + MyApp.prefUtill.getDriverServiceId());
            loadingVisibility(true, "");
            // The field is replaced before enqueueing, so any older request still in flight no
            // longer matches it when its callback arrives.
            rideHistoryPojoCall = RetrofitClient.getApiInterface().callRideHistoryApi(
                    MyApp.prefUtill.getDriverId(), MyApp.prefUtill.getAccessToken(), MyApp.prefUtill.getDriverServiceId(), filterType);
            rideHistoryPojoCall.enqueue(new Callback<RideHistoryPojo>() {
                @Override
                public void onResponse(Call<RideHistoryPojo> call, Response<RideHistoryPojo> response) {
                    // Example: the driver picks filter A and then B before A answers; A's response
                    // arrives with call != rideHistoryPojoCall and is ignored, so the list always
                    // shows B.
                    if (call != rideHistoryPojoCall) return;
                    if (response.isSuccessful()) {
                        RideHistoryPojo rideHistoryPojo = response.body();
                        if (rideHistoryPojo != null) {
                            String msg = CommonUtil.getApiMsg(OrderHistoryActivity.this, rideHistoryPojo.getMessageCode(), rideHistoryPojo.getMessage());
                            if (CommonUtil.isApiStatus(OrderHistoryActivity.this, rideHistoryPojo.getStatus(), msg, true)) {
                                Log.d(TAG, "onResponse: name::" + rideHistoryPojo.getRideHistory().size());
                                // The available-ride count is shown on the card that, when tapped,
                                // switches the spinner to filter 5.
                                int avalableRide = rideHistoryPojo.getTotalAvailableRide();
                                tvTotalAvailableride.setText(avalableRide + "");
                                setData(rideHistoryPojo);
                                // Counters are already filled by setData, so an empty list still
                                // shows totals but swaps the list for the not-found message.
                                if (rideHistoryPojo.getRideHistory().size() > 0) {
                                    loadingVisibility(false, "");
                                } else {
                                    loadingVisibility(false, getString(R.string.record_not_found));
                                }
                            } else {
                                // A rejected status shows the server's message, resolved by
                                // getApiMsg, in the no-data panel.
                                loadingVisibility(false, msg);
                            }
                        } else {
                            loadingVisibility(false, getString(R.string.record_not_found));
                        }
                    } else {
                        // A non-2xx HTTP response lands here; network errors and exceptions go to
                        // onFailure instead.
                        loadingVisibility(false, getString(R.string.api_fail_msg));
                    }
                }

                @Override
                public void onFailure(Call<RideHistoryPojo> call, Throwable t) {
                    if (call != rideHistoryPojoCall) return;
                    Log.d(TAG, "onFailure: " + t.getMessage());
                    loadingVisibility(false, getString(R.string.api_fail_msg));
                }
            });
        } else {
            CommonUtil.showToast(OrderHistoryActivity.this, getString(R.string.internet_conn_lost_title));
        }
    }

    /**
     * Pauses or resumes one ride, sending 1 as the final argument, and uses the full-screen
     * progress overlay rather than the shimmer. Unlike the history call, this request is not
     * checked for being stale.
     */
    private void callUpdateHoldStatus(int rideId, int scat) {
        if (CommonUtil.isInternetConnected(OrderHistoryActivity.this)) {
            loadingProgressBar(true, "");
            Log.d(TAG, "callRideDetailsApi: dId::" + MyApp.prefUtill.getDriverId() +
                    " sCateId::" + scat + " rideId::" + rideId + " dServiceId::" + MyApp.prefUtill.getDriverServiceId());
            Call<PauseResumeRide> rideDetailsCall = RetrofitClient.getApiInterface().callPauseResumeRideApi(
                    MyApp.prefUtill.getDriverId(), MyApp.prefUtill.getAccessToken(), scat, rideId, MyApp.prefUtill.getDriverServiceId(), 1);
            rideDetailsCall.enqueue(new Callback<PauseResumeRide>() {
                @Override
                public void onResponse(Call<PauseResumeRide> call, Response<PauseResumeRide> response) {
                    if (response.isSuccessful()) {
                        PauseResumeRide pauseResumeRide = response.body();
                        if (pauseResumeRide != null) {
                            String apiMsg = CommonUtil.getApiMsg(OrderHistoryActivity.this, pauseResumeRide.getMessageCode(), pauseResumeRide.getMessage());
                            if (CommonUtil.isApiStatus(OrderHistoryActivity.this, pauseResumeRide.getStatus(), apiMsg, true)) {
                                loadingProgressBar(false, "");
                                // The ride's service category is saved to preferences before
                                // RideActivity is launched with the ride id.
                                MyApp.prefUtill.setRunningRideServiceCateId(scat);
                                Intent intent =new Intent(OrderHistoryActivity.this, RideActivity.class);
                                intent.putExtra("keyRideId",rideId);
                                // NEW_TASK with CLEAR_TASK empties the task, so RideActivity
                                // becomes its only activity and this screen is removed.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            } else {
                                loadingProgressBar(false, apiMsg);
                            }
                        } else {
                            loadingProgressBar(false, getString(R.string.api_fail_msg));
                        }
                    } else {
                        loadingProgressBar(false, getString(R.string.api_fail_msg));
                    }
                }

                @Override
                public void onFailure(Call<PauseResumeRide> call, Throwable t) {
                    Log.d(TAG, "onFailure: ride details::" + t.getMessage());
                    loadingProgressBar(false, getString(R.string.api_fail_msg));
                }
            });
        } else {
            // The offline notice is a snackbar here, whereas the history request shows a toast.
            CommonUtil.snackbarToast(tvNotDataMessage, getString(R.string.internet_conn_lost_title));
        }
    }

    /**
     * Writes the four summary values and then rebuilds the list with the wallet balance the
     * adapter needs.
     */
    private void setData(RideHistoryPojo rideHistory) {
        Log.d(TAG, "setData: " + rideHistory.toString());
        tvTotalRevenuesValue.setText(CommonUtil.getAmountWithCurrency(rideHistory.getTotalRevenues()));
        tvCompleteValue.setText(String.valueOf(rideHistory.getCompletedRide()));
        tvTotalRideValue.setText(String.valueOf(rideHistory.getTotalRide()));
        tvCancelValue.setText(String.valueOf(rideHistory.getCancelledRide()));
        setList(rideHistory.getRideHistory(), rideHistory.getWalletBalance());
    }

    /**
     * Creates a new adapter on every response. The filter type comes from the spinner's current
     * position looked up in a fresh list from CommonUtil, so it matches only while that list keeps
     * the spinner's order.
     */
    private void setList(List<RideHistoryItem> rideHistoryItem, double walletBalance) {
        int pos = spnHistory.getSelectedItemPosition();
        int filterType = CommonUtil.getFilterList(OrderHistoryActivity.this).get(pos).getFilterType();
        rvOrderHistory.setLayoutManager(new LinearLayoutManager(OrderHistoryActivity.this));
        Log.d(TAG, "setList: ==============================" + filterType);
        AdapterOrderHistory adapterOrderHistory = new AdapterOrderHistory(OrderHistoryActivity.this,
                rideHistoryItem, OrderHistoryActivity.this, walletBalance, filterType);
        rvOrderHistory.setAdapter(adapterOrderHistory);

        // The item position is not used; only the ride id and its service category reach the
        // pause/resume request.
        adapterOrderHistory.setonClickListner((pos1, rideId, scat) -> {
            callUpdateHoldStatus(rideId,scat);
        });
    }

    /**
     * Has three outcomes: loading shows only the shimmer; finished with a non-empty error shows
     * the message panel; finished with an empty error shows the list. Example:
     * loadingVisibility(false, "") hides the shimmer and shows the list.
     */
    private void loadingVisibility(boolean isLoading, String error) {
        if (isLoading) {
            llNoData.setVisibility(View.GONE);
            rvOrderHistory.setVisibility(View.GONE);
            shimmerView.setVisibility(View.VISIBLE);
            shimmerView.startShimmer();
        } else {
            shimmerView.setVisibility(View.GONE);
            shimmerView.stopShimmer();
            if (!CommonUtil.isStringEmpty(error)) {
                rvOrderHistory.setVisibility(View.GONE);
                llNoData.setVisibility(View.VISIBLE);
                tvNotDataMessage.setText(error);
            } else {
                llNoData.setVisibility(View.GONE);
                rvOrderHistory.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows or hides the overlay used by the pause/resume call. An error message is shown as a
     * snackbar anchored to the overlay once it is hidden.
     */
    private void loadingProgressBar(boolean isLoading, String error) {
        if (isLoading) {
            rlProgressbarFull.setVisibility(View.VISIBLE);
        } else {
            rlProgressbarFull.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(error)) {
                CommonUtil.snackbarToast(rlProgressbarFull, error);
            }
        }
    }

    private void initialization() {
        tvToolbarTitle.setText(getString(R.string.order_history));

    }


    /**
     * Tapping the available-ride card moves the spinner to filter 5, and that selection makes the
     * listener request its history.
     */
    @OnClick({R.id.iv_toolbar_back, R.id.cl_total_availableride})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                onBackPressed();
                break;
            case R.id.cl_total_availableride:
                setRideToSpinner(5);
                break;
        }
    }

    /**
     * A screen opened from a trip first opens HomeActivity through CommonUtil, clearing earlier
     * activities; the default back handling still runs after that.
     */
    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed: =============" + isFromTrip);
        if (isFromTrip) {
            CommonUtil.openActivityWithClearPreviousActivity(OrderHistoryActivity.this,
                    new HomeActivity());
        }

        super.onBackPressed();
    }

    @Override
    public void onClickListener(int pos) {

    }

    /**
     * Selects the first entry whose filter type matches and stops there, so a duplicate type
     * further down is never chosen. If nothing matches, the selection is left as it was.
     */
    private void setRideToSpinner(int filterType) {
        for (int i = 0; i < filterList.size(); i++) {
            if (filterType == filterList.get(i).getFilterType()) {
                HistoryFilterModel historyFilterModel = filterList.get(i);
                if (historyFilterModel != null) {
                    // getPosition finds the entry by equality in the adapter, which here holds the
                    // same list as filterList.
                    int index = arrayAdapter.getPosition(historyFilterModel);
                    spnHistory.setSelection(index);
                    Log.d(TAG, "prepareHistory: ============ " + historyFilterModel.toString());
                    Log.d(TAG, "prepareHistory: ============ " + index);
                }
                break;

            }
        }
    }
}
