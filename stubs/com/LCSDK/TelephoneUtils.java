/*
 * Stand-in for the LC SDK's phone facts.
 */
package com.LCSDK;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

public class TelephoneUtils {

	private static TelephonyManager manager(Context context) {
		return (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
	}

	public static String getIMSI(Context context) {
		return manager(context).getSubscriberId();
	}

	public static String getIMEI(Context context) {
		return manager(context).getDeviceId();
	}

	// The application's meta-data under key, as text.
	public static String getChannelID(Context context, String key) throws PackageManager.NameNotFoundException {
		return String.valueOf(context.getPackageManager()
				.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.get(key));
	}
}
