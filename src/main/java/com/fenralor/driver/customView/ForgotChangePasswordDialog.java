/*
 * Builds a non-cancelable dialog with old, new and confirm password fields and reports its two
 * buttons to a ChangePassAction listener. The constructor inflates the layout, fills the fields
 * through ButterKnife, and creates the dialog. The positive button runs checkValidation and then
 * hands the old and new values to the listener with isConfirm true. The negative button passes
 * nulls and false. With no listener set, either button just dismisses. The listener receives the
 * AlertDialog, and progressVisibility lets the caller show a spinner and a message while its
 * request runs.
 */
package com.fenralor.driver.customView;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.fenralor.driver.R;
import com.fenralor.driver.util.CommonUtil;

public class ForgotChangePasswordDialog {
    private static final String TAG = "ChangePasswordDialog";
    AlertDialog.Builder builder;
    AlertDialog alertDialog;
    @BindView(R.id.tiedt_editChangePass_old)
    TextInputEditText tiedtEditChangePassOld;
    @BindView(R.id.tv_simple_dialog_positive)
    TextView tvSimpleDialogPositive;
    @BindView(R.id.tv_simple_dialog_negative)
    TextView tvSimpleDialogNegative;
    @BindView(R.id.tiedt_editChangePass_new)
    TextInputEditText tiedtEditChangePassNew;
    @BindView(R.id.tiedt_editChangePass_confirm)
    TextInputEditText tiedtEditChangePassConfirm;
    @BindView(R.id.progress_changePass)
    ProgressBar progressBar;

    private Activity activity;
    ChangePassAction changePassAction;


    public ForgotChangePasswordDialog(Activity activity) {
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.change_password_dialog,
                null);
        // Binding must happen before any of the annotated fields are used below.
        ButterKnife.bind(this, view);

        builder = new AlertDialog.Builder(activity);

        builder.setView(view);
        builder.setCancelable(false);

        alertDialog = builder.create();

        Window window = alertDialog.getWindow();
        if (window != null)
            window.setBackgroundDrawableResource(android.R.color.transparent);
        // The first field takes phone-style input, and its required-field message asks for an OTP.
        tiedtEditChangePassOld.setInputType(InputType.TYPE_CLASS_PHONE);


        // When validation fails the dialog stays open and the listener is not called.
        tvSimpleDialogPositive.setOnClickListener(v -> {
            if (checkValidation())
                if (changePassAction != null) {
                    String oldPass = CommonUtil.getText(tiedtEditChangePassOld);
                    String newPass = CommonUtil.getText(tiedtEditChangePassNew);
                    // The dialog is not dismissed here, so closing it on success is the listener's
                    // job.
                    changePassAction.dialogAction(alertDialog, oldPass, newPass, true);
                } else alertDialog.dismiss();
        });

        tvSimpleDialogNegative.setOnClickListener(v -> {
            if (changePassAction != null) {
                Log.d(TAG, "onClick: false");
                changePassAction.dialogAction(alertDialog, null, null, false);
            } else
                alertDialog.dismiss();

        });
    }


    public ForgotChangePasswordDialog setDialogActionListener(ChangePassAction changePassAction) {
        this.changePassAction = changePassAction;
        return this;
    }

    /**
     * Showing the dialog first hides the progress bar without clearing the fields.
     */
    public void showDialog(boolean isShow) {
        if (alertDialog != null)
            if (isShow) {
                progressVisibility(false, false, null);
                alertDialog.show();
            } else
                alertDialog.dismiss();
    }

    /**
     * Checks in order that the old value is filled, the new one is filled and at least 6
     * characters long, and the confirmation is filled and equal. It stops at the first failure.
     * For example, a 5-character new password fails at the length check.
     */
    private boolean checkValidation() {
        String oldPass = CommonUtil.getText(tiedtEditChangePassOld, activity.getString(R.string.otp_required), true);
        if (TextUtils.isEmpty(oldPass))
            return false;
        String newPass = CommonUtil.getText(tiedtEditChangePassNew, activity.getString(R.string.enter_new_pass), true);
        if (TextUtils.isEmpty(newPass))
            return false;
        if (newPass.length() < 6) {
            CommonUtil.setError(tiedtEditChangePassNew, activity.getString(R.string.pass_short_msg));
            return false;
        } else {
            String newPassConfirm = CommonUtil.getText(tiedtEditChangePassConfirm, activity.getString(R.string.confirm_pass), true);
            if (TextUtils.isEmpty(newPassConfirm))
                return false;
            else if (!newPass.equals(newPassConfirm)) {
                tiedtEditChangePassConfirm.setError(activity.getString(R.string.passwordNotMatch));
                tiedtEditChangePassConfirm.requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * isClearData empties all three fields and refocuses the first one. The message is handed to
     * snackbarToast unchanged, including the null passed from showDialog.
     */
    public void progressVisibility(boolean isShow, boolean isClearData, String message) {
        if (progressBar != null) {
            if (isClearData) {
                tiedtEditChangePassOld.setText("");
                tiedtEditChangePassNew.setText("");
                tiedtEditChangePassConfirm.setText("");
                tiedtEditChangePassOld.requestFocus();
            }
            progressBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
            CommonUtil.snackbarToast(progressBar, message);
        }
    }


    /**
     * isConfirm tells the buttons apart. oldPass and newPass are null when it is false.
     */
    public interface ChangePassAction {
        void dialogAction(AlertDialog alertDialog, String oldPass, String newPass, boolean isConfirm);
    }
}
