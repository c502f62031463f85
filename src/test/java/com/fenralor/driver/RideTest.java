/*
 * Robolectric tests that drive the driver app through a ride from start to end: a request arrives
 * by push, the driver accepts it, drives it through its statuses, cancels it or fails a drop, and
 * then reaches the payment summary, the rating and the history. Each test creates rows in the
 * backend's store through RideApi or HistoryApi and sends the request through push. The test then
 * opens each screen the app starts with follow or followOnDevice and asserts on both the views and
 * the same store rows. followRide must run before fix, because fix reads the location service that
 * followRide creates. The helpers near the end give the screens a map whose calls all answer with
 * defaults.
 */
package com.fenralor.driver;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.fenralor.driver.activity.ChattingActivity;
import com.fenralor.driver.activity.HomeActivity;
import com.fenralor.driver.activity.NewRequestActivity;
import com.fenralor.driver.activity.OrderHistoryActivity;
import com.fenralor.driver.activity.PaymentSummaryActivity;
import com.fenralor.driver.activity.RideActivity;
import com.fenralor.driver.activity.RideDetailsActivity;
import com.fenralor.driver.database.DbHelper;
import com.fenralor.driver.services.DriverLocationService;
import com.fenralor.driver.services.MyFirebaseMessagingService;
import com.fenralor.driver.util.CommonUtil;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import backendstub.HistoryApi;
import backendstub.RideApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Extends AppTest, which provides backend, loggedInDriver, follow, expectStarted, click,
 * clickInDialog, waitUntil, pass, text, string, shows, read and row.
 */
public class RideTest extends AppTest {

    /**
     * The logged-in driver's row. The app's requests change it, so the tests read it again for its
     * status and position.
     */
    private JsonObject driver;
    private JsonObject customer;
    /**
     * Set only by followRide. It is null until a ride screen has been opened, and fix fails if
     * called before then.
     */
    private DriverLocationService locationService;

    /**
     * Runs before each test, so each test starts with driver 1 logged in, one customer and a map
     * that can make icons.
     */
    @Before
    public void driverAndCustomer() {
        driver = loggedInDriver(1);
        customer = RideApi.addCustomer(backend.store, "Ana Reyes", "9170000001");
        // Markers made while a screen loads need the icon maker from mapIcons; without it, they
        // would be made before any map library had set one up.
        mapIcons();
        // Animations off, as a device's developer options can set them: here an animation plays out
        // at once and moves the clock on with it (the request's wheel would take the whole countdown).
        ValueAnimator.setDurationScale(0);
        // A fresh process: no ringtone player left from an earlier test's request screen.
        NewRequestActivity.mMediaPlayer = null;
    }

    /**
     * Play services' map module, which hands BitmapDescriptorFactory its icon maker when the map
     * library starts; here each icon just wraps what it is made from.
     */
    static void mapIcons() {
        // Proxies the icon maker's interface. asBinder answers null, and every other call wraps
        // its first argument, or its own method name when it takes no arguments. For example, a
        // call with a resource id returns a wrapper around that id.
        BitmapDescriptorFactory.zza((zzi) Proxy.newProxyInstance(zzi.class.getClassLoader(), new Class<?>[]{zzi.class},
                (proxy, method, args) -> method.getName().equals("asBinder") ? null
                        : ObjectWrapper.wrap(args == null ? method.getName() : args[0])));
    }

    /** A customer's request for a car ride paid in cash, from Rizal Park to the Mall of Asia. */
    private Map<String, String> carRequest() {
        // Passes no schedule time, so the request is immediate. The tests show that payment 1 is
        // displayed as cash and that category 1 is titled Car. The two stops become the pickup and
        // the drop.
        return RideApi.requestRide(backend.store, customer, 1, 1, null,
                RideApi.stop("Rizal Park, Manila", 14.5826, 120.9787),
                RideApi.stop("SM Mall of Asia, Pasay", 14.5352, 120.9822));
    }

    /** FCM's part: the data message reaches the app's messaging service. */
    private static void push(Map<String, String> data) {
        // A new service instance is built for each message, so nothing it holds is carried over
        // between pushes.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // The sender id is never read; only the data map decides what the app does.
        service.onMessageReceived(new RemoteMessage.Builder("x").setData(data).build());
    }

    private JsonObject ride(Map<String, String> request) {
        // Looks up the row by the request's id. Tests read it again after each step, so it
        // reflects what the app's requests have since written to it.
        return backend.store.table("rides").get(Integer.parseInt(request.get("request_id")));
    }

    /** The request arrives by push and the driver accepts it; the ride screen has loaded the ride. */
    private RideActivity accepted(Map<String, String> request) {
        // The push starts the request screen. followOnDevice gives that screen a ringer and a
        // position before the test taps accept.
        push(request);
        followOnDevice(NewRequestActivity.class).findViewById(R.id.ll_newReqAccept).performClick();
        // The service must be built here, before the ride screen binds to it; otherwise the
        // screen's bind would find no binder.
        RideActivity ride = followRide();
        // Both the loader being gone and the address being filled are needed. The address shows
        // that the ride's details have come back, and the hidden loader shows that no request is
        // still running.
        waitUntil(() -> ride.findViewById(R.id.rl_progressbar_full).getVisibility() == View.GONE
                && ((TextView) ride.findViewById(R.id.tv_driverAcceptLocationAddress)).length() > 0);
        return ride;
    }

    /**
     * As follow(expected), with the device's part for the screen: the ringer is up and the GPS
     * knows where the driver is.
     */
    private static <T extends Activity> T followOnDevice(Class<T> expected) {
        // Fails unless the app has just started this screen; the intent it returns carries the
        // extras the app put in.
        Intent intent = expectStarted(expected);
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent);
        ((AudioManager) controller.get().getSystemService(Context.AUDIO_SERVICE))
                .setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        // Set through controller.get(), before setup(), so the ringer volume and the location are
        // already in place when onCreate and onResume run.
        shadowOf((LocationManager) controller.get().getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(location(LocationManager.GPS_PROVIDER, 14.5900, 120.9800));
        // setup() takes the screen through create, start and resume.
        return controller.setup().get();
    }

    /** The ride screen, with the DriverLocationService it starts and binds created as Android would. */
    private RideActivity followRide() {
        // Sends isRouting true, so the service records each fix in the route table;
        // locationServiceSends… counts those rows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DriverLocationService.class)
                .putExtra("isRouting", true);
        locationService = Robolectric.buildService(DriverLocationService.class, intent)
                .create().startCommand(0, 1).get();
        // Registers this service's binder, so the ride screen's bindService connects to the
        // instance that fix reaches, not to a new one.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), DriverLocationService.class),
                locationService.onBind(intent));
        return followOnDevice(RideActivity.class);
    }

    /** The driver arrives, starts and reaches the drop: the payment summary opens. */
    private PaymentSummaryActivity driven(RideActivity ride, JsonObject row) {
        // 3, 5 and 6 are the statuses the backend writes after the arrived, start and complete
        // taps, in that order. The sixth status opens the summary.
        step(ride, 3, row);
        step(ride, 5, row);
        step(ride, 6, row);
        return follow(PaymentSummaryActivity.class);
    }

    /**
     * Both the wall-clock time and the elapsed time are set to now. A fix whose time is not set
     * could be taken as stale or incomplete by code that checks its age.
     */
    static Location location(String provider, double lat, double lng) {
        Location location = new Location(provider);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // Accuracy of 5 metres, so the fix is a precise GPS reading.
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    /** The fused location provider's part: a fix handed to the service's location callback. */
    private void fix(double lat, double lng) {
        // Takes the private callback field from the service, so the fix goes through the same path
        // as a fused provider result.
        LocationCallback callback = ReflectionHelpers.getField(locationService, "locationCallback");
        callback.onLocationResult(LocationResult.create(Collections.singletonList(location("fused", lat, lng))));
    }

    /** Taps the ride's action button, confirms when it asks, and waits for the stand-in's answer. */
    private void step(RideActivity ride, int expectedStatus, JsonObject row) {
        // The dialog is compared by identity. A new latest dialog means the tap asked for
        // confirmation; the same one means it acted without asking.
        Dialog before = ShadowDialog.getLatestDialog();
        click(ride, R.id.btn_rideAction);
        if (ShadowDialog.getLatestDialog() != before) {
            clickInDialog(R.id.btn_right_simple_dialog);
        }
        // The status alone is not enough, because the screen is still updating until its loader
        // hides.
        waitUntil(() -> row.get("ride_status").getAsInt() == expectedStatus
                && ride.findViewById(R.id.rl_progressbar_full).getVisibility() == View.GONE);
    }

    /**
     * Shows that the request screen shows the push's stops, payment and category, and that
     * accepting it writes the driver and status 1 to the row.
     */
    @Test
    public void requestArrivesByPushAndAcceptingOpensTheRide() {
        Map<String, String> request = carRequest();
        push(request);
        NewRequestActivity screen = followOnDevice(NewRequestActivity.class);
        assertEquals("Rizal Park, Manila", text(screen, R.id.tv_pickup_location_NR));
        assertEquals("SM Mall of Asia, Pasay", text(screen, R.id.tv_dest_location_NR));
        assertEquals(string(R.string.cash), text(screen, R.id.tv_newReqPaymentType));
        assertEquals("Car", text(screen, R.id.tv_toolbar_title));
        // Plays because followOnDevice raised the ring volume before the screen was created.
        assertTrue(NewRequestActivity.mMediaPlayer.isPlaying());
        // Five seconds into the countdown, the wheel reads 0:24. rejectBack… shows that the screen
        // ends at 30 seconds.
        pass(Duration.ofSeconds(5));
        assertEquals("0:24", ReflectionHelpers.getField(screen.findViewById(R.id.progress_wheel), "text"));

        click(screen, R.id.ll_newReqAccept);
        RideActivity ride = followRide();
        // Waits for the customer's name, which shows that the accepted ride has loaded on the ride
        // screen.
        waitUntil(() -> "Ana Reyes".contentEquals(((TextView) ride.findViewById(R.id.tv_driverAcceptUserName)).getText()));
        assertEquals("Rizal Park, Manila", text(ride, R.id.tv_driverAcceptLocationAddress));
        JsonObject row = ride(request);
        assertEquals(driver.get("driver_id"), row.get("driver_id"));
        assertEquals(1, row.get("ride_status").getAsInt());
        // An immediate request starts held with hold_status 1. A scheduled request gets 0, as
        // shown by acceptOpensOrderHistory…
        assertEquals(1, row.get("hold_status").getAsInt());
    }

    /**
     * Sends a chat message from the ride screen and reads the database paths the app writes to.
     */
    @Test
    public void chatFromTheRideSignsTheDriversMessagesWithTheDriversName() {
        RideActivity ride = accepted(carRequest());
        click(ride, R.id.btn_ride_chat);
        // The chat screen is built from the intent the ride screen sent, so it sees the same
        // extras the app passed.
        ActivityController<ChattingActivity> chat = Robolectric.buildActivity(ChattingActivity.class,
                expectStarted(ChattingActivity.class)).setup();
        ((EditText) chat.get().findViewById(R.id.et_chatting_message)).setText("On my way");
        chat.get().findViewById(R.id.btn_chatting_send).performClick();
        // Customers are keyed as u_ followed by their user id. The message path joins p_, the
        // driver's id and that key.
        String customerCode = "u_" + customer.get("user_id").getAsInt();
        // Waits until the chat-list entry exists, because it is written after the send returns.
        waitUntil(() -> read("chat/users/" + customerCode) != null);
        // What the customer's app reads: the message's sender and the chat-list entry of the driver.
        Map<?, ?> message = (Map<?, ?>) ((Map<?, ?>) read("chat/messages/p_" + driver.get("driver_id").getAsInt()
                + "_" + customerCode)).values().iterator().next();
        assertEquals("Juan Cruz", message.get("sender_name"));
        assertEquals("Juan Cruz", ((Map<?, ?>) ((Map<?, ?>) read("chat/users/" + customerCode)).values().iterator()
                .next()).get("receiver_name"));
        // Ends the chat screen's lifecycle so its listeners do not stay registered into later
        // tests.
        chat.pause().stop().destroy();
    }

    /**
     * Drives a car ride from acceptance through status 6, checking the route, the live position
     * and the summary's values.
     */
    @Test
    public void rideRunsFromArrivalToThePaymentSummary() {
        Map<String, String> request = carRequest();
        RideActivity ride = accepted(request);
        JsonObject row = ride(request);
        step(ride, 3, row);
        // After arrival (3), the action button's label changes to start ride.
        assertEquals(string(R.string.start_ride), text(ride, R.id.btn_rideAction));
        step(ride, 5, row);
        // Once started, the address line shows the drop instead of the pickup.
        assertEquals("SM Mall of Asia, Pasay", text(ride, R.id.tv_driverAcceptLocationAddress));
        // The directions from the pickup to the drop, as the map web service answers them.
        waitUntil(() -> text(ride, R.id.tv_distance_ride).endsWith(" km"));
        // For example, the distance from the pickup to the drop comes back as 5.3 km.
        assertEquals("5.3 km", text(ride, R.id.tv_distance_ride));

        // Three fixes through the service: the pickup, a point between and the drop.
        fix(14.5826, 120.9787);
        fix(14.5600, 120.9790);
        fix(14.5352, 120.9822);
        // The ride screen gets two GPS points. The second repeats the service's last fix, so the
        // route grows by one point and not two.
        ride.onLocationChanged(location(LocationManager.GPS_PROVIDER, 14.5360, 120.9820));
        ride.onLocationChanged(location(LocationManager.GPS_PROVIDER, 14.5352, 120.9822));
        // The live node is keyed by booking number and holds the driver's id and the latest
        // position.
        Map<?, ?> node = (Map<?, ?>) read("rides/" + row.get("booking_no").getAsString());
        assertEquals(driver.get("driver_id").getAsLong(), ((Number) node.get("driverId")).longValue());
        // The saved position is the last point the screen received: the drop.
        assertEquals(14.5352, (Double) node.get("latitude"), 1e-9);
        assertEquals(120.9822, (Double) node.get("longitude"), 1e-9);

        step(ride, 6, row);
        PaymentSummaryActivity summary = follow(PaymentSummaryActivity.class);
        // The service's three fixes and the one new point the ride screen had.
        assertEquals(4, row.getAsJsonArray("route").size());
        // The total fills in only after the summary's request returns.
        waitUntil(() -> text(summary, R.id.tv_paymentSummery_totalValue).length() > 0);
        // Each value is compared with the row as CommonUtil formats it, so the test does not
        // depend on how the fare was calculated.
        assertEquals(CommonUtil.getAmountWithCurrency(row.get("total_pay").getAsDouble()),
                text(summary, R.id.tv_paymentSummery_totalValue));
        assertEquals(row.get("total_distance").getAsString(), text(summary, R.id.tv_paymentSummery_DistanceFareValue));
        assertEquals(row.get("eta_time").getAsString(), text(summary, R.id.tv_paymentSummery_TimeTakenValue));
        assertEquals(CommonUtil.getAmountWithCurrency(row.get("time_fare_amount").getAsDouble()),
                text(summary, R.id.tv_paymentSummery_timeFareValue));
    }

    /**
     * Follows a cash ride from the summary to home and then to the history.
     */
    @Test
    public void paymentSummaryCollectsCashTakesTheRatingAndTheRideIsInTheHistory() {
        Map<String, String> request = carRequest();
        RideActivity ride = accepted(request);
        JsonObject row = ride(request);
        PaymentSummaryActivity summary = driven(ride, row);
        waitUntil(() -> text(summary, R.id.tv_paymentSummery_totalValue).length() > 0);

        // For cash, this button asks the driver to confirm that the formatted total has been
        // collected.
        click(summary, R.id.btn_riderRequest_Reject);
        String total = CommonUtil.getAmountWithCurrency(row.get("total_pay").getAsDouble());
        assertTrue(shows(dialogView(), summary.getString(R.string.collect_amount_msg, total)));
        clickInDialog(R.id.btn_right_simple_dialog);
        // Status 7 follows the collect confirmation, and the rating dialog replaces the confirm
        // dialog.
        waitUntil(() -> row.get("ride_status").getAsInt() == 7 && dialogView().findViewById(R.id.ratingBar_rideInvoice) != null);

        // Submitting with no rating shows the feedback error and sends nothing.
        clickInDialog(R.id.btn_rideInvoice_ratingSubmit);
        assertTrue(shows(dialogView(), string(R.string.give_feedback_error_msg)));
        ((RatingBar) dialogView().findViewById(R.id.ratingBar_rideInvoice)).setRating(4);
        ((EditText) dialogView().findViewById(R.id.edt_rideInvoice_comment)).setText("Friendly");
        clickInDialog(R.id.btn_rideInvoice_ratingSubmit);
        // With a rating, status 8 is written and the dialog offers to complete the order.
        waitUntil(() -> row.get("ride_status").getAsInt() == 8 && dialogView().findViewById(R.id.tv_submit_order_complete) != null);
        // The driver's stars are saved in user_rating and the comment in driver_comment.
        assertEquals(4.0, row.get("user_rating").getAsDouble(), 0);
        assertEquals("Friendly", row.get("driver_comment").getAsString());

        clickInDialog(R.id.tv_submit_order_complete);
        follow(HomeActivity.class);
        // Closing the order writes status 9, removes hold_status and sets the driver's current
        // status back to 1.
        assertEquals(9, row.get("ride_status").getAsInt());
        assertFalse(row.has("hold_status"));
        assertEquals(1, driver.get("driver_current_status").getAsInt());

        // The history then lists this ride as completed and counts it once in both the completed
        // count and the revenue.
        OrderHistoryActivity history = HistoryTest.openHistory();
        View item = row(history.findViewById(R.id.rv_orderHistory), 0);
        assertHistoryRow(item, total);
        assertEquals(string(R.string.completed), text(item, R.id.tv_orderHistoryStatus));
        assertEquals("1", text(history, R.id.tv_completeValue));
        assertEquals(total, text(history, R.id.tv_total_revenuesValue));
    }

    /**
     * Checks the service's send throttle and the route table, which it fills only while routing.
     */
    @Test
    public void locationServiceSendsThePositionAtMostEvery15SecondsAndRecordsTheRouteWhileRouting() throws Exception {
        Map<String, String> request = carRequest();
        RideActivity ride = accepted(request);
        // The ride screen started the location service as well as binding it.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DriverLocationService.class.getName(), started.getComponent().getClassName());
        fix(14.5850, 120.9790);
        // The first fix is sent at once, and the driver's row gets its position.
        waitUntil(() -> driver.has("current_lat"));
        // A second fix close behind it falls within the 15-second window, so it must not be sent.
        fix(14.5840, 120.9789);
        // The service's throttle runs on the wall clock: a short real wait shows nothing more is sent.
        Thread.sleep(300);
        // The first fix is still there, which shows the second was held back.
        assertEquals(14.5850, driver.get("current_lat").getAsDouble(), 0);
        assertEquals(120.9790, driver.get("current_long").getAsDouble(), 0);
        DbHelper route = new DbHelper(RuntimeEnvironment.getApplication());
        // Both fixes were recorded in the route table even though only one was sent.
        assertEquals(2, route.getSearchedLocation().size());

        // From the ride's end (6) the screen turns routing off.
        JsonObject row = ride(request);
        step(ride, 3, row);
        step(ride, 5, row);
        step(ride, 6, row);
        // A fix after the ride ended finds routing turned off.
        fix(14.5352, 120.9822);
        // The table is empty after it, so the fix was neither recorded nor left the earlier points
        // in place.
        assertEquals(0, route.getSearchedLocation().size());
    }

    /**
     * Ends four requests in four ways and checks how each is recorded.
     */
    @Test
    public void rejectBackAndTheCountdownsEndReturnHome() {
        Map<String, String> rejected = carRequest();
        push(rejected);
        click(followOnDevice(NewRequestActivity.class), R.id.ll_newReqReject);
        follow(HomeActivity.class);
        // A reject adds the driver's id to rejected_by.
        assertEquals(driver.get("driver_id"), ride(rejected).getAsJsonArray("rejected_by").get(0));

        Map<String, String> backedOut = carRequest();
        push(backedOut);
        // Back counts as a reject: the request has one entry.
        followOnDevice(NewRequestActivity.class).onBackPressed();
        follow(HomeActivity.class);
        assertEquals(1, ride(backedOut).getAsJsonArray("rejected_by").size());

        Map<String, String> timedOut = carRequest();
        push(timedOut);
        NewRequestActivity screen = followOnDevice(NewRequestActivity.class);
        // At 29 seconds the screen is still open; at 30 it ends and counts as a reject.
        pass(Duration.ofSeconds(29));
        assertFalse(screen.isFinishing());
        pass(Duration.ofSeconds(1));
        follow(HomeActivity.class);
        assertEquals(1, ride(timedOut).getAsJsonArray("rejected_by").size());

        // Sent to drivers all at once (driver_algorithm 0), a reject just leaves the request.
        Map<String, String> broadcast = carRequest();
        broadcast.put("driver_algorithm", "0");
        push(broadcast);
        click(followOnDevice(NewRequestActivity.class), R.id.ll_newReqReject);
        follow(HomeActivity.class);
        // Unlike the other three requests, this one has no entry and keeps status 0.
        assertEquals(0, ride(broadcast).getAsJsonArray("rejected_by").size());
        assertEquals(0, ride(broadcast).get("ride_status").getAsInt());
    }

    @Test
    public void pushForADriverWhoIsNotLoggedInIsDropped() {
        // Driver id 0 means no driver is logged in.
        MyApp.prefUtill.setDriverId(0);
        push(carRequest());
        // Runs everything posted to the main thread, so a start the push might have posted would
        // have happened by now.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, nextStarted());
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // No notification is shown either: the push is dropped completely.
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void acceptOpensOrderHistoryForAScheduledRequestAndDetailsForACourierWithDropsToOrder() {
        // Given a schedule time, the request is shown as scheduled, with the time shown to the
        // minute.
        Map<String, String> scheduled = RideApi.requestRide(backend.store, customer, 1, 1, "2030-05-04 09:30:00",
                RideApi.stop("Rizal Park, Manila", 14.5826, 120.9787),
                RideApi.stop("SM Mall of Asia, Pasay", 14.5352, 120.9822));
        push(scheduled);
        NewRequestActivity screen = followOnDevice(NewRequestActivity.class);
        assertEquals(string(R.string.schedule), text(screen, R.id.tv_newReqBookType));
        assertEquals("2030-05-04 09:30", text(screen, R.id.tv_schedule_date_time));
        click(screen, R.id.ll_newReqAccept);
        // Accepting it opens the order history instead of the ride screen, and hold_status is 0.
        follow(OrderHistoryActivity.class);
        assertEquals(1, ride(scheduled).get("ride_status").getAsInt());
        assertEquals(0, ride(scheduled).get("hold_status").getAsInt());

        // Three stops for category 4 with payment 3, which the screen shows as the wallet type.
        Map<String, String> courier = RideApi.requestRide(backend.store, customer, 4, 3, null,
                RideApi.stop("Binondo, Manila", 14.5995, 120.9740),
                RideApi.stop("Intramuros, Manila", 14.5896, 120.9747),
                RideApi.stop("Makati Avenue, Makati", 14.5547, 121.0244));
        push(courier);
        screen = followOnDevice(NewRequestActivity.class);
        assertEquals("Courier", text(screen, R.id.tv_service_cate_name_NR));
        assertEquals(string(R.string.wallet_type), text(screen, R.id.tv_newReqPaymentType));
        click(screen, R.id.ll_newReqAccept);
        // A courier with stops to order opens the details screen with the ride's id.
        Intent details = expectStarted(RideDetailsActivity.class);
        assertEquals(ride(courier).get("ride_id").getAsInt(), details.getIntExtra("keyRideId", 0));
    }

    @Test
    public void acceptingARequestNoLongerOpenClosesTheScreen() {
        Map<String, String> request = carRequest();
        push(request);
        NewRequestActivity screen = followOnDevice(NewRequestActivity.class);
        // The customer cancels after the screen has opened but before the accept tap.
        RideApi.cancelByCustomer(backend.store, Integer.parseInt(request.get("request_id")));
        click(screen, R.id.ll_newReqAccept);
        // The backend refuses the accept, and the screen closes with a toast and starts nothing.
        waitUntil(screen::isFinishing);
        assertEquals("This request is no longer open", ShadowToast.getTextOfLatestToast());
        assertEquals(null, nextStarted());
        // The full countdown has passed, so a leftover timer would have sent a reject and opened
        // home by now.
        pass(Duration.ofSeconds(30));
        // The countdown ended with the screen: no reject behind the loader, no home opened.
        assertEquals(View.GONE, screen.findViewById(R.id.rl_progressbar_full).getVisibility());
        assertEquals(null, nextStarted());
    }

    /**
     * A ride with a stop between the pickup and the drop.
     */
    @Test
    public void stopsAreDroppedOneByOneWithTheRouteThroughThemBeforeTheRideCompletes() {
        Map<String, String> request = RideApi.requestRide(backend.store, customer, 1, 1, null,
                RideApi.stop("Rizal Park, Manila", 14.5826, 120.9787),
                RideApi.stop("Paco Park, Manila", 14.5807, 120.9889),
                RideApi.stop("SM Mall of Asia, Pasay", 14.5352, 120.9822));
        RideActivity ride = accepted(request);
        JsonObject row = ride(request);
        assertEquals(string(R.string.arrived), text(ride, R.id.btn_rideAction));
        step(ride, 3, row);
        step(ride, 5, row);
        // After the start, the address moves to the stop, and the action button offers arrived
        // again.
        assertEquals("Paco Park, Manila", text(ride, R.id.tv_driverAcceptLocationAddress));
        assertEquals(string(R.string.arrived), text(ride, R.id.btn_rideAction));
        // The directions the app asks while a stop remains (from the pickup to the stop) and for
        // the last leg (from the pickup via the stop to the drop).
        waitUntil(() -> text(ride, R.id.tv_distance_ride).length() > 0);
        // For example, the leg from the pickup to the stop comes back as 1.1 km and 3 mins.
        assertEquals("1.1 km", text(ride, R.id.tv_distance_ride));
        assertEquals("3 mins", text(ride, R.id.tv_ETA_ride));

        // This tap drops the stop without asking for confirmation, so it is done with click
        // instead of step.
        click(ride, R.id.btn_rideAction);
        // The stop's drop writes way_point_status 1. The address moves to the drop, and the
        // directions cover the whole route: 6.2 km, 16 mins.
        waitUntil(() -> row.get("way_point_status").getAsInt() == 1
                && "SM Mall of Asia, Pasay".equals(text(ride, R.id.tv_driverAcceptLocationAddress))
                && "6.2 km".equals(text(ride, R.id.tv_distance_ride)));
        assertEquals("16 mins", text(ride, R.id.tv_ETA_ride));
        // address_list[1] is the stop, which is now marked as dropped.
        assertEquals(1, row.getAsJsonArray("address_list").get(1).getAsJsonObject().get("drop_status").getAsInt());
        assertEquals(string(R.string.complete_ride), text(ride, R.id.btn_rideAction));
        step(ride, 6, row);
        follow(PaymentSummaryActivity.class);
    }

    /**
     * Payment 2 is shown as card; the summary skips the collect step.
     */
    @Test
    public void cardPaymentSkipsCashCollection() {
        Map<String, String> request = RideApi.requestRide(backend.store, customer, 1, 2, null,
                RideApi.stop("Rizal Park, Manila", 14.5826, 120.9787),
                RideApi.stop("SM Mall of Asia, Pasay", 14.5352, 120.9822));
        RideActivity ride = accepted(request);
        JsonObject row = ride(request);
        PaymentSummaryActivity summary = driven(ride, row);
        // For card payments the button asks for a review, and its label is the signal that the
        // summary has loaded.
        waitUntil(() -> string(R.string.give_review).equals(text(summary, R.id.btn_riderRequest_Reject)));
        assertEquals(string(R.string.card), text(summary, R.id.tv_payment_type_value_paymentSummary));

        // The rating dialog opens at once; there is no collect dialog and no status 7.
        click(summary, R.id.btn_riderRequest_Reject);
        ((RatingBar) dialogView().findViewById(R.id.ratingBar_rideInvoice)).setRating(5);
        clickInDialog(R.id.btn_rideInvoice_ratingSubmit);
        waitUntil(() -> row.get("ride_status").getAsInt() == 8 && dialogView().findViewById(R.id.tv_submit_order_complete) != null);
        clickInDialog(R.id.tv_submit_order_complete);
        follow(HomeActivity.class);
        assertEquals(9, row.get("ride_status").getAsInt());
    }

    /**
     * Covers both ways a customer's cancellation reaches a running ride.
     */
    @Test
    public void customersCancellationEndsTheRideByPushOrAtTheNextStep() {
        Map<String, String> request = carRequest();
        RideActivity ride = accepted(request);
        // cancelByCustomer returns the push data the app receives for this cancellation.
        push(RideApi.cancelByCustomer(backend.store, Integer.parseInt(request.get("request_id"))));
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog names the booking number of the cancelled ride.
        assertTrue(shows(dialogView(), "The customer cancelled ride " + ride(request).get("booking_no").getAsString()));
        clickInDialog(R.id.btn_right_simple_dialog);
        follow(HomeActivity.class);

        // The push never came: the next step finds the ride cancelled.
        Map<String, String> missed = carRequest();
        RideActivity missedRide = accepted(missed);
        RideApi.cancelByCustomer(backend.store, Integer.parseInt(missed.get("request_id")));
        // The tap asks for confirmation first, and the server's refusal then shows the
        // cancelled-by-admin message.
        click(missedRide, R.id.btn_rideAction);
        clickInDialog(R.id.btn_right_simple_dialog);
        waitUntil(() -> shows(dialogView(), string(R.string.ride_cancel_by_admin_msg)));
        clickInDialog(R.id.btn_right_simple_dialog);
        follow(HomeActivity.class);
    }

    /**
     * Opens the toolbar menu and picks cancel by calling the popup's listener directly.
     */
    @Test
    public void cancellingFromTheMenuNeedsAReason() {
        Map<String, String> request = carRequest();
        RideActivity ride = accepted(request);
        click(ride, R.id.iv_toolbar_more);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.action_cancel_ride));
        // Lets the dialog the menu item posts appear before the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
        // With no reason entered, submit puts an error on the reason field and does not close the
        // dialog.
        clickInDialog(R.id.tv_submit);
        assertEquals(string(R.string.give_cancellation_reason),
                ((EditText) dialogView().findViewById(R.id.edt_reason_cancelBooking)).getError().toString());

        ((EditText) dialogView().findViewById(R.id.edt_reason_cancelBooking)).setText("Flat tyre");
        clickInDialog(R.id.tv_submit);
        follow(HomeActivity.class);
        JsonObject row = ride(request);
        // With a reason, the ride gets status 4 with that reason, and hold_status is removed.
        assertEquals(4, row.get("ride_status").getAsInt());
        assertEquals("Flat tyre", row.get("cancel_reason").getAsString());
        assertFalse(row.has("hold_status"));
    }

    /**
     * Courier details are added to the row before acceptance, so the ride screen loads them with
     * the ride.
     */
    @Test
    public void courierShowsItsDetailsAndAFailedDropNeedsAReason() {
        Map<String, String> request = RideApi.requestRide(backend.store, customer, 4, 1, null,
                RideApi.stop("Binondo, Manila", 14.5995, 120.9740),
                RideApi.stop("Makati Avenue, Makati", 14.5547, 121.0244));
        JsonObject courier = new JsonObject();
        courier.addProperty("recipient_name", "Ben Lim");
        courier.addProperty("parcel_name", "Documents");
        ride(request).add("courier_details", courier);
        RideActivity ride = accepted(request);
        JsonObject row = ride(request);
        click(ride, R.id.tv_rideViewDetail);
        assertEquals("Ben Lim", ((TextView) dialogView().findViewById(R.id.tv_courierDetailRecipientName)).getText().toString());
        assertEquals("Documents", ((TextView) dialogView().findViewById(R.id.tv_courierParcelName)).getText().toString());
        // The details dialog is dismissed before any step, because step compares the latest
        // dialog.
        ShadowDialog.getLatestDialog().dismiss();
        step(ride, 3, row);
        step(ride, 5, row);
        click(ride, R.id.btn_rideFailed);
        // Without a reason, failing the drop shows an error and leaves the ride at status 5.
        clickInDialog(R.id.btn_submit_reason);
        assertTrue(shows(dialogView(), string(R.string.give_failed_reason)));
        assertEquals(5, row.get("ride_status").getAsInt());

        ((EditText) dialogView().findViewById(R.id.edt_reason)).setText("Nobody at the address");
        clickInDialog(R.id.btn_submit_reason);
        follow(PaymentSummaryActivity.class);
        JsonObject drop = row.getAsJsonArray("address_list").get(1).getAsJsonObject();
        assertEquals(6, row.get("ride_status").getAsInt());
        // A failed drop has drop_status 2 and stores the reason on that drop, unlike the stop drop
        // in stopsAreDropped…, which has 1. The ride still ends at 6.
        assertEquals(2, drop.get("drop_status").getAsInt());
        assertEquals("Nobody at the address", drop.get("failed_reason").getAsString());
    }

    @Test
    public void deliveryShowsItsOrderAndEndsWithTheDeliveryInvoice() {
        // Category 5 is a delivery: its products make up an order from one store.
        Map<String, String> request = RideApi.requestRide(backend.store, customer, 5, 1, null,
                RideApi.stop("Jollibee, Ermita", 14.5790, 120.9830),
                RideApi.stop("Malate, Manila", 14.5700, 120.9900));
        // Two units at 45.5 make 91.00 for the milk. With the bread at 60, the order totals
        // 151.00.
        HistoryApi.addProduct(ride(request), "Fresh Mart", "9181112222", 2, "Milk", 2, 45.5);
        HistoryApi.addProduct(ride(request), "Fresh Mart", "9181112222", 2, "Bread", 1, 60);
        RideActivity ride = accepted(request);
        JsonObject row = ride(request);
        // For a delivery, the name shown is the store's name, not the customer's.
        assertEquals("Fresh Mart", text(ride, R.id.tv_driverAcceptUserName));
        click(ride, R.id.lay_driverAcceptCallUser);
        // The call button dials the store's number.
        assertEquals("tel:9181112222", nextIntent().getDataString());
        click(ride, R.id.tv_rideViewDetail);
        RecyclerView products = dialogView().findViewById(R.id.rv_orderDetailDialog);
        // The products load in the background, so the test waits for both rows.
        waitUntil(() -> products.getAdapter() != null && products.getAdapter().getItemCount() == 2);
        assertTrue(((TextView) dialogView().findViewById(R.id.tv_order_storeName_orderDetailDialog)).getText().toString()
                .endsWith("Fresh Mart"));
        assertEquals("₱ 151.00", ((TextView) dialogView().findViewById(R.id.tv_orderDetail_amount)).getText().toString());
        assertEquals(string(R.string.prepaid_by_card),
                ((TextView) dialogView().findViewById(R.id.tv_orderDetail_paymentType)).getText().toString());
        View milk = row(products, 0);
        assertEquals("x2", text(milk, R.id.tv_item_quantity_orderDetailDialog));
        assertEquals("₱ 91.00", text(milk, R.id.tv_item_price_orderDetailDialog));
        ShadowDialog.getLatestDialog().dismiss();
        // A delivery ends on the delivery invoice, with its own total and the booking number.
        PaymentSummaryActivity summary = driven(ride, row);
        waitUntil(() -> text(summary, R.id.tv_total_DS_paymentSummary).length() > 0);
        assertEquals(CommonUtil.getAmountWithCurrency(row.get("total_pay").getAsDouble()),
                text(summary, R.id.tv_total_DS_paymentSummary));
        assertEquals(row.get("booking_no").getAsString(), text(summary, R.id.tv_paymentSummaryBookingID));
    }

    /**
     * Going back from a running ride holds it and opens the history.
     */
    @Test
    public void backPausesTheRideAndOpensOrderHistoryWhereItIsHeld() {
        Map<String, String> request = carRequest();
        RideActivity ride = accepted(request);
        click(ride, R.id.iv_toolbar_back);
        OrderHistoryActivity history = HistoryTest.firstList(follow(OrderHistoryActivity.class));
        // hold_status 2 marks a ride left through back, as opposed to 1 while it is running.
        assertEquals(2, ride(request).get("hold_status").getAsInt());
        // The ride is found under history filter 6, with its amount taken from total_amount, as it
        // has no final fare.
        HistoryTest.filter(history, 6);
        assertHistoryRow(row(history.findViewById(R.id.rv_orderHistory), 0),
                CommonUtil.getAmountWithCurrency(ride(request).get("total_amount").getAsDouble()));
    }

    /** The car request's row in the history: its pickup, its drop and its amount. */
    private static void assertHistoryRow(View item, String amount) {
        assertEquals("Rizal Park, Manila", text(item, R.id.tv_orderHistoryPickup));
        assertEquals("SM Mall of Asia, Pasay", text(item, R.id.tv_orderHistoryDrop));
        assertEquals(amount, text(item, R.id.tv_orderHistoryAmount));
    }

    /** The content of the latest dialog. */
    private static View dialogView() {
        // Reads from the window's decor view, so it finds views in whichever dialog was shown
        // last.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * A request that arrives with the ringer at 0 does not play. The next request, with the ringer
     * up, must still play.
     */
    @Test
    public void aRequestThatCameWithTheRingerOffLeavesTheNextOneItsRingtone() {
        push(carRequest());
        // Built by hand so the ring volume can be set to 0 before setup.
        ActivityController<NewRequestActivity> silent = Robolectric.buildActivity(NewRequestActivity.class,
                expectStarted(NewRequestActivity.class));
        ((AudioManager) silent.get().getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 0, 0);
        click(silent.setup().get(), R.id.ll_newReqReject);
        follow(HomeActivity.class);
        silent.pause().stop().destroy();

        push(carRequest());
        followOnDevice(NewRequestActivity.class);
        assertTrue(NewRequestActivity.mMediaPlayer.isPlaying());
    }

    @Test
    public void rejectAnsweredWithAnErrorHidesTheLoaderAndKeepsTheRequest() {
        push(carRequest());
        NewRequestActivity screen = followOnDevice(NewRequestActivity.class);
        // The server answers the reject with an HTTP error.
        ReflectionHelpers.<Map<String, ?>>getField(backend, "routes").remove("api/driver/reject-request");
        screen.onBackPressed();
        // The failure message is shown, the loader is hidden and the screen stays open, so the
        // request can still be answered.
        waitUntil(() -> shows(screen, string(R.string.api_fail_msg)));
        assertEquals(View.GONE, screen.findViewById(R.id.rl_progressbar_full).getVisibility());
        assertFalse(screen.isFinishing());
    }

    /**
     * Drops address_list from the push; the screen must still open and handle the map.
     */
    @Test
    public void requestWithoutItsAddressesShowsAMapWithoutMarkers() {
        Map<String, String> request = carRequest();
        request.remove("address_list");
        push(request);
        NewRequestActivity screen = followOnDevice(NewRequestActivity.class);
        // Given a proxied map, the screen draws nothing and does not fail.
        screen.onMapReady(map());
        pass(Duration.ofSeconds(1));
        assertEquals("", text(screen, R.id.tv_pickup_location_NR));
        assertFalse(screen.isFinishing());
    }

    /**
     * The ride screen is started with no ride id; it opens with an empty address line and stays
     * open.
     */
    @Test
    public void rideScreenOpenedWithoutARideShowsNone() {
        // As a caller that passes neither a ride id nor the accepted ride opens it.
        RuntimeEnvironment.getApplication().startActivity(new Intent(RuntimeEnvironment.getApplication(),
                RideActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        RideActivity ride = followRide();
        ride.onMapReady(map());
        assertEquals("", text(ride, R.id.tv_driverAcceptLocationAddress));
        assertFalse(ride.isFinishing());
    }

    /**
     * Stopping the ride screen releases its bind, and restarting it binds again.
     */
    @Test
    public void rideScreenBindsTheLocationServiceAgainAfterAStop() {
        RideActivity ride = accepted(carRequest());
        Instrumentation android = InstrumentationRegistry.getInstrumentation();
        // Calls the lifecycle methods directly, so only the bind calls under test run.
        android.callActivityOnStop(ride);
        // Android connects a bind again only once the earlier one is released.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
        android.callActivityOnRestart(ride);
        android.callActivityOnStart(ride);
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size());
    }

    /**
     * The ride screen registers for GPS updates once its map is ready and must remove itself when
     * destroyed.
     */
    @Test
    public void pausedRideScreenTakesNoMoreLocationUpdatesOnceEnded() {
        RideActivity ride = accepted(carRequest());
        ride.onMapReady(map());
        LocationManager locations = (LocationManager) ride.getSystemService(Context.LOCATION_SERVICE);
        // Registration happens in onMapReady, so it is checked after calling onMapReady by hand.
        assertTrue(shadowOf(locations).getLocationUpdateListeners().contains(ride));
        click(ride, R.id.iv_toolbar_back);
        follow(OrderHistoryActivity.class);
        // Android ends the ride screen with the task the history screen clears.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(ride);
        assertFalse(shadowOf(locations).getLocationUpdateListeners().contains(ride));
    }

    /**
     * Play services' map, as the map fragment hands it once ready, with its camera updates: each
     * call is taken and answered with nothing.
     */
    private static GoogleMap map() {
        // The camera factory is set first, because camera calls made on the map need it.
        CameraUpdateFactory.zza((ICameraUpdateFactoryDelegate) mapPart(ICameraUpdateFactoryDelegate.class));
        return new GoogleMap((IGoogleMapDelegate) mapPart(IGoogleMapDelegate.class));
    }

    /**
     * Proxies any map interface. An interface return type gets another proxy, a primitive its zero
     * value and anything else null. For example, a float comes back as 0.0f and a boolean as
     * false, taken from a new one-element array. void also gets null.
     */
    private static Object mapPart(Class<?> type) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            Class<?> answer = method.getReturnType();
            return answer.isInterface() ? mapPart(answer)
                    : answer.isPrimitive() && answer != void.class ? Array.get(Array.newInstance(answer, 1), 0) : null;
        });
    }

    /**
     * A push that the ride was reassigned, for a driver who orders his stops: the app asks for the
     * running services and opens home when none is held, else the held ride's screen.
     */
    @Test
    public void reassignPushOpensTheScreenOfTheHeldRide() {
        // Stop sorting is set on the driver's row, which the app reads when it gets the reassign
        // push.
        driver.addProperty("driver_way_point_sorting", 1);
        Map<String, String> reassigned = Map.of("notification_type", "4", "reassign_status", "1",
                "message", "Your ride was reassigned");
        // With no held ride, the push opens home.
        push(reassigned);
        expectStarted(HomeActivity.class);

        // Adds a ride for this driver, which the next push finds once hold_status is 1.
        JsonObject held = HistoryApi.addRide(backend, driver.get("driver_id").getAsInt(), 1, "Taxi", 3, 0,
                java.time.LocalDateTime.now(), 100, 10);
        held.addProperty("hold_status", 1);
        push(reassigned);
        // With a held ride, the push opens the ride screen for that ride's id.
        assertEquals(held.get("ride_id").getAsInt(), expectStarted(RideActivity.class).getIntExtra("keyRideId", 0));

        // Changing the held ride to category 4 makes the same push open the details screen
        // instead.
        held.addProperty("ride_service_cat_id", 4);
        push(reassigned);
        assertEquals(held.get("ride_id").getAsInt(), expectStarted(RideDetailsActivity.class).getIntExtra("keyRideId", 0));
    }

    /**
     * The order's products still fill in when their load starts after the dialog has opened.
     */
    @Test
    public void orderDetailsOpenedBeforeTheirLoadStartsStillLoad() throws Exception {
        Map<String, String> request = RideApi.requestRide(backend.store, customer, 5, 1, null,
                RideApi.stop("Jollibee, Ermita", 14.5790, 120.9830),
                RideApi.stop("Malate, Manila", 14.5700, 120.9900));
        HistoryApi.addProduct(ride(request), "Fresh Mart", "9181112222", 2, "Milk", 2, 45.5);
        // The device's part: the order's background load gets its thread only after the driver
        // has opened the dialog.
        java.util.List<Runnable> held = new java.util.ArrayList<>();
        // AsyncTask work is collected in held instead of running, so nothing loads until the
        // dialog is shown.
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(held::add);
        RideActivity ride = accepted(request);
        click(ride, R.id.tv_rideViewDetail);
        // Runs the held tasks on a separate thread, as a real executor would, and waits for them
        // to finish.
        Thread background = new Thread(() -> held.forEach(Runnable::run));
        background.start();
        background.join();
        RecyclerView products = dialogView().findViewById(R.id.rv_orderDetailDialog);
        // The dialog shows the one product loaded after it opened.
        waitUntil(() -> products.getAdapter() != null && products.getAdapter().getItemCount() == 1);
    }
}
