/*
 * Indeterminate spinner dialog with a processing message that a touch outside does not close.
 */
package com.example.demo_test;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingProgressDialog extends ProgressDialog {

	public LoadingProgressDialog(Context context) {
		super(context);
		setProgressStyle(ProgressDialog.STYLE_SPINNER);
		setMessage("处理中...");
		setCanceledOnTouchOutside(false);
	}
}
