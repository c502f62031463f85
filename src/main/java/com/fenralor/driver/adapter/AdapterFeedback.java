/*
 * Lists customer feedback entries in a RecyclerView, showing each reviewer's photo, name, star
 * rating, comment, service category and date. Tapping a row's calendar icon opens a detail screen.
 * On that tap the entry's ride id, category name and category id are read from listFeedback and
 * passed to openDetail. openDetail then picks the order or ride detail activity from the category
 * id and starts it.
 */
package com.fenralor.driver.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fenralor.driver.R;
import com.fenralor.driver.activity.OrderDetailActivity;
import com.fenralor.driver.activity.RideDetailsActivity;
import com.fenralor.driver.pojo.customerFeedback.FeedbackListItem;
import com.fenralor.driver.util.CommonUtil;

import java.util.List;

public class AdapterFeedback extends RecyclerView.Adapter<AdapterFeedback.FeedbackHolder> {
    private static final String TAG = "adapterFeedback";
    /**
     * Used both for Glide's application context and for starting the detail activities.
     */
    private Activity activity;

    private List<FeedbackListItem> listFeedback;

    public AdapterFeedback(Activity activity,
                           List<FeedbackListItem> listFeedback) {
        this.activity = activity;
        this.listFeedback = listFeedback;
    }

    @Override
    public FeedbackHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent's context and not attached, so RecyclerView can add the row
        // itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_feedback, parent, false);
        return new AdapterFeedback.FeedbackHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FeedbackHolder holder, int position) {
        FeedbackListItem feedbackListItem = listFeedback.get(position);

        Log.d(TAG, "onBindViewHolder: =============== \n" + position + " " + feedbackListItem.getUserProfileImage());
        // An empty URL cancels any load still pending for the holder and falls back to the avatar
        // drawable, so a recycled holder never keeps or later gets the previous customer's photo.
        if (!CommonUtil.isStringEmpty(feedbackListItem.getUserProfileImage())) {
            Glide.with(activity.getApplicationContext()).load(feedbackListItem.getUserProfileImage())
                    .into(holder.ivFeedbackCustomerPic);
        } else {
            Glide.with(activity.getApplicationContext()).clear(holder.ivFeedbackCustomerPic);
            holder.ivFeedbackCustomerPic.setImageResource(R.drawable.avatar_driver);
        }
        // Every text field is rewritten on each bind, so a recycled holder keeps nothing from the
        // entry it showed before.
        holder.tvFeedbackCustomerName.setText(feedbackListItem.getUserName());
        holder.ratingFeedbackCustomerGiveRating.setRating(feedbackListItem.getRating());
        holder.tvFeedbackCustomerReview.setText(feedbackListItem.getComment());
        holder.tvFeedbackCustomServiceName.setText(" " + feedbackListItem.getServiceCategoryName());
        holder.tvFeedbackCustomDateTime.setText(feedbackListItem.getDatetime());

    }

    @Override
    public int getItemCount() {
        return listFeedback.size();
    }

    /**
     * Non-static so the click listener can reach listFeedback and openDetail on the adapter.
     */
    public class FeedbackHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_feedbackCustomerName)
        TextView tvFeedbackCustomerName;
        @BindView(R.id.rating_feedbackCustomer_giveRating)
        RatingBar ratingFeedbackCustomerGiveRating;
        @BindView(R.id.tv_feedbackCustomer_review)
        TextView tvFeedbackCustomerReview;
        @BindView(R.id.tv_feedbackCustom_serviceName)
        TextView tvFeedbackCustomServiceName;
        @BindView(R.id.tv_feedbackCustom_DateTime)
        TextView tvFeedbackCustomDateTime;
        @BindView(R.id.iv_orderHistory_cal)
        ImageView ivOrderHistoryCal;
        @BindView(R.id.iv_feedbackCustomerPic)
        ImageView ivFeedbackCustomerPic;


        public FeedbackHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            ivOrderHistoryCal.setOnClickListener(v -> {
                // Each value is read from the entry at the row's layout position when tapped, so
                // it follows where the row is now rather than where it was when bound.
                int rideId = (listFeedback.get(getLayoutPosition()).getRideId());
                String catName = (listFeedback.get(getLayoutPosition()).getServiceCategoryName());
                int ride_serviceCategoryId = (listFeedback.get(getLayoutPosition()).getServiceCategoryId());

                openDetail(rideId, ride_serviceCategoryId, catName);
            });
        }
    }

    //service cate_id = 5  -> order
    //service cate_id = diff  -> ride
    private void openDetail(int ride_id, int ride_serviceCategoryId, String catName) {

        // Only category id 5 selects the order screen; any other id, such as 3, falls through to
        // the ride screen.
        Intent intent;
        if (ride_serviceCategoryId == 5) {
            intent = new Intent(activity, OrderDetailActivity.class);
        } else {
            intent = new Intent(activity, RideDetailsActivity.class);
        }
        // The same three extras go out under the same keys whichever screen is chosen.
        intent.putExtra("keyRideId", ride_id);
        intent.putExtra("serviceType", catName);
        intent.putExtra("keyServiceCateId", ride_serviceCategoryId);
        activity.startActivity(intent);
    }
}
