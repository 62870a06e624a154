package com.belvator.jisupiaoyi.egame.util;

import android.content.Context;

public class PhoneUtils {

	/**
	 * 运营商：1 移动，2 联通，3 电信，0 其他
	 */
	public static int getType(Context context) {
		// Same lookup as com.Unity.IAP.TelephoneUtils, so both give one carrier rule.
		return com.Unity.IAP.TelephoneUtils.getProvidersType(context);
	}
}
