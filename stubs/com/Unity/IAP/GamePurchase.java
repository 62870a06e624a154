/*
 * Stand-in for the purchase module. Its billing is not rebuilt: init succeeds and every order
 * answers unpaid to the registered listener.
 */
package com.Unity.IAP;

import android.app.Activity;

public class GamePurchase {

	public static final int INIT_OK = 0;
	public static final int BILLING_FAILED = -1;

	private static GamePurchase instance;
	private IPurchase listener;

	public static GamePurchase Instance() {
		if (instance == null) {
			instance = new GamePurchase();
		}
		return instance;
	}

	public void RegisterContext(IPurchase listener) {
		this.listener = listener;
	}

	public void Init(Activity activity) {
		listener.OnInitFinish(INIT_OK);
	}

	public void order(int orderType) {
		listener.onBillingFinish(BILLING_FAILED, "" + orderType, "" + System.currentTimeMillis());
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onDestroy() {
	}
}
