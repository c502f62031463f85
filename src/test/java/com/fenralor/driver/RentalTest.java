/*
 * Tests the driver's side of a car rental through RentalDetailActivity: the request push,
 * acceptance, each step from vehicle taken to completed, cancelling, odometer checks and the
 * position written to the rental's Firebase tracking node. Rentals are created with
 * RentalApi.request in backend.store, and the tests read back the fields the screen posts. Pushes
 * go through MyFirebaseMessagingService.onMessageReceived, and positions are handed in through the
 * shadow LocationManager. Each test starts from an empty Firebase database and a freshly logged-in
 * driver.
 */
package com.fenralor.driver;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.fenralor.driver.activity.NewRequestActivity;
import com.fenralor.driver.activity.OrderHistoryActivity;
import com.fenralor.driver.rental_service.RentalDetailActivity;
import com.fenralor.driver.rental_service.TrackRentActivity;
import com.fenralor.driver.services.MyFirebaseMessagingService;
import com.fenralor.driver.util.CommonUtil;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.karumi.dexter.DexterActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import backendstub.RentalApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RentalTest extends AppTest {

    private JsonObject driver;

    @Before
    public void driverLoggedIn() {
        // Clearing the database root keeps tracking nodes from earlier tests from being read as
        // this test's position.
        FirebaseDatabase.getInstance().getReference().removeValue();
        driver = loggedInDriver(1);
    }

    @Test
    public void acceptedRentalRequestOpensFromItsHistoryRow() {
        JsonObject rental = RentalApi.request(backend.store, driver, booking());
        push(requestPush(rental));
        NewRequestActivity screen = follow(NewRequestActivity.class);
        // The request screen shows the pickup and drop times as sent in the push.
        assertEquals("2024-05-01 09:00:00", text(screen, R.id.tv_pickup_location_NR_rentTime));
        assertEquals("2024-05-01 13:00:00", text(screen, R.id.tv_dest_location_NR_rentTime));
        assertEquals(string(R.string.cash), text(screen, R.id.tv_newReq_payType));

        screen.findViewById(R.id.ll_newReqAccept).performClick();
        OrderHistoryActivity history = HistoryTest.firstList(follow(OrderHistoryActivity.class));
        // Accepting finishes the request screen and opens the history, where the accepted rental
        // is the first row.
        assertTrue(screen.isFinishing());
        assertEquals(1, rental.get("ride_status").getAsInt());
        assertEquals(driver.get("driver_id"), rental.get("driver_id"));

        RentalDetailActivity details = openRow(history);
        assertEquals(string(R.string.rental_details), text(details, R.id.tv_toolbar_title));
        waitUntil(() -> text(details, R.id.tv_rentStatus).equals(string(R.string.RentalStatus_APPROVED)));
    }

    @Test
    public void rentalGoesFromVehicleTakenToCompletedOnTheDetailScreen() {
        JsonObject rental = accepted(booking());
        RentalDetailActivity screen = openFromHistory();
        waitUntil(() -> text(screen, R.id.tv_rentStatus).equals(string(R.string.RentalStatus_APPROVED)));
        assertEquals("Maria Santos", text(screen, R.id.tv_rentDetailUserName));
        assertEquals(string(R.string.booking_id) + " " + rental.get("ride_no").getAsString(),
                text(screen, R.id.tv_rentDetailBookingId));
        // The four hours between pickup and drop are priced at a base fare of 600.
        assertEquals("4", text(screen, R.id.tv_rentDetailTravel_hourValue));
        assertEquals(CommonUtil.getAmountWithCurrency(600), text(screen, R.id.tv_rentDetailRideFareValue));
        assertEquals(string(R.string.assign_vehicle), text(screen, R.id.btn_rent_detail_process));

        // Vehicle taken, with the start reading.
        process(screen);
        enterKm("1200");
        waitUntil(() -> text(screen, R.id.tv_rentStatus).equals(string(R.string.RentalStatus_VEHICLE_TAKEN)));
        // The first step asks for the start reading and posts it as start_odometer_value.
        assertEquals(1200, rental.get("start_odometer_value").getAsInt());

        // The customer brings the vehicle back; the rental push refreshes the screen.
        assertTrue(RentalApi.customerReturns(backend.store, rental.get("ride_id").getAsInt()));
        rentalPush(rental);
        waitUntil(() -> text(screen, R.id.tv_rentStatus).equals(string(R.string.RentalStatus_DROP)));

        // Vehicle received, with the end reading: 90 km, 50 beyond the 40 free ones.
        process(screen);
        enterKm("1290");
        waitUntil(() -> text(screen, R.id.tv_rentStatus).equals(string(R.string.RentalStatus_VEHICLE_RECEIVED)));
        assertEquals("90.0 Km", text(screen, R.id.tv_rentDetailDistanceTravelValue));
        assertEquals(CommonUtil.getAmountWithCurrency(600), text(screen, R.id.tv_rentDetailAdditional_fareValue));
        assertEquals(CommonUtil.getAmountWithCurrency(1344), text(screen, R.id.tv_rentDetailTotalValue));

        // Payment collected.
        process(screen);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.collect_amount_msg,
                        CommonUtil.getAmountWithCurrency(1344)),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_simple_dialog_text)).getText().toString());
        clickInDialog(R.id.btn_right_simple_dialog);
        waitUntil(() -> text(screen, R.id.tv_rentStatus).equals(string(R.string.RentalStatus_PAYMENT)));
        // Collecting the payment posts payment_type 1, the cash type the booking was made with.
        assertEquals(1, rental.get("payment_type").getAsInt());

        // The driver rates the customer.
        process(screen);
        Dialog rating = ShadowDialog.getLatestDialog();
        ((RatingBar) rating.findViewById(R.id.ratingBar_rideInvoice)).setRating(4);
        ((EditText) rating.findViewById(R.id.edt_rideInvoice_comment)).setText("Returned clean");
        clickInDialog(R.id.btn_rideInvoice_ratingSubmit);
        waitUntil(() -> text(screen, R.id.tv_rentStatus).equals(string(R.string.RentalStatus_RATING)));
        assertEquals(4, rental.get("driver_rating").getAsDouble(), 0);
        assertEquals("Returned clean", rental.get("driver_comment").getAsString());

        process(screen);
        clickInDialog(R.id.tv_submit_order_complete);
        waitUntil(() -> text(screen, R.id.tv_rentStatus).equals(string(R.string.RentalStatus_COMPLETED)));
        assertEquals(View.GONE, screen.findViewById(R.id.btn_rent_detail_process).getVisibility());
    }

    @Test
    public void cancellingWithAReasonEndsTheRentalAndItsTracking() {
        JsonObject rental = accepted(booking());
        RentalDetailActivity screen = tracked(rental);
        String node = "rental/" + rental.get("ride_no").getAsString();

        screen.findViewById(R.id.btn_rent_detail_processCancel).performClick();
        // Running the looper lets the cancel dialog open before its reason field is looked up.
        idle();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edt_reason_cancelBooking)).setText("Customer unreachable");
        clickInDialog(R.id.tv_submit);
        waitUntil(() -> text(screen, R.id.tv_rentStatus).equals(string(R.string.RentalStatus_CANCELLED)));
        assertEquals("Customer unreachable", rental.get("cancel_reason").getAsString());
        assertEquals(View.GONE, screen.findViewById(R.id.btn_rent_detail_process).getVisibility());
        // Cancelling removes the rental's tracking node.
        assertNull(read(node));
    }

    @Test
    public void theDriversPositionGoesToTheRentalNodeAndTrackingOpensOnIt() {
        JsonObject rental = accepted(booking());
        RentalDetailActivity screen = tracked(rental);
        String node = "rental/" + rental.get("ride_no").getAsString();
        // The node holds the driver's position and id under the keys d_latitude, d_longitude and
        // d_Id.
        Map<?, ?> position = (Map<?, ?>) read(node);
        assertEquals(14.5995, ((Number) position.get("d_latitude")).doubleValue(), 0);
        assertEquals(120.9842, ((Number) position.get("d_longitude")).doubleValue(), 0);
        assertEquals(driver.get("driver_id").getAsLong(), position.get("d_Id"));

        process(screen);
        enterKm("1200");
        // The track link only appears after the vehicle has been taken.
        waitUntil(() -> screen.findViewById(R.id.tv_rentDetailTrack).getVisibility() == View.VISIBLE);
        // Two seconds pass before the next reading is handed in; the leaving test waits the same
        // time, so only the closed screen can explain a node left unchanged there.
        pass(Duration.ofSeconds(2));
        handInLocation(screen, 14.6042, 120.9822);
        waitUntil(() -> ((Number) ((Map<?, ?>) read(node)).get("d_latitude")).doubleValue() == 14.6042);

        screen.findViewById(R.id.tv_rentDetailTrack).performClick();
        TrackRentActivity track = follow(TrackRentActivity.class);
        assertEquals(string(R.string.booking_id) + " " + rental.get("ride_no").getAsString(),
                text(track, R.id.tv_toolbar_title));
    }

    @Test
    public void odometerReadingsAreCheckedBeforeTheyAreSent() {
        JsonObject rental = accepted(booking());
        RentalDetailActivity screen = openFromHistory();
        waitUntil(() -> text(screen, R.id.tv_rentStatus).equals(string(R.string.RentalStatus_APPROVED)));
        process(screen);
        enterKm("");
        // An empty reading is refused with the enter_km error.
        assertEquals(string(R.string.enter_km), kmError());
        // Text that is no number is refused the same way.
        enterKm(".");
        assertEquals(string(R.string.enter_km), kmError());
        // A refused reading posts nothing.
        assertFalse(rental.has("start_odometer_value"));
        enterKm("1200");
        waitUntil(() -> text(screen, R.id.tv_rentStatus).equals(string(R.string.RentalStatus_VEHICLE_TAKEN)));

        RentalApi.customerReturns(backend.store, rental.get("ride_id").getAsInt());
        rentalPush(rental);
        waitUntil(() -> text(screen, R.id.tv_rentStatus).equals(string(R.string.RentalStatus_DROP)));
        process(screen);
        enterKm("1200");
        // The end reading must be greater than the start: the equal value 1200 and the lower value
        // 1150 are both refused, the dialog stays open and the status stays at 5.
        assertEquals(string(R.string.enter_correct_odometer_value_msg), kmError());
        enterKm("1150");
        assertEquals(string(R.string.enter_correct_odometer_value_msg), kmError());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(5, rental.get("ride_status").getAsInt());
        assertFalse(rental.has("end_odometer_value"));
    }

    @Test
    public void stepsTheCustomerHasNotReachedAreRefused() {
        JsonObject rental = accepted(booking());
        RentalDetailActivity screen = openFromHistory();
        process(screen);
        enterKm("1200");
        waitUntil(() -> text(screen, R.id.tv_rentStatus).equals(string(R.string.RentalStatus_VEHICLE_TAKEN)));

        // The vehicle is out with the customer: nothing to receive yet.
        process(screen);
        // Receiving while the vehicle is still taken is refused with a snackbar, and the status
        // stays at 3, vehicle taken.
        assertEquals(string(R.string.user_not_complete_ride), snackbar(screen));
        assertEquals(3, rental.get("ride_status").getAsInt());
    }

    // ---- the customer's side and the host's part ----

    /** A four-hour rental of category 31, paid in cash, as the customer books it. */
    static JsonObject booking() {
        // HistoryTest uses this booking too, with its own times and pickup.
        JsonObject booking = new JsonObject();
        booking.addProperty("service_category_id", 31);
        booking.addProperty("user_name", "Maria Santos");
        booking.addProperty("pickup_location", "12 Rizal Ave");
        booking.addProperty("drop_location", "12 Rizal Ave");
        booking.addProperty("pickup_date_time", "2024-05-01 09:00:00");
        booking.addProperty("drop_date_time", "2024-05-01 13:00:00");
        // Payment type 1 is shown as cash on the request screen.
        booking.addProperty("payment_type", 1);
        return booking;
    }

    /**
     * The customer's rental request, sent to this driver and accepted (as the test of
     * NewRequestActivity does through that screen).
     */
    private JsonObject accepted(JsonObject booking) {
        JsonObject rental = RentalApi.request(backend.store, driver, booking);
        // Status 1 is set directly, the same status the accept on the request screen posts.
        rental.addProperty("ride_status", 1);
        return rental;
    }

    /** Opens the (only) rental's details from the history, reached from the home drawer. */
    private static RentalDetailActivity openFromHistory() {
        return openRow(HistoryTest.openHistory());
    }

    /** Taps the rental's row, the first of all the driver's rides, on the history screen. */
    private static RentalDetailActivity openRow(OrderHistoryActivity history) {
        // Filter 0 lists all of the driver's rides, so row 0 is this test's only rental whatever
        // its date.
        HistoryTest.filter(history, 0);
        row(history.findViewById(R.id.rv_orderHistory), 0).findViewById(R.id.cl_main_orderHistory).performClick();
        RentalDetailActivity screen = follow(RentalDetailActivity.class);
        // The location permission check (Dexter) opens its own screen.
        Intent next;
        // Every screen started after the details must be Dexter's permission screen; each is built
        // and run so the check finishes, until no more starts are queued.
        while ((next = nextStarted()) != null) {
            assertEquals(DexterActivity.class.getName(), next.getComponent().getClassName());
            Robolectric.buildActivity(DexterActivity.class, next).setup();
        }
        return screen;
    }

    /**
     * The accepted rental open on its detail screen from the history, with the device's position
     * handed in and written to the rental's tracking node.
     */
    private RentalDetailActivity tracked(JsonObject rental) {
        RentalDetailActivity screen = openFromHistory();
        waitUntil(() -> text(screen, R.id.tv_rentStatus).equals(string(R.string.RentalStatus_APPROVED)));
        handInLocation(screen, 14.5995, 120.9842);
        waitUntil(() -> read("rental/" + rental.get("ride_no").getAsString()) != null);
        return screen;
    }

    /**
     * FCM hands the app the backend's push that offers the rental to the driver, with the request
     * screen's host part as RideTest sets it: the map module's icon maker, animations off (the
     * countdown wheel's plays out at once), and no ringtone player left from an earlier test.
     */
    private static Map<String, String> requestPush(JsonObject rental) {
        RideTest.mapIcons();
        ValueAnimator.setDurationScale(0);
        NewRequestActivity.mMediaPlayer = null;
        Map<String, String> data = new HashMap<>();
        // Notification type 0 is the new-request push that opens NewRequestActivity.
        data.put("notification_type", "0");
        data.put("request_id", rental.get("ride_id").getAsString());
        data.put("service_category_id", rental.get("service_category_id").getAsString());
        data.put("service_category_name", rental.get("vehicle_type_name").getAsString());
        data.put("payment_type", rental.get("payment_type").getAsString());
        data.put("pickup_datetime", rental.get("pickup_date_time").getAsString());
        data.put("drop_datetime", rental.get("drop_date_time").getAsString());
        // A 30-second timeout for the request countdown.
        data.put("request_timeout", "30");
        data.put("message", "New rental request from " + rental.get("user_name").getAsString());
        return data;
    }

    /** FCM hands the app the backend's push about a change to the rental. */
    private static void rentalPush(JsonObject rental) {
        Map<String, String> data = new HashMap<>();
        // Notification type 5, with the ride id as order_id, is the rental push that makes the
        // open detail screen reload.
        data.put("notification_type", "5");
        data.put("service_category_id", rental.get("service_category_id").getAsString());
        data.put("order_id", rental.get("ride_id").getAsString());
        data.put("message", "The customer has returned the vehicle");
        push(data);
    }

    private static void push(Map<String, String> data) {
        // A fresh service is built for each push and given the message directly, as FCM would
        // deliver it.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage.Builder("x").setData(data).build());
    }

    /** The device's GPS reports this position to the screen's listeners. */
    private static void handInLocation(Activity screen, double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Accuracy, time and elapsed realtime are all filled in, so the reading carries the fields
        // of a full fix.
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager manager = (LocationManager) screen.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(location);
        // Running the looper lets the listeners act on the reading before the caller checks the
        // node.
        idle();
    }

    private static void process(Activity screen) {
        screen.findViewById(R.id.btn_rent_detail_process).performClick();
        idle();
    }

    private static String kmError() {
        CharSequence error = ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edt_km_Add)).getError();
        // No error on the field reads as "" so it can be compared with a message.
        return error == null ? "" : error.toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void enterKm(String km) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edt_km_Add)).setText(km);
        // Done is tapped on whatever dialog opened last, which must be the odometer dialog.
        clickInDialog(R.id.btn_done);
    }

    /** The text of the snackbar the screen shows, or "" when none. */
    private static String snackbar(Activity screen) {
        // The snackbar's text view comes from the Material library and sits in the window's decor
        // view, not the layout.
        TextView view = find(screen.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text);
        return view == null ? "" : view.getText().toString();
    }

    private static TextView find(View view, int id) {
        TextView found = null;
        // The whole tree is searched depth-first, and a later match replaces an earlier one, so
        // the last match wins.
        if (view.getId() == id && view instanceof TextView) {
            found = (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView child = find(((ViewGroup) view).getChildAt(i), id);
                if (child != null) {
                    found = child;
                }
            }
        }
        return found;
    }

    @Test
    public void leavingTheDetailScreenStopsWritingThePosition() {
        JsonObject rental = accepted(booking());
        RentalDetailActivity screen = tracked(rental);
        click(screen, R.id.iv_toolbar_back);
        assertTrue(screen.isFinishing());
        // Android ends the finished screen.
        Instrumentation android = InstrumentationRegistry.getInstrumentation();
        android.callActivityOnPause(screen);
        android.callActivityOnStop(screen);
        android.callActivityOnDestroy(screen);

        pass(Duration.ofSeconds(2));
        handInLocation(screen, 14.6042, 120.9822);
        Map<?, ?> position = (Map<?, ?>) read("rental/" + rental.get("ride_no").getAsString());
        // The node still holds the first position, so no reading after the screen was destroyed
        // was written.
        assertEquals(14.5995, ((Number) position.get("d_latitude")).doubleValue(), 0);
    }
}
