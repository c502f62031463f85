/*
 * Checks a fresh install's first screens with Robolectric. The launcher opens the language and
 * currency screen, which hands on to the splash, the disclosure dialog and the login or sign-up
 * choice. It also checks that the first screen reports a lost connection, and that a stored login
 * skips all of this and goes straight to HomeActivity.
 */
package com.fenralor.driver;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;

import com.fenralor.driver.activity.HomeActivity;
import com.fenralor.driver.activity.LoginSignUpActivity;
import com.fenralor.driver.activity.SelectLanguageAndCurrency;
import com.fenralor.driver.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FirstRunTest extends AppTest {

    @Test
    public void launcherLeadsANewDriverToTheWelcomeScreen() {
        // The launch intent is resolved from the package manager, so the test also checks which
        // activity the manifest marks as the launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity first = Robolectric.buildActivity(SelectLanguageAndCurrency.class, launch).setup().get();
        assertEquals(SelectLanguageAndCurrency.class.getName(), launch.getComponent().getClassName());

        Spinner currency = first.findViewById(R.id.spn_selectCurrency);
        // The spinner has no adapter until the screen has loaded its currencies, so reading it
        // earlier would fail.
        waitUntil(() -> currency.getAdapter() != null);
        assertEquals("Philippine Peso ₱", currency.getSelectedItem());
        assertEquals(2, currency.getAdapter().getCount());

        first.findViewById(R.id.btn_selectLanAndCountry).performClick();
        follow(SplashActivity.class);
        // One second of simulated time passes so the splash can show its dialog before the OK tap.
        pass(Duration.ofSeconds(1));
        clickInDialog(R.id.btn_ok);
        assertTrue(MyApp.prefUtill.getIsDisclouserDialogOpen());
        // Two more seconds let the splash route onward to LoginSignUpActivity.
        pass(Duration.ofSeconds(2));
        Activity welcome = follow(LoginSignUpActivity.class);
        assertTrue(welcome.findViewById(R.id.tv_login_foxjek).isShown());
        assertTrue(welcome.findViewById(R.id.tv_signup_foxjek).isShown());
    }

    @Test
    public void offlineFirstScreenSaysSoAndStaysUsable() {
        HomeTest.offline();
        Activity first = launch(SelectLanguageAndCurrency.class);
        waitUntil(() -> shows(first, string(R.string.internet_conn_lost_title)));
        // The full-screen progress overlay must be hidden so the screen can still be used without
        // a connection.
        assertFalse(first.findViewById(R.id.rl_progressbar_full).isShown());
    }

    @Test
    public void loggedInDriverIsRoutedByTheRunningServiceAnswer() {
        loggedInDriver(1);
        // relaunch starts the app again with the stored login from loggedInDriver, so it skips the
        // language screen.
        relaunch();
        follow(HomeActivity.class);
    }

}
