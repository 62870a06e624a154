/*
 * Extends GudaActivity with three complaint contacts that init reads through getParam, and passes
 * pause, resume and destroy on to the inherited third-party and ad hooks. exitGame takes the
 * third-party exit when isThirdPartyExit is set and the Migu exit otherwise.
 */
package com.Unity.IAP;

import android.app.Activity;

import com.example.demo_test.GudaActivity;

/**
 * The bridge UnityPlayerActivity talks to: GudaActivity with the complaint contacts, so both read
 * the same switches.
 */
public class UUCBridge extends GudaActivity {

	public static String PhoneNumber;
	public static String QQNumber;
	public static String MailNumber;

	public static UUCBridge getInstance() {
		// instanceof is false for null, so the first call creates the bridge; a plain GudaActivity
		// held in instance is replaced and loses its instance fields.
		if (!(instance instanceof UUCBridge)) {
			instance = new UUCBridge();
		}
		return (UUCBridge) instance;
	}

	@Override
	public void init(Activity context) {
		super.init(context);
		PhoneNumber = getParam("PhoneNumber", context);
		QQNumber = getParam("QQNumber", context);
		MailNumber = getParam("MailNumber", context);
	}

	public void onPause() {
		ThirdPartyPause(context);
	}

	public void onResume() {
		ThirdPartyResume(context);
	}

	public void onDestroy() {
		GudaOnDestroy();
		ThirdPartyDestroy(context);
	}

	public void exitGame() {
		if (isThirdPartyExit) {
			ThirdPartyExit(context);
		} else {
			MiguExitGame();
		}
	}
}
