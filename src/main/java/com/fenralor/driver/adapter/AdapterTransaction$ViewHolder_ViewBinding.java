/*
 * Binds the icon and three text views of a wallet-transaction row to the holder's fields by view
 * id, and clears them on unbind. Each binding may be unbound only once.
 */
package com.fenralor.driver.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenralor.driver.R;

public class AdapterTransaction$ViewHolder_ViewBinding implements Unbinder {
  private AdapterTransaction.ViewHolder target;

  public AdapterTransaction$ViewHolder_ViewBinding(AdapterTransaction.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has another class. The
    // quoted text names the field in that error.
    target.ivMainPaymentTransaction = Utils.findRequiredViewAsType(source, R.id.iv_main_payment_transaction, "field 'ivMainPaymentTransaction'", ImageView.class);
    target.tvMainPaymentTransactionDetail = Utils.findRequiredViewAsType(source, R.id.tv_main_payment_transaction_detail, "field 'tvMainPaymentTransactionDetail'", TextView.class);
    target.tvMainPaymentTransactionDate = Utils.findRequiredViewAsType(source, R.id.tv_main_payment_transaction_date, "field 'tvMainPaymentTransactionDate'", TextView.class);
    target.tvMainPaymentTransactionAmount = Utils.findRequiredViewAsType(source, R.id.tv_main_payment_transaction_amount, "field 'tvMainPaymentTransactionAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterTransaction.ViewHolder target = this.target;
    // Clearing target first turns any repeated unbind into an exception instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMainPaymentTransaction = null;
    target.tvMainPaymentTransactionDetail = null;
    target.tvMainPaymentTransactionDate = null;
    target.tvMainPaymentTransactionAmount = null;
  }
}
