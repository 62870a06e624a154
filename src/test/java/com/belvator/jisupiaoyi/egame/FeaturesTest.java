/*
 * Robolectric tests that drive the launched MainActivity, the static UnityPlayerActivity entry
 * points and the GudaActivity bridge. They check results through what the app leaves behind:
 * messages logged under the Unity tag (Game.sent), toasts, dialogs, started intents and log lines
 * from the stubbed SDKs. Each test begins with Game.start or Game.launch, which reset the shared
 * statics and stub answers, so results do not depend on the order the tests run in. The shown
 * stubs answer orders as failed unless a test flips a flag such as HyWxWapPay.paid. Game.idle runs
 * posted main-looper work before the asserts.
 */
package com.belvator.jisupiaoyi.egame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.cmgame.billing.api.GameInterface;
import cn.cmgame.billing.api.GameOpenActivity;

import com.example.demo_test.GudaActivity;
import com.gu.game.sdk.CasgameInterface;
import com.ixdelin.Runningzombies.egame.UnityPlayerActivity;
import com.prize.WebViewDialog;
import com.xiaomi.gamecenter.wxwap.HyWxWapPay;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** One test for each thing the app does, through the running app. */
@RunWith(RobolectricTestRunner.class)
public class FeaturesTest {

	/**
	 * Walks the activity through pause, resume, focus and a landscape configuration change, then
	 * through destroy, which must reach the ad stub's onDestroy log line.
	 */
	@Test
	public void lifecycleAndInputReachThePlayerAndTheBridge() throws Exception {
		ActivityController<MainActivity> controller = Game.launch();
		MainActivity activity = controller.get();
		Configuration landscape = new Configuration(activity.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		// configurationChange needs a whole Configuration, so the current one is copied and only
		// its orientation changed.
		controller.pause().resume().windowFocusChanged(true).configurationChange(landscape);

		// The player takes the keys and touches, so the activity's own back handling never runs.
		assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0)));
		// The back key did not finish the activity.
		assertFalse(activity.isFinishing());

		controller.pause().stop().destroy();
		assertTrue(Game.log("GameUtils").contains("onDestroy"));
	}

	/**
	 * Orders product 001 with the failing billing code that Game.launch sets: the product's own
	 * message and NoBuy.OnBack both report false, and the handler toasts the failure and closes
	 * the progress dialog opened first.
	 */
	@Test
	public void mmOrderReportsTheResultToTheProductAndTheHandler() throws Exception {
		MainActivity activity = Game.start();
		activity.showProgressDialog();
		activity.order("001");
		// The result arrives as posted main-looper work, so nothing is visible before idle.
		Game.idle();

		assertEquals(Arrays.asList("Gamelibao.Onxinshou(false)", "NoBuy.OnBack(false)"), Game.sent());
		assertEquals("购买失败", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/**
	 * The init result posted during launch becomes the 初始化结果 toast only after the looper runs.
	 */
	@Test
	public void mmInitResultReachesTheHandler() throws Exception {
		Game.launch();
		Game.idle();

		assertEquals("初始化结果：初始化成功", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * The GamePurchase stub answers Order(3) at once with pay code 3 and the current time as trade
	 * id, so the message reads 3@ followed by digits.
	 */
	@Test
	public void purchaseModuleOrderReportsPayCodeAndTradeId() throws Exception {
		Game.start().Order(3);

		assertTrue(Game.sent().get(0).matches("UICommunicator\\.OnBillingFinish\\(3@\\d+\\)"));
	}

	/**
	 * getType is 0, the no-operator carrier value in the stub, because the test device has no
	 * known SIM operator; the sent line carries version 535 and channel 1001 at its end.
	 */
	@Test
	public void phoneAndAppFacts() throws Exception {
		MainActivity activity = Game.start();
		activity.PhoneBasicInformation();

		assertEquals("0", activity.getType());
		assertEquals("1001", activity.getChannelId());
		assertEquals("535", activity.VersionCode());
		assertEquals(Arrays.asList("UICommunicator.PhoneBaseInformation(null,null,02:00:00:00:00:00,535,1001)"),
				Game.sent());
		assertEquals("极速漂移", GudaActivity.getAppName());
	}

	/**
	 * These are the answers the game UI gets with the switch values Game.launch sets (g1, v1 and
	 * h1 at 1, the rest at 0), plus plain values such as a zero PackageDelayTime and the about
	 * text built from the app name.
	 */
	@Test
	public void switchesAndFixedAnswersForTheGameUi() throws Exception {
		MainActivity a = Game.start();

		assertEquals(Arrays.asList(1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 2),
				Arrays.asList(a.Buy(), a.ShowTip(), a.ShowTipHD(), a.TouShu(), a.DropA(), a.DropB(), a.DropC(),
						a.DropD(), a.DropE(), a.ScreenControl(), a.PaymentForCancel(), a.NewFirstPay_Control(),
						a.getBuyType()));
		assertFalse(a.isShow());
		assertEquals(Arrays.asList(0, 0, 1, 0, 0, 0, 0, 0, 1), Arrays.asList(a.EAni(), a.MoreGame(),
				a.MoreGameStart(), a.V_Image(), a.DropFree(), a.DropExit(), a.GameAct(), a.PackageType(),
				a.QuitGameCtr()));
		assertEquals(0f, a.PackageDelayTime(), 0f);
		assertEquals("游戏名称:极速漂移\n", a.AboutInfo());
	}

	/**
	 * The three placeholders are the configured complaint contacts; the phone screen becomes a
	 * dial intent with a tel: URI and the QQ screen a VIEW intent on the mqqwpa chat scheme with
	 * the number as uin.
	 */
	@Test
	public void complaintContactsAndTheirScreens() throws Exception {
		MainActivity activity = Game.start();

		assertEquals(Arrays.asList("YOUR_PHONE_NUMBER", "YOUR_QQ_NUMBER", "YOUR_MAIL"), Arrays.asList(
				activity.TouShuPhoneNumber(), activity.TouShuQQNumber(), activity.TouShuQQEmail()));
		activity.TouShuPhoneUI();
		// getNextStartedActivity removes the intent it returns, so the next call sees the QQ one.
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:YOUR_PHONE_NUMBER", dial.getDataString());
		activity.TouShuQQUI();
		Intent chat = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, chat.getAction());
		assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=YOUR_QQ_NUMBER", chat.getDataString());
	}

	/**
	 * With a network present, GameActStart returns 1 and opens a WebViewDialog whose URL carries
	 * ChannelID 1001, a null imsi and ProID 7.
	 */
	@Test
	public void activityPageShowsTheWebDialogWhenOnline() throws Exception {
		MainActivity activity = Game.start();

		assertEquals(1, activity.GameActStart());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof WebViewDialog);
		// The WebView is the first child of the dialog's content view.
		WebView page = (WebView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("https://activity-server.example:9448/allAct/index.php?ChannelID=1001&imsi=null&ProID=7",
				shadowOf(page).getLastLoadedUrl());
	}

	/**
	 * The static entry points report through UICommunicator: GamePayment(1) gives items 1 and 2
	 * once each, GameActGift passes id and count as 5:2, DropPackage shows package 207, and the
	 * two activity calls send SetBuyInfo_Start and the Ronal character.
	 */
	@Test
	public void rewardsToTheGame() throws Exception {
		MainActivity activity = Game.start();
		UnityPlayerActivity.GamePayment(1);
		UnityPlayerActivity.GameActGift(5, 2);
		UnityPlayerActivity.DropPackage();
		activity.FirstGameStart();
		activity.Addcharacters();

		assertEquals(Arrays.asList("UICommunicator.ActivityGift(1:1)", "UICommunicator.ActivityGift(2:1)",
				"UICommunicator.ActivityGift(5:2)", "UICommunicator.ShowPackageID(207)",
				"UICommunicator.SetBuyInfo_Start()", "UICommunicator.SetAddcharacters(Ronal)"), Game.sent());
	}

	/**
	 * exitGame and QuitGame both ask in a dialog: cancelling sends SDK.Continue(true) and keeps
	 * the activity, and confirming finishes it.
	 */
	@Test
	public void quitAsksFirst() throws Exception {
		MainActivity activity = Game.start();
		activity.exitGame();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Game.idle();
		assertEquals(Arrays.asList("SDK.Continue(true)"), Game.sent());
		assertFalse(activity.isFinishing());

		activity.QuitGame();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Game.idle();
		assertTrue(activity.isFinishing());
	}

	/**
	 * dismissProgressDialog hides the same dialog instance that showProgressDialog showed.
	 */
	@Test
	public void progressDialogShowsAndCloses() throws Exception {
		MainActivity activity = Game.start();
		activity.showProgressDialog();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof ProgressDialog && dialog.isShowing());

		activity.dismissProgressDialog();
		assertFalse(dialog.isShowing());
	}

	/**
	 * The stub reply sets h1 to 0 and d2 to 2; setBuyInfo passes the raw reply to the callback and
	 * stores the values in the bridge's statics, after which DropB answers 1.
	 */
	@Test
	public void serverSwitchesReachTheGameUi() throws Exception {
		MainActivity activity = Game.start();
		CasgameInterface.showBuyInfoReply = "{\"h1\":0,\"d2\":2}";
		List<Object> replies = new ArrayList<>();
		GudaActivity.getInstance().setBuyInfo(msg -> replies.add(msg.obj), 0);
		Game.idle();

		assertEquals(Arrays.asList(CasgameInterface.showBuyInfoReply), replies);
		assertEquals(0, GudaActivity.h1);
		assertEquals(1, activity.DropB());
	}

	/**
	 * The expected numbers are the Migu stub's BILLING_FAILED and the aggregator stub's
	 * ORDER_FAILED. The aggregator stub answers through Handler messages, which land only once the
	 * looper runs, so those results come after the Migu ones.
	 */
	@Test
	public void carrierPaymentsReportTheSdkResult() throws Exception {
		Game.start();
		List<Integer> results = new ArrayList<>();
		GudaActivity bridge = GudaActivity.getInstance();
		bridge.LcPay("金币", 600, "极速漂移", "公司", results::add);
		bridge.LcPay(5, results::add);
		bridge.MiguPay("001", results::add);
		bridge.MiguPay("002", results::add, true);
		bridge.EgamePay(6, results::add);
		GudaActivity.tongJi(7);
		Game.idle();

		int migu = GameInterface.BILLING_FAILED, other = CasgameInterface.ORDER_FAILED;
		assertEquals(Arrays.asList(migu, migu, other, other, other), results);
		assertEquals(Arrays.asList("tongJi=7"), Game.log("ysj"));
	}

	/**
	 * ThirdPartyPay fails first because Game.launch cleared HyWxWapPay.paid, then succeeds once
	 * the test sets it. Each outcome reaches the GudaCallback and a toast, and the pay log line
	 * joins the app name placeholder, the product id and a number.
	 */
	@Test
	public void storePaymentReportsFailureAndSuccess() throws Exception {
		Game.start();
		List<String> results = new ArrayList<>();
		GudaActivity.GudaCallback callback = new GudaActivity.GudaCallback() {
			public void onSuccess() {
				results.add("success");
			}

			public void onFail() {
				results.add("fail");
			}

			public void onCannel() {
				results.add("cancel");
			}
		};
		GudaActivity.ThirdPartyPay("007", "金币", "6", callback);
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		HyWxWapPay.paid = true;
		GudaActivity.ThirdPartyPay("007", "金币", "6", callback);
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());

		assertEquals(Arrays.asList("fail", "success"), results);
		assertTrue(Game.log("HyWxWapPay").get(0).matches("pay YOUR_APP_NAME007 \\d+"));
	}

	/**
	 * After five seconds of looper time the ads are inited and gudaGG is set; GudaB logs b and
	 * GudaC's close listener fires at once in the stub. init is logged twice even though
	 * Game.start cleared the log.
	 */
	@Test
	public void adsShowAndClose() throws Exception {
		Game.start();
		GudaActivity.GudaInterface();
		Game.idleFor(5);
		assertTrue(GudaActivity.gudaGG);
		GudaActivity.GudaB();
		boolean[] closed = {false};
		GudaActivity.GudaC(view -> closed[0] = true);
		GudaActivity.GudaOnDestroy();

		assertTrue(closed[0]);
		assertEquals(Arrays.asList("init", "init", "b", "onDestroy"), Game.log("GameUtils"));
	}

	/**
	 * getPrice multiplies by 100, so 6 gives 600. MiguActivity opens the Migu SDK screen, and
	 * cancelling MiguExitGame's dialog keeps the app running.
	 */
	@Test
	public void smallHelpers() throws Exception {
		MainActivity activity = Game.start();

		assertEquals(600, GudaActivity.getPrice("6"));
		assertEquals("YOUR_APP_ID", GudaActivity.getParam("AppId", activity));
		assertEquals("1", GudaActivity.getAssets("a.txt", activity));
		GudaActivity.showToast("你好");
		assertEquals("你好", ShadowToast.getTextOfLatestToast());
		GudaActivity.MiguActivity(activity);
		assertEquals(GameOpenActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		GudaActivity.MiguExitGame();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Game.idle();
		assertFalse(activity.isFinishing());
	}
}
