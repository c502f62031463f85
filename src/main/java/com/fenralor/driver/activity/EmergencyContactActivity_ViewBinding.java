/*
 * Connects EmergencyContactActivity's annotated fields to views in its layout and routes clicks on
 * the panic-call area and the toolbar back icon to onClick. The constructor does the lookups and
 * attaches the listeners, and unbind clears all of them and can run only once. Both clickable
 * views are kept in private fields so their listeners can be removed later.
 */
package com.fenralor.driver.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenralor.driver.R;

public class EmergencyContactActivity_ViewBinding implements Unbinder {
  private EmergencyContactActivity target;

  private View llEmergencyPanicCallView;

  private View ivToolbarBackView;

  public EmergencyContactActivity_ViewBinding(EmergencyContactActivity target) {
    // The search root is the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public EmergencyContactActivity_ViewBinding(final EmergencyContactActivity target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    // The panic-call area is both a field and a click target. It is looked up once as a plain
    // View, then cast to LinearLayout for the field, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.ll_emergency_panic_call, "field 'llEmergencyPanic_call' and method 'onClick'");
    target.llEmergencyPanic_call = Utils.castView(view, R.id.ll_emergency_panic_call, "field 'llEmergencyPanic_call'", LinearLayout.class);
    llEmergencyPanicCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvEmergencyContactNo = Utils.findRequiredViewAsType(source, R.id.tv_emergency_contactNo, "field 'tvEmergencyContactNo'", TextView.class);
    // The back icon is bound only for its click method, so it has no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onClick'");
    ivToolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EmergencyContactActivity target = this.target;
    // Nulling target first makes any second unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.llEmergencyPanic_call = null;
    target.tvEmergencyContactNo = null;

    // Detaching the listeners stops the views from holding the anonymous listeners that capture
    // the activity.
    llEmergencyPanicCallView.setOnClickListener(null);
    llEmergencyPanicCallView = null;
    ivToolbarBackView.setOnClickListener(null);
    ivToolbarBackView = null;
  }
}
