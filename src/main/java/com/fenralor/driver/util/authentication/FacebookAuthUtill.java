/*
 * Runs the Facebook login and passes the resulting profile to LoginApiUtil. facebookAuthSetup
 * creates the shared static callbackManager, clears any earlier Facebook session, starts a login
 * that asks for the email permission, and registers the success callback on the login button. The
 * hosting activity must forward its onActivityResult here so the callback manager can deliver the
 * result. On success a Graph "me" request fetches id, name and email, and the returned JSON starts
 * the server login.
 */
package com.fenralor.driver.util.authentication;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.fenralor.driver.R;
import com.fenralor.driver.util.CommonUtil;
import com.fenralor.driver.util.apiUtils.LoginApiUtil;

import java.util.Arrays;

import org.json.JSONObject;

public class FacebookAuthUtill {
    private static final String TAG = "===fbUtill";
    LoginButton loginButton;
    private Activity activity;
    private RelativeLayout rlProgressBarFull;
    /**
     * Replaced on every facebookAuthSetup call and read by onActivityResult, so results go to the
     * most recently created manager.
     */
    public static CallbackManager callbackManager;

    public FacebookAuthUtill(Activity activity, LoginButton loginButton, RelativeLayout rlProgressBar){
        this.rlProgressBarFull = rlProgressBar;
        this.activity = activity;
        this.loginButton = loginButton;
    }

    public void facebookAuthSetup(){
        callbackManager = CallbackManager.Factory.create();
        LoginManager loginManager = LoginManager.getInstance();
        if(loginManager==null)
            return;


        // Logging out first makes every setup start a fresh login instead of reusing a cached
        // session.
        loginManager.logOut();
        // This starts the login immediately; its result comes back through the activity's
        // onActivityResult.
        loginManager.logInWithReadPermissions(activity, Arrays.asList("email"));

        loginButton.setReadPermissions(Arrays.asList("email"));

        // Cancel and error are only logged, so on those paths the progress layout and the screen
        // stay as they were.
        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                getFacebookUserData(loginResult.getAccessToken(), activity);
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "onCancel: ");
            }

            @Override
            public void onError(FacebookException error) {
                Log.d(TAG, "onError: " + error.getMessage());
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // callbackManager is made by facebookAuthSetup; a result before any Facebook login has none.
        if (callbackManager != null)
            callbackManager.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: code::"+requestCode);
    }

    private void getFacebookUserData(final AccessToken accessToken, final Activity act){
        GraphRequest request = GraphRequest.newMeRequest(accessToken,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        // A null object means the Graph request produced no data; the user then
                        // gets a retry message and no login call is made.
                        if(object!=null) {
                            new LoginApiUtil(act,object, rlProgressBarFull).callLoginApi();
                            return;
                        }
                        CommonUtil.snackbarToast(rlProgressBarFull, act.getString(R.string.try_again));
                    }
                });

        Bundle parameters = new Bundle();
        // Only these three fields are requested, and they are exactly the keys LoginApiUtil reads
        // with getString.
        parameters.putString("fields", "id,name,email");
        request.setParameters(parameters);
        request.executeAsync();
        Log.d(TAG, "getFacebookData: ");
    }

    /**
     * Static, so logout code can clear the Facebook session without creating a FacebookAuthUtill.
     */
    public static  void fbLogout(){
        LoginManager.getInstance().logOut();
    }
}
