/*
 * Main-thread handler that turns init and billing results into UI feedback: both codes close
 * MainActivity's progress dialog and toast the message text when there is one.
 */
package com.belvator.jisupiaoyi.egame.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.belvator.jisupiaoyi.egame.MainActivity;

public class IAPHandler extends Handler {

	public static final int INIT_FINISH = 10000;
	public static final int BILL_FINISH = 20001;

	private MainActivity context;

	public IAPHandler(Context context) {
		// The cast throws ClassCastException unless the context is a MainActivity.
		this.context = (MainActivity) context;
	}

	/**
	 * 初始化和订购结果：关闭进度框并提示结果
	 */
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case INIT_FINISH:
		case BILL_FINISH:
			context.dismissProgressDialog();
			// 未知商品的订购结果没有提示文字
			if (msg.obj != null) {
				Toast.makeText(context, (String) msg.obj, Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
}
