/*
 * Connects ApprovalActivity's annotated fields and click handler to the views of its layout, and
 * undoes that link on unbind. The constructor looks up each view by id and assigns it to the
 * target's field, routing taps on both buttons to target.onClick through debouncing listeners. It
 * keeps its own references to those two button views so that unbind can detach their listeners
 * later.
 */
package com.fenralor.driver.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenralor.driver.R;

public class ApprovalActivity_ViewBinding implements Unbinder {
  private ApprovalActivity target;

  private View btnApprovalResendMailView;

  private View btnApprovalLogoutView;

  public ApprovalActivity_ViewBinding(ApprovalActivity target) {
    // Uses the window's decor view as the root in which every id is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ApprovalActivity_ViewBinding(final ApprovalActivity target, View source) {
    this.target = target;

    View view;
    // The description string is what the lookup reports in its error if the id is absent or the
    // view has another type.
    target.tvApprovalMessage = Utils.findRequiredViewAsType(source, R.id.tv_approvalMessage, "field 'tvApprovalMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_approvalResendMail, "field 'btnApprovalResendMail' and method 'onClick'");
    target.btnApprovalResendMail = Utils.castView(view, R.id.btn_approvalResendMail, "field 'btnApprovalResendMail'", Button.class);
    btnApprovalResendMailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
    target.ivApprovalIcon = Utils.findRequiredViewAsType(source, R.id.iv_approval_icon, "field 'ivApprovalIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_approvalLogout, "method 'onClick'");
    btnApprovalLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApprovalActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvApprovalMessage = null;
    target.btnApprovalResendMail = null;
    target.rlProgressbarFull = null;
    target.ivApprovalIcon = null;

    // Listeners are removed so the views no longer hold the activity through the anonymous
    // listener classes.
    btnApprovalResendMailView.setOnClickListener(null);
    btnApprovalResendMailView = null;
    btnApprovalLogoutView.setOnClickListener(null);
    btnApprovalLogoutView = null;
  }
}
