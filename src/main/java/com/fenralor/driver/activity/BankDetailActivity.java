/*
 * Lets the driver view and edit bank account details: on start it fetches the stored details and
 * fills six edit fields, and the submit button validates those fields and posts them back. Both
 * network calls check connectivity first and send the driver id, access token and driver service
 * id from preferences. They drive the full-screen progress overlay through loadingVisibility,
 * which also shows any error as a snackbar on the main layout. submit copies the field texts into
 * the activity's string fields, and isAllFieldDone and callUpdateBankDetailApi read those copies,
 * so submit must run first.
 */
package com.fenralor.driver.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.JsonObject;
import com.fenralor.driver.MyApp;
import com.fenralor.driver.R;
import com.fenralor.driver.pojo.getBankDetails.GetBankDetailsPojo;
import com.fenralor.driver.retrofit.RetrofitClient;
import com.fenralor.driver.util.CommonUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BankDetailActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.edt_account_num_bankDetails)
    EditText edtAccountNumBankDetails;
    @BindView(R.id.edt_account_holder_name_bankDetails)
    EditText edtAccountHolderNameBankDetails;
    @BindView(R.id.edt_bank_name_bankDetails)
    EditText edtBankNameBankDetails;
    @BindView(R.id.edt_bank_location_bankDetails)
    EditText edtBankLocationBankDetails;
    @BindView(R.id.edt_payment_email_bankDetails)
    EditText edtPaymentEmailBankDetails;
    @BindView(R.id.edt_swift_code_bankDetails)
    EditText edtSwiftCodeBankDetails;
    @BindView(R.id.shimmer_view)
    ShimmerFrameLayout shimmerView;
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;
    @BindView(R.id.cl_main_bankDetails)
    ConstraintLayout clMain;

    private static final String TAG = "===bankDetails";
    /**
     * Snapshot of the edit field texts taken by submit; validation and the update request read
     * these rather than the views.
     */
    private String accountNum, accountHolderName, bankName, bankLocation, paymentEmail, swiftCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_detail);
        ButterKnife.bind(this);
        // initUI runs after ButterKnife.bind because it writes the bound toolbar title and starts
        // a fetch that fills bound fields.
        initUI();
    }

    private void initUI() {
        initialization();
        callGetBankDetailsApi();
    }

    private void callGetBankDetailsApi() {
        // When offline, no request is made and the overlay is not shown; only a connection-lost
        // snackbar appears.
        if (CommonUtil.isInternetConnected(this)) {
            loadingVisibility(true, "");
            Log.d(TAG, "callGetBankDetailsApi: " +
                    "dId::" + MyApp.prefUtill.getDriverId() + " " +
                    "dServiceId::" + MyApp.prefUtill.getDriverServiceId());
            RetrofitClient.getApiInterface().callGetBankDetailsApi(MyApp.prefUtill.getDriverId(),
                    MyApp.prefUtill.getAccessToken(),
                    MyApp.prefUtill.getDriverServiceId()
            ).enqueue(new Callback<GetBankDetailsPojo>() {
                @Override
                public void onResponse(Call<GetBankDetailsPojo> call, Response<GetBankDetailsPojo> response) {

                    Log.d(TAG, "onResponse: get::" + response.body());
                    if (response.isSuccessful()) {
                        GetBankDetailsPojo body = response.body();
                        if (body != null) {
                            String errorMsg = "";
                            errorMsg = CommonUtil.getApiMsg(BankDetailActivity.this, body.getMessageCode(), body.getMessage());
                            // On success the overlay is hidden without a message before the fields
                            // are filled.
                            if (CommonUtil.isApiStatus(BankDetailActivity.this, body.getStatus(), errorMsg, true)) {
                                loadingVisibility(false, "");
                                setData(body);
                            } else {
                                // A status of 0 hides the overlay silently, leaving the fields as
                                // they were; any other failing status shows the resolved message.
                                if (body.getStatus() == 0) {
                                    loadingVisibility(false, "");
                                } else {
                                    loadingVisibility(false, errorMsg);
                                }
                            }
                        } else {
                            loadingVisibility(false, getString(R.string.api_fail_msg));
                        }
                    } else {
                        // Non-2xx responses and an empty body both fall back to the generic
                        // failure text.
                        loadingVisibility(false, getString(R.string.api_fail_msg));
                    }
                }

                @Override
                public void onFailure(Call<GetBankDetailsPojo> call, Throwable t) {
                    // Network errors reach here; the overlay is hidden and the generic failure
                    // text is shown.
                    Log.d(TAG, "onFailure: getBankDetails::" + t.getMessage());
                    loadingVisibility(false, getString(R.string.api_fail_msg));
                }
            });
        } else {
            CommonUtil.snackbarToast(clMain, getString(R.string.internet_conn_lost_title));
        }
    }

    /**
     * Copies each returned value into its matching edit field, in the same order the fields appear
     * in validation.
     */
    private void setData(GetBankDetailsPojo bankDetails) {
        edtAccountNumBankDetails.setText(bankDetails.getAccountNumber());
        edtAccountHolderNameBankDetails.setText(bankDetails.getHolderName());
        edtBankNameBankDetails.setText(bankDetails.getBankName());
        edtBankLocationBankDetails.setText(bankDetails.getBankLocation());
        edtPaymentEmailBankDetails.setText(bankDetails.getPaymentEmail());
        edtSwiftCodeBankDetails.setText(bankDetails.getBicSwiftCode());
    }

    private void initialization() {
        tvToolbarTitle.setText(getString(R.string.nav_bank_detail));

    }

    /**
     * The back icon is also bound to onViewClicked, and a tap runs this handler first, calling
     * onBackPressed, and then onViewClicked, which calls finish.
     */
    @OnClick(R.id.iv_toolbar_back)
    public void onClick(View view) {
        if (view.getId() == R.id.iv_toolbar_back) {
            onBackPressed();
        }
    }

    @OnClick({R.id.btn_submit_bankDetails, R.id.iv_toolbar_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                finish();
                break;
            case R.id.btn_submit_bankDetails:
                submit();
                break;
        }
    }

    private void submit() {
        // Texts are read as they are, without trimming, so whether spaces-only input counts as
        // empty depends on CommonUtil.isStringEmpty.
        accountNum = edtAccountNumBankDetails.getText().toString();
        accountHolderName = edtAccountHolderNameBankDetails.getText().toString();
        bankName = edtBankNameBankDetails.getText().toString();
        bankLocation = edtBankLocationBankDetails.getText().toString();
        paymentEmail = edtPaymentEmailBankDetails.getText().toString();
        swiftCode = edtSwiftCodeBankDetails.getText().toString();
        // Validation stops at the first failing field, so each tap sets at most one error.
        if (isAllFieldDone()) {
            callUpdateBankDetailApi();
        }
    }

    private void callUpdateBankDetailApi() {
        if (CommonUtil.isInternetConnected(this)) {
            loadingVisibility(true, "");
            // Argument order must match the API interface: driver id, token, the six field values,
            // then driver service id.
            RetrofitClient.getApiInterface().callUpdateBankDetailsApi(MyApp.prefUtill.getDriverId(),
                    MyApp.prefUtill.getAccessToken(),
                    accountNum,
                    accountHolderName,
                    bankName,
                    bankLocation,
                    paymentEmail,
                    swiftCode,
                    MyApp.prefUtill.getDriverServiceId()).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (response.isSuccessful()) {
                        Log.d(TAG, "onResponse: " + response);
                        JsonObject object = response.body();
                        if (object != null) {
                            Log.d(TAG, "onResponse: " + object.toString());
                            // The response must carry the status, message and message_code keys;
                            // Gson's get returns null for an absent key.
                            int status = object.get("status").getAsInt();
                            String message = object.get("message").getAsString();
                            int message_code = object.get("message_code").getAsInt();
                            String errorMsg = "";
                            errorMsg = CommonUtil.getApiMsg(BankDetailActivity.this, message_code, message);
                            if (CommonUtil.isApiStatus(BankDetailActivity.this, status, errorMsg, true)) {
                                loadingVisibility(false, "");
                                // A successful update leaves the entered values in place and only
                                // confirms with a snackbar.
                                CommonUtil.snackbarToast(clMain, getString(R.string.update_bank_detail_success_msg));
                            } else {
                                loadingVisibility(false, errorMsg);
                            }
                        } else {
                            loadingVisibility(false, getString(R.string.api_fail_msg));
                        }
                    } else {
                        loadingVisibility(false, getString(R.string.api_fail_msg));
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Log.d(TAG, "onFailure: update::" + t.getMessage());
                    loadingVisibility(false, getString(R.string.api_fail_msg));
                }
            });
        } else {
            CommonUtil.snackbarToast(clMain, getString(R.string.internet_conn_lost_title));
        }
    }

    /**
     * Checks the fields in screen order and returns false on the first problem, putting the error
     * on that field; the payment email must be non-empty and must also pass isValidEmail. Example:
     * with the account number filled and the holder name empty, the holder name field gets the
     * error and the bank name is never checked.
     */
    private boolean isAllFieldDone() {
        if (CommonUtil.isStringEmpty(accountNum)) {
            edtAccountNumBankDetails.setError(getString(R.string.enter_account_num));
            return false;
        }

        if (CommonUtil.isStringEmpty(accountHolderName)) {
            edtAccountHolderNameBankDetails.setError(getString(R.string.enter_account_holder_num));
            return false;
        }

        if (CommonUtil.isStringEmpty(bankName)) {
            edtBankNameBankDetails.setError(getString(R.string.enter_bank_name));
            return false;
        }

        if (CommonUtil.isStringEmpty(bankLocation)) {
            edtBankLocationBankDetails.setError(getString(R.string.enter_bank_location));
            return false;
        }

        if (CommonUtil.isStringEmpty(paymentEmail)) {
            edtPaymentEmailBankDetails.setError(getString(R.string.enter_payment_email));
            return false;
        }
        if (!CommonUtil.isValidEmail(paymentEmail)) {
            edtPaymentEmailBankDetails.setError(getString(R.string.email_not_valid));
            return false;
        }

        if (CommonUtil.isStringEmpty(swiftCode)) {
            edtSwiftCodeBankDetails.setError(getString(R.string.enter_swift_code));
            return false;
        }

        return true;
    }

    /**
     * When b is true the overlay is shown and errorMsg is ignored. When b is false the overlay is
     * hidden and errorMsg is shown only if non-empty, so passing an empty string hides the overlay
     * quietly.
     */
    private void loadingVisibility(boolean b, String errorMsg) {
        if (b) {
            rlProgressbarFull.setVisibility(View.VISIBLE);
        } else {
            rlProgressbarFull.setVisibility(View.GONE);
            if (!CommonUtil.isStringEmpty(errorMsg)) {
                CommonUtil.snackbarToast(clMain, errorMsg);
            }
        }
    }
}
