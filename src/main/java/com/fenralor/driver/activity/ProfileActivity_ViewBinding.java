/*
 * Wires ProfileActivity to its layout. The constructor looks up each required view by id, stores
 * it in the matching activity field, and attaches a click listener to nine views. Every listener
 * forwards to the single target.onClick(View), so the activity tells the sources apart by view id.
 * The nine clicked views are also kept in this object's own fields, because unbind still needs
 * them after it has cleared the activity's references. Construction must follow inflation of the
 * layout, and unbind may run only once; a second call throws.
 */
package com.fenralor.driver.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hbb20.CountryCodePicker;
import com.fenralor.driver.R;

public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views and clicks. Unbind sets it to null, which is how a
   * repeated unbind is detected.
   */
  private ProfileActivity target;

  /**
   * Holds this clicked view so unbind can remove its listener. The eight View fields below do the
   * same for the other clicked views, including three that have no matching activity field.
   */
  private View rlProgressbarFullView;

  private View edtMainEditProfileaddressView;

  private View ivToolbarMoreView;

  private View viewBottomSheetBgView;

  private View ivToolbarBackView;

  private View tvMainEditProfileChangePicView;

  private View btnMainEditProfileView;

  private View btnPicSelectFromCameraView;

  private View btnPicSelectFromGalleryView;

  /**
   * Binds against the window's decor view, so every id is searched across the whole window. The
   * activity must already have set its content view, or the required lookups fail.
   */
  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException naming the quoted field or method when the
   * id is absent under source. A layout missing any of these views therefore fails here rather
   * than with a later NullPointerException.
   */
  @UiThread
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    // Reused for every view that needs a click listener, whether or not it also has a field.
    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.edtMainEditProfileFirstName = Utils.findRequiredViewAsType(source, R.id.edt_main_editProfile_firstName, "field 'edtMainEditProfileFirstName'", EditText.class);
    target.edtMainEditProfileLastName = Utils.findRequiredViewAsType(source, R.id.edt_main_editProfile_lastName, "field 'edtMainEditProfileLastName'", EditText.class);
    target.edtMainEditProfileEmail = Utils.findRequiredViewAsType(source, R.id.edt_main_editProfile_email, "field 'edtMainEditProfileEmail'", EditText.class);
    target.edtMainEditProfileContactNo = Utils.findRequiredViewAsType(source, R.id.edt_main_editProfile_contactNo, "field 'edtMainEditProfileContactNo'", EditText.class);
    target.ivEditProfilePic = Utils.findRequiredViewAsType(source, R.id.iv_editProfilePic, "field 'ivEditProfilePic'", ImageView.class);
    // Views that are both fields and click sources are found untyped first and then cast. A view
    // of the wrong class makes castView throw.
    view = Utils.findRequiredView(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull' and method 'onClick'");
    target.rlProgressbarFull = Utils.castView(view, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
    rlProgressbarFullView = view;
    // The debouncing listener ignores further clicks on debounced views until the main thread runs
    // the re-enable it posts. A quick double tap therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group_profile, "field 'radioGroup'", RadioGroup.class);
    target.radioMale = Utils.findRequiredViewAsType(source, R.id.radio_male_profile, "field 'radioMale'", RadioButton.class);
    target.radioFemale = Utils.findRequiredViewAsType(source, R.id.radio_female_profile, "field 'radioFemale'", RadioButton.class);
    target.edtMainEditProfileEmergencyContactNo = Utils.findRequiredViewAsType(source, R.id.edt_main_editProfile_emergencyContactNo, "field 'edtMainEditProfileEmergencyContactNo'", EditText.class);
    // The address view is bound as a TextView, not an EditText, and is handled through onClick
    // when tapped.
    view = Utils.findRequiredView(source, R.id.edt_main_editProfile_address, "field 'edtMainEditProfileaddress' and method 'onClick'");
    target.edtMainEditProfileaddress = Utils.castView(view, R.id.edt_main_editProfile_address, "field 'edtMainEditProfileaddress'", TextView.class);
    edtMainEditProfileaddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.clMain = Utils.findRequiredViewAsType(source, R.id.cl_main_profile, "field 'clMain'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_toolbar_more, "field 'ivToolbarMore' and method 'onClick'");
    target.ivToolbarMore = Utils.castView(view, R.id.iv_toolbar_more, "field 'ivToolbarMore'", ImageView.class);
    ivToolbarMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ccpEditProfile = Utils.findRequiredViewAsType(source, R.id.ccpEditProfile, "field 'ccpEditProfile'", CountryCodePicker.class);
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", LinearLayout.class);
    // Stored as a plain View, so no cast step is needed.
    view = Utils.findRequiredView(source, R.id.view_bottom_sheet_bg_DS, "field 'viewBottomSheetBg' and method 'onClick'");
    target.viewBottomSheetBg = view;
    viewBottomSheetBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, the views only route clicks to onClick. The activity gets no field for them,
    // so the lookup messages name only the method.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onClick'");
    ivToolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_editProfile_changePic, "method 'onClick'");
    tvMainEditProfileChangePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_main_editProfile, "method 'onClick'");
    btnMainEditProfileView = view;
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

  /**
   * Detaches this binding so that the activity and its views no longer reference each other
   * through it.
   */
  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    // A second call finds target already null and fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are nulled, so code that uses them after unbind sees null instead of
    // detached views.
    target.tvToolbarTitle = null;
    target.edtMainEditProfileFirstName = null;
    target.edtMainEditProfileLastName = null;
    target.edtMainEditProfileEmail = null;
    target.edtMainEditProfileContactNo = null;
    target.ivEditProfilePic = null;
    target.rlProgressbarFull = null;
    target.radioGroup = null;
    target.radioMale = null;
    target.radioFemale = null;
    target.edtMainEditProfileEmergencyContactNo = null;
    target.edtMainEditProfileaddress = null;
    target.clMain = null;
    target.ivToolbarMore = null;
    target.ccpEditProfile = null;
    target.bottomSheet = null;
    target.viewBottomSheetBg = null;

    // Each anonymous listener holds the activity, so it is removed before the stored view
    // reference is dropped.
    rlProgressbarFullView.setOnClickListener(null);
    rlProgressbarFullView = null;
    edtMainEditProfileaddressView.setOnClickListener(null);
    edtMainEditProfileaddressView = null;
    ivToolbarMoreView.setOnClickListener(null);
    ivToolbarMoreView = null;
    viewBottomSheetBgView.setOnClickListener(null);
    viewBottomSheetBgView = null;
    ivToolbarBackView.setOnClickListener(null);
    ivToolbarBackView = null;
    tvMainEditProfileChangePicView.setOnClickListener(null);
    tvMainEditProfileChangePicView = null;
    btnMainEditProfileView.setOnClickListener(null);
    btnMainEditProfileView = null;
    btnPicSelectFromCameraView.setOnClickListener(null);
    btnPicSelectFromCameraView = null;
    btnPicSelectFromGalleryView.setOnClickListener(null);
    btnPicSelectFromGalleryView = null;
  }
}
