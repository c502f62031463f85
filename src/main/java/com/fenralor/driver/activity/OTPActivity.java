/*
 * Lets the driver type the code they were sent and either verify it or ask for a new one, both
 * against the stored session. Both buttons share onClick, which stops at once when offline, and
 * verify sends only a non-empty code. Each request shows the overlay until its answer comes. A
 * verified code moves on through CommonUtil.openNextActivity with the stored service status, and
 * every other result ends as a snackbar under the code field.
 */
package com.fenralor.driver.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenralor.driver.MyApp;
import com.fenralor.driver.R;
import com.fenralor.driver.pojo.resendOtp.ResendOtpPojo;
import com.fenralor.driver.pojo.verifyOtp.VerifyOtpPojo;
import com.fenralor.driver.retrofit.RetrofitClient;
import com.fenralor.driver.util.CommonUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Contact verification after login or sign-up. CommonUtil.goToOTPActivity opens it without
 * extras in a fresh task; the driver id and access token come from the stored session. A correct
 * code sends the driver on as a verified login would, by the stored service status.
 */
@SuppressLint("NonConstantResourceId")
public class OTPActivity extends BaseActivity {

    @BindView(R.id.edt_otp)
    EditText edtOtp;
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_otp_verify, R.id.tv_otp_resend})
    public void onClick(View view) {
        // Checked once for both buttons, so neither request starts offline.
        if (!CommonUtil.isInternetConnected(this)) {
            CommonUtil.showToast(this, getString(R.string.internet_conn_lost_title));
            return;
        }
        switch (view.getId()) {
            case R.id.tv_otp_verify:
                // CommonUtil.getText is given the required-field message; an empty result means no
                // request is sent.
                String otp = CommonUtil.getText(edtOtp, getString(R.string.otp_required), true);
                if (!TextUtils.isEmpty(otp))
                    verifyOtpApiCall(otp);
                break;
            case R.id.tv_otp_resend:
                resendOtpApiCall();
                break;
        }
    }

    private void verifyOtpApiCall(String otp) {
        CommonUtil.loadingVisibility(rlProgressbarFull, true);
        // The driver id and access token are read from prefs at call time, so they must already be
        // stored.
        RetrofitClient.getApiInterface().callVerifyOtpApi(MyApp.prefUtill.getDriverId(),
                MyApp.prefUtill.getAccessToken(), otp)
                .enqueue(new Callback<VerifyOtpPojo>() {
                    @Override
                    public void onResponse(Call<VerifyOtpPojo> call, Response<VerifyOtpPojo> response) {
                        CommonUtil.loadingVisibility(rlProgressbarFull, false);
                        // Starts as the generic failure message and is replaced by the server's
                        // message once a body arrives, so each failing path below ends in exactly
                        // one snackbar.
                        String msg = getString(R.string.api_fail_msg);
                        if (response.isSuccessful()) {
                            VerifyOtpPojo body = response.body();
                            if (body != null) {
                                msg = CommonUtil.getApiMsg(OTPActivity.this, body.getMessageCode(), body.getMessage());
                                if (CommonUtil.isApiStatus(OTPActivity.this, body.getStatus(), msg, true)) {
                                    // On success the method returns here and no snackbar is shown.
                                    CommonUtil.openNextActivity(OTPActivity.this, MyApp.prefUtill.getServiceStatus());
                                    return;
                                }
                            }
                        }
                        CommonUtil.snackbarToast(edtOtp, msg);
                    }

                    @Override
                    public void onFailure(Call<VerifyOtpPojo> call, Throwable t) {
                        CommonUtil.loadingVisibility(rlProgressbarFull, false);
                        CommonUtil.snackbarToast(edtOtp, getString(R.string.api_fail_msg));
                    }
                });
    }

    private void resendOtpApiCall() {
        CommonUtil.loadingVisibility(rlProgressbarFull, true);
        // Uses the same session keys as verify, so a new code is asked for only for the stored
        // driver.
        RetrofitClient.getApiInterface().callResendOtpPojo(MyApp.prefUtill.getDriverId(),
                MyApp.prefUtill.getAccessToken())
                .enqueue(new Callback<ResendOtpPojo>() {
                    @Override
                    public void onResponse(Call<ResendOtpPojo> call, Response<ResendOtpPojo> response) {
                        CommonUtil.loadingVisibility(rlProgressbarFull, false);
                        String msg = getString(R.string.api_fail_msg);
                        if (response.isSuccessful()) {
                            ResendOtpPojo body = response.body();
                            if (body != null) {
                                msg = CommonUtil.getApiMsg(OTPActivity.this, body.getMessageCode(), body.getMessage());
                                // The message is shown whatever the status, after any redirect
                                // isApiStatus makes.
                                CommonUtil.isApiStatus(OTPActivity.this, body.getStatus(), msg, true);
                            }
                        }
                        CommonUtil.snackbarToast(edtOtp, msg);
                    }

                    @Override
                    public void onFailure(Call<ResendOtpPojo> call, Throwable t) {
                        CommonUtil.loadingVisibility(rlProgressbarFull, false);
                        CommonUtil.snackbarToast(edtOtp, getString(R.string.api_fail_msg));
                    }
                });
    }
}
