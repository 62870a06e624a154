/*
 * Stand-in for the payment control library: nothing to control here.
 */
package com.Funny;

import android.app.Activity;

import com.Unity.IAP.IPurchase;

public class PaymentCtl {

	public static void initFunction(Activity activity, IPurchase listener) {
	}
}
