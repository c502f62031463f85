/*
 * Connects TransactionActivity's annotated fields and back-button handler to the views in its
 * layout, and undoes that wiring. The one-argument constructor searches from the window's decor
 * view, so it must run after setContentView. Each lookup fails if the id is missing or the view
 * has another type. unbind clears every field and the click listener, and it may run only once.
 */
package com.fenralor.driver.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fenralor.driver.R;

public class TransactionActivity_ViewBinding implements Unbinder {
  private TransactionActivity target;

  /**
   * Holds the back button only so unbind can remove its listener.
   */
  private View view7f090203;

  public TransactionActivity_ViewBinding(TransactionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TransactionActivity_ViewBinding(final TransactionActivity target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.tvCurrentBalanceWallet = Utils.findRequiredViewAsType(source, R.id.tv_current_balance_wallet, "field 'tvCurrentBalanceWallet'", TextView.class);
    target.rvMainTransactions = Utils.findRequiredViewAsType(source, R.id.rv_main_transactions, "field 'rvMainTransactions'", RecyclerView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_noData, "field 'llNoData'", LinearLayout.class);
    target.tvNotDataMessage = Utils.findRequiredViewAsType(source, R.id.tv_notDataMessage, "field 'tvNotDataMessage'", TextView.class);
    target.shimmerView = Utils.findRequiredViewAsType(source, R.id.shimmer_view, "field 'shimmerView'", ShimmerFrameLayout.class);
    target.smView = Utils.findRequiredViewAsType(source, R.id.smView, "field 'smView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onClick'");
    view7f090203 = view;
    // The debouncing listener drops a tap that arrives before the previous one has been handled,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TransactionActivity target = this.target;
    // A second call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and the listener leaves the views holding no reference to the activity.
    target.tvToolbarTitle = null;
    target.tvCurrentBalanceWallet = null;
    target.rvMainTransactions = null;
    target.llNoData = null;
    target.tvNotDataMessage = null;
    target.shimmerView = null;
    target.smView = null;

    view7f090203.setOnClickListener(null);
    view7f090203 = null;
  }
}
