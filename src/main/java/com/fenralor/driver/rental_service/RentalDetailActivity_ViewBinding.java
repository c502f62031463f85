/*
 * Wires a rental detail screen to its layout. The constructor looks up each view in source, checks
 * its type and stores it in a field of target. For four views it also keeps the raw View locally
 * and attaches a debounced click forwarder. unbind undoes both halves: it first nulls target's
 * fields and then detaches the listeners through the locally kept Views. The bindings are valid
 * only between construction and unbind, and the class keeps no other state.
 */
package com.fenralor.driver.rental_service;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenralor.driver.R;

/**
 * Binds RentalDetailActivity's status, fare, user and button views, and sends the toolbar back,
 * process, cancel and track clicks to target.onViewClicked. unbind() releases them and may run
 * only once.
 */
public class RentalDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the bindings as released and makes any later unbind
   * throw.
   */
  private RentalDetailActivity target;

  /**
   * The four clickable Views are kept here. The back arrow has no field on target, and the
   * listeners of the others must still be removable in unbind after target's fields have been
   * nulled.
   */
  private View ivToolbarBackView;

  private View btnRentDetailProcessView;

  private View btnRentDetailProcessCancelView;

  private View tvRentDetailTrackView;

  /**
   * source is the root view to search in. Every lookup is required, so a layout that lacks any of
   * these ids, or holds a view of another type, makes the constructor throw rather than leave a
   * field null.
   */
  public RentalDetailActivity_ViewBinding(final RentalDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the raw View, so the listener can be set on the
    // same instance that went into the typed field.
    View view;
    // findRequiredViewAsType finds and casts in one call. The quoted text names the field in the
    // error raised when the id is absent or the view has another type.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.tvRentStatus = Utils.findRequiredViewAsType(source, R.id.tv_rentStatus, "field 'tvRentStatus'", TextView.class);
    target.ivRentStatus = Utils.findRequiredViewAsType(source, R.id.iv_rentStatus, "field 'ivRentStatus'", ImageView.class);
    target.llRentStatus = Utils.findRequiredViewAsType(source, R.id.ll_rent_status, "field 'llRentStatus'", LinearLayout.class);
    target.rvRentStartPoint = Utils.findRequiredViewAsType(source, R.id.rv_rent_startPoint, "field 'rvRentStartPoint'", TextView.class);
    // Start and end points each have a place view and a time view; these lookups do not depend on
    // each other, so their order does not matter.
    target.rvRentStartPointTime = Utils.findRequiredViewAsType(source, R.id.rv_rent_startPointTime, "field 'rvRentStartPointTime'", TextView.class);
    target.rvRentEndPoint = Utils.findRequiredViewAsType(source, R.id.rv_rent_endPoint, "field 'rvRentEndPoint'", TextView.class);
    target.rvRentEndPointTime = Utils.findRequiredViewAsType(source, R.id.rv_rent_endPointTime, "field 'rvRentEndPointTime'", TextView.class);
    target.tvRentDetailTravelHourValue = Utils.findRequiredViewAsType(source, R.id.tv_rentDetailTravel_hourValue, "field 'tvRentDetailTravelHourValue'", TextView.class);
    target.tvRentDetailPriceHourValue = Utils.findRequiredViewAsType(source, R.id.tv_rentDetailPriceHourValue, "field 'tvRentDetailPriceHourValue'", TextView.class);
    target.tvRentDetailRideFareValue = Utils.findRequiredViewAsType(source, R.id.tv_rentDetailRideFareValue, "field 'tvRentDetailRideFareValue'", TextView.class);
    target.tvRentDetailAdditionalFareValue = Utils.findRequiredViewAsType(source, R.id.tv_rentDetailAdditional_fareValue, "field 'tvRentDetailAdditionalFareValue'", TextView.class);
    target.tvRentDetailSubTotalValue = Utils.findRequiredViewAsType(source, R.id.tv_rentDetailSubTotalValue, "field 'tvRentDetailSubTotalValue'", TextView.class);
    target.tvRentDetailDiscountValue = Utils.findRequiredViewAsType(source, R.id.tv_rentDetailDiscountValue, "field 'tvRentDetailDiscountValue'", TextView.class);
    target.tvRentDetailTaxValue = Utils.findRequiredViewAsType(source, R.id.tv_rentDetailTaxValue, "field 'tvRentDetailTaxValue'", TextView.class);
    target.tvRentDetailTotalValue = Utils.findRequiredViewAsType(source, R.id.tv_rentDetailTotalValue, "field 'tvRentDetailTotalValue'", TextView.class);
    target.tvRentDetailPaymentTypeValue = Utils.findRequiredViewAsType(source, R.id.tv_rentDetailPaymentTypeValue, "field 'tvRentDetailPaymentTypeValue'", TextView.class);
    target.tvRentDetailDistanceTravel = Utils.findRequiredViewAsType(source, R.id.tv_rentDetailDistanceTravel, "field 'tvRentDetailDistanceTravel'", TextView.class);
    target.tvRentDetailDistanceTravelValue = Utils.findRequiredViewAsType(source, R.id.tv_rentDetailDistanceTravelValue, "field 'tvRentDetailDistanceTravelValue'", TextView.class);
    target.tvRentDetailPaymentSettlementTitle = Utils.findRequiredViewAsType(source, R.id.tv_rentDetailPaymentSettlementTitle, "field 'tvRentDetailPaymentSettlementTitle'", TextView.class);
    target.tvRentDetailPaymentSettlementValue = Utils.findRequiredViewAsType(source, R.id.tv_rentDetailPaymentSettlementValue, "field 'tvRentDetailPaymentSettlementValue'", TextView.class);
    // Clickable views take two steps. findRequiredView gets the plain View, then castView checks
    // that it is a Button before storing it, so the field and the listener share one instance.
    view = Utils.findRequiredView(source, R.id.btn_rent_detail_process, "field 'btnRentDetailProcess' and method 'onViewClicked'");
    target.btnRentDetailProcess = Utils.castView(view, R.id.btn_rent_detail_process, "field 'btnRentDetailProcess'", Button.class);
    btnRentDetailProcessView = view;
    // DebouncingOnClickListener drops any click that arrives before the main thread has re-enabled
    // it after the previous one, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on unchanged. It is the only thing that tells the four
        // sources apart in the shared onViewClicked call.
        target.onViewClicked(p0);
      }
    });
    // Same two-step pattern for the cancel button, with its own listener instance and the same
    // handler method.
    view = Utils.findRequiredView(source, R.id.btn_rent_detail_processCancel, "field 'btnRentDetailProcessCancel' and method 'onViewClicked'");
    target.btnRentDetailProcessCancel = Utils.castView(view, R.id.btn_rent_detail_processCancel, "field 'btnRentDetailProcessCancel'", Button.class);
    btnRentDetailProcessCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three lookups, and those after the track control, only fill fields; none of these
    // views gets a listener.
    target.ivRentDetailUserPic = Utils.findRequiredViewAsType(source, R.id.iv_rentDetail_UserPic, "field 'ivRentDetailUserPic'", ImageView.class);
    target.tvRentDetailUserName = Utils.findRequiredViewAsType(source, R.id.tv_rentDetailUserName, "field 'tvRentDetailUserName'", TextView.class);
    target.tvRentDetailBookingId = Utils.findRequiredViewAsType(source, R.id.tv_rentDetailBookingId, "field 'tvRentDetailBookingId'", TextView.class);
    // The track control is a TextView, but it is made clickable and forwarded in the same way as
    // the buttons.
    view = Utils.findRequiredView(source, R.id.tv_rentDetailTrack, "field 'tvRentDetailTrack' and method 'onViewClicked'");
    target.tvRentDetailTrack = Utils.castView(view, R.id.tv_rentDetailTrack, "field 'tvRentDetailTrack'", TextView.class);
    tvRentDetailTrackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The rating bar is cast to RatingBar, so a layout holding another view type under this id
    // fails here.
    target.ratingRendDetailUserRate = Utils.findRequiredViewAsType(source, R.id.rating_rendDetailUserRate, "field 'ratingRendDetailUserRate'", RatingBar.class);
    target.tvRentFreeKm = Utils.findRequiredViewAsType(source, R.id.tv_rent_free_km, "field 'tvRentFreeKm'", TextView.class);
    target.cardUserDetail = Utils.findRequiredViewAsType(source, R.id.card_user_detail, "field 'cardUserDetail'", CardView.class);
    target.ivRentDetailTrack = Utils.findRequiredViewAsType(source, R.id.iv_rentDetailTrack, "field 'ivRentDetailTrack'", ImageView.class);
    target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
    target.layRentDetailUserInfo = Utils.findRequiredViewAsType(source, R.id.lay_rentDetailUserInfo, "field 'layRentDetailUserInfo'", ConstraintLayout.class);
    // The back arrow has only a click method on target and no field, so it is found without a cast
    // and kept only in ivToolbarBackView.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onViewClicked'");
    ivToolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must run after the constructor and at most once. It is the only path that detaches the four
   * click listeners.
   */
  @Override
  public void unbind() {
    // The field is read and cleared before any other work, so a second call sees null and throws
    // before it touches target.
    RentalDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields leaves the views untouched and only drops target's references to them;
    // calling code that reads a field after unbind gets null.
    target.tvToolbarTitle = null;
    target.tvRentStatus = null;
    target.ivRentStatus = null;
    target.llRentStatus = null;
    target.rvRentStartPoint = null;
    target.rvRentStartPointTime = null;
    target.rvRentEndPoint = null;
    target.rvRentEndPointTime = null;
    target.tvRentDetailTravelHourValue = null;
    target.tvRentDetailPriceHourValue = null;
    target.tvRentDetailRideFareValue = null;
    target.tvRentDetailAdditionalFareValue = null;
    target.tvRentDetailSubTotalValue = null;
    target.tvRentDetailDiscountValue = null;
    target.tvRentDetailTaxValue = null;
    target.tvRentDetailTotalValue = null;
    target.tvRentDetailPaymentTypeValue = null;
    target.tvRentDetailDistanceTravel = null;
    target.tvRentDetailDistanceTravelValue = null;
    target.tvRentDetailPaymentSettlementTitle = null;
    target.tvRentDetailPaymentSettlementValue = null;
    target.btnRentDetailProcess = null;
    target.btnRentDetailProcessCancel = null;
    target.ivRentDetailUserPic = null;
    target.tvRentDetailUserName = null;
    target.tvRentDetailBookingId = null;
    target.tvRentDetailTrack = null;
    target.ratingRendDetailUserRate = null;
    target.tvRentFreeKm = null;
    target.cardUserDetail = null;
    target.ivRentDetailTrack = null;
    target.rlProgressbarFull = null;
    target.layRentDetailUserInfo = null;

    // Listeners are removed through the kept Views, because the back arrow has no field on target
    // and the other fields were nulled above. Each removal also drops the anonymous listener's
    // reference to target.
    ivToolbarBackView.setOnClickListener(null);
    ivToolbarBackView = null;
    btnRentDetailProcessView.setOnClickListener(null);
    btnRentDetailProcessView = null;
    btnRentDetailProcessCancelView.setOnClickListener(null);
    btnRentDetailProcessCancelView = null;
    tvRentDetailTrackView.setOnClickListener(null);
    tvRentDetailTrackView = null;
  }
}
