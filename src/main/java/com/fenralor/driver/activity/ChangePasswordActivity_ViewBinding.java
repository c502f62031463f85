/*
 * Fills ChangePasswordActivity's four annotated fields from the inflated view and sends taps on
 * the submit view to its onClick. unbind may run only once. It clears target first, then the
 * fields, then the submit listener, so the views no longer refer back to the activity.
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
 * Connects ChangePasswordActivity's three password fields, its progress overlay and the submit
 * click. unbind releases them again.
 */
public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  /**
   * Kept only so unbind can detach the listener; the activity has no field for this view.
   */
  private View tvChangePassSubmitView;

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.edtChangePassOld = Utils.findRequiredViewAsType(source, R.id.edt_changePass_old, "field 'edtChangePassOld'", EditText.class);
    target.edtChangePassNew = Utils.findRequiredViewAsType(source, R.id.edt_changePass_new, "field 'edtChangePassNew'", EditText.class);
    target.edtChangePassConfirm = Utils.findRequiredViewAsType(source, R.id.edt_changePass_confirm, "field 'edtChangePassConfirm'", EditText.class);
    target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
    // Looked up without a type because only setOnClickListener is needed; the text names the
    // method in the missing-view error.
    view = Utils.findRequiredView(source, R.id.tv_changePass_submit, "method 'onClick'");
    tvChangePassSubmitView = view;
    // Debounced, so a quick second tap does not send the change twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtChangePassOld = null;
    target.edtChangePassNew = null;
    target.edtChangePassConfirm = null;
    target.rlProgressbarFull = null;

    // Removing the listener drops the view's reference to the captured target.
    tvChangePassSubmitView.setOnClickListener(null);
    tvChangePassSubmitView = null;
  }
}
