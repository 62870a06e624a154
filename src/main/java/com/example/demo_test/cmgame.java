/*
 * Shows an offline alert on GudaActivity.context; its OK button only closes the dialog.
 */
package com.example.demo_test;

import android.app.AlertDialog;

public class cmgame {

	// 断网提示
	public static void onlineDialog() {
		new AlertDialog.Builder(GudaActivity.context).setTitle("你的手机处于断网状态，请连网")
				.setPositiveButton("确定", null).show();
	}
}
