/*
 * Connects OrderDetailActivity's annotated fields and click handler to the views of its layout,
 * and undoes that connection in unbind. The constructor looks up each view by id under source,
 * checks its type, and writes it into the activity's package-private fields, so the ids here must
 * match the @BindView and @OnClick annotations. Three views get a listener that forwards to
 * onViewClicked, and references to them are kept so unbind can remove those listeners.
 */
package com.fenralor.driver.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenralor.driver.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private OrderDetailActivity target;

  /**
   * Held only so unbind can detach the click listeners.
   */
  private View orderDetailIdView;
  private View rideAcceptView;
  private View toolbarBackView;

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run, as
    // it does in onCreate before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception when the id is missing or the view has another type; the quoted text
    // names the field in that error.
    target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
    target.tvOrderDetailPickupLocation = Utils.findRequiredViewAsType(source, R.id.tv_orderDetailPickup_location, "field 'tvOrderDetailPickupLocation'", TextView.class);
    target.tvOrderDetailDestLocation = Utils.findRequiredViewAsType(source, R.id.tv_orderDetailDestLocation, "field 'tvOrderDetailDestLocation'", TextView.class);
    // The view is looked up once, then cast for the field and reused as the click source.
    view = Utils.findRequiredView(source, R.id.tv_orderDetail_id, "field 'tvOrderDetailId' and method 'onViewClicked'");
    target.tvOrderDetailId = Utils.castView(view, R.id.tv_orderDetail_id, "field 'tvOrderDetailId'", TextView.class);
    orderDetailIdView = view;
    // Every click is forwarded to the same handler, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderDetailDate = Utils.findRequiredViewAsType(source, R.id.tv_orderDetail_date, "field 'tvOrderDetailDate'", TextView.class);
    target.tvOrderDetailAmount = Utils.findRequiredViewAsType(source, R.id.tv_orderDetail_amount, "field 'tvOrderDetailAmount'", TextView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.tvSettlement = Utils.findRequiredViewAsType(source, R.id.tv_orderDetail_settlement, "field 'tvSettlement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ride_accept, "field 'tvRideAccept' and method 'onViewClicked'");
    target.tvRideAccept = Utils.castView(view, R.id.tv_ride_accept, "field 'tvRideAccept'", TextView.class);
    rideAcceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon has no field, so only its listener is attached.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onViewClicked'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that touches these views gets null.
    target.rlProgressbarFull = null;
    target.tvOrderDetailPickupLocation = null;
    target.tvOrderDetailDestLocation = null;
    target.tvOrderDetailId = null;
    target.tvOrderDetailDate = null;
    target.tvOrderDetailAmount = null;
    target.tvToolbarTitle = null;
    target.tvSettlement = null;
    target.tvRideAccept = null;

    orderDetailIdView.setOnClickListener(null);
    orderDetailIdView = null;
    rideAcceptView.setOnClickListener(null);
    rideAcceptView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
