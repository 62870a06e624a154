/*
 * Stand-in for China Mobile's MM billing SDK. The billing service is not rebuilt: init succeeds,
 * and every order answers unpaid unless a test sets billingCode.
 */
package mm.purchasesdk;

import android.content.Context;

import java.util.HashMap;

public class Purchase {

	public static final int INIT_OK = 100;
	public static final int BILLING_FAILED = 401;

	// What an order with a pay code answers; only a test sets another code.
	public static int billingCode = BILLING_FAILED;

	private static Purchase instance;

	public static Purchase getInstance() {
		if (instance == null) {
			instance = new Purchase();
		}
		return instance;
	}

	public void setAppInfo(String appId, String appKey, int mode) {
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(INIT_OK);
	}

	public void order(Context context, String payCode, OnPurchaseListener listener) {
		listener.onBillingFinish(payCode == null ? BILLING_FAILED : billingCode, new HashMap<String, String>());
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_OK:
			return "初始化成功";
		case BILLING_FAILED:
			return "订购失败";
		default:
			return "结果码" + code;
		}
	}
}
