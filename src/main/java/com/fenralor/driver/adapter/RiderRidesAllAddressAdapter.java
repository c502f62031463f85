/*
 * Shows a ride's addresses in a RecyclerView. Row 0 is labelled as the pickup with sender wording,
 * and every later row as a drop-off with recipient wording. updateData swaps in a new list and
 * redraws all rows. When the adapter is built with the dialog flag set, tapping a row's contact
 * number asks for the CALL_PHONE permission through Dexter and then places the call. A permanent
 * denial brings up a settings dialog a second later instead. mContext is taken from the parent in
 * onCreateViewHolder and read in onBindViewHolder.
 */
package com.fenralor.driver.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.fenralor.driver.R;
import com.fenralor.driver.pojo.transportRideInvoice.AddressListItem;
import com.fenralor.driver.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class RiderRidesAllAddressAdapter extends RecyclerView.Adapter<RiderRidesAllAddressAdapter.AddressHolder> {
    private static final String TAG = "RiderRidesAllAddressAda";

    /**
     * Starts empty, so the list shows no rows until updateData is called.
     */
    private List<AddressListItem> addressListItems = new ArrayList<>();
    private Context mContext;
    /**
     * Only when true does tapping a contact number start a call.
     */
    private boolean isFromCourierDialo;

    private Activity activity;

    public RiderRidesAllAddressAdapter(Activity activity, boolean fromCourierDialo) {
        isFromCourierDialo = fromCourierDialo;
        this.activity = activity;
    }

    @NonNull
    @Override
    public AddressHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Refreshed on each holder creation. RecyclerView creates a holder before binding it, so
        // mContext is set by the time onBindViewHolder reads it.
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_address_layout, parent, false);
        return new AddressHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AddressHolder holder, int position) {
        AddressListItem item = addressListItems.get(position);

        String address = item.getAddress();
        String number = item.getContactNumber();
        String name = item.getName();
        Log.d(TAG, "onBindViewHolder: ==================== " + position);
        Log.d(TAG, "onBindViewHolder: ==================== " + addressListItems.size());
        // The role comes from position alone. With three items, row 0 gets pickup and sender
        // labels, and rows 1 and 2 get drop-off and recipient labels.
        if (position == 0) {

            holder.tvMainLocation.setText(mContext.getString(R.string.pickup_location));
            holder.tvCourierDetailNameText.setText(mContext.getString(R.string.sender_name));
            holder.tvCourierDetailName.setText(name);
            holder.tvCourierDetailCoNoText.setText(mContext.getString(R.string.sender_contact));
            holder.tvCourierDetailCoNo.setText(number);
        } else {
            holder.tvMainLocation.setText(mContext.getString(R.string.drop_off_location));
            holder.tvCourierDetailNameText.setText(mContext.getString(R.string.recipient_name));
            holder.tvCourierDetailName.setText(name);
            holder.tvCourierDetailCoNoText.setText(mContext.getString(R.string.recipient_contact));
            holder.tvCourierDetailCoNo.setText(number);
        }

    }

    @Override
    public int getItemCount() {
        return addressListItems.size();
    }


    public class AddressHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_main_location)
        TextView tvMainLocation;

        @BindView(R.id.tv_courierDetail_NameText)
        TextView tvCourierDetailNameText;


        @BindView(R.id.tv_courierDetailName)
        TextView tvCourierDetailName;

        @BindView(R.id.tv_courierDetailCoNoText)
        TextView tvCourierDetailCoNoText;


        @BindView(R.id.tv_courierDetailCoNo)
        TextView tvCourierDetailCoNo;

        /**
         * Views are bound before the click listener is attached, because the listener is set on a
         * bound field.
         */
        public AddressHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


            tvCourierDetailCoNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFromCourierDialo) {

                        // The number is re-read from the current list at click time rather than
                        // captured at bind time, so it matches the row's present position.
                        AddressListItem item = addressListItems.get(getAdapterPosition());
                        String number = item.getContactNumber();
                        Log.d(TAG, "onClick:============ " + number);

                        // Blank or null numbers skip the permission request entirely.
                        if (!TextUtils.isEmpty(number))
                            requestCallPermission(number);
                    }
                }
            });


        }
    }


    /**
     * Dexter checks CALL_PHONE against the stored activity. The listener decides the outcome:
     * granted calls the number, a permanent denial offers settings, and an ordinary denial does
     * nothing.
     */
    private void requestCallPermission(String number) {

        Dexter.withActivity(activity).withPermission(Manifest.permission.CALL_PHONE)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        CommonUtil.call(activity, number);
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        if (response.isPermanentlyDenied()) {
                            // The one-second delay posts the dialog after the permission flow has
                            // finished, on the thread that created the Handler.
                            new Handler().postDelayed(() -> CommonUtil.showSettingsDialog(activity, false), 1000);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // Continues straight to the system prompt without showing any rationale.
                        token.continuePermissionRequest();
                    }
                })
                .check();

    }

    public void updateData(List<AddressListItem> addressListItems) {

        // Keeps the caller's list object itself and repaints every row, with no per-item change
        // events.
        this.addressListItems = addressListItems;
        Log.d(TAG, "updateData: ==================== " + addressListItems.size());
        notifyDataSetChanged();
    }

}
