/*
 * Connects TrackRentActivity's toolbar back icon and title text to the activity's fields and sends
 * back-icon taps to its onClick. The constructor looks the views up under a root view, and unbind
 * later clears the fields and the listener it set.
 */
package com.fenralor.driver.rental_service;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenralor.driver.R;

public class TrackRentActivity_ViewBinding implements Unbinder {
  private TrackRentActivity target;

  private View ivToolbarBackView;

  /**
   * With no root given, the activity's window decor view is used, so the lookups search the whole
   * window.
   */
  public TrackRentActivity_ViewBinding(TrackRentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TrackRentActivity_ViewBinding(final TrackRentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists, and the description string goes into
    // that error message.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onClick'");
    target.ivToolbarBack = Utils.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'", ImageView.class);
    // The raw view is kept so unbind can still reach it after target's fields have been nulled.
    ivToolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    TrackRentActivity target = this.target;
    // Bindings can be cleared only once, because a second call finds target already null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivToolbarBack = null;
    target.tvToolbarTitle = null;

    // Removing the listener drops the anonymous listener's hold on the activity.
    ivToolbarBackView.setOnClickListener(null);
    ivToolbarBackView = null;
  }
}
