/*
 * Stores the Application object and one SharedPrefUtill in static fields, both set in onCreate.
 * Android runs Application.onCreate before any activity or service, so both are already set when
 * those read them.
 */
package com.fenralor.driver;

import android.app.Application;

import com.fenralor.driver.util.SharedPrefUtill;

/**
 * The application class named in the manifest. It opens the driver's stored preferences once, for
 * every screen and service to read through prefUtill.
 */
public class MyApp extends Application {

    public static SharedPrefUtill prefUtill;

    private static MyApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Built from the application context, so it does not hold on to any single screen.
        prefUtill = new SharedPrefUtill(this);
    }

    public static MyApp getInstance() {
        return instance;
    }
}
