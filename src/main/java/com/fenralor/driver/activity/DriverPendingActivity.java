/*
 * Asks the server whether the driver's service has been approved and routes the driver based on
 * the answer. The request sends the driver id, access token and service id held in
 * MyApp.prefUtill. A status of 0 shows the pending message, 1 saves the status and moves on to
 * HomeActivity, and 3 shows the server's own message. loadingVisibility switches between the
 * progress bar and the main layout around the request, and sends any error text to a snackbar. The
 * toolbar back button closes the screen, and the logout button opens a confirmation dialog that
 * can start the logout call.
 */
package com.fenralor.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenralor.driver.MyApp;
import com.fenralor.driver.R;
import com.fenralor.driver.pojo.checkServiceStatus.CheckServiceStatusPojo;
import com.fenralor.driver.retrofit.RetrofitClient;
import com.fenralor.driver.util.CallLogOutApiUtil;
import com.fenralor.driver.util.CommonUtil;
import com.fenralor.driver.util.dialogUtil.SimpleDialogUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DriverPendingActivity extends BaseActivity {

    private static final String TAG = "===driverPending";
    @BindView(R.id.cl_full_layout_DP)
    ConstraintLayout clFullLayoutDP;
    @BindView(R.id.pb_driver_pending)
    ProgressBar pbDriverPending;
    @BindView(R.id.tv_msg_DP)
    TextView tvMsgDP;
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_pending);
        // Binding must come after setContentView because the fields are looked up in the inflated
        // layout, and initUI must come after binding because the request touches those fields.
        ButterKnife.bind(this);
        initUI();

    }

    private void initUI() {
        callCheckServiceStatusApi();
    }

    private void callCheckServiceStatusApi() {

        // When offline, no request is made and the loading state is never entered. Only a snackbar
        // appears, and the layout keeps its inflated visibility.
        if (CommonUtil.isInternetConnected(this)) {

            // Hides the main layout and shows the progress bar until a callback arrives.
            loadingVisibility(true, "");
            Log.d(TAG, "callCheckServiceStatusApi: dId::" + MyApp.prefUtill.getDriverId() + " dServiceId::" + MyApp.prefUtill.getDriverServiceId());

            RetrofitClient.getApiInterface().callServiceStatusApi(MyApp.prefUtill.getDriverId(), MyApp.prefUtill.getAccessToken(), MyApp.prefUtill.getDriverServiceId())
                    .enqueue(new Callback<CheckServiceStatusPojo>() {
                        @Override
                        public void onResponse(Call<CheckServiceStatusPojo> call, Response<CheckServiceStatusPojo> response) {
                            Log.d(TAG, "onResponse: " + String.valueOf(response.body()));

                            if (response.isSuccessful()) {
                                CheckServiceStatusPojo pojo = response.body();

                                if (pojo != null) {
                                    // The resolved message is used twice: as the error text when
                                    // the status check fails, and as the visible text for service
                                    // status 3.
                                    String mMessage = CommonUtil.getApiMsg(DriverPendingActivity.this, pojo.getMessageCode(), pojo.getMessage());
                                    // When this check returns false, the branch below shows
                                    // mMessage as a snackbar and the main layout stays hidden.
                                    if (CommonUtil.isApiStatus(DriverPendingActivity.this, pojo.getStatus(), mMessage, true)) {
                                        Log.d(TAG, "onResponse: status::" + pojo.getServiceStatus());

                                        // Any status other than 0, 1 or 3 matches no case, so the
                                        // message text is left unchanged, but the layout is still
                                        // revealed below.
                                        switch (pojo.getServiceStatus()) {
                                            case 0:
                                                tvMsgDP.setText(getString(R.string.pending_message));
                                                break;
                                            case 1:

                                                // The approved status is stored before HomeActivity
                                                // starts, so later reads of prefUtill already see
                                                // it.
                                                MyApp.prefUtill.setServiceStatus(pojo.getServiceStatus());
                                                startActivity(new Intent(DriverPendingActivity.this, HomeActivity.class));
                                                // Finishing removes this screen from the back stack,
                                                // so pressing back in HomeActivity does not return
                                                // here.
                                                finish();
                                                break;
                                            case 3:
                                                tvMsgDP.setText(mMessage);
                                                break;
                                        }

                                        // Runs after every case of the switch, including case 1
                                        // after finish(). It hides the progress bar and makes the
                                        // main layout visible.
                                        loadingVisibility(false, "");

                                    } else {
                                        loadingVisibility(false, mMessage);
                                    }

                                } else {
                                    // A successful HTTP response with an empty body is treated the
                                    // same way as a failed request.
                                    loadingVisibility(false, getString(R.string.api_fail_msg));
                                }
                            } else {
                                loadingVisibility(false, getString(R.string.api_fail_msg));
                            }

                            Log.d(TAG, "onResponse: " + String.valueOf(response.body()));

                        }

                        @Override
                        public void onFailure(Call<CheckServiceStatusPojo> call, Throwable t) {
                            Log.d(TAG, "onFailure: " + t.getMessage());
                            // Network or parsing failures end the same way as the error branches:
                            // the progress bar is hidden, a snackbar is shown, and the main layout
                            // stays GONE.
                            loadingVisibility(false, getString(R.string.api_fail_msg));
                        }
                    });

        } else {
            CommonUtil.snackbarToast(clFullLayoutDP, getString(R.string.internet_conn_lost_title));
        }

    }

    @OnClick({R.id.iv_toolbar_back, R.id.btn_logout_DP})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                finish();
                break;
            case R.id.btn_logout_DP:
                logoutDialog();
                break;

        }
    }

    /**
     * An empty errorMsg reveals the layout, while any other message leaves it hidden and shows the
     * snackbar anchored on clFullLayoutDP. For example, loadingVisibility(false, "") gives
     * progress GONE and layout VISIBLE. loadingVisibility(false, "x") gives progress GONE, the
     * layout stays GONE, and "x" appears as a snackbar.
     */
    private void loadingVisibility(boolean isLoading, String errorMsg) {
        if (isLoading) {
            pbDriverPending.setVisibility(View.VISIBLE);
            clFullLayoutDP.setVisibility(View.GONE);
        } else {
            pbDriverPending.setVisibility(View.GONE);
            if (!CommonUtil.isStringEmpty(errorMsg)) {
                CommonUtil.snackbarToast(clFullLayoutDP, errorMsg);
            } else {
                clFullLayoutDP.setVisibility(View.VISIBLE);

            }
        }
    }

    private void logoutDialog() {
        // Connectivity is checked before the dialog opens, so the logout choice is only offered
        // when the call can be attempted. Otherwise a toast is shown instead.
        if (CommonUtil.isInternetConnected(this)) {
            SimpleDialogUtil dialog = new SimpleDialogUtil(this);
            dialog.setTitle(getString(R.string.logout))
                    .setText(getString(R.string.log_out_dialog_title)).setRightBtn(true, getString(R.string.logout)).setButtonStyle(false)
                    .setLeftBtn(true, getString(R.string.cancel)).setCancelable(true).setOnDialogConnListener((isRightBtn, alertDialog) -> {
                // The right button carries the logout label and the left button the cancel label,
                // so only the right button triggers the logout call.
                if (isRightBtn) {
                    // rlProgressbarFull is handed to the utility so that it can show progress on
                    // this screen while the call runs.
                    new CallLogOutApiUtil(this, rlProgressbarFull).callLogOutApi();
                }
                // The dialog is dismissed for both buttons, whether or not logout was chosen.
                alertDialog.dismiss();
            }).show();
        } else {
            CommonUtil.showToast(this, getString(R.string.internet_conn_lost_title));
        }
    }
}
