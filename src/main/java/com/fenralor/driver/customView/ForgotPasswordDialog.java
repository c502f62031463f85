/*
 * Shows a non-cancelable dialog that asks for a phone number with a country code picker and passes
 * both to a ForgotPassInterface listener. The constructor creates the builder, and setView
 * inflates the layout, finds the views and wires both buttons. Submit sends only non-empty trimmed
 * text and shows a field error otherwise. It never dismisses, so the caller decides when to close.
 * Cancel hides the keyboard and dismisses, and showProgress toggles a spinner for the caller's
 * request.
 */
package com.fenralor.driver.customView;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hbb20.CountryCodePicker;
import com.fenralor.driver.R;
import com.fenralor.driver.util.CommonUtil;

public class ForgotPasswordDialog {
    private final Context context;
    private AlertDialog.Builder builder;
    private AlertDialog alertDialog;
    private EditText editForgotPassword;
    private ForgotPassInterface forgotPassInterface;
    private ProgressBar progressForgotPass;
    private CountryCodePicker ccpForgotPass;

    public ForgotPasswordDialog(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        setView();
    }

    private void setView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_forgot_pass,
                null);
        builder.setView(view);
        alertDialog = builder.create();
        Window window = alertDialog.getWindow();
        if (window != null)
            window.setBackgroundDrawableResource(android.R.color.transparent);

        editForgotPassword = view.findViewById(R.id.edt_forgotPasswordEmail);
        progressForgotPass = view.findViewById(R.id.progress_forgotPass);

        ccpForgotPass = view.findViewById(R.id.ccp_forgotPass);
        // Casts the context to Activity, so building this dialog from any other kind of Context
        // throws ClassCastException.
        CommonUtil.setCountrycodeFontFamily((Activity)context,ccpForgotPass);
        
        TextView tvForgotPasswordSubmitBtn = view.findViewById(R.id.tv_simple_dialog_positive);
        TextView tvForgotPasswordCancelBtn = view.findViewById(R.id.tv_simple_dialog_negative);

        tvForgotPasswordSubmitBtn.setOnClickListener(v -> {
            // The trimmed text is what reaches the listener as its phone argument.
            String email = editForgotPassword.getText().toString().trim();
            if (!TextUtils.isEmpty(email)) {
                if (forgotPassInterface != null) {
                    String code = ccpForgotPass.getSelectedCountryCodeWithPlus();
                    // The picker's code includes its leading plus sign.
                    forgotPassInterface.onClick(email,code);
                }
            } else {
                editForgotPassword.setError(context.getString(R.string.enter_phone_num));
            }
        });

        tvForgotPasswordCancelBtn.setOnClickListener(v -> {
            CommonUtil.hideKeyboard(context);
            alertDialog.dismiss();
        });

    }

    public ForgotPasswordDialog setActionListener(ForgotPassInterface mForgotPassInterface) {
        this.forgotPassInterface = mForgotPassInterface;
        return this;
    }

    /**
     * Returns this so the call can be chained after setActionListener.
     */
    public ForgotPasswordDialog showDialog(boolean isShow) {
        if (alertDialog != null)
            if (isShow)
                alertDialog.show();
            else
                alertDialog.dismiss();
        return this;
    }

    public void showProgress(boolean isShow, String message) {
        if (progressForgotPass != null) {
            progressForgotPass.setVisibility(isShow ? View.VISIBLE : View.GONE);
            // An empty or null message toggles the spinner without showing a snackbar.
            if (!TextUtils.isEmpty(message)) {
                CommonUtil.snackbarToast(progressForgotPass, message);
            }
        }
    }


    public interface ForgotPassInterface {
        void onClick(String phone,String countryCode);
    }
}
