/*
 * Sends a login request for one of three sign-in routes: email and password, a Google account, or
 * a Facebook profile JSON. Each constructor stores its inputs and fixes loginType. callLoginApi
 * then fills the remaining fields from the provider for social logins, reads the language,
 * currency and device token from shared preferences, and enqueues the Retrofit call. The
 * full-screen progress layout is shown while the call runs. On HTTP success the body goes to
 * CommonUtil.loginResponse with the same layout; on an error reply or a network failure the layout
 * is hidden and a toast is shown.
 */
package com.fenralor.driver.util.apiUtils;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.fenralor.driver.MyApp;
import com.fenralor.driver.R;
import com.fenralor.driver.activity.DriverPendingActivity;
import com.fenralor.driver.activity.HomeActivity;
import com.fenralor.driver.activity.ManageVehicleActivity;
import com.fenralor.driver.pojo.login.LoginPojo;
import com.fenralor.driver.retrofit.RetrofitClient;
import com.fenralor.driver.util.CommonUtil;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginApiUtil {
    private static final String TAG = "===loginApi";
    private Activity activity;
    private String email,name,loginId,pass;
    private String loginType,profileImg = "";
    /**
     * The default of "0" is always overwritten: the email constructor uses its argument, and
     * callLoginApi sets an empty string for social logins.
     */
    private String countryCode = "0";
    private GoogleSignInAccount googleAccount;
    private JSONObject fbJsonObject;
    private RelativeLayout rlProgressBarFull;

    //NORMAL LOGIN CONSTRUCT
    public LoginApiUtil(Activity activity, String countryCode, String email, String pass, RelativeLayout rlProgressbarFull){
        this.activity = activity;
        this.email = email;
        this.pass = pass;
        this.countryCode = countryCode;
        this.rlProgressBarFull = rlProgressbarFull;
        // For email login the switch in callLoginApi matches no case, so email, pass and
        // countryCode reach the request as given, while name and loginId stay null.
        loginType = "email";
    }

    //GOOGLE SIGN IN CONSTRUCT
    public LoginApiUtil(Activity activity, GoogleSignInAccount googleAccount,RelativeLayout rlProgressBarFull){
        this.activity = activity;
        this.googleAccount = googleAccount;
        this.rlProgressBarFull = rlProgressBarFull;
        loginType = "google";
    }

    //FACEBOOK LOGIN CONSTRUCT
    public LoginApiUtil(Activity activity, JSONObject fbJsonObject,RelativeLayout rlProgressBarFull){
        this.activity = activity;
        this.fbJsonObject = fbJsonObject;
        this.rlProgressBarFull = rlProgressBarFull;
        loginType = "facebook";
    }

    /**
     * Each call rereads the provider data and enqueues a new request. It touches rlProgressBarFull
     * directly, so it belongs on the thread that owns the activity's views.
     */
    public void callLoginApi(){
        // social logins take their user data from the provider
        switch (loginType){
            case "google":
                //get email from google
                email = googleAccount.getEmail();
                countryCode = "";
                pass = "";
                name = googleAccount.getDisplayName();
                loginId = googleAccount.getId();
                break;
            case "facebook":
                // getString throws JSONException when a key is absent, for example when Facebook
                // returns no email. Fields read before the throw keep their new values and the
                // rest stay null; after the catch, execution continues to the request.
                try {
                    email = fbJsonObject.getString("email");
                    pass = "";
                    countryCode = "";
                    name = fbJsonObject.getString("name");
                    loginId = fbJsonObject.getString("id");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        // These values come from app-wide preferences at call time, not from this instance, so a
        // language or currency change made before the call is picked up.
        String language = MyApp.prefUtill.getLanguageCode();
        String currencyCode = MyApp.prefUtill.getSelectedCurrency();
        String version = CommonUtil.getInstalledAppVersion(activity);

        Log.d(TAG, "callLoginApi: type::"+loginType+" token::"+MyApp.prefUtill.getFirebaseDeviceToken()+" " +
                "email::"+email+" countryCode::"+countryCode+" pass::***"+" name::"+name+" id::"+loginId+
                " img::"+profileImg+" version::"+version);
        // The argument order must match the callLoginApi declaration in the Retrofit interface.
        // For social logins pass is empty and loginId carries the provider's user id.
        Call<LoginPojo> call = RetrofitClient.getApiInterface().callLoginApi(loginType,
                MyApp.prefUtill.getFirebaseDeviceToken(),email,pass,name,loginId,version,1,language,countryCode,currencyCode);

        //show loading
        loadingVisibility(true);

        call.enqueue(new Callback<LoginPojo>() {
            @Override
            public void onResponse(Call<LoginPojo> call, Response<LoginPojo> response) {
                // isSuccessful holds only for 2xx codes. On that path loginResponse receives the
                // progress layout and handles it, which is why the layout is not hidden here.
                if(response.isSuccessful()) {
                    LoginPojo resData = response.body();
                    CommonUtil.loginResponse(activity,resData, rlProgressBarFull);
                } else {
                    // For a non-2xx reply the toast shows the HTTP status message, not anything
                    // from the response body.
                    loadingVisibility(false);
                    CommonUtil.showToast(activity,response.message());
                }
            }

            @Override
            public void onFailure(Call<LoginPojo> call, Throwable t) {
                Log.d(TAG, "onFailure: ===" + t.getMessage());

                loadingVisibility(false);
                CommonUtil.showToast(activity,activity.getString(R.string.api_fail_msg));
            }
        });
    }


    private void openSocialReqFieldActivity(){
    }

    /**
     * Maps a service status to the next screen and clears the back stack: 0 and 3 open the pending
     * screen, 1 opens home, 4 opens vehicle management, and 2 logs out. Any other value does
     * nothing.
     */
    private void openNextActivity(int serviceStatus){
        switch (serviceStatus){
            case 0:
                CommonUtil.openActivityWithClearPreviousActivity(activity, new DriverPendingActivity());
                break;
            case 1:
                CommonUtil.openActivityWithClearPreviousActivity(activity, new HomeActivity());
                break;
            case 2:
                CommonUtil.logout(activity);
                break;
            case 3:
                CommonUtil.openActivityWithClearPreviousActivity(activity, new DriverPendingActivity());
                break;
            case 4:
                CommonUtil.openActivityWithClearPreviousActivity(activity, new ManageVehicleActivity());
                break;
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden layout takes no space in its parent.
     */
    public void loadingVisibility(boolean visible){
        if(visible)
            rlProgressBarFull.setVisibility(View.VISIBLE);
        else
            rlProgressBarFull.setVisibility(View.GONE);
    }
}
