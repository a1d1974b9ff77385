package com.solrelia.android.whacksytaxi;

import com.solrelia.android.whacksytaxi.Layers.WTGameLayer;

import java.lang.reflect.Field;

import org.robolectric.android.controller.ActivityController;

/** In-game test helpers: start a run by taps and reach the running WTGameLayer's package-private fields. */
final class GameFlowHelper {

	/** The activity of the last run started. */
	static ActivityController<WTMainActivity> activity;

	private GameFlowHelper() {
	}

	/** Main menu, Drive, the mode ("ArcadeSelected", ...), USA, New York (opened first); returns the running game. */
	static WTGameLayer startRun(String mode) {
		activity = Play.start();
		WTGameState state = WTMainActivity.mGameState;
		state.mFurthestCityArcadeEasy = state.mFurthestCityArcadeMedium = state.mFurthestCityArcadeHard = 1;
		Play.idle(3.5);
		for (String item : new String[] { "DriveSelected", mode, "usaSelected", "NewYorkClicked" })
			Play.tap(item);
		return game();
	}

	static WTGameLayer game() {
		return Play.find(WTGameLayer.class);
	}

	@SuppressWarnings("unchecked")
	static <T> T get(WTGameLayer game, String name) {
		try {
			return (T) field(name).get(game);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	static void set(WTGameLayer game, String name, Object value) {
		try {
			field(name).set(game, value);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	private static Field field(String name) {
		try {
			Field f = WTGameLayer.class.getDeclaredField(name);
			f.setAccessible(true);
			return f;
		} catch (NoSuchFieldException e) {
			throw new AssertionError(e);
		}
	}
}
