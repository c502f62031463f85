/*
 * Binds the name, quantity and price text views of one order row holder to views looked up by id
 * in the row view. unbind clears those fields and the stored target, so a second unbind throws
 * instead of clearing twice.
 */
package com.fenralor.driver.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenralor.driver.R;

public class ViewOrderAdapter$OrderHolder_ViewBinding implements Unbinder {
  private ViewOrderAdapter.OrderHolder target;

  public ViewOrderAdapter$OrderHolder_ViewBinding(ViewOrderAdapter.OrderHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the view to exist and be a TextView. The quoted field name only labels
    // the error.
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name_orderDetailDialog, "field 'tvItemName'", TextView.class);
    target.tvItemQuantity = Utils.findRequiredViewAsType(source, R.id.tv_item_quantity_orderDetailDialog, "field 'tvItemQuantity'", TextView.class);
    target.tvItemPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_price_orderDetailDialog, "field 'tvItemPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewOrderAdapter.OrderHolder target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemName = null;
    target.tvItemQuantity = null;
    target.tvItemPrice = null;
  }
}
