/*
 * Hosts the payment page for a wallet top-up and reports how it ended. onCreate reads the start,
 * success and fail URLs from the intent, configures the web view, loads the start URL and watches
 * navigations. A navigation whose URL contains the success or fail URL closes the screen with
 * RESULT_OK or RESULT_CANCELED, which WalletActivity receives in onActivityResult. Without extras
 * the screen shows no page.
 */
package com.fenralor.driver.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenralor.driver.R;
import com.fenralor.driver.customView.AdvancedWebView;

public class WebViewActivity extends BaseActivity {
    private static final String TAG = "WebViewActivity";
    public static final String PLACE_MODEL = "placeModel";
    /**
     * These three extra keys are shared with WalletActivity.openPaymentActivity, which fills all
     * of them.
     */
    public static final String REDIRECT_URL = "redirectUrl";
    public static final String SUCCESS_URL = "successUrl";
    public static final String FAIL_URL = "failUrl";
    private String redirectUrl, successUrl, failUrl;
    @BindView(R.id.webView_payment)
    AdvancedWebView webViewPayment;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        tvToolbarTitle.setText(getString(R.string.nav_wallet));
        Bundle bundle = getIntent().getExtras();
        // All setup, loading the page included, happens only when extras are present.
        if (bundle != null) {
            redirectUrl = bundle.getString(REDIRECT_URL);
            successUrl = bundle.getString(SUCCESS_URL);
            failUrl = bundle.getString(FAIL_URL);
            Log.d(TAG, "onCreate:" + REDIRECT_URL + " " + redirectUrl);
            Log.d(TAG, "onCreate:" + SUCCESS_URL + " " + successUrl);
            Log.d(TAG, "onCreate:" + FAIL_URL + " " + failUrl);
            WebSettings webSettings = webViewPayment.getSettings();
            // The payment page runs with JavaScript and DOM storage enabled.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            webSettings.setAppCacheEnabled(true);
            webViewPayment.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            webSettings.setDomStorageEnabled(true);
            webViewPayment.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            // This later call replaces LOAD_CACHE_ELSE_NETWORK, so loads do not use the cache.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webViewPayment.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    progressBar.setProgress(newProgress);
                    // The bar hides once a load reaches 100 and shows again when a new load
                    // reports less.
                    progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);

                }
            });
            webViewPayment.loadUrl(redirectUrl);
            webViewPayment.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Log.d(TAG, "shouldOverrideUrlLoading: " + url);
                    // Close with the payment result once the gateway redirects to the success or fail URL
                    if (url.contains(successUrl)) {
                        // This is a substring match, so a redirect that adds query parameters to
                        // the success URL still counts. The starting intent is returned as the
                        // result data.
                        setResult(RESULT_OK, getIntent());
                        finish();
                    } else if (url.contains(failUrl)) {
                        setResult(RESULT_CANCELED, getIntent());
                        finish();
                    }
                    // The default return lets the web view keep loading, though after finish the
                    // screen is closing either way.
                    return super.shouldOverrideUrlLoading(view, url);
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    // Errors are only logged. The page stays open, and no result is set until the
                    // user leaves.
                    Log.d(TAG, "onReceivedError:" + "description " + description);
                    Log.d(TAG, "onReceivedError: " + failingUrl);
                    super.onReceivedError(view, errorCode, description, failingUrl);
                }
            });
        }
    }

    @OnClick({R.id.iv_toolbar_back})
    public void onclick(View v) {
        // Going back without reaching either URL returns the default RESULT_CANCELED to
        // WalletActivity.
        switch (v.getId()) {
            case R.id.iv_toolbar_back:
                onBackPressed();
                break;
        }
    }
}
