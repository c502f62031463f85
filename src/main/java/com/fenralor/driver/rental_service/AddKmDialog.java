/*
 * Collects a distance reading in a dialog and passes valid text to a listener. Callers chain
 * setStatus, setStartOdometerValue and onSetKmAddListener, then call showDialog(true). On done,
 * the entry must be numeric and, only when status is 5, above startOdometerValue. A valid entry
 * goes to KmInterface.onAddKm as typed, and the dialog stays open until showDialog(false) runs.
 */
package com.fenralor.driver.rental_service;

import android.content.Context;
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

public class AddKmDialog {

    @BindView(R.id.edt_km_Add) EditText edtKmAdd;

    private AlertDialog alertDialog;
    /**
     * Null until onSetKmAddListener is called; a valid tap on done with no listener does nothing.
     */
    private KmInterface kmInterface;
    /**
     * Read at the moment of the tap, together with status, so both may be set before or after
     * showing; with the default status of 3 the start-reading check is skipped.
     */
    private int startOdometerValue = 0;
    private int status = 3;


    public AddKmDialog(Context context) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_km_add, null);

        // Fills edtKmAdd and hooks both buttons; it must run before showDialog, which writes to
        // edtKmAdd.
        ButterKnife.bind(this, view);

        builder.setView(view);
        alertDialog = builder.create();
        Window window = alertDialog.getWindow();
        if (window != null) {
            // Transparent, so the inflated layout's own background is all that shows.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    @OnClick({R.id.btn_cancel, R.id.btn_done})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel: {
                // showDialog(false) also empties the field, so the next opening starts blank.
                showDialog(false);
                break;
            }
            case R.id.btn_done: {
                // Text that is not a number (such as "." or "-") is refused like an empty entry.
                // At status 5 with a start reading of 1200, the entry "1200" is rejected and
                // "1200.5" is accepted.
                String kmAdd = edtKmAdd.getText().toString();
                if (TextUtils.isEmpty(kmAdd) || !kmAdd.matches("-?(\\d+\\.?\\d*|\\.\\d+)")) {
                    edtKmAdd.requestFocus();
                    edtKmAdd.setError(view.getResources().getString(R.string.enter_km));
                } else if (startOdometerValue >= Double.parseDouble(kmAdd) && status == 5) {
                    // the end reading must be greater than the start reading
                    edtKmAdd.requestFocus();
                    edtKmAdd.setError(view.getResources().getString(R.string.enter_correct_odometer_value_msg));
                } else {
                    // Reached only for a numeric entry that passed the status check; the listener
                    // gets the text unparsed, such as "1200.5", and the dialog is not closed here.
                    if (kmInterface != null)
                        kmInterface.onAddKm(kmAdd);
                }
                break;
            }
        }
    }

    public AddKmDialog showDialog(boolean show) {
        if (alertDialog != null) {
            edtKmAdd.setText("");
            if (show)
                alertDialog.show();
            else
                alertDialog.dismiss();
        }
        return this;
    }

    public AddKmDialog setStartOdometerValue(int startOdometerValue) {
        this.startOdometerValue = startOdometerValue;
        return this;
    }

    public AddKmDialog setStatus(int status) {
        this.status = status;
        return this;
    }

    public AddKmDialog onSetKmAddListener(KmInterface kmInterface) {
        this.kmInterface = kmInterface;
        return this;
    }

    public interface KmInterface {
        void onAddKm(String kmValue);
    }
}
