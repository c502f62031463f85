/*
 * A submit tap runs checkValidation, then the connectivity check, then sends the old and new
 * passwords with the stored driver id and access token. The confirmation field is only compared on
 * the device and is never sent. The full-screen overlay is shown while the request runs. The
 * reply's status then decides the outcome: either a toast and the screen closes, or a snackbar
 * with the server's text or a generic one.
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
import com.fenralor.driver.pojo.BaseModel;
import com.fenralor.driver.retrofit.RetrofitClient;
import com.fenralor.driver.util.CommonUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lets a driver who logged in with email change the password by giving the old one and the new
 * one twice. Opened from the profile screen's menu.
 */
@SuppressLint("NonConstantResourceId")
public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.edt_changePass_old)
    EditText edtChangePassOld;
    @BindView(R.id.edt_changePass_new)
    EditText edtChangePassNew;
    @BindView(R.id.edt_changePass_confirm)
    EditText edtChangePassConfirm;
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_changePass_submit)
    public void onClick(View view) {
        // Validation runs before the connectivity check, so field errors appear even when offline.
        if (checkValidation()) {
            if (CommonUtil.isInternetConnected(this))
                changePasswordApiCall(CommonUtil.getText(edtChangePassOld), CommonUtil.getText(edtChangePassNew));
            else
                CommonUtil.showToast(this, getString(R.string.internet_conn_lost_title));
        }
    }

    /**
     * The same checks in the same order as ForgotChangePasswordDialog (old password, new password,
     * length, confirmation, match). Only the first failure is marked.
     */
    private boolean checkValidation() {
        String oldPass = CommonUtil.getText(edtChangePassOld, getString(R.string.enter_pass), true);
        if (TextUtils.isEmpty(oldPass))
            return false;
        String newPass = CommonUtil.getText(edtChangePassNew, getString(R.string.enter_new_pass), true);
        if (TextUtils.isEmpty(newPass))
            return false;
        // Example: "abc12" has 5 characters and is rejected, while "abc123" has 6 and passes. The
        // old password gets no length check.
        if (newPass.length() < 6) {
            CommonUtil.setError(edtChangePassNew, getString(R.string.pass_short_msg));
            return false;
        } else {
            String newPassConfirm = CommonUtil.getText(edtChangePassConfirm, getString(R.string.confirm_pass), true);
            if (TextUtils.isEmpty(newPassConfirm))
                return false;
            else if (!newPass.equals(newPassConfirm)) {
                edtChangePassConfirm.setError(getString(R.string.passwordNotMatch));
                // Focus moves to the confirmation field so its error is shown where the text has
                // to be retyped.
                edtChangePassConfirm.requestFocus();
                return false;
            }
        }
        return true;
    }

    private void changePasswordApiCall(String oldPass, String newPass) {
        CommonUtil.loadingVisibility(rlProgressbarFull, true);
        // The request is authenticated with the driver id and access token kept in MyApp's
        // preferences.
        RetrofitClient.getApiInterface().callChangePasswordApi(MyApp.prefUtill.getDriverId(),
                MyApp.prefUtill.getAccessToken(), oldPass, newPass)
                .enqueue(new Callback<BaseModel>() {
                    @Override
                    public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                        CommonUtil.loadingVisibility(rlProgressbarFull, false);
                        // The generic failure text is the default and is replaced only when a body
                        // arrives. Every path that does not return ends at the snackbar with the
                        // best message known.
                        String msg = getString(R.string.api_fail_msg);
                        if (response.isSuccessful()) {
                            BaseModel body = response.body();
                            if (body != null) {
                                msg = CommonUtil.getApiMsg(ChangePasswordActivity.this, body.getMessageCode(), body.getMessage());
                                // On success the message goes to a toast, which outlives the
                                // screen that is closed here.
                                if (CommonUtil.isApiStatus(ChangePasswordActivity.this, body.getStatus(), msg, true)) {
                                    CommonUtil.showToast(ChangePasswordActivity.this, msg);
                                    finish();
                                    // Returning skips the snackbar, whose anchor view belongs to
                                    // the screen that was just finished.
                                    return;
                                }
                            }
                        }
                        // Reached on an HTTP error, an empty body or a failed status; for a failed
                        // status, msg already holds the server's text.
                        CommonUtil.snackbarToast(rlProgressbarFull, msg);
                    }

                    @Override
                    public void onFailure(Call<BaseModel> call, Throwable t) {
                        // The overlay is hidden on both paths, so the form can be used again after
                        // a failure.
                        CommonUtil.loadingVisibility(rlProgressbarFull, false);
                        CommonUtil.snackbarToast(rlProgressbarFull, getString(R.string.api_fail_msg));
                    }
                });
    }
}
