/*
 * Tests the home screen of a logged-in driver started from the launcher: the driver card, the
 * online switch with its failures, the forced update dialog, each drawer row, position reports and
 * logout. startHome seeds the driver object and keeps it in the driver field, so tests can read
 * back what the app posted. offline and drawer are static so other tests can reuse them.
 */
package com.fenralor.driver;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Switch;

import com.fenralor.driver.activity.BankDetailActivity;
import com.fenralor.driver.activity.EmergencyContactActivity;
import com.fenralor.driver.activity.FeedbackActivity;
import com.fenralor.driver.activity.HomeActivity;
import com.fenralor.driver.activity.ManageVehicleActivity;
import com.fenralor.driver.activity.OrderHistoryActivity;
import com.fenralor.driver.activity.ProfileActivity;
import com.fenralor.driver.activity.RequiredDocumentActivity;
import com.fenralor.driver.activity.SelectLanguageAndCurrency;
import com.fenralor.driver.activity.SupportActivity;
import com.fenralor.driver.activity.WalletActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backendstub.HomeApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {

    /**
     * The live backend object of the driver that startHome or a test logged in; assertions read
     * the status, position and token the app wrote to it.
     */
    private JsonObject driver;

    /** An approved driver with a registered service, started from the launcher through the splash. */
    private HomeActivity startHome() {
        // The fields are set before relaunch so the home call returns them to the screen.
        driver = loggedInDriver(1);
        driver.addProperty("vehicle_type_name", "Sedan");
        driver.addProperty("driver_service", "Ride, Delivery");
        driver.addProperty("driver_rating", 4.5);
        // Status 0 is shown as offline on the card.
        driver.addProperty("driver_current_status", 0);
        relaunch();
        HomeActivity home = follow(HomeActivity.class);
        // Waiting for the driver's name shows the home answer has reached the screen.
        waitUntil(() -> text(home, R.id.tv_driver_name_home).equals("Juan Cruz"));
        return home;
    }

    static void offline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the app's connection check sees the device as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** Opens the drawer and taps one of its rows. */
    static void drawer(HomeActivity home, int row) {
        home.findViewById(R.id.iv_toolbar_option).performClick();
        // pass with zero time runs what is already queued, so the drawer is open before its row is
        // tapped, and the row's action has run before the caller goes on.
        pass(Duration.ZERO);
        home.findViewById(row).performClick();
        pass(Duration.ZERO);
    }

    @Test
    public void homeShowsTheDriversCardFromTheHomeAnswer() {
        HomeActivity home = startHome();
        assertEquals("Juan Cruz", text(home, R.id.tv_drawer_profileName));
        assertEquals("Sedan", text(home, R.id.tv_home_driverServiceName));
        assertEquals("Ride, Delivery", text(home, R.id.tv_home_driverServiceProvidesNames));
        assertEquals(4.5f, ((RatingBar) home.findViewById(R.id.rating_driver)).getRating(), 0.01);
        assertEquals(home.getString(R.string.home_status_offline), text(home, R.id.tv_driver_status_home));
        // The expected version string uses "1.0", the version the app reports under test.
        assertEquals(home.getString(R.string.home_version, "1.0"), text(home, R.id.tv_version_code));
        // The stand-in's version is the app's own: no update is offered.
        pass(Duration.ofSeconds(1));
        // No dialog after a second means no update was offered.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void switchGoesOnlineAsTheStandInConfirms() {
        HomeActivity home = startHome();
        Switch online = home.findViewById(R.id.switch_homeOnlineOffline);
        online.performClick();
        waitUntil(() -> text(home, R.id.tv_driver_status_home).equals(home.getString(R.string.home_status_online)));
        assertTrue(online.isChecked());
        // Going online writes status 1 to the driver.
        assertEquals(1, driver.get("driver_current_status").getAsInt());
    }

    @Test
    public void failedSwitchLeavesTheStatusAndShowsWhy() {
        HomeActivity home = startHome();
        Switch online = home.findViewById(R.id.switch_homeOnlineOffline);
        // With the backend stopped, the status call fails, so the switch must fall back to off and
        // show the failure message.
        backend.stop();
        online.performClick();
        waitUntil(() -> shows(home, home.getString(R.string.api_fail_msg)));
        assertFalse(online.isChecked());
        assertEquals(home.getString(R.string.home_status_offline), text(home, R.id.tv_driver_status_home));
        snackbarTimesOut();

        // A second attempt while offline is refused with the connection-lost message and the
        // switch stays off.
        offline();
        online.performClick();
        waitUntil(() -> shows(home, home.getString(R.string.internet_conn_lost_title)));
        assertFalse(online.isChecked());
    }

    @Test
    public void newerRequiredVersionOffersAnUpdateThatCannotBeDismissed() {
        // A release is published before the app starts, so the home screen's version check finds
        // one.
        HomeApi.publishRelease(backend, 1, 2, 1);
        HomeActivity home = startHome();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(shows(dialog.getWindow().getDecorView(), home.getString(R.string.home_update_title)));
        // With the left button gone the dialog offers no way to dismiss it, and it is still
        // showing after the store is opened.
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_left_simple_dialog).getVisibility());
        clickInDialog(R.id.btn_right_simple_dialog);
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The update button opens a view intent whose data ends with this app's package id.
        assertTrue(store.getDataString().endsWith("id=" + home.getPackageName()));
        assertTrue(dialog.isShowing());
    }

    @Test
    public void drawerOpensEachScreen() {
        HomeActivity home = startHome();
        Object[][] rows = {
                {R.id.ll_nav_my_profile, ProfileActivity.class},
                {R.id.ll_nav_panic_call, EmergencyContactActivity.class},
                {R.id.ll_nav_manage_document, RequiredDocumentActivity.class},
                {R.id.ll_nav_manage_vehicle, ManageVehicleActivity.class},
                {R.id.ll_nav_order_history, OrderHistoryActivity.class},
                {R.id.ll_nav_bank_detail, BankDetailActivity.class},
                {R.id.ll_nav_wallet, WalletActivity.class},
                {R.id.ll_nav_customer_feedback, FeedbackActivity.class},
                {R.id.ll_nav_pref, SelectLanguageAndCurrency.class},
                {R.id.ll_nav_support, SupportActivity.class},
        };
        for (Object[] row : rows) {
            drawer(home, (Integer) row[0]);
            @SuppressWarnings("unchecked")
            Activity screen = follow((Class<? extends Activity>) row[1]);
            Intent intent = screen.getIntent();
            // Document and vehicle screens opened from the drawer carry keyIsUserFromHomeScreen
            // set to true.
            if (row[1] == RequiredDocumentActivity.class || row[1] == ManageVehicleActivity.class) {
                assertTrue(intent.getBooleanExtra("keyIsUserFromHomeScreen", false));
            }
            if (row[1] == SelectLanguageAndCurrency.class) {
                // The language screen opened from the drawer carries isTrue, unlike the first-run
                // launch.
                assertTrue(intent.getBooleanExtra("isTrue", false));
            }
        }

        drawer(home, R.id.ll_nav_live_chat);
        Dialog chats = ShadowDialog.getLatestDialog();
        assertTrue(chats.isShowing());
        // Live chat opens a dialog rather than a screen; with no chats, its empty-history text
        // becomes visible.
        waitUntil(() -> chats.findViewById(R.id.tv_home_chat_history_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void launchedAppSendsTheDriversPositionEvery15Seconds() {
        driver = loggedInDriver(1);
        LocationManager manager = (LocationManager) relaunch().getSystemService(Context.LOCATION_SERVICE);
        // The network provider is enabled and given a position before HomeActivity appears, so the
        // first report can carry it.
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(manager).simulateLocation(RideTest.location(LocationManager.NETWORK_PROVIDER, 14.5826, 120.9787));
        follow(HomeActivity.class);
        waitUntil(() -> driver.has("current_lat"));
        assertEquals(120.9787, driver.get("current_long").getAsDouble(), 1e-9);

        shadowOf(manager).simulateLocation(RideTest.location(LocationManager.NETWORK_PROVIDER, 14.5352, 120.9822));
        // Fifteen seconds of simulated time pass, one reporting period, so the next report carries
        // the new position.
        pass(Duration.ofSeconds(15));
        waitUntil(() -> driver.get("current_lat").getAsDouble() == 14.5352);
    }

    @Test
    public void logoutEndsTheSessionAndReturnsToTheFirstScreen() {
        HomeActivity home = startHome();
        String token = MyApp.prefUtill.getAccessToken();
        drawer(home, R.id.ll_nav_logout);
        clickInDialog(R.id.btn_right_simple_dialog);
        follow(SelectLanguageAndCurrency.class);
        assertFalse(MyApp.prefUtill.isDriverLogin());
        // Logout makes the backend drop the old token, so the stored one no longer matches the
        // driver's.
        assertFalse(token.equals(driver.get("access_token").getAsString()));
    }

    @Test
    public void logoutOfflineOnlySaysSo() {
        HomeActivity home = startHome();
        offline();
        drawer(home, R.id.ll_nav_logout);
        // Offline, logout only shows a toast: no confirmation dialog opens and the login stays
        // stored.
        assertEquals(home.getString(R.string.internet_conn_lost_title), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(MyApp.prefUtill.isDriverLogin());
    }
}
