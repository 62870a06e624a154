package com.example.demo_test;

import android.content.Context;

// The loading spinner, shown as soon as it is made.
public class MyProgressDialog extends LoadingProgressDialog {

	public MyProgressDialog(Context context) {
		super(context);
		// Making one shows it; whoever makes it must also dismiss it.
		show();
	}
}
