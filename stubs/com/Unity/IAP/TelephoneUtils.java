/*
 * Stand-in for the purchase module's carrier lookup: the one place that holds the carrier rule.
 */
package com.Unity.IAP;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Arrays;

public class TelephoneUtils {

	/**
	 * 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 anything else or no SIM.
	 */
	public static int getProvidersType(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getApplicationContext()
				.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = tm.getSimOperator();
		if (Arrays.asList("46000", "46002", "46004", "46007", "46008").contains(operator)) {
			return 1;
		} else if (Arrays.asList("46001", "46006", "46009").contains(operator)) {
			return 2;
		} else if (Arrays.asList("46003", "46005", "46011").contains(operator)) {
			return 3;
		}
		return 0;
	}
}
