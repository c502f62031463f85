/*
 * Wires the tv_submit_order_complete button to DialogRideCompleted.onViewClicked through a
 * debouncing listener; unbind removes it again. Only the click is bound, and no fields are
 * injected into the target.
 */
package com.fenralor.driver.util.dialogUtil;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenralor.driver.R;

public class DialogRideCompleted_ViewBinding implements Unbinder {
  private DialogRideCompleted target;

  /**
   * Held so unbind can detach the click listener.
   */
  private View view2131297408;

  public DialogRideCompleted_ViewBinding(final DialogRideCompleted target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_submit_order_complete, "method 'onViewClicked'");
    view2131297408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DialogRideCompleted target = this.target;
    // target is nulled on the first unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    view2131297408.setOnClickListener(null);
    view2131297408 = null;
  }
}
