/*
 * Attaches SignUpActivity's view fields to views in its layout and wires five views to
 * onViewClicked; unbind undoes both. The one-argument constructor uses the activity's decor view
 * as the search root, so the activity's layout must already be set. Each field lookup requires the
 * view to exist with the expected type. Each click-bound view is also kept in a view field so
 * unbind can remove its listener. target is cleared so that a second unbind fails.
 */
package com.fenralor.driver.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.hbb20.CountryCodePicker;
import com.fenralor.driver.R;

public class SignUpActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. unbind sets it to null and relies on that to refuse a second call.
     */
    private SignUpActivity target;

    /**
     * Kept only so unbind can remove the click listeners set in the constructor.
     */
    private View view7f0b0134;
    private View view7f0b004c;
    private View view7f0b00ab;
    private View view7f0b0044;
    private View view7f0b0108;

    public SignUpActivity_ViewBinding(SignUpActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
        this.target = target;

        View view;
        // The back icon is both a field and a click target. It is found once as a plain View, cast
        // for the field, and kept for unbinding. The quoted description appears only in the error
        // raised when the id is missing or the type does not match.
        view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "field 'btnHeaderBack' and method 'onViewClicked'");
        target.btnHeaderBack = Utils.castView(view, R.id.iv_toolbar_back, "field 'btnHeaderBack'", ImageView.class);
        view7f0b0134 = view;
        // The debouncing listener suppresses a rapid repeat click, so a double tap does not run
        // onViewClicked twice, for example starting two register calls.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Finds and casts in one step, so a missing id or a wrong type fails at bind time rather
        // than at first use.
        target.tvHeaderLayout = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvHeaderLayout'", TextView.class);
        target.btnFbLoginSignUp = Utils.findRequiredViewAsType(source, R.id.btn_fb_login_sign_up, "field 'btnFbLoginSignUp'", LoginButton.class);
        target.edtFirstName = Utils.findRequiredViewAsType(source, R.id.edt_first_name, "field 'edtFirstName'", EditText.class);
        target.edtLastName = Utils.findRequiredViewAsType(source, R.id.edt_last_name, "field 'edtLastName'", EditText.class);
        target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edtEmail'", EditText.class);
        target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
        target.edtConfirmPass = Utils.findRequiredViewAsType(source, R.id.edt_confirm_pass, "field 'edtConfirmPass'", EditText.class);
        target.edtContactNum = Utils.findRequiredViewAsType(source, R.id.edt_contact_num, "field 'edtContactNum'", EditText.class);
        target.checkboxTermsCondiSignUp = Utils.findRequiredViewAsType(source, R.id.checkbox_terms_condi_sign_up, "field 'checkboxTermsCondiSignUp'", CheckBox.class);
        target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
        target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main_sign_up, "field 'rlMain'", RelativeLayout.class);
        target.radioMale = Utils.findRequiredViewAsType(source, R.id.radio_male, "field 'radioMale'", RadioButton.class);
        target.radioFemale = Utils.findRequiredViewAsType(source, R.id.radio_female, "field 'radioFemale'", RadioButton.class);
        target.tvTermsCondiSignUp = Utils.findRequiredViewAsType(source, R.id.tv_terms_condi_sign_up, "field 'tvTermsCondiSignUp'", TextView.class);
        target.ccpSignUp = Utils.findRequiredViewAsType(source, R.id.ccp_signup, "field 'ccpSignUp'", CountryCodePicker.class);

        // These four ids have no field in the activity and are looked up only to receive clicks.
        view = Utils.findRequiredView(source, R.id.rl_fb_btn_sign_up, "method 'onViewClicked'");
        view7f0b004c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_google_login_sign_up, "method 'onViewClicked'");
        view7f0b00ab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sign_up, "method 'onViewClicked'");
        view7f0b0044 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_here_signup, "method 'onViewClicked'");
        view7f0b0108 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SignUpActivity target = this.target;
        // A second unbind throws IllegalStateException because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from keeping references to views after unbinding.
        target.btnHeaderBack = null;
        target.tvHeaderLayout = null;
        target.btnFbLoginSignUp = null;
        target.edtFirstName = null;
        target.edtLastName = null;
        target.edtEmail = null;
        target.edtPassword = null;
        target.edtConfirmPass = null;
        target.edtContactNum = null;
        target.checkboxTermsCondiSignUp = null;
        target.rlProgressbarFull = null;
        target.rlMain = null;
        target.radioMale = null;
        target.radioFemale = null;
        target.tvTermsCondiSignUp = null;
        target.ccpSignUp = null;

        // Each anonymous listener holds the activity, so removing it from its view drops that
        // reference. Each view field is used here before it is set to null.
        view7f0b0134.setOnClickListener(null);
        view7f0b0134 = null;
        view7f0b004c.setOnClickListener(null);
        view7f0b004c = null;
        view7f0b00ab.setOnClickListener(null);
        view7f0b00ab = null;
        view7f0b0044.setOnClickListener(null);
        view7f0b0044 = null;
        view7f0b0108.setOnClickListener(null);
        view7f0b0108 = null;
    }
}
