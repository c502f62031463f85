/*
 * Binds a DialogRideRatingUtil to its layout. It injects the rating bar and the comment field,
 * wires submit to onViewClicked and skip to onCancel through debouncing listeners, and unbind
 * clears the fields and listeners.
 */
package com.fenralor.driver.util.dialogUtil;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenralor.driver.R;

public class DialogRideRatingUtil_ViewBinding implements Unbinder {
  private DialogRideRatingUtil target;

  /**
   * Submit button, kept so unbind can detach its listener.
   */
  private View view2131296443;

  /**
   * Skip button, kept so unbind can detach its listener.
   */
  private View view2131296442;

  public DialogRideRatingUtil_ViewBinding(final DialogRideRatingUtil target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type, naming the field in the message.
    target.ratingBarRideInvoice = Utils.findRequiredViewAsType(source, R.id.ratingBar_rideInvoice, "field 'ratingBarRideInvoice'", RatingBar.class);
    target.edtRideInvoiceComment = Utils.findRequiredViewAsType(source, R.id.edt_rideInvoice_comment, "field 'edtRideInvoiceComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_rideInvoice_ratingSubmit, "method 'onViewClicked'");
    view2131296443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rideInvoice_ratingSkip, "method 'onCancel'");
    view2131296442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
  }

  @Override
  public void unbind() {
    DialogRideRatingUtil target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the dialog holds no view references, so its click handlers can no longer read the
    // rating or comment.
    target.ratingBarRideInvoice = null;
    target.edtRideInvoiceComment = null;

    view2131296443.setOnClickListener(null);
    view2131296443 = null;
    view2131296442.setOnClickListener(null);
    view2131296442 = null;
  }
}
