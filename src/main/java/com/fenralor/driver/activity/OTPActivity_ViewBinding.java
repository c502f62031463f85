/*
 * Runs entirely in the constructor: every view must exist in source, and the two clickable views
 * are kept so unbind can detach their listeners.
 */
package com.fenralor.driver.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenralor.driver.R;

/**
 * Connects OTPActivity's code field, progress overlay and the verify and resend clicks. unbind
 * releases them again.
 */
public class OTPActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null from then on marks the bindings as released.
   */
  private OTPActivity target;

  private View tvOtpVerifyView;

  private View tvOtpResendView;

  public OTPActivity_ViewBinding(final OTPActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups: a missing id or a wrong view type fails here, and the quoted field name
    // appears in the error.
    target.edtOtp = Utils.findRequiredViewAsType(source, R.id.edt_otp, "field 'edtOtp'", EditText.class);
    target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_otp_verify, "method 'onClick'");
    tvOtpVerifyView = view;
    // Debounced, so a quick second tap does not send the code twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_otp_resend, "method 'onClick'");
    tvOtpResendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OTPActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtOtp = null;
    target.rlProgressbarFull = null;

    // The listeners are removed so the views no longer call into the activity.
    tvOtpVerifyView.setOnClickListener(null);
    tvOtpVerifyView = null;
    tvOtpResendView.setOnClickListener(null);
    tvOtpResendView = null;
  }
}
