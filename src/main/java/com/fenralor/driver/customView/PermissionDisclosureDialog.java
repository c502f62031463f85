/*
 * Builds a dialog from a disclosure layout with a title, two message texts and a positive button,
 * set up through chainable setters that return this. The positive button reports clicks only after
 * setPositiveButton has been called with non-null text. A click then calls SimpleDialogAction with
 * true and does not close the dialog, which the caller closes with show(false).
 */
package com.fenralor.driver.customView;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fenralor.driver.R;

public class PermissionDisclosureDialog {

	public static final String BTN_LEFT_SIMPLE_DIALOG = "btnLeftCommonDialog";
	public static final String BTN_RIGHT_SIMPLE_DIALOG = "btnRightCommonDialog";

	private TextView tvSimpleDilaogTitle, tvSimpleDialogMessage,tvSimpleDialogMessageMore, tvSimpleDialogPositiveBtn, tvSimpleDialogNegativeBtn;
	private SimpleDialogAction simpleDialogAction;
	
	AlertDialog.Builder builder;
	AlertDialog alertDialog;

	public PermissionDisclosureDialog(Activity activity) {
		createDialog(activity);
	}

	private void createDialog(Activity activity) {
		builder = new AlertDialog.Builder(activity);

		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_permission_disclouser,
				null);
		tvSimpleDilaogTitle = view.findViewById(R.id.tv_title);
		tvSimpleDialogMessage = view.findViewById(R.id.tv_msg);
		tvSimpleDialogMessageMore = view.findViewById(R.id.tv_msg_txt);
		tvSimpleDialogPositiveBtn = view.findViewById(R.id.btn_ok);

		builder.setView(view);

		// The dialog is created here, so setters that follow act on the views and on the dialog
		// rather than on the builder.
		alertDialog = builder.create();

		Window window = alertDialog.getWindow();
		if (window != null)
			window.setBackgroundDrawableResource(android.R.color.transparent);

	}

	public PermissionDisclosureDialog setOnDialogConnListener(SimpleDialogAction simpleDialogAction) {
		this.simpleDialogAction = simpleDialogAction;
		return this;
	}

	public PermissionDisclosureDialog setTitle(String title) {
		tvSimpleDilaogTitle.setText(title);
		return this;
	}

	public PermissionDisclosureDialog setMessage(String message) {
		// Made visible before the text is set, so the message appears even if the layout starts it
		// hidden.
		tvSimpleDialogMessage.setVisibility(View.VISIBLE);
		tvSimpleDialogMessage.setText(message);
		return this;
	}

	public PermissionDisclosureDialog setMessageMore(String message) {
		tvSimpleDialogMessageMore.setVisibility(View.VISIBLE);
		tvSimpleDialogMessageMore.setText(message);
		return this;
	}

	public PermissionDisclosureDialog setCancelable(boolean cancelable) {
		// Applied to the created dialog, since the builder has already produced it.
		alertDialog.setCancelable(cancelable);
		return this;
	}

	public PermissionDisclosureDialog setPositiveButton(String positiveBtn) {
		// With null text, the button keeps its layout text and gets no click listener.
		if (positiveBtn != null) {
			tvSimpleDialogPositiveBtn.setText(positiveBtn);
			// The click does not dismiss the dialog.
			tvSimpleDialogPositiveBtn.setOnClickListener(v -> {
				if (simpleDialogAction != null)
					simpleDialogAction.onDialogConnBtnClick(true);
			});
		}
		return this;
	}

	public PermissionDisclosureDialog show(boolean isShow) {
		if (alertDialog != null)
			if (isShow)
				alertDialog.show();
			else
				alertDialog.dismiss();

		return this;
	}
	
	/**
	 *  Called when the positive button is clicked.
	 */
	public interface SimpleDialogAction {
		/**
		 * This class only ever passes true.
		 */
		void onDialogConnBtnClick(boolean isPositive);
	}
}
