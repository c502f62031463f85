/*
 * Shows a non-cancelable dialog where the driver rates the ride with stars and an optional
 * comment. Submit reports the rating and comment to the RideRatingListener along with this dialog,
 * or shows a snackbar when no star is set. Skip dismisses the dialog itself and then notifies the
 * listener. The listener must be set before either button is used.
 */
package com.fenralor.driver.util.dialogUtil;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenralor.driver.R;
import com.fenralor.driver.util.CommonUtil;

public class DialogRideRatingUtil {
    private static final String TAG = "===ratingDialog";
    private AlertDialog alertDialog;

    @BindView(R.id.ratingBar_rideInvoice)
    RatingBar ratingBarRideInvoice;
    @BindView(R.id.edt_rideInvoice_comment)
    EditText edtRideInvoiceComment;
    private Activity activity;
    private RideRatingListener rideRatingListener;

    /**
     * Holds the value read on the last submit.
     */
    private float rating;

    public DialogRideRatingUtil(Activity activity) {
        this.activity = activity;
        createDialog();
    }

    private void createDialog(){
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_feedback, null, false);
        ButterKnife.bind(this,view);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        dialogBuilder.setView(view);
        alertDialog = dialogBuilder.create();
        // Not cancelable, so only skip or the listener's dismiss closes it.
        alertDialog.setCancelable(false);
        Window window = alertDialog.getWindow();
        if (window != null) { // Null check
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    public DialogRideRatingUtil setOnRideRatingListener(RideRatingListener rideRatingListener){
        this.rideRatingListener = rideRatingListener;
        return this;
    }

    public void show(){
        alertDialog.show();
    }
    public void dismiss(){
        alertDialog.dismiss();
    }

    @OnClick(R.id.btn_rideInvoice_ratingSubmit)
    public void onViewClicked() {
        rating = ratingBarRideInvoice.getRating();
        // getRating is 0 when no star is chosen; any positive value, including a fraction such as
        // 0.5, is accepted. The comment may be empty.
        if(rating>0)
            rideRatingListener.onRideRating(rating,edtRideInvoiceComment.getText().toString(),this);
        else
            CommonUtil.snackbarToast(edtRideInvoiceComment,activity.getString(R.string.give_feedback_error_msg));
    }

    @OnClick(R.id.btn_rideInvoice_ratingSkip)
    public void onCancel() {
        // Unlike submit, skip closes the dialog here before the listener runs.
        dismiss();
        rideRatingListener.onRideRatingCancel();
    }

    public interface RideRatingListener {
        void onRideRating(float rating, String comment, DialogRideRatingUtil dialogRideRatingUtil);
        void onRideRatingCancel();
    }
}
