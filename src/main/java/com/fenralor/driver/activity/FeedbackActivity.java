/*
 * Fetches customer feedback for the current driver and lists it in a RecyclerView. A shimmer
 * placeholder runs while the request is pending. The request uses the driver id, access token and
 * service id from MyApp.prefUtill. A non-empty list is handed to a new AdapterFeedback. An empty
 * list, a failed status check, an empty body or a network failure ends by showing a message in the
 * no-data panel.
 */
package com.fenralor.driver.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fenralor.driver.MyApp;
import com.fenralor.driver.R;
import com.fenralor.driver.adapter.AdapterFeedback;
import com.fenralor.driver.pojo.customerFeedback.CustomerFeedback;
import com.fenralor.driver.pojo.customerFeedback.FeedbackListItem;
import com.fenralor.driver.retrofit.RetrofitClient;
import com.fenralor.driver.util.CommonUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackActivity extends BaseActivity {

    private static final String TAG = "===feedback";
    private AdapterFeedback adapterFeedback;

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_notDataMessage)
    TextView tvNotDataMessage;
    @BindView(R.id.rv_feedback)
    RecyclerView rvFeedback;
    @BindView(R.id.shimmer_view)
    ShimmerFrameLayout shimmerView;
    @BindView(R.id.cl_main_feedback)
    ConstraintLayout clMainFeedback;
    @BindView(R.id.ll_noData)
    LinearLayout llNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        // Binding must happen before initUI, because initUI sets the toolbar title and starts the
        // request that uses the bound views.
        initUI();

    }

    private void initUI() {

        tvToolbarTitle.setText(getString(R.string.customer_feedback));

        callRideFeedBackApi();

    }

    private void callRideFeedBackApi() {

        if (CommonUtil.isInternetConnected(this)) {

            loadingVisibility(true, "");
            Log.d(TAG, "initUI: dId::" + MyApp.prefUtill.getDriverId() + " dSerId::" + MyApp.prefUtill.getDriverServiceId());
            RetrofitClient.getApiInterface().callCustomerFeedback(MyApp.prefUtill.getDriverId(), MyApp.prefUtill.getAccessToken(), MyApp.prefUtill.getDriverServiceId())
                    .enqueue(new Callback<CustomerFeedback>() {
                        @Override
                        public void onResponse(Call<CustomerFeedback> call, Response<CustomerFeedback> response) {

                            if (response.isSuccessful()) {
                                CustomerFeedback pojo = response.body();

                                if (pojo != null) {
                                    String mMessage = CommonUtil.getApiMsg(FeedbackActivity.this, pojo.getMessageCode(),
                                            pojo.getMessage());
                                    // When the status check fails, the resolved server message is
                                    // shown in the no-data panel.
                                    if (CommonUtil.isApiStatus(FeedbackActivity.this, pojo.getStatus(), mMessage, true)) {

                                        Log.d(TAG, "onResponse: size::" + pojo.getFeedbackList().size());

                                        // Only a list with at least one entry reaches the adapter.
                                        // An empty list shows the record_not_found text instead.
                                        if (pojo.getFeedbackList().size() > 0) {
                                            // The adapter is attached before the shimmer is
                                            // stopped, so the list is already in place when the
                                            // placeholder disappears.
                                            setList(pojo.getFeedbackList());
                                            loadingVisibility(false, "");
                                        } else {
                                            loadingVisibility(false, getString(R.string.record_not_found));
                                        }

                                    } else {
                                        loadingVisibility(false, mMessage);
                                    }

                                } else {
                                    // A successful HTTP response with no body is reported with the
                                    // same generic failure text as an unsuccessful response.
                                    loadingVisibility(false, getString(R.string.api_fail_msg));
                                }
                            } else {
                                loadingVisibility(false, getString(R.string.api_fail_msg));
                            }

                        }

                        @Override
                        public void onFailure(Call<CustomerFeedback> call, Throwable t) {
                            Log.d(TAG, "onFailure: " + t.getMessage());
                            loadingVisibility(false, getString(R.string.api_fail_msg));
                        }
                    });

        } else {
            // When offline, no request is made and the shimmer is never started. Only a snackbar
            // on the main layout appears, and the no-data panel stays as the layout sets it.
            CommonUtil.snackbarToast(clMainFeedback, getString(R.string.internet_conn_lost_title));
        }
    }


    /**
     * Each call builds a new adapter and layout manager, so the list shown is always the one
     * passed in.
     */
    private void setList(List<FeedbackListItem> listFeedback) {
        adapterFeedback = new AdapterFeedback(this, listFeedback);

        rvFeedback.setLayoutManager(new LinearLayoutManager(this));
        rvFeedback.setAdapter(adapterFeedback);
    }

    private void setFeedbackData() {

        rvFeedback.setLayoutManager(new LinearLayoutManager(this));
        rvFeedback.setAdapter(adapterFeedback);
    }

    @OnClick(R.id.iv_toolbar_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                onBackPressed();
                break;
        }
    }

    /**
     * An empty errorMsg only stops the shimmer. Any other message also makes llNoData visible and
     * puts the text into it. The RecyclerView's visibility is never changed here.
     */
    private void loadingVisibility(boolean isLoad, String errorMsg) {
        if (isLoad) {
            shimmerView.setVisibility(View.VISIBLE);
            shimmerView.startShimmer();
        } else {
            shimmerView.setVisibility(View.GONE);
            shimmerView.stopShimmer();
            if (!CommonUtil.isStringEmpty(errorMsg)) {
                llNoData.setVisibility(View.VISIBLE);
                tvNotDataMessage.setText(errorMsg);
            }
        }
    }
}
