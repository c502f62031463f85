/*
 * Tests the driver's order history screen against the test backend. Rides, stops and rentals are
 * seeded through HistoryApi, RentalApi and RideApi as JsonObjects in backend.store, and the screen
 * is opened from the home drawer. The tests check its list, totals and filter spinner, then tap
 * rows to see which screen starts with which keyRideId. The seeded objects are the same ones the
 * app's calls read and write, so a test can change a driver or ride while the screen is open and
 * read back what the app posted. The static helpers openHistory, firstList and filter are shared
 * with RentalTest, and each waits for the screen's answer before returning.
 */
package com.fenralor.driver;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.fenralor.driver.activity.OrderDetailActivity;
import com.fenralor.driver.activity.OrderHistoryActivity;
import com.fenralor.driver.activity.RideActivity;
import com.fenralor.driver.activity.RideDetailsActivity;
import com.fenralor.driver.activity.WalletActivity;
import com.fenralor.driver.rental_service.RentalDetailActivity;
import com.fenralor.driver.util.CommonUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backendstub.HistoryApi;
import backendstub.RentalApi;
import backendstub.RideApi;

import static com.fenralor.driver.WalletTest.openFromDrawer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HistoryTest extends AppTest {

    @Test
    public void todaysRidesAreListedWithTotalsAndEachOpensItsDetailScreen() {
        // loggedInDriver returns the backend's live driver object, so its driver_id ties the
        // seeded rides to this driver.
        JsonObject driver = loggedInDriver(1);
        int driverId = driver.get("driver_id").getAsInt();
        // Fixing the hour at noon keeps every ride on today's date whatever time the test runs, so
        // all three reach the default list of today's rides.
        LocalDateTime now = LocalDateTime.now().withHour(12);
        int taxi = ride(driverId, 1, "Taxi", 9, now, "Taxi pickup", 150, 15).get("ride_id").getAsInt();
        // Service category 5 with status 10 is shown as cancelled (row 1) and opens
        // OrderDetailActivity rather than RideDetailsActivity.
        int parcel = ride(driverId, 5, "Delivery", 10, now, "Shop pickup", 80, 8).get("ride_id").getAsInt();
        // A four-hour rental kept by RentalApi, completed: 600 and 12% tax.
        JsonObject booking = RentalTest.booking();
        booking.addProperty("pickup_location", "Rental pickup");
        booking.addProperty("pickup_date_time", now.format(HistoryApi.DATE_TIME));
        booking.addProperty("drop_date_time", now.plusHours(4).format(HistoryApi.DATE_TIME));
        // The rental starts as a request to this driver; setting ride_status to 9 afterwards
        // counts it as completed, like the taxi.
        JsonObject rental = RentalApi.request(backend.store, driver, booking);
        rental.addProperty("ride_status", 9);
        // Two years back, this completed ride must not appear in today's list or totals.
        ride(driverId, 1, "Taxi", 9, now.minusYears(2), "Old pickup", 99, 9);

        OrderHistoryActivity history = openHistory();
        RecyclerView list = history.findViewById(R.id.rv_orderHistory);
        // Rows appear in the order the rides were added, with the rental last.
        assertEquals(List.of("Taxi pickup", "Shop pickup", "Rental pickup"), pickups(list));
        assertEquals("3", text(history, R.id.tv_totalRideValue));
        assertEquals("2", text(history, R.id.tv_completeValue));
        assertEquals("1", text(history, R.id.tv_cancelValue));
        // Revenue counts the two completed rides and leaves out the cancelled one: 150 for the
        // taxi plus 600 × 1.12 = 672 for the rental, which gives 822.
        assertEquals("₱ 822.00", text(history, R.id.tv_total_revenuesValue));
        assertEquals(history.getString(R.string.cancelled), text(row(list, 1), R.id.tv_orderHistoryStatus));

        assertOpens(list, 0, RideDetailsActivity.class, taxi);
        assertOpens(list, 1, OrderDetailActivity.class, parcel);
        assertOpens(list, 2, RentalDetailActivity.class, rental.get("ride_id").getAsInt());
    }

    @Test
    public void eachFilterListsTheRidesOfItsPeriod() {
        int driverId = loggedInDriver(1).get("driver_id").getAsInt();
        LocalDateTime now = LocalDateTime.now();
        // One minute past midnight keeps the ride inside today whatever time the test runs.
        ride(driverId, 1, "Taxi", 9, now.withHour(0).withMinute(1), "Today", 100, 10);
        ride(driverId, 1, "Taxi", 9, now.minusDays(3), "Three days ago", 100, 10);
        ride(driverId, 1, "Taxi", 9, now.minusDays(40), "Forty days ago", 100, 10);
        // Status 4 on a ride two years old: it must reach only the all-rides list.
        ride(driverId, 1, "Taxi", 4, now.minusYears(2), "Two years ago", 100, 10);
        // Status 1 two days ahead is what filter 7 lists as scheduled.
        ride(driverId, 1, "Taxi", 1, now.plusDays(2), "Scheduled", 100, 10);
        // Driver id 0 with status 0 is an open request with no driver, listed only under filter 5.
        ride(0, 1, "Taxi", 0, now.plusDays(1), "Open", 100, 10);
        // Another driver's ride must not reach any of this driver's lists.
        ride(driverId + 100, 1, "Taxi", 9, now, "Someone else's", 100, 10);
        JsonObject held = ride(driverId, 1, "Taxi", 3, now, "Held", 100, 10);
        // Status 3 with hold_status 2 is what filter 6 lists as held, and it also counts as a ride
        // of today.
        held.addProperty("hold_status", 2);

        OrderHistoryActivity history = openHistory();
        // With no filter picked, the screen lists today's rides only.
        assertEquals(List.of("Today", "Held"), pickups(history.findViewById(R.id.rv_orderHistory)));
        List<String> week = filter(history, 2);
        assertTrue(week.containsAll(List.of("Today", "Three days ago", "Held")));
        assertFalse(week.contains("Forty days ago"));
        List<String> month = filter(history, 3);
        // The month and year checks only assert rides whose inclusion cannot change near a month
        // or year boundary, so the test does not depend on the date it runs.
        assertTrue(month.containsAll(List.of("Today", "Held")));
        assertFalse(month.contains("Forty days ago") || month.contains("Two years ago"));
        List<String> year = filter(history, 4);
        assertTrue(year.containsAll(List.of("Today", "Held")));
        assertFalse(year.contains("Two years ago"));
        assertEquals(List.of("Scheduled"), filter(history, 7));
        assertEquals(List.of("Open"), filter(history, 5));
        // Filter 0 lists all of this driver's rides in the order they were added; the open request
        // and the other driver's ride are left out.
        assertEquals(List.of("Today", "Three days ago", "Forty days ago", "Two years ago", "Scheduled", "Held"),
                filter(history, 0));
        assertEquals("1", text(history, R.id.tv_total_availableride));
        assertEquals(List.of("Held"), filter(history, 6));
    }

    @Test
    public void openRideNeedsAWalletCoveringTheCommission() {
        JsonObject driver = loggedInDriver(1);
        // A balance of 10 is below this ride's commission of 12.5, so tapping the open ride offers
        // the wallet instead of the details.
        driver.addProperty("wallet_balance", 10.0);
        int open = ride(0, 1, "Taxi", 0, LocalDateTime.now().plusDays(1), "Open", 100, 12.5).get("ride_id").getAsInt();

        OrderHistoryActivity history = openHistory();
        filter(history, 5);
        RecyclerView list = history.findViewById(R.id.rv_orderHistory);
        row(list, 0).findViewById(R.id.cl_main_orderHistory).performClick();
        assertEquals(history.getString(R.string.txt_wallet_dialog_title),
                text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_simple_dialog_title), R.id.tv_simple_dialog_title));
        clickInDialog(R.id.btn_right_simple_dialog);
        assertEquals(WalletActivity.class.getName(), nextStarted().getComponent().getClassName());

        // A balance equal to the commission is enough. Filter 0 is picked before 5 again because a
        // spinner does not call its listener when the same position is selected, so the list would
        // not reload.
        driver.addProperty("wallet_balance", 12.5);
        filter(history, 0);
        filter(history, 5);
        assertOpens(list, 0, RideDetailsActivity.class, open);
    }

    @Test
    public void heldRideResumesIntoTheRideScreen() {
        int driverId = loggedInDriver(1).get("driver_id").getAsInt();
        JsonObject held = ride(driverId, 1, "Taxi", 3, LocalDateTime.now(), "Held", 100, 10);
        held.addProperty("hold_status", 2);

        OrderHistoryActivity history = openHistory();
        filter(history, 6);
        RecyclerView list = history.findViewById(R.id.rv_orderHistory);
        View resume = row(list, 0).findViewById(R.id.tv_resume);
        assertTrue(resume.isShown());
        resume.performClick();
        // expectStarted waits for the start, because resuming first has to get the backend's
        // answer.
        Intent started = expectStarted(RideActivity.class);
        assertEquals(held.get("ride_id").getAsInt(), started.getIntExtra("keyRideId", 0));
        // Resuming writes hold_status 1 back to the ride, in place of the 2 it was seeded with.
        assertEquals(1, held.get("hold_status").getAsInt());
        assertEquals(1, MyApp.prefUtill.getRunningRideServiceCateId());
    }

    @Test
    public void scheduledRideStartsWithTheStopsInTheDriversOrder() throws Exception {
        int driverId = loggedInDriver(1).get("driver_id").getAsInt();
        // addRide is called directly, not through ride(), so the test chooses every stop itself.
        JsonObject ride = HistoryApi.addRide(backend, driverId, 1, "Taxi", 1, 1, LocalDateTime.now().plusHours(1), 300, 30);
        // The first stop added is the pickup; the details list shows only the two stops after it.
        HistoryApi.addStop(backend, ride, "Pickup street", "Maria Santos", "9001112222");
        int first = HistoryApi.addStop(backend, ride, "First stop", "Ana", "9003334444");
        int second = HistoryApi.addStop(backend, ride, "Second stop", "Ben", "9005556666");

        OrderHistoryActivity history = openHistory();
        filter(history, 7);
        row(history.findViewById(R.id.rv_orderHistory), 0).findViewById(R.id.cl_main_orderHistory).performClick();
        RideDetailsActivity details = follow(RideDetailsActivity.class);
        TextView start = details.findViewById(R.id.tv_schedule_ride_start);
        RecyclerView stops = details.findViewById(R.id.rv_locations);
        waitUntil(() -> stops.getAdapter().getItemCount() == 2);
        assertEquals(details.getString(R.string.start_ride), start.getText().toString());
        assertEquals(List.of("First stop", "Second stop"), addresses(stops));

        // Moving row 0 onto row 1 swaps the two stops, as a drag would.
        drag(stops, 0, 1);
        assertEquals(List.of("Second stop", "First stop"), addresses(stops));
        start.performClick();
        Intent started = expectStarted(RideActivity.class);
        assertEquals(ride.get("ride_id").getAsInt(), started.getIntExtra("keyRideId", 0));
        // Starting posts the stop ids comma-separated in the driver's new order, and sets
        // driver_way_point_sorting to 1 to mark that order as the driver's own.
        assertEquals(second + "," + first, ride.get("way_point_sorting").getAsString());
        assertEquals(1, ride.get("driver_way_point_sorting").getAsInt());
    }

    @Test
    public void courierRideShowsItsItemsRefusesAnEarlyStartAndCopiesTheBookingNumber() {
        int driverId = loggedInDriver(1).get("driver_id").getAsInt();
        // Service category 4, three hours ahead: the detail screen shows the courier card, and
        // starting is refused. The previous test's ride, one hour ahead, did start.
        JsonObject ride = HistoryApi.addRide(backend, driverId, 4, "Courier", 1, 1, LocalDateTime.now().plusHours(3), 120, 12);
        HistoryApi.addStop(backend, ride, "Market", "Maria Santos", "9001112222");
        HistoryApi.addStop(backend, ride, "Home", "Ana", "9003334444");
        JsonObject courier = new JsonObject();
        courier.addProperty("recipient_name", "Ana");
        courier.addProperty("shop_name", "Corner store");
        courier.addProperty("eta_item_price", 75);
        com.google.gson.JsonArray items = new com.google.gson.JsonArray();
        for (String[] item : new String[][]{{"Rice", "50"}, {"Eggs", "25"}}) {
            JsonObject row = new JsonObject();
            row.addProperty("item_name", item[0]);
            row.addProperty("item_value", item[1]);
            items.add(row);
        }
        courier.add("purchase_item_list", items);
        // The courier details hang off the ride itself, so the detail call returns them with it.
        ride.add("courier_details", courier);

        OrderHistoryActivity history = openHistory();
        filter(history, 7);
        row(history.findViewById(R.id.rv_orderHistory), 0).findViewById(R.id.cl_main_orderHistory).performClick();
        RideDetailsActivity details = follow(RideDetailsActivity.class);
        // The courier card only becomes visible once the details have loaded, so the fields are
        // read after this wait.
        waitUntil(() -> details.findViewById(R.id.card_courierDetail).isShown());
        assertEquals("Ana", text(details, R.id.tv_courierDetailRecipientName));
        assertEquals("Corner store", text(details, R.id.tv_courierDetailShopName));
        RecyclerView purchases = details.findViewById(R.id.rv_purchase_item);
        assertEquals(2, purchases.getAdapter().getItemCount());
        assertTrue(((TextView) row(purchases, 0).findViewById(R.id.tv_key)).getText().toString().contains("Rice"));

        details.findViewById(R.id.tv_schedule_ride_start).performClick();
        pass(Duration.ofMillis(300));
        assertTrue(shows(details, details.getString(R.string.schedule_time_msg)));
        // The refused start must post nothing: no stop order is written and no screen is started.
        assertFalse(ride.has("way_point_sorting"));
        assertEquals(null, nextStarted());

        // Tapping the booking area puts the booking number on the clipboard as the clip's first
        // item.
        details.findViewById(R.id.cc_booking).performClick();
        ClipboardManager clipboard = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(ride.get("booking_no").getAsString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void openRequestsAreAcceptedFromTheirDetailScreens() {
        JsonObject driver = loggedInDriver(1);
        JsonObject customer = RideApi.addCustomer(backend.store, "Ana Reyes", "9170000001");
        Map<String, String> taxi = RideApi.requestRide(backend.store, customer, 1, 1, null,
                RideApi.stop("Rizal Park, Manila", 14.5826, 120.9787), RideApi.stop("Pasay", 14.5352, 120.9822));
        // The delivery's request id is looked up in the rides table, so the test holds the live
        // ride object that accepting will change.
        JsonObject delivery = backend.store.table("rides").get(Integer.parseInt(RideApi.requestRide(backend.store,
                customer, 5, 1, null, RideApi.stop("Jollibee, Ermita", 14.5790, 120.9830),
                RideApi.stop("Malate, Manila", 14.5700, 120.9900)).get("request_id")));

        OrderHistoryActivity history = openHistory();
        filter(history, 5);
        RecyclerView list = history.findViewById(R.id.rv_orderHistory);
        // An open request has no status to show.
        assertEquals("", text(row(list, 0), R.id.tv_orderHistoryStatus));
        row(list, 0).findViewById(R.id.cl_main_orderHistory).performClick();
        RideDetailsActivity details = follow(RideDetailsActivity.class);
        TextView accept = details.findViewById(R.id.tv_schedule_ride_start);
        // The button reads accept only once the open request's details have loaded; tapping
        // earlier would be a different action.
        waitUntil(() -> accept.getText().toString().equals(details.getString(R.string.accept)));
        accept.performClick();
        assertStarts(RideActivity.class, Integer.parseInt(taxi.get("request_id")));
        JsonObject ride = backend.store.table("rides").get(Integer.parseInt(taxi.get("request_id")));
        // Accepting sets ride_status to 1 and assigns this driver to the ride.
        assertEquals(1, ride.get("ride_status").getAsInt());
        assertEquals(driver.get("driver_id"), ride.get("driver_id"));

        // Going through filter 0 reloads the open list. The accepted taxi has left it, so row 0 is
        // now the delivery.
        filter(history, 0);
        filter(history, 5);
        row(list, 0).findViewById(R.id.cl_main_orderHistory).performClick();
        OrderDetailActivity order = follow(OrderDetailActivity.class);
        waitUntil(() -> order.findViewById(R.id.tv_ride_accept).isShown());
        // The order screen prefixes the booking number with the order label and " : #".
        assertEquals(order.getString(R.string.order_id) + " : #" + delivery.get("booking_no").getAsString(),
                text(order, R.id.tv_orderDetail_id));
        assertEquals("Jollibee, Ermita", text(order, R.id.tv_orderDetailPickup_location));
        order.findViewById(R.id.tv_ride_accept).performClick();
        assertStarts(RideActivity.class, delivery.get("ride_id").getAsInt());
        assertEquals(1, delivery.get("ride_status").getAsInt());
    }

    /** The drop points' addresses in the list's order. */
    private static List<String> addresses(RecyclerView list) {
        List<String> addresses = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Only the first line of each row's location text is kept, since that line holds the
            // address.
            addresses.add(text(row(list, i), R.id.tv_location).split("\n")[0]);
        }
        return addresses;
    }

    /**
     * The host's part of a drag (Robolectric sends no touch drags): hands the list's attached
     * ItemTouchHelper callback the move from one row onto another, as the helper does.
     */
    private static void drag(RecyclerView list, int from, int to) throws Exception {
        // ItemTouchHelper attaches itself to the list as an item decoration, so it is found among
        // them; if several match, the last one wins.
        ItemTouchHelper helper = null;
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                helper = (ItemTouchHelper) list.getItemDecorationAt(i);
            }
        }
        // The callback is a private field of the androidx helper, so it is read by reflection;
        // this depends on that field's name in the library.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        row(list, from);
        ((ItemTouchHelper.Callback) callback.get(helper)).onMove(list,
                list.findViewHolderForAdapterPosition(from), list.findViewHolderForAdapterPosition(to));
        // Running the main looper lets the adapter's posted updates reach the rows before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JsonObject ride(int driverId, int serviceCatId, String serviceName, int rideStatus,
                            LocalDateTime when, String pickup, double amount, double commission) {
        // The rides made here are stored with 0 in the field the scheduled-ride tests set to 1.
        JsonObject ride = HistoryApi.addRide(backend, driverId, serviceCatId, serviceName, rideStatus, 0, when,
                amount, commission);
        // Every ride gets a pickup stop and a drop stop; the history rows show the pickup text,
        // which pickups() reads.
        HistoryApi.addStop(backend, ride, pickup, "Maria Santos", "9001112222");
        HistoryApi.addStop(backend, ride, pickup + " drop", "Maria Santos", "9001112222");
        return ride;
    }

    /** Opens the history from the home drawer and waits for its first list (today's rides). */
    static OrderHistoryActivity openHistory() {
        return firstList(openFromDrawer(R.id.ll_nav_order_history, OrderHistoryActivity.class));
    }

    /** Waits for the history screen's first list. */
    static OrderHistoryActivity firstList(OrderHistoryActivity history) {
        RecyclerView list = history.findViewById(R.id.rv_orderHistory);
        // A list is only ready when its adapter exists and the shimmer placeholder is gone; before
        // that, rows may be missing.
        waitUntil(() -> list.getAdapter() != null && !history.findViewById(R.id.shimmer_view).isShown());
        return history;
    }

    /**
     * Picks the filter in the spinner and returns the pickups of the rows it lists. The two-argument
     * setSelection is the framework's own: Robolectric's one-argument form also calls the listener
     * itself, so the screen would ask twice and a late answer could replace the next filter's list.
     */
    static List<String> filter(OrderHistoryActivity history, int filterType) {
        Spinner spinner = history.findViewById(R.id.spn_history);
        RecyclerView list = history.findViewById(R.id.rv_orderHistory);
        // The current adapter is kept so the wait below can tell when the screen has set a new one
        // for the chosen filter.
        RecyclerView.Adapter<?> before = list.getAdapter();
        // Spinner positions follow the app's own filter list, so the filter type is matched to its
        // position instead of being used as an index.
        List<com.fenralor.driver.pojo.rideHistory.HistoryFilterModel> filters = CommonUtil.getFilterList(history);
        for (int i = 0; i < filters.size(); i++) {
            if (filters.get(i).getFilterType() == filterType) {
                spinner.setSelection(i, false);
            }
        }
        // The new adapter shows that the answer for this filter arrived. Waiting for the shimmer
        // to hide as well keeps a half-loaded list from being read.
        waitUntil(() -> list.getAdapter() != before && !history.findViewById(R.id.shimmer_view).isShown());
        return pickups(list);
    }

    private static List<String> pickups(RecyclerView list) {
        List<String> pickups = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            pickups.add(text(row(list, i), R.id.tv_orderHistoryPickup));
        }
        return pickups;
    }

    /** Waits for the app to start the screen, for the ride. */
    private static void assertStarts(Class<?> screen, int rideId) {
        // expectStarted waits for the start, for screens that start only after a backend answer.
        Intent started = expectStarted(screen);
        assertEquals(rideId, started.getIntExtra("keyRideId", 0));
    }

    /** Taps the row and checks the screen it starts, for the ride. */
    private static void assertOpens(RecyclerView list, int position, Class<?> screen, int rideId) {
        row(list, position).findViewById(R.id.cl_main_orderHistory).performClick();
        // nextStarted takes the started intent right away, without waiting, so it relies on the
        // tap starting the screen directly. A missing keyRideId reads as 0 and fails the check.
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(rideId, intent.getIntExtra("keyRideId", 0));
    }
}
