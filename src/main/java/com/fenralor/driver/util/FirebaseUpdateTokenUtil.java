/*
 * Writes the stored push token to the Realtime Database at chat, fcm_token, then "p_" plus the
 * driver id. The write runs on an AsyncTask worker thread, started with execute(). It returns
 * nothing and reports no outcome.
 */
package com.fenralor.driver.util;

import android.os.AsyncTask;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.fenralor.driver.MyApp;

import java.util.HashMap;
import java.util.Map;

public class FirebaseUpdateTokenUtil extends AsyncTask<Void, Void, Void> {
    private static final String TAG = "===firebaseUpdate";
    private DatabaseReference refUsers;
    private FirebaseDatabase database;

    @Override
    protected Void doInBackground(Void... voids) {
        String userId = Constant.PROVIDER_ID_CODE + MyApp.prefUtill.getDriverId();
        database = FirebaseDatabase.getInstance();
        refUsers = database.getReference().child(Constant.CHAT).child(Constant.NEW_USER_FCM_TOKEN).child(userId);
        Map map = new HashMap();
        map.put(Constant.NEW_USER_FCM_TOKEN, MyApp.prefUtill.getFirebaseDeviceToken());
        // setValue replaces the entire node, so any other children under this driver's entry are
        // removed.
        refUsers.setValue(map);
        return null;
    }
}
