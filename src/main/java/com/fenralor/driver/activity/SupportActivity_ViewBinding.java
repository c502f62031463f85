/*
 * Connects SupportActivity's annotated fields and its back-button click to views in the layout,
 * and undoes that on unbind. The one-argument constructor searches the window's decor view. Every
 * lookup is required, so a missing id fails with the quoted field name in its message. unbind
 * clears the fields and the click listener and works once; a second call throws
 * IllegalStateException.
 */
package com.fenralor.driver.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenralor.driver.R;

public class SupportActivity_ViewBinding implements Unbinder {
  private SupportActivity target;

  /**
   * Kept so unbind can remove the listener from the same view.
   */
  private View btnHeaderBackView;

  public SupportActivity_ViewBinding(SupportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SupportActivity_ViewBinding(final SupportActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "field 'btnHeaderBack' and method 'onViewClicked'");
    target.btnHeaderBack = Utils.castView(view, R.id.iv_toolbar_back, "field 'btnHeaderBack'", ImageView.class);
    btnHeaderBackView = view;
    // The debouncing listener collapses rapid repeat taps instead of calling onViewClicked for
    // each one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvHeaderLayout = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvHeaderLayout'", TextView.class);
    target.rvSupport = Utils.findRequiredViewAsType(source, R.id.rv_support, "field 'rvSupport'", RecyclerView.class);
    target.progressSupport = Utils.findRequiredViewAsType(source, R.id.progress_support, "field 'progressSupport'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SupportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnHeaderBack = null;
    target.tvHeaderLayout = null;
    target.rvSupport = null;
    target.progressSupport = null;

    btnHeaderBackView.setOnClickListener(null);
    btnHeaderBackView = null;
  }
}
