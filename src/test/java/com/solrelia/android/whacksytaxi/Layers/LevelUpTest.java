/*
 * Tests what happens at the end of a level: added time, a higher level, repairs, a new city every
 * fifth level, saved progress, the starting state of a run in Florida, and the rules of Survival
 * and Classic.
 */
package com.solrelia.android.whacksytaxi.Layers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.solrelia.android.whacksytaxi.Play;
import com.solrelia.android.whacksytaxi.R;
import com.solrelia.android.whacksytaxi.WTGameState;
import com.solrelia.android.whacksytaxi.WTMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class LevelUpTest {

	/** Drives the last few pixels of the level. */
	private static void reachTheLevelEnd(WTGameLayer game) {
		game.mSpeed = game.mMaxSpeed;
		// One pixel short at top speed, so one 0.1 s tick crosses the level end.
		game.mCurrentDistance = game.mDistanceToLevelUp - 1;
		Play.idle(0.1);
	}

	@Test
	public void theLevelEndAddsTimeRaisesTheLevelAndEveryFifthLevelANewCityIsReachedAndSaved() {
		WTGameLayer game = InGame.newYork("MediumSelected", "ArcadeSelected");
		game.mProbOpponentSpawn = 0;
		// The clock is set to 50 and the damage to 40 so that the reset clock and the repair can
		// be measured.
		game.mCurrentTime = 50;
		game.mDamage = 40;
		reachTheLevelEnd(game);
		assertEquals(2, game.mCurrentLevel);
		assertEquals("2", game.hudLevelLabel.getString());
		// Over 54 s remaining means the clock was reset to about 55 s.
		assertTrue("a new 55 s clock", game.mTimePerLevel - game.mCurrentTime > 54);
		// On Medium the level end repairs 24.5, taking 40 down to 15.5.
		assertEquals("repaired", 40 - 24.5, game.mDamage, 0.01);
		assertEquals(1, game.mCurrentCity);

		// Setting the level to 5 makes the next level end be level 6, the start of city 2.
		game.mCurrentLevel = 5;
		reachTheLevelEnd(game);
		assertEquals(6, game.mCurrentLevel);
		assertEquals(2, game.mCurrentCity);
		assertEquals(2, game.mScrollLayer.mCurrentCity);
		assertSame(game, game.hudLabelCity.getParent());
		assertEquals("the city's label", 157, game.hudLabelCity.getContentSize().width, 0);
		assertEquals(R.raw.get_up_and_go_shortloop, Play.music());
		WTGameState state = WTMainActivity.mGameState;
		// Only the Medium arcade record moves; Easy and Hard stay at 1.
		assertEquals(2, state.mFurthestCityArcadeMedium);
		assertEquals(1, state.mFurthestCityArcadeEasy);
		assertEquals(1, state.mFurthestCityArcadeHard);
	}

	@Test
	public void aRunStartedInFloridaBeginsOnLevelSixInCityTwoWith2500Points() {
		WTGameLayer game = InGame.start("EasySelected", "ArcadeSelected", "FloridaClicked", 2);
		assertEquals(6, game.mCurrentLevel);
		assertEquals(2, game.mCurrentCity);
		assertEquals(2, game.mScrollLayer.mCurrentCity);
		// A Florida start begins with 2500 points, allowing 1 point of difference.
		assertEquals(2500, game.mScore, 1);
		assertEquals(R.raw.get_up_and_go_shortloop, Play.music());
	}

	@Test
	public void survivalStartsAt99DamageAndLevelsRepairNothing() {
		WTGameLayer game = InGame.newYork("MediumSelected", "SurvivalSelected");
		// Survival raised the difficulty to 2 even though Medium was tapped.
		assertEquals(2, WTMainActivity.mGameState.mGameDifficulty);
		assertEquals(99, game.mDamage, 0);
		game.mProbOpponentSpawn = 0;
		reachTheLevelEnd(game);
		assertEquals(2, game.mCurrentLevel);
		// The level went up, but Survival's damage stayed at 99.
		assertEquals(99, game.mDamage, 0);
	}

	@Test
	public void classicSavesTheFurthestCityUnderClassic() {
		WTGameLayer game = InGame.newYork("EasySelected", "ClassicSelected");
		game.mProbOpponentSpawn = 0;
		game.mCurrentLevel = 5;
		reachTheLevelEnd(game);
		WTGameState state = WTMainActivity.mGameState;
		assertEquals(2, state.mFurthestCityClassic);
		// A Classic run writes mFurthestCityClassic and leaves the arcade records alone.
		assertEquals(1, state.mFurthestCityArcadeEasy);
	}
}
