/*
 * Binds the seven views of a feedback row (customer name, rating bar, review, service name, date
 * and time, calendar icon and customer photo) into the holder by id. Each lookup is required, so a
 * view missing from the layout fails when the holder is built. The holder's constructor uses
 * ivOrderHistoryCal right after this runs, to attach its click listener. unbind nulls every field
 * and the target, and a second call throws IllegalStateException.
 */
package com.fenralor.driver.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenralor.driver.R;

public class AdapterFeedback$FeedbackHolder_ViewBinding implements Unbinder {
  private AdapterFeedback.FeedbackHolder target;

  @UiThread
  public AdapterFeedback$FeedbackHolder_ViewBinding(AdapterFeedback.FeedbackHolder target,
      View source) {
    this.target = target;

    target.tvFeedbackCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_feedbackCustomerName, "field 'tvFeedbackCustomerName'", TextView.class);
    target.ratingFeedbackCustomerGiveRating = Utils.findRequiredViewAsType(source, R.id.rating_feedbackCustomer_giveRating, "field 'ratingFeedbackCustomerGiveRating'", RatingBar.class);
    target.tvFeedbackCustomerReview = Utils.findRequiredViewAsType(source, R.id.tv_feedbackCustomer_review, "field 'tvFeedbackCustomerReview'", TextView.class);
    target.tvFeedbackCustomServiceName = Utils.findRequiredViewAsType(source, R.id.tv_feedbackCustom_serviceName, "field 'tvFeedbackCustomServiceName'", TextView.class);
    target.tvFeedbackCustomDateTime = Utils.findRequiredViewAsType(source, R.id.tv_feedbackCustom_DateTime, "field 'tvFeedbackCustomDateTime'", TextView.class);
    // The calendar icon is the one view in this row that the holder makes tappable.
    target.ivOrderHistoryCal = Utils.findRequiredViewAsType(source, R.id.iv_orderHistory_cal, "field 'ivOrderHistoryCal'", ImageView.class);
    target.ivFeedbackCustomerPic = Utils.findRequiredViewAsType(source, R.id.iv_feedbackCustomerPic, "field 'ivFeedbackCustomerPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterFeedback.FeedbackHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind reaches the exception above instead of
    // clearing the fields again.
    this.target = null;

    target.tvFeedbackCustomerName = null;
    target.ratingFeedbackCustomerGiveRating = null;
    target.tvFeedbackCustomerReview = null;
    target.tvFeedbackCustomServiceName = null;
    target.tvFeedbackCustomDateTime = null;
    target.ivOrderHistoryCal = null;
    target.ivFeedbackCustomerPic = null;
  }
}
