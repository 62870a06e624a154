/*
 * Stand-in for the purchase module's parameter tool.
 */
package com.Unity.IAP;

import android.content.Context;

public class ParamTool {

	// Whether the MM billing SDK is in the app.
	public static boolean imp(Context context) {
		try {
			Class.forName("mm.purchasesdk.Purchase");
			return true;
		} catch (ClassNotFoundException e) {
			return false;
		}
	}
}
