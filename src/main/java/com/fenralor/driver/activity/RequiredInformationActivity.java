/*
 * Asks the driver for an email and contact number and sends them, with a country code, to the
 * server. The fields are pre-filled from a serialized login response passed in the intent, which
 * also locks any field it fills. Without a login response, they are pre-filled from stored
 * preferences instead. A submit click validates the fields, shows a full-screen loader and calls
 * the API asynchronously. On success, the returned contact data and any login data from the intent
 * are written to preferences, and the driver goes either to a screen chosen by service status or
 * to OTP verification. Failures hide the loader and show a toast.
 */
package com.fenralor.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hbb20.CountryCodePicker;
import com.fenralor.driver.MyApp;
import com.fenralor.driver.R;
import com.fenralor.driver.pojo.RequirdInfo.RequiredInfoPojo;
import com.fenralor.driver.pojo.login.LoginPojo;
import com.fenralor.driver.retrofit.RetrofitClient;
import com.fenralor.driver.util.CommonUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequiredInformationActivity extends BaseActivity {

    private static final String TAG = "===required";
    @BindView(R.id.ccp_req_info)
    CountryCodePicker ccpReqInfo;
    @BindView(R.id.edt_contact_num_req_info)
    EditText edtContactNumReqInfo;
    @BindView(R.id.edt_email_req_info)
    EditText edtEmailReqInfo;
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    /**
     * Login response from the intent, or null when the activity was started without one. This
     * choice drives both setData and setDataInPref.
     */
    private LoginPojo loginPojo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_required_information);
        // Binding must follow setContentView, since the annotated fields are found in that layout.
        ButterKnife.bind(this);
        initUI();
        CommonUtil.setCountrycodeFontFamily(this, ccpReqInfo);
    }


    private void initUI() {
        // getIntentData has to run before setData, which branches on loginPojo.
        setToolbarData();
        getIntentData();
        setData();
    }

    private void setData() {
        String email;
        String contactNum;

        // Without a login response, the stored values are shown and both fields remain editable.
        if (loginPojo == null) {
            email = MyApp.prefUtill.getEmail();
            contactNum = MyApp.prefUtill.getContactNum();
            edtEmailReqInfo.setText(email);
            edtContactNumReqInfo.setText(contactNum);
        } else {
            email = loginPojo.getEmail();
            contactNum = loginPojo.getContactNumber();

            // Only non-empty values are locked, so the driver can still type whichever of email or
            // number the login response lacked.
            if (!CommonUtil.isStringEmpty(email)) {
                edtEmailReqInfo.setText(email);
                edtEmailReqInfo.setFocusable(false);
                edtEmailReqInfo.setClickable(false);
            }
            if (!CommonUtil.isStringEmpty(contactNum)) {
                edtContactNumReqInfo.setText(contactNum);
                edtContactNumReqInfo.setFocusable(false);
                edtContactNumReqInfo.setClickable(false);
            }
        }
    }

    private void getIntentData() {
        Intent intent = getIntent();
        // Without extras, loginPojo stays null; it is also null when the extra itself is absent.
        if (intent != null && intent.getExtras() != null) {
            loginPojo = (LoginPojo) intent.getSerializableExtra("keyLoginResPojo");
        }
    }

    private void setToolbarData() {
        tvToolbarTitle.setText(getString(R.string.required_information));
    }

    @OnClick({R.id.iv_toolbar_back, R.id.tv_submit_req_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                onBackPressed();
                break;
            case R.id.tv_submit_req_info:
                // The API is called only when every check passes. Otherwise the failing field
                // already shows its error.
                if (isFieldNotNull()) {
                    callRequiredFieldApi();
                }
                break;
        }
    }

    private void callRequiredFieldApi() {
        // The loader is hidden on the failure paths. On the success path it stays up while the
        // next screen opens.
        loadingVisibility(true);
        String countryCode = ccpReqInfo.getSelectedCountryCodeWithPlus();
        String contactNum = edtContactNumReqInfo.getText().toString().trim();

        // The email is sent as typed, while the number is trimmed. The country code includes its
        // plus sign, for example "+91".
        RetrofitClient.getApiInterface().callSocialReqApi(MyApp.prefUtill.getDriverId(),
                MyApp.prefUtill.getAccessToken(), edtEmailReqInfo.getText().toString(),
                contactNum, countryCode).enqueue(new Callback<RequiredInfoPojo>() {
            @Override
            public void onResponse(@NonNull Call<RequiredInfoPojo> call,
                                   @NonNull Response<RequiredInfoPojo> response) {
                if (response.isSuccessful()) {
                    RequiredInfoPojo responseModel = response.body();
                    if (responseModel != null) {
                        String apiMsg = CommonUtil.getApiMsg(RequiredInformationActivity.this, responseModel.getMessageCode(), responseModel.getMessage());
                        // Contact data is saved before the next screen is chosen, so
                        // openNextActivity reads a service status that already includes the login
                        // response's value.
                        if (CommonUtil.isApiStatus(RequiredInformationActivity.this, responseModel.getStatus(), apiMsg, true)) {
                            setDataInPref(responseModel.getEmail(), responseModel.getContactNumber(),
                                    responseModel.getSelectCountryCode());


                            // A driver-verified value of 1 skips OTP; any other value leads to the
                            // OTP screen.
                            if (responseModel.getDriverVerified() == 1) {
                                openNextActivity();
                            } else {
                                CommonUtil.goToOTPActivity(RequiredInformationActivity.this);
                            }


                        } else {
                            loadingVisibility(false);
                            CommonUtil.showToast(RequiredInformationActivity.this, apiMsg);
                        }
                    }
                } else {
                    loadingVisibility(false);
                    CommonUtil.showToast(RequiredInformationActivity.this, response.message());
                }
            }

            @Override
            public void onFailure(@NonNull Call<RequiredInfoPojo> call,
                                  @NonNull Throwable t) {
                loadingVisibility(false);
                CommonUtil.showToast(RequiredInformationActivity.this, getString(R.string.api_fail_msg));
            }
        });
    }


    private void openNextActivity() {
        // Status 0 and 3 both open the pending screen, 1 opens home, 2 logs out and 4 opens
        // vehicle management. Any other value leaves the driver on this screen.
        int serviceStatus = MyApp.prefUtill.getServiceStatus();

        switch (serviceStatus) {
            case 0:
                CommonUtil.openActivityWithClearPreviousActivity(this, new DriverPendingActivity());
                break;
            case 1:
                CommonUtil.openActivityWithClearPreviousActivity(this, new HomeActivity());
                break;
            case 2:
                CommonUtil.logout(this);
                break;
            case 3:
                CommonUtil.openActivityWithClearPreviousActivity(this, new DriverPendingActivity());
                break;
            case 4:
                CommonUtil.openActivityWithClearPreviousActivity(this, new ManageVehicleActivity());
        }
    }

    private void loadingVisibility(boolean isLoading) {
        if (isLoading) {
            rlProgressbarFull.setVisibility(View.VISIBLE);
        } else {
            rlProgressbarFull.setVisibility(View.GONE);
        }
    }


    /**
     * Checks stop at the first failure: empty email, then email format, then the number. Errors
     * for the number are left to CommonUtil.
     */
    private boolean isFieldNotNull() {

        String email = edtEmailReqInfo.getText().toString();
        if (TextUtils.isEmpty(email)) {
            edtEmailReqInfo.setError(getString(R.string.enter_email));
            return false;
        } else if (!CommonUtil.isValidEmail(email)) {
            edtEmailReqInfo.setError(getString(R.string.invalid_email));
            return false;
        } else if (!CommonUtil.validContactNumber(this, edtContactNumReqInfo)) {
            return false;
        }
        return true;
    }

    private void setDataInPref(String email, String contactNum, String countryCode) {

        MyApp.prefUtill.setEmail(email);
        MyApp.prefUtill.setContactNum(contactNum);
        // Drops the first character, expected to be the plus sign, and parses the rest, so "+91"
        // becomes 91. A code with anything other than digits after that first character throws
        // NumberFormatException.
        int cCodeWithoutPlus = Integer.parseInt(countryCode.substring(1));

        MyApp.prefUtill.setCountryCode(cCodeWithoutPlus);

        // Without a login response, only the three contact values are saved and the rest of the
        // session data stays as stored.
        if (loginPojo == null) {
            return;
        }

        // The login response's session fields, including access token and service status, are
        // copied into preferences.
        MyApp.prefUtill.setDriverId(loginPojo.getDriverId());
        MyApp.prefUtill.setDriverServiceId(loginPojo.getDriverServiceId());
        MyApp.prefUtill.setServiceStatus(loginPojo.getServiceStatus());
        MyApp.prefUtill.setName(loginPojo.getName());
        MyApp.prefUtill.setEmergencyContact(loginPojo.getEmergencyContact());
        MyApp.prefUtill.setAccessToken(loginPojo.getAccessToken());
        MyApp.prefUtill.setLoginType(loginPojo.getLoginType());
        MyApp.prefUtill.setProfileImg(loginPojo.getProfileImage());
        MyApp.prefUtill.setGender(loginPojo.getGender());
        MyApp.prefUtill.setDriverCurrentStatus(loginPojo.getDriverCurrentStatus());
        MyApp.prefUtill.setDriverService(loginPojo.getDriverService());
        MyApp.prefUtill.setVehicleTypeIcon(loginPojo.getVehicleTypeIcon());
        MyApp.prefUtill.setVehicleTypeName(loginPojo.getVehicleTypeName());
        MyApp.prefUtill.setSelectedServiceCateId(loginPojo.getServiceCategoryId());  ///////// service type
        MyApp.prefUtill.setMapIcon(loginPojo.getMapIcon());
    }
}
