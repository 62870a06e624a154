package com.example.demo_test;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

public class ParamTool {

	private static String value;

	// The value the switch reply carries under "x".
	public static void setValue(String value) {
		ParamTool.value = value;
	}

	// The reply's key for a switch: the kept value followed by name.
	public static String getValue(String name) {
		// With "k" kept, "h1" becomes "kh1"; with nothing kept, the bare name.
		return value == null ? name : value + name;
	}

	public static void showProcessingToast(Context context, Toast toast) {
		TextView text = new TextView(context);
		text.setText("处理中...");
		// A bare TextView replaces the toast's own view.
		toast.setView(text);
		toast.show();
	}
}
