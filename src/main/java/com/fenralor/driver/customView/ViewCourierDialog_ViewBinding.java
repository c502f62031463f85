/*
 * Connects a ViewCourierDialog to the views of an inflated layout, and later disconnects them,
 * following the ButterKnife Unbinder contract. The constructor finds each view by resource id
 * inside the given source view. It casts the view to the expected widget type and writes it
 * straight into a field of the target, so those target fields must be reachable from this package.
 * unbind clears the same fields and forgets the target, after which this binding cannot be used
 * again. The two methods must stay in step: every field assigned in the constructor is reset in
 * unbind, in the same order.
 */
package com.fenralor.driver.customView;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenralor.driver.R;

public class ViewCourierDialog_ViewBinding implements Unbinder {
    /**
     * Holds the one dialog whose fields were filled. It becomes null once unbind has run, and that
     * null is what marks this binding as spent.
     */
    private ViewCourierDialog target;

    /**
     * Binds all thirty-five views in one pass. source must be the root of a layout containing
     * every id listed, because findRequiredViewAsType throws an IllegalStateException naming the
     * field when an id is absent or the view found has a different type.
     */
    public ViewCourierDialog_ViewBinding(ViewCourierDialog target, View source) {
        // Saved so that unbind knows whose fields to clear.
        this.target = target;

        // The quoted field text only feeds the error message when a lookup fails; the resource id
        // alone decides which view is found, so the text should match the field name to keep
        // failures readable.
        target.ivCourierDetailDialogClose = Utils.findRequiredViewAsType(source, R.id.iv_courierDetailDialog_close, "field 'ivCourierDetailDialogClose'", ImageButton.class);
        target.tvCourierIdCourierDetailDialog = Utils.findRequiredViewAsType(source, R.id.tv_courier_id_courierDetailDialog, "field 'tvCourierIdCourierDetailDialog'", TextView.class);
        target.tvCourierDetailRecipientName = Utils.findRequiredViewAsType(source, R.id.tv_courierDetailRecipientName, "field 'tvCourierDetailRecipientName'", TextView.class);
        target.tvCourierDetailRecipientCoNo = Utils.findRequiredViewAsType(source, R.id.tv_courierDetailRecipientCoNo, "field 'tvCourierDetailRecipientCoNo'", TextView.class);
        target.tvCourierDetailHouseLandmark = Utils.findRequiredViewAsType(source, R.id.tv_courierDetailHouseLandmark, "field 'tvCourierDetailHouseLandmark'", TextView.class);
        target.tvCourierDetailHouseLandmarkText = Utils.findRequiredViewAsType(source, R.id.tv_courierDetailHouseLandmarkText, "field 'tvCourierDetailHouseLandmarkText'", TextView.class);
        target.tvCourierDetailRecipientLandmark = Utils.findRequiredViewAsType(source, R.id.tv_courierDetailRecipientLandmark, "field 'tvCourierDetailRecipientLandmark'", TextView.class);
        target.tvCourierDetailRecipientLandmarkText = Utils.findRequiredViewAsType(source, R.id.tv_courierDetailRecipientLandmarkText, "field 'tvCourierDetailRecipientLandmarkText'", TextView.class);
        target.tvCourierDetailSenderNameText = Utils.findRequiredViewAsType(source, R.id.tv_courierDetailSenderNameText, "field 'tvCourierDetailSenderNameText'", TextView.class);
        target.tvCourierDetailSenderName = Utils.findRequiredViewAsType(source, R.id.tv_courierDetailSenderName, "field 'tvCourierDetailSenderName'", TextView.class);
        target.tvCourierDetailSenderCoNoText = Utils.findRequiredViewAsType(source, R.id.tv_courierDetailSenderCoNoText, "field 'tvCourierDetailSenderCoNoText'", TextView.class);
        target.tvCourierDetailSenderCoNo = Utils.findRequiredViewAsType(source, R.id.tv_courierDetailSenderCoNo, "field 'tvCourierDetailSenderCoNo'", TextView.class);
        target.tvCourierDetailShopName = Utils.findRequiredViewAsType(source, R.id.tv_courierDetailShopName, "field 'tvCourierDetailShopName'", TextView.class);
        target.tvCourierDetailShopNameText = Utils.findRequiredViewAsType(source, R.id.tv_courierDetailShopNameText, "field 'tvCourierDetailShopNameText'", TextView.class);
        target.tvCourierDetailSenderLandmark = Utils.findRequiredViewAsType(source, R.id.tv_courierDetailSenderLandmark, "field 'tvCourierDetailSenderLandmark'", TextView.class);
        target.tvCourierDetailSenderLandmarkText = Utils.findRequiredViewAsType(source, R.id.tv_courierDetailSenderLandmarkText, "field 'tvCourierDetailSenderLandmarkText'", TextView.class);
        target.tvCourierDetailGoodsDimensionText = Utils.findRequiredViewAsType(source, R.id.tv_courierDetailGoodsDimensionText, "field 'tvCourierDetailGoodsDimensionText'", TextView.class);
        target.tvCourierDetailGoodsDimension = Utils.findRequiredViewAsType(source, R.id.tv_courierDetailGoodsDimension, "field 'tvCourierDetailGoodsDimension'", TextView.class);
        target.ccBooking = Utils.findRequiredViewAsType(source, R.id.cc_booking, "field 'ccBooking'", ConstraintLayout.class);
        // Field names and ids do not always match: ccRemarks is read from cc_remark, and the two
        // remark text fields below use ids ending in Remark rather than Remarks. Renaming either
        // the field or the id means editing the matching line here by hand.
        target.ccRemarks = Utils.findRequiredViewAsType(source, R.id.cc_remark, "field 'ccRemarks'", ConstraintLayout.class);
        target.tvCourierDetailGoodsWeightText = Utils.findRequiredViewAsType(source, R.id.tv_courierDetailGoodsWeightText, "field 'tvCourierDetailGoodsWeightText'", TextView.class);
        target.tvCourierDetailGoodsWeight = Utils.findRequiredViewAsType(source, R.id.tv_courierDetailGoodsWeight, "field 'tvCourierDetailGoodsWeight'", TextView.class);
        target.tvCourierDetailRemarks = Utils.findRequiredViewAsType(source, R.id.tv_courierDetailRemark, "field 'tvCourierDetailRemarks'", TextView.class);
        target.tvCourierDetailRemarksText = Utils.findRequiredViewAsType(source, R.id.tv_courierDetailRemarkText, "field 'tvCourierDetailRemarksText'", TextView.class);
        target.ivRemarkCopy = Utils.findRequiredViewAsType(source, R.id.iv_remark_copy, "field 'ivRemarkCopy'", ImageView.class);
        target.tvMainPickupLocation = Utils.findRequiredViewAsType(source, R.id.tv_main_pickupLocation, "field 'tvMainPickupLocation'", TextView.class);
        target.tvCourierDetailCollectionTypeText = Utils.findRequiredViewAsType(source, R.id.tv_courierDetailCollectionTypeText, "field 'tvCourierDetailCollectionTypeText'", TextView.class);
        target.tvCourierDetailCollectionType = Utils.findRequiredViewAsType(source, R.id.tv_courierDetailCollectionType, "field 'tvCourierDetailCollectionType'", TextView.class);
        // This field name carries Detail while its id does not; only the id takes part in the
        // lookup.
        target.tvCourierDetailParcelNameText = Utils.findRequiredViewAsType(source, R.id.tv_courierParcelNameText, "field 'tvCourierDetailParcelNameText'", TextView.class);
        target.tvCourierDetailParcelName = Utils.findRequiredViewAsType(source, R.id.tv_courierParcelName, "field 'tvCourierDetailParcelName'", TextView.class);
        target.tvTotalDeliveryCharge = Utils.findRequiredViewAsType(source, R.id.tv_total_delivery_charge, "field 'tvTotalDeliveryCharge'", TextView.class);
        // The two RecyclerViews and the LinearLayout are only located here. Their layout managers,
        // adapters and visibility are left to the dialog itself.
        target.rvAllLocations = Utils.findRequiredViewAsType(source, R.id.rv_all_locations, "field 'rvAllLocations'", RecyclerView.class);
        target.llPurchaseParcel = Utils.findRequiredViewAsType(source, R.id.ll_purchase_parcel, "field 'llPurchaseParcel'", LinearLayout.class);
        target.rvPurchaseItem = Utils.findRequiredViewAsType(source, R.id.rv_purchase_item, "field 'rvPurchaseItem'", RecyclerView.class);
        // Last binding; a view added to the dialog needs a line here and a matching reset in
        // unbind, or the reference would outlive the binding.
        target.tvCourierDetailItemEta = Utils.findRequiredViewAsType(source, R.id.tv_courierDetail_item_eta, "field 'tvCourierDetailItemEta'", TextView.class);
    }

    /**
     * Releases the dialog's references to the layout. A second call throws instead of silently
     * doing nothing, so callers must unbind exactly once.
     */
    @Override
    public void unbind() {
        ViewCourierDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are reset, so any later call reaches the check above and
        // throws.
        this.target = null;

        // Only the target's references are dropped; the views themselves, their listeners and
        // their contents are left as they are.
        target.ivCourierDetailDialogClose = null;
        target.tvCourierIdCourierDetailDialog = null;
        target.tvCourierDetailRecipientName = null;
        target.tvCourierDetailRecipientCoNo = null;
        target.tvCourierDetailHouseLandmark = null;
        target.tvCourierDetailHouseLandmarkText = null;
        target.tvCourierDetailRecipientLandmark = null;
        target.tvCourierDetailRecipientLandmarkText = null;
        target.tvCourierDetailSenderNameText = null;
        target.tvCourierDetailSenderName = null;
        target.tvCourierDetailSenderCoNoText = null;
        target.tvCourierDetailSenderCoNo = null;
        target.tvCourierDetailShopName = null;
        target.tvCourierDetailShopNameText = null;
        target.tvCourierDetailSenderLandmark = null;
        target.tvCourierDetailSenderLandmarkText = null;
        target.tvCourierDetailGoodsDimensionText = null;
        target.tvCourierDetailGoodsDimension = null;
        target.ccBooking = null;
        target.ccRemarks = null;
        target.tvCourierDetailGoodsWeightText = null;
        target.tvCourierDetailGoodsWeight = null;
        target.tvCourierDetailRemarks = null;
        target.tvCourierDetailRemarksText = null;
        target.ivRemarkCopy = null;
        target.tvMainPickupLocation = null;
        target.tvCourierDetailCollectionTypeText = null;
        target.tvCourierDetailCollectionType = null;
        target.tvCourierDetailParcelNameText = null;
        target.tvCourierDetailParcelName = null;
        target.tvTotalDeliveryCharge = null;
        target.rvAllLocations = null;
        target.llPurchaseParcel = null;
        target.rvPurchaseItem = null;
        target.tvCourierDetailItemEta = null;
    }
}
