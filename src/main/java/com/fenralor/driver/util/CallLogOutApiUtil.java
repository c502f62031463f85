/*
 * Sends a logout request for the stored driver and, when the reply's status passes
 * CommonUtil.isApiStatus, ends the session through CommonUtil.logout. Every other outcome shows a
 * message instead. The progress overlay passed in is shown before the request and hidden on every
 * reply or failure. It is also the anchor view for each snackbar. With no connection, no request
 * is made and only a lost-connection snackbar appears.
 */
package com.fenralor.driver.util;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.fenralor.driver.MyApp;
import com.fenralor.driver.R;
import com.fenralor.driver.pojo.logout.LogoutPojo;
import com.fenralor.driver.retrofit.RetrofitClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallLogOutApiUtil {
    private static final String TAG = "===logoutApi";
    private Activity activity;
    private RelativeLayout rlProgress;

    public CallLogOutApiUtil(Activity activity, RelativeLayout rlProgress) {
        this.activity = activity;
        this.rlProgress = rlProgress;
    }

    public void callLogOutApi() {
        if (CommonUtil.isInternetConnected(activity)) {
            loadingVisibility(true, "");
            // The call is asynchronous, so the overlay stays visible after this method returns
            // until a callback hides it. The driver id and access token are read from
            // MyApp.prefUtill at the moment of the call.
            RetrofitClient.getApiInterface().callLogoutPojo(MyApp.prefUtill.getDriverId(), MyApp.prefUtill.getAccessToken()).enqueue(new Callback<LogoutPojo>() {
                @Override
                public void onResponse(Call<LogoutPojo> call, Response<LogoutPojo> response) {
                    Log.d(TAG, "onResponse: " + response.body());
                    if (response.isSuccessful()) {
                        LogoutPojo pojo = response.body();
                        if (pojo != null) {
                            // tempMsg comes from CommonUtil.getApiMsg using the message code and
                            // text. It is the text shown when the status check fails.
                            String tempMsg = CommonUtil.getApiMsg(activity, pojo.getMessageCode(), pojo.getMessage());
                            if (CommonUtil.isApiStatus(activity, pojo.getStatus(), tempMsg, true)) {
                                // The overlay is hidden with an empty message, so no snackbar
                                // appears before logout.
                                loadingVisibility(false, "");
                                CommonUtil.logout(activity);
                            } else {
                                loadingVisibility(false, tempMsg);
                            }
                        } else {
                            // A successful HTTP reply with no body gets the same generic failure
                            // text as a non-2xx reply or a network failure.
                            loadingVisibility(false, activity.getString(R.string.api_fail_msg));
                        }
                    } else {
                        loadingVisibility(false, activity.getString(R.string.api_fail_msg));
                    }
                }

                @Override
                public void onFailure(Call<LogoutPojo> call, Throwable t) {
                    Log.d(TAG, "onFailure: " + t.getMessage());
                    loadingVisibility(false, activity.getString(R.string.api_fail_msg));
                }
            });
        } else {
            CommonUtil.snackbarToast(rlProgress, activity.getString(R.string.internet_conn_lost_title));
        }
    }

    /**
     * Showing ignores msg. Hiding shows a snackbar only when msg is non-empty, so success paths
     * pass "".
     */
    private void loadingVisibility(boolean flag, String msg) {
        if (flag) {
            rlProgress.setVisibility(View.VISIBLE);
        } else {
            rlProgress.setVisibility(View.GONE);
            if (!CommonUtil.isStringEmpty(msg)) {
                CommonUtil.snackbarToast(rlProgress, msg);
            }
        }
    }
}
