/*
 * Helpers shared by the play tests. start taps from the main menu into a city, car sets up one car
 * on an otherwise empty road, and hold presses a control for a set time.
 */
package com.solrelia.android.whacksytaxi.Layers;

import com.solrelia.android.whacksytaxi.Play;
import com.solrelia.android.whacksytaxi.WTGameState;
import com.solrelia.android.whacksytaxi.WTMainActivity;
import com.solrelia.android.whacksytaxi.WTOpponent;

import org.cocos2d.nodes.CCNode;
import org.robolectric.android.controller.ActivityController;

/** In-game helpers for the play tests (in this package to reach WTGameLayer's fields). */
final class InGame {

	/** The activity of the last start. */
	static ActivityController<WTMainActivity> activity;

	private InGame() {
	}

	/** From the start by taps: Drive, the difficulty, the mode, USA, then the city, with every city up to furthest open. */
	static WTGameLayer start(String difficulty, String mode, String city, int furthest) {
		activity = Play.start();
		WTGameState state = WTMainActivity.mGameState;
		// Only the arcade difficulties are written, so Classic and Survival runs depend on their
		// own saved progress.
		state.mFurthestCityArcadeEasy = state.mFurthestCityArcadeMedium = state.mFurthestCityArcadeHard = furthest;
		// 3.5 s takes the game past the splash before the first tap.
		Play.idle(3.5);
		for (String selector : new String[] { "DriveSelected", difficulty, mode, "usaSelected", city })
			Play.tap(selector);
		return Play.find(WTGameLayer.class);
	}

	/**
	 * New York is city 1, so furthest 1 is enough to start there.
	 */
	static WTGameLayer newYork(String difficulty, String mode) {
		return start(difficulty, mode, "NewYorkClicked", 1);
	}

	/**
	 * Puts a car (a power-up from type 10) in a lane at height y on an otherwise empty road. Traffic stops
	 * spawning and the cab runs at its top speed, as fast as the car, so the car stays where it is put.
	 */
	static WTOpponent car(WTGameLayer game, int type, int lane, float y) {
		// Old sprites are taken off the layer as well as out of the list, so none are left drawn.
		for (WTOpponent old : game.mOpponents)
			game.removeChild(old.sprite, true);
		game.mOpponents.clear();
		game.mProbOpponentSpawn = 0;
		game.mSpeed = game.mMaxSpeed;
		WTOpponent car = WTOpponent.opponent();
		car.lane = lane;
		car.speed = game.mSpeed;
		// Types from 10 up use mButtonsSheet, lower types use mVehicleTexture.
		car.spawnOpponent(type >= 10 ? game.mButtonsSheet : game.mVehicleTexture, type);
		// x = iLeftLaneX + lane × CAB_LANE_DIFFERENCE, so lane 0 is the left lane, 1 the centre
		// and 2 the right.
		car.sprite.setPosition(game.iLeftLaneX + lane * game.CAB_LANE_DIFFERENCE, y);
		game.addChild(car.sprite, 2);
		game.mOpponents.add(car);
		return car;
	}

	static void hold(CCNode control, double seconds) {
		Play.press(control);
		Play.idle(seconds);
		Play.release(control);
	}
}
