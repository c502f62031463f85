/*
 * Connects a DialogRideCancel instance to its inflated layout. It fills the reason EditText and
 * wires both tv_cancel and tv_submit to onViewClicked, which then switches on the view id. unbind
 * reverses this. Each click goes through a debouncing listener, so a rapid double tap yields one
 * callback.
 */
package com.fenralor.driver.util.dialogUtil;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenralor.driver.R;

public class DialogRideCancel_ViewBinding implements Unbinder {
  private DialogRideCancel target;

  /**
   * Kept so unbind can clear the tv_cancel listener.
   */
  private View view2131297184;

  /**
   * Kept so unbind can clear the tv_submit listener.
   */
  private View view2131297407;

  public DialogRideCancel_ViewBinding(final DialogRideCancel target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view is not an EditText; the quoted field
    // name appears in the message.
    target.edtReasonCancelBooking = Utils.findRequiredViewAsType(source, R.id.edt_reason_cancelBooking, "field 'edtReasonCancelBooking'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view2131297184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    view2131297407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DialogRideCancel target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtReasonCancelBooking = null;

    view2131297184.setOnClickListener(null);
    view2131297184 = null;
    view2131297407.setOnClickListener(null);
    view2131297407 = null;
  }
}
