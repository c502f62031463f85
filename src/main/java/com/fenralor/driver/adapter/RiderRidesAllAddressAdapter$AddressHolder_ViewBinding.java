/*
 * Binds the five text views of one address row holder to views looked up by id inside the row
 * view, and clears those fields again on unbind. The constructor fills every field at once, with
 * each lookup checking that the view exists and is a TextView. The stored target then marks the
 * binding as live. unbind nulls it first, so a second unbind throws instead of clearing twice.
 */
package com.fenralor.driver.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenralor.driver.R;

/**
 * Pairs with RiderRidesAllAddressAdapter.AddressHolder, whose fields it assigns directly.
 */
public class RiderRidesAllAddressAdapter$AddressHolder_ViewBinding implements Unbinder {
  private RiderRidesAllAddressAdapter.AddressHolder target;

  public RiderRidesAllAddressAdapter$AddressHolder_ViewBinding(
      RiderRidesAllAddressAdapter.AddressHolder target, View source) {
    this.target = target;

    // The quoted field names only label the error raised if a lookup fails.
    target.tvMainLocation = Utils.findRequiredViewAsType(source, R.id.tv_main_location, "field 'tvMainLocation'", TextView.class);
    target.tvCourierDetailNameText = Utils.findRequiredViewAsType(source, R.id.tv_courierDetail_NameText, "field 'tvCourierDetailNameText'", TextView.class);
    target.tvCourierDetailName = Utils.findRequiredViewAsType(source, R.id.tv_courierDetailName, "field 'tvCourierDetailName'", TextView.class);
    target.tvCourierDetailCoNoText = Utils.findRequiredViewAsType(source, R.id.tv_courierDetailCoNoText, "field 'tvCourierDetailCoNoText'", TextView.class);
    target.tvCourierDetailCoNo = Utils.findRequiredViewAsType(source, R.id.tv_courierDetailCoNo, "field 'tvCourierDetailCoNo'", TextView.class);
  }

  @Override
  public void unbind() {
    RiderRidesAllAddressAdapter.AddressHolder target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMainLocation = null;
    target.tvCourierDetailNameText = null;
    target.tvCourierDetailName = null;
    target.tvCourierDetailCoNoText = null;
    target.tvCourierDetailCoNo = null;
  }
}
