/*
 * Shows a courier booking's details in a platform AlertDialog built once from the courier detail
 * layout. The constructor inflates the layout, binds the annotated view fields with ButterKnife,
 * sets up the purchase item and address lists, and wires the close, remark copy and booking copy
 * taps. Callers then chain the setters, each of which writes straight into bound views and returns
 * this, and call showDialogs to show or dismiss the dialog. setCourierId also stores the id that
 * the booking copy tap uses later, and setCourierDetailItems switches the layout between a
 * purchase list and the parcel and sender fields.
 */
package com.fenralor.driver.customView;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenralor.driver.R;
import com.fenralor.driver.adapter.AdapterKeyValue;
import com.fenralor.driver.adapter.RiderRidesAllAddressAdapter;
import com.fenralor.driver.pojo.KeyValueModel;
import com.fenralor.driver.pojo.PurchaseItemModel;
import com.fenralor.driver.pojo.transportRideInvoice.AddressListItem;
import com.fenralor.driver.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class ViewCourierDialog {
    private static final String TAG = "ViewCourierDialog";
    private final Activity activity;
    /**
     * Key/value adapter for purchase items. It is created in createDialog but attached to
     * rvPurchaseItem only once setCourierDetailItems gets a non-empty list.
     */
    AdapterKeyValue adapterKeyValue;
    AlertDialog.Builder builder;
    AlertDialog alertDialog;
    /**
     * Adapter for the full list of stops, filled by setAllAddress.
     */
    RiderRidesAllAddressAdapter riderAllRidesAddressAdapter;
    @BindView(R.id.tv_courier_id_courierDetailDialog)
    TextView tvCourierIdCourierDetailDialog;
    @BindView(R.id.tv_courierDetailRecipientName)
    TextView tvCourierDetailRecipientName;
    @BindView(R.id.tv_courierDetailRecipientCoNo)
    TextView tvCourierDetailRecipientCoNo;
    @BindView(R.id.tv_courierDetailRecipientLandmark)
    TextView tvCourierDetailRecipientLandmark;
    @BindView(R.id.tv_courierDetailRecipientLandmarkText)
    TextView tvCourierDetailRecipientLandmarkText;
    @BindView(R.id.tv_courierDetailHouseLandmark)
    TextView tvCourierDetailHouseLandmark;
    @BindView(R.id.tv_courierDetailHouseLandmarkText)
    TextView tvCourierDetailHouseLandmarkText;
    @BindView(R.id.tv_courierDetailShopName)
    TextView tvCourierDetailShopName;
    @BindView(R.id.tv_courierDetailShopNameText)
    TextView tvCourierDetailShopNameText;
    @BindView(R.id.tv_courierDetailSenderLandmark)
    TextView tvCourierDetailSenderLandmark;
    @BindView(R.id.tv_courierDetailSenderLandmarkText)
    TextView tvCourierDetailSenderLandmarkText;
    @BindView(R.id.tv_courierDetailRemarkText)
    TextView tvCourierDetailRemarksText;
    @BindView(R.id.tv_courierDetailCollectionTypeText)
    TextView tvCourierDetailCollectionTypeText;
    @BindView(R.id.tv_courierDetailSenderNameText)
    TextView tvCourierDetailSenderNameText;
    @BindView(R.id.tv_courierDetailSenderName)
    TextView tvCourierDetailSenderName;
    @BindView(R.id.tv_courierDetailSenderCoNo)
    TextView tvCourierDetailSenderCoNo;
    @BindView(R.id.tv_courierDetailSenderCoNoText)
    TextView tvCourierDetailSenderCoNoText;
    @BindView(R.id.tv_main_pickupLocation)
    TextView tvMainPickupLocation;
    @BindView(R.id.tv_courierDetail_item_eta)
    TextView tvCourierDetailItemEta;
    @BindView(R.id.tv_courierParcelNameText)
    TextView tvCourierDetailParcelNameText;
    @BindView(R.id.tv_courierParcelName)
    TextView tvCourierDetailParcelName;
    @BindView(R.id.tv_courierDetailGoodsWeight)
    TextView tvCourierDetailGoodsWeight;
    @BindView(R.id.tv_courierDetailGoodsWeightText)
    TextView tvCourierDetailGoodsWeightText;
    @BindView(R.id.tv_courierDetailGoodsDimension)
    TextView tvCourierDetailGoodsDimension;
    @BindView(R.id.tv_courierDetailGoodsDimensionText)
    TextView tvCourierDetailGoodsDimensionText;
    @BindView(R.id.tv_courierDetailCollectionType)
    TextView tvCourierDetailCollectionType;
    @BindView(R.id.tv_courierDetailRemark)
    TextView tvCourierDetailRemarks;
    @BindView(R.id.iv_courierDetailDialog_close)
    ImageButton ivCourierDetailDialogClose;
    @BindView(R.id.rv_purchase_item)
    RecyclerView rvPurchaseItem;
    @BindView(R.id.rv_all_locations)
    RecyclerView rvAllLocations;
    @BindView(R.id.tv_total_delivery_charge)
    TextView tvTotalDeliveryCharge;
    @BindView(R.id.ll_purchase_parcel)
    LinearLayout llPurchaseParcel;
    @BindView(R.id.iv_remark_copy)
    ImageView ivRemarkCopy;
    @BindView(R.id.cc_remark)
    ConstraintLayout ccRemarks;
    @BindView(R.id.cc_booking)
    ConstraintLayout ccBooking;

    /**
     * Copied to the clipboard when the booking area is tapped. It is null until setCourierId runs.
     */
    private String bookingId;
    public ViewCourierDialog(Activity context) {
        this.activity = context;
        createDialog();
    }

    private void createDialog() {
        View dialogView = LayoutInflater.from(activity)
                .inflate(R.layout.courier_detail_dialog, null);
        // Binding must come before any bound field is used below; otherwise the setLayoutManager
        // and listener calls would reach null views.
        ButterKnife.bind(this, dialogView);

        adapterKeyValue = new AdapterKeyValue();

        rvPurchaseItem.setLayoutManager(new LinearLayoutManager(activity));

        // The close button only dismisses. The same dialog and its filled views remain for a later
        // showDialogs(true).
        ivCourierDetailDialogClose.setOnClickListener(v -> showDialogs(false));
        builder = new AlertDialog.Builder(activity);
        builder.setView(dialogView);
        alertDialog = builder.create();

        riderAllRidesAddressAdapter = new RiderRidesAllAddressAdapter(activity, true);
        rvAllLocations.setLayoutManager(new LinearLayoutManager(activity));
        rvAllLocations.setAdapter(riderAllRidesAddressAdapter);

        // The text is read at tap time, so the copy matches whatever setRemarks last wrote.
        ccRemarks.setOnClickListener(view->{
            CommonUtil.copyToClipboard(tvCourierDetailRemarks.getText().toString(),activity);
        });

        ccBooking.setOnClickListener(view-> CommonUtil.copyToClipboard(bookingId,activity));

        Window window = alertDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }


    /**
     * Unlike the setters, this returns nothing, so it has to be the last call in a chain.
     */
    public void showDialogs(boolean isShow) {
        if (alertDialog != null) {
            if (isShow)
                alertDialog.show();
            else
                alertDialog.dismiss();
        }
    }

    /**
     * Writes the id to the visible field and keeps it in bookingId for the booking copy tap.
     */
    public ViewCourierDialog setCourierId(String courierId) {
        bookingId=courierId;
        tvCourierIdCourierDetailDialog.setText(courierId);
        return this;
    }

    public ViewCourierDialog setRecipientName(String recipientName) {
        tvCourierDetailRecipientName.setText(recipientName);
        return this;
    }

    public ViewCourierDialog setRecipientCoNo(String recipientCoNo) {
        tvCourierDetailRecipientCoNo.setText(recipientCoNo);
        return this;
    }

    /**
     * Passes whether the landmark is non-empty, with null counted as empty, to
     * CommonUtil.setVisibility for both the value and its label view, so the pair is handled as
     * one.
     */
    public ViewCourierDialog setHouseLandmark(String houseLandmark) {
        tvCourierDetailHouseLandmark.setText(houseLandmark);
        CommonUtil.setVisibility(!TextUtils.isEmpty(houseLandmark), tvCourierDetailHouseLandmark, tvCourierDetailHouseLandmarkText);
        return this;
    }


    /**
     * Sets the text only. The weight views' visibility is changed in setCourierDetailItems
     * instead.
     */
    public ViewCourierDialog setGoodsWeight(String goodsWeight) {
        tvCourierDetailGoodsWeight.setText(goodsWeight);
        return this;

    }

    public ViewCourierDialog setGoodsdimentions(String goodsDimention) {
        tvCourierDetailGoodsDimension.setText(goodsDimention);
        return this;


    }

    /**
     * Uses the same emptiness test as the landmark setters, but the copy icon is passed along with
     * the two text views.
     */
    public ViewCourierDialog setRemarks(String remarks) {
        tvCourierDetailRemarks.setText(remarks);
        CommonUtil.setVisibility(!TextUtils.isEmpty(remarks), tvCourierDetailRemarks, tvCourierDetailRemarksText,ivRemarkCopy);
        return this;
    }

    /**
     * Maps the collection code to a label: 1 gives the cash on pickup string and 2 the cash on
     * delivery string. Any other value, such as 0, hides both the value and its label.
     */
    public ViewCourierDialog setCollectionType(int cashCollectionType) {
        Log.d(TAG, "setRemarks: ========" + cashCollectionType);
        if (cashCollectionType == 1) {
            tvCourierDetailCollectionType.setVisibility(View.VISIBLE);
            tvCourierDetailCollectionTypeText.setVisibility(View.VISIBLE);
            tvCourierDetailCollectionType.setText(activity.getString(R.string.cash_on_pickup));
        } else if (cashCollectionType == 2) {
            tvCourierDetailCollectionType.setVisibility(View.VISIBLE);
            tvCourierDetailCollectionTypeText.setVisibility(View.VISIBLE);
            tvCourierDetailCollectionType.setText(activity.getString(R.string.cash_on_delivery));
        } else {
            tvCourierDetailCollectionType.setVisibility(View.GONE);
            tvCourierDetailCollectionTypeText.setVisibility(View.GONE);
        }
        return this;
    }

    public ViewCourierDialog setSenderName(String senderName) {
        tvCourierDetailSenderName.setText(senderName);
        return this;
    }

    /**
     * Builds the line from the total string, a " : " separator and the amount formatted by
     * CommonUtil.getAmountWithCurrency, so the label and the figure share one view.
     */
    public ViewCourierDialog setDeliverCharges(double deliverCharges) {
        tvTotalDeliveryCharge.setText(activity.getString(R.string.total) + " : " + CommonUtil.getAmountWithCurrency(deliverCharges));
        return this;
    }


    /**
     * A non-null, non-empty list switches the dialog to purchase mode. The adapter is attached,
     * the purchase section is shown, orderAmount is formatted into the item view, and the parcel,
     * goods, pickup and sender views are passed to CommonUtil.setVisibility with false.
     */
    public ViewCourierDialog setCourierDetailItems(ArrayList<PurchaseItemModel> purchaseItems, double orderAmount) {
        if (purchaseItems != null && purchaseItems.size() > 0) {
            rvPurchaseItem.setAdapter(adapterKeyValue);
            llPurchaseParcel.setVisibility(View.VISIBLE);
            tvCourierDetailItemEta.setText(CommonUtil.getAmountWithCurrency(orderAmount));
            CommonUtil.setVisibility(false, tvCourierDetailGoodsDimensionText, tvCourierDetailGoodsDimension,
                    tvCourierDetailGoodsWeightText, tvCourierDetailGoodsWeight, tvCourierDetailParcelNameText, tvCourierDetailParcelName,tvMainPickupLocation,tvCourierDetailSenderNameText,tvCourierDetailSenderName,tvCourierDetailSenderCoNoText,tvCourierDetailSenderCoNo);
            // Each item becomes one key/value row built from its name and value, so a list of
            // three items yields three rows in the same order.
            List<KeyValueModel> keyValueModels = new ArrayList<>();
            for (PurchaseItemModel purchaseItemModel : purchaseItems) {
                keyValueModels.add(new KeyValueModel(purchaseItemModel.getItemName(), purchaseItemModel.getItemValue()));
            }
            adapterKeyValue.update(keyValueModels);
        } else {
            llPurchaseParcel.setVisibility(View.GONE);
        }
        return this;
    }


    /**
     * The list goes straight to the address adapter created in createDialog, with no null or empty
     * check here.
     */
    public ViewCourierDialog setAllAddress(List<AddressListItem> allData) {
        riderAllRidesAddressAdapter.updateData(allData);
        return this;
    }

    public ViewCourierDialog setRecipientLandmark(String recipientLandmark) {
        tvCourierDetailRecipientLandmark.setText(recipientLandmark);
        CommonUtil.setVisibility(!TextUtils.isEmpty(recipientLandmark), tvCourierDetailRecipientLandmarkText, tvCourierDetailRecipientLandmark);
        return this;
    }

    /**
     * The shop name and its label are toggled on emptiness, like the landmarks.
     */
    public ViewCourierDialog setShopName(String shopName) {
        tvCourierDetailShopName.setText(shopName);
        CommonUtil.setVisibility(!TextUtils.isEmpty(shopName), tvCourierDetailShopName, tvCourierDetailShopNameText);
        return this;
    }

    /**
     * Despite the parameter name, this fills the sender landmark views and toggles them on
     * emptiness.
     */
    public ViewCourierDialog setShopLandmark(String shopLandmark) {
        tvCourierDetailSenderLandmark.setText(shopLandmark);
        CommonUtil.setVisibility(!TextUtils.isEmpty(shopLandmark), tvCourierDetailSenderLandmark, tvCourierDetailSenderLandmarkText);
        return this;
    }

    /**
     * Sets the text only, with no visibility change. setCourierDetailItems may already have hidden
     * these sender views.
     */
    public ViewCourierDialog setSenderCoNo(String senderCoNo) {
        tvCourierDetailSenderCoNo.setText(senderCoNo);
        return this;
    }

    public ViewCourierDialog setParcelName(String parcelName) {
        tvCourierDetailParcelName.setText(parcelName);
        return this;
    }
}
