/*
 * Binds NewRequestActivity's views into twenty-five fields and sends clicks on two views to the
 * activity's onClick, with unbind reversing both steps. The constructor looks up every view under
 * one root and fails on the first id that is missing. It stores the two clickable views so their
 * listeners can be removed later. unbind may run only once: it clears the target reference, nulls
 * all twenty-five fields, then detaches both listeners.
 */
package com.fenralor.driver.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenralor.driver.R;
import com.fenralor.driver.customView.ProgressWheel;

public class NewRequestActivity_ViewBinding implements Unbinder {
    /**
     * Null only after unbind has run; that null is the check that rejects a second call.
     */
    private NewRequestActivity target;

    /**
     * Handles to the two click-only views; neither is assigned to the activity, so these fields
     * are the only way unbind reaches them.
     */
    private View view7f09023e;
    private View view7f090241;

    public NewRequestActivity_ViewBinding(NewRequestActivity target) {
        // Looks views up from the window's decor view, which requires the activity's layout to be
        // set before this binding is created.
        this(target, target.getWindow().getDecorView());
    }

    public NewRequestActivity_ViewBinding(final NewRequestActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent under source, naming the field in the message.
        // Assignments happen in order, so a failure partway through leaves the earlier fields set.
        target.llNewReqBookingType = Utils.findRequiredViewAsType(source, R.id.ll_newReqBookingType, "field 'llNewReqBookingType'", LinearLayout.class);
        target.llRentLayout = Utils.findRequiredViewAsType(source, R.id.ll_rentLayout, "field 'llRentLayout'", LinearLayout.class);
        target.cardNewRequestPckDetail = Utils.findRequiredViewAsType(source, R.id.card_newRequestPckDetail, "field 'cardNewRequestPckDetail'", CardView.class);
        target.tvPickupLocationNRRentTime = Utils.findRequiredViewAsType(source, R.id.tv_pickup_location_NR_rentTime, "field 'tvPickupLocationNRRentTime'", TextView.class);
        target.tvDestLocationNRRentTime = Utils.findRequiredViewAsType(source, R.id.tv_dest_location_NR_rentTime, "field 'tvDestLocationNRRentTime'", TextView.class);
        target.tvNewReqPayType = Utils.findRequiredViewAsType(source, R.id.tv_newReq_payType, "field 'tvNewReqPayType'", TextView.class);
        target.ivToolbarOption = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_option, "field 'ivToolbarOption'", ImageView.class);
        target.ivServiceCateIcon = Utils.findRequiredViewAsType(source, R.id.iv_service_cate_icon_NR, "field 'ivServiceCateIcon'", ImageView.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.tvPickupLocation = Utils.findRequiredViewAsType(source, R.id.tv_pickup_location_NR, "field 'tvPickupLocation'", TextView.class);
        target.tvDestLocation = Utils.findRequiredViewAsType(source, R.id.tv_dest_location_NR, "field 'tvDestLocation'", TextView.class);
        target.tvNewReqBookType = Utils.findRequiredViewAsType(source, R.id.tv_newReqBookType, "field 'tvNewReqBookType'", TextView.class);
        target.tvScheduleDateTime = Utils.findRequiredViewAsType(source, R.id.tv_schedule_date_time, "field 'tvScheduleDateTime'", TextView.class);
        target.tvNewReqPaymentType = Utils.findRequiredViewAsType(source, R.id.tv_newReqPaymentType, "field 'tvNewReqPaymentType'", TextView.class);
        target.tvServiceCateName = Utils.findRequiredViewAsType(source, R.id.tv_service_cate_name_NR, "field 'tvServiceCateName'", TextView.class);
        target.cardNewCourierDetail = Utils.findRequiredViewAsType(source, R.id.card_newCourierDetail, "field 'cardNewCourierDetail'", CardView.class);
        target.tvNewCourierReqDimension = Utils.findRequiredViewAsType(source, R.id.tv_newCourierReqDimension, "field 'tvNewCourierReqDimension'", TextView.class);
        target.tvNewCourierReqWeight = Utils.findRequiredViewAsType(source, R.id.tv_newCourierReqWeight, "field 'tvNewCourierReqWeight'", TextView.class);
        target.cardNewRequestMultiStop = Utils.findRequiredViewAsType(source, R.id.card_newRequestMultiStop, "field 'cardNewRequestMultiStop'", CardView.class);
        target.tvMultiStops = Utils.findRequiredViewAsType(source, R.id.tv_multiStops, "field 'tvMultiStops'", TextView.class);
        // The cast to ProgressWheel fails if the view with this id in the layout is of another
        // class.
        target.wheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'wheel'", ProgressWheel.class);
        target.llServicCateDetails = Utils.findRequiredViewAsType(source, R.id.ll_service_cate_details_NR, "field 'llServicCateDetails'", LinearLayout.class);
        target.rlMap = Utils.findRequiredViewAsType(source, R.id.rl_map_NR, "field 'rlMap'", RelativeLayout.class);
        target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
        target.rvLocations = Utils.findRequiredViewAsType(source, R.id.rv_locations, "field 'rvLocations'", RecyclerView.class);
        // Accept and reject both call the same onClick, which must branch on the view it receives.
        view7f09023e = Utils.findRequiredView(source, R.id.ll_newReqAccept, "method 'onClick'");
        // The debouncing listener drops a repeat tap that arrives before the previous click is
        // handled, so one accept or reject tap produces one onClick call.
        view7f09023e.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The anonymous listener holds the captured activity until unbind removes it from
                // the view.
                target.onClick(p0);
            }
        });

        view7f090241 = Utils.findRequiredView(source, R.id.ll_newReqReject, "method 'onClick'");
        view7f090241.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Taking a local copy and nulling the field first makes any later unbind call throw.
        NewRequestActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every view field on the activity; activity code that reads them after unbind gets
        // null.
        target.llNewReqBookingType = null;
        target.llRentLayout = null;
        target.cardNewRequestPckDetail = null;
        target.tvPickupLocationNRRentTime = null;
        target.tvDestLocationNRRentTime = null;
        target.tvNewReqPayType = null;
        target.ivToolbarOption = null;
        target.ivServiceCateIcon = null;
        target.tvToolbarTitle = null;
        target.tvPickupLocation = null;
        target.tvDestLocation = null;
        target.tvNewReqBookType = null;
        target.tvScheduleDateTime = null;
        target.tvNewReqPaymentType = null;
        target.tvServiceCateName = null;
        target.cardNewCourierDetail = null;
        target.tvNewCourierReqDimension = null;
        target.tvNewCourierReqWeight = null;
        target.cardNewRequestMultiStop = null;
        target.tvMultiStops = null;
        target.wheel = null;
        target.llServicCateDetails = null;
        target.rlMap = null;
        target.rlProgressbarFull = null;
        target.rvLocations = null;

        // Removing each listener breaks the path from the view back to the activity before the
        // reference here is dropped.
        view7f09023e.setOnClickListener(null);
        view7f09023e = null;
        view7f090241.setOnClickListener(null);
        view7f090241 = null;
    }
}
