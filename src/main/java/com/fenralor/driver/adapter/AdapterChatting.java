/*
 * Lays out a conversation in a RecyclerView, showing each ModelChatting either as the driver's own
 * message or as the other side's message. An own message uses tvUserChat plus an optional seen
 * line with its time; the other side's message uses tvChatWith. The side is chosen by comparing
 * driverId with the message's sender_id. Each bind sets the visibility of all three views, because
 * one holder can be reused for either kind.
 */
package com.fenralor.driver.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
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

import com.fenralor.driver.R;
import com.fenralor.driver.model.chat.ModelChatting;
import com.fenralor.driver.util.CommonUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AdapterChatting extends RecyclerView.Adapter<AdapterChatting.ViewHolder> {

    private static final String TAG = "===adapterChatting";
    private Activity activity;
    private Resources resources;
    public List<ModelChatting> listChat;


    private String driverId;
    /**
     * Shared across binds; it holds the time formatted for the most recent seen message and is
     * reset at the start of each seen message.
     */
    private String time;

    public AdapterChatting(Activity activity, List<ModelChatting> listChat, String driverId) {
        this.activity = activity;
        resources = activity.getResources();
        this.listChat = listChat;

        this.driverId = driverId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.custom_main_chattings, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int pos) {
        ModelChatting chatMessage = listChat.get(pos);

        Log.d(TAG, "onBindViewHolder:driver id " + driverId);
        Log.d(TAG, "onBindViewHolder:sender id " + chatMessage.sender_id);

        // driverId must be non-null or this throws NullPointerException; a message with a null
        // sender_id simply counts as the other side's.
        if (driverId.equals(chatMessage.sender_id)) {

            // Only row 0 gets the _10sdp top margin. Every other row is set back explicitly,
            // because a holder recycled from row 0 would otherwise keep the larger margin.
            if (pos == 0) {
                CommonUtil.setMargins(holder.tvUserChat, 0, resources.getDimensionPixelOffset(R.dimen._10sdp), 0, 0);
            } else {
                // back to the layout's 4dp top margin, which a holder first bound at 0 lost
                CommonUtil.setMargins(holder.tvUserChat, 0, (int) (4 * resources.getDisplayMetrics().density), 0, 0);
            }

            holder.tvUserChat.setVisibility(View.VISIBLE);
            holder.tvChatWith.setVisibility(View.GONE);
            holder.tvUserSeen.setVisibility(View.VISIBLE);
            holder.tvUserChat.setText(chatMessage.message);

            // The stored time is parsed as yyyy-MM-dd HH:mm:ss and shown as 12-hour hh:mm a, so an
            // hour of 14 and minute of 05 becomes 02:05 PM. The second format has no locale set,
            // so its AM/PM text follows the device locale.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("hh:mm a");

            if (chatMessage.seen) {
                // clear the time formatted for a previously bound message
                time = null;
                if (!TextUtils.isEmpty(chatMessage.time)) {
                    try {
                        Date date = simpleDateFormat.parse(chatMessage.time);
                        time = simpleDateFormat1.format(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // If the time was empty or failed to parse, the raw chatMessage.time follows the
                // seen label. An empty time leaves just the label and three spaces.
                if (TextUtils.isEmpty(time)) {
                    holder.tvUserSeen.setText(activity.getString(R.string.seen) + "   " + chatMessage.time);
                } else {
                    holder.tvUserSeen.setText(activity.getString(R.string.seen) + "   " + time);

                }
            } else {
                // An unseen own message hides the seen line, overriding the VISIBLE set above.
                holder.tvUserSeen.setVisibility(View.GONE);
            }
        } else {
            // The other side's message gets the same first-row margin rule, applied to its own
            // bubble.
            if (pos == 0) {
                CommonUtil.setMargins(holder.tvChatWith, 0, resources.getDimensionPixelOffset(R.dimen._10sdp), 0, 0);
            } else {
                CommonUtil.setMargins(holder.tvChatWith, 0, (int) (4 * resources.getDisplayMetrics().density), 0, 0);
            }

            // The own bubble and seen line are hidden, since this holder may last have shown a
            // driver message.
            holder.tvChatWith.setVisibility(View.VISIBLE);
            holder.tvUserChat.setVisibility(View.GONE);
            holder.tvUserSeen.setVisibility(View.GONE);
            holder.tvChatWith.setText(chatMessage.message);
        }
    }

    @Override
    public int getItemCount() {
        Log.d(TAG, "getItemCount: size===" + listChat.size());
        return listChat.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_chat_with)
        TextView tvChatWith;
        @BindView(R.id.tv_user_seen)
        TextView tvUserSeen;
        @BindView(R.id.tv_user_chat)
        TextView tvUserChat;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
