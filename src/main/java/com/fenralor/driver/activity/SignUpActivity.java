/*
 * Drives the driver sign-up screen: it binds its views, checks the form, and sends a register
 * request whose reply decides the next screen. onViewClicked routes each tap. The sign-up button
 * runs signUpProcess, which checks connectivity, then isAllFieldComplete, then callRegisterApi. A
 * successful reply is written into MyApp.prefUtill through setDataInPref before the app moves to
 * ManageVehicleActivity or the OTP screen. The Facebook and Google helpers share the full-screen
 * progress overlay, and within this class only loadingVisibility shows or hides it, along with any
 * error. Activity results go to whichever social helper owns the request code.
 */
package com.fenralor.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.login.widget.LoginButton;
import com.hbb20.CountryCodePicker;
import com.fenralor.driver.MyApp;
import com.fenralor.driver.R;
import com.fenralor.driver.pojo.register.RegisterPojo;
import com.fenralor.driver.retrofit.RetrofitClient;
import com.fenralor.driver.util.CommonUtil;
import com.fenralor.driver.util.authentication.FacebookAuthUtill;
import com.fenralor.driver.util.authentication.GoogleSignInUtill;

import retrofit2.Call;

public class SignUpActivity extends BaseActivity {

    /**
     * Log tag used by every Log.d call in this class.
     */
    private static final String TAG = "===signUp";

    @BindView(R.id.iv_toolbar_back)
    ImageView btnHeaderBack;
    @BindView(R.id.tv_toolbar_title)
    TextView tvHeaderLayout;
    @BindView(R.id.btn_fb_login_sign_up)
    LoginButton btnFbLoginSignUp;
    @BindView(R.id.edt_first_name)
    EditText edtFirstName;
    @BindView(R.id.edt_last_name)
    EditText edtLastName;
    @BindView(R.id.edt_email)
    EditText edtEmail;
    @BindView(R.id.edt_password)
    EditText edtPassword;
    @BindView(R.id.edt_confirm_pass)
    EditText edtConfirmPass;


    @BindView(R.id.edt_contact_num)
    EditText edtContactNum;
    @BindView(R.id.checkbox_terms_condi_sign_up)
    CheckBox checkboxTermsCondiSignUp;
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;
    @BindView(R.id.rl_main_sign_up)
    RelativeLayout rlMain;


    @BindView(R.id.radio_male)
    RadioButton radioMale;
    @BindView(R.id.radio_female)
    RadioButton radioFemale;

    @BindView(R.id.tv_terms_condi_sign_up)
    TextView tvTermsCondiSignUp;
    /**
     * Both helpers are created once in initialize and reused for every tap and every activity
     * result, so they must exist before any click or onActivityResult reaches them.
     */
    private FacebookAuthUtill fbAuthUtill;
    private GoogleSignInUtill googleSignInUtill;


    @BindView(R.id.ccp_signup)
    CountryCodePicker ccpSignUp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        // Binding must come after setContentView because the binding looks up each required view
        // under the window's decor view, and those views only exist once the layout is set.
        ButterKnife.bind(this);
        // initUI runs after binding because every step in it touches a bound view.
        initUI();
    }

    private void initUI() {
        // Without LinkMovementMethod, links in the terms text would be shown but would not respond
        // to taps.
        tvTermsCondiSignUp.setMovementMethod(LinkMovementMethod.getInstance());
        setToolbarData();
        initialize();
        CommonUtil.setCountrycodeFontFamily(SignUpActivity.this, ccpSignUp);
    }

    private void initialize() {
        // Both helpers get the same overlay view, so social logins and the register call share one
        // progress layer.
        googleSignInUtill = new GoogleSignInUtill(SignUpActivity.this, rlProgressbarFull);
        fbAuthUtill = new FacebookAuthUtill(SignUpActivity.this, btnFbLoginSignUp, rlProgressbarFull);
    }

    /*------------------------------set toolbar data----------------------------------------------*/
    private void setToolbarData() {
        tvHeaderLayout.setText(getString(R.string.sign_up));
    }


    /*------------------------------set on click listner----------------------------------------------*/
    @OnClick({R.id.iv_toolbar_back,
            R.id.rl_fb_btn_sign_up,
            R.id.ll_google_login_sign_up,
            R.id.tv_sign_up,
            R.id.tv_login_here_signup})
    public void onViewClicked(View view) {
        // Dispatches on the id of the tapped view. Only the five ids listed in @OnClick are wired
        // to this method, so there is no default branch.
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                onBackPressed();
                break;
            case R.id.rl_fb_btn_sign_up:
                // Social logins check connectivity first and report a lost connection with a
                // toast, whereas the form sign-up reports it with a snackbar.
                if (CommonUtil.isInternetConnected(SignUpActivity.this))
                    fbAuthUtill.facebookAuthSetup();
                else
                    CommonUtil.showToast(SignUpActivity.this, getString(R.string.internet_conn_lost_title));
                break;
            case R.id.ll_google_login_sign_up:
                if (CommonUtil.isInternetConnected(SignUpActivity.this))
                    googleSignInUtill.googleSignInClick(SignUpActivity.this);
                else
                    CommonUtil.showToast(SignUpActivity.this, getString(R.string.internet_conn_lost_title));
                break;
            case R.id.tv_sign_up:
                signUpProcess();
                break;
            case R.id.tv_login_here_signup:
                CommonUtil.openActivity(SignUpActivity.this, new LoginActivity());
                break;
        }
    }


    /*------------------------------sign up process----------------------------------------------*/
    private void signUpProcess() {
        if (CommonUtil.isInternetConnected(SignUpActivity.this)) {
            // These values are read and trimmed before validation runs. Validation reads its own
            // values through CommonUtil.getText, but these trimmed copies are the ones that get
            // sent.
            String firstName = edtFirstName.getText().toString().trim();
            String lastName = edtLastName.getText().toString().trim();
            String email = edtEmail.getText().toString().trim();
            String password = edtPassword.getText().toString().trim();
            String contactNum = edtContactNum.getText().toString().trim();


            if (isAllFieldComplete()) {
                // Gender is sent as 1 when male is checked and 2 otherwise, so a form with neither
                // radio checked is sent as 2. The country code keeps its plus sign, for example
                // "+44".
                callRegisterApi(email, password, firstName, lastName, contactNum, ccpSignUp.getSelectedCountryCodeWithPlus(), radioMale.isChecked() ? 1 : 2);
            }
        } else {
            CommonUtil.snackbarToast(rlMain, getString(R.string.internet_conn_lost_title));
        }
    }



    /*------------------------------individual register api call--------------------------------------------*/
    private void callRegisterApi(String email, String password, String firstName, String lastName, String contact, String countryCode, int gender) {

        // For example, "Ana" and "Ruiz" become "Ana Ruiz". Both parts are already trimmed, so this
        // single space is the only separator.
        String name = firstName + " " + lastName;
        // An empty message just shows the overlay, which stays up until a reply or a failure hides
        // it.
        loadingVisibility(true, "");
        String installedAppVersion = CommonUtil.getInstalledAppVersion(this);

        Log.d(TAG, "callRegisterApi: " + "email::" + email
                + " name::" + name + " selectedCurrency::" + MyApp.prefUtill.getSelectedCurrency() + " gender::" + gender + " num::" + contact
                + " countryCode::" + countryCode + " installedAppVersion:: " + installedAppVersion);


        // Language and currency are read from preferences at call time, and a successful reply
        // overwrites both through setDataInPref.
        String languageCode = MyApp.prefUtill.getLanguageCode();
        String selectedCurrency = MyApp.prefUtill.getSelectedCurrency();
        // Besides the form values, the request carries the app version and the stored Firebase
        // device token.
        Call<RegisterPojo> call =
                RetrofitClient.getApiInterface().callRegisterApi(email, password, name, gender, installedAppVersion, contact,
                        MyApp.prefUtill.getFirebaseDeviceToken(),
                        1, languageCode, countryCode, selectedCurrency);

        // enqueue runs the request off the main thread, and Retrofit on Android delivers
        // onResponse and onFailure back on the main thread, which lets them touch views directly.
        call.enqueue(new retrofit2.Callback<RegisterPojo>() {
            @Override
            public void onResponse(Call<RegisterPojo> call, retrofit2.Response<RegisterPojo> response) {
                // isSuccessful covers only HTTP 2xx. Any other status shows the generic failure
                // message instead of a server message.
                if (response.isSuccessful()) {
                    RegisterPojo pojo = response.body();

                    if (pojo != null) {
                        // The display text is resolved from the message code and the raw message
                        // before the status check, so a rejected registration shows that text
                        // through loadingVisibility.
                        String apiMsg = CommonUtil.getApiMsg(SignUpActivity.this, pojo.getMessageCode(), pojo.getMessage());
                        boolean isApiStatus = CommonUtil.isApiStatus(SignUpActivity.this, pojo.getStatus(), apiMsg, false);
                        if (isApiStatus) {
                            MyApp.prefUtill.setDriverId(pojo.getDriverId());
                            MyApp.prefUtill.setAccessToken(pojo.getAccessToken());

                            int driverVerified = pojo.getDriverVerified();
                            setDataInPref(pojo);
                            // A value of 1 opens vehicle management and clears the back stack; any
                            // other value goes to OTP entry.
                            if (driverVerified == 1) {
                                setDataInPref(pojo);
                                loadingVisibility(false, "");
                                CommonUtil.openActivityWithClearPreviousActivity(SignUpActivity.this, new ManageVehicleActivity());
                            } else {
                                CommonUtil.goToOTPActivity(SignUpActivity.this);
                            }

                        } else {
                            loadingVisibility(false, apiMsg);
                        }
                    }
                } else {
                    loadingVisibility(false, getString(R.string.api_fail_msg));
                }


            }

            @Override
            public void onFailure(Call<RegisterPojo> call, Throwable t) {
                // Network errors and failures to parse the reply both end up here.
                Log.d(TAG, "onFailure: " + t.getMessage());
                loadingVisibility(false, getString(R.string.api_fail_msg));
            }
        });

    }

    /**
     * Copies the register reply into shared preferences. This overwrites driver identity, token,
     * profile, service and vehicle details, and also the selected currency and language.
     */
    private void setDataInPref(RegisterPojo body) {
        MyApp.prefUtill.setDriverId(body.getDriverId());
        MyApp.prefUtill.setAccessToken(body.getAccessToken());
        MyApp.prefUtill.setDriverServiceId(body.getDriverServiceId());
        MyApp.prefUtill.setServiceStatus(body.getServiceStatus());
        MyApp.prefUtill.setName(body.getName());
        MyApp.prefUtill.setEmergencyContact(body.getEmergencyContact());
        MyApp.prefUtill.setEmail(body.getEmail());
        MyApp.prefUtill.setLoginType(body.getLoginType());
        MyApp.prefUtill.setProfileImg(body.getProfileImage());
        MyApp.prefUtill.setGender(body.getGender());
        MyApp.prefUtill.setContactNum(body.getContactNumber());
        MyApp.prefUtill.setDriverCurrentStatus(body.getDriverCurrentStatus());
        MyApp.prefUtill.setDriverService(body.getDriverService());
        MyApp.prefUtill.setVehicleTypeIcon(body.getVehicleTypeIcon());
        MyApp.prefUtill.setVehicleTypeName(body.getVehicleTypeName());
        MyApp.prefUtill.setSelectedServiceCateId(body.getServiceCategoryId());
        MyApp.prefUtill.setMapIcon(body.getMapIcon());
        // Drops the first character and parses the rest as an int, so "+91" is stored as 91. The
        // reply must hold a one-character prefix followed by digits, or parseInt throws
        // NumberFormatException.
        MyApp.prefUtill.setCountryCode(Integer.parseInt(body.getSelectCountryCode().substring(1)));
        MyApp.prefUtill.setSelectedCurrency(body.getSelectCurrency());
        MyApp.prefUtill.setLanguageCode(body.getSelectLanguage());
    }

    /*------------------------------show progressbar----------------------------------------------*/
    private void loadingVisibility(boolean isLoading, String errorMsg) {
        // When hiding, the overlay is removed first and a snackbar appears only for a non-empty
        // message, so passing an empty string hides the overlay without any message.
        if (isLoading) {
            rlProgressbarFull.setVisibility(View.VISIBLE);
        } else {
            rlProgressbarFull.setVisibility(View.GONE);
            if (!CommonUtil.isStringEmpty(errorMsg))
                CommonUtil.snackbarToast(rlMain, errorMsg);
        }
    }


    /*------------------------------check all fields are valid--------------------------------------------*/
    private boolean isAllFieldComplete() {
        // Checks run in form order and return at the first failure, so the user sees one problem
        // at a time. CommonUtil.getText gets each field with its prompt text, and an empty result
        // ends validation.
        String edtValue = CommonUtil.getText(edtFirstName, getString(R.string.enter_first_name), true);
        if (TextUtils.isEmpty(edtValue)) {
            return false;
        }


        edtValue = CommonUtil.getText(edtLastName, getString(R.string.enter_last_name), true);
        if (TextUtils.isEmpty(edtValue)) {
            return false;
        }

        edtValue = CommonUtil.getText(edtEmail, getString(R.string.enter_email), true);
        if (TextUtils.isEmpty(edtValue)) {
            return false;
        } else if (!CommonUtil.isValidEmail(edtValue)) {
            edtEmail.setError(getString(R.string.email_not_valid));
            return false;
        }


        edtValue = CommonUtil.getText(edtPassword, getString(R.string.enter_pass), true);
        if (TextUtils.isEmpty(edtValue)) {
            return false;
        } else if (edtValue.length() < 6) {
            edtPassword.setError(getString(R.string.pass_short_msg));
            return false;
        }

        String confPwdSting = CommonUtil.getText(edtConfirmPass, getString(R.string.enter_conf_pass), true);
        if (TextUtils.isEmpty(confPwdSting)) {
            return false;
        } else if (!confPwdSting.equals(edtValue)) {
            edtConfirmPass.setError(getString(R.string.conf_pass_not_match));
            return false;
        }

        // CommonUtil.validContactNumber gets the field itself and decides on its own whether the
        // contact number is acceptable.
        if (!CommonUtil.validContactNumber(SignUpActivity.this, edtContactNum)) {
            return false;
        }


        if (!checkboxTermsCondiSignUp.isChecked()) {
            // The snackbar is anchored on the checkbox rather than on the main layout.
            CommonUtil.snackbarToast(checkboxTermsCondiSignUp, getString(R.string.accept_terms_condi_msg));
            return false;
        }


        return true;

    }



    /*----------------------------------------------On Activity result----------------------------------*/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first so the base activity sees every result before the helpers do.
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: " + requestCode);

        // 1001 is the Google sign-in request code
        if (requestCode == GoogleSignInUtill.GOOGLE_SIGNIN_RESULT) {
            googleSignInUtill.onActivityResult(requestCode, resultCode, data);
        } else {
            // Pass any other result to the Facebook auth helper
            fbAuthUtill.onActivityResult(requestCode, resultCode, data);
        }

    }
}
