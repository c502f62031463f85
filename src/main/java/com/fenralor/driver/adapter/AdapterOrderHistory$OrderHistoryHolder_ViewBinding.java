/*
 * Connects each view field of an order-history row holder to its view in the row layout, and
 * releases those references later. The constructor looks up every id under source and casts it to
 * the field's declared type; Utils.findRequiredViewAsType throws if an id is absent or the view
 * has another type, so the layout must contain all fourteen views. unbind then nulls every field
 * so the holder no longer keeps the row's views, and it can be called only once.
 */
package com.fenralor.driver.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenralor.driver.R;

public class AdapterOrderHistory$OrderHistoryHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound; kept until unbind, and null afterwards marks the binding as already
     * cleared.
     */
    private AdapterOrderHistory.OrderHistoryHolder target;

    /**
     * Runs once per holder, with source being the inflated row; the quoted field names only appear
     * in the error message when a lookup fails.
     */
    public AdapterOrderHistory$OrderHistoryHolder_ViewBinding(AdapterOrderHistory.OrderHistoryHolder target, View source) {
        this.target = target;

        target.llOrderStatus = Utils.findRequiredViewAsType(source, R.id.ll_order_status_orderHistory, "field 'llOrderStatus'", LinearLayout.class);
        target.ivOrderHistoryImg = Utils.findRequiredViewAsType(source, R.id.iv_orderHistory_img, "field 'ivOrderHistoryImg'", ImageView.class);
        target.ivOrderHistoryStatus = Utils.findRequiredViewAsType(source, R.id.iv_orderHistoryStatus, "field 'ivOrderHistoryStatus'", ImageView.class);
        target.tvOrderHistoryStatus = Utils.findRequiredViewAsType(source, R.id.tv_orderHistoryStatus, "field 'tvOrderHistoryStatus'", TextView.class);
        target.tvServiceCateName = Utils.findRequiredViewAsType(source, R.id.tv_service_cate_name_OH, "field 'tvServiceCateName'", TextView.class);
        target.tvOrderHistoryDate = Utils.findRequiredViewAsType(source, R.id.tv_orderHistoryDate, "field 'tvOrderHistoryDate'", TextView.class);
        target.tvOrderHistoryTime = Utils.findRequiredViewAsType(source, R.id.tv_orderHistoryTime, "field 'tvOrderHistoryTime'", TextView.class);
        target.tvOrderHistoryAmount = Utils.findRequiredViewAsType(source, R.id.tv_orderHistoryAmount, "field 'tvOrderHistoryAmount'", TextView.class);
        target.tvOrderHistoryPickup = Utils.findRequiredViewAsType(source, R.id.tv_orderHistoryPickup, "field 'tvOrderHistoryPickup'", TextView.class);
        target.ivOrderHistoryPickup = Utils.findRequiredViewAsType(source, R.id.iv_orderHistory_pickup, "field 'ivOrderHistoryPickup'", ImageView.class);
        target.tvOrderHistoryDrop = Utils.findRequiredViewAsType(source, R.id.tv_orderHistoryDrop, "field 'tvOrderHistoryDrop'", TextView.class);
        target.ivOrderHistoryDrop = Utils.findRequiredViewAsType(source, R.id.iv_orderHistory_drop, "field 'ivOrderHistoryDrop'", ImageView.class);
        target.clMain = Utils.findRequiredViewAsType(source, R.id.cl_main_orderHistory, "field 'clMain'", ConstraintLayout.class);
        target.tvResume = Utils.findRequiredViewAsType(source, R.id.tv_resume, "field 'tvResume'", TextView.class);
    }

    @Override
    public void unbind() {
        AdapterOrderHistory.OrderHistoryHolder target = this.target;
        // A second unbind call fails here rather than silently nulling an already cleared holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding's own reference is dropped first, so the check above catches every later
        // call even though the local copy is still used below.
        this.target = null;

        target.llOrderStatus = null;
        target.ivOrderHistoryImg = null;
        target.ivOrderHistoryStatus = null;
        target.tvOrderHistoryStatus = null;
        target.tvServiceCateName = null;
        target.tvOrderHistoryDate = null;
        target.tvOrderHistoryTime = null;
        target.tvOrderHistoryAmount = null;
        target.tvOrderHistoryPickup = null;
        target.ivOrderHistoryPickup = null;
        target.tvOrderHistoryDrop = null;
        target.ivOrderHistoryDrop = null;
        target.clMain = null;
        target.tvResume = null;
    }
}
