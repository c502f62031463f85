/*
 * Shows a cancelable dialog where the driver types why a drop failed. The constructor inflates
 * dialog_drop_failed, binds the reason field and submit click through ButterKnife, and builds the
 * AlertDialog, so show can be called right away. The caller sets a listener; submit passes a
 * non-empty reason together with this dialog so the listener can dismiss it.
 */
package com.fenralor.driver.util.dialogUtil;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenralor.driver.R;
import com.fenralor.driver.util.CommonUtil;

public class DialogDropFailed {
    private static final String TAG = "===ratingDialog";
    private AlertDialog alertDialog;

    @BindView(R.id.edt_reason)
    EditText edtReason;
    private Activity activity;
    /**
     * Must be set through setOnRideRatingListener before submit is pressed, because onViewClicked
     * calls it directly.
     */
    private DialogDropFailed.DialogRideDropFailed dropFailedListener;

    private float rating;

    public DialogDropFailed(Activity activity) {
        this.activity = activity;
        createDialog();
    }

    private void createDialog(){
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_drop_failed, null, false);
        // Binding fills edtReason and routes the submit click to onViewClicked on this instance.
        ButterKnife.bind(this,view);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        dialogBuilder.setView(view);
        alertDialog = dialogBuilder.create();
        // Cancelable, so a back press or outside touch closes the dialog without calling the
        // listener.
        alertDialog.setCancelable(true);
        Window window = alertDialog.getWindow();
        if (window != null) { // Null check
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * Returns this for chaining, as in new
     * DialogDropFailed(act).setOnRideRatingListener(l).show().
     */
    public DialogDropFailed setOnRideRatingListener(DialogRideDropFailed dialogDropFailed){
        this.dropFailedListener = dialogDropFailed;
        return this;
    }

    public void show(){
        alertDialog.show();
    }
    public void dismiss(){
        alertDialog.dismiss();
    }

    @OnClick(R.id.btn_submit_reason)
    public void onViewClicked() {
        String reason = edtReason.getText().toString();
        // TextUtils.isEmpty rejects only null or zero length, so a reason of "  " passes. The
        // dialog stays open after submit until the listener dismisses it.
        if(!TextUtils.isEmpty(reason))
            dropFailedListener.onSubmitReason(reason,this);
        else
            CommonUtil.snackbarToast(edtReason,activity.getString(R.string.give_failed_reason));
    }
    public interface DialogRideDropFailed {
        void onSubmitReason(String reason, DialogDropFailed dialogDropFailed);
    }
}
