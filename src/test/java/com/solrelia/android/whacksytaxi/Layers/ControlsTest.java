/*
 * Tests the held controls on an empty road: lane changes, jumps and their boost cost in each mode,
 * braking with brake lights, and the lane spacing on a larger screen.
 */
package com.solrelia.android.whacksytaxi.Layers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solrelia.android.whacksytaxi.Play;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class ControlsTest {

	private static WTGameLayer drive(String difficulty, String mode) {
		WTGameLayer game = InGame.newYork(difficulty, mode);
		// A spawn chance of 0 keeps traffic off the road, so no collision disturbs the controls.
		game.mProbOpponentSpawn = 0;
		Play.idle(1);
		return game;
	}

	/** Holds jump while the cab lifts off; the boost the jump spent. */
	private static float spentOnJump(WTGameLayer game) {
		Play.press(game.pMenuItemJump);
		Play.idle(0.1);
		// Checking lift-off while the button is held makes sure the jump really started before its
		// cost is read.
		assertTrue(game.mCab.getPosition().y > game.CAB_CENTER_LOCATION_Y + 10);
		Play.release(game.pMenuItemJump);
		// This assumes the boost starts full at 100; for example, 50 left means a jump cost of 50.
		return 100 - game.mJumpBoost;
	}

	@Test
	public void heldControlsChangeOneLaneJumpSpendingBoostAndBrakeWithLights() {
		WTGameLayer game = drive("HardSelected", "ArcadeSelected");
		InGame.hold(game.pMenuItemRight, 0.5);
		// Holding 0.5 s moves the cab exactly one lane, not two.
		assertEquals(game.iRightLaneX, game.mCab.getPosition().x, 0.01);
		InGame.hold(game.pMenuItemLeft, 0.5);
		assertEquals(game.iCenterLaneX, game.mCab.getPosition().x, 0.01);

		float ground = game.mCab.getPosition().y;
		assertEquals(50, spentOnJump(game), 3);
		Play.idle(0.6);
		// After 0.6 s more the cab is back at its takeoff height.
		assertEquals(ground, game.mCab.getPosition().y, 0.01);

		float speed = game.mSpeed;
		Play.press(game.pMenuItemBrake);
		Play.idle(0.3);
		// 0.3 s of braking must take more than 20 off the speed.
		assertTrue(game.mSpeed < speed - 20);
		assertTrue(game.mCabBrakeLights.getVisible());
		Play.release(game.pMenuItemBrake);
		Play.idle(0.1);
		assertFalse(game.mCabBrakeLights.getVisible());
	}

	@Test
	public void jumpsCostNothingInClassic() {
		assertEquals(0, spentOnJump(drive("MediumSelected", "ClassicSelected")), 0);
	}

	@Test
	public void jumpsCost30InArcadeEasy() {
		assertEquals(30, spentOnJump(drive("EasySelected", "ArcadeSelected")), 3);
	}

	@Test
	@Config(qualifiers = "w800dp-h480dp-land-mdpi")
	public void onTheLargeScreenLanesAre160Apart() {
		WTGameLayer game = drive("EasySelected", "ArcadeSelected");
		InGame.hold(game.pMenuItemRight, 0.5);
		// At 800 wide the centre lane sits at x 400, so the right lane is 400 + 160 = 560.
		assertEquals(400 + 160, game.mCab.getPosition().x, 0.01);
	}
}
