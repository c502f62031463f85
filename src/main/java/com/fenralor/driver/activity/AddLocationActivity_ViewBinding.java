/*
 * Does the view lookups that AddLocationActivity's @BindView fields declare. The constructor fills
 * all three fields from the source view and throws at once if an id is missing or has the wrong
 * type. unbind sets the fields to null, so the activity no longer refers to its views.
 */
package com.fenralor.driver.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenralor.driver.R;

/**
 * Connects AddLocationActivity's search field, suggestion list and progress overlay. unbind
 * releases them again.
 */
public class AddLocationActivity_ViewBinding implements Unbinder {
  private AddLocationActivity target;

  public AddLocationActivity_ViewBinding(AddLocationActivity target, View source) {
    this.target = target;

    // The description string names the field in the exception thrown when the view is missing or
    // mistyped.
    target.edtAddLocationSearch = Utils.findRequiredViewAsType(source, R.id.edt_addLocation_search, "field 'edtAddLocationSearch'", EditText.class);
    target.rvAddLocationPlaces = Utils.findRequiredViewAsType(source, R.id.rv_addLocation_places, "field 'rvAddLocationPlaces'", RecyclerView.class);
    target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AddLocationActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtAddLocationSearch = null;
    target.rvAddLocationPlaces = null;
    target.rlProgressbarFull = null;
  }
}
