/*
 * Robolectric tests of a New York run on a fixed 480x320 landscape screen. They cover the HUD,
 * controls and music at the start, the go sign, and score, time, distance and traffic growing as
 * the run goes. They also check the spawn rules for opponents and switching cars, and which side
 * of the road city props stand on. Each test builds its game through InGame and advances the main
 * looper with Play.idle, so every assertion reads the layer's fields after that much simulated
 * time.
 */
package com.solrelia.android.whacksytaxi.Layers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.solrelia.android.whacksytaxi.Play;
import com.solrelia.android.whacksytaxi.R;
import com.solrelia.android.whacksytaxi.WTConstants;
import com.solrelia.android.whacksytaxi.WTMainActivity;
import com.solrelia.android.whacksytaxi.WTOpponent;
import com.solrelia.android.whacksytaxi.WTPropHandler;

import java.util.HashSet;
import java.util.Set;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteSheet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class PlayTest {

	@Test
	public void newYorkStartsLevelOneWithHudGoSignAndMusicThenTrafficScoreTimeAndDistanceGrow() {
		WTGameLayer game = InGame.newYork("EasySelected", "ArcadeSelected");
		assertEquals(1, game.mCurrentLevel);
		assertEquals(1, game.mCurrentCity);
		for (CCNode hud : new CCNode[] { game.hudScore, game.hudTime, game.hudLevel, game.hudSpeedometer, game.hudDamage, game.hudJumpBoost })
			assertSame(game, hud.getParent());
		for (String control : new String[] { "btnLeft", "btnRight", "btnJump", "btnBrake", "btnPause" })
			assertNotNull(control, Play.item(control));
		assertEquals(R.raw.rock_out_shortloop, Play.music());
		Play.idle(0.5);
		// Half a second in, the go label has been added straight under the layer.
		assertSame(game, game.hudLabelGo.getParent());

		Play.idle(4);
		assertTrue(game.mScore > 0);
		assertTrue(game.mCurrentTime > 4);
		// The label shows 56 minus the elapsed time, truncated by the cast. For example, an
		// mCurrentTime of 4.3 gives 51.7, shown as "51".
		assertEquals("the HUD counts down", "" + (int) (56 - game.mCurrentTime), game.hudTimeLabel.getString());
		assertTrue(game.mCurrentDistance > 0);
		assertTrue(game.mOpponents.size() > 0);
		// At least one opponent must be below the first start lane's y, which shows traffic has
		// moved down the screen (GL y grows upward).
		boolean moved = false;
		for (WTOpponent car : game.mOpponents)
			moved |= car.sprite.getPosition().y < game.yStartLane[0];
		assertTrue(moved);
	}

	@Test
	public void noCarsSpawnOnTopOfASingleCarJustSpawned() {
		WTGameLayer game = InGame.newYork("EasySelected", "ArcadeSelected");
		// A single car sits at the first start lane. With the spawn chance at 1 a spawn would be
		// certain, so a count that stays at 1 shows spawnCars refuses to spawn on top of it.
		InGame.car(game, 1, 1, game.yStartLane[0]);
		game.mProbOpponentSpawn = 1;
		Play.idle(0.1);
		assertEquals(1, game.mOpponents.size());
	}

	@Test
	public void aSwitchingCarInTheCentreLaneGoesLeftOrRight() {
		WTGameLayer game = InGame.newYork("EasySelected", "ArcadeSelected");
		InGame.car(game, 1, 1, 0);
		game.mProbOpponentSpawn = 1;
		game.mProbSwitchingSpawn = 1;
		Set<Integer> sides = new HashSet<>();
		// Clearing the opponents before each call lets every spawn start from an empty road.
		// Across 300 rounds, both sides turn up if the side is chosen at random.
		for (int i = 0; i < 300; i++) {
			game.mOpponents.clear();
			game.spawnCars();
			for (WTOpponent car : game.mOpponents)
				if (car.switching && car.lane == 1)
					sides.add(car.switchLane);
		}
		// A switching car from lane 1 only ever targets lane 0 or lane 2, and both must occur.
		assertEquals(Set.of(0, 2), sides);
	}

	@Test
	public void signboardsAndMiscPropsStandOnEitherSide() {
		// Play.start creates the activity, which sets WTMainActivity.mConstants before it is read.
		Play.start();
		WTConstants constants = WTMainActivity.mConstants;
		CCSpriteSheet sheet0 = CCSpriteSheet.spriteSheet(constants.strCityProp0);
		CCSpriteSheet sheet1 = CCSpriteSheet.spriteSheet(constants.strCityProp1);
		Set<Boolean> signboardLeft = new HashSet<>(), miscLeft = new HashSet<>();
		for (int i = 0; i < 40; i++) {
			// In Florida, on a strip with no room for tall props, both always stand.
			CCSprite[] props = WTPropHandler.getPropsForCity(sheet0, sheet1, 2, 0, true);
			// Slots 4 and 5 are the signboard and the misc prop. Over 40 draws each must land both
			// left and right of the screen centre.
			signboardLeft.add(props[4].getPosition().x < constants.pScreenCenter.x);
			miscLeft.add(props[5].getPosition().x < constants.pScreenCenter.x);
		}
		assertEquals(2, signboardLeft.size());
		assertEquals(2, miscLeft.size());
	}
}
