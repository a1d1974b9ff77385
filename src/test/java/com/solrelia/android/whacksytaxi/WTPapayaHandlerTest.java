package com.solrelia.android.whacksytaxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.papaya.social.PPYSocial;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WTPapayaHandlerTest {

	@Before
	public void startTheGame() {
		// The handler is started from the running game, whose director it reads.
		Play.start();
		PPYSocial.lastLeaderboard = null;
		PPYSocial.lastSocial = null;
	}

	@Test
	public void aLeaderboardIdOpensThatLeaderboardAndFinishes() {
		Intent intent = new Intent("android.solrelia.whacksytaxi.WTPapayaHandler").putExtra("leaderboardId", "ldrBrdUsaClassic");
		WTPapayaHandler handler = Robolectric.buildActivity(WTPapayaHandler.class, intent).setup().get();
		assertEquals("ldrBrdUsaClassic", PPYSocial.lastLeaderboard);
		assertNull(PPYSocial.lastSocial);
		assertTrue(handler.isFinishing());
	}

	@Test
	public void noExtrasOpensTheSocialScreenAndFinishes() {
		WTPapayaHandler handler = Robolectric.buildActivity(WTPapayaHandler.class, new Intent("android.solrelia.whacksytaxi.WTPapayaHandler")).setup().get();
		assertEquals(Integer.valueOf(0), PPYSocial.lastSocial);
		assertNull(PPYSocial.lastLeaderboard);
		assertTrue(handler.isFinishing());
	}
}
