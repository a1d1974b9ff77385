package com.solrelia.android.whacksytaxi;

import static com.solrelia.android.whacksytaxi.GameFlowHelper.game;
import static com.solrelia.android.whacksytaxi.GameFlowHelper.get;
import static com.solrelia.android.whacksytaxi.GameFlowHelper.set;
import static com.solrelia.android.whacksytaxi.GameFlowHelper.startRun;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.papaya.social.PPYSocial;
import com.solrelia.android.whacksytaxi.Layers.WTGameLayer;

import org.cocos2d.nodes.CCLabelAtlas;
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
		PPYSocial.localScores.clear();
	}

	/** Damage 100 ends the run on the next tick; the final score no longer changes. */
	private WTGameLayer crashOut(WTGameLayer game) {
		set(game, "mDamage", 100f);
		Play.idle(0.1);
		return game;
	}

	private String label(WTGameLayer game, String name) {
		return ((CCLabelAtlas) get(game, name)).getString();
	}

	@Test
	public void theResultsShowTheStatsAndANewBestIsRecordedThenDoneGoesToTheMenu() {
		WTGameLayer game = crashOut(startRun("ArcadeSelected"));
		Play.idle(2.5);
		int score = get(game, "mStatsFinalScore");
		assertEquals("" + score, label(game, "labelFinalScore"));
		assertEquals("" + (int) (float) get(game, "mScore"), label(game, "labelDistanceScore"));
		assertNotNull(game.getChild(203));
		assertEquals(score, PPYSocial.listLocalScores(1, BOARD).get(0).dU);
		Play.tap("btnGameOverDone");
		assertNotNull(Play.item("DriveSelected"));
	}

	@Test
	public void retryStartsANewGameAtTheRunsFirstLevel() {
		WTGameLayer game = startRun("ArcadeSelected");
		game.levelUp(1);
		crashOut(game);
		Play.idle(2.5);
		Play.tap("btnGameOverRetry");
		assertNotSame(game, game());
		assertEquals(1, (int) get(game(), "mCurrentLevel"));
	}

	@Test
	public void aScoreEqualToTheLocalBestShowsNoBanner() {
		WTGameLayer game = crashOut(startRun("ArcadeSelected"));
		PPYSocial.setScore(get(game, "mStatsFinalScore"), BOARD);
		Play.idle(2.5);
		assertNull(game.getChild(203));
	}

	@Test
	public void afterANewBestTheHighScoreButtonStaysWithTheCelebration() {
		WTGameLayer game = crashOut(startRun("ArcadeSelected"));
		Play.idle(2.5);
		game.btnGameOverHs();
		Play.idle(1);
		assertSame(game, game());
		assertNull(game.getChild(203));
	}
}
