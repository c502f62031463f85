/*
 * Runs the driver login screen: login with phone and password, Google and Facebook sign-in, a link
 * to sign-up, and a two-step password reset. The phone login is validated here and then passed to
 * LoginApiUtil, while the social logins are handed to helper objects created in initialize. The
 * reset first sends the contact number to forgotPass; on success it stores the returned driver id
 * in forgotPassId and opens a second dialog. That dialog sends the OTP and new password to
 * forgotPassChange, whose response goes to CommonUtil.loginResponse. Activity results are
 * forwarded to the Google helper or the Facebook helper depending on the request code.
 */
package com.fenralor.driver.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.login.widget.LoginButton;
import com.hbb20.CountryCodePicker;
import com.fenralor.driver.R;
import com.fenralor.driver.customView.ForgotChangePasswordDialog;
import com.fenralor.driver.customView.ForgotPasswordDialog;
import com.fenralor.driver.pojo.ForgotPassword;
import com.fenralor.driver.pojo.login.LoginPojo;
import com.fenralor.driver.retrofit.RetrofitClient;
import com.fenralor.driver.util.CommonUtil;
import com.fenralor.driver.util.apiUtils.LoginApiUtil;
import com.fenralor.driver.util.authentication.FacebookAuthUtill;
import com.fenralor.driver.util.authentication.GoogleSignInUtill;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressLint("NonConstantResourceId")
public class LoginActivity extends BaseActivity {

    private static final String TAG = "===login";
    private FacebookAuthUtill fbAuthUtill;
    private GoogleSignInUtill googleSignInUtill;
    @BindView(R.id.edt_email_login)
    EditText edtEmailLogin;
    @BindView(R.id.edt_pass_login)
    EditText edtPassLogin;
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;
    private ForgotPasswordDialog forgotPasswordDialog;
    private ForgotChangePasswordDialog forgotChangePasswordDialog;
    @BindView(R.id.ccp_login)
    CountryCodePicker ccpLogin;
    @BindView(R.id.btn_fb_login)
    LoginButton btnFbLogin;
    /**
     * Driver id from a successful forgotPass response; it stays 0 until then and is read by
     * changePasswordApiCall, so the change step depends on the request step having succeeded
     * first.
     */
    private int forgotPassId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding has to come before initUI, because initialize passes the bound progress overlay,
        // Facebook button and country picker into helpers, and those fields would still be null
        // without it.
        ButterKnife.bind(this);
        initUI();
    }

    private void initUI() {
        initialize();

    }


    private void initialize() {

        googleSignInUtill = new GoogleSignInUtill(this, rlProgressbarFull);
        // When the user submits, the dialog's listener passes the contact number and country code
        // to forgotPassReqCall.
        forgotPasswordDialog = new ForgotPasswordDialog(this)
                .setActionListener((contactNo, countryCode) -> forgotPassReqCall(contactNo, countryCode));
        forgotChangePasswordDialog = new ForgotChangePasswordDialog(this);
        fbAuthUtill = new FacebookAuthUtill(this, btnFbLogin, rlProgressbarFull);
        CommonUtil.setCountrycodeFontFamily(this, ccpLogin);
    }

    /**
     * Shows the dialog's progress, then turns the response into one message. Transport failure or
     * a non-2xx response gives api_fail_msg, and a body with status other than 1 gives the API's
     * own message. For example, HTTP 200 with status 0 shows the text from CommonUtil.getApiMsg.
     * Status 1 clears the message and moves on to the change dialog.
     */
    private void forgotPassReqCall(String contactNo, String countryCode) {
        forgotPasswordDialog.showProgress(true, null);
        RetrofitClient.getApiInterface().forgotPass(contactNo, countryCode)
                .enqueue(new Callback<ForgotPassword>() {
                    @Override
                    public void onResponse(Call<ForgotPassword> call, Response<ForgotPassword> response) {
                        String msg = getString(R.string.api_fail_msg);
                        if (response.isSuccessful()) {
                            ForgotPassword body = response.body();
                            if (body != null) {
                                int status = body.getStatus();
                                msg = CommonUtil.getApiMsg(LoginActivity.this, body.getMessageCode(), body.getMessage());
                                if (status == 1) {
                                    // On success an empty string, not an error text, is passed to
                                    // showProgress below.
                                    msg = "";
                                    forgotPassId = body.getDriverId();
                                    showChangePassDialog();
                                }
                            }
                        }
                        forgotPasswordDialog.showProgress(false, msg);
                    }

                    @Override
                    public void onFailure(Call<ForgotPassword> call, Throwable t) {
                        forgotPasswordDialog.showProgress(false, getString(R.string.api_fail_msg));
                    }
                });
    }

    private void showChangePassDialog() {

        // The listener is set again each time the dialog opens. Confirming starts the API call,
        // and any other action just hides the dialog.
        forgotChangePasswordDialog.setDialogActionListener((alertDialog, otp, newPass, isConfirm) -> {
            if (isConfirm)
                changePasswordApiCall(otp, newPass);
            else
                forgotChangePasswordDialog.showDialog(false);
        }).showDialog(true);

    }

    /**
     * Uses forgotPassId from the request step together with the OTP, the new password and the
     * installed app version.
     */
    private void changePasswordApiCall(String otp, String newPass) {

        forgotChangePasswordDialog.progressVisibility(true, false, null);
        String version = CommonUtil.getInstalledAppVersion(LoginActivity.this);
        RetrofitClient.getApiInterface().forgotPassChange(forgotPassId, otp, version, newPass, 1)
                .enqueue(new Callback<LoginPojo>() {
                    @Override
                    public void onResponse(Call<LoginPojo> call, Response<LoginPojo> response) {
                        String msg = getString(R.string.api_fail_msg);
                        if (response.isSuccessful()) {
                            LoginPojo body = response.body();
                            if (body != null) {
                                msg = CommonUtil.getApiMsg(LoginActivity.this, body.getMessageCode(), body.getMessage());
                                if (body.getStatus() == 1) {
                                    // A null message means the change dialog gets no error text on
                                    // success. CommonUtil.loginResponse receives every non-null
                                    // body whatever its status, together with the full-screen
                                    // progress overlay.
                                    msg = null;
                                }
                                CommonUtil.loginResponse(LoginActivity.this, body, rlProgressbarFull);
                            }
                        }
                        forgotChangePasswordDialog.progressVisibility(false, false, msg);
                    }

                    @Override
                    public void onFailure(Call<LoginPojo> call, Throwable t) {
                        forgotChangePasswordDialog.progressVisibility(false, false, getString(R.string.api_fail_msg));
                    }
                });
    }


    /**
     * A single handler serves all five ids listed in the annotation, and the view binding connects
     * each of these views to it.
     */
    @OnClick({R.id.ll_google_login, R.id.tv_login, R.id.rl_facebook_login, R.id.tv_login_here_signup, R.id.tv_loginForgotPassword})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_loginForgotPassword:
                forgotPasswordDialog.showDialog(true);
                break;
            case R.id.ll_google_login:
                // Only the Google and Facebook paths check connectivity here; the phone login
                // checks inside callLoginApi, and the forgot-password and sign-up actions do not
                // check at all.
                if (CommonUtil.isInternetConnected(this))
                    googleSignInUtill.googleSignInClick(this);
                else
                    CommonUtil.showToast(this, getString(R.string.internet_conn_lost_title));
                break;
            case R.id.tv_login:
                callLoginApi();
                break;
            case R.id.rl_facebook_login:
                if (CommonUtil.isInternetConnected(this))
                    fbAuthUtill.facebookAuthSetup();
                else
                    CommonUtil.showToast(this, getString(R.string.internet_conn_lost_title));
                break;
            case R.id.tv_login_here_signup:
                CommonUtil.openActivity(this, new SignUpActivity());
                break;

        }
    }

    /**
     * Both inputs are trimmed before validation, so a field holding only spaces counts as empty.
     * The value of edtEmailLogin is sent as the phone number.
     */
    private void callLoginApi() {
        if (CommonUtil.isInternetConnected(this)) {
            String phone = edtEmailLogin.getText().toString().trim();
            String pass = edtPassLogin.getText().toString().trim();
            if (isLoginFieldNotNull(phone, pass)) {
                // The country code includes its leading plus sign and is sent alongside the bare
                // phone number.
                String countryCode = ccpLogin.getSelectedCountryCodeWithPlus();
                new LoginApiUtil(this, countryCode, phone, pass, rlProgressbarFull).callLoginApi();
            }
        } else
            CommonUtil.showToast(this, getString(R.string.internet_conn_lost_title));
    }

    /**
     * Fields are checked in order and only the first empty one gets an error. For example, with
     * both empty only the phone field is marked, and the result is false.
     */
    private boolean isLoginFieldNotNull(String phone, String pass) {
        boolean isValid = false;
        if (TextUtils.isEmpty(phone))
            edtEmailLogin.setError(getString(R.string.enter_phone_num));
        else if (TextUtils.isEmpty(pass))
            edtPassLogin.setError(getString(R.string.enter_pass));
        else
            isValid = true;
        return isValid;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: " + requestCode);
        // Only GoogleSignInUtill.GOOGLE_SIGNIN_RESULT goes to the Google helper; every other
        // request code goes to the Facebook helper.
        if (requestCode == GoogleSignInUtill.GOOGLE_SIGNIN_RESULT) {
            googleSignInUtill.onActivityResult(requestCode, resultCode, data);
        } else {
            fbAuthUtill.onActivityResult(requestCode, resultCode, data);
        }
    }

}
