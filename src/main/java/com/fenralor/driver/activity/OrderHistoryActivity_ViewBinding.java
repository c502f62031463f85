/*
 * Connects OrderHistoryActivity's annotated fields and click method to views in its layout. The
 * constructor looks up each required view by id, casts it to the field's type, and gives the
 * available-ride card and the back button debouncing listeners that both forward to
 * target.onClick. unbind reverses this by nulling every field and detaching the listeners, and it
 * can succeed only once.
 */
package com.fenralor.driver.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fenralor.driver.R;

public class OrderHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Set while bound; unbind sets it to null to mark the bindings as cleared.
   */
  private OrderHistoryActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners later.
   */
  private View view2131296536;

  private View view2131296771;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * content.
   */
  public OrderHistoryActivity_ViewBinding(OrderHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderHistoryActivity_ViewBinding(final OrderHistoryActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type fails here with an error that names the field, rather than
    // leaving a null field to fail later.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.tvNotDataMessage = Utils.findRequiredViewAsType(source, R.id.tv_notDataMessage, "field 'tvNotDataMessage'", TextView.class);
    target.tvTotalRevenuesValue = Utils.findRequiredViewAsType(source, R.id.tv_total_revenuesValue, "field 'tvTotalRevenuesValue'", TextView.class);
    target.tvCompleteValue = Utils.findRequiredViewAsType(source, R.id.tv_completeValue, "field 'tvCompleteValue'", TextView.class);
    target.tvTotalRideValue = Utils.findRequiredViewAsType(source, R.id.tv_totalRideValue, "field 'tvTotalRideValue'", TextView.class);
    target.tvCancelValue = Utils.findRequiredViewAsType(source, R.id.tv_cancelValue, "field 'tvCancelValue'", TextView.class);
    target.tvTotalAvailableride = Utils.findRequiredViewAsType(source, R.id.tv_total_availableride, "field 'tvTotalAvailableride'", TextView.class);
    target.rvOrderHistory = Utils.findRequiredViewAsType(source, R.id.rv_orderHistory, "field 'rvOrderHistory'", RecyclerView.class);
    target.shimmerView = Utils.findRequiredViewAsType(source, R.id.shimmer_view, "field 'shimmerView'", ShimmerFrameLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_noData, "field 'llNoData'", LinearLayout.class);
    target.spnHistory = Utils.findRequiredViewAsType(source, R.id.spn_history, "field 'spnHistory'", AppCompatSpinner.class);
    target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
    // The card is both a bound field and a click target, so it is fetched once as a View and then
    // cast.
    view = Utils.findRequiredView(source, R.id.cl_total_availableride, "field 'clTotalAvailableride' and method 'onClick'");
    target.clTotalAvailableride = Utils.castView(view, R.id.cl_total_availableride, "field 'clTotalAvailableride'", CardView.class);
    view2131296536 = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps produces a single
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onClick'");
    view2131296771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderHistoryActivity target = this.target;
    // A second call to unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.tvNotDataMessage = null;
    target.tvTotalRevenuesValue = null;
    target.tvCompleteValue = null;
    target.tvTotalRideValue = null;
    target.tvCancelValue = null;
    target.tvTotalAvailableride = null;
    target.rvOrderHistory = null;
    target.shimmerView = null;
    target.llNoData = null;
    target.spnHistory = null;
    target.rlProgressbarFull = null;
    target.clTotalAvailableride = null;

    // Detaching the listeners stops the views from keeping the activity reachable after unbind.
    view2131296536.setOnClickListener(null);
    view2131296536 = null;
    view2131296771.setOnClickListener(null);
    view2131296771 = null;
  }
}
