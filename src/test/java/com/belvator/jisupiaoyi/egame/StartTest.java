/*
 * Checks what a fresh launch does within 25 seconds of main-looper time: it sends the three
 * opening messages to the game in this order, sets the ad flag and logs exactly one ad init.
 */
package com.belvator.jisupiaoyi.egame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.demo_test.GudaActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startSendsTheOpeningMessagesAndInitsTheAds() throws Exception {
		Game.launch();
		Game.idleFor(25);

		assertEquals(Arrays.asList("Buy.IsBuy(1)", "Show.Isshow(true)", "LiBao.IsBrop(false)"), Game.sent());
		assertTrue(GudaActivity.gudaGG);
		assertEquals(Arrays.asList("init"), Game.log("GameUtils"));
	}
}
