/*
 * Fills RideActivity's view fields from the source view: the map container, the toolbar icons and
 * title, the accepted rider's location, address, photo, name and call controls, the distance and
 * ETA labels, the action buttons and a full-screen progress layout. Eight of these views also get
 * a debounced listener that forwards to the single target.onClick, so that method must tell them
 * apart by the view it receives. Each clickable view is kept in a private field here as well as on
 * the activity, because unbind() nulls the activity's fields before it detaches the listeners.
 * Construct it once per inflated layout and call unbind() once.
 */
package com.fenralor.driver.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenralor.driver.R;

/**
 * Binds RideActivity's map container, toolbar, rider card and action buttons, and sends their
 * clicks to target.onClick. unbind() releases them and may run only once.
 */
public class RideActivity_ViewBinding implements Unbinder {
  /**
   * Set to null first in unbind(), so a second unbind() throws at the null check instead of
   * clearing the same views twice.
   */
  private RideActivity target;

  private View ivToolbarBackView;

  private View ivToolbarMoreView;

  private View btnRideChatView;

  private View layDriverAcceptCallUserView;

  private View btnRideActionView;

  private View btnRideFailedView;

  private View tvRideViewDetailView;

  private View ivButtonNavigationView;

  public RideActivity_ViewBinding(final RideActivity target, View source) {
    this.target = target;

    View view;
    target.rlMap = Utils.findRequiredViewAsType(source, R.id.rl_map_ride, "field 'rlMap'", RelativeLayout.class);
    // The lookup is split into findRequiredView and castView so the same View can be stored on the
    // activity and given a listener; castView throws, naming the field, when the view is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onClick'");
    target.ivToolbarBack = Utils.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'", ImageView.class);
    ivToolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_toolbar_more, "field 'ivToolbarMore' and method 'onClick'");
    target.ivToolbarMore = Utils.castView(view, R.id.iv_toolbar_more, "field 'ivToolbarMore'", ImageView.class);
    ivToolbarMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.tvDriverAcceptLocation = Utils.findRequiredViewAsType(source, R.id.tv_driverAcceptLocation, "field 'tvDriverAcceptLocation'", TextView.class);
    target.tvDriverAcceptLocationAddress = Utils.findRequiredViewAsType(source, R.id.tv_driverAcceptLocationAddress, "field 'tvDriverAcceptLocationAddress'", TextView.class);
    // The listener sits on the whole ConstraintLayout, so a tap anywhere in the call area reaches
    // onClick; the call icon and label bound below have no listeners of their own.
    view = Utils.findRequiredView(source, R.id.lay_driverAcceptCallUser, "field 'layDriverAcceptCallUser' and method 'onClick'");
    target.layDriverAcceptCallUser = Utils.castView(view, R.id.lay_driverAcceptCallUser, "field 'layDriverAcceptCallUser'", ConstraintLayout.class);
    layDriverAcceptCallUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivDriverAcceptUserProfilePic = Utils.findRequiredViewAsType(source, R.id.iv_driverAcceptUserProfilePic, "field 'ivDriverAcceptUserProfilePic'", ImageView.class);
    target.tvDriverAcceptUserName = Utils.findRequiredViewAsType(source, R.id.tv_driverAcceptUserName, "field 'tvDriverAcceptUserName'", TextView.class);
    target.ivDriverAcceptCall = Utils.findRequiredViewAsType(source, R.id.iv_driverAccept_call, "field 'ivDriverAcceptCall'", ImageView.class);
    target.tvDriverAcceptCall = Utils.findRequiredViewAsType(source, R.id.tv_driverAccept_call, "field 'tvDriverAcceptCall'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_rideViewDetail, "field 'tvRideViewDetail' and method 'onClick'");
    target.tvRideViewDetail = Utils.castView(view, R.id.tv_rideViewDetail, "field 'tvRideViewDetail'", TextView.class);
    tvRideViewDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Typed as LinearLayout, so the view under btn_ride_chat must be a LinearLayout or a subclass
    // of it, otherwise castView throws while the binding is being built.
    view = Utils.findRequiredView(source, R.id.btn_ride_chat, "field 'btnRideChat' and method 'onClick'");
    target.btnRideChat = Utils.castView(view, R.id.btn_ride_chat, "field 'btnRideChat'", LinearLayout.class);
    btnRideChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This button and the next one both go to onClick, which sees only the clicked view and must
    // use it to pick the action.
    view = Utils.findRequiredView(source, R.id.btn_rideAction, "field 'btnRideAction' and method 'onClick'");
    target.btnRideAction = Utils.castView(view, R.id.btn_rideAction, "field 'btnRideAction'", Button.class);
    btnRideActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rideFailed, "field 'btnRideFailed' and method 'onClick'");
    target.btnRideFailed = Utils.castView(view, R.id.btn_rideFailed, "field 'btnRideFailed'", Button.class);
    btnRideFailedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance_ride, "field 'tvDistance'", TextView.class);
    target.tvETA = Utils.findRequiredViewAsType(source, R.id.tv_ETA_ride, "field 'tvETA'", TextView.class);
    // Must be an ImageButton in the layout; as with the other clickable views, its taps are
    // debounced and forwarded to onClick.
    view = Utils.findRequiredView(source, R.id.ivButton_navigation, "field 'ivButtonNavigation' and method 'onClick'");
    target.ivButtonNavigation = Utils.castView(view, R.id.ivButton_navigation, "field 'ivButtonNavigation'", ImageButton.class);
    ivButtonNavigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound last and with no listener; if this id is missing, the constructor throws after the
    // earlier listeners are already attached.
    target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, the activity no longer holds its views, and any activity code
    // that touches them after unbind() sees null.
    target.rlMap = null;
    target.ivToolbarBack = null;
    target.ivToolbarMore = null;
    target.tvToolbarTitle = null;
    target.tvDriverAcceptLocation = null;
    target.tvDriverAcceptLocationAddress = null;
    target.layDriverAcceptCallUser = null;
    target.ivDriverAcceptUserProfilePic = null;
    target.tvDriverAcceptUserName = null;
    target.ivDriverAcceptCall = null;
    target.tvDriverAcceptCall = null;
    target.tvRideViewDetail = null;
    target.btnRideChat = null;
    target.btnRideAction = null;
    target.btnRideFailed = null;
    target.tvDistance = null;
    target.tvETA = null;
    target.ivButtonNavigation = null;
    target.rlProgressbarFull = null;

    // Listeners are removed through the kept View references because the activity's fields are
    // already null at this point; each listener is cleared before its reference is dropped.
    ivToolbarBackView.setOnClickListener(null);
    ivToolbarBackView = null;
    ivToolbarMoreView.setOnClickListener(null);
    ivToolbarMoreView = null;
    btnRideChatView.setOnClickListener(null);
    btnRideChatView = null;
    layDriverAcceptCallUserView.setOnClickListener(null);
    layDriverAcceptCallUserView = null;
    btnRideActionView.setOnClickListener(null);
    btnRideActionView = null;
    btnRideFailedView.setOnClickListener(null);
    btnRideFailedView = null;
    tvRideViewDetailView.setOnClickListener(null);
    tvRideViewDetailView = null;
    ivButtonNavigationView.setOnClickListener(null);
    ivButtonNavigationView = null;
  }
}
