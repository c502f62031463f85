/*
 * Base class for the Robolectric tests. Before each test it resets static state the app keeps
 * between tests, starts a BackendServer on the port of the app's base_url and grants the runtime
 * permissions. After each test it waits until both Retrofit clients have no running calls, then
 * stops the server. Subclasses drive screens through the helpers: launch or follow an activity,
 * type and click, then waitUntil a condition. That wait keeps the main looper and the app clock
 * moving while network answers arrive from other threads. Started intents come off the
 * application's shadow queue in order, so follow, nextIntent and expectStarted each take the next
 * one and remove it.
 */
package com.fenralor.driver;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.fenralor.driver.activity.SelectLanguageAndCurrency;
import com.fenralor.driver.activity.SplashActivity;
import com.fenralor.driver.retrofit.RetrofitClient;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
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

import java.lang.reflect.Proxy;
import java.net.URI;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import apphost.Host;
import backendstub.BackendServer;
import butterknife.internal.DebouncingOnClickListener;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh backend stand-in, and does the host's part: it waits for the
 * app's network answers, lets time pass and starts the activities the app asks for.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * A new one is started for every test. Subclasses seed its store with drivers and read its
     * state back, such as the SMS outbox and driver records, to check what the app sent.
     */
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
        // The flag is static and lives on between tests in the same JVM, so it is set back through
        // reflection rather than left to the previous test.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // Nulling the singleton makes the next SnackbarManager access build a new manager with an
        // empty queue.
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(getClass().getClassLoader(),
                "com.google.android.material.snackbar.SnackbarManager"), "snackbarManager", null);
        // With the cache empty, FileProvider reads its path configuration again, against this
        // test's storage directories.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // Placing the public directory under external storage puts photo files inside the
        // FileProvider root, so the app can build content URIs for them.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // The server listens on the port taken from R.string.base_url, so the app's Retrofit calls
        // reach it with no change to the app. A base_url without an explicit port would give -1
        // here.
        backend = BackendServer.start(URI.create(
                RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort());
        // Granted up front so permission checks pass without a prompt. Dexter's activity can still
        // be started; follow sets it up and skips it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.CALL_PHONE);
    }

    /**
     * As when the app's process ends: the calls this test's app has under way are answered by this
     * test's stand-in, not by the next test's.
     */
    @After
    public void stopBackend() {
        try {
            // Both clients are counted together, so the wait ends only when neither has a call in
            // flight. If that never happens, waitUntil throws after 30 seconds.
            waitUntil(() -> runningCalls(RetrofitClient.getApiInterface()) + runningCalls(RetrofitClient.getMapApiInterface()) == 0);
        } finally {
            // Stopped even when a call hangs, so the next test can start its stand-in on the port.
            backend.stop();
        }
    }

    /**
     * Reads the Retrofit service proxy's invocation handler. Its field this$0 holds the Retrofit
     * instance, whose callFactory is cast to OkHttpClient so the dispatcher's running-call count
     * can be read. The cast fails if the app builds Retrofit with any other call factory.
     */
    private static int runningCalls(Object api) {
        Object retrofit = ReflectionHelpers.getField(Proxy.getInvocationHandler(api), "this$0");
        return ((OkHttpClient) ReflectionHelpers.getField(retrofit, "callFactory")).dispatcher().runningCallsCount();
    }

    /**
     * A driver the stand-in knows, with the given service status, logged in on this device as a
     * login would leave it (the location disclosure already accepted).
     */
    protected JsonObject loggedInDriver(int serviceStatus) {
        // Adds the driver to the backend store and writes the same id, token and profile into the
        // app's preferences, so screens open as if a login had just completed.
        JsonObject driver = backend.store.addDriver("Juan Cruz", "juan@example.com", "9123456789", "secret1");
        driver.addProperty("service_status", serviceStatus);
        driver.addProperty("driver_verified", 1);
        // The id and token come from the store's record, so requests the app sends with them match
        // this driver.
        MyApp.prefUtill.setDriverId(driver.get("driver_id").getAsInt());
        MyApp.prefUtill.setAccessToken(driver.get("access_token").getAsString());
        MyApp.prefUtill.setServiceStatus(serviceStatus);
        MyApp.prefUtill.setName("Juan Cruz");
        MyApp.prefUtill.setEmail("juan@example.com");
        MyApp.prefUtill.setContactNum("9123456789");
        MyApp.prefUtill.setDisclouserDialogOpen(true);
        return driver;
    }

    /**
     * Runs the main looper until the condition holds, answers from the stand-in included. The app's
     * clock moves on with the wait, as a device's does, so animations and queued snackbars play out.
     */
    protected static void waitUntil(BooleanSupplier condition) {
        // The deadline uses wall-clock time. Each round moves the looper's clock 10 ms and also
        // sleeps 10 ms of real time, which gives backend threads time to post their answers. A
        // condition still false after 30 seconds throws AssertionError.
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Runs everything due on the main looper and moves its clock 10 ms ahead. For example,
            // a three-second delay in app time takes about 300 rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interruption is rethrown unchecked, which ends the test.
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets the app's delayed work (splash timers, countdowns) run. */
    protected static void pass(Duration time) {
        // Moves only the main looper's clock and runs what falls due. Unlike waitUntil, it never
        // waits for answers from other threads.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /**
     * Lets the snackbar on screen time out, as a person reads it before going on: Material's
     * SnackbarManager holds a snackbar that waits behind another only weakly, so one queued while
     * an earlier one is up can be collected and never show.
     */
    protected static void snackbarTimesOut() {
        // Four seconds of app time, called between two snackbars so the first times out and the
        // second can appear.
        pass(Duration.ofSeconds(4));
    }

    /** The next activity the app started; null if none. */
    protected static Intent nextStarted() {
        // Each call removes the intent it returns from the shadow queue, so no intent is seen
        // twice.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the app to start an activity of the given class, then starts it as Android would. */
    protected static <T extends Activity> T follow(Class<T> expected) {
        // A one-slot array, because the lambda cannot assign to a local variable.
        Intent[] intent = new Intent[1];
        waitUntil(() -> {
            Intent next;
            // Drains the queue within one check. Each Dexter intent is built and set up on the
            // spot, so its permission flow completes, and is then skipped. The first other intent
            // ends the wait.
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
        // Fails if the first non-Dexter intent names another class; that intent has already been
        // taken off the queue.
        assertEquals(expected.getName(), intent[0].getComponent().getClassName());
        // Built from the app's own intent so the activity sees its extras. setup takes the
        // activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(expected, intent[0]).setup().get();
    }

    /** The app launched from its first screen: the splash, once its second has passed. */
    protected static SplashActivity relaunch() {
        // Starts from SelectLanguageAndCurrency, which in turn starts the splash that follow picks
        // up.
        launch(SelectLanguageAndCurrency.class);
        SplashActivity splash = follow(SplashActivity.class);
        // One second of app time lets the splash's timer fire, so the splash's own next start is
        // queued when this returns.
        pass(Duration.ofSeconds(1));
        return splash;
    }

    protected static <T extends Activity> T launch(Class<T> activity) {
        return Robolectric.buildActivity(activity,
                new Intent(RuntimeEnvironment.getApplication(), activity)).setup().get();
    }

    /** Clicks the view with the given id in the latest dialog. */
    protected static void clickInDialog(int id) {
        // The most recently shown dialog, even one dismissed since. The test fails if no dialog
        // was shown or the view is absent from it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        View view = dialog.findViewById(id);
        assertNotNull(view);
        view.performClick();
        // Idles without moving the clock, so only work that is due now runs; delayed work the
        // click posts stays pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the next intent the app starts (a screen, or one the host answers: camera, phone). */
    protected static Intent nextIntent() {
        Intent[] intent = new Intent[1];
        // Takes whatever intent comes first, Dexter's included, unlike follow.
        waitUntil(() -> (intent[0] = nextStarted()) != null);
        return intent[0];
    }

    /** Waits for the app to start an activity, which must be of the given class, and returns its intent. */
    protected static Intent expectStarted(Class<?> expected) {
        Intent intent = nextIntent();
        // Implicit intents such as camera or phone have no component, so this fits only explicit
        // ones.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * setText replaces the whole field, so earlier input never remains.
     */
    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A tap, and the main looper's work after it (ButterKnife re-enables clicks there). */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // ButterKnife's debouncing blocks further clicks until a posted runnable turns them back
        // on; idling here lets the next click through.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The list's row at the position, laid out. */
    protected static View row(RecyclerView list, int position) {
        // Measured and laid out at exactly 1080 by 1920, so the RecyclerView binds the rows that
        // fit. A position off that area has no holder, and the null holder then throws here.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Whether a shown view of the screen (a snackbar's included) has the text. */
    protected static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    /** Whether a shown view under root (a snackbar's or a dialog's included) has the text. */
    protected static boolean shows(View root, String text) {
        // isShown needs the view and all its ancestors visible, so hidden or gone views don't
        // match. The match is on the whole text, not a part of it.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            // Depth-first over the children; stops at the first match.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The value at a path of the Realtime Database stand-in, read as the app reads it; null when absent. */
    protected static Object read(String path) {
        Object[] value = new Object[1];
        boolean[] done = new boolean[1];
        // A single-value listener fires once with the current value. onCancelled leaves done
        // false, so a cancelled read ends in waitUntil's timeout.
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // getValue gives the data as plain Java values, or null when nothing is stored at
                // the path.
                value[0] = snapshot.getValue();
                done[0] = true;
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        waitUntil(() -> done[0]);
        return value[0];
    }
}
