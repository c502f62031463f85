/*
 * Drives the account screens end to end under Robolectric: profile editing with camera, gallery
 * and place search, password change, bank details, panic call, and language and currency
 * preferences. Each test starts as a logged-in driver and moves between screens with helpers
 * inherited from AppTest. It then checks both what the screens show and the record the backend
 * keeps. Results between screens are handed over by hand with receiveResult, and waitUntil lets
 * asynchronous answers arrive before anything is asserted.
 */
package com.fenralor.driver;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.fenralor.driver.activity.AddLocationActivity;
import com.fenralor.driver.activity.BankDetailActivity;
import com.fenralor.driver.activity.ChangePasswordActivity;
import com.fenralor.driver.activity.EmergencyContactActivity;
import com.fenralor.driver.activity.HomeActivity;
import com.fenralor.driver.activity.ProfileActivity;
import com.fenralor.driver.activity.SelectLanguageAndCurrency;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import static com.fenralor.driver.HomeTest.drawer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTest {

    /**
     * The logged-in driver's record. Assertions read it after saves, so it reflects what the
     * backend stored, not only what the screens display.
     */
    private JsonObject driver;

    /**
     * An approved driver who logged in with email, started from the launcher through the splash,
     * on the home screen once its answer (the profile the other screens read) has come.
     */
    private HomeActivity startHome() {
        // The login type is set before relaunch, so the restarted app sees it from its first
        // screen.
        driver = loggedInDriver(1);
        MyApp.prefUtill.setLoginType("email");
        relaunch();
        HomeActivity home = follow(HomeActivity.class);
        waitUntil(() -> text(home, R.id.tv_drawer_profileName).equals("Juan Cruz"));
        return home;
    }

    private ProfileActivity openProfile() {
        // Opens the profile through the drawer, as a user would, after the home screen has loaded
        // the profile.
        drawer(startHome(), R.id.ll_nav_my_profile);
        return follow(ProfileActivity.class);
    }

    /** Hands the result a finished screen set back to the screen that started it. */
    private static void returnResult(Activity caller, Activity finished) {
        // Fails at once if the screen did not finish, because then there is no result to hand
        // back.
        assertTrue(finished.isFinishing());
        // Robolectric does not pass results between activities by itself; this delivers the
        // finished screen's result code and data to the caller's onActivityResult.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }

    /**
     * Returns null when the field shows no error, which the ordered-check tests use to show that
     * later fields were not checked yet.
     */
    private static CharSequence error(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getError();
    }

    @Test
    public void profileSavesEditsWithACameraPhoto() throws Exception {
        // Storing an address and coordinates first keeps the save from stopping at the address
        // prompt that the refusal test runs into.
        MyApp.prefUtill.setProviderAddress("Rizal Park, Ermita, Manila");
        MyApp.prefUtill.setProviderLatlong("14.5826,120.9787");
        ProfileActivity profile = openProfile();
        assertEquals("Juan", text(profile, R.id.edt_main_editProfile_firstName));
        assertEquals("Cruz", text(profile, R.id.edt_main_editProfile_lastName));
        assertEquals("juan@example.com", text(profile, R.id.edt_main_editProfile_email));

        // The permissions are granted, so the camera/gallery sheet opens at once.
        click(profile, R.id.tv_main_editProfile_changePic);
        click(profile, R.id.btnPicSelectFromCamera);
        // nextIntent takes the intent the screen started, here the camera request that carries the
        // output URI.
        Intent camera = nextIntent();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera writes the photo to the file the app's FileProvider URI (external-path ".") names.
        File photo = new File(Environment.getExternalStorageDirectory(), output.getPath().replaceFirst("^/[^/]+/", ""));
        try (OutputStream out = new FileOutputStream(photo)) {
            // A small real JPEG is written, so the screen has an image to read when the result
            // arrives.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The data is null, as a camera returns when it has written to EXTRA_OUTPUT, so the screen
        // must read the file itself.
        shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, null);

        type(profile, R.id.edt_main_editProfile_lastName, "Dela Cruz");
        type(profile, R.id.edt_main_editProfile_emergencyContactNo, "9998887777");
        click(profile, R.id.btn_main_editProfile);
        waitUntil(() -> shows(profile, profile.getString(R.string.profile_updated_successfully)));
        assertEquals("Juan Dela Cruz", driver.get("name").getAsString());
        assertEquals("9998887777", driver.get("emergency_contact").getAsString());
        assertEquals("Rizal Park, Ermita, Manila", driver.get("provider_address").getAsString());
        // The photo goes to the server as a base64 data URI, so only its prefix is checked.
        assertTrue(driver.get("profile_image").getAsString().startsWith("data:image/jpeg;base64,"));
        assertEquals("Dela Cruz", text(profile, R.id.edt_main_editProfile_lastName));
        // The local preferences are updated to match the saved name and image.
        assertEquals("Juan Dela Cruz", MyApp.prefUtill.getName());
        assertEquals(driver.get("profile_image").getAsString(), MyApp.prefUtill.getProfileImg());
    }

    @Test
    public void profilePhotoFromTheGalleryIsUploaded() throws Exception {
        MyApp.prefUtill.setProviderAddress("Rizal Park, Ermita, Manila");
        ProfileActivity profile = openProfile();
        click(profile, R.id.tv_main_editProfile_changePic);
        click(profile, R.id.btnPicSelectFromGallery);
        Intent gallery = nextIntent();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // The gallery hands back one of the phone's pictures.
        File picked = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "beach.jpg");
        try (OutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The picked image comes back as a file URI in the result's data.
        shadowOf(profile).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The screen copies the pick into a temporary JPEG named after the app; waiting until it
        // is non-empty makes sure the copy is done before saving.
        File upload = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "JPEG_Temp_" + profile.getString(R.string.app_name) + ".jpg");
        waitUntil(() -> upload.length() > 0);

        click(profile, R.id.btn_main_editProfile);
        waitUntil(() -> shows(profile, profile.getString(R.string.profile_updated_successfully)));
        assertTrue(driver.get("profile_image").getAsString().startsWith("data:image/jpeg;base64,"));
    }

    @Test
    public void profileChecksItsFieldsInOrderAndShowsARefusal() {
        // A second driver already owns the email typed at the end, so the backend refuses that
        // save.
        backend.store.addDriver("Ana Reyes", "ana@example.com", "9000000001", "secret2");
        ProfileActivity profile = openProfile();
        type(profile, R.id.edt_main_editProfile_firstName, "");
        type(profile, R.id.edt_main_editProfile_lastName, "");
        click(profile, R.id.btn_main_editProfile);
        assertEquals(profile.getString(R.string.first_name_req), error(profile, R.id.edt_main_editProfile_firstName));
        // Only the first failing field gets an error; the last name stays clean until the first
        // name passes.
        assertNull(error(profile, R.id.edt_main_editProfile_lastName));

        type(profile, R.id.edt_main_editProfile_firstName, "Juan");
        click(profile, R.id.btn_main_editProfile);
        assertEquals(profile.getString(R.string.last_name_req), error(profile, R.id.edt_main_editProfile_lastName));

        type(profile, R.id.edt_main_editProfile_lastName, "Cruz");
        // A ten-digit number with a leading 0 gets the invalid message, a nine-digit one gets the
        // length message, and ten digits without the 0 pass both.
        type(profile, R.id.edt_main_editProfile_contactNo, "0912345678");
        click(profile, R.id.btn_main_editProfile);
        assertEquals(profile.getString(R.string.invalidContactNumber), error(profile, R.id.edt_main_editProfile_contactNo));
        type(profile, R.id.edt_main_editProfile_contactNo, "912345678");
        click(profile, R.id.btn_main_editProfile);
        assertEquals(profile.getString(R.string.invalidContactNumberLength), error(profile, R.id.edt_main_editProfile_contactNo));

        type(profile, R.id.edt_main_editProfile_contactNo, "9123456789");
        type(profile, R.id.edt_main_editProfile_email, "juan@");
        click(profile, R.id.btn_main_editProfile);
        assertEquals(profile.getString(R.string.email_not_valid), error(profile, R.id.edt_main_editProfile_email));

        type(profile, R.id.edt_main_editProfile_email, "ana@example.com");
        click(profile, R.id.btn_main_editProfile);
        // With every field valid but no address stored, a snackbar asks for the address instead of
        // the save going through.
        waitUntil(() -> shows(profile, profile.getString(R.string.add_home_address)));
        // The snackbar is left to time out, so the later refusal is the message on screen.
        snackbarTimesOut();

        click(profile, R.id.edt_main_editProfile_address);
        Intent place = new Intent().putExtra("current_place", "Rizal Park, Ermita, Manila")
                .putExtra("lat_long", new LatLng(14.5826, 120.9787));
        // The place screen's result is faked with the same extras, current_place and lat_long,
        // that the search screen returns.
        shadowOf(profile).receiveResult(nextStarted(), Activity.RESULT_OK, place);
        click(profile, R.id.btn_main_editProfile);
        waitUntil(() -> shows(profile, "This email is already in use"));
        // The refusal leaves the stored email unchanged.
        assertEquals("juan@example.com", driver.get("email").getAsString());
    }

    @Test
    public void addressRowSearchesPlacesAndHandsBackThePick() {
        ProfileActivity profile = openProfile();
        click(profile, R.id.edt_main_editProfile_address);
        AddLocationActivity search = follow(AddLocationActivity.class);
        type(search, R.id.edt_addLocation_search, "makati");
        RecyclerView places = search.findViewById(R.id.rv_addLocation_places);
        // The service is asked for places in the Philippines only.
        waitUntil(() -> places.getAdapter().getItemCount() == 2);
        // Tapping the first row picks that place, and the search screen finishes with it as its
        // result.
        row(places, 0).performClick();
        waitUntil(search::isFinishing);
        returnResult(profile, search);

        String address = text(profile, R.id.edt_main_editProfile_address);
        assertTrue(address.startsWith("Makati "));
        LatLng picked = shadowOf(search).getResultIntent().getParcelableExtra("lat_long");
        // Only the latitude band is checked, which is loose enough for any point in the searched
        // area.
        assertTrue(picked.latitude > 14 && picked.latitude < 15);
        // The address is kept once the server has it.
        click(profile, R.id.btn_main_editProfile);
        waitUntil(() -> shows(profile, profile.getString(R.string.profile_updated_successfully)));
        assertEquals(address, driver.get("provider_address").getAsString());
        assertEquals(address, MyApp.prefUtill.getProviderAddress());
        // The coordinates are stored as text, latitude and longitude joined by a comma, built from
        // the double values.
        assertEquals(picked.latitude + "," + picked.longitude, MyApp.prefUtill.getProviderLatlong());
    }

    @Test
    public void changePasswordNeedsTheOldPassword() {
        ProfileActivity profile = openProfile();
        // Change password is reached through the toolbar overflow popup; ShadowPopupMenu returns
        // the last popup shown so its item can be triggered.
        click(profile, R.id.iv_toolbar_more);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        menu.getMenu().performIdentifierAction(R.id.action_change_password, 0);
        ChangePasswordActivity change = follow(ChangePasswordActivity.class);

        type(change, R.id.edt_changePass_old, "wrong1");
        type(change, R.id.edt_changePass_new, "newsecret");
        type(change, R.id.edt_changePass_confirm, "newsecret");
        click(change, R.id.tv_changePass_submit);
        waitUntil(() -> shows(change, "Your old password is incorrect"));
        // A refusal keeps the screen open so the driver can try again.
        assertFalse(change.isFinishing());

        type(change, R.id.edt_changePass_old, "secret1");
        click(change, R.id.tv_changePass_submit);
        waitUntil(change::isFinishing);
        assertEquals("Your password has been changed", ShadowToast.getTextOfLatestToast());
        // The backend record holds the new password only after the correct old one was given.
        assertEquals("newsecret", driver.get("password").getAsString());
    }

    @Test
    public void changePasswordChecksItsFieldsInOrder() {
        driver = loggedInDriver(1);
        // Launched directly: the field checks need no profile or home screen before them.
        ChangePasswordActivity change = launch(ChangePasswordActivity.class);
        click(change, R.id.tv_changePass_submit);
        assertEquals(change.getString(R.string.enter_pass), error(change, R.id.edt_changePass_old));
        type(change, R.id.edt_changePass_old, "secret1");
        click(change, R.id.tv_changePass_submit);
        assertEquals(change.getString(R.string.enter_new_pass), error(change, R.id.edt_changePass_new));
        type(change, R.id.edt_changePass_new, "short");
        click(change, R.id.tv_changePass_submit);
        assertEquals(change.getString(R.string.pass_short_msg), error(change, R.id.edt_changePass_new));
        type(change, R.id.edt_changePass_new, "newsecret");
        click(change, R.id.tv_changePass_submit);
        assertEquals(change.getString(R.string.confirm_pass), error(change, R.id.edt_changePass_confirm));
        // Differs only in the case of the last letter, which shows that the match is
        // case-sensitive.
        type(change, R.id.edt_changePass_confirm, "newsecreT");
        click(change, R.id.tv_changePass_submit);
        assertEquals(change.getString(R.string.passwordNotMatch), error(change, R.id.edt_changePass_confirm));
        // After a second the stored password is still the old one, so no failed check changed it.
        pass(Duration.ofSeconds(1));
        assertEquals("secret1", driver.get("password").getAsString());
    }

    @Test
    public void bankDetailsAreSavedAndComeBackOnTheNextOpen() {
        HomeActivity home = startHome();
        drawer(home, R.id.ll_nav_bank_detail);
        BankDetailActivity bank = follow(BankDetailActivity.class);
        // Nothing is saved yet: the answer only hides the loader.
        waitUntil(() -> bank.findViewById(R.id.rl_progressbar_full).getVisibility() == View.GONE);
        // An empty field on the first open shows that nothing was stored before this test.
        assertEquals("", text(bank, R.id.edt_account_num_bankDetails));
        type(bank, R.id.edt_account_num_bankDetails, "001234567890");
        type(bank, R.id.edt_account_holder_name_bankDetails, "Juan Cruz");
        type(bank, R.id.edt_bank_name_bankDetails, "BDO");
        type(bank, R.id.edt_bank_location_bankDetails, "Makati");
        type(bank, R.id.edt_payment_email_bankDetails, "juan.pay@example.com");
        type(bank, R.id.edt_swift_code_bankDetails, "BNORPHMM");
        click(bank, R.id.btn_submit_bankDetails);
        waitUntil(() -> shows(bank, bank.getString(R.string.update_bank_detail_success_msg)));

        drawer(home, R.id.ll_nav_bank_detail);
        BankDetailActivity again = follow(BankDetailActivity.class);
        // The second open waits for the loaded values, which shows they came back from the server
        // and were not left over from the previous screen.
        waitUntil(() -> text(again, R.id.edt_swift_code_bankDetails).equals("BNORPHMM"));
        assertEquals("001234567890", text(again, R.id.edt_account_num_bankDetails));
        assertEquals("juan.pay@example.com", text(again, R.id.edt_payment_email_bankDetails));
    }

    @Test
    public void bankDetailsChecksItsFieldsInOrder() {
        loggedInDriver(1);
        BankDetailActivity bank = launch(BankDetailActivity.class);
        // The three arrays run in parallel: the field, the error expected while it is the first
        // empty one, and the value that clears it.
        int[] fields = {R.id.edt_account_num_bankDetails, R.id.edt_account_holder_name_bankDetails,
                R.id.edt_bank_name_bankDetails, R.id.edt_bank_location_bankDetails,
                R.id.edt_payment_email_bankDetails, R.id.edt_swift_code_bankDetails};
        int[] messages = {R.string.enter_account_num, R.string.enter_account_holder_num, R.string.enter_bank_name,
                R.string.enter_bank_location, R.string.enter_payment_email, R.string.enter_swift_code};
        String[] values = {"001234567890", "Juan Cruz", "BDO", "Makati", "juan.pay@example.com", "BNORPHMM"};
        for (int i = 0; i < fields.length; i++) {
            click(bank, R.id.btn_submit_bankDetails);
            assertEquals(bank.getString(messages[i]), error(bank, fields[i]));
            // The email field also gets a malformed value first, so the format check is seen after
            // the empty check.
            if (fields[i] == R.id.edt_payment_email_bankDetails) {
                type(bank, fields[i], "juan.pay");
                click(bank, R.id.btn_submit_bankDetails);
                assertEquals(bank.getString(R.string.email_not_valid), error(bank, fields[i]));
            }
            type(bank, fields[i], values[i]);
        }
        pass(Duration.ofSeconds(1));
        // The loop ends after typing the last value without pressing submit again, so an empty
        // bank table shows that no failed attempt saved anything.
        assertTrue(backend.store.table("bank_details").isEmpty());
    }

    @Test
    public void panicCallDialsTheStoredEmergencyContact() {
        HomeActivity home = startHome();
        drawer(home, R.id.ll_nav_panic_call);
        EmergencyContactActivity none = follow(EmergencyContactActivity.class);
        click(none, R.id.ll_emergency_panic_call);
        waitUntil(() -> shows(none, none.getString(R.string.noContactAdded)));
        // Without a stored contact, no call intent is started.
        assertNull(nextStarted());

        // Storing the contact in preferences is enough, because the screen reads it when it opens.
        MyApp.prefUtill.setEmergencyContact("9998887777");
        drawer(home, R.id.ll_nav_panic_call);
        EmergencyContactActivity panic = follow(EmergencyContactActivity.class);
        assertEquals("Mobile : 9998887777", text(panic, R.id.tv_emergency_contactNo));
        click(panic, R.id.ll_emergency_panic_call);
        Intent call = nextIntent();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number goes into a tel: URI with no country code added.
        assertEquals("tel:9998887777", call.getDataString());
    }

    @Test
    public void preferencesAreSavedAndAppliedOrTheRefusalShown() {
        HomeActivity home = startHome();
        // The backend refuses country code 44, so the save shows the refusal, the screen stays
        // open and the language is unchanged.
        MyApp.prefUtill.setCountryCode(44);
        drawer(home, R.id.ll_nav_pref);
        SelectLanguageAndCurrency refused = follow(SelectLanguageAndCurrency.class);
        click(refused, R.id.btn_selectLanAndCountry);
        waitUntil(() -> shows(refused, "This country or currency is not served"));
        assertFalse(refused.isFinishing());
        assertEquals("en", MyApp.prefUtill.getLanguageCode());

        MyApp.prefUtill.setCountryCode(63);
        drawer(home, R.id.ll_nav_pref);
        SelectLanguageAndCurrency prefs = follow(SelectLanguageAndCurrency.class);
        Spinner language = prefs.findViewById(R.id.spn_selectLanguage);
        language.setSelection(1);
        Spinner currency = prefs.findViewById(R.id.spn_selectCurrency);
        // The currency spinner fills only after its list arrives, so the selection waits for an
        // adapter.
        waitUntil(() -> currency.getAdapter() != null);
        currency.setSelection(1);
        click(prefs, R.id.btn_selectLanAndCountry);
        waitUntil(prefs::isFinishing);
        assertEquals("fil", MyApp.prefUtill.getLanguageCode());
        assertEquals("fil", driver.get("select_language").getAsString());
        assertEquals("$", driver.get("select_currency").getAsString());
        assertEquals("$", MyApp.prefUtill.getSelectedCurrency());
        // The country code is sent with a leading plus, built from the stored number 63.
        assertEquals("+63", driver.get("select_country_code").getAsString());
        // A successful save opens a home screen again.
        follow(HomeActivity.class);
    }

    /** No fix is known when the search opens; the GPS then reports one in Cebu City. */
    @Test
    public void placeSearchRanksByTheFixTheGpsReportsAfterOpening() {
        ProfileActivity profile = openProfile();
        click(profile, R.id.edt_main_editProfile_address);
        AddLocationActivity search = follow(AddLocationActivity.class);
        // The location is sent only after the search screen has opened, so the ranking must come
        // from a location update and not from a position known at start.
        shadowOf((android.location.LocationManager) search.getSystemService(android.content.Context.LOCATION_SERVICE))
                .simulateLocation(RideTest.location(android.location.LocationManager.GPS_PROVIDER, 10.3113, 123.9184));
        // Idling the main looper delivers the update before any text is typed.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        type(search, R.id.edt_addLocation_search, "cebu");
        RecyclerView places = search.findViewById(R.id.rv_addLocation_places);
        waitUntil(() -> places.getAdapter().getItemCount() == 2);
        // The first row is the place that ranks highest for the reported position.
        assertTrue(text(row(places, 0), R.id.item_txtPlaceName).startsWith("SM City Cebu"));
    }
}
