/*
 * Connects HomeActivity's fields and click handling to the views of its inflated layout. The
 * constructor looks up each view by id, either storing it into a field of the activity, wiring its
 * clicks to the activity's single onClick method, or both. It keeps every clicked view in its own
 * fields so that unbind can later detach the listeners. unbind then nulls the activity's view
 * fields and releases those views, and it may run only once per binding.
 */
package com.fenralor.driver.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenralor.driver.R;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private HomeActivity target;

  /**
   * Each View field below holds a view with a click listener, kept only so unbind can remove that
   * listener; the navigation rows have no matching field on the activity.
   */
  private View ivToolbarOptionView;

  private View rlProgressbarFullView;

  private View llNavMyProfileView;

  private View llNavPanicCallView;

  private View llNavManageDocumentView;

  private View llNavManageVehicleView;

  private View llNavOrderHistoryView;

  private View llNavBankDetailView;

  private View llNavWalletView;

  private View llNavCustomerFeedbackView;

  private View llNavPrefView;

  private View llNavSupportView;

  private View llNavLiveChatView;

  private View llNavLogoutView;

  private View btnMainFocusView;

  /**
   * With no explicit root, ids are looked up under the window's decor view, so the activity's
   * content view must already be set when this runs.
   */
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: a missing id or a view of the wrong class throws at once, so
   * the layout must contain all of these ids before the activity can be bound.
   */
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method so a lookup failure can say which
    // binding needed the view; this view is both assigned to the activity and made clickable.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_option, "field 'ivToolbarOption' and method 'onClick'");
    target.ivToolbarOption = Utils.castView(view, R.id.iv_toolbar_option, "field 'ivToolbarOption'", ImageView.class);
    ivToolbarOptionView = view;
    // DebouncingOnClickListener drops a click that arrives straight after another one, so a rapid
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clickable views share one handler, which must tell them apart by the view it is
        // given.
        target.onClick(p0);
      }
    });
    // Plain field bindings follow: these views are looked up and cast to the field's type, with no
    // click handling attached.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.ivMainProfilePic = Utils.findRequiredViewAsType(source, R.id.iv_drawer_profilePic, "field 'ivMainProfilePic'", ImageView.class);
    target.tvMainProfileName = Utils.findRequiredViewAsType(source, R.id.tv_drawer_profileName, "field 'tvMainProfileName'", TextView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.switchHomeOnlineOffline = Utils.findRequiredViewAsType(source, R.id.switch_homeOnlineOffline, "field 'switchHomeOnlineOffline'", Switch.class);
    // The full-screen progress overlay is clickable too, so taps on it are sent to the same
    // onClick as the buttons.
    view = Utils.findRequiredView(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull' and method 'onClick'");
    target.rlProgressbarFull = Utils.castView(view, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
    rlProgressbarFullView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivDriverProfile = Utils.findRequiredViewAsType(source, R.id.iv_driver_profile_home, "field 'ivDriverProfile'", ImageView.class);
    target.ivHomeDriverServiceImg = Utils.findRequiredViewAsType(source, R.id.iv_home_driverServiceImg, "field 'ivHomeDriverServiceImg'", ImageView.class);
    target.tvDriverStatus = Utils.findRequiredViewAsType(source, R.id.tv_driver_status_home, "field 'tvDriverStatus'", TextView.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name_home, "field 'tvDriverName'", TextView.class);
    target.tvDriverServiceProvidesNames = Utils.findRequiredViewAsType(source, R.id.tv_home_driverServiceProvidesNames, "field 'tvDriverServiceProvidesNames'", TextView.class);
    target.tvHomeDriverServiceName = Utils.findRequiredViewAsType(source, R.id.tv_home_driverServiceName, "field 'tvHomeDriverServiceName'", TextView.class);
    target.clMain = Utils.findRequiredViewAsType(source, R.id.cl_main_home, "field 'clMain'", ConstraintLayout.class);
    target.clTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'clTitle'", ConstraintLayout.class);
    target.tvVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'tvVersionCode'", TextView.class);
    target.ratingDriver = Utils.findRequiredViewAsType(source, R.id.rating_driver, "field 'ratingDriver'", RatingBar.class);
    // From here on the navigation drawer rows are bound for clicks only; the activity gets no
    // field for them, so their View is kept solely in this binding.
    view = Utils.findRequiredView(source, R.id.ll_nav_my_profile, "method 'onClick'");
    llNavMyProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nav_panic_call, "method 'onClick'");
    llNavPanicCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nav_manage_document, "method 'onClick'");
    llNavManageDocumentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nav_manage_vehicle, "method 'onClick'");
    llNavManageVehicleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nav_order_history, "method 'onClick'");
    llNavOrderHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nav_bank_detail, "method 'onClick'");
    llNavBankDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nav_wallet, "method 'onClick'");
    llNavWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nav_customer_feedback, "method 'onClick'");
    llNavCustomerFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nav_pref, "method 'onClick'");
    llNavPrefView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nav_support, "method 'onClick'");
    llNavSupportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nav_live_chat, "method 'onClick'");
    llNavLiveChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nav_logout, "method 'onClick'");
    llNavLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last binding, btnMainFocus, is also click-only and goes through the same shared onClick.
    view = Utils.findRequiredView(source, R.id.btn_mainFocus, "method 'onClick'");
    btnMainFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared before any other work, so a repeated
    // call finds null and throws instead of clearing twice.
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's references lets the view tree be released after unbinding; using
    // these fields afterwards will yield null.
    target.ivToolbarOption = null;
    target.tvToolbarTitle = null;
    target.ivMainProfilePic = null;
    target.tvMainProfileName = null;
    target.drawerLayout = null;
    target.switchHomeOnlineOffline = null;
    target.rlProgressbarFull = null;
    target.ivDriverProfile = null;
    target.ivHomeDriverServiceImg = null;
    target.tvDriverStatus = null;
    target.tvDriverName = null;
    target.tvDriverServiceProvidesNames = null;
    target.tvHomeDriverServiceName = null;
    target.clMain = null;
    target.clTitle = null;
    target.tvVersionCode = null;
    target.ratingDriver = null;

    // Listeners are removed before the view references are dropped, so a late click cannot call
    // into the activity; this depends on the constructor having finished, since every view field
    // is otherwise still null.
    ivToolbarOptionView.setOnClickListener(null);
    ivToolbarOptionView = null;
    rlProgressbarFullView.setOnClickListener(null);
    rlProgressbarFullView = null;
    llNavMyProfileView.setOnClickListener(null);
    llNavMyProfileView = null;
    llNavPanicCallView.setOnClickListener(null);
    llNavPanicCallView = null;
    llNavManageDocumentView.setOnClickListener(null);
    llNavManageDocumentView = null;
    llNavManageVehicleView.setOnClickListener(null);
    llNavManageVehicleView = null;
    llNavOrderHistoryView.setOnClickListener(null);
    llNavOrderHistoryView = null;
    llNavBankDetailView.setOnClickListener(null);
    llNavBankDetailView = null;
    llNavWalletView.setOnClickListener(null);
    llNavWalletView = null;
    llNavCustomerFeedbackView.setOnClickListener(null);
    llNavCustomerFeedbackView = null;
    llNavPrefView.setOnClickListener(null);
    llNavPrefView = null;
    llNavSupportView.setOnClickListener(null);
    llNavSupportView = null;
    llNavLiveChatView.setOnClickListener(null);
    llNavLiveChatView = null;
    llNavLogoutView.setOnClickListener(null);
    llNavLogoutView = null;
    btnMainFocusView.setOnClickListener(null);
    btnMainFocusView = null;
  }
}
