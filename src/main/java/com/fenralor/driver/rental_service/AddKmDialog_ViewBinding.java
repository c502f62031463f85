/*
 * Connects AddKmDialog to its inflated layout: ButterKnife.bind locates this class by name, the
 * constructor assigns edtKmAdd and routes clicks on both buttons to onclick, and unbind releases
 * them.
 */
package com.fenralor.driver.rental_service;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenralor.driver.R;

public class AddKmDialog_ViewBinding implements Unbinder {
  private AddKmDialog target;

  private View btnCancel;
  private View btnDone;

  public AddKmDialog_ViewBinding(final AddKmDialog target, View source) {
    this.target = target;

    // These lookups throw when an id is absent from the view, so the dialog layout must hold all
    // three ids.
    target.edtKmAdd = Utils.findRequiredViewAsType(source, R.id.edt_km_Add, "field 'edtKmAdd'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onclick'");
    btnCancel = view;
    // The debouncing listener ignores further clicks until a re-enable it posts to the view has
    // run, so clicks landing before that point never reach onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_done, "method 'onclick'");
    btnDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    final AddKmDialog target = this.target;
    // The first call sets target to null below, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtKmAdd = null;

    btnCancel.setOnClickListener(null);
    btnCancel = null;
    btnDone.setOnClickListener(null);
    btnDone = null;
  }
}
