/*
 * Connects a ViewOrderDialog to the eleven views of its inflated layout, and later disconnects
 * them, following the ButterKnife Unbinder contract; ButterKnife.bind in ViewOrderDialog creates
 * it by name. The constructor finds each view by id in the source layout, casts it and writes it
 * into the dialog's package-private field. unbind nulls the same fields in the same order and
 * forgets the target.
 */
package com.fenralor.driver.customView;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenralor.driver.R;

public class ViewOrderDialog_ViewBinding implements Unbinder {
    /**
     * Null after unbind; that null is what makes a second unbind throw.
     */
    private ViewOrderDialog target;

    /**
     * source must contain every id below, otherwise findRequiredViewAsType throws an
     * IllegalStateException naming the field.
     */
    public ViewOrderDialog_ViewBinding(ViewOrderDialog target, View source) {
        this.target = target;

        target.ivOrderDetailDialogClose = Utils.findRequiredViewAsType(source, R.id.iv_orderDetailDialog_close, "field 'ivOrderDetailDialogClose'", ImageButton.class);
        target.clFullOrderDetailDialog = Utils.findRequiredViewAsType(source, R.id.cl_full_orderDetailDialog, "field 'clFullOrderDetailDialog'", ConstraintLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.tvErrorMsg = Utils.findRequiredViewAsType(source, R.id.tv_error_msg_orderDetailDialog, "field 'tvErrorMsg'", TextView.class);
        target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id_orderDetailDialog, "field 'tvOrderId'", TextView.class);
        target.tvOrderStoreName = Utils.findRequiredViewAsType(source, R.id.tv_order_storeName_orderDetailDialog, "field 'tvOrderStoreName'", TextView.class);
        target.tvOrderDetailDate = Utils.findRequiredViewAsType(source, R.id.tv_orderDetail_date, "field 'tvOrderDetailDate'", TextView.class);
        target.tvOrderDetailTotalOrder = Utils.findRequiredViewAsType(source, R.id.tv_orderDetail_totalOrder, "field 'tvOrderDetailTotalOrder'", TextView.class);
        target.tvOrderDetailAmount = Utils.findRequiredViewAsType(source, R.id.tv_orderDetail_amount, "field 'tvOrderDetailAmount'", TextView.class);
        target.tvOrderDetailPaymentType = Utils.findRequiredViewAsType(source, R.id.tv_orderDetail_paymentType, "field 'tvOrderDetailPaymentType'", TextView.class);
        target.rvOrderDetailDialog = Utils.findRequiredViewAsType(source, R.id.rv_orderDetailDialog, "field 'rvOrderDetailDialog'", RecyclerView.class);
    }

    /**
     * Drops the dialog's view references; the views and their listeners are not changed.
     */
    @Override
    public void unbind() {
        ViewOrderDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a repeated call fails at the check above.
        this.target = null;

        target.ivOrderDetailDialogClose = null;
        target.clFullOrderDetailDialog = null;
        target.progressBar = null;
        target.tvErrorMsg = null;
        target.tvOrderId = null;
        target.tvOrderStoreName = null;
        target.tvOrderDetailDate = null;
        target.tvOrderDetailTotalOrder = null;
        target.tvOrderDetailAmount = null;
        target.tvOrderDetailPaymentType = null;
        target.rvOrderDetailDialog = null;
    }
}
