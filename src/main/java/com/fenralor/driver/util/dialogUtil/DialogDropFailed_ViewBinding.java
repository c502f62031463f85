/*
 * The constructor fills target.edtReason and attaches one debounced listener to the submit button.
 * unbind clears both, and throws if it is called a second time.
 */
package com.fenralor.driver.util.dialogUtil;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenralor.driver.R;

/**
 * Binds the reason field of DialogDropFailed and sends submit clicks to target.onViewClicked.
 */
public class DialogDropFailed_ViewBinding implements Unbinder {
  private DialogDropFailed target;

  private View btnSubmitReasonView;

  public DialogDropFailed_ViewBinding(final DialogDropFailed target, View source) {
    this.target = target;

    View view;
    target.edtReason = Utils.findRequiredViewAsType(source, R.id.edt_reason, "field 'edtReason'", EditText.class);
    // The submit button has no field on target, so its View is kept in btnSubmitReasonView only so
    // that unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.btn_submit_reason, "method 'onViewClicked'");
    btnSubmitReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onViewClicked, so the handler is not told which view was clicked.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DialogDropFailed target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtReason = null;

    btnSubmitReasonView.setOnClickListener(null);
    btnSubmitReasonView = null;
  }
}
