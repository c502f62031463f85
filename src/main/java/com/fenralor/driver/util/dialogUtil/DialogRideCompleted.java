/*
 * Builds the dialog once in the constructor and afterwards only shows or hides that instance.
 * ButterKnife binds the confirm click to onViewClicked, which passes control to the listener set
 * through the chainable setter.
 */
package com.fenralor.driver.util.dialogUtil;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenralor.driver.R;

/**
 * Tells the driver the order is complete. The dialog cannot be cancelled; its confirm button hands
 * the dialog to the listener, which dismisses it and sends the final status.
 */
public class DialogRideCompleted {
    /**
     * Created in the constructor and reused, so show after dismiss reopens the same dialog.
     */
    private AlertDialog alertDialog;
    private Activity activity;
    /**
     * Must be set before the confirm click, because onViewClicked calls it without a null check.
     */
    private RideCompleteListener rideCompleteListener;

    public DialogRideCompleted(Activity activity) {
        this.activity = activity;
        createDialog();
    }

    private void createDialog() {
        // Inflated with no parent, because the AlertDialog supplies the container through setView.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_ride_completed, null, false);
        ButterKnife.bind(this, view);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        dialogBuilder.setView(view);
        alertDialog = dialogBuilder.create();
        // Back presses and outside taps do not close it, so the only way out is the confirm button
        // followed by the listener.
        alertDialog.setCancelable(false);
        Window window = alertDialog.getWindow();
        if (window != null) { // Null check
            // A transparent window background lets the layout's own shape show in place of the
            // default dialog frame.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    public DialogRideCompleted setOnRideCompleteListener(RideCompleteListener rideCompleteListener) {
        this.rideCompleteListener = rideCompleteListener;
        // Returning this allows chaining, for example new
        // DialogRideCompleted(a).setOnRideCompleteListener(l).show().
        return this;
    }

    public void show() {
        alertDialog.show();
    }

    public void dismiss() {
        alertDialog.dismiss();
    }

    /**
     * The dialog stays open until the listener dismisses it.
     */
    @OnClick(R.id.tv_submit_order_complete)
    public void onViewClicked() {
        rideCompleteListener.onRideComplete(this);
    }

    public interface RideCompleteListener {
        void onRideComplete(DialogRideCompleted dialog);
    }
}
