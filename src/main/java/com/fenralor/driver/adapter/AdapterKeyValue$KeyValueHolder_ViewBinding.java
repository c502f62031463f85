/*
 * Finds a key-value row's top divider and its key and value text views by id for the holder, and
 * unbind nulls them, throwing if called a second time. The divider is looked up as a plain View
 * because the adapter only toggles its visibility.
 */
package com.fenralor.driver.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenralor.driver.R;

public class AdapterKeyValue$KeyValueHolder_ViewBinding implements Unbinder {
  private AdapterKeyValue.KeyValueHolder target;

  @UiThread
  public AdapterKeyValue$KeyValueHolder_ViewBinding(AdapterKeyValue.KeyValueHolder target,
      View source) {
    this.target = target;

    target.dividerTop = Utils.findRequiredView(source, R.id.divider_top, "field 'dividerTop'");
    target.tvKey = Utils.findRequiredViewAsType(source, R.id.tv_key, "field 'tvKey'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterKeyValue.KeyValueHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a second unbind throw above.
    this.target = null;

    target.dividerTop = null;
    target.tvKey = null;
    target.tvValue = null;
  }
}
