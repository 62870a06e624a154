/*
 * Static phone and network helpers that delegate elsewhere, plus an order reference built from the
 * clock.
 */
package com.example.demo_test;

import android.content.Context;

import com.prize.NetStateManager;

public class TelephoneUtils {

	public static int getProvidersType(Context context) {
		return com.Unity.IAP.TelephoneUtils.getProvidersType(context);
	}

	public static boolean isOnline(Context context) {
		return NetStateManager.isOnline(context);
	}

	// A 16-character order reference made from the current time.
	public static String getCpparam(Context context) {
		// %016d left-pads the milliseconds with zeros, so 1234567890123 gives 0001234567890123.
		return String.format("%016d", System.currentTimeMillis());
	}
}
