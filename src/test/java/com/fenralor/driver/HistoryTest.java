package com.fenralor.driver;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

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

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import backendstub.HistoryApi;

import static com.fenralor.driver.WalletTest.openFromDrawer;
import static com.fenralor.driver.WalletTest.row;
import static com.fenralor.driver.WalletTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class HistoryTest extends AppTest {

    @Test
    public void todaysRidesAreListedWithTotalsAndEachOpensItsDetailScreen() {
        int driverId = loggedInDriver(1).get("driver_id").getAsInt();
        LocalDateTime now = LocalDateTime.now().withHour(12);
        int taxi = ride(driverId, 1, "Taxi", 9, now, "Taxi pickup", 150, 15).get("ride_id").getAsInt();
        int parcel = ride(driverId, 5, "Delivery", 10, now, "Shop pickup", 80, 8).get("ride_id").getAsInt();
        int rental = ride(driverId, 31, "Rental", 9, now, "Rental pickup", 500, 50).get("ride_id").getAsInt();
        ride(driverId, 1, "Taxi", 9, now.minusYears(2), "Old pickup", 99, 9);

        OrderHistoryActivity history = openHistory();
        RecyclerView list = history.findViewById(R.id.rv_orderHistory);
        assertEquals(List.of("Taxi pickup", "Shop pickup", "Rental pickup"), pickups(list));
        assertEquals("3", text(history, R.id.tv_totalRideValue));
        assertEquals("2", text(history, R.id.tv_completeValue));
        assertEquals("1", text(history, R.id.tv_cancelValue));
        assertEquals("₱ 650.00", text(history, R.id.tv_total_revenuesValue));
        assertEquals(history.getString(R.string.cancelled), text(row(list, 1), R.id.tv_orderHistoryStatus));

        assertOpens(list, 0, RideDetailsActivity.class, taxi);
        assertOpens(list, 1, OrderDetailActivity.class, parcel);
        assertOpens(list, 2, RentalDetailActivity.class, rental);
    }

    @Test
    public void eachFilterListsTheRidesOfItsPeriod() {
        int driverId = loggedInDriver(1).get("driver_id").getAsInt();
        LocalDateTime now = LocalDateTime.now();
        ride(driverId, 1, "Taxi", 9, now.withHour(0).withMinute(1), "Today", 100, 10);
        ride(driverId, 1, "Taxi", 9, now.minusDays(3), "Three days ago", 100, 10);
        ride(driverId, 1, "Taxi", 9, now.minusDays(40), "Forty days ago", 100, 10);
        ride(driverId, 1, "Taxi", 4, now.minusYears(2), "Two years ago", 100, 10);
        ride(driverId, 1, "Taxi", 1, now.plusDays(2), "Scheduled", 100, 10);
        ride(0, 1, "Taxi", 0, now.plusDays(1), "Open", 100, 10);
        ride(driverId + 100, 1, "Taxi", 9, now, "Someone else's", 100, 10);
        JsonObject held = ride(driverId, 1, "Taxi", 3, now, "Held", 100, 10);
        held.addProperty("hold_status", 2);

        OrderHistoryActivity history = openHistory();
        assertEquals(List.of("Today", "Held"), pickups(history.findViewById(R.id.rv_orderHistory)));
        assertTrue(filter(history, 2).containsAll(List.of("Today", "Three days ago", "Held")));
        assertFalse(filter(history, 2).contains("Forty days ago"));
        List<String> month = filter(history, 3);
        assertTrue(month.containsAll(List.of("Today", "Held")));
        assertFalse(month.contains("Forty days ago") || month.contains("Two years ago"));
        List<String> year = filter(history, 4);
        assertTrue(year.containsAll(List.of("Today", "Held")));
        assertFalse(year.contains("Two years ago"));
        assertEquals(List.of("Scheduled"), filter(history, 7));
        assertEquals(List.of("Open"), filter(history, 5));
        assertEquals(List.of("Today", "Three days ago", "Forty days ago", "Two years ago", "Scheduled", "Held"),
                filter(history, 0));
        assertEquals("1", text(history, R.id.tv_total_availableride));
        assertEquals(List.of("Held"), filter(history, 6));
    }

    @Test
    public void openRideNeedsAWalletCoveringTheCommission() {
        JsonObject driver = loggedInDriver(1);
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
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = nextStarted()) != null);
        assertEquals(RideActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(held.get("ride_id").getAsInt(), started[0].getIntExtra("keyRideId", 0));
        assertEquals(1, held.get("hold_status").getAsInt());
        assertEquals(1, MyApp.prefUtill.getRunningRideServiceCateId());
    }

    private JsonObject ride(int driverId, int serviceCatId, String serviceName, int rideStatus,
                            LocalDateTime when, String pickup, double amount, double commission) {
        return HistoryApi.addRide(backend, driverId, serviceCatId, serviceName, rideStatus, 0, when,
                pickup, pickup + " drop", amount, commission);
    }

    /** Opens the history from the home drawer and waits for its first list (today's rides). */
    private static OrderHistoryActivity openHistory() {
        OrderHistoryActivity history = openFromDrawer(R.id.ll_nav_order_history, OrderHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.rv_orderHistory);
        waitUntil(() -> list.getAdapter() != null && !history.findViewById(R.id.shimmer_view).isShown());
        return history;
    }

    /** Picks the filter in the spinner and returns the pickups of the rows it lists. */
    private static List<String> filter(OrderHistoryActivity history, int filterType) {
        Spinner spinner = history.findViewById(R.id.spn_history);
        RecyclerView list = history.findViewById(R.id.rv_orderHistory);
        RecyclerView.Adapter<?> before = list.getAdapter();
        List<com.fenralor.driver.pojo.rideHistory.HistoryFilterModel> filters = CommonUtil.getFilterList(history);
        for (int i = 0; i < filters.size(); i++) {
            if (filters.get(i).getFilterType() == filterType) {
                spinner.setSelection(i);
            }
        }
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

    /** Taps the row and checks the screen it starts, for the ride. */
    private static void assertOpens(RecyclerView list, int position, Class<?> screen, int rideId) {
        row(list, position).findViewById(R.id.cl_main_orderHistory).performClick();
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(rideId, intent.getIntExtra("keyRideId", 0));
    }
}
