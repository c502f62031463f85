/*
 * Stores the layout's img_spl ImageView in SplashActivity.ivExtraSpl, and unbind() nulls it. No
 * click listeners are bound, so that one field is all there is to clear.
 */
package com.fenralor.driver.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenralor.driver.R;

/**
 * Binds SplashActivity's splash image. unbind() clears it again and may run only once.
 */
public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.ivExtraSpl = Utils.findRequiredViewAsType(source, R.id.img_spl, "field 'ivExtraSpl'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // The first call set target to null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivExtraSpl = null;
  }
}
