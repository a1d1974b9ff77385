/*
 * Main menu tests. The splash hides the menu until about three seconds have passed, after which
 * the four buttons and the menu music appear. The Papaya button starts WTPapayaHandler; given no
 * extras, it opens the social screen and finishes. PPYSocial keeps its last social and leaderboard
 * calls in static fields the test reads.
 */
package com.solrelia.android.whacksytaxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.papaya.social.PPYSocial;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class MainMenuTest {

	@Test
	public void theSplashGivesWayToTheMainMenuAfterThreeSeconds() {
		Play.start();
		// At 2.5 s neither the Drive button nor any music exists yet; by 3.5 s both are there.
		Play.idle(2.5);
		assertNull(Play.item("DriveSelected"));
		assertNull(WTMainActivity.mAudio.mGameMusic);
		Play.idle(1);
		for (String button : new String[] { "DriveSelected", "HighScoreSelected", "OptionsSelected", "PapayaSelected" })
			assertNotNull(button, Play.item(button));
		assertTrue("menu music", WTMainActivity.mAudio.mGameMusic != null && WTMainActivity.mAudio.mGameMusic.isPlaying());
	}

	@Test
	public void papayaStartsTheHandlerWithNoExtrasWhichOpensTheSocialScreen() {
		// The static fields outlive earlier tests, so they are cleared before the tap.
		PPYSocial.lastSocial = null;
		PPYSocial.lastLeaderboard = null;
		WTMainActivity game = Play.start().get();
		Play.idle(3.5);
		Play.tap("PapayaSelected");
		// runStarted builds the activity named by the intent Papaya started, with that intent.
		Activity handler = Play.runStarted(game);
		assertTrue(handler instanceof WTPapayaHandler && handler.isFinishing());
		// The social screen is opened with 0, and no leaderboard is shown.
		assertEquals(Integer.valueOf(0), PPYSocial.lastSocial);
		assertNull(PPYSocial.lastLeaderboard);
	}
}
