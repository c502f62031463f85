/*
 * Binds BankDetailActivity's annotated fields to views of its layout and wires its two click
 * targets, then clears both on unbind. The constructor resolves ten views by id into the target's
 * fields and attaches debouncing listeners to the back icon and the submit button. It keeps those
 * two views so that unbind can remove their listeners.
 */
package com.fenralor.driver.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fenralor.driver.R;

public class BankDetailActivity_ViewBinding implements Unbinder {
  private BankDetailActivity target;

  private View ivToolbarBackView;

  private View btnSubmitBankDetailsView;

  public BankDetailActivity_ViewBinding(BankDetailActivity target) {
    // Searches every id within the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BankDetailActivity_ViewBinding(final BankDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.edtAccountNumBankDetails = Utils.findRequiredViewAsType(source, R.id.edt_account_num_bankDetails, "field 'edtAccountNumBankDetails'", EditText.class);
    target.edtAccountHolderNameBankDetails = Utils.findRequiredViewAsType(source, R.id.edt_account_holder_name_bankDetails, "field 'edtAccountHolderNameBankDetails'", EditText.class);
    target.edtBankNameBankDetails = Utils.findRequiredViewAsType(source, R.id.edt_bank_name_bankDetails, "field 'edtBankNameBankDetails'", EditText.class);
    target.edtBankLocationBankDetails = Utils.findRequiredViewAsType(source, R.id.edt_bank_location_bankDetails, "field 'edtBankLocationBankDetails'", EditText.class);
    target.edtPaymentEmailBankDetails = Utils.findRequiredViewAsType(source, R.id.edt_payment_email_bankDetails, "field 'edtPaymentEmailBankDetails'", EditText.class);
    target.edtSwiftCodeBankDetails = Utils.findRequiredViewAsType(source, R.id.edt_swift_code_bankDetails, "field 'edtSwiftCodeBankDetails'", EditText.class);
    target.clMain = Utils.findRequiredViewAsType(source, R.id.cl_main_bankDetails, "field 'clMain'", ConstraintLayout.class);
    target.shimmerView = Utils.findRequiredViewAsType(source, R.id.shimmer_view, "field 'shimmerView'", ShimmerFrameLayout.class);
    target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
    // One lookup serves both handlers bound to the back icon, so the error description names both
    // methods.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onClick' and method 'onViewClicked'");
    ivToolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Order matters: onClick runs onBackPressed, and then onViewClicked calls finish on the
        // same tap.
        target.onClick(p0);
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit_bankDetails, "method 'onViewClicked'");
    btnSubmitBankDetailsView = view;
    // Submit taps reach only onViewClicked, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BankDetailActivity target = this.target;
    // Calling unbind twice throws because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field references are cleared so the activity no longer points at its views after unbind.
    target.tvToolbarTitle = null;
    target.edtAccountNumBankDetails = null;
    target.edtAccountHolderNameBankDetails = null;
    target.edtBankNameBankDetails = null;
    target.edtBankLocationBankDetails = null;
    target.edtPaymentEmailBankDetails = null;
    target.edtSwiftCodeBankDetails = null;
    target.clMain = null;
    target.shimmerView = null;
    target.rlProgressbarFull = null;

    // Listeners are detached before the view references are dropped, since the anonymous listeners
    // hold the activity.
    ivToolbarBackView.setOnClickListener(null);
    ivToolbarBackView = null;
    btnSubmitBankDetailsView.setOnClickListener(null);
    btnSubmitBankDetailsView = null;
  }
}
