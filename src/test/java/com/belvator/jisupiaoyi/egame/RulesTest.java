/*
 * Robolectric tests for the branches behind the features: MM result codes, how switch values map
 * to UI answers, parsing of the server switch reply, Migu pay with the server-driven UI, ad
 * triggers by shop id, price and parameter parsing, product gift lists, offline handling and the
 * China Mobile start-up path. Tests start through Game, then set statics or stub fields directly
 * to reach each branch.
 */
package com.belvator.jisupiaoyi.egame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import cn.cmgame.billing.api.GameInterface;

import com.Unity.IAP.UUCBridge;
import com.example.demo_test.GudaActivity;
import com.example.demo_test.MyProgressDialog;
import com.gu.game.sdk.CasgameInterface;
import com.ixdelin.Runningzombies.egame.StartApplication;
import com.ixdelin.Runningzombies.egame.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import mm.purchasesdk.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The rules and branches the app's features rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	/**
	 * MM codes 102, 104 and 1001 each count as success for product 004, which reports
	 * SDK_Gold.OnGold1(true). Product 012 has no pay code, so ordering it sends nothing to the
	 * game.
	 */
	@Test
	public void mmSuccessCodesAndUnknownProducts() throws Exception {
		MainActivity activity = Game.start();
		for (int code : new int[] {102, 104, 1001}) {
			Purchase.billingCode = code;
			activity.order("004");
			Game.idle();
			assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
		}
		assertEquals(Collections.nCopies(3, "SDK_Gold.OnGold1(true)"), Game.sent());

		// The log is cleared so only the unknown product's messages are checked.
		ShadowLog.clear();
		activity.order("012");
		Game.idle();
		assertEquals(Collections.emptyList(), Game.sent());
		assertNull(activity.getYDPayCode("012"));
	}

	/**
	 * Each g1 from 0 to 5 maps to a Buy and a ScreenControl answer, for example g1=3 gives Buy 0
	 * and ScreenControl 2. The other six switches are then set together to each value 0 to 3, and
	 * DropA and DropB share one expected column.
	 */
	@Test
	public void switchMappings() throws Exception {
		MainActivity a = Game.start();
		int[] buy = {0, 1, 2, 0, 2, 1}, screen = {0, 0, 0, 2, 2, 0};
		for (int g = 0; g < buy.length; g++) {
			UUCBridge.g1 = g;
			assertEquals(buy[g], a.Buy());
			assertEquals(screen[g], a.ScreenControl());
		}
		int[] tip = {0, 1, 1, 1}, tipHD = {0, 0, 1, 1}, touShu = {0, 1, 0, 1}, cancel = {0, 1, 0, 1};
		int[] dropA = {0, 1, 1, 1}, dropC = {0, 1, 1, 1}, dropD = {0, 1, 0, 0}, dropE = {0, 1, 0, 1};
		for (int n = 0; n < 4; n++) {
			UUCBridge.v1 = UUCBridge.k1 = UUCBridge.c1 = UUCBridge.d1 = UUCBridge.d2 = UUCBridge.d3 = n;
			assertEquals(Arrays.asList(tip[n], tipHD[n], touShu[n], cancel[n], dropA[n], dropA[n], dropC[n],
					dropD[n], dropE[n]), Arrays.asList(a.ShowTip(), a.ShowTipHD(), a.TouShu(), a.PaymentForCancel(),
					a.DropA(), a.DropB(), a.DropC(), a.DropD(), a.DropE()));
		}
		// Phone type 2 keeps DropD at 0 even with d3 at 1.
		UUCBridge.d3 = 1;
		UUCBridge.phoneType = 2;
		assertEquals(0, a.DropD());
	}

	/**
	 * Mode 0 requests null@0,0 and mode 1 requests null,0,1. A reply's x field becomes a prefix
	 * for the other keys, so with x=k the values come from kh1 and kd2 and the plain h1 is
	 * ignored. A reply that is not JSON changes nothing, and one without those keys puts h1 back
	 * to 1 and d2 to 0. Every reply, the bad one included, still reaches the callback: five in
	 * all.
	 */
	@Test
	public void setBuyInfoRequestAndReplies() throws Exception {
		Game.start();
		GudaActivity bridge = GudaActivity.getInstance();
		List<Object> replies = new ArrayList<>();
		bridge.setBuyInfo(msg -> replies.add(msg.obj), 0);
		bridge.setBuyInfo(msg -> replies.add(msg.obj), 1);
		Game.idle();
		assertEquals(Arrays.asList("getShowBuyInfo null@0,0", "getShowBuyInfo null,0,1"),
				Game.log("CasgameInterface"));

		CasgameInterface.showBuyInfoReply = "{\"x\":\"k\",\"h1\":5,\"kh1\":0,\"kd2\":2}";
		bridge.setBuyInfo(msg -> replies.add(msg.obj), 0);
		Game.idle();
		assertEquals(Arrays.asList(0, 2), Arrays.asList(GudaActivity.h1, GudaActivity.d2));

		CasgameInterface.showBuyInfoReply = "not json";
		bridge.setBuyInfo(msg -> replies.add(msg.obj), 0);
		Game.idle();
		assertEquals(Arrays.asList(0, 2), Arrays.asList(GudaActivity.h1, GudaActivity.d2));

		CasgameInterface.showBuyInfoReply = "{\"x\":\"k\"}";
		bridge.setBuyInfo(msg -> replies.add(msg.obj), 0);
		Game.idle();
		assertEquals(Arrays.asList(1, 0), Arrays.asList(GudaActivity.h1, GudaActivity.d2));
		assertEquals(5, replies.size());
	}

	/**
	 * With h1 0 and d2 2, MiguPay shows a MyProgressDialog, cancels the processing toast and
	 * leaves isCallback false. A second billing then reports again, so each billing yields exactly
	 * one result.
	 */
	@Test
	public void miguPayWithServerUiReportsOncePerBilling() throws Exception {
		Game.start();
		GudaActivity.h1 = 0;
		GudaActivity.d2 = 2;
		List<Integer> results = new ArrayList<>();
		GudaActivity.getInstance().MiguPay("001", results::add);

		assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof MyProgressDialog));
		assertTrue(shadowOf(ShadowToast.getLatestToast()).isCancelled());
		assertFalse(GudaActivity.isCallback);
		GudaActivity.getInstance().MiguPay("002", results::add);
		assertEquals(Arrays.asList(GameInterface.BILLING_FAILED, GameInterface.BILLING_FAILED), results);
	}

	/**
	 * A list of three items or one ending in 1001 shows no ad; one ending in 2003 shows one
	 * through GameUtils.b.
	 */
	@Test
	public void umengShowsAnAdForEveryShopButTheFirst() throws Exception {
		Game.start();
		GudaActivity.Umeng("1,2,3");
		GudaActivity.Umeng("1,2,3,1001");
		assertEquals(Collections.emptyList(), Game.log("GameUtils"));
		GudaActivity.Umeng("1,2,3,2003");
		assertEquals(Arrays.asList("b"), Game.log("GameUtils"));
	}

	/**
	 * 19.99 gives 1999 and a price that is not a number gives 0. An unknown key gives null, and
	 * getOrientation is false in the default portrait and true after +land.
	 */
	@Test
	public void pricesParamsAndOrientation() throws Exception {
		MainActivity activity = Game.start();
		assertEquals(1999, GudaActivity.getPrice("19.99"));
		assertEquals(0, GudaActivity.getPrice("六元"));
		assertNull(GudaActivity.getParam("NoSuchKey", activity));

		assertFalse(GudaActivity.getOrientation());
		RuntimeEnvironment.setQualifiers("+land");
		assertTrue(GudaActivity.getOrientation());
	}

	/**
	 * GamePayment(2) gives item 1004 once; GamePayment(9) gives items 1 and 2 twelve each and item
	 * 209 once.
	 */
	@Test
	public void productGifts() throws Exception {
		Game.start();
		UnityPlayerActivity.GamePayment(2);
		UnityPlayerActivity.GamePayment(9);
		assertEquals(Arrays.asList("UICommunicator.ActivityGift(1004:1)", "UICommunicator.ActivityGift(1:12)",
				"UICommunicator.ActivityGift(2:12)", "UICommunicator.ActivityGift(209:1)"), Game.sent());
	}

	/**
	 * With no active network, GameActStart shows cmgame's offline alert instead of the web page.
	 */
	@Test
	public void activityPageOfflineAsksToConnect() throws Exception {
		MainActivity activity = Game.start();
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		activity.GameActStart();
		assertEquals("你的手机处于断网状态，请连网",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	/**
	 * Without a China Mobile SIM, 25 seconds pass with no cmInit, no alert and no Migu init. With
	 * operator 46000, carrier type 1 in the stub, and no network, cmInit is set and launch shows
	 * the offline alert. initializeApp is still absent after 20 seconds and appears only after the
	 * setBuyInfo call and one more second.
	 */
	@Test
	public void chinaMobileSimStartsMiguAndAsksToConnect() throws Exception {
		StartApplication app = (StartApplication) RuntimeEnvironment.getApplication();
		StartApplication.cmInit = false;
		Game.launch();
		Game.idleFor(25);
		assertFalse(StartApplication.cmInit);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(Collections.emptyList(), Game.log("GameInterface"));

		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("46000");
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// The application was created before the test changed the SIM, so onCreate runs again to
		// pick up the new operator.
		app.onCreate();
		Game.launch();
		assertTrue(StartApplication.cmInit);
		assertEquals("你的手机处于断网状态，请连网",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		Game.idleFor(19);
		assertEquals(Collections.emptyList(), Game.log("GameInterface"));
		Game.idleFor(1);
		GudaActivity.getInstance().setBuyInfo(msg -> { }, 0);
		Game.idleFor(1);
		assertEquals(Arrays.asList("initializeApp"), Game.log("GameInterface"));
	}
}
