/*
 * Wires WalletActivity's annotated fields to the views in its layout. It routes clicks on the
 * transactions link, the add-money area and the toolbar back button to the activity's onClick. A
 * view that is both a field and a click target is found once and cast, so one lookup serves both.
 * unbind reverses every assignment and detaches all three listeners, and it can run only once.
 */
package com.fenralor.driver.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenralor.driver.R;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  /**
   * This field and the next two hold the clickable views only so unbind can detach their
   * listeners.
   */
  private View view7f090496;

  private View view7f0902e6;

  private View view7f090203;

  public WalletActivity_ViewBinding(WalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    // A missing or wrongly typed view fails at bind time, with the quoted field name in the
    // message.
    view = Utils.findRequiredView(source, R.id.tv_view_transaction_wallet, "field 'tvViewTransactionWallet' and method 'onClick'");
    target.tvViewTransactionWallet = Utils.castView(view, R.id.tv_view_transaction_wallet, "field 'tvViewTransactionWallet'", TextView.class);
    view7f090496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCurrentBalanceWallet = Utils.findRequiredViewAsType(source, R.id.tv_current_balance_wallet, "field 'tvCurrentBalanceWallet'", TextView.class);
    target.edtAmountWallet = Utils.findRequiredViewAsType(source, R.id.edt_amount_wallet, "field 'edtAmountWallet'", EditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_add_money_wallet, "field 'rlAddMoneyWallet' and method 'onClick'");
    target.rlAddMoneyWallet = Utils.castView(view, R.id.rl_add_money_wallet, "field 'rlAddMoneyWallet'", RelativeLayout.class);
    view7f0902e6 = view;
    // A tap that comes before the previous one has been handled is dropped, so a quick double tap
    // on add money calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button has no field; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onClick'");
    view7f090203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WalletActivity target = this.target;
    // Throws on a second call because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.tvViewTransactionWallet = null;
    target.tvCurrentBalanceWallet = null;
    target.edtAmountWallet = null;
    target.progressBar = null;
    target.rlProgressbarFull = null;
    target.rlAddMoneyWallet = null;

    // Removing the listeners leaves the views no longer referencing the activity after unbinding.
    view7f090496.setOnClickListener(null);
    view7f090496 = null;
    view7f0902e6.setOnClickListener(null);
    view7f0902e6 = null;
    view7f090203.setOnClickListener(null);
    view7f090203 = null;
  }
}
