/*
 * Connects DriverPendingActivity's annotated view fields to views in its layout, and sends clicks
 * on the toolbar back icon and the logout button to onViewClicked. The constructor does all the
 * lookups and attaches the listeners. unbind reverses every step and can be called only once. The
 * two clickable views are kept in private fields for one reason: unbind must reach them to remove
 * their listeners.
 */
package com.fenralor.driver.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenralor.driver.R;

public class DriverPendingActivity_ViewBinding implements Unbinder {
  private DriverPendingActivity target;

  private View ivToolbarBackView;

  private View btnLogoutDPView;

  public DriverPendingActivity_ViewBinding(DriverPendingActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public DriverPendingActivity_ViewBinding(final DriverPendingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has a different
    // type. The quoted description names the field in that error.
    target.clFullLayoutDP = Utils.findRequiredViewAsType(source, R.id.cl_full_layout_DP, "field 'clFullLayoutDP'", ConstraintLayout.class);
    target.pbDriverPending = Utils.findRequiredViewAsType(source, R.id.pb_driver_pending, "field 'pbDriverPending'", ProgressBar.class);
    target.tvMsgDP = Utils.findRequiredViewAsType(source, R.id.tv_msg_DP, "field 'tvMsgDP'", TextView.class);
    target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
    // The back icon is bound only for its click method and has no field on the activity. The local
    // view is kept in ivToolbarBackView so that unbind can detach it.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onViewClicked'");
    ivToolbarBackView = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before forwarding the view
    // to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout_DP, "method 'onViewClicked'");
    btnLogoutDPView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DriverPendingActivity target = this.target;
    // Clearing target first makes a second unbind fail with IllegalStateException instead of
    // silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clFullLayoutDP = null;
    target.pbDriverPending = null;
    target.tvMsgDP = null;
    target.rlProgressbarFull = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // the activity.
    ivToolbarBackView.setOnClickListener(null);
    ivToolbarBackView = null;
    btnLogoutDPView.setOnClickListener(null);
    btnLogoutDPView = null;
  }
}
