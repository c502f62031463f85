/*
 * Finds the country picker, the contact and email fields, the full-screen progress layout and the
 * toolbar title in the source view, and stores them on the activity's fields. It then attaches
 * listeners to the back icon and the submit label, and both call the same onViewClicked, which
 * must tell them apart by the view it receives. Build it only after the layout is in place,
 * because each required lookup throws when its id is missing. The two clickable views are held
 * here, not on the activity, so unbind() can detach their listeners.
 */
package com.fenralor.driver.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hbb20.CountryCodePicker;

import com.fenralor.driver.R;

/**
 * Binds RequiredInformationActivity's fields and sends the toolbar back and submit clicks to
 * target.onViewClicked. unbind() releases them and may run only once.
 */
public class RequiredInformationActivity_ViewBinding implements Unbinder {
  private RequiredInformationActivity target;

  private View ivToolbarBackView;

  private View tvSubmitReqInfoView;

  public RequiredInformationActivity_ViewBinding(final RequiredInformationActivity target, View source) {
    this.target = target;

    View view;
    target.ccpReqInfo = Utils.findRequiredViewAsType(source, R.id.ccp_req_info, "field 'ccpReqInfo'", CountryCodePicker.class);
    target.edtContactNumReqInfo = Utils.findRequiredViewAsType(source, R.id.edt_contact_num_req_info, "field 'edtContactNumReqInfo'", EditText.class);
    target.edtEmailReqInfo = Utils.findRequiredViewAsType(source, R.id.edt_email_req_info, "field 'edtEmailReqInfo'", EditText.class);
    target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    // Only a click is bound here and no activity field, so the description names the method alone;
    // Butter Knife puts that text in the error message if the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onViewClicked'");
    ivToolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit_req_info, "method 'onViewClicked'");
    tvSubmitReqInfoView = view;
    // Debounced, so a quick second tap does not send the request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RequiredInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else means a repeated unbind() fails at the null check above
    // instead of touching views a second time.
    this.target = null;

    target.ccpReqInfo = null;
    target.edtContactNumReqInfo = null;
    target.edtEmailReqInfo = null;
    target.rlProgressbarFull = null;
    target.tvToolbarTitle = null;

    // Neither clickable view has a field on the activity, so these kept references are the only
    // way to remove the listeners that still point back at the target.
    ivToolbarBackView.setOnClickListener(null);
    ivToolbarBackView = null;
    tvSubmitReqInfoView.setOnClickListener(null);
    tvSubmitReqInfoView = null;
  }
}
