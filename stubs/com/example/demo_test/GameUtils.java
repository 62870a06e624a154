/*
 * Stand-in for the ad SDK. No ad is fetched or shown; each call is logged under "GameUtils", and
 * the closing ad is closed at once, so the game goes on.
 */
package com.example.demo_test;

import android.app.Activity;
import android.util.Log;
import android.view.View;

public class GameUtils {

	public static void init(Activity activity) {
		Log.i("GameUtils", "init");
	}

	public static void b(Activity activity) {
		Log.i("GameUtils", "b");
	}

	public static void c(Activity activity, View.OnClickListener onCloseListener) {
		onCloseListener.onClick(new View(activity));
	}

	public static void onDestroy() {
		Log.i("GameUtils", "onDestroy");
	}
}
