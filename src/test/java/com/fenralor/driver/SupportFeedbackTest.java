/*
 * Robolectric tests of the support pages and customer feedback screens. Each one logs a driver in
 * and opens its screen through WalletTest.openFromDrawer. Data is seeded on the backend first,
 * either with WalletApi.rateRide or by editing Store tables directly. Every check on a list waits
 * with waitUntil first, because the rows arrive asynchronously.
 */
package com.fenralor.driver;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenralor.driver.activity.FeedbackActivity;
import com.fenralor.driver.activity.OrderDetailActivity;
import com.fenralor.driver.activity.RideDetailsActivity;
import com.fenralor.driver.activity.SupportActivity;
import com.fenralor.driver.activity.SupportDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import backendstub.Store;
import backendstub.WalletApi;

import static com.fenralor.driver.WalletTest.openFromDrawer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SupportFeedbackTest extends AppTest {

    @Test
    public void supportPagesOfTheDriversLanguageOpenWithTheirHtml() {
        loggedInDriver(1);
        // The language is set before the drawer is opened, so the support screen asks for pages in
        // that language. The expected values come from the same fil key of the support data.
        MyApp.prefUtill.setLanguageCode("fil");
        SupportActivity support = openFromDrawer(R.id.ll_nav_support, SupportActivity.class);
        RecyclerView list = support.findViewById(R.id.rv_support);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        // Row 1 is matched to element 1 of the array, so the screen must keep the order of the
        // data.
        JsonObject page = Store.data("support").getAsJsonArray("fil").get(1).getAsJsonObject();
        assertEquals(page.get("page_name").getAsString(), text(row(list, 1), R.id.tv_supportItem));

        row(list, 1).performClick();
        SupportDetailActivity detail = follow(SupportDetailActivity.class);
        assertEquals(page.get("page_name").getAsString(), text(detail, R.id.tv_toolbar_title));
        // The description goes into the WebView as HTML data through loadDataWithBaseURL rather
        // than as a URL, so the shadow's last loaded data must equal it exactly.
        assertEquals(page.get("description").getAsString(),
                shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void feedbackRowsOpenTheOrderOrRideTheyBelongTo() {
        int driverId = loggedInDriver(1).get("driver_id").getAsInt();
        WalletApi.rateRide(backend, driverId, 41, 5, "Delivery", "Ana Reyes", 4.5f, "Quick delivery");
        WalletApi.rateRide(backend, driverId, 42, 1, "Taxi", "Ben Santos", 3f, "Good ride");
        FeedbackActivity feedback = openFromDrawer(R.id.ll_nav_customer_feedback, FeedbackActivity.class);
        RecyclerView list = feedback.findViewById(R.id.rv_feedback);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        // Ride 42 was rated after ride 41 and is row 0, because the list shows the newest feedback
        // first.
        assertEquals("Ben Santos", text(row(list, 0), R.id.tv_feedbackCustomerName));
        assertEquals("Quick delivery", text(row(list, 1), R.id.tv_feedbackCustomer_review));

        // The same icon opens a different screen for each ride kind. The Taxi ride opens
        // RideDetailsActivity and the Delivery ride opens OrderDetailActivity, both with the ride
        // id under keyRideId. The default of 0 makes a missing extra fail the check.
        row(list, 0).findViewById(R.id.iv_orderHistory_cal).performClick();
        Intent ride = nextStarted();
        assertEquals(RideDetailsActivity.class.getName(), ride.getComponent().getClassName());
        assertEquals(42, ride.getIntExtra("keyRideId", 0));
        row(list, 1).findViewById(R.id.iv_orderHistory_cal).performClick();
        Intent order = nextStarted();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(41, order.getIntExtra("keyRideId", 0));
    }

    @Test
    public void noFeedbackShowsRecordNotFound() {
        loggedInDriver(1);
        FeedbackActivity feedback = openFromDrawer(R.id.ll_nav_customer_feedback, FeedbackActivity.class);
        waitUntil(() -> feedback.findViewById(R.id.ll_noData).isShown());
        assertEquals(feedback.getString(R.string.record_not_found), text(feedback, R.id.tv_notDataMessage));
        // With no feedback the screen sets no adapter at all, so an empty adapter would also fail
        // this check.
        assertTrue(((RecyclerView) feedback.findViewById(R.id.rv_feedback)).getAdapter() == null);
    }

    @Test
    public void aRowWithoutPhotoKeepsTheAvatarWhenAnEarlierRowsPhotoArrivesLate() throws Exception {
        int driverId = loggedInDriver(1).get("driver_id").getAsInt();
        // These are forty ratings for rides 100 to 139. Since the newest comes first, adapter
        // position p holds rating i = 39 - p, so positions 0 to 19 have photos and 20 to 39 do
        // not.
        for (int i = 0; i < 40; i++) {
            int id = WalletApi.rateRide(backend, driverId, 100 + i, 1, "Taxi", "Customer " + i, 4f, "Fine");
            // The newest twenty, listed first, come with the customer's photo.
            if (i >= 20) {
                backend.store.table("ride_feedback").get(id).addProperty("user_profile_image", ChatTest.picture(i));
            }
        }
        FeedbackActivity feedback = openFromDrawer(R.id.ll_nav_customer_feedback, FeedbackActivity.class);
        RecyclerView list = feedback.findViewById(R.id.rv_feedback);
        waitUntil(() -> list.getChildCount() > 0);
        // Scrolled to the end at once, before the photos arrive: the last rows reuse views whose
        // photo is still on its way.
        list.scrollBy(0, 100_000);
        // Three seconds of wall time, polled through waitUntil, give the late photo loads time to
        // land before the rows are checked.
        long end = System.currentTimeMillis() + 3000;
        waitUntil(() -> System.currentTimeMillis() > end);
        Drawable.ConstantState avatar = feedback.getDrawable(R.drawable.avatar_driver).getConstantState();
        // A last child at position 39 shows the scroll reached the end, where no row has a photo
        // of its own.
        assertEquals(39, list.getChildViewHolder(list.getChildAt(list.getChildCount() - 1)).getAdapterPosition());
        for (int i = 0; i < list.getChildCount(); i++) {
            // ConstantState is compared because each getDrawable call returns a new Drawable,
            // while drawables from one resource share a state.
            assertEquals(avatar, ((ImageView) list.getChildAt(i).findViewById(R.id.iv_feedbackCustomerPic))
                    .getDrawable().getConstantState());
        }
    }
}
