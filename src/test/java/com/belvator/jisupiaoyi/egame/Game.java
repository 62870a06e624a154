package com.belvator.jisupiaoyi.egame;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.example.demo_test.GudaActivity;
import com.example.demo_test.ParamTool;
import com.gu.game.sdk.CasgameInterface;
import com.xiaomi.gamecenter.wxwap.HyWxWapPay;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import mm.purchasesdk.Purchase;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts the app as Android does, and reads what it sends to the game. */
final class Game {

	/** The launcher activity built through create, start and resume, with a fresh bridge state. */
	static ActivityController<MainActivity> launch() throws Exception {
		// One test run keeps the classes' statics from test to test: back to their first values.
		GudaActivity.g1 = GudaActivity.v1 = GudaActivity.h1 = 1;
		GudaActivity.d1 = GudaActivity.d2 = GudaActivity.d3 = GudaActivity.c1 = GudaActivity.k1 = 0;
		GudaActivity.gudaGG = false;
		// isMiguInit is private, so reflection puts it back.
		Field miguInit = GudaActivity.class.getDeclaredField("isMiguInit");
		miguInit.setAccessible(true);
		miguInit.set(null, false);
		ParamTool.setValue(null);
		// The stubs' knobs go back to their defaults too: MM billing fails, the web pay is unpaid,
		// the switch reply is empty.
		Purchase.billingCode = Purchase.BILLING_FAILED;
		HyWxWapPay.paid = false;
		CasgameInterface.showBuyInfoReply = "{}";
		// setup() runs create, start, postCreate, resume and visible.
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	/** The started app, with the log cleared of the start's lines. */
	static MainActivity start() throws Exception {
		MainActivity activity = launch().get();
		// Cleared here, so log and sent show only what comes after the start.
		ShadowLog.clear();
		return activity;
	}

	static List<String> log(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	/** The messages sent to the game. */
	static List<String> sent() {
		// The game's messages are logged under the tag "Unity".
		return log("Unity");
	}

	static void idle() {
		// Runs what is already due on the main looper, such as handler messages, without moving
		// the clock.
		shadowOf(getMainLooper()).idle();
	}

	static void idleFor(int seconds) {
		// Moves the looper clock ahead and runs the delayed posts that fall due.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}
}
