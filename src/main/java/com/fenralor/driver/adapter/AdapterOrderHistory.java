/*
 * Fills a RecyclerView with ride history items and turns taps on a row into navigation.
 * onBindViewHolder copies one RideHistoryItem into a recycled row: the category icon through
 * Glide, the text fields, the drop address, a resume button whose visibility depends on hold
 * status and filter type, and a coloured status badge. The badge label comes from rentSetStatus
 * for service categories 31 and 32 and from rideSetStatus otherwise, and both pass it to one of
 * three colour helpers. A row tap opens a detail screen chosen by category, except that under
 * filter 5 a wallet balance below the item's admin commission shows a dialog leading to the wallet
 * screen instead. A resume tap is handed to the ClickListner given through setonClickListner.
 */
package com.fenralor.driver.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fenralor.driver.MyApp;
import com.fenralor.driver.R;
import com.fenralor.driver.activity.OrderDetailActivity;
import com.fenralor.driver.activity.OrderHistoryActivity;
import com.fenralor.driver.activity.RideDetailsActivity;
import com.fenralor.driver.activity.WalletActivity;
import com.fenralor.driver.interfaces.RvClickListener;
import com.fenralor.driver.pojo.rideHistory.RideHistoryItem;
import com.fenralor.driver.rental_service.RentalDetailActivity;
import com.fenralor.driver.util.CommonUtil;
import com.fenralor.driver.util.dialogUtil.SimpleDialogUtil;

import java.util.List;

public class AdapterOrderHistory extends RecyclerView.Adapter<AdapterOrderHistory.OrderHistoryHolder> {


    /**
     * Context for Glide, drawables, starting activities and the wallet dialog.
     */
    private Activity activity;
    /**
     * Kept by reference, not copied; adapter positions index straight into this list.
     */
    private List<RideHistoryItem> listRideHistory;
    private RvClickListener rvClickListener;
    /**
     * Fixed at construction; under filter 5 it is compared with each item's admin commission when
     * a row is tapped.
     */
    private Double walletBalance;
    /**
     * Two values change behaviour: 5 gates row taps on the wallet balance, and 6 also shows the
     * resume button for hold status 0.
     */
    private int filterType;
    private static final String TAG = "===adapterOrderHistory";

    /**
     * The primitive walletBalance is boxed into the Double field, so it is never null when it is
     * unboxed later.
     */
    public AdapterOrderHistory(OrderHistoryActivity activity, List<RideHistoryItem> listRideHistory, OrderHistoryActivity rvClickListener, double walletBalance, int type) {
        this.activity = activity;
        this.listRideHistory = listRideHistory;
        this.rvClickListener = rvClickListener;
        this.walletBalance = walletBalance;
        filterType = type;
    }

    @Override
    public OrderHistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is still
        // passed so the layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_order_history, parent, false);
        return new OrderHistoryHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderHistoryHolder holder, int position) {

        RideHistoryItem rideHistoryItem = listRideHistory.get(position);
        Resources resources = holder.itemView.getResources();

        int rideStatus = rideHistoryItem.getRideStatus();

        String imageUrl = rideHistoryItem.getServiceCategoryIcon();
        int serviceCate = rideHistoryItem.getServiceCategoryId();
        // With no icon URL, any pending Glide load is cleared before the logo is set; otherwise a
        // request started for the row's earlier item could finish later and overwrite the logo.
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(activity.getApplicationContext()).load(imageUrl).into(holder.ivOrderHistoryImg);
        } else {
            Glide.with(activity.getApplicationContext()).clear(holder.ivOrderHistoryImg);
            holder.ivOrderHistoryImg.setImageResource(R.drawable.ic_app_logo);
        }

        holder.tvServiceCateName.setText(rideHistoryItem.getServiceCategoryName());
        holder.tvOrderHistoryDate.setText(rideHistoryItem.getRideDate());
        holder.tvOrderHistoryTime.setText(rideHistoryItem.getRideTime());
        holder.tvOrderHistoryAmount.setText(CommonUtil.getAmountWithCurrency(rideHistoryItem.getRideAmount()));
        holder.tvOrderHistoryPickup.setText(rideHistoryItem.getPickupAddress());

        // Both branches set visibility, because a recycled row would otherwise keep the drop views
        // of the item it showed before.
        if (!TextUtils.isEmpty(rideHistoryItem.getDropAddress())) {
            holder.tvOrderHistoryDrop.setText(rideHistoryItem.getDropAddress());
            holder.tvOrderHistoryDrop.setVisibility(View.VISIBLE);
            holder.ivOrderHistoryDrop.setVisibility(View.VISIBLE);
        } else {
            holder.tvOrderHistoryDrop.setVisibility(View.GONE);
            holder.ivOrderHistoryDrop.setVisibility(View.GONE);
        }


        int holdStatus = rideHistoryItem.getHoldStatus();
        // Example: hold status 2 shows the button under any filter; hold status 0 shows it only
        // when filterType is 6; hold status 1 never shows it.
        if (holdStatus==2||( filterType==6&& holdStatus==0))
        {
            holder.tvResume.setVisibility(View.VISIBLE);
        } else {
            holder.tvResume.setVisibility(View.GONE);
        }

        // The same 31/32 test in openDetail sends these rows to the rental detail screen, so
        // labels and navigation stay consistent.
        if (serviceCate == 31 || serviceCate == 32) {
            rentSetStatus(resources, holder, rideStatus);
        } else {
            rideSetStatus(resources, holder, rideStatus);
        }


    }

    /**
     * Maps ride status to a badge: 1 and 2 approved, 3 and 5 to 8 ongoing (yellow), 9 completed
     * (green), 4 and 10 cancelled (red). Any other value leaves the badge as it was, so a recycled
     * row keeps the previous item's badge.
     */
    private void rideSetStatus(Resources resources, OrderHistoryHolder holder, int rideStatus) {


        switch (rideStatus) {
            case 1:
                setYellowLayout(holder, resources.getString(R.string.approved));
                break;

            case 2:
                setYellowLayout(holder, resources.getString(R.string.approved));
                break;

            case 3:
                setYellowLayout(holder, resources.getString(R.string.ongoing));
                break;
            case 4:
                setRedLayout(holder, resources.getString(R.string.cancelled));
                break;
            case 5:
                setYellowLayout(holder, resources.getString(R.string.ongoing));
                break;
            case 6:
                setYellowLayout(holder, resources.getString(R.string.ongoing));
                break;
            case 7:
                setYellowLayout(holder, resources.getString(R.string.ongoing));
                break;
            case 8:
                setYellowLayout(holder, resources.getString(R.string.ongoing));
                break;
            case 9:
                setGreenLayout(holder, resources.getString(R.string.completed));
                break;
            case 10:
                setRedLayout(holder, resources.getString(R.string.cancelled));
                break;
        }

    }

    /**
     * Maps rental status 0 to 10 to a badge: 0, 1, 3, 4 and 5 yellow; 6 to 9 green; 2 and 10 red.
     * Values outside that range leave the badge untouched.
     */
    private void rentSetStatus(Resources resources, OrderHistoryHolder holder, int rideStatus) {
        switch (rideStatus) {

            case 0:
                setYellowLayout(holder, resources.getString(R.string.RentalStatus_PENDING));
                break;

            case 1:
                setYellowLayout(holder, resources.getString(R.string.RentalStatus_APPROVED));
                break;


            case 2:
                setRedLayout(holder, resources.getString(R.string.RentalStatus_CANCELLED));
                break;
            case 3:
                setYellowLayout(holder, resources.getString(R.string.RentalStatus_VEHICLE_TAKEN));
                break;
            case 4:
                setYellowLayout(holder, resources.getString(R.string.RentalStatus_RUNNING));
                break;
            case 5:
                setYellowLayout(holder, resources.getString(R.string.RentalStatus_DROP));
                break;
            case 6:
                setGreenLayout(holder, resources.getString(R.string.RentalStatus_VEHICLE_RECEIVED));
                break;
            case 7:
                setGreenLayout(holder, resources.getString(R.string.RentalStatus_PAYMENT));
                break;
            case 8:
                setGreenLayout(holder, resources.getString(R.string.RentalStatus_RATING));
                break;
            case 9:
                setGreenLayout(holder, resources.getString(R.string.RentalStatus_COMPLETED));
                break;
            case 10:
                setRedLayout(holder, resources.getString(R.string.RentalStatus_FAILED));
                break;
        }
    }


    /**
     * All three colour helpers set the same three views (background, icon, label), so every
     * matched status fully overwrites a recycled badge.
     */
    private void setYellowLayout(OrderHistoryHolder holder, String text) {
        holder.llOrderStatus.setBackground(CommonUtil.getDrawable(activity, R.drawable.main_left_side_round_corner_yellow_bg));
        holder.ivOrderHistoryStatus.setImageResource(R.drawable.ic_on_going);
        holder.tvOrderHistoryStatus.setText(text);
    }

    private void setGreenLayout(OrderHistoryHolder holder, String text) {
        holder.llOrderStatus.setBackground(CommonUtil.getDrawable(activity, R.drawable.main_left_side_round_corner_green_bg));
        holder.ivOrderHistoryStatus.setImageResource(R.drawable.ic_successful);
        holder.tvOrderHistoryStatus.setText(text);
    }

    private void setRedLayout(OrderHistoryHolder holder, String text) {
        holder.llOrderStatus.setBackground(CommonUtil.getDrawable(activity, R.drawable.main_left_side_round_corner_red_bg));
        holder.ivOrderHistoryStatus.setImageResource(R.drawable.ic_cancel_rounded);
        holder.tvOrderHistoryStatus.setText(text);
    }


    @Override
    public int getItemCount() {
        // The list must be non-null; there is no null guard here, unlike AdapterPlace.
        return listRideHistory.size();
    }

    /**
     * An inner (non-static) class, so its click handlers can read the adapter's list, activity,
     * filter type and wallet balance.
     */
    public class OrderHistoryHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.ll_order_status_orderHistory)
        LinearLayout llOrderStatus;

        @BindView(R.id.iv_orderHistory_img)
        ImageView ivOrderHistoryImg;

        @BindView(R.id.iv_orderHistoryStatus)
        ImageView ivOrderHistoryStatus;

        @BindView(R.id.tv_orderHistoryStatus)
        TextView tvOrderHistoryStatus;

        @BindView(R.id.tv_service_cate_name_OH)
        TextView tvServiceCateName;

        @BindView(R.id.tv_orderHistoryDate)
        TextView tvOrderHistoryDate;

        @BindView(R.id.tv_orderHistoryTime)
        TextView tvOrderHistoryTime;

        @BindView(R.id.tv_orderHistoryAmount)
        TextView tvOrderHistoryAmount;

        @BindView(R.id.tv_orderHistoryPickup)
        TextView tvOrderHistoryPickup;

        @BindView(R.id.iv_orderHistory_pickup)
        ImageView ivOrderHistoryPickup;


        @BindView(R.id.tv_orderHistoryDrop)
        TextView tvOrderHistoryDrop;

        @BindView(R.id.iv_orderHistory_drop)
        ImageView ivOrderHistoryDrop;

        @BindView(R.id.cl_main_orderHistory)
        ConstraintLayout clMain;
        @BindView(R.id.tv_resume)
        TextView tvResume;

        public OrderHistoryHolder(View itemView) {
            super(itemView);
            // Binding has to run before the listeners below, since clMain and tvResume are null
            // until ButterKnife fills them.
            ButterKnife.bind(this, itemView);

            clMain.setOnClickListener(view -> {
                // A row tapped while its position is unknown (list updating, item removed) is
                // ignored.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                int rideId = listRideHistory.get(getAdapterPosition()).getRideId();
                int servicesCate = listRideHistory.get(getAdapterPosition()).getServiceCategoryId();
                String serviceType = listRideHistory.get(getLayoutPosition()).getServiceCategoryName();

                Log.d(TAG, "OrderHistoryHolder: " + servicesCate);
                RideHistoryItem rideHistoryItem = listRideHistory.get(getAdapterPosition());

                int rideStatus = rideHistoryItem.getRideStatus();
                int rideType = rideHistoryItem.getRideType();
                String rideDateTime = listRideHistory.get(getAdapterPosition()).getRideDateTime();
                Log.d(TAG, "OrderHistoryHolder:=========== " + listRideHistory.get(getAdapterPosition()).getRideDateTime());
                double adminCommission = rideHistoryItem.getAdminCommission();


                // Example under filter 5: a balance of 20.0 against a commission of 25.5 shows the
                // wallet dialog, while a balance of 30.0 opens the detail. Other filters always
                // open the detail.
                if (filterType == 5) {

                    if (walletBalance < adminCommission) {
                        showEmptyWalletDialog();
                    } else {
                        openDetail(rideId, servicesCate, serviceType, rideType, rideDateTime);
                    }
                } else {
                    openDetail(rideId, servicesCate, serviceType, rideType, rideDateTime);
                }
            });

            // Passes the row's layout position to callUpdateHoldStatus, which reads the item at
            // that index.
            tvResume.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callUpdateHoldStatus(getLayoutPosition());
                }
            });


        }

        /**
         * Picks the screen by category: 31 or 32 go to rental detail (checked first, so they never
         * reach the >= 5 test), 5 and above to order detail, and anything lower to ride details.
         * Examples: 3 goes to ride details, 7 to order detail, 32 to rental. Every intent carries
         * serviceType, keyRideId and keyServiceCateId.
         */
        private void openDetail(int rideId, int servicesCate, String serviceType, int rideType, String rideDateTime) {
            Intent intent;
            if (servicesCate == 31 || servicesCate == 32) {
                intent = new Intent(activity, RentalDetailActivity.class);
            } else {
                if (servicesCate >= 5) {
                    intent = new Intent(activity, OrderDetailActivity.class);
                } else {
                    intent = new Intent(activity, RideDetailsActivity.class);
                    // Only the ride-details screen gets the ride type and date-time, and only this
                    // path stores the category through MyApp.prefUtill before launching.
                    intent.putExtra("keyRideType", rideType);
                    intent.putExtra("keyRideDateTime", rideDateTime);
                    MyApp.prefUtill.setRunningRideServiceCateId(servicesCate);

                }
            }

            intent.putExtra("serviceType", serviceType);
            intent.putExtra("keyRideId", rideId);
            intent.putExtra("keyServiceCateId", servicesCate);
            activity.startActivity(intent);
        }

        /**
         * Skips the dialog while the activity is finishing, because showing a dialog on a
         * finishing activity can fail.
         */
        private void showEmptyWalletDialog() {
            if (!activity.isFinishing()) {
                SimpleDialogUtil simpleDialogUtil = new SimpleDialogUtil(activity);
                simpleDialogUtil.setTitle(activity.getString(R.string.txt_wallet_dialog_title))
                        .setText(activity.getString(R.string.txt_wallet_balance_msg))
                        .setRightBtn(true, activity.getString(R.string.ok))
                        .setLeftBtn(true, activity.getString(R.string.cancel))
                        .setOnDialogConnListener(new SimpleDialogUtil.ConnDialogListener() {
                            @Override
                            public void onDialogConnBtnClick(boolean isRightBtn, AlertDialog dialog) {
                                // The right (OK) button opens the wallet screen; both buttons
                                // dismiss the dialog.
                                if (isRightBtn) {
                                    activity.startActivity(new Intent(activity, WalletActivity.class));
                                }
                                dialog.dismiss();

                            }
                        }).show();
            }
        }
    }

    /**
     * Reads the ride id and category at the given position and forwards them with it. clickListner
     * is not null-checked, so setonClickListner must be called before any resume button can be
     * tapped.
     */
    private void callUpdateHoldStatus(int layoutPosition) {
        RideHistoryItem rideHistoryItem = listRideHistory.get(layoutPosition);
        int rideId = rideHistoryItem.getRideId();
        int servicesCate=rideHistoryItem.getServiceCategoryId();
     clickListner.onClickListner(layoutPosition,rideId,servicesCate);
    }

    private ClickListner clickListner;

    public void setonClickListner(ClickListner clickListner) {
        this.clickListner = clickListner;
    }

    /**
     * Callback for resume taps; it receives the row position, ride id and service category id.
     */
    public interface ClickListner {
        void onClickListner(int position,int rideid,int serviceCateId);
    }
}
