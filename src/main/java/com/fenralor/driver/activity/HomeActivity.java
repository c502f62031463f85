/*
 * Drives the driver's home screen from two sources: the stored prefs, which setDriverData reads on
 * every resume, and the server, whose home answer is written back into those prefs and then shown
 * again. The online switch sends the tapped state, then settles on whatever the server confirms
 * or, on any failure, on the stored state. The home call and the separate update check both start
 * from onCreate and run at the same time, and either may raise the single update dialog, which
 * compares dot-separated version numbers. Drawer entries close the drawer, then open other
 * screens, a chat history dialog read once from Firebase, or a logout confirmation.
 */
package com.fenralor.driver.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.fenralor.driver.MyApp;
import com.fenralor.driver.R;
import com.fenralor.driver.adapter.AdapterChatHistory;
import com.fenralor.driver.model.chat.ModelChatList;
import com.fenralor.driver.pojo.login.LoginPojo;
import com.fenralor.driver.pojo.updateApp.UpdateAppPojo;
import com.fenralor.driver.pojo.updateCurrentLocation.UpdtaeCurrentLocationPojo;
import com.fenralor.driver.retrofit.RetrofitClient;
import com.fenralor.driver.util.CallLogOutApiUtil;
import com.fenralor.driver.util.CommonUtil;
import com.fenralor.driver.util.Constant;
import com.fenralor.driver.util.dialogUtil.SimpleDialogUtil;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The driver's home screen, where every route ends. It shows the driver's card from the stored
 * prefs and refreshes it from the home call, switches the driver online or offline, offers an app
 * update when the server has a newer version, and opens the other screens from the drawer.
 */
public class HomeActivity extends BaseActivity {

    /**
     * Tag for every Log.d line here; each message also names the call it came from (home, status,
     * update, chat).
     */
    private static final String TAG = "===home";
    /**
     * Driver current status as stored in prefs and sent as update_status: 1 is online, 0 offline.
     */
    private static final int STATUS_ONLINE = 1;
    private static final int STATUS_OFFLINE = 0;
    /**
     * Sent as the device type to both the home call and the update check.
     */
    private static final int LOGIN_DEVICE_ANDROID = 1;

    /**
     * These views are set by ButterKnife.bind in onCreate and are null before that call, so
     * nothing may read them earlier.
     */
    @BindView(R.id.iv_toolbar_option)
    ImageView ivToolbarOption;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.iv_drawer_profilePic)
    ImageView ivMainProfilePic;
    @BindView(R.id.tv_drawer_profileName)
    TextView tvMainProfileName;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.switch_homeOnlineOffline)
    Switch switchHomeOnlineOffline;
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;
    @BindView(R.id.iv_driver_profile_home)
    ImageView ivDriverProfile;
    @BindView(R.id.iv_home_driverServiceImg)
    ImageView ivHomeDriverServiceImg;
    @BindView(R.id.tv_driver_status_home)
    TextView tvDriverStatus;
    @BindView(R.id.tv_driver_name_home)
    TextView tvDriverName;
    @BindView(R.id.tv_home_driverServiceProvidesNames)
    TextView tvDriverServiceProvidesNames;
    @BindView(R.id.tv_home_driverServiceName)
    TextView tvHomeDriverServiceName;
    @BindView(R.id.cl_main_home)
    ConstraintLayout clMain;
    @BindView(R.id.cl_title)
    ConstraintLayout clTitle;
    @BindView(R.id.tv_version_code)
    TextView tvVersionCode;
    @BindView(R.id.rating_driver)
    RatingBar ratingDriver;

    /**
     * The installed versionName, set once in initUI. It is sent with the home call and is the base
     * for every update comparison.
     */
    private String installedVersion;
    /**
     * Both the update check and the home answer can offer an update; only one dialog is shown.
     */
    private boolean isUpdateDialogShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Binding needs the inflated layout, so it must follow setContentView, and initUI then
        // uses the bound views.
        ButterKnife.bind(this);
        initUI();
    }

    private void initUI() {
        tvToolbarTitle.setText(getString(R.string.app_name));
        // Read before either call starts, because callHomeApi sends it and both callbacks compare
        // against it.
        installedVersion = CommonUtil.getInstalledAppVersion(this);
        tvVersionCode.setText(getString(R.string.home_version, installedVersion));
        // Only a tap by the driver sends the new status. Setting the switch from code does not.
        switchHomeOnlineOffline.setOnClickListener(v -> callUpdateCurrentStatusApi(switchHomeOnlineOffline.isChecked()));
        // Both requests run at once and may answer in any order; isUpdateDialogShown keeps them
        // from both opening the update dialog.
        callHomeApi();
        callAppUpdateApi();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs after onCreate. Screens opened from the drawer (profile, vehicle) may have
        // changed the stored prefs.
        setDriverData();
    }

    /**
     * Fills the driver's card and the drawer header from the stored prefs.
     */
    private void setDriverData() {
        String name = MyApp.prefUtill.getName();
        tvDriverName.setText(name);
        tvMainProfileName.setText(name);

        String profileImg = MyApp.prefUtill.getProfileImg();
        // With no stored image URL the views keep whatever image they already had.
        if (!CommonUtil.isStringEmpty(profileImg)) {
            Glide.with(getApplicationContext()).load(profileImg).into(ivDriverProfile);
            Glide.with(getApplicationContext()).load(profileImg).into(ivMainProfilePic);
        }

        tvHomeDriverServiceName.setText(MyApp.prefUtill.getVehicleTypeName());
        tvDriverServiceProvidesNames.setText(MyApp.prefUtill.getDriverService());
        String serviceImg = MyApp.prefUtill.getVehicleTypeIcon();
        if (!CommonUtil.isStringEmpty(serviceImg)) {
            Glide.with(getApplicationContext()).load(serviceImg).into(ivHomeDriverServiceImg);
        }

        ratingDriver.setRating(MyApp.prefUtill.getDriverRating());
        // Comes last and reads the same prefs, so after saveDriverData the switch matches the
        // status the server just sent.
        setOnlineState(MyApp.prefUtill.getDriverCurrentStatus());
    }

    /**
     * Shows the status on the switch and in the status text. Only 1 counts as online.
     */
    private void setOnlineState(int driverCurrentStatus) {
        // Any value other than 1 reads as offline; for example, a stored 2 shows the switch off
        // and the offline text.
        boolean isOnline = driverCurrentStatus == STATUS_ONLINE;
        switchHomeOnlineOffline.setChecked(isOnline);
        tvDriverStatus.setText(getString(isOnline ? R.string.home_status_online : R.string.home_status_offline));
    }

    /**
     * Refreshes the card from the server. The session keys (driver id, access token) are left as
     * stored; only the fields the card shows are saved.
     */
    private void callHomeApi() {
        // Without a connection the card keeps the stored values from onResume, and only a snackbar
        // tells the driver.
        if (CommonUtil.isInternetConnected(this)) {
            // The full-screen overlay stays up until one of the two callbacks hides it.
            CommonUtil.loadingVisibility(rlProgressbarFull, true);
            RetrofitClient.getApiInterface().callHomeApi(MyApp.prefUtill.getDriverId(), MyApp.prefUtill.getAccessToken(),
                    MyApp.prefUtill.getDriverServiceId(), installedVersion, LOGIN_DEVICE_ANDROID)
                    .enqueue(new Callback<LoginPojo>() {
                        @Override
                        public void onResponse(Call<LoginPojo> call, Response<LoginPojo> response) {
                            Log.d(TAG, "onResponse: home::" + response.body());
                            CommonUtil.loadingVisibility(rlProgressbarFull, false);
                            // An answer that is not 2xx or has no body shows the generic failure
                            // text and leaves the card unchanged.
                            if (response.isSuccessful() && response.body() != null) {
                                LoginPojo pojo = response.body();
                                String msg = CommonUtil.getApiMsg(HomeActivity.this, pojo.getMessageCode(), pojo.getMessage());
                                // When isApiStatus rejects the status, nothing is saved and the
                                // message goes to the snackbar.
                                if (CommonUtil.isApiStatus(HomeActivity.this, pojo.getStatus(), msg, true)) {
                                    // Order matters: the prefs must be written before
                                    // setDriverData reads them. The version check runs last, so
                                    // the card is already filled when the dialog may appear.
                                    saveDriverData(pojo);
                                    setDriverData();
                                    checkForUpdate(pojo.getAppVersion(), pojo.getUpdateApp());
                                } else {
                                    CommonUtil.snackbarToast(clMain, msg);
                                }
                            } else {
                                CommonUtil.snackbarToast(clMain, getString(R.string.api_fail_msg));
                            }
                        }

                        @Override
                        public void onFailure(Call<LoginPojo> call, Throwable t) {
                            Log.d(TAG, "onFailure: home::" + t.getMessage());
                            CommonUtil.loadingVisibility(rlProgressbarFull, false);
                            CommonUtil.snackbarToast(clMain, getString(R.string.api_fail_msg));
                        }
                    });
        } else {
            CommonUtil.snackbarToast(clMain, getString(R.string.internet_conn_lost_title));
        }
    }

    /**
     * Only these card fields are overwritten. The driver id, access token and service id used to
     * make the calls stay as stored.
     */
    private void saveDriverData(LoginPojo pojo) {
        MyApp.prefUtill.setName(pojo.getName());
        MyApp.prefUtill.setProfileImg(pojo.getProfileImage());
        MyApp.prefUtill.setDriverService(pojo.getDriverService());
        MyApp.prefUtill.setVehicleTypeIcon(pojo.getVehicleTypeIcon());
        MyApp.prefUtill.setVehicleTypeName(pojo.getVehicleTypeName());
        MyApp.prefUtill.setDriverCurrentStatus(pojo.getDriverCurrentStatus());
        MyApp.prefUtill.setDriverRating(pojo.getDriverRating());
    }

    /**
     * Sends the status the driver asked for. The switch then shows the status the server
     * confirms; on any failure it goes back to the stored status and the message is shown.
     */
    private void callUpdateCurrentStatusApi(boolean isOnline) {
        // By the time this runs the tap has already flipped the switch, so every failing path
        // below has to flip it back.
        if (CommonUtil.isInternetConnected(this)) {
            CommonUtil.loadingVisibility(rlProgressbarFull, true);
            // The requested state goes out as 1 or 0, with the session keys read from prefs at
            // call time.
            RetrofitClient.getApiInterface().callUpdateCurrentLocationApi(MyApp.prefUtill.getDriverId(), MyApp.prefUtill.getAccessToken(),
                    MyApp.prefUtill.getDriverServiceId(), isOnline ? STATUS_ONLINE : STATUS_OFFLINE)
                    .enqueue(new Callback<UpdtaeCurrentLocationPojo>() {
                        @Override
                        public void onResponse(Call<UpdtaeCurrentLocationPojo> call, Response<UpdtaeCurrentLocationPojo> response) {
                            Log.d(TAG, "onResponse: status::" + response.body());
                            CommonUtil.loadingVisibility(rlProgressbarFull, false);
                            if (response.isSuccessful() && response.body() != null) {
                                UpdtaeCurrentLocationPojo pojo = response.body();
                                String msg = CommonUtil.getApiMsg(HomeActivity.this, pojo.getMessageCode(), pojo.getMessage());
                                if (CommonUtil.isApiStatus(HomeActivity.this, pojo.getStatus(), msg, true)) {
                                    // The server's value is stored and shown, not the requested
                                    // one. If the server keeps the driver offline, the switch
                                    // turns back off.
                                    MyApp.prefUtill.setDriverCurrentStatus(pojo.getDriverCurrentStatus());
                                    setOnlineState(pojo.getDriverCurrentStatus());
                                } else {
                                    // A rejected status keeps the stored status and shows the
                                    // server's message.
                                    statusNotChanged(msg);
                                }
                            } else {
                                statusNotChanged(getString(R.string.api_fail_msg));
                            }
                        }

                        @Override
                        public void onFailure(Call<UpdtaeCurrentLocationPojo> call, Throwable t) {
                            Log.d(TAG, "onFailure: status::" + t.getMessage());
                            CommonUtil.loadingVisibility(rlProgressbarFull, false);
                            statusNotChanged(getString(R.string.api_fail_msg));
                        }
                    });
        } else {
            // Offline, nothing is sent and the switch returns at once to the stored status.
            statusNotChanged(getString(R.string.internet_conn_lost_title));
        }
    }

    /**
     * The stored status is written only on a confirmed change, so reading it back restores the
     * switch to the last state the server confirmed.
     */
    private void statusNotChanged(String msg) {
        setOnlineState(MyApp.prefUtill.getDriverCurrentStatus());
        CommonUtil.snackbarToast(clMain, msg);
    }

    /**
     * The update check (path udpate-app) needs no session. Failures are only logged, since the
     * home screen works without it.
     */
    private void callAppUpdateApi() {
        // Offline, the check is skipped without any message.
        if (CommonUtil.isInternetConnected(this)) {
            RetrofitClient.getApiInterface().callAppUpdateApi(LOGIN_DEVICE_ANDROID).enqueue(new Callback<UpdateAppPojo>() {
                @Override
                public void onResponse(Call<UpdateAppPojo> call, Response<UpdateAppPojo> response) {
                    Log.d(TAG, "onResponse: update::" + response.body());
                    if (response.isSuccessful() && response.body() != null) {
                        UpdateAppPojo pojo = response.body();
                        // Only status 1 is acted on; any other status is dropped, like a failure.
                        if (pojo.getStatus() == 1) {
                            // String.valueOf turns the version into text, so this path and the
                            // home path both compare strings.
                            checkForUpdate(String.valueOf(pojo.getAppVersion()), pojo.getUpdateApp());
                        }
                    }
                }

                @Override
                public void onFailure(Call<UpdateAppPojo> call, Throwable t) {
                    Log.d(TAG, "onFailure: update::" + t.getMessage());
                }
            });
        }
    }

    /**
     * Offers the update only when serverVersion is newer than the installed versionName. With
     * updateApp 1 the update is required, so the dialog has no cancel and cannot be dismissed.
     */
    private void checkForUpdate(String serverVersion, int updateApp) {
        // The flag makes this happen once per activity instance: after a dialog has been shown,
        // later offers from either call are dropped.
        if (isUpdateDialogShown || !isNewerVersion(serverVersion, installedVersion)) {
            return;
        }
        // Set before the dialog is built, so a second answer that arrives while it is open returns
        // early.
        isUpdateDialogShown = true;
        boolean isForceUpdate = updateApp == 1;
        SimpleDialogUtil dialog = new SimpleDialogUtil(this);
        dialog.setTitle(getString(R.string.home_update_title))
                .setText(getString(R.string.home_update_msg))
                .setRightBtn(true, getString(R.string.update)).setButtonStyle(true)
                .setLeftBtn(!isForceUpdate, getString(R.string.cancel))
                .setCancelable(!isForceUpdate)
                .setOnDialogConnListener((isRightBtn, alertDialog) -> {
                    // The update button opens the store page.
                    if (isRightBtn) {
                        openStore();
                    }
                    // For a forced update, tapping update leaves the dialog open, so coming back
                    // from the store still shows it. Otherwise, and always for the left button,
                    // the dialog is dismissed.
                    if (!isRightBtn || !isForceUpdate) {
                        alertDialog.dismiss();
                    }
                }).show();
    }

    /**
     * Compares dot-separated versions part by part as numbers; a missing or non-numeric part counts
     * as 0. For example "2" is newer than "1.0", while "1.0" is not newer than "1".
     */
    private boolean isNewerVersion(String serverVersion, String appVersion) {
        // A missing server version never counts as newer, so no dialog is offered.
        if (CommonUtil.isStringEmpty(serverVersion)) {
            return false;
        }
        // split takes a regular expression, so the dot is escaped; an unescaped dot would match
        // every character.
        String[] server = serverVersion.trim().split("\\.");
        // A null installed version is treated as having no parts, so each of its parts compares as
        // 0 and any non-zero server part counts as newer.
        String[] app = appVersion == null ? new String[0] : appVersion.trim().split("\\.");
        // The shorter list is padded with zeros. For example, server 1.2.1 against app 1.2: the
        // first two parts tie, then 1 > 0 makes it newer.
        int length = Math.max(server.length, app.length);
        for (int i = 0; i < length; i++) {
            int s = i < server.length ? parseVersionPart(server[i]) : 0;
            int a = i < app.length ? parseVersionPart(app[i]) : 0;
            // The first part that differs decides, and it is compared as a number. So 1.10 beats
            // 1.9 because 10 > 9, even though the text would sort the other way.
            if (s != a) {
                return s > a;
            }
        }
        // When all parts are equal, the same version is never offered as an update.
        return false;
    }

    /**
     * Surrounding spaces are dropped; anything else that is not a number, such as 3-beta or an
     * empty part, counts as 0.
     */
    private int parseVersionPart(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Opens the app's store page, in the store app when there is one, otherwise in the browser.
     */
    private void openStore() {
        String packageName = getPackageName();
        try {
            // The market scheme is handled by a store app; with none installed, startActivity
            // throws ActivityNotFoundException.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // Falls back to the store's web page for the same package, which any browser can open.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    @OnClick({R.id.iv_toolbar_option, R.id.rl_progressbar_full, R.id.ll_nav_my_profile, R.id.ll_nav_panic_call,
            R.id.ll_nav_manage_document, R.id.ll_nav_manage_vehicle, R.id.ll_nav_order_history,
            R.id.ll_nav_bank_detail, R.id.ll_nav_wallet, R.id.ll_nav_customer_feedback, R.id.ll_nav_pref,
            R.id.ll_nav_support, R.id.ll_nav_live_chat, R.id.ll_nav_logout, R.id.btn_mainFocus})
    public void onClick(View view) {
        // This first pass handles the entries that must not close the drawer and returns early for
        // them.
        switch (view.getId()) {
            case R.id.iv_toolbar_option:
                drawerLayout.openDrawer(GravityCompat.START);
                return;
            case R.id.rl_progressbar_full:
            case R.id.btn_mainFocus:
                // The overlay only swallows taps while loading, and the focus button only holds
                // focus, so neither does anything.
                return;
        }

        // Every other entry closes the drawer before acting, so coming back from the opened screen
        // shows home with the drawer shut.
        drawerLayout.closeDrawer(GravityCompat.START);
        switch (view.getId()) {
            case R.id.ll_nav_my_profile:
                // Plain screens open through CommonUtil.openActivity with a new instance. The two
                // manage screens and preferences need extras, so they build their own Intent.
                CommonUtil.openActivity(this, new ProfileActivity());
                break;
            case R.id.ll_nav_panic_call:
                CommonUtil.openActivity(this, new EmergencyContactActivity());
                break;
            case R.id.ll_nav_manage_document:
                openFromHome(RequiredDocumentActivity.class);
                break;
            case R.id.ll_nav_manage_vehicle:
                openFromHome(ManageVehicleActivity.class);
                break;
            case R.id.ll_nav_order_history:
                CommonUtil.openActivity(this, new OrderHistoryActivity());
                break;
            case R.id.ll_nav_bank_detail:
                CommonUtil.openActivity(this, new BankDetailActivity());
                break;
            case R.id.ll_nav_wallet:
                CommonUtil.openActivity(this, new WalletActivity());
                break;
            case R.id.ll_nav_customer_feedback:
                CommonUtil.openActivity(this, new FeedbackActivity());
                break;
            case R.id.ll_nav_pref:
                // The preferences screen is opened with Constant.IS_TRUE set to true.
                Intent intent = new Intent(this, SelectLanguageAndCurrency.class);
                intent.putExtra(Constant.IS_TRUE, true);
                startActivity(intent);
                break;
            case R.id.ll_nav_support:
                CommonUtil.openActivity(this, new SupportActivity());
                break;
            case R.id.ll_nav_live_chat:
                // Chat history opens as a dialog over home, not as a new screen.
                showChatHistory();
                break;
            case R.id.ll_nav_logout:
                logoutDialog();
                break;
        }
    }

    /**
     * Document and vehicle screens act as manage screens, not sign-up steps, when this flag is set.
     */
    private void openFromHome(Class<?> activityClass) {
        Intent intent = new Intent(this, activityClass);
        intent.putExtra(Constant.KEY_IS_USER_FROM_HOME_SCREEN, true);
        startActivity(intent);
    }

    /**
     * Lists the driver's conversations from chat/users/p_<driverId>. Each child is one
     * conversation with receiver_id, receiver_name, profile_picture, services, last_message and
     * created_at ("yyyy-MM-dd HH:mm:ss"); the newest is shown first and a row opens
     * ChattingActivity.
     */
    private void showChatHistory() {
        // Inflated without a parent, because the dialog supplies the container.
        View view = LayoutInflater.from(this).inflate(R.layout.home_chat_history, null);
        RecyclerView rvChatHistory = view.findViewById(R.id.rv_home_chat_history);
        TextView tvNoChat = view.findViewById(R.id.tv_home_chat_history_empty);
        // The adapter holds this same list, so the callback fills it in place and then only needs
        // notifyDataSetChanged.
        List<ModelChatList> listUsers = new ArrayList<>();
        AdapterChatHistory adapterChatHistory = new AdapterChatHistory(this, listUsers);
        rvChatHistory.setLayoutManager(new LinearLayoutManager(this));
        rvChatHistory.setAdapter(adapterChatHistory);

        // The dialog opens at once with an empty list; the rows and the empty text arrive when the
        // Firebase read answers.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.home_nav_live_chat))
                .setView(view)
                .setNegativeButton(getString(R.string.close), (dialog, which) -> dialog.dismiss())
                .show();

        // A single read, not a live listener: messages sent while the dialog is open do not appear
        // until it is opened again.
        FirebaseDatabase.getInstance().getReference(Constant.CHAT).child(Constant.USERS)
                .child(Constant.PROVIDER_ID_CODE + MyApp.prefUtill.getDriverId())
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // Cleared first, so the list holds only this read's conversations.
                        listUsers.clear();
                        // Each child becomes one row. A row without created_at compares as the
                        // text null in the sort below, so it lands above every dated row.
                        for (DataSnapshot userSnapshot : dataSnapshot.getChildren()) {
                            listUsers.add(getChatUser(userSnapshot));
                        }
                        // "yyyy-MM-dd HH:mm:ss" sorts by text, so the newest comes first.
                        Collections.sort(listUsers, (u1, u2) -> String.valueOf(u2.userDateTime).compareTo(String.valueOf(u1.userDateTime)));
                        adapterChatHistory.notifyDataSetChanged();
                        // The empty text shows when the driver has no conversations.
                        tvNoChat.setVisibility(listUsers.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        Log.d(TAG, "onCancelled: chat::" + databaseError);
                        // A cancelled read shows the empty text rather than an error.
                        tvNoChat.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * The conversation's key stands for the other user's id when receiver_id is missing.
     */
    private ModelChatList getChatUser(DataSnapshot userSnapshot) {
        ModelChatList user = new ModelChatList();
        // Starts as the child key, so if the receiver id field is absent or null, the key stays.
        user.userId = userSnapshot.getKey();
        for (DataSnapshot field : userSnapshot.getChildren()) {
            // Values are read as plain objects and turned into text, so numbers and strings are
            // handled alike.
            Object value = field.getValue(Object.class);
            // Null fields are skipped and leave that member at its default.
            if (value == null) {
                continue;
            }
            String text = value.toString();
            // Keys not matched below are ignored.
            switch (String.valueOf(field.getKey())) {
                case Constant.USER_ID:
                    user.userId = text;
                    break;
                case Constant.USER_NAME:
                    user.userName = text;
                    break;
                case Constant.USER_PROFILE:
                    user.userProfile = text;
                    break;
                case Constant.USER_SERVICES_NAME:
                    user.userServicesName = text;
                    break;
                case Constant.USER_LAST_MESSAGE:
                    user.lastMsg = text;
                    break;
                case Constant.USER_DATE_TIME:
                    user.userDateTime = text;
                    // The raw text stays in userDateTime for sorting, and lastMsgTime holds what
                    // CommonUtil.getCurrentTime makes of the same text.
                    user.lastMsgTime = CommonUtil.getCurrentTime(text);
                    break;
            }
        }
        return user;
    }

    /**
     * Connectivity is checked before the dialog opens. Offline shows a toast and no dialog.
     */
    private void logoutDialog() {
        if (CommonUtil.isInternetConnected(this)) {
            SimpleDialogUtil dialog = new SimpleDialogUtil(this);
            dialog.setTitle(getString(R.string.logout))
                    .setText(getString(R.string.log_out_dialog_title)).setRightBtn(true, getString(R.string.logout)).setButtonStyle(false)
                    .setLeftBtn(true, getString(R.string.cancel)).setCancelable(true).setOnDialogConnListener((isRightBtn, alertDialog) -> {
                if (isRightBtn) {
                    // Confirming hands logout to CallLogOutApiUtil, together with the overlay to
                    // show while it runs.
                    new CallLogOutApiUtil(this, rlProgressbarFull).callLogOutApi();
                }
                // The dialog closes on both buttons, before the logout call answers.
                alertDialog.dismiss();
            }).show();
        } else {
            CommonUtil.showToast(this, getString(R.string.internet_conn_lost_title));
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; the activity handles back only when the drawer is
        // already closed.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}
