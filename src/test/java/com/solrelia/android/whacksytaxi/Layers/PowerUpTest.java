/*
 * Power-up tests in a hard Arcade New York run. Each test puts a power-up in the cab's lane
 * through pickUp, idles briefly and checks the effect. Instant effects (repair, time back, score)
 * are checked straight away. Timed ones (nitro, hover, speed) are checked during their effect and
 * again after it, against the top speed and cab height taken before the pick-up.
 */
package com.solrelia.android.whacksytaxi.Layers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.solrelia.android.whacksytaxi.Play;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class PowerUpTest {

	/** Drives over a power-up in the cab's (centre) lane: it is picked up, not hit, and (but +10) shows its label. */
	private static void pickUp(WTGameLayer game, int type) {
		// The collision count is taken first, so a pick-up that counted as a crash would raise it
		// and fail the check below.
		int hits = game.mStatsCollisions;
		InGame.car(game, type, 1, 65);
		Play.idle(0.1);
		assertEquals(hits, game.mStatsCollisions);
		assertTrue(game.mOpponents.isEmpty());
		// Type 15 is the +10 score item; it shows hudlabel10score instead of the label tagged 101.
		if (type != 15)
			assertSame(game.hudLabelPowerup, game.getChild(101));
	}

	@Test
	public void eachInstantPickupTakesItsEffectAndShowsItsLabel() {
		WTGameLayer game = InGame.newYork("HardSelected", "ArcadeSelected");
		Play.idle(1);
		game.mDamage = 80;
		pickUp(game, 14);
		// Type 14 repairs 50 damage: 80 becomes 30.
		assertEquals("repair", 30, game.mDamage, 0.01);

		float time = game.mCurrentTime;
		pickUp(game, 11);
		// The pick-up takes 2 s off the elapsed time while the 0.1 s idle adds 0.1. For example,
		// 1.0 becomes 1.0 - 2 + 0.1 = -0.9.
		assertEquals("two more seconds", time - 2 + 0.1, game.mCurrentTime, 0.05);
		// powerUp is called directly with no car, so only the label rule for type 16 is tested.
		game.powerUp(16);
		assertNull("type 16 shows no label", game.getChild(101));

		float score = game.mScore;
		pickUp(game, 15);
		assertEquals("+10", score + 10, game.mScore, 0.5);
		// The +10 label has just appeared at near full opacity (255 within 30).
		assertEquals(255, game.hudlabel10score.getOpacity(), 30);
	}

	@Test
	public void nitroHoverAndSpeedLastTheirTimeThenEnd() {
		WTGameLayer game = InGame.newYork("HardSelected", "ArcadeSelected");
		Play.idle(1);
		int top = game.mMaxSpeed;
		float ground = game.mCab.getPosition().y;
		pickUp(game, 13);
		Play.idle(0.5);
		assertEquals(top + 300, game.mMaxSpeed);
		// Type 13 (nitro) adds 300 to the top speed and lifts the cab 55 above the road.
		assertEquals(ground + 55, game.mCab.getPosition().y, 0.5);
		// 5 s of nitro, the landing, 2.5 s of immunity
		Play.idle(8);
		assertEquals(top, game.mMaxSpeed);
		assertEquals(ground, game.mCab.getPosition().y, 0.5);

		pickUp(game, 12);
		Play.idle(1);
		assertEquals(ground + 55, game.mCab.getPosition().y, 0.5);
		// A car in the cab's lane while hovering passes underneath without a collision.
		InGame.car(game, 1, 1, 65);
		Play.idle(0.1);
		assertEquals("hovers over traffic", 0, game.mStatsCollisions);
		Play.idle(9);
		assertEquals(ground, game.mCab.getPosition().y, 0.5);

		pickUp(game, 10);
		// Type 10 adds 100 to the top speed, triples the score and puts the invulnerable text on
		// the damage HUD as child 2.
		assertEquals(top + 100, game.mMaxSpeed);
		assertEquals(3, game.mScoreMultiplier, 0);
		assertNotNull("invulnerable text", game.hudDamage.getChild(2));
		int hits = game.mStatsCollisions;
		float damage = game.mDamage;
		InGame.car(game, 1, 1, 65);
		Play.idle(0.1);
		// While invulnerable a hit still counts as a collision but adds no damage.
		assertEquals(hits + 1, game.mStatsCollisions);
		assertEquals(damage, game.mDamage, 0);
		// 6.5 s later the speed boost and the multiplier have both ended.
		Play.idle(6.5);
		assertEquals(top, game.mMaxSpeed);
		assertEquals(1, game.mScoreMultiplier, 0);
	}
}
