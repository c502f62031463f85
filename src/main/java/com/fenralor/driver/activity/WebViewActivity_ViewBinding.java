/*
 * Wires a WebViewActivity's web view, progress bar and toolbar title to views found by id under a
 * root view, and routes taps on the toolbar back icon to the activity's onclick through a
 * debouncing listener. The constructor fills the activity's fields. unbind clears those fields and
 * detaches the listener. unbind may run only once, since the target is nulled on the first call
 * and a second call throws.
 */
package com.fenralor.driver.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenralor.driver.R;
import com.fenralor.driver.customView.AdvancedWebView;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  /**
   * Kept so that unbind can later remove the click listener from the back icon.
   */
  private View view7f090203;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // The one-argument form searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    target.webViewPayment = Utils.findRequiredViewAsType(source, R.id.webView_payment, "field 'webViewPayment'", AdvancedWebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onclick'");
    view7f090203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // Clearing target on the next line is what makes a repeated unbind fail here, instead of
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webViewPayment = null;
    target.progressBar = null;
    target.tvToolbarTitle = null;

    view7f090203.setOnClickListener(null);
    view7f090203 = null;
  }
}
