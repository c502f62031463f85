/*
 * Runs Google sign-in and passes the chosen account to LoginApiUtil. googleSignInClick first signs
 * out any cached account, then starts the sign-in intent with request code GOOGLE_SIGNIN_RESULT.
 * The activity must pass its result back to onActivityResult, which unwraps the account and starts
 * the server login with the stored progress layout. A new GoogleSignInClient with the email scope
 * is built for each sign-in or sign-out; no client is kept.
 */
package com.fenralor.driver.util.authentication;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.RelativeLayout;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.fenralor.driver.R;
import com.fenralor.driver.util.CommonUtil;
import com.fenralor.driver.util.apiUtils.LoginApiUtil;

public class GoogleSignInUtill {
    private static final String TAG = "===google";
    /**
     * onActivityResult here does not check the request code, so the hosting activity should
     * compare it against this value before forwarding.
     */
    public static final int GOOGLE_SIGNIN_RESULT = 1001;
    private RelativeLayout rlProgressBar;
    private GoogleSignInClient mGoogleSignInClient;
    private Activity activity;

    public GoogleSignInUtill(Activity activity, RelativeLayout rlProgressBar){
        this.rlProgressBar = rlProgressBar;
        this.activity = activity;
    }
    /**
     * This constructor leaves rlProgressBar null. Use the two-argument form wherever sign-in
     * results are handled, because that path passes the layout on to LoginApiUtil.
     */
    public GoogleSignInUtill(Activity activity){
        this.activity = activity;
    }

    private static GoogleSignInClient getGoogleSignInClient(Activity act) {
        Log.d(TAG, "googleSignInSetup: ");
        // DEFAULT_SIGN_IN supplies the id and basic profile; requestEmail adds the address that
        // LoginApiUtil sends as email.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        // Build a GoogleSignInClient with the options specified by gso.
        return GoogleSignIn.getClient(act, gso);
    }

    public void googleSignInClick(Activity act) {
        // The sign-out runs asynchronously and is not awaited before the sign-in intent starts.
        googleSignOut(act);
        Log.d(TAG, "googleSignInClick: ");
        act.startActivityForResult(getGoogleSignInClient(act).getSignInIntent(), GOOGLE_SIGNIN_RESULT);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult: ");
        // The Task returned from this call is always completed, no need to attach a listener.
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        handleSignInResult(task);
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult rethrows a failed or cancelled sign-in as ApiException. That failure is
            // only logged in the catch block, and the user sees no message.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            Log.d(TAG, "handleSignInResult: email===" + account.getEmail() +
                    " name===" + account.getDisplayName()
            );
            // Send details to your app server using this account details.
            if (account != null) {
                Log.d(TAG, "handleSignInResult: if");
                new LoginApiUtil(activity,account,rlProgressBar).callLoginApi();
                return;
            }

            Log.d(TAG, "handleSignInResult: else");
            // The snackbar is anchored on rlProgressBar, so that layout must be attached to the
            // screen.
            CommonUtil.snackbarToast(rlProgressBar, activity.getString(R.string.try_again));
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            Log.d(TAG, "signInResult:failed code=" + e.getStatusCode() + " e===" + e);
        }
    }

    /**
     * Static and builds its own client, so any activity can sign out. The completion result is
     * only logged.
     */
    public static void googleSignOut(Activity activity) {
        GoogleSignInClient signInClient = getGoogleSignInClient(activity);
        signInClient.signOut()
                .addOnCompleteListener(activity, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        Log.d(TAG, "onComplete: " + task.toString());
                    }
                });
    }
}
