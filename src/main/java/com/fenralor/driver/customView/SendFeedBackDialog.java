/*
 * Wraps an AlertDialog built once from the feedback layout, whose submit button reports back
 * through a FeedbackListener. The constructor inflates the layout and creates the dialog,
 * setActionListener stores the callback, and show(true) displays it. The chained methods return
 * this, so the calls can be joined.
 */
package com.fenralor.driver.customView;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.fenralor.driver.R;

public class SendFeedBackDialog {

    AlertDialog.Builder builder;
    Button btnRideInvoiceRatingSubmit;
    AlertDialog alertDialog;
    private FeedbackListener feedbackListener;

    public SendFeedBackDialog(Activity context) {
        builder = new AlertDialog.Builder(context);
        initialize(context);
    }

    private void initialize(Activity context) {
        View dialogView = LayoutInflater.from(context)
                .inflate(R.layout.dialog_feedback, null);


        btnRideInvoiceRatingSubmit = dialogView.findViewById(R.id.btn_rideInvoice_ratingSubmit);

        // The listener field is read at click time, so it may be set after construction. The click
        // only calls action(true) and does not dismiss the dialog here.
        btnRideInvoiceRatingSubmit.setOnClickListener(view -> {
            if (feedbackListener != null) {
                feedbackListener.action(true);
            }
        });
        builder.setView(dialogView);
        alertDialog = builder.create();

        Window window = alertDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * Passing false does nothing, because this method never dismisses the dialog.
     */
    public SendFeedBackDialog show(boolean isShow) {
        if (alertDialog != null && isShow)
            alertDialog.show();
        return this;
    }

    public SendFeedBackDialog setActionListener(FeedbackListener listener) {
        this.feedbackListener = listener;
        return this;
    }

    public interface FeedbackListener {
        void action(boolean isClosed);


    }


}
