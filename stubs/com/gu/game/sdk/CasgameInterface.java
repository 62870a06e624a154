/*
 * Stand-in for the aggregator billing SDK. Its server is not rebuilt: every order answers unpaid,
 * and the switch request is logged and answered with showBuyInfoReply, no switches unless a test
 * sets another reply.
 */
package com.gu.game.sdk;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

public class CasgameInterface {

	public static final int ORDER_FAILED = 3;

	public static String showBuyInfoReply = "{}";

	public static void init(Activity activity, boolean debug) {
	}

	public static void payReg(Activity activity, Handler handler) {
	}

	public static void order(Activity activity, int payCode, Handler handler, String cpParam) {
		answerUnpaid(handler);
	}

	public static void orderView(Activity activity, String name, int price, String gameName, String companyName,
			String servicePhone, Handler handler, int a, int b, int c, int d, int e, int f) {
		answerUnpaid(handler);
	}

	private static void answerUnpaid(Handler handler) {
		if (handler != null) {
			handler.sendEmptyMessage(ORDER_FAILED);
		}
	}

	public static void getShowBuyInfo(Activity activity, Handler handler, String value) {
		Log.i("CasgameInterface", "getShowBuyInfo " + value);
		handler.sendMessage(handler.obtainMessage(0, showBuyInfoReply));
	}
}
