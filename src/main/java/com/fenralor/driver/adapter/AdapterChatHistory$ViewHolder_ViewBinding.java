/*
 * Fills a chat-history row holder's six view fields from the row view by id, using required
 * lookups, so a view missing from the row layout fails when the holder is built rather than at
 * bind time. unbind nulls those fields and the stored target. Because target is null after the
 * first call, a second unbind throws IllegalStateException.
 */
package com.fenralor.driver.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenralor.driver.R;

public class AdapterChatHistory$ViewHolder_ViewBinding implements Unbinder {
  private AdapterChatHistory.ViewHolder target;

  @UiThread
  public AdapterChatHistory$ViewHolder_ViewBinding(AdapterChatHistory.ViewHolder target,
      View source) {
    this.target = target;

    // rlMainChatHistoryList must be set here before the holder's constructor attaches its click
    // listener to it, which happens right after ButterKnife.bind returns.
    target.rlMainChatHistoryList = Utils.findRequiredViewAsType(source, R.id.rl_main_chat_history_list, "field 'rlMainChatHistoryList'", RelativeLayout.class);
    target.ivChatHistoryUserProfile = Utils.findRequiredViewAsType(source, R.id.iv_chatHistory_userProfile, "field 'ivChatHistoryUserProfile'", ImageView.class);
    target.tvChatHistoryUserName = Utils.findRequiredViewAsType(source, R.id.tv_chatHistory_userName, "field 'tvChatHistoryUserName'", TextView.class);
    target.tvChatHistoryLastMessage = Utils.findRequiredViewAsType(source, R.id.tv_chatHistory_lastMessage, "field 'tvChatHistoryLastMessage'", TextView.class);
    target.tvChatHistoryActivateTime = Utils.findRequiredViewAsType(source, R.id.tv_chatHistory_activateTime, "field 'tvChatHistoryActivateTime'", TextView.class);
    target.tvChatHistoryUnReadMessage = Utils.findRequiredViewAsType(source, R.id.tv_chatHistory_unReadMessage, "field 'tvChatHistoryUnReadMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterChatHistory.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields is what turns a repeated unbind into the exception
    // above.
    this.target = null;

    target.rlMainChatHistoryList = null;
    target.ivChatHistoryUserProfile = null;
    target.tvChatHistoryUserName = null;
    target.tvChatHistoryLastMessage = null;
    target.tvChatHistoryActivateTime = null;
    target.tvChatHistoryUnReadMessage = null;
  }
}
