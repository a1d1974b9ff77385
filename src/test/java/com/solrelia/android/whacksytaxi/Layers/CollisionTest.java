/*
 * Tests collisions between the cab and a car placed by InGame.car. It covers the damage a hit
 * deals at top speed, how difficulty and mode scale it, game over at 100 damage or when time runs
 * out, hits during a lane roll, the damage texts, and the collision sounds.
 */
package com.solrelia.android.whacksytaxi.Layers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.solrelia.android.whacksytaxi.Play;
import com.solrelia.android.whacksytaxi.R;
import com.solrelia.android.whacksytaxi.WTMainActivity;

import org.cocos2d.nodes.CCNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class CollisionTest {

	/** A car in the cab's (centre) lane, just in front of it; then one tick. */
	private static void hitACar(WTGameLayer game) {
		// Lane 1 is the centre lane, and y 65 puts the car just ahead of the cab.
		InGame.car(game, 1, 1, 65);
		Play.idle(0.05);
	}

	@Test
	public void aCollisionRaisesDamageAndDamageReaching100EndsTheGame() {
		WTGameLayer game = InGame.newYork("HardSelected", "ArcadeSelected");
		// Right then left spends 0.6 s of driving and leaves the cab in the centre lane for the
		// hit.
		InGame.hold(game.pMenuItemRight, 0.3);
		InGame.hold(game.pMenuItemLeft, 0.3);
		hitACar(game);
		assertEquals(1, game.mStatsCollisions);
		// A first hit at top speed leaves 35% of the speed and deals 31 x 0.35.
		assertEquals(31 * 0.35, game.mDamage, 0.01);
		assertFalse(game.mGameOver);

		// Half a second passes after setting 95 before the second hit.
		game.mDamage = 95;
		Play.idle(0.5);
		hitACar(game);
		Play.idle(0.1);
		// 95 plus another hit would pass 100, but damage stops at exactly 100.
		assertEquals(100, game.mDamage, 0);
		assertTrue(game.mGameOver);
		assertNotNull(game.mGameOverScreen.getParent());
	}

	@Test
	public void theTimeRunningOutEndsTheGame() {
		WTGameLayer game = InGame.newYork("EasySelected", "ArcadeSelected");
		// With 1.1 s left on the clock, 0.2 s of idling must be enough to end the run.
		game.mCurrentTime = game.mTimePerLevel - 1.1f;
		Play.idle(0.2);
		assertTrue(game.mGameOver);
		assertEquals(0, game.mDamage, 0);
	}

	@Test
	public void arcadeMediumHalvesTheDamageArcadeEasyAndClassicTakeNone() {
		String[][] runs = { { "MediumSelected", "ArcadeSelected" }, { "EasySelected", "ArcadeSelected" }, { "MediumSelected", "ClassicSelected" } };
		// These are paired by index with runs: Arcade Medium gets half, 31 × 0.35 × 0.5 ≈ 5.43,
		// and the other two take 0.
		double[] shares = { 0.5, 0, 0 };
		for (int i = 0; i < runs.length; i++) {
			WTGameLayer game = InGame.newYork(runs[i][0], runs[i][1]);
			Play.idle(1);
			hitACar(game);
			assertEquals(1, game.mStatsCollisions);
			assertEquals(31 * 0.35 * shares[i], game.mDamage, 0.01);
		}
	}

	@Test
	public void aCabRollingRightHitsACarInTheLaneItEnters() {
		WTGameLayer game = InGame.newYork("HardSelected", "ArcadeSelected");
		Play.idle(1);
		InGame.car(game, 1, 2, 65);
		Play.press(game.pMenuItemRight);
		// The loop advances up to 30 ticks of 0.01 s and stops at the first collision, so the
		// cab's position can be read mid-roll.
		for (int i = 0; i < 30 && game.mStatsCollisions == 0; i++)
			Play.idle(0.01);
		assertEquals(1, game.mStatsCollisions);
		assertTrue("hit before the roll ends", game.mCab.getPosition().x < game.iRightLaneX);
	}

	@Test
	public void aCabRollingFromTheRightLaneToTheCentreHitsACarInTheCentreLane() {
		WTGameLayer game = InGame.newYork("HardSelected", "ArcadeSelected");
		Play.idle(1);
		InGame.hold(game.pMenuItemRight, 0.3);
		// The car goes into the centre lane only after the cab has settled in the right lane.
		InGame.car(game, 1, 1, 65);
		Play.press(game.pMenuItemLeft);
		for (int i = 0; i < 30 && game.mStatsCollisions == 0; i++)
			Play.idle(0.01);
		assertEquals(1, game.mStatsCollisions);
		assertTrue("hit before the roll ends", game.mCab.getPosition().x > game.iCenterLaneX);
	}

	@Test
	public void theCrashedOutTextReplacesTheDamageText() {
		WTGameLayer game = InGame.newYork("HardSelected", "ArcadeSelected");
		Play.idle(1);
		// 85 plus a hit of about 10.85 gives roughly 95.85, which is enough for the critical text,
		// child 2.
		game.mDamage = 85;
		hitACar(game);
		assertNotNull("critical text", game.hudDamage.getChild(2));
		// Blinks are reset so that the next hit starts from a clean blinking state.
		game.mDamageBlinks = 0;
		game.mDamage = 99;
		Play.idle(0.5);
		hitACar(game);
		Play.idle(0.1);
		int texts = 0;
		for (CCNode child : game.hudDamage.getChildren())
			texts += child.getTag() == 2 ? 1 : 0;
		assertEquals(1, texts);
	}

	@Test
	public void aCollisionPlaysEitherOfItsTwoClips() throws Exception {
		Play.start();
		// Each flag picks one of two clips; 40 tries per flag make it very unlikely that a clip is
		// never chosen.
		for (int i = 0; i < 40; i++) {
			WTMainActivity.mAudio.playOpponentCollision(true);
			WTMainActivity.mAudio.playOpponentCollision(false);
		}
		assertTrue(Play.played(R.raw.sfx_collisionbump1) > 0 && Play.played(R.raw.sfx_collisionbump2) > 0);
		assertTrue(Play.played(R.raw.sfx_collisionhit1) > 0 && Play.played(R.raw.sfx_collisionhit2) > 0);
	}
}
