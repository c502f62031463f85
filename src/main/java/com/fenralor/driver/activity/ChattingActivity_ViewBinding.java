/*
 * The constructor first finds the back view and attaches a debounced listener, then fills the five
 * annotated fields, then does the same for the send view. Both listeners call onViewClicked, and a
 * missing or mistyped view throws at once. The two clickable views are kept in private fields
 * because the activity has no fields for them. unbind clears target and the fields, then detaches
 * both listeners.
 */
package com.fenralor.driver.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenralor.driver.R;

/**
 * Binds ChattingActivity's views and sends back and send clicks to onViewClicked. unbind() clears
 * them and may run only once.
 */
public class ChattingActivity_ViewBinding implements Unbinder {
  private ChattingActivity target;

  private View ivToolbarBackView;
  private View btnChattingSendView;

  public ChattingActivity_ViewBinding(final ChattingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onViewClicked'");
    ivToolbarBackView = view;
    // Debouncing drops a tap that comes before the previous one has been handled, so a double tap
    // sends a message only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // One method serves both views and tells them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.ivChattingUserImg = Utils.findRequiredViewAsType(source, R.id.iv_chatting_userImg, "field 'ivChattingUserImg'", ImageView.class);
    target.tvChattingServiceName = Utils.findRequiredViewAsType(source, R.id.tv_chatting_serviceName, "field 'tvChattingServiceName'", TextView.class);
    target.rvChatting = Utils.findRequiredViewAsType(source, R.id.rv_chatting, "field 'rvChatting'", RecyclerView.class);
    target.etChattingMessage = Utils.findRequiredViewAsType(source, R.id.et_chatting_message, "field 'etChattingMessage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_chatting_send, "method 'onViewClicked'");
    btnChattingSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChattingActivity target = this.target;
    // target is cleared by the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.ivChattingUserImg = null;
    target.tvChattingServiceName = null;
    target.rvChatting = null;
    target.etChattingMessage = null;

    // Each listener captures target, so detaching it stops the views from keeping the activity
    // reachable.
    ivToolbarBackView.setOnClickListener(null);
    ivToolbarBackView = null;
    btnChattingSendView.setOnClickListener(null);
    btnChattingSendView = null;
  }
}
