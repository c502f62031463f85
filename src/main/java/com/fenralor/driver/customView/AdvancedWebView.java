/*
 * A plain WebView subclass whose only constructor takes a Context and an AttributeSet, so it is
 * meant to be created by layout inflation rather than in code.
 */
package com.fenralor.driver.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The WebView used by the payment screen. The screen configures the settings and sets its own
 * WebViewClient and WebChromeClient, so this class adds nothing beyond the layout constructor.
 */
public class AdvancedWebView extends WebView {

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
