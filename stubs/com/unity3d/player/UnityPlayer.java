/*
 * Stand-in for the Unity engine's player view. The engine itself is not rebuilt: the view draws
 * nothing, and every message to the game is written to the log under the tag "Unity".
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {

	public UnityPlayer(Activity activity) {
		super(activity);
	}

	// No player settings: the callers' defaults apply.
	public Bundle getSettings() {
		return new Bundle();
	}

	public void quit() {
	}

	/**
	 * Empty here, unlike Unity's player, which pauses the engine.
	 */
	public void pause() {
	}

	public void resume() {
	}

	public void configurationChanged(Configuration newConfig) {
	}

	public void windowFocusChanged(boolean hasFocus) {
	}

	public boolean injectEvent(InputEvent event) {
		return false;
	}

	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i("Unity", gameObject + "." + method + "(" + message + ")");
	}
}
