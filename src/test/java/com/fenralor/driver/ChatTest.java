/*
 * Robolectric tests of the driver app's chat, run against a Firebase Realtime Database that is
 * wiped before each test. Intents are built the way the ride, history and home screens build them,
 * and the tests then check three things: what the screens show, what the app writes under
 * chat/messages, chat/users and chat/fcm_token, and which pushes reach the backend stub's
 * chat_notifications table. Private helpers play the customer's app by writing messages and
 * chat-list entries straight into the database. Every chat screen opened through open is recorded,
 * and the @After step closes it. Checks that depend on database listeners go through waitUntil
 * instead of asserting at once.
 */
package com.fenralor.driver;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenralor.driver.activity.ChattingActivity;
import com.fenralor.driver.activity.HomeActivity;
import com.fenralor.driver.activity.OrderHistoryActivity;
import com.fenralor.driver.activity.PaymentSummaryActivity;
import com.fenralor.driver.activity.RideDetailsActivity;
import com.fenralor.driver.pojo.acceptReq.RideDetails;
import com.fenralor.driver.services.MyFirebaseMessagingService;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import backendstub.HistoryApi;
import backendstub.RideApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers not declared here, such as loggedInDriver, backend, launch, waitUntil, expectStarted,
 * clickInDialog, follow and the two-argument row, come from AppTest.
 */
public class ChatTest extends AppTest {

    /** The chat screens a test opened, closed at its end so none stays "in the chatting screen". */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Key that stands for the logged-in driver in chat paths. For a driver_id of 1 it is p_1, so
     * the conversation with u_7 sits at chat/messages/p_1_u_7 and the driver's chat list at
     * chat/users/p_1.
     */
    private String driverCode;

    @Before
    public void emptyDatabase() {
        // Clearing the whole tree first keeps messages, tokens and list entries from an earlier
        // test out of this test's counts and null checks.
        FirebaseDatabase.getInstance().getReference().removeValue();
        // The code is derived from whatever driver id the login returns, so it must be read after
        // logging in and not hard-coded.
        JsonObject driver = loggedInDriver(1);
        driverCode = "p_" + driver.get("driver_id").getAsInt();
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            // Each screen is moved through the normal lifecycle order, so a chat left open by one
            // test does not hold back notifications in the next.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void chatShowsTheConversationSendsAMessageAndShowsTheCustomersReply() {
        // The message is written before the screen opens, so the first row proves the chat loads
        // existing history and not only live additions.
        customerSays("u_7", "I'm at the gate");
        ChattingActivity chat = openChatFromRide("u_7", "Maria Santos");
        assertEquals("Maria Santos", ((TextView) chat.findViewById(R.id.tv_toolbar_title)).getText().toString());
        RecyclerView messages = chat.findViewById(R.id.rv_chatting);
        waitUntil(() -> messages.getAdapter().getItemCount() == 1);
        assertEquals("I'm at the gate", row(messages, 0, R.id.tv_chat_with));

        // The padded input is expected back trimmed as "On my way", and the input box is expected
        // to be cleared afterwards.
        send(chat, "  On my way ");
        waitUntil(() -> messages.getAdapter().getItemCount() == 2);
        assertEquals("On my way", row(messages, 1, R.id.tv_user_chat));
        assertEquals("", ((EditText) chat.findViewById(R.id.et_chatting_message)).getText().toString());
        // The driver's message lands in the same driverCode_u_7 node that customerSays writes to,
        // so both sides share one conversation key.
        Map<String, Object> sent = last(read("chat/messages/" + driverCode + "_u_7"));
        assertEquals("On my way", sent.get("message"));
        assertEquals(driverCode, sent.get("sender_id"));
        assertEquals("Juan Cruz", sent.get("sender_name"));
        // Each side's chat list now leads to the other, with the last message.
        Map<String, Object> driversEntry = last(read("chat/users/" + driverCode));
        assertEquals("u_7", driversEntry.get("receiver_id"));
        assertEquals("Maria Santos", driversEntry.get("receiver_name"));
        assertEquals("On my way", driversEntry.get("last_message"));
        assertEquals(driverCode, last(read("chat/users/u_7")).get("receiver_id"));

        // This arrives while the screen is open, so a third row shows that the chat keeps
        // listening after a send.
        customerSays("u_7", "See you");
        waitUntil(() -> messages.getAdapter().getItemCount() == 3);
        assertEquals("See you", row(messages, 2, R.id.tv_chat_with));
    }

    @Test
    public void chatPublishesTheDriversTokenAndASentMessageNotifiesTheCustomer() {
        // The device token is put in prefs before the screen opens, because opening the chat is
        // what publishes it to chat/fcm_token.
        MyApp.prefUtill.setFirebaseDeviceToken("driver-token");
        // The customer's token is read from the same node layout and becomes the push's "to"
        // address.
        FirebaseDatabase.getInstance().getReference("chat/fcm_token/u_7/fcm_token").setValue("customer-token");
        ChattingActivity chat = openChatFromRide("u_7", "Maria Santos");
        waitUntil(() -> "driver-token".equals(read("chat/fcm_token/" + driverCode + "/fcm_token")));

        send(chat, "On my way");
        Collection<JsonObject> pushes = backend.store.table("chat_notifications").values();
        waitUntil(() -> pushes.size() == 1);
        JsonObject push = pushes.iterator().next();
        assertEquals("customer-token", push.get("to").getAsString());
        JsonObject data = push.getAsJsonObject("data");
        // The push data uses the same keys that chatPush builds for an incoming message: user_id
        // for the sender, title for the name, desc for the text.
        assertEquals(driverCode, data.get("user_id").getAsString());
        assertEquals("Juan Cruz", data.get("title").getAsString());
        assertEquals("On my way", data.get("desc").getAsString());
    }

    @Test
    public void blankMessageIsNotSentAndACustomerWithoutTokenGetsNoPush() {
        ChattingActivity chat = openChatFromRide("u_7", "Maria Santos");
        // A whitespace-only message creates no conversation node at all.
        send(chat, "   ");
        assertNull(read("chat/messages/" + driverCode + "_u_7"));

        send(chat, "On my way");
        // The customer's chat-list entry serves as proof that the send finished. Only after it
        // appears is the lack of a push meaningful, since the wiped database holds no token for
        // u_7.
        waitUntil(() -> read("chat/users/u_7") != null);
        assertTrue(backend.store.table("chat_notifications").isEmpty());
    }

    @Test
    public void chatPushShowsANotificationThatOpensTheChatAndNoneWhileItIsOpen() {
        customerSays("u_7", "Where are you?");
        // The service is created by Robolectric, and onMessageReceived is called directly, as FCM
        // would.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(chatPush("u_7", "Maria Santos", "Where are you?"));
        NotificationManager manager = (NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager notifications = shadowOf(manager);
        assertEquals(1, notifications.size());
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals("Maria Santos", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Where are you?", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // The notification's tap intent is taken from its PendingIntent and opened through open,
        // so it is closed in @After like any other chat.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ChattingActivity.class.getName(), tap.getComponent().getClassName());
        ChattingActivity chat = open(tap);
        RecyclerView messages = chat.findViewById(R.id.rv_chatting);
        waitUntil(() -> messages.getAdapter().getItemCount() == 1);
        assertEquals("Where are you?", row(messages, 0, R.id.tv_chat_with));

        // At this point the chat with u_7 is still open, so a second push from that customer must
        // post nothing at all.
        manager.cancelAll();
        service.onMessageReceived(chatPush("u_7", "Maria Santos", "Hello?"));
        assertEquals(0, notifications.size());
    }

    @Test
    public void homeDrawerListsTheDriversConversationsNewestFirstAndOpensEach() {
        // Maria's entry is older than Pedro's (May 1 versus May 2), so newest-first puts Pedro at
        // row 0.
        chatListEntry("u_7", "Maria Santos", "See you", "2024-05-01 09:15:00");
        chatListEntry("u_8", "Pedro Reyes", "Thanks", "2024-05-02 18:40:00");
        // Gives the chat that is opened from the list one message to show.
        customerSays("u_7", "See you");
        HomeActivity home = launch(HomeActivity.class);
        home.findViewById(R.id.ll_nav_live_chat).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.rv_home_chat_history);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Pedro Reyes", row(list, 0, R.id.tv_chatHistory_userName));
        assertEquals("Thanks", row(list, 0, R.id.tv_chatHistory_lastMessage));
        // The stored 18:40:00 is expected as "6:40 PM", a 12-hour clock without the date.
        assertEquals("6:40 PM", row(list, 0, R.id.tv_chatHistory_activateTime));
        assertEquals("Maria Santos", row(list, 1, R.id.tv_chatHistory_userName));

        // Row 1 is Maria, so the opened chat must carry her id and name from the list entry.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ChattingActivity chat = followChat();
        assertEquals("Maria Santos", ((TextView) chat.findViewById(R.id.tv_toolbar_title)).getText().toString());
        RecyclerView messages = chat.findViewById(R.id.rv_chatting);
        waitUntil(() -> messages.getAdapter().getItemCount() == 1);
        assertEquals("See you", row(messages, 0, R.id.tv_chat_with));
    }

    @Test
    public void completingARideRemovesItsChatNodes() {
        customerSays("u_7", "Thanks");
        chatListEntry("u_7", "Maria Santos", "Thanks", "2024-05-01 09:15:00");
        chatListEntry("u_8", "Pedro Reyes", "Hello", "2024-05-01 08:00:00");
        // Conversation nodes exist in both key orders, driverCode_u_7 from customerSays and
        // u_7_driverCode here, and completing the ride is expected to remove both.
        FirebaseDatabase.getInstance().getReference("chat/messages/u_7_" + driverCode).push()
                .setValue(message("Thanks", "u_7"));
        FirebaseDatabase.getInstance().getReference("chat/users/u_7").push()
                .setValue(Map.of("receiver_id", driverCode, "receiver_name", "Juan Cruz"));

        // As RideActivity hands a ride over at payment (status 6).
        RideDetails ride = new RideDetails();
        ride.setRideId(5);
        // User id 7 is expected to map to the customer key u_7 used above.
        ride.setUserId(7);
        ride.setServiceCategoryId(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentSummaryActivity.class);
        intent.putExtra("keyRideDetails", ride);
        intent.putExtra("keyRideStatus", 6);
        Activity summary = Robolectric.buildActivity(PaymentSummaryActivity.class, intent).setup().get();
        // The button is used as the screen names it. Confirming the dialog that follows is what
        // triggers the cleanup.
        summary.findViewById(R.id.btn_riderRequest_Reject).performClick();
        clickInDialog(R.id.btn_right_simple_dialog);

        // The customer's whole list goes away, while the driver's list keeps exactly one entry:
        // the conversation with u_8, which is unrelated to this ride.
        waitUntil(() -> read("chat/users/u_7") == null && ((Map<?, ?>) read("chat/users/" + driverCode)).size() == 1);
        assertNull(read("chat/messages/" + driverCode + "_u_7"));
        assertNull(read("chat/messages/u_7_" + driverCode));
        assertEquals("u_8", last(read("chat/users/" + driverCode)).get("receiver_id"));
    }

    @Test
    public void aRideTheCustomerCancelledRemovesItsChatNodesWhenItsDetailsOpen() {
        JsonObject ride = HistoryApi.addRide(backend, MyApp.prefUtill.getDriverId(), 1, "Taxi", 3, 0,
                LocalDateTime.now(), 150, 15);
        HistoryApi.addStop(backend, ride, "Rizal Park", "Maria Santos", "9170000001");
        // The customer key is built from the user id the history stub gave the ride, so the chat
        // nodes match that ride.
        String customer = "u_" + ride.get("user_id").getAsInt();
        customerSays(customer, "Sorry, plans changed");
        chatListEntry(customer, "Maria Santos", "Sorry, plans changed", "2024-05-01 09:15:00");
        FirebaseDatabase.getInstance().getReference("chat/messages/" + customer + "_" + driverCode).push()
                .setValue(message("Sorry, plans changed", customer));
        FirebaseDatabase.getInstance().getReference("chat/users/" + customer).push()
                .setValue(Map.of("receiver_id", driverCode, "receiver_name", "Juan Cruz"));
        // Cancelling happens before the history screen opens, so the cleanup can only come from
        // opening the ride's details.
        RideApi.cancelByCustomer(backend.store, ride.get("ride_id").getAsInt());

        // Opens order history through the drawer, using the helper WalletTest defines.
        OrderHistoryActivity history = WalletTest.openFromDrawer(R.id.ll_nav_order_history, OrderHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.rv_orderHistory);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        row(list, 0).findViewById(R.id.cl_main_orderHistory).performClick();
        RideDetailsActivity details = follow(RideDetailsActivity.class);

        // Both lists held only this conversation, so both are expected to be removed entirely, not
        // just emptied.
        waitUntil(() -> read("chat/users/" + customer) == null && read("chat/users/" + driverCode) == null);
        assertNull(read("chat/messages/" + driverCode + "_" + customer));
        assertNull(read("chat/messages/" + customer + "_" + driverCode));
        // A cancelled ride's details offer no chat.
        assertEquals(View.GONE, details.findViewById(R.id.btn_chat).getVisibility());
    }

    // ---- the customer's side and the host's part ----

    private static Map<String, Object> message(String text, String senderId) {
        // Same shape for both senders. The fixed date keeps entries comparable between tests.
        Map<String, Object> message = new HashMap<>();
        message.put("message", text);
        message.put("sender_id", senderId);
        message.put("date", "2024-05-01 09:15:00");
        return message;
    }

    /** The customer's app adds a message to the conversation with this driver. */
    private void customerSays(String customer, String text) {
        // Writes under driverCode_customer, the key the driver's chat screen reads and writes.
        FirebaseDatabase.getInstance().getReference("chat/messages/" + driverCode + "_" + customer).push()
                .setValue(message(text, customer));
    }

    private void chatListEntry(String customer, String name, String lastMessage, String time) {
        Map<String, Object> entry = new HashMap<>();
        entry.put("receiver_id", customer);
        entry.put("receiver_name", name);
        entry.put("services", "Customer");
        entry.put("last_message", lastMessage);
        entry.put("created_at", time);
        // Each entry gets its own push key, so several conversations sit side by side under the
        // driver's list.
        FirebaseDatabase.getInstance().getReference("chat/users/" + driverCode).push().setValue(entry);
    }

    /** FCM hands the app a chat message: user_id and no notification_type. */
    private static RemoteMessage chatPush(String customer, String name, String text) {
        Map<String, String> data = new HashMap<>();
        data.put("user_id", customer);
        data.put("title", name);
        data.put("desc", text);
        data.put("user_service_name", "Customer");
        // The builder's "x" is only the required destination. The data carries user_id and no
        // notification_type, which is what marks this as a chat push.
        return new RemoteMessage.Builder("x").setData(data).build();
    }

    /** The child of a node of pushed children that was pushed last. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> last(Object node) {
        // Fails with a plain assertion, rather than a cast error, when the node is missing.
        assertNotNull(node);
        Map<String, Object> children = (Map<String, Object>) node;
        // Firebase push keys sort by creation time as strings, so the greatest key is the child
        // pushed last. An empty node makes get() throw.
        String lastKey = children.keySet().stream().max(String::compareTo).get();
        return (Map<String, Object>) children.get(lastKey);
    }

    /** Opens the chat as RideActivity's chat button does. */
    private ChattingActivity openChatFromRide(String customer, String name) {
        // Carries the same extras the chat reads: driver name and id, customer id, title and
        // service name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChattingActivity.class);
        intent.putExtra("keyDriverName", "Juan Cruz");
        intent.putExtra("keyDriverId", MyApp.prefUtill.getDriverId());
        intent.putExtra("user_id", customer);
        intent.putExtra("title", name);
        intent.putExtra("user_service_name", "Customer");
        return open(intent);
    }

    private ChattingActivity open(Intent intent) {
        // setup() takes the activity through create, start and resume, so the screen is live and
        // visible when returned.
        ActivityController<ChattingActivity> controller = Robolectric.buildActivity(ChattingActivity.class, intent).setup();
        // Recorded so closeScreens can shut it even if an assertion fails later in the test.
        opened.add(controller);
        return controller.get();
    }

    private ChattingActivity followChat() {
        // Uses the intent the previous screen started, so the chat opens with exactly the extras
        // the app chose.
        return open(expectStarted(ChattingActivity.class));
    }

    private static void send(ChattingActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.et_chatting_message)).setText(text);
        // Sending reads whatever text is in the box when the button is clicked, so the text must
        // be set first.
        chat.findViewById(R.id.btn_chatting_send).performClick();
    }

    /** The text of a view in a row of a list, which the row shows. */
    private static String row(RecyclerView list, int position, int viewId) {
        View view = row(list, position).findViewById(viewId);
        // A view that was hidden but still holds text fails here, instead of passing on stale
        // content.
        assertEquals(View.VISIBLE, view.getVisibility());
        return ((TextView) view).getText().toString();
    }

    @Test
    public void homeDrawerShowsAPictureOnlyBesideTheConversationWhoseUserHasOne() throws Exception {
        // The newest conversations come first, each of their users with a picture; the rest without.
        for (int i = 10; i < 50; i++) {
            Map<String, Object> entry = new HashMap<>();
            entry.put("receiver_id", "u_" + i);
            entry.put("receiver_name", "Customer " + i);
            entry.put("last_message", "Hello");
            entry.put("created_at", "2024-05-01 09:" + (59 - i) + ":00");
            if (i < 20) {
                entry.put("profile_picture", picture(48));
            }
            FirebaseDatabase.getInstance().getReference("chat/users/" + driverCode).push().setValue(entry);
        }
        HomeActivity home = launch(HomeActivity.class);
        home.findViewById(R.id.ll_nav_live_chat).performClick();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.rv_home_chat_history);
        // Waits for the full count and for at least one laid-out row before any pictures are
        // counted.
        waitUntil(() -> list.getAdapter().getItemCount() == 40 && list.getChildCount() > 0);
        waitUntil(() -> pictures(list) == list.getChildCount());
        // Fewer than ten rows fit on screen, so every visible row is one of the first ten, which
        // have pictures.
        assertTrue(list.getChildCount() < 10);

        // Scrolled to the end, the rows reuse the first rows' views.
        list.scrollBy(0, 100_000);
        // The last laid-out row being position 39 shows the list really reached its end.
        assertEquals(39, list.getChildViewHolder(list.getChildAt(list.getChildCount() - 1)).getAdapterPosition());
        // The rows now visible reuse views that once showed pictures, so any picture left from an
        // earlier row would be counted here.
        assertEquals(0, pictures(list));
    }

    /** How many of the list's rows show a picture. */
    private static int pictures(RecyclerView list) {
        int shown = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row counts as showing a picture when its image view holds a drawable at all.
            if (((ImageView) list.getChildAt(i).findViewById(R.id.iv_chatHistory_userProfile)).getDrawable() != null) {
                shown++;
            }
        }
        return shown;
    }

    /** A user's picture of the given size as the backend hands it out: a PNG in a data URL. */
    static String picture(int size) throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A new image of this type is all black. It is written as PNG bytes and then
        // Base64-encoded behind the data URL prefix.
        ImageIO.write(new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB), "png", png);
        return "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray());
    }
}
