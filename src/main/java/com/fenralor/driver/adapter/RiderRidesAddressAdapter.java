/*
 * Lists a ride's stop addresses in order and lets a drag helper reorder them through
 * ItemMoveCallback's onRowMoved, onRowSelected and onRowClear callbacks. Data arrives only through
 * the two updateData overloads, and each replaces the list and redraws every row. The first
 * overload sets the request-screen and ride-details display flags. The second sets the landmark
 * text added to the last address and leaves the flags as they were. After any dragging,
 * getAddressIDsAfterSorting reports the ids in the current order. mContext is set only in
 * onCreateViewHolder, so binding and the drag callbacks depend on a holder having been created
 * first.
 */
package com.fenralor.driver.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenralor.driver.R;
import com.fenralor.driver.interfaces.ItemMoveCallback;
import com.fenralor.driver.pojo.transportRideInvoice.AddressListItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RiderRidesAddressAdapter extends RecyclerView.Adapter<RiderRidesAddressAdapter.AddressHolder> implements ItemMoveCallback.ItemTouchHelperContract {

    private static final String TAG = "RiderRidesAddressAdapter";
    private Context mContext;

    /**
     * Starts empty, so the list shows no rows before updateData. An updateData call with null is
     * also counted as zero rows.
     */
    private List<AddressListItem> addressListItems = new ArrayList<>();
    /**
     * An empty value means no prefix. The first updateData overload leaves it unchanged.
     */
    private String landmarkFltNo = "";

    private boolean isFromRequest = false;
    private boolean isFromDetails = false;

    @Override
    public AddressHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Captured here because the adapter has no constructor taking a context. Every later
        // colour, string and drawable lookup uses it.
        mContext = parent.getContext();

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_address_layout, parent, false);

        return new AddressHolder(view);
    }

    @Override
    public void onBindViewHolder(AddressHolder holder, int position) {
        String addressToShow = addressListItems.get(position).getAddress();
        int dropStatus = addressListItems.get(position).getDropStatus();

        // Prefix the last address with the landmark and flat no.
        if (!TextUtils.isEmpty(landmarkFltNo) && addressListItems.size()-1==position) {
            addressToShow = landmarkFltNo+" "+addressToShow;
        }

        // Drop status 2 is highlighted in red
        if (dropStatus == 2) {
            holder.textView.setTextColor(mContext.getColor(R.color.colorRed));
            holder.imageView.setColorFilter(mContext.getColor(R.color.colorRed));
        } else {
            holder.textView.setTextColor(mContext.getColor(R.color.colorBlack));
            holder.imageView.clearColorFilter();
        }

        // Both recipient lines are built for every row but are used only in ride-details mode.
        String recipientName = mContext.getString(R.string.recipient_name)+" : "+addressListItems.get(position).getName();
        String recipientContact = mContext.getString(R.string.recipient_contact)+" : "+addressListItems.get(position).getContactNumber();
        String finalAddress = "";
        if (isFromDetails) {

            finalAddress = addressToShow + "\n" + recipientName + "\n" + recipientContact;
        }
        else {
            finalAddress = addressToShow;
        }

        holder.textView.setText(finalAddress);
        // If the data is from request
        if (isFromRequest) {
            holder.textView.setTextColor(mContext.getColor(R.color.colorWhite));
        }

        // If the view holder is for ride details
        if (isFromDetails) {
            holder.view.setVisibility(View.GONE);
        }
        else {
            holder.view.setVisibility(View.VISIBLE);
            if (position == 0) {
                holder.imageView.setImageDrawable(mContext.getDrawable(R.drawable.ic_pickup_loc_ring));
            } else {
                holder.imageView.setImageDrawable(mContext.getDrawable(R.drawable.ic_location_primary));
            }
        }

        // The last view should not be visible
        if (position == addressListItems.size() - 1)
            holder.view.setVisibility(View.GONE);

    }



    @Override
    public int getItemCount() {
        return addressListItems == null ? 0 : addressListItems.size();
    }

    /**
     * Walks the item one place at a time with adjacent swaps. For example, moving 0 to 2 swaps
     * (0,1) and then (1,2), so the dragged item lands at 2 and the two items it passed shift up by
     * one. notifyItemMoved then animates this as a single move.
     */
    @Override
    public void onRowMoved(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            for (int i = fromPosition;
                 i < toPosition; i++) {
                Collections.swap(addressListItems, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(addressListItems, i, i - 1);
            }
        }
        Log.d(TAG, "onRowMoved: ============================");
        notifyItemMoved(fromPosition, toPosition);

    }

    @Override
    public void onRowSelected(AddressHolder addressHolder) {
        Log.d(TAG, "onRowSelected: ================================");
        addressHolder.clMain.setBackgroundColor(mContext.getColor(R.color.colorlight));

    }

    @Override
    public void onRowClear(AddressHolder addressHolder) {
        addressHolder.clMain.setBackgroundColor(Color.WHITE);
        // Logs each address in its new order once the drag ends.
        for (int i = 0; i < addressListItems.size(); i++) {
            Log.d(TAG, "onRowClear: ===============================\n" + addressListItems.get(i).getAddress() + "\n");
        }
    }

    public class AddressHolder extends RecyclerView.ViewHolder {
        TextView textView;
        ImageView imageView;
        View view;
        ConstraintLayout clMain;


        public AddressHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_location);
            imageView = itemView.findViewById(R.id.iv_rideDetail_location_icon);
            view = itemView.findViewById(R.id.view);
            clMain = itemView.findViewById(R.id.cl_main);
        }
    }

    /**
     * Joins the ids in the current list order with commas and no spaces. For example, ids 7, 3 and
     * 9 give "7,3,9", and an empty list gives an empty string.
     */
    public String getAddressIDsAfterSorting() {
        StringBuilder addressIDs = new StringBuilder();
        for (int i = 0; i < addressListItems.size(); i++) {
            // A comma is written only once the builder already holds text, so none leads or
            // trails.
            if (!addressIDs.toString().equals("")) {
                addressIDs.append(",");
                addressIDs.append(String.valueOf(addressListItems.get(i).getId()));
            } else {
                addressIDs.append(String.valueOf(addressListItems.get(i).getId()));
            }
        }
        return String.valueOf(addressIDs);
    }

    /**
     * Keeps the given list itself, so drags reorder the caller's list in place. The landmark text
     * set by the other overload is kept.
     */
    public void updateData(List<AddressListItem> addressListItems, boolean isFromRequestScreen, boolean isFromRidesDetails) {

        this.addressListItems = addressListItems;
        this.isFromRequest = isFromRequestScreen;
        this.isFromDetails = isFromRidesDetails;
        notifyDataSetChanged();
    }

    /**
     * The request and details flags keep their earlier values, which are false if the other
     * overload never ran.
     */
    public void updateData(List<AddressListItem> addressListItems, String landmarkFltNo) {
        this.landmarkFltNo = landmarkFltNo;
        this.addressListItems = addressListItems;
        notifyDataSetChanged();
    }

}
