/*
 * Lazily creates and caches two ApiInterface proxies that differ only in base URL. Each getter
 * builds its client on the first call and returns the cached one after that.
 */
package com.fenralor.driver.retrofit;

import androidx.core.content.ContextCompat;

import com.fenralor.driver.MyApp;
import com.fenralor.driver.R;
import com.fenralor.driver.interfaces.ApiInterface;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit clients once: one for the driver backend (base_url) and one for the map
 * web services (map_base_url). Both base URLs are settings in res.
 */
public class RetrofitClient {

    private static ApiInterface apiInterface;
    private static ApiInterface mapApiInterface;

    public static ApiInterface getApiInterface() {
        if (apiInterface == null) {
            // The URL is read through the application instance, so MyApp must exist before the
            // first call.
            apiInterface = create(MyApp.getInstance().getString(R.string.base_url));
        }
        return apiInterface;
    }

    public static ApiInterface getMapApiInterface() {
        if (mapApiInterface == null) {
            mapApiInterface = create(MyApp.getInstance().getString(R.string.map_base_url));
        }
        return mapApiInterface;
    }

    /**
     * Both clients share this setup, so backend and map calls use the same Gson conversion and
     * deliver callbacks on the same thread.
     */
    private static ApiInterface create(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                // Answers reach their callbacks on the main thread, where they touch the views.
                .callbackExecutor(ContextCompat.getMainExecutor(MyApp.getInstance()))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiInterface.class);
    }
}
