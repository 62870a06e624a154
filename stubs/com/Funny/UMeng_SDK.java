/*
 * Stand-in for the analytics SDK: nothing is reported.
 */
package com.Funny;

import android.app.Activity;

public class UMeng_SDK {

	public static void init(Activity activity) {
	}
}
