/*
 * Shows a non-cancelable dialog asking for a ride cancellation reason. Both buttons report to one
 * CancelRideListener: tv_cancel passes false with whatever text is typed, and tv_submit passes
 * true only when CommonUtil.isStringEmpty rejects nothing. The dialog passes itself to the
 * listener, which is responsible for dismissing it.
 */
package com.fenralor.driver.util.dialogUtil;

import android.app.Activity;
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

public class DialogRideCancel{
    private CancelRideListener cancelRideListener;
    private AlertDialog alertDialog;
    private Activity activity;

    @BindView(R.id.edt_reason_cancelBooking)
    EditText edtReasonCancelBooking;

    public DialogRideCancel(Activity activity){
        this.activity = activity;
        createDialog();
    }

    /**
     * Called by the constructor. Calling it again inflates a new view, rebinds the field and
     * replaces alertDialog.
     */
    public void createDialog(){
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_cancel_ride_layout, null, false);
        ButterKnife.bind(this, view);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        dialogBuilder.setView(view);
        alertDialog = dialogBuilder.create();
        // Not cancelable, so a back press cannot close it; only dismiss, usually from the
        // listener, does.
        alertDialog.setCancelable(false);
        Window window = alertDialog.getWindow();
        if (window != null) { // Null check
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * Returns this for chaining. It must be called before either button is pressed.
     */
    public DialogRideCancel setOnCancelRideListener(CancelRideListener listener){
        cancelRideListener = listener;
        return this;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.tv_cancel:
                // Backing out still reports the typed text, which may be empty.
                cancelRideListener.onCancelRideListener(false,edtReasonCancelBooking.getText().toString(),this);
                break;
            case R.id.tv_submit:
                String reason = edtReasonCancelBooking.getText().toString();
                // An empty reason sets an inline error on the field, and the listener is not
                // called.
                if(!CommonUtil.isStringEmpty(reason))
                    cancelRideListener.onCancelRideListener(true,reason,this);
                else
                    edtReasonCancelBooking.setError(activity.getString(R.string.give_cancellation_reason));
                break;
        }
    }

    public void show(){
        alertDialog.show();
    }
    public void dismiss(){
        alertDialog.dismiss();
    }

    public interface CancelRideListener{
        void onCancelRideListener(boolean cancelled, String reason, DialogRideCancel dialog);
    }
}
