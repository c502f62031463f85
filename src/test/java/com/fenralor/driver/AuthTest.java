/*
 * Drives the app's authentication screens end to end through AppTest's helpers. Each test checks
 * both what the screens show and what ended up in the BackendServer's store and the app's
 * preferences. Tests seed drivers with the private driver helper or loggedInDriver, fill fields
 * with type and submit with click. They then wait for the next started activity, a field error, a
 * toast or a text on screen. OTP codes come from the last SMS the backend recorded for a number.
 * Google and Facebook results are delivered through the shadow activity's receiveResult, and the
 * Facebook SDK's Graph /me request is answered by a URL stream handler installed once per JVM.
 */
package com.fenralor.driver;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.login.LoginClient;
import com.fenralor.driver.activity.HomeActivity;
import com.fenralor.driver.activity.LoginActivity;
import com.fenralor.driver.activity.LoginSignUpActivity;
import com.fenralor.driver.activity.ManageVehicleActivity;
import com.fenralor.driver.activity.OTPActivity;
import com.fenralor.driver.activity.RequiredInformationActivity;
import com.fenralor.driver.activity.SignUpActivity;
import com.fenralor.driver.util.authentication.GoogleSignInUtill;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Log in, sign up, OTP, required information, forgot password and Google and Facebook sign-in,
 * from the welcome screen against the backend stand-in. Codes are read from the stand-in's SMS
 * outbox; the sign-in services' answers are handed in as the host would get them.
 */
public class AuthTest extends AppTest {

    @Test
    public void driverLogsInFromTheWelcomeScreen() {
        // The backend record comes first, so the login request finds this phone and password.
        JsonObject driver = driver(1);
        Activity welcome = launch(LoginSignUpActivity.class);
        // The welcome screen's button only queues LoginActivity's intent; follow builds the
        // activity from it.
        click(welcome, R.id.tv_login_foxjek);
        Activity login = follow(LoginActivity.class);
        logIn(login, "9123456789", "secret1");
        // Only the HomeActivity intent is checked; the screen itself is never built.
        expectStarted(HomeActivity.class);
        // The preferences hold exactly the id and token the backend issued for this driver.
        assertEquals(driver.get("driver_id").getAsInt(), MyApp.prefUtill.getDriverId());
        assertEquals(driver.get("access_token").getAsString(), MyApp.prefUtill.getAccessToken());
    }

    @Test
    public void loginNeedsPhoneAndPasswordAndRefusesAWrongOne() {
        driver(1);
        Activity login = launch(LoginActivity.class);
        // With both fields empty only the phone error is checked. The next submission shows that a
        // single space counts as no password.
        logIn(login, "", "");
        assertEquals(login.getString(R.string.enter_phone_num), error(login, R.id.edt_email_login));
        logIn(login, "9123456789", " ");
        assertEquals(login.getString(R.string.enter_pass), error(login, R.id.edt_pass_login));
        // A wrong password gets the backend's message shown on the login screen. No screen is
        // started and the stored driver id stays 0.
        logIn(login, "9123456789", "secret2");
        waitUntil(() -> shows(login.getWindow().getDecorView(), "The phone number or password is wrong"));
        assertNull(nextStarted());
        assertEquals(0, MyApp.prefUtill.getDriverId());
    }

    @Test
    public void loginWithoutEmailOrVerifiedPhoneAsksForThem() {
        JsonObject driver = driver(1);
        // The record is edited through the object the store holds, so the backend's next login
        // answer reports the driver as unverified, which leads to OTP and a code texted to the
        // phone.
        driver.addProperty("driver_verified", 0);
        logIn(launch(LoginActivity.class), "9123456789", "secret1");
        follow(OTPActivity.class);
        assertEquals(6, lastSms("9123456789").length());

        // The same record, now verified but with an empty email, leads to the required-information
        // screen instead.
        driver.addProperty("driver_verified", 1);
        driver.addProperty("email", "");
        logIn(launch(LoginActivity.class), "9123456789", "secret1");
        Activity required = follow(RequiredInformationActivity.class);
        EditText phone = required.findViewById(R.id.edt_contact_num_req_info);
        assertEquals("9123456789", phone.getText().toString());
        // The phone is filled in from the account and cannot take focus, so it cannot be edited.
        assertFalse(phone.isFocusable());
    }

    @Test
    public void requiredInformationAddsTheMissingEmail() {
        JsonObject driver = driver(1);
        driver.addProperty("email", "");
        backend.store.addDriver("Ana Reyes", "ana@example.com", "9987654321", "secret2");
        logIn(launch(LoginActivity.class), "9123456789", "secret1");
        Activity required = follow(RequiredInformationActivity.class);

        // Submits three times before the valid email: empty, malformed, then one another driver
        // owns. The last is refused by the backend with a toast.
        click(required, R.id.tv_submit_req_info);
        assertEquals(required.getString(R.string.enter_email), error(required, R.id.edt_email_req_info));
        type(required, R.id.edt_email_req_info, "juan@");
        click(required, R.id.tv_submit_req_info);
        assertEquals(required.getString(R.string.invalid_email), error(required, R.id.edt_email_req_info));
        type(required, R.id.edt_email_req_info, "ana@example.com");
        click(required, R.id.tv_submit_req_info);
        waitUntil(() -> "This email is already registered".equals(ShadowToast.getTextOfLatestToast()));

        // The accepted email is written to the store's record and to the preferences before
        // HomeActivity starts.
        type(required, R.id.edt_email_req_info, "juan@example.com");
        click(required, R.id.tv_submit_req_info);
        expectStarted(HomeActivity.class);
        assertEquals("juan@example.com", driver.get("email").getAsString());
        assertEquals("juan@example.com", MyApp.prefUtill.getEmail());
    }

    @Test
    public void driverSignsUpAndVerifiesThePhone() {
        Activity welcome = launch(LoginSignUpActivity.class);
        click(welcome, R.id.tv_signup_foxjek);
        Activity signUp = follow(SignUpActivity.class);
        fillSignUp(signUp, "9123456789");
        ((CheckBox) signUp.findViewById(R.id.checkbox_terms_condi_sign_up)).setChecked(true);
        // Sign-up with the terms box checked creates the record and sends a code, then starts OTP.
        click(signUp, R.id.tv_sign_up);

        Activity otp = follow(OTPActivity.class);
        // The new record is found through the driver id the app stored.
        JsonObject driver = backend.store.drivers.get(MyApp.prefUtill.getDriverId());
        assertEquals("Juan Cruz", driver.get("name").getAsString());
        assertEquals(0, driver.get("driver_verified").getAsInt());
        // Types the code from the backend's SMS to the signed-up number.
        type(otp, R.id.edt_otp, lastSms("9123456789"));
        click(otp, R.id.tv_otp_verify);
        // After verifying a new sign-up the app goes to ManageVehicleActivity, not HomeActivity.
        expectStarted(ManageVehicleActivity.class);
        assertEquals(1, driver.get("driver_verified").getAsInt());
        assertEquals(4, MyApp.prefUtill.getServiceStatus());
    }

    @Test
    public void signUpChecksItsFieldsInOrder() {
        // Ana already holds 9123456789, so the final, otherwise valid, submission is refused as a
        // duplicate phone.
        backend.store.addDriver("Ana Reyes", "ana@example.com", "9123456789", "secret2");
        Activity signUp = launch(SignUpActivity.class);
        int[] fields = {R.id.edt_first_name, R.id.edt_last_name, R.id.edt_email, R.id.edt_password,
                R.id.edt_confirm_pass, R.id.edt_contact_num};
        String[] values = {"Juan", "Cruz", "juan@example.com", "secret1", "secret1", "9123456789"};
        int[] errors = {R.string.enter_first_name, R.string.enter_last_name, R.string.enter_email,
                R.string.enter_pass, R.string.enter_conf_pass, R.string.enter_phone_num};
        // Each round submits with only the earlier fields filled, so the error must land on the
        // first empty one. For example, round 0 has every field empty and expects enter_first_name
        // on the first-name field; this proves the fields are checked in the listed order.
        for (int i = 0; i < fields.length; i++) {
            click(signUp, R.id.tv_sign_up);
            assertEquals(signUp.getString(errors[i]), error(signUp, fields[i]));
            type(signUp, fields[i], values[i]);
        }
        // Each wrong value goes alone into an otherwise valid form. The five-character "12345" is
        // too short and "secret2" mismatches "secret1". "0912345678" and the nine-digit
        // "912345678" give the two different contact-number errors.
        String[] wrong = {"juan@example", "12345", "secret2", "0912345678", "912345678"};
        int[] wrongFields = {R.id.edt_email, R.id.edt_password, R.id.edt_confirm_pass, R.id.edt_contact_num,
                R.id.edt_contact_num};
        int[] wrongErrors = {R.string.email_not_valid, R.string.pass_short_msg, R.string.conf_pass_not_match,
                R.string.invalidContactNumber, R.string.invalidContactNumberLength};
        for (int i = 0; i < wrong.length; i++) {
            fillSignUp(signUp, "9123456789");
            type(signUp, wrongFields[i], wrong[i]);
            click(signUp, R.id.tv_sign_up);
            assertEquals(signUp.getString(wrongErrors[i]), error(signUp, wrongFields[i]));
        }
        fillSignUp(signUp, "9123456789");
        click(signUp, R.id.tv_sign_up);
        // With everything valid but the terms box unchecked, a message appears and nothing is
        // sent; the store still holds only Ana.
        assertTrue(shows(signUp.getWindow().getDecorView(), signUp.getString(R.string.accept_terms_condi_msg)));
        // Lets this message time out so the duplicate-phone one that follows can appear.
        snackbarTimesOut();
        assertEquals(1, backend.store.drivers.size());

        ((CheckBox) signUp.findViewById(R.id.checkbox_terms_condi_sign_up)).setChecked(true);
        click(signUp, R.id.tv_sign_up);
        // The backend refuses the duplicate phone, and no screen is started.
        waitUntil(() -> shows(signUp.getWindow().getDecorView(), "This phone number is already registered"));
        assertNull(nextStarted());
    }

    @Test
    public void otpScreenNeedsTheCodeItSentAndCanResendIt() {
        JsonObject driver = loggedInDriver(1);
        driver.addProperty("driver_verified", 0);
        Activity otp = launch(OTPActivity.class);
        // Verifying with an empty code fails locally with otp_required.
        click(otp, R.id.tv_otp_verify);
        assertEquals(otp.getString(R.string.otp_required), error(otp, R.id.edt_otp));

        click(otp, R.id.tv_otp_resend);
        waitUntil(() -> shows(otp.getWindow().getDecorView(), "A new code was sent to your phone"));
        snackbarTimesOut();
        String code = lastSms("9123456789");
        // Changes only the first digit, so the wrong code keeps its length. A code starting with 1
        // gets 2, any other gets 1; for example, 482913 becomes 182913.
        type(otp, R.id.edt_otp, (code.charAt(0) == '1' ? "2" : "1") + code.substring(1));
        click(otp, R.id.tv_otp_verify);
        waitUntil(() -> shows(otp.getWindow().getDecorView(), "The code is not valid"));
        assertNull(nextStarted());

        // The correct code verifies the already logged-in driver, which leads to HomeActivity.
        type(otp, R.id.edt_otp, code);
        click(otp, R.id.tv_otp_verify);
        expectStarted(HomeActivity.class);
        assertEquals(1, driver.get("driver_verified").getAsInt());
    }

    @Test
    public void googleSignInLogsInWithTheAccountTheHostHandsBack() throws Exception {
        Activity login = launch(LoginActivity.class);
        click(login, R.id.ll_google_login);
        // The sign-in intent was started for a result. The same intent also sits in the
        // application's started queue; nextStarted removes it so later waits don't see it.
        ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(GoogleSignInUtill.GOOGLE_SIGNIN_RESULT, signIn.requestCode);
        assertEquals(signIn.intent, nextStarted());
        Intent account = new Intent();
        // The result intent carries a success status and the account, the way Google's sign-in
        // result does.
        account.putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        // The expiry is one hour past now, in seconds, so the account has not expired when the app
        // reads it.
        account.putExtra("googleSignInAccount", GoogleSignInAccount.zab("{\"id\":\"g-1071\","
                + "\"email\":\"maria@example.com\",\"displayName\":\"Maria Santos\",\"expirationTime\":\""
                + (System.currentTimeMillis() / 1000 + 3600) + "\",\"obfuscatedIdentifier\":\"g-1071\","
                + "\"grantedScopes\":[\"email\"]}"));
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK, account);

        // A new Google driver is created with the account's id and name but no phone, so the
        // required-information screen opens with the email filled in.
        Activity required = follow(RequiredInformationActivity.class);
        JsonObject driver = backend.store.drivers.get(MyApp.prefUtill.getDriverId());
        assertEquals("google", driver.get("login_type").getAsString());
        assertEquals("g-1071", driver.get("google_id").getAsString());
        assertEquals("Maria Santos", driver.get("name").getAsString());
        assertEquals("maria@example.com", ((EditText) required.findViewById(R.id.edt_email_req_info)).getText().toString());

        // The new phone number still has to be verified.
        type(required, R.id.edt_contact_num_req_info, "9223334444");
        // Submitting the new phone sends a code to it and starts OTP.
        click(required, R.id.tv_submit_req_info);
        follow(OTPActivity.class);
        assertEquals(6, lastSms("9223334444").length());
    }

    @Test
    public void facebookSignInOnTheSignUpScreenFindsTheDriverByEmail() {
        // The existing record matches the email in the /me answer, so Facebook login finds this
        // driver and updates its login type and id.
        JsonObject driver = driver(1);
        Activity signUp = launch(SignUpActivity.class);
        click(signUp, R.id.rl_fb_btn_sign_up);
        // Set before the result is handed back, since the SDK asks Graph for /me once it holds the
        // token.
        answerGraphMe("{\"id\":\"fb-5521\",\"name\":\"Juan Cruz\",\"email\":\"juan@example.com\"}");
        handBackFacebookLogin(signUp);
        expectStarted(HomeActivity.class);
        assertEquals("facebook", driver.get("login_type").getAsString());
        assertEquals("fb-5521", driver.get("facebook_id").getAsString());
        assertEquals("facebook", MyApp.prefUtill.getLoginType());
    }

    @Test
    public void forgottenPasswordIsReplacedWithATextedCode() {
        JsonObject driver = driver(1);
        Activity login = launch(LoginActivity.class);
        click(login, R.id.tv_loginForgotPassword);
        Dialog request = ShadowDialog.getLatestDialog();
        ((EditText) request.findViewById(R.id.edt_forgotPasswordEmail)).setText("9123456789");
        // The number is filled in directly on the dialog's field before OK is pressed.
        clickInDialog(R.id.tv_simple_dialog_positive);

        // The request dialog gives way to the change-password dialog once the backend has texted
        // the code.
        waitUntil(() -> ShadowDialog.getLatestDialog() != request);
        changePassword(lastSms("9123456789"), "newpass1", "newpass1");
        expectStarted(HomeActivity.class);
        // The new password replaces the old one in the store, and the driver ends up logged in
        // with the record's token.
        assertEquals("newpass1", driver.get("password").getAsString());
        assertEquals(driver.get("access_token").getAsString(), MyApp.prefUtill.getAccessToken());
    }

    @Test
    public void forgotPasswordChecksThePhoneTheCodeAndTheNewPassword() {
        JsonObject driver = driver(1);
        Activity login = launch(LoginActivity.class);
        click(login, R.id.tv_loginForgotPassword);
        Dialog request = ShadowDialog.getLatestDialog();
        // Pressing OK with no phone sets the error on the dialog's field without any request.
        clickInDialog(R.id.tv_simple_dialog_positive);
        assertEquals(login.getString(R.string.enter_phone_num),
                ((EditText) request.findViewById(R.id.edt_forgotPasswordEmail)).getError().toString());
        ((EditText) request.findViewById(R.id.edt_forgotPasswordEmail)).setText("9000000000");
        clickInDialog(R.id.tv_simple_dialog_positive);
        // For an unknown number the backend's message shows inside the dialog's own window.
        waitUntil(() -> shows(request.getWindow().getDecorView(), "No driver is registered with this phone number"));
        snackbarTimesOut();

        ((EditText) request.findViewById(R.id.edt_forgotPasswordEmail)).setText("9123456789");
        clickInDialog(R.id.tv_simple_dialog_positive);
        waitUntil(() -> ShadowDialog.getLatestDialog() != request);
        Dialog change = ShadowDialog.getLatestDialog();
        String code = lastSms("9123456789");
        // Each row holds the code, new password and confirmation, with the expected field and
        // error at the same index. For example, row 2 gives the five-character "short" and expects
        // pass_short_msg on the new-password field.
        String[][] cases = {{"", "", ""}, {code, "", ""}, {code, "short", ""}, {code, "newpass1", ""},
                {code, "newpass1", "newpass2"}};
        int[] fields = {R.id.tiedt_editChangePass_old, R.id.tiedt_editChangePass_new, R.id.tiedt_editChangePass_new,
                R.id.tiedt_editChangePass_confirm, R.id.tiedt_editChangePass_confirm};
        int[] errors = {R.string.otp_required, R.string.enter_new_pass, R.string.pass_short_msg,
                R.string.confirm_pass, R.string.passwordNotMatch};
        for (int i = 0; i < cases.length; i++) {
            changePassword(cases[i][0], cases[i][1], cases[i][2]);
            assertEquals(login.getString(errors[i]), ((EditText) change.findViewById(fields[i])).getError().toString());
        }
        // A code with a changed first digit is refused by the backend: nothing starts and the
        // password stays secret1.
        changePassword((code.charAt(0) == '1' ? "2" : "1") + code.substring(1), "newpass1", "newpass1");
        waitUntil(() -> shows(change.getWindow().getDecorView(), "The code is not valid"));
        assertNull(nextStarted());
        assertEquals("secret1", driver.get("password").getAsString());
    }

    /** A driver who signed up with phone 9123456789 and password secret1, verified, with this service status. */
    private JsonObject driver(int serviceStatus) {
        // Registered with login_type email, so Facebook and Google tests can see that login
        // changed it.
        JsonObject driver = backend.store.addDriver("Juan Cruz", "juan@example.com", "9123456789", "secret1");
        driver.addProperty("service_status", serviceStatus);
        driver.addProperty("driver_verified", 1);
        driver.addProperty("login_type", "email");
        return driver;
    }

    /**
     * Fills both fields, then clicks, so each call replaces any earlier input.
     */
    private static void logIn(Activity login, String phone, String password) {
        type(login, R.id.edt_email_login, phone);
        type(login, R.id.edt_pass_login, password);
        click(login, R.id.tv_login);
    }

    /**
     * A complete, valid sign-up form; tests then overwrite single fields to make one of them
     * wrong.
     */
    private static void fillSignUp(Activity signUp, String phone) {
        type(signUp, R.id.edt_first_name, "Juan");
        type(signUp, R.id.edt_last_name, "Cruz");
        type(signUp, R.id.edt_email, "juan@example.com");
        type(signUp, R.id.edt_password, "secret1");
        type(signUp, R.id.edt_confirm_pass, "secret1");
        type(signUp, R.id.edt_contact_num, phone);
    }

    /** Fills the change-password dialog (code, new password, confirmation) and presses OK. */
    private static void changePassword(String code, String password, String confirm) {
        // Uses the latest dialog, so it must be called while the change-password dialog is the one
        // most recently shown.
        Dialog change = ShadowDialog.getLatestDialog();
        ((EditText) change.findViewById(R.id.tiedt_editChangePass_old)).setText(code);
        ((EditText) change.findViewById(R.id.tiedt_editChangePass_new)).setText(password);
        ((EditText) change.findViewById(R.id.tiedt_editChangePass_confirm)).setText(confirm);
        clickInDialog(R.id.tv_simple_dialog_positive);
    }

    /**
     * Null when the field has no error, so equality checks with a string fail rather than throw.
     */
    private static String error(Activity activity, int id) {
        CharSequence error = ((EditText) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /** The code in the last text message the stand-in sent to this number, as the phone shows it. */
    private String lastSms(String number) {
        // Holds the outbox list's lock while scanning, so a message added meanwhile doesn't
        // disturb the loop.
        synchronized (backend.store.sms) {
            // Newest first. endsWith lets a recipient with extra leading digits still match the
            // number.
            for (int i = backend.store.sms.size() - 1; i >= 0; i--) {
                JsonObject sms = backend.store.sms.get(i);
                if (sms.get("to").getAsString().endsWith(number)) {
                    String text = sms.get("text").getAsString();
                    // The code is the last word of the message; for example, "Your code is 482913"
                    // gives "482913".
                    return text.substring(text.lastIndexOf(' ') + 1);
                }
            }
        }
        // Reached when no message went to the number, which fails the test.
        throw new AssertionError("no text message to " + number);
    }

    /**
     * Hands back what FacebookActivity returns after the person logs in: the login request the app
     * started it with, answered with an access token that grants email.
     */
    private static void handBackFacebookLogin(Activity activity) {
        // The Facebook intent was started for a result and also sits in the started queue; this
        // removes it from there.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(started.intent, nextStarted());
        // The app's own login request is read back so the result answers that exact request.
        LoginClient.Request request = started.intent.getBundleExtra("com.facebook.LoginFragment:Request")
                .getParcelable("request");
        // A token for the app's Facebook id and user fb-5521, matching the /me answer, granting
        // email and valid for one hour.
        AccessToken token = new AccessToken("fb-token", RuntimeEnvironment.getApplication().getString(R.string.facebook_app_id),
                "fb-5521", Collections.singletonList("email"), null, null, AccessTokenSource.WEB_VIEW,
                new Date(System.currentTimeMillis() + 3_600_000), new Date(), null);
        Intent result = new Intent();
        result.putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, token));
        // Delivered as OK to the activity that started the login, as FacebookActivity would return
        // it.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result);
    }

    /** The Graph API's answer to /me for the account handed back, as Facebook's server would give it. */
    private static volatile String graphMe;
    /**
     * URL.setURLStreamHandlerFactory can be called only once per JVM and throws an Error on a
     * second call. This flag keeps later tests from installing again; they only replace graphMe.
     */
    private static boolean graphInstalled;

    /**
     * Answers the Facebook SDK's Graph requests for /me with the given account; any other HTTPS
     * address can't be reached, as on this machine.
     */
    private static synchronized void answerGraphMe(String json) {
        // Volatile, because the handler reads it on the SDK's network thread.
        graphMe = json;
        if (graphInstalled) {
            return;
        }
        graphInstalled = true;
        // Returning null for other protocols leaves their default handlers. From now on every
        // https URL goes through this handler, in later tests as well.
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                // Only a graph host with a path ending in /me is answered; anything else fails as
                // an unknown host, as an offline machine would.
                if (!url.getHost().startsWith("graph.") || !url.getPath().endsWith("/me") || graphMe == null) {
                    throw new UnknownHostException(url.getHost());
                }
                // The body is taken when the connection opens, so a later answerGraphMe doesn't
                // change a request already made.
                byte[] body = graphMe.getBytes(StandardCharsets.UTF_8);
                // A minimal connection: connect does nothing and every request gets status 200
                // with the JSON body. Other methods keep HttpURLConnection's defaults.
                return new HttpURLConnection(url) {
                    @Override
                    public void connect() {
                    }

                    @Override
                    public void disconnect() {
                    }

                    @Override
                    public boolean usingProxy() {
                        return false;
                    }

                    @Override
                    public int getResponseCode() {
                        return 200;
                    }

                    @Override
                    public InputStream getInputStream() {
                        return new ByteArrayInputStream(body);
                    }
                };
            }
        });
    }
}
