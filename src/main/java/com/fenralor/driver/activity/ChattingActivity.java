/*
 * getIntentData fixes both chat ids and the display data from the extras. initialization then
 * builds the list and attaches a live listener that rebuilds it from the conversation node.
 * sendMessage writes a message and then two chat-list entries, and finally looks up the customer's
 * token and posts a notification. The database references built in initialization are used by
 * every later step, so nothing can be sent before it runs. onResume and onPause keep the static
 * isInChattingScreen flag current, and onDestroy detaches the message listener.
 */
package com.fenralor.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.fenralor.driver.MyApp;
import com.fenralor.driver.R;
import com.fenralor.driver.adapter.AdapterChatting;
import com.fenralor.driver.model.chat.ModelChatting;
import com.fenralor.driver.retrofit.RetrofitClient;
import com.fenralor.driver.util.Constant;
import com.fenralor.driver.util.FirebaseUpdateTokenUtil;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.JsonObject;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Chat between the driver (p_<driverId>) and one customer (the "user_id" extra, u_<userId>). The
 * messages are the children of chat/messages/p_<driverId>_u_<userId>, shown live, so a message the
 * customer side adds appears as it arrives. Sending a message adds it there, updates both sides'
 * entries in chat/users (HomeActivity lists the driver's) and notifies the customer through FCM
 * with the token found in chat/fcm_token/u_<userId>.
 */
public class ChattingActivity extends BaseActivity {

    private static final String TAG = "===ChattingActivity";

    /**
     * True while this screen is in front. MyFirebaseMessagingService then posts no notification for
     * a chat message.
     */
    public static boolean isInChattingScreen;

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.iv_chatting_userImg)
    ImageView ivChattingUserImg;
    @BindView(R.id.tv_chatting_serviceName)
    TextView tvChattingServiceName;
    @BindView(R.id.rv_chatting)
    RecyclerView rvChatting;
    @BindView(R.id.et_chatting_message)
    EditText etChattingMessage;

    /**
     * The driver's id with the provider prefix. It is the sender of this side's messages and the
     * first half of the conversation key.
     */
    private String driverIdCode;
    private String driverName;
    /**
     * Used exactly as the extra gives it, with no prefix added, both in the conversation key and
     * in the token path.
     */
    private String chatUserId;
    private String chatUserName;
    private String chatUserImage;
    private String chatUserServiceName;
    /**
     * Decides whether back may replace this screen with HomeActivity.
     */
    private boolean isFromChatNotification;

    private List<ModelChatting> listChat;
    private AdapterChatting adapterChatting;
    private DatabaseReference refMessages;
    private DatabaseReference refUsers;
    private DatabaseReference refFcmToken;
    /**
     * Kept so onDestroy can remove exactly this listener.
     */
    private ValueEventListener messagesListener;
    /**
     * Message and list times are stored as "yyyy-MM-dd HH:mm:ss", the form the chat list and the
     * adapter parse.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chatting);
        ButterKnife.bind(this);

        // Must run before initialization, which reads these ids to build the database paths.
        getIntentData();
        initialization();
    }

    /**
     * RideActivity and RideDetailsActivity also pass the driver's id and name; the chat list and
     * the notification don't, so those come from the preferences then.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        // Example: with no extra and a stored id of 42, driverIdCode becomes "p_42".
        int driverId = intent.getIntExtra(Constant.KEY_DRIVER_ID, MyApp.prefUtill.getDriverId());
        driverIdCode = Constant.PROVIDER_ID_CODE + driverId;
        driverName = intent.getStringExtra(Constant.KEY_DRIVER_NAME);
        // An empty name counts as missing, so the stored name is used.
        if (TextUtils.isEmpty(driverName)) {
            driverName = MyApp.prefUtill.getName();
        }
        chatUserId = intent.getStringExtra(Constant.KEY_CHAT_WITH_ID);
        chatUserName = intent.getStringExtra(Constant.KEY_CHAT_WITH_NAME);
        chatUserImage = intent.getStringExtra(Constant.KEY_CHAT_WITH_IMAGE);
        chatUserServiceName = intent.getStringExtra(Constant.KEY_CHAT_WITH_SERVICES_NAME);
        // Defaults to false, so only a screen opened from a notification takes the special back
        // path.
        isFromChatNotification = intent.getBooleanExtra(Constant.KEY_IS_FROM_CHAT_NOTIFICATION, false);
    }

    private void initialization() {
        tvToolbarTitle.setText(chatUserName);
        tvChattingServiceName.setText(chatUserServiceName);
        // With no image URL Glide is not called, and the view keeps what the layout gives it.
        if (!TextUtils.isEmpty(chatUserImage)) {
            Glide.with(this).load(chatUserImage).into(ivChattingUserImg);
        }

        listChat = new ArrayList<>();
        // The adapter gets driverIdCode, the same value each sent message stores as its sender.
        adapterChatting = new AdapterChatting(this, listChat, driverIdCode);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The newest message is at the bottom, so the list opens there.
        layoutManager.setStackFromEnd(true);
        rvChatting.setLayoutManager(layoutManager);
        rvChatting.setAdapter(adapterChatting);

        DatabaseReference refChat = FirebaseDatabase.getInstance().getReference().child(Constant.CHAT);
        // Example: driver p_42 chatting with u_7 reads chat/messages/p_42_u_7. The driver code
        // always comes first in the key.
        refMessages = refChat.child(Constant.MESSAGES).child(driverIdCode + "_" + chatUserId);
        refUsers = refChat.child(Constant.USERS);
        refFcmToken = refChat.child(Constant.NEW_USER_FCM_TOKEN);

        // The listener fires once with the current data and again after every change; the value
        // returned is the listener itself, kept for removal.
        messagesListener = refMessages.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The list is rebuilt from scratch each time, so server-side edits and deletions
                // show too, at the cost of redrawing every row.
                listChat.clear();
                for (DataSnapshot messageSnapshot : dataSnapshot.getChildren()) {
                    // Only children holding fields are messages.
                    if (messageSnapshot.getValue() instanceof Map) {
                        listChat.add(messageSnapshot.getValue(ModelChatting.class));
                    }
                }
                adapterChatting.notifyDataSetChanged();
                if (!listChat.isEmpty()) {
                    // Scrolls to the last message after every change, including the driver's own
                    // sends.
                    rvChatting.scrollToPosition(listChat.size() - 1);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.d(TAG, "onCancelled: messages::" + databaseError.getMessage());
            }
        });

        // The customer side finds the driver's token under chat/fcm_token/p_<driverId>.
        new FirebaseUpdateTokenUtil().execute();
    }

    @OnClick({R.id.iv_toolbar_back, R.id.btn_chatting_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                onBackPressed();
                break;
            case R.id.btn_chatting_send:
                sendMessage();
                break;
        }
    }

    /**
     * Surrounding spaces are dropped; nothing is sent when no text is left.
     */
    private void sendMessage() {
        String message = etChattingMessage.getText().toString().trim();
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // The field is cleared at once; none of the database writes below is awaited.
        etChattingMessage.setText("");

        // One timestamp is shared by the message and both chat-list entries, so they agree.
        String dateTime = dateFormat.format(new Date());
        ModelChatting modelChatting = new ModelChatting(message, driverIdCode);
        modelChatting.sender_name = driverName;
        modelChatting.date = dateTime;
        // push() creates a unique, time-ordered key, so messages read back in the order they were
        // sent.
        refMessages.push().setValue(modelChatting);

        // The driver's list gets the customer, the customer's list gets the driver.
        updateChatUser(driverIdCode, chatUserId, chatUserName, chatUserImage, chatUserServiceName, message, dateTime);
        // The customer's entry shows the driver's photo and service as stored in the preferences
        // at send time.
        updateChatUser(chatUserId, driverIdCode, driverName, MyApp.prefUtill.getProfileImg(),
                MyApp.prefUtill.getDriverService(), message, dateTime);

        // Runs once the writes are issued, not once they have completed.
        sendNotificationToChatUser(message);
    }

    /**
     * Updates the entry of chat/users/<ownerId> whose receiver_id is receiverId, or adds one under a
     * new key. created_at holds the time of the latest message.
     */
    private void updateChatUser(String ownerId, String receiverId, String receiverName, String profile,
                                String services, String lastMessage, String dateTime) {
        // Each send rewrites all six fields, so name, photo and service are refreshed along with
        // the last message.
        Map<String, Object> map = new HashMap<>();
        map.put(Constant.USER_ID, receiverId);
        map.put(Constant.USER_NAME, receiverName);
        map.put(Constant.USER_PROFILE, profile);
        map.put(Constant.USER_SERVICES_NAME, services);
        map.put(Constant.USER_LAST_MESSAGE, lastMessage);
        map.put(Constant.USER_DATE_TIME, dateTime);

        DatabaseReference refOwner = refUsers.child(ownerId);
        // A single read rather than a lasting listener, so nothing stays attached after this
        // update.
        refOwner.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for (DataSnapshot userSnapshot : dataSnapshot.getChildren()) {
                    Object id = userSnapshot.child(Constant.USER_ID).getValue();
                    // Compared as text, so an id stored as a number still matches its string form.
                    if (id != null && id.toString().equals(receiverId)) {
                        userSnapshot.getRef().updateChildren(map);
                        // Only the first matching entry is updated; any later entry with the same
                        // id is left as it was.
                        return;
                    }
                }
                // Reached when no entry matches, including when the owner has no entries yet.
                refOwner.push().setValue(map);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.d(TAG, "onCancelled: users::" + databaseError.getMessage());
            }
        });
    }

    /**
     * Sends the customer a data message in the form MyFirebaseMessagingService reads a chat
     * message: user_id, title, desc, user_img and user_service_name, here naming the driver. Nothing
     * is sent while the customer has no token.
     */
    private void sendNotificationToChatUser(String message) {
        refFcmToken.child(chatUserId).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The token lies one level deeper, under a child named the same as the token node.
                Object token = dataSnapshot.child(Constant.NEW_USER_FCM_TOKEN).getValue();
                // A missing value or an empty string both count as no token.
                if (token == null || TextUtils.isEmpty(token.toString())) {
                    Log.d(TAG, "sendNotificationToChatUser: no token for " + chatUserId);
                    return;
                }
                // The payload is data-only, so the receiving app's messaging service decides
                // whether to show a notification.
                JsonObject data = new JsonObject();
                data.addProperty(Constant.KEY_CHAT_WITH_ID, driverIdCode);
                data.addProperty(Constant.KEY_CHAT_WITH_NAME, driverName);
                data.addProperty("desc", message);
                data.addProperty(Constant.KEY_CHAT_WITH_IMAGE, MyApp.prefUtill.getProfileImg());
                data.addProperty(Constant.KEY_CHAT_WITH_SERVICES_NAME, MyApp.prefUtill.getDriverService());
                JsonObject body = new JsonObject();
                // "to" addresses the single device the token belongs to.
                body.addProperty("to", token.toString());
                body.add("data", data);

                RequestBody requestBody = RequestBody.create(body.toString(), MediaType.parse("application/json"));
                RetrofitClient.getApiInterface().callSendNotificationToChatWithUser(requestBody)
                        .enqueue(new Callback<JSONObject>() {
                            @Override
                            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                                // Only logged; the chat itself does not depend on whether the
                                // notification goes out.
                                Log.d(TAG, "onResponse: notification::" + response.code());
                            }

                            @Override
                            public void onFailure(Call<JSONObject> call, Throwable t) {
                                Log.d(TAG, "onFailure: notification::" + t);
                            }
                        });
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.d(TAG, "onCancelled: token::" + databaseError.getMessage());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // True only between onResume and onPause, the span in which this screen is in front.
        isInChattingScreen = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isInChattingScreen = false;
    }

    /**
     * Opened from a chat notification, the screen is alone in its task, so back leads home.
     */
    @Override
    public void onBackPressed() {
        // isTaskRoot is true when nothing lies below this screen. When the chat was opened from
        // the app's own screens it is false, and back works as usual.
        if (isFromChatNotification && isTaskRoot()) {
            startActivity(new Intent(this, HomeActivity.class));
            // Finishing after starting home keeps the chat from being left beneath it.
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard skips removal when refMessages was never set.
        if (refMessages != null) {
            refMessages.removeEventListener(messagesListener);
        }
    }
}
