/*
 * Builds a reusable two-button message dialog from the simple dialog layout. The constructor
 * inflates the views and creates the AlertDialog up front, so the chained setters change live
 * views and can run before or after show. Both buttons report to one SimpleDialogAction: the right
 * view passes true and the left view passes false.
 */
package com.fenralor.driver.customView;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fenralor.driver.R;

public class SimpleDialog {
    public static final String BTN_LEFT_SIMPLE_DIALOG = "btnLeftCommonDialog";
    public static final String BTN_RIGHT_SIMPLE_DIALOG = "btnRightCommonDialog";
    AlertDialog.Builder builder;
    AlertDialog alertDialog;
    /**
     * Read only when a button is clicked, so registering it after setPositiveButton or
     * setNegativeButton still takes effect.
     */
    private SimpleDialogAction simpleDialogAction;
    private TextView tvSimpleDilaogTitle, tvSimpleDialogMessage, tvSimpleDialogPositiveBtn, tvSimpleDialogNegativeBtn;

    public SimpleDialog(Activity context) {
        createDialog(context);
    }

    private void createDialog(Activity context) {

        builder = new AlertDialog.Builder(context);
        View dialogView = LayoutInflater.from(context)
                .inflate(R.layout.dialog_simple, null);


        tvSimpleDilaogTitle = dialogView.findViewById(R.id.tv_simple_dialog_title);

        tvSimpleDialogMessage = dialogView.findViewById(R.id.tv_simple_dialog_text);

        tvSimpleDialogPositiveBtn = dialogView.findViewById(R.id.btn_right_simple_dialog);
        tvSimpleDialogNegativeBtn = dialogView.findViewById(R.id.btn_left_simple_dialog);

        builder.setView(dialogView);

        alertDialog = builder.create();
        Window window = alertDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }


    public SimpleDialog setOnDialogConnListener(SimpleDialogAction action) {
        this.simpleDialogAction = action;
        return this;
    }


    public SimpleDialog setTitle(String title) {
        tvSimpleDilaogTitle.setText(title);
        return this;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either one hides the message view with GONE
     * instead of leaving a blank gap.
     */
    public SimpleDialog setMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            tvSimpleDialogMessage.setVisibility(View.VISIBLE);
            tvSimpleDialogMessage.setText(message);
        } else {
            tvSimpleDialogMessage.setVisibility(View.GONE);
        }

        return this;
    }

    /**
     * The dialog was already created in the constructor, so the setting is applied to the dialog
     * itself; a builder setting would no longer reach it.
     */
    public SimpleDialog setCancelable(boolean isCancelable) {
        alertDialog.setCancelable(isCancelable);
        return this;
    }

    /**
     * A null label leaves the right view's layout text and any earlier click listener untouched.
     * Unlike the negative button, this view is never hidden.
     */
    public SimpleDialog setPositiveButton(String btnMessage) {
        if (btnMessage != null) {
            tvSimpleDialogPositiveBtn.setText(btnMessage);
            tvSimpleDialogPositiveBtn.setOnClickListener(v -> {
                if (simpleDialogAction != null)
                    simpleDialogAction.onDialogConnBtnClick(true);
            });
        }
        return this;
    }

    /**
     * A null label hides the left view with GONE, which gives a single-button dialog. A later
     * non-null label makes it visible again.
     */
    public SimpleDialog setNegativeButton(String btnMessage) {
        if (btnMessage != null) {
            tvSimpleDialogNegativeBtn.setVisibility(View.VISIBLE);
            tvSimpleDialogNegativeBtn.setText(btnMessage);
            tvSimpleDialogNegativeBtn.setOnClickListener(v -> {
                if (simpleDialogAction != null)
                    simpleDialogAction.onDialogConnBtnClick(false);
            });
        } else {
            tvSimpleDialogNegativeBtn.setVisibility(View.GONE);
        }

        return this;
    }


    /**
     * True shows and false dismisses the same dialog instance, so it can be shown again later with
     * its current texts.
     */
    public SimpleDialog show(boolean isShow) {
        if (alertDialog != null) {
            if (isShow)
                alertDialog.show();
            else
                alertDialog.dismiss();
        }
        return this;
    }

    public interface SimpleDialogAction {
        void onDialogConnBtnClick(boolean isPositiveBtnClicked);
    }

}
