/*
 * Tests of saving a run and taking it up again. The first leaves mid-run, relaunches and resumes
 * through the continue screen; the second checks the continue screen's Back and New buttons; the
 * third builds a fresh WTGameLayer scene from a run past level one. Each compares the new layer's
 * score, time, distance and damage against the run in WTMainActivity.mGameState.
 */
package com.solrelia.android.whacksytaxi.Layers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.solrelia.android.whacksytaxi.Play;
import com.solrelia.android.whacksytaxi.WTGameState;
import com.solrelia.android.whacksytaxi.WTMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class SaveAndContinueTest {

	/**
	 * Passes when now lies in [saved, saved + ahead], which allows for the time the resumed run
	 * has already played. For example, with saved 5000 and ahead 5, 5003 passes and 4999 fails.
	 */
	private static void assertWithin(float saved, float now, float ahead) {
		assertTrue(now + " not just past " + saved, now >= saved && now <= saved + ahead);
	}

	@Test
	public void leavingMidRunSavesItAndResumeGoesOnWithTheSavedRun() {
		WTGameLayer game = InGame.newYork("MediumSelected", "ArcadeSelected");
		game.mScore = 5000;
		game.mDamage = 40;
		Play.idle(1);
		// Pausing the activity leaves the run mid-play, with its score, time, distance and damage
		// in mGameState.
		InGame.activity.pause();
		WTGameState saved = WTMainActivity.mGameState;
		// After the relaunch and the 3.5 s splash, Drive opens WTContinueLayer rather than the
		// drive menu, as the next assertion shows.
		Play.start();
		Play.idle(3.5);
		Play.tap("DriveSelected");
		assertNotNull(Play.find(WTContinueLayer.class));
		Play.tap("btnContResume");
		WTGameLayer next = Play.find(WTGameLayer.class);
		assertWithin(saved.mScore, next.mScore, 5);
		assertWithin(saved.mTimeElapsed, next.mCurrentTime, 0.6f);
		assertWithin(saved.mDistanceTravelled, next.mCurrentDistance, 300);
		// Damage must come back exactly, since no hit happens between save and resume.
		assertEquals(40f, next.mDamage, 0f);
	}

	/** At 800x480 the continue screen takes its high-res layout. */
	@Test
	@Config(qualifiers = "w800dp-h480dp-land-mdpi")
	public void backReturnsAndNewOpensTheDriveMenuWithNoSavedGame() {
		Play.start();
		// Setting the flag makes Drive open the continue screen.
		WTMainActivity.mGameState.mSavedGameExists = true;
		Play.idle(3.5);
		Play.tap("DriveSelected");
		// Back closes the continue screen and returns to the main menu, where Drive is tapped
		// again.
		Play.tap("btnContBack");
		Play.tap("DriveSelected");
		Play.tap("btnContNew");
		assertNotNull(Play.find(WTDriveMenuLayer.class));
		assertNotNull(Play.item("ArcadeSelected"));
		// New clears the saved-game flag and opens the drive menu.
		assertFalse(WTMainActivity.mGameState.mSavedGameExists);
	}

	@Test
	public void aRunSavedPastLevelOneLoadsOverTheLevelDefaults() {
		WTGameLayer game = InGame.newYork("MediumSelected", "ArcadeSelected");
		// After levelUp(2), the layer built below starts at level 3.
		game.levelUp(2);
		game.mScore = 5000;
		game.mDamage = 40;
		Play.idle(1);
		WTGameState saved = WTMainActivity.mGameState;
		// The scene's first child is the new game layer. No time passes before it is read, so its
		// values must equal the saved ones exactly.
		WTGameLayer next = (WTGameLayer) WTGameLayer.scene().getChildren().get(0);
		assertEquals(3, next.mCurrentLevel);
		assertEquals(saved.mScore, next.mScore, 0f);
		assertEquals(saved.mTimeElapsed, next.mCurrentTime, 0f);
		assertEquals(saved.mDistanceTravelled, next.mCurrentDistance, 0f);
		assertEquals(40f, next.mDamage, 0f);
	}
}
