/*
 * Connects a RideDetailsActivity to its layout by resource id. The constructor looks up 53 views
 * inside a source view and stores 51 of them in the activity's fields. It also attaches debouncing
 * click listeners to four views, and all four listeners forward to the activity's single onClick
 * method. Those four views are also kept on this object so that unbind can detach their listeners.
 * Construct first, then call unbind once; unbind nulls the activity's fields and this object's
 * references.
 */
package com.fenralor.driver.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenralor.driver.R;

/**
 * Implements Unbinder so the owner can release every binding with one unbind call. The target
 * field is non-null from construction until unbind, and unbind uses that as its already-cleared
 * check.
 */
public class RideDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, set by the constructor. Once unbind sets it to null, a second unbind call
   * fails.
   */
  private RideDetailsActivity target;

  /**
   * Kept only so unbind can remove this view's click listener. The same holds for the three View
   * fields below.
   */
  private View btnChatClickView;

  private View tvScheduleRideStartClickView;

  private View ivToolbarBackClickView;

  private View ccBookingClickView;

  public RideDetailsActivity_ViewBinding(RideDetailsActivity target) {
    // Searches the whole window's decor view. Any id in the content view that was set before this
    // call is reachable. If the content is set later, the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public RideDetailsActivity_ViewBinding(final RideDetailsActivity target, View source) {
    this.target = target;

    // A required lookup throws IllegalStateException when the id is absent or the view has the
    // wrong type. The quoted description names the field in that message. Lookups run in order, so
    // one failure leaves the earlier fields already assigned and skips everything after it.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
    target.ll_rideDetailStatus = Utils.findRequiredViewAsType(source, R.id.ll_rideDetailStatus, "field 'll_rideDetailStatus'", LinearLayout.class);
    target.ivRideDetailStatus = Utils.findRequiredViewAsType(source, R.id.iv_rideDetailStatus, "field 'ivRideDetailStatus'", ImageView.class);
    target.tvRideDetailStatus = Utils.findRequiredViewAsType(source, R.id.tv_rideDetailStatus, "field 'tvRideDetailStatus'", TextView.class);
    target.l_layout_rideDetailCancelReason = Utils.findRequiredViewAsType(source, R.id.l_layout_rideDetailCancelReason, "field 'l_layout_rideDetailCancelReason'", LinearLayout.class);
    target.tvRideDetailCancelReason = Utils.findRequiredViewAsType(source, R.id.tv_rideDetail_cancelReason, "field 'tvRideDetailCancelReason'", TextView.class);
    // The id and field name differ here (UserPic versus DriverPic), as they do on the next two
    // lines. The field receives whatever view has this id, so renaming either side means changing
    // this line.
    target.ivRideDetailDriverPic = Utils.findRequiredViewAsType(source, R.id.iv_rideDetail_UserPic, "field 'ivRideDetailDriverPic'", ImageView.class);
    target.tvRideDetailDriveName = Utils.findRequiredViewAsType(source, R.id.tv_rideDetailUserName, "field 'tvRideDetailDriveName'", TextView.class);
    target.ratingRideDetailDriverRate = Utils.findRequiredViewAsType(source, R.id.rating_rideDetailUserRate, "field 'ratingRideDetailDriverRate'", RatingBar.class);
    target.tvRideDetailBookingId = Utils.findRequiredViewAsType(source, R.id.tv_rideDetailBookingId, "field 'tvRideDetailBookingId'", TextView.class);
    target.tvRideDetailTotalValue = Utils.findRequiredViewAsType(source, R.id.tv_rideDetailTotalValue, "field 'tvRideDetailTotalValue'", TextView.class);
    target.tvRideDetailPaymentTypeValue = Utils.findRequiredViewAsType(source, R.id.tv_rideDetailPaymentTypeValue, "field 'tvRideDetailPaymentTypeValue'", TextView.class);
    target.cardCourierDetail = Utils.findRequiredViewAsType(source, R.id.card_courierDetail, "field 'cardCourierDetail'", CardView.class);
    target.tvCourierDetailParcelNameText = Utils.findRequiredViewAsType(source, R.id.tv_courierParcelNameText, "field 'tvCourierDetailParcelNameText'", TextView.class);
    target.tvCourierDetailParcelName = Utils.findRequiredViewAsType(source, R.id.tv_courierParcelName, "field 'tvCourierDetailParcelName'", TextView.class);
    target.tvCourierDetailRecipientName = Utils.findRequiredViewAsType(source, R.id.tv_courierDetailRecipientName, "field 'tvCourierDetailRecipientName'", TextView.class);
    target.tvCourierDetailRecipientCoNo = Utils.findRequiredViewAsType(source, R.id.tv_courierDetailRecipientCoNo, "field 'tvCourierDetailRecipientCoNo'", TextView.class);
    target.tvCourierDetailHouseLandmark = Utils.findRequiredViewAsType(source, R.id.tv_courierDetailHouseLandmark, "field 'tvCourierDetailHouseLandmark'", TextView.class);
    target.tvCourierDetailHouseLandmarkText = Utils.findRequiredViewAsType(source, R.id.tv_courierDetailHouseLandmarkText, "field 'tvCourierDetailHouseLandmarkText'", TextView.class);
    target.tvCourierDetailRecipientLandmarkText = Utils.findRequiredViewAsType(source, R.id.tv_courierDetailRecipientLandmarkText, "field 'tvCourierDetailRecipientLandmarkText'", TextView.class);
    target.tvCourierDetailRecipientLandmark = Utils.findRequiredViewAsType(source, R.id.tv_courierDetailRecipientLandmark, "field 'tvCourierDetailRecipientLandmark'", TextView.class);
    target.tvCourierDetailSenderNameText = Utils.findRequiredViewAsType(source, R.id.tv_courierDetailSenderNameText, "field 'tvCourierDetailSenderNameText'", TextView.class);
    target.tvCourierDetailSenderName = Utils.findRequiredViewAsType(source, R.id.tv_courierDetailSenderName, "field 'tvCourierDetailSenderName'", TextView.class);
    target.tvCourierDetailSenderCoNoText = Utils.findRequiredViewAsType(source, R.id.tv_courierDetailSenderCoNoText, "field 'tvCourierDetailSenderCoNoText'", TextView.class);
    target.tvCourierDetailSenderCoNo = Utils.findRequiredViewAsType(source, R.id.tv_courierDetailSenderCoNo, "field 'tvCourierDetailSenderCoNo'", TextView.class);
    target.tvCourierDetailShopName = Utils.findRequiredViewAsType(source, R.id.tv_courierDetailShopName, "field 'tvCourierDetailShopName'", TextView.class);
    target.tvCourierDetailShopNameText = Utils.findRequiredViewAsType(source, R.id.tv_courierDetailShopNameText, "field 'tvCourierDetailShopNameText'", TextView.class);
    target.tvCourierDetailSenderLandmarkText = Utils.findRequiredViewAsType(source, R.id.tv_courierDetailSenderLandmarkText, "field 'tvCourierDetailSenderLandmarkText'", TextView.class);
    target.tvCourierDetailSenderLandmark = Utils.findRequiredViewAsType(source, R.id.tv_courierDetailSenderLandmark, "field 'tvCourierDetailSenderLandmark'", TextView.class);
    target.tvMainPickupLocation = Utils.findRequiredViewAsType(source, R.id.tv_main_pickupLocation, "field 'tvMainPickupLocation'", TextView.class);
    target.tvCourierDetailGoodsDimensionText = Utils.findRequiredViewAsType(source, R.id.tv_courierDetailGoodsDimensionText, "field 'tvCourierDetailGoodsDimensionText'", TextView.class);
    target.tvCourierDetailGoodsDimension = Utils.findRequiredViewAsType(source, R.id.tv_courierDetailGoodsDimension, "field 'tvCourierDetailGoodsDimension'", TextView.class);
    target.tvCourierDetailGoodsWeightText = Utils.findRequiredViewAsType(source, R.id.tv_courierDetailGoodsWeightText, "field 'tvCourierDetailGoodsWeightText'", TextView.class);
    target.tvCourierDetailGoodsWeight = Utils.findRequiredViewAsType(source, R.id.tv_courierDetailGoodsWeight, "field 'tvCourierDetailGoodsWeight'", TextView.class);
    target.tvCourierDetailRemarks = Utils.findRequiredViewAsType(source, R.id.tv_courierDetailRemark, "field 'tvCourierDetailRemarks'", TextView.class);
    target.tvCourierDetailRemarksText = Utils.findRequiredViewAsType(source, R.id.tv_courierDetailRemarkText, "field 'tvCourierDetailRemarksText'", TextView.class);
    // Looked up as a plain View, so the same object can be cast for the field and also stored as a
    // click source. The description mentions both the field and the method so a failure message
    // points at both.
    View view = Utils.findRequiredView(source, R.id.btn_chat, "field 'btnChat' and method 'onClick'");
    // castView checks that the view found under btn_chat is a Button before it is assigned. It
    // throws IllegalStateException otherwise.
    target.btnChat = Utils.castView(view, R.id.btn_chat, "field 'btnChat'", Button.class);
    // Stored before the listener is set, so unbind can reach this view even though it nulls
    // target.btnChat first.
    btnChatClickView = view;
    // The library's debouncing listener ignores a click that arrives before an earlier debounced
    // click has been handled on the main thread. This stops a double tap from calling onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onClick with the clicked view. The activity therefore
        // has to branch on the view's id to tell the chat button, the schedule start text, the
        // back arrow and the booking view apart.
        target.onClick(p0);
      }
    });
    target.tvPaymentSettlementTitle = Utils.findRequiredViewAsType(source, R.id.tv_rideDetailPaymentSettlementTitle, "field 'tvPaymentSettlementTitle'", TextView.class);
    target.tvPaymentSettlementValue = Utils.findRequiredViewAsType(source, R.id.tv_rideDetailPaymentSettlementValue, "field 'tvPaymentSettlementValue'", TextView.class);
    target.tvRideDetailCashTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_rideDetailCashTypeTitle, "field 'tvRideDetailCashTypeTitle'", TextView.class);
    target.tvRideDetailCashTypeValue = Utils.findRequiredViewAsType(source, R.id.tv_rideDetailCashTypeValue, "field 'tvRideDetailCashTypeValue'", TextView.class);
    // Reuses the local variable from the chat binding. The earlier value is already saved in
    // btnChatClickView, so overwriting it loses nothing.
    view = Utils.findRequiredView(source, R.id.tv_schedule_ride_start, "field 'tvScheduleRideStart' and method 'onClick'");
    // Typed as TextView, so the layout may declare any TextView subclass under
    // tv_schedule_ride_start.
    target.tvScheduleRideStart = Utils.castView(view, R.id.tv_schedule_ride_start, "field 'tvScheduleRideStart'", TextView.class);
    tvScheduleRideStartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    // Only the RecyclerView instances are bound here. Any adapter or layout manager must be set on
    // them elsewhere before they can show items.
    target.rvLocations = Utils.findRequiredViewAsType(source, R.id.rv_locations, "field 'rvLocations'", RecyclerView.class);
    target.rvAllLocations = Utils.findRequiredViewAsType(source, R.id.rv_all_locations, "field 'rvAllLocations'", RecyclerView.class);
    target.llPurchaseParcel = Utils.findRequiredViewAsType(source, R.id.ll_purchase_parcel, "field 'llPurchaseParcel'", LinearLayout.class);
    target.tvCourierDetailItemEta = Utils.findRequiredViewAsType(source, R.id.tv_courierDetail_item_eta, "field 'tvCourierDetailItemEta'", TextView.class);
    target.rvPurchaseItem = Utils.findRequiredViewAsType(source, R.id.rv_purchase_item, "field 'rvPurchaseItem'", RecyclerView.class);
    target.rvTransportInvoice = Utils.findRequiredViewAsType(source, R.id.rv_transport_invoice, "field 'rvTransportInvoice'", RecyclerView.class);
    target.ivRideDetailPickUpIcon = Utils.findRequiredViewAsType(source, R.id.iv_rideDetail_pickUpIcon, "field 'ivRideDetailPickUpIcon'", ImageView.class);
    // Bound for clicks only: the description names just the method. No activity field receives the
    // back arrow, so the activity sees it only as the argument to onClick.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onClick'");
    ivToolbarBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Also bound for clicks only, like the back arrow. Its handling depends entirely on the branch
    // in the activity's onClick.
    view = Utils.findRequiredView(source, R.id.cc_booking, "method 'onClick'");
    ccBookingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local so the fields below can still be cleared after this.target is set
    // to null.
    RideDetailsActivity target = this.target;
    // A second unbind call lands here and throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field loop so that a repeat call always hits the check above.
    this.target = null;

    // Nulls the same 51 fields that the constructor assigns, so the activity stops holding views
    // after unbind. A binding added to the constructor needs a matching line here.
    target.tvToolbarTitle = null;
    target.rlProgressbarFull = null;
    target.ll_rideDetailStatus = null;
    target.ivRideDetailStatus = null;
    target.tvRideDetailStatus = null;
    target.l_layout_rideDetailCancelReason = null;
    target.tvRideDetailCancelReason = null;
    target.ivRideDetailDriverPic = null;
    target.tvRideDetailDriveName = null;
    target.ratingRideDetailDriverRate = null;
    target.tvRideDetailBookingId = null;
    target.tvRideDetailTotalValue = null;
    target.tvRideDetailPaymentTypeValue = null;
    target.cardCourierDetail = null;
    target.tvCourierDetailParcelNameText = null;
    target.tvCourierDetailParcelName = null;
    target.tvCourierDetailRecipientName = null;
    target.tvCourierDetailRecipientCoNo = null;
    target.tvCourierDetailHouseLandmark = null;
    target.tvCourierDetailHouseLandmarkText = null;
    target.tvCourierDetailRecipientLandmarkText = null;
    target.tvCourierDetailRecipientLandmark = null;
    target.tvCourierDetailSenderNameText = null;
    target.tvCourierDetailSenderName = null;
    target.tvCourierDetailSenderCoNoText = null;
    target.tvCourierDetailSenderCoNo = null;
    target.tvCourierDetailShopName = null;
    target.tvCourierDetailShopNameText = null;
    target.tvCourierDetailSenderLandmarkText = null;
    target.tvCourierDetailSenderLandmark = null;
    target.tvMainPickupLocation = null;
    target.tvCourierDetailGoodsDimensionText = null;
    target.tvCourierDetailGoodsDimension = null;
    target.tvCourierDetailGoodsWeightText = null;
    target.tvCourierDetailGoodsWeight = null;
    target.tvCourierDetailRemarks = null;
    target.tvCourierDetailRemarksText = null;
    target.btnChat = null;
    target.tvPaymentSettlementTitle = null;
    target.tvPaymentSettlementValue = null;
    target.tvRideDetailCashTypeTitle = null;
    target.tvRideDetailCashTypeValue = null;
    target.tvScheduleRideStart = null;
    target.tvLocation = null;
    target.rvLocations = null;
    target.rvAllLocations = null;
    target.llPurchaseParcel = null;
    target.tvCourierDetailItemEta = null;
    target.rvPurchaseItem = null;
    target.rvTransportInvoice = null;
    target.ivRideDetailPickUpIcon = null;

    // Each listener holds the final target parameter, so removing it drops the reference from the
    // view back to the activity. The calls assume all four views were stored, which is true only
    // when the constructor finished without throwing.
    btnChatClickView.setOnClickListener(null);
    btnChatClickView = null;
    tvScheduleRideStartClickView.setOnClickListener(null);
    tvScheduleRideStartClickView = null;
    ivToolbarBackClickView.setOnClickListener(null);
    ivToolbarBackClickView = null;
    ccBookingClickView.setOnClickListener(null);
    ccBookingClickView = null;
  }
}
