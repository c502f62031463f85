/*
 * Looks up a chat message row's three text views by id and stores them in the holder. unbind nulls
 * them again, and a second unbind throws because target has already been cleared.
 */
package com.fenralor.driver.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenralor.driver.R;

public class AdapterChatting$ViewHolder_ViewBinding implements Unbinder {
  private AdapterChatting.ViewHolder target;

  @UiThread
  public AdapterChatting$ViewHolder_ViewBinding(AdapterChatting.ViewHolder target, View source) {
    this.target = target;

    target.tvChatWith = Utils.findRequiredViewAsType(source, R.id.tv_chat_with, "field 'tvChatWith'", TextView.class);
    target.tvUserSeen = Utils.findRequiredViewAsType(source, R.id.tv_user_seen, "field 'tvUserSeen'", TextView.class);
    target.tvUserChat = Utils.findRequiredViewAsType(source, R.id.tv_user_chat, "field 'tvUserChat'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterChatting.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail on the check above.
    this.target = null;

    target.tvChatWith = null;
    target.tvUserSeen = null;
    target.tvUserChat = null;
  }
}
