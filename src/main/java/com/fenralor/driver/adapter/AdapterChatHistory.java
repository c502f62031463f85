/*
 * Shows chat conversations in a RecyclerView, one row per ModelChatList with the other user's
 * name, last message, its time and profile picture, and opens ChattingActivity for the tapped row.
 * The adapter reads listUsers directly both when binding and when a row is clicked. The list
 * passed in is therefore shared with the caller, and any change to it needs a matching
 * RecyclerView notify call on this adapter.
 */
package com.fenralor.driver.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fenralor.driver.R;
import com.fenralor.driver.activity.ChattingActivity;
import com.fenralor.driver.model.chat.ModelChatList;

import java.util.List;

public class AdapterChatHistory extends RecyclerView.Adapter<AdapterChatHistory.ViewHolder> {

    private static final String TAG = "===adapterChatHistory";
    private Activity activity;
    /**
     * Public and stored as given, so the caller's list object is this adapter's data source.
     */
    public List<ModelChatList> listUsers;


    public AdapterChatHistory(Activity activity, List<ModelChatList> listUsers) {
        this.activity = activity;
        this.listUsers = listUsers;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so the row gets layout params from the parent without being added
        // to it; RecyclerView adds the row itself.
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.main_custom_chat_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ModelChatList userList = listUsers.get(position);

        Log.d(TAG, "onBindViewHolder: uName::" + userList.userName);

        holder.tvChatHistoryUserName.setText(userList.userName);
        holder.tvChatHistoryLastMessage.setText(userList.lastMsg);
        holder.tvChatHistoryActivateTime.setText(userList.lastMsgTime);

        // A user without a picture clears any Glide load still pending on a recycled holder and
        // empties the image, so the previous user's photo neither stays nor arrives late.
        if (!TextUtils.isEmpty(userList.userProfile)) {
            Glide.with(activity.getApplicationContext()).load(userList.userProfile)
                    .into(holder.ivChatHistoryUserProfile);
        } else {
            Glide.with(activity.getApplicationContext()).clear(holder.ivChatHistoryUserProfile);
            holder.ivChatHistoryUserProfile.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        return listUsers.size();
    }

    /**
     * Non-static so the click listener can reach the adapter's listUsers and activity.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_main_chat_history_list)
        RelativeLayout rlMainChatHistoryList;
        @BindView(R.id.iv_chatHistory_userProfile)
        ImageView ivChatHistoryUserProfile;
        @BindView(R.id.tv_chatHistory_userName)
        TextView tvChatHistoryUserName;
        @BindView(R.id.tv_chatHistory_lastMessage)
        TextView tvChatHistoryLastMessage;
        @BindView(R.id.tv_chatHistory_activateTime)
        TextView tvChatHistoryActivateTime;
        @BindView(R.id.tv_chatHistory_unReadMessage)
        TextView tvChatHistoryUnReadMessage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            rlMainChatHistoryList.setOnClickListener(v -> {
                // The position is read at click time, not at bind time, so the tap maps to the
                // row's current entry after inserts or removals. A row tapped while its position
                // is unknown (list refreshing, item removed) is ignored.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                ModelChatList modelChatList = listUsers.get(getAdapterPosition());
                // The extras are sent under the keys user_id, title, user_img and
                // user_service_name, and the chat screen has to read them by those same names.
                Intent intent = new Intent(activity, ChattingActivity.class);
                intent.putExtra("user_id", modelChatList.userId);
                intent.putExtra("title", modelChatList.userName);
                intent.putExtra("user_img", modelChatList.userProfile);
                intent.putExtra("user_service_name", modelChatList.userServicesName);
                activity.startActivity(intent);
            });
        }
    }
}
