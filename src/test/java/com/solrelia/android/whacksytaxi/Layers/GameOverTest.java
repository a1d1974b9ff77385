/*
 * Ends runs by forcing damage to 100. Checks the results labels, the new-best banner (child 203)
 * and when it appears, and the Done, Retry and high-score buttons.
 */
package com.solrelia.android.whacksytaxi.Layers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.papaya.social.PPYSocial;
import com.solrelia.android.whacksytaxi.Play;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class GameOverTest {

	private static final String BOARD = "ldrBrdUsaArcade";

	@Before
	public void noLocalScores() {
		// Local scores are cleared so that every run starts with no best, which makes its score a
		// new best.
		PPYSocial.localScores.clear();
	}

	/** Damage 100 ends the run on the next tick; the final score no longer changes. */
	private WTGameLayer crashOut(WTGameLayer game) {
		game.mDamage = 100;
		Play.idle(0.1);
		return game;
	}

	@Test
	public void theResultsShowTheStatsAndANewBestIsRecordedThenDoneGoesToTheMenu() {
		WTGameLayer game = crashOut(InGame.newYork("MediumSelected", "ArcadeSelected"));
		// 2.5 s lets the results screen appear before its labels are read.
		Play.idle(2.5);
		int score = game.mStatsFinalScore;
		assertEquals("" + score, game.labelFinalScore.getString());
		assertEquals("" + (int) game.mScore, game.labelDistanceScore.getString());
		assertNotNull(game.getChild(203));
		// The recorded best is the top entry of the local list for the board.
		assertEquals(score, PPYSocial.listLocalScores(1, BOARD).get(0).dU);
		Play.tap("btnGameOverDone");
		assertNotNull(Play.item("DriveSelected"));
	}

	@Test
	public void retryStartsANewGameAtTheRunsFirstLevel() {
		WTGameLayer game = InGame.newYork("MediumSelected", "ArcadeSelected");
		// Moving to level 2 first shows that Retry goes back to the run's first level, not the
		// current one.
		game.levelUp(1);
		crashOut(game);
		Play.idle(2.5);
		Play.tap("btnGameOverRetry");
		assertNotSame(game, Play.find(WTGameLayer.class));
		assertEquals(1, Play.find(WTGameLayer.class).mCurrentLevel);
	}

	@Test
	public void aScoreEqualToTheLocalBestShowsNoBanner() {
		WTGameLayer game = crashOut(InGame.newYork("MediumSelected", "ArcadeSelected"));
		// The same score is stored before the results appear; equal to the best is not a new best,
		// so no banner is shown.
		PPYSocial.setScore(game.mStatsFinalScore, BOARD);
		Play.idle(2.5);
		assertNull(game.getChild(203));
	}

	@Test
	public void afterANewBestTheHighScoreButtonStaysWithTheCelebration() {
		WTGameLayer game = crashOut(InGame.newYork("MediumSelected", "ArcadeSelected"));
		Play.idle(2.5);
		// Called directly rather than tapped; the game layer must still be the one found, and the
		// banner must be gone a second later.
		game.btnGameOverHs();
		Play.idle(1);
		assertSame(game, Play.find(WTGameLayer.class));
		assertNull(game.getChild(203));
	}
}
