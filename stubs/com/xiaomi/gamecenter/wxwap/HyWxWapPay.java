/*
 * Stand-in for the store pay SDK. The store is not rebuilt: each payment is logged and answers
 * unpaid unless a test sets paid.
 */
package com.xiaomi.gamecenter.wxwap;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.xiaomi.gamecenter.wxwap.purchase.RepeatPurchase;

public class HyWxWapPay {

	public static final int PAY_FAILED = 4;

	// Only a test sets it.
	public static boolean paid = false;

	private static HyWxWapPay instance;

	public static void init(Context context, String appId, String appKey) {
	}

	public static HyWxWapPay getInstance() {
		if (instance == null) {
			instance = new HyWxWapPay();
		}
		return instance;
	}

	public void pay(Activity activity, RepeatPurchase purchase, PayResultCallback callback) {
		Log.i("HyWxWapPay", "pay " + purchase.getChargeCode() + " " + purchase.getCpOrderId());
		if (paid) {
			callback.onSuccess(purchase.getCpOrderId());
		} else {
			callback.onError(PAY_FAILED, "未支付");
		}
	}
}
