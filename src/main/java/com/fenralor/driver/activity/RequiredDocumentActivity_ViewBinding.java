/*
 * Connects RequiredDocumentActivity to its layout in the same way. Required views are looked up
 * under the source view and assigned to the activity's fields, and six views get debounced click
 * listeners that all call target.onClick(View). The same six views are kept here so unbind can
 * strip their listeners after clearing the activity's fields. Binding must follow inflation of the
 * layout, and unbind throws if called twice.
 */
package com.fenralor.driver.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenralor.driver.R;

public class RequiredDocumentActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null here marks the binding as already released.
   */
  private RequiredDocumentActivity target;

  /**
   * This field and the five View fields below hold the click sources, kept only for unbind.
   */
  private View btnSubmitReqDocView;

  private View viewBottomSheetBgView;

  private View rlProgressbarFullView;

  private View ivToolbarBackView;

  private View btnPicSelectFromCameraView;

  private View btnPicSelectFromGalleryView;

  /**
   * Uses the window's decor view as the root, so views anywhere in the window can be found.
   */
  @UiThread
  public RequiredDocumentActivity_ViewBinding(RequiredDocumentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException naming the quoted field or method if the id is
   * missing from source.
   */
  @UiThread
  public RequiredDocumentActivity_ViewBinding(final RequiredDocumentActivity target, View source
  ) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.rvRequiredDoc = Utils.findRequiredViewAsType(source, R.id.rv_requiredDoc, "field 'rvRequiredDoc'", RecyclerView.class);
    target.clMainReqDoc = Utils.findRequiredViewAsType(source, R.id.cl_main_req_doc, "field 'clMainReqDoc'", ConstraintLayout.class);
    // The submit button is looked up, cast to Button, stored, and then routed to onClick.
    view = Utils.findRequiredView(source, R.id.btn_submit_req_doc, "field 'btnSubmitReqDoc' and method 'onClick'");
    target.btnSubmitReqDoc = Utils.castView(view, R.id.btn_submit_req_doc, "field 'btnSubmitReqDoc'", Button.class);
    btnSubmitReqDocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.view_bottom_sheet_bg_DS, "field 'viewBottomSheetBg' and method 'onClick'");
    // Bound as a plain View, with no cast step.
    target.viewBottomSheetBg = view;
    viewBottomSheetBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull' and method 'onClick'");
    target.rlProgressbarFull = Utils.castView(view, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
    rlProgressbarFullView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The progress bar is a field only and gets no listener.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // The back and photo-source views have no activity field, only the click route.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onClick'");
    ivToolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPicSelectFromCamera, "method 'onClick'");
    btnPicSelectFromCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPicSelectFromGallery, "method 'onClick'");
    btnPicSelectFromGalleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RequiredDocumentActivity target = this.target;
    // Fails on a repeated call because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.rvRequiredDoc = null;
    target.clMainReqDoc = null;
    target.btnSubmitReqDoc = null;
    target.bottomSheet = null;
    target.viewBottomSheetBg = null;
    target.rlProgressbarFull = null;
    target.progressBar = null;

    // Removing each listener drops the view's reference to the activity, which the anonymous
    // callback holds.
    btnSubmitReqDocView.setOnClickListener(null);
    btnSubmitReqDocView = null;
    viewBottomSheetBgView.setOnClickListener(null);
    viewBottomSheetBgView = null;
    rlProgressbarFullView.setOnClickListener(null);
    rlProgressbarFullView = null;
    ivToolbarBackView.setOnClickListener(null);
    ivToolbarBackView = null;
    btnPicSelectFromCameraView.setOnClickListener(null);
    btnPicSelectFromCameraView = null;
    btnPicSelectFromGalleryView.setOnClickListener(null);
    btnPicSelectFromGalleryView = null;
  }
}
