/*
 * Builds one custom two-button AlertDialog when the object is constructed, from an inflated
 * layout. The chained setters then change that same view and dialog before show is called. Both
 * buttons report to a single listener with a flag for which was pressed and the dialog itself, so
 * the listener decides whether to dismiss. The listener is read at click time, so it may be set
 * after construction.
 */
package com.fenralor.driver.util.dialogUtil;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fenralor.driver.R;

public class SimpleDialogUtil {
    private Activity activity;
    private ConnDialogListener onDialogListener;
    AlertDialog.Builder builder;
    AlertDialog alertDialog;
    TextView tvTitle;
    TextView tvText;
    private TextView btnRight;
    private TextView btnLeft;

    public SimpleDialogUtil(Activity activity) {
        this.activity = activity;
        createDialog();
    }

    private void createDialog() {
        builder = new AlertDialog.Builder(activity);
        // The null parent is fine here because the builder attaches the view to the dialog.
        View v = LayoutInflater.from(activity).inflate(R.layout.dialog_simple, null);

        tvTitle = v.findViewById(R.id.tv_simple_dialog_title);
        tvText = v.findViewById(R.id.tv_simple_dialog_text);
        btnRight = v.findViewById(R.id.btn_right_simple_dialog);
        btnLeft = v.findViewById(R.id.btn_left_simple_dialog);

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until a listener is set, clicks do nothing, and the buttons never close the
                // dialog on their own.
                if (onDialogListener != null) {
                    // alertDialog is only assigned below, but clicks can only happen after show,
                    // so it is set by then.
                    onDialogListener.onDialogConnBtnClick(true, alertDialog);
                }
            }
        });

        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogListener != null) {
                    onDialogListener.onDialogConnBtnClick(false, alertDialog);
                }
            }
        });

        builder.setView(v);

        alertDialog = builder.create();
        Window alertDialogWindow = alertDialog.getWindow();
        // A transparent window background lets the layout's own background and shape show instead
        // of the default dialog frame.
        if (alertDialogWindow != null) {
            alertDialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    public SimpleDialogUtil setOnDialogConnListener(ConnDialogListener onDialogListener) {
        this.onDialogListener = onDialogListener;
        return this;
    }

    public SimpleDialogUtil setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public SimpleDialogUtil setText(String text) {
        // TextUtils.isEmpty is true for null as well as "", so either hides the body text.
        if (!TextUtils.isEmpty(text)) {
            tvText.setVisibility(View.VISIBLE);
            tvText.setText(text);
        } else {
            tvText.setVisibility(View.GONE);
        }
        return this;
    }

    public SimpleDialogUtil setRightBtn(boolean isVisible, String textPosBtn) {
        if (isVisible) {
            btnRight.setText(textPosBtn);
        } else {
            // No setter makes a hidden button visible again, so a later call with true only
            // changes its text.
            btnRight.setVisibility(View.GONE);
        }
        return this;
    }

    public SimpleDialogUtil setLeftBtn(boolean isVisible, String textNegBtn) {
        if (isVisible) {
            btnLeft.setText(textNegBtn);
        } else {
            btnLeft.setVisibility(View.GONE);
        }
        return this;
    }

    public SimpleDialogUtil setCancelable(boolean isCancelable) {
        alertDialog.setCancelable(isCancelable);
        return this;
    }

    public SimpleDialogUtil setButtonStyle(boolean isHightlightRighBtn) {
        // Only one button gets the primary color, and the other keeps the color from the layout.
        if (isHightlightRighBtn) {
            btnRight.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
        } else {
            btnLeft.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
        }
        return this;
    }

    public void show() {
        alertDialog.show();
    }

    public void dismiss() {
        alertDialog.dismiss();
    }

    public interface ConnDialogListener {
        void onDialogConnBtnClick(boolean isRightBtn, AlertDialog dialog);
    }

}
