/*
 * Wires LoginActivity's five view fields and its five clickable views to the inflated layout. Each
 * click goes to the shared onViewClicked. The clickable views are kept in this binding so that
 * unbind can remove their listeners before clearing the activity's fields.
 */
package com.fenralor.driver.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.hbb20.CountryCodePicker;
import com.fenralor.driver.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View tvLoginView;

  private View rlFacebookLoginView;

  private View llGoogleLoginView;

  private View tvLoginHereSignupView;

  private View tvLoginForgotPasswordView;

  /**
   * Looks views up under the window's decor view, so the content view must be set before this
   * constructor runs.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of the wrong type throws immediately.
    target.btnFbLogin = Utils.findRequiredViewAsType(source, R.id.btn_fb_login, "field 'btnFbLogin'", LoginButton.class);
    target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
    target.edtEmailLogin = Utils.findRequiredViewAsType(source, R.id.edt_email_login, "field 'edtEmailLogin'", EditText.class);
    target.edtPassLogin = Utils.findRequiredViewAsType(source, R.id.edt_pass_login, "field 'edtPassLogin'", EditText.class);
    target.ccpLogin = Utils.findRequiredViewAsType(source, R.id.ccp_login, "field 'ccpLogin'", CountryCodePicker.class);
    // The five clickable views are bound only for clicks; their View objects live here, not on the
    // activity.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    tvLoginView = view;
    // The debouncing listener suppresses a second tap arriving right after the first, so a single
    // tap on login starts only one API call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_facebook_login, "method 'onViewClicked'");
    rlFacebookLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_google_login, "method 'onViewClicked'");
    llGoogleLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_here_signup, "method 'onViewClicked'");
    tvLoginHereSignupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_loginForgotPassword, "method 'onViewClicked'");
    tvLoginForgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing target first makes any repeated unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnFbLogin = null;
    target.rlProgressbarFull = null;
    target.edtEmailLogin = null;
    target.edtPassLogin = null;
    target.ccpLogin = null;

    // Listeners come off before the references are dropped, so a pending click cannot reach the
    // activity after unbinding.
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    rlFacebookLoginView.setOnClickListener(null);
    rlFacebookLoginView = null;
    llGoogleLoginView.setOnClickListener(null);
    llGoogleLoginView = null;
    tvLoginHereSignupView.setOnClickListener(null);
    tvLoginHereSignupView = null;
    tvLoginForgotPasswordView.setOnClickListener(null);
    tvLoginForgotPasswordView = null;
  }
}
