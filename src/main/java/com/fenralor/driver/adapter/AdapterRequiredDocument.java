/*
 * Feeds a RecyclerView of document rows in one of two modes, chosen by the constructor that ran.
 * The three-argument constructor fills listDocument and sets the home-screen flag, so rows show an
 * image, a name, a coloured status and an upload or update label. The two-argument constructor
 * fills only listRequiredDocument, so rows show just the name. getItemCount and onBindViewHolder
 * read whichever list the flag selects, and the other list stays null. A tap on a row's button
 * records that holder and passes its position to the listener, and setLoading and setDocImage
 * later draw into the recorded row.
 */
package com.fenralor.driver.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenralor.driver.R;
import com.fenralor.driver.interfaces.RvClickListener;
import com.fenralor.driver.pojo.manageDocumentList.DocumentListItem;
import com.fenralor.driver.pojo.serviceTypeDocList.RequiredDocumentListItem;
import com.fenralor.driver.util.CommonUtil;

import java.util.List;

public class AdapterRequiredDocument extends RecyclerView.Adapter<AdapterRequiredDocument.OrderHistoryHolder> {

    private List<RequiredDocumentListItem> listRequiredDocument;
    public List<DocumentListItem> listDocument;
    private static final String TAG = "===adapterReqDoc";
    private Activity activity;
    private RvClickListener rvClickListener;
    /**
     * True selects listDocument and full rows. It stays false after the two-argument constructor,
     * which selects listRequiredDocument.
     */
    public boolean isUserFromHomeScreen;
    /**
     * The holder whose button was last tapped. It is shared by every row and null until the first
     * tap.
     */
    private OrderHistoryHolder holder;

    public AdapterRequiredDocument(Activity activity, List<RequiredDocumentListItem> orderHistory) {
        this.activity = activity;
        this.listRequiredDocument = orderHistory;
    }

    public AdapterRequiredDocument(Activity activity, List<DocumentListItem> orderHistory, boolean isUserFromHomeScreen) {
        this.activity = activity;
        this.listDocument = orderHistory;
        this.isUserFromHomeScreen = isUserFromHomeScreen;
    }

    @Override
    public OrderHistoryHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new OrderHistoryHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_required_document, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(OrderHistoryHolder holder, int position) {
        if (isUserFromHomeScreen) {
            DocumentListItem documentListItem = listDocument.get(position);
            // An empty file string shows the layout's no-document image.
            if (!CommonUtil.isStringEmpty(documentListItem.getDocumentFile()))
                Glide.with(activity.getApplicationContext()).load(documentListItem.getDocumentFile()).into(holder.ivReqDocImg);
            else {
                // Clearing the row's pending Glide request first stops an earlier load in a
                // recycled row from later overwriting this placeholder.
                Glide.with(activity.getApplicationContext()).clear(holder.ivReqDocImg);
                holder.ivReqDocImg.setImageResource(R.drawable.img_error_doc);
            }
            holder.tvDocumentName.setText(documentListItem.getDocumentName());
            // A status outside 0 to 3 matches no case, so a recycled row keeps the status text,
            // colour and button label from the item it showed before.
            switch (documentListItem.getDocumentStatus()) {
                // Only an approved document offers update. Rejected, pending and missing documents
                // all offer upload.
                case 1:
                    holder.tvReqDocStatus.setText(activity.getString(R.string.approved));
                    holder.tvReqDocStatus.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                    holder.tvBtnReqDocUpload.setText(activity.getString(R.string.update));
                    break;
                case 2:
                    holder.tvReqDocStatus.setText(activity.getString(R.string.rejected));
                    holder.tvReqDocStatus.setTextColor(activity.getResources().getColor(R.color.colorRed));
                    holder.tvBtnReqDocUpload.setText(activity.getString(R.string.upload));
                    break;
                case 0:
                    holder.tvReqDocStatus.setText(activity.getString(R.string.pending));
                    holder.tvReqDocStatus.setTextColor(activity.getResources().getColor(R.color.colorYellow));
                    holder.tvBtnReqDocUpload.setText(activity.getString(R.string.upload));
                    break;
                case 3:

                    holder.tvReqDocStatus.setText(activity.getString(R.string.no_document));
                    holder.tvReqDocStatus.setTextColor(activity.getResources().getColor(R.color.colorRed));
                    holder.tvBtnReqDocUpload.setText(activity.getString(R.string.upload));
                    break;
            }
        } else
            holder.tvDocumentName.setText(listRequiredDocument.get(position).getDocumentName());
    }


    /**
     * Must be called before any button tap, since the click handler calls the listener without a
     * null check.
     */
    public void onItemClickListener(RvClickListener rvClickListener) {
        this.rvClickListener = rvClickListener;
    }


    @Override
    public int getItemCount() {
        // Follows the same flag as onBindViewHolder, so the count always comes from the list that
        // binding reads.
        if (isUserFromHomeScreen)
            return listDocument.size();
        else
            return listRequiredDocument.size();
    }

    /**
     * Shows the progress animation in the last tapped row, with both caches skipped. It throws if
     * no row has been tapped yet, because holder is still null.
     */
    public void setLoading() {
        Glide.with(activity.getApplicationContext()).load(R.drawable.gif_progress)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(holder.ivReqDocImg);
    }

    /**
     * Draws the picked file into the last tapped row without disk or memory caching, so a file at
     * a reused Uri is read again. The status text is reset to pending, but its colour and the
     * button label keep whatever the last bind set.
     */
    public void setDocImage(Uri fileDoc) {
        Glide.with(activity.getApplicationContext()).load(fileDoc)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true).override(500, 0)
                .into(holder.ivReqDocImg);
        holder.tvReqDocStatus.setText(activity.getString(R.string.pending));
    }

    public class OrderHistoryHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_reqDoc_img)
        ImageView ivReqDocImg;
        @BindView(R.id.tv_documentName)
        TextView tvDocumentName;
        @BindView(R.id.tv_reqDocStatus)
        TextView tvReqDocStatus;
        @BindView(R.id.tv_btnReqDoc_upload)
        TextView tvBtnReqDocUpload;

        /**
         * The listener is attached once per holder. It reads the adapter position at tap time, so
         * it stays correct when the holder is rebound to another row.
         */
        public OrderHistoryHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
            tvBtnReqDocUpload.setOnClickListener(view -> {
                // A tap while a layout is pending (the list just refreshed), when the position is
                // -1, is ignored.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                // Recording this holder before calling the listener gives setLoading and
                // setDocImage the row to update.
                holder = this;
                // onItemClickListener must be called before any tap.
                rvClickListener.onClickListener(getAdapterPosition());
            });
        }
    }
}
