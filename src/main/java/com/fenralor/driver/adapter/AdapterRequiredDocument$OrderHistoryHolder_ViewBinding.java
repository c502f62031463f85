/*
 * Binds the four views of a required-document row to the holder's fields by view id, and clears
 * those fields again on unbind. unbind may run only once per binding.
 */
package com.fenralor.driver.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenralor.driver.R;

public class AdapterRequiredDocument$OrderHistoryHolder_ViewBinding implements Unbinder {
  private AdapterRequiredDocument.OrderHistoryHolder target;

  public AdapterRequiredDocument$OrderHistoryHolder_ViewBinding(
      AdapterRequiredDocument.OrderHistoryHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row has no view with this id or the view is not of the given
    // class. The quoted text names the field in that error.
    target.ivReqDocImg = Utils.findRequiredViewAsType(source, R.id.iv_reqDoc_img, "field 'ivReqDocImg'", ImageView.class);
    target.tvDocumentName = Utils.findRequiredViewAsType(source, R.id.tv_documentName, "field 'tvDocumentName'", TextView.class);
    target.tvReqDocStatus = Utils.findRequiredViewAsType(source, R.id.tv_reqDocStatus, "field 'tvReqDocStatus'", TextView.class);
    target.tvBtnReqDocUpload = Utils.findRequiredViewAsType(source, R.id.tv_btnReqDoc_upload, "field 'tvBtnReqDocUpload'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterRequiredDocument.OrderHistoryHolder target = this.target;
    // Nulling target before clearing the fields makes any second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReqDocImg = null;
    target.tvDocumentName = null;
    target.tvReqDocStatus = null;
    target.tvBtnReqDocUpload = null;
  }
}
