package com.fenralor.driver;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;

import com.google.gson.JsonObject;
import com.karumi.dexter.DexterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.net.URI;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import apphost.Host;
import backendstub.BackendServer;
import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh backend stand-in, and does the host's part: it waits for the
 * app's network answers, lets time pass and starts the activities the app asks for.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected BackendServer backend;

    /**
     * Also gives each test what a fresh app process has: ButterKnife's click debouncing enabled (a
     * test that ends before the main looper re-enables it would leave it off), no snackbar of an
     * earlier test queued ahead of this one's, FileProvider's roots not yet read; and, as on a
     * device, the public Pictures folder (where the app keeps its photos) inside external storage,
     * the root of the app's FileProvider.
     */
    @Before
    public void startBackend() throws Exception {
        Host.prepare();
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(getClass().getClassLoader(),
                "com.google.android.material.snackbar.SnackbarManager"), "snackbarManager", null);
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        backend = BackendServer.start(URI.create(
                RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.CALL_PHONE);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * A driver the stand-in knows, with the given service status, logged in on this device as a
     * login would leave it (the location disclosure already accepted).
     */
    protected JsonObject loggedInDriver(int serviceStatus) {
        JsonObject driver = backend.store.addDriver("Juan Cruz", "juan@example.com", "9123456789", "secret1");
        driver.addProperty("service_status", serviceStatus);
        driver.addProperty("driver_verified", 1);
        MyApp.prefUtill.setDriverId(driver.get("driver_id").getAsInt());
        MyApp.prefUtill.setAccessToken(driver.get("access_token").getAsString());
        MyApp.prefUtill.setServiceStatus(serviceStatus);
        MyApp.prefUtill.setEmail("juan@example.com");
        MyApp.prefUtill.setContactNum("9123456789");
        MyApp.prefUtill.setDisclouserDialogOpen(true);
        return driver;
    }

    /** Runs the main looper until the condition holds, answers from the stand-in included. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets the app's delayed work (splash timers, countdowns) run. */
    protected static void pass(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** The next activity the app started, which must be of the given class; null if none. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the app to start an activity of the given class, then starts it as Android would. */
    protected static <T extends Activity> T follow(Class<T> expected) {
        Intent[] intent = new Intent[1];
        waitUntil(() -> {
            Intent next;
            while ((next = nextStarted()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(DexterActivity.class.getName())) {
                    Robolectric.buildActivity(DexterActivity.class, next).setup();
                } else {
                    intent[0] = next;
                    return true;
                }
            }
            return false;
        });
        assertEquals(expected.getName(), intent[0].getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent[0]).setup().get();
    }

    protected static <T extends Activity> T launch(Class<T> activity) {
        return Robolectric.buildActivity(activity,
                new Intent(RuntimeEnvironment.getApplication(), activity)).setup().get();
    }

    /** Clicks the view with the given id in the latest dialog. */
    protected static void clickInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        View view = dialog.findViewById(id);
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
