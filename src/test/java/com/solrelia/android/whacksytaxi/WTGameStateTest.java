/*
 * Checks that the game state round-trips through the app's private WT.GAMESTATE preferences and
 * that an empty store loads the defaults. Robolectric gives each test a fresh application, so the
 * second test starts with no saved preferences.
 */
package com.solrelia.android.whacksytaxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WTGameStateTest {

	/**
	 * Fetched anew on each call, but by the same name and mode, so a test's save and load share
	 * one store.
	 */
	private SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("WT.GAMESTATE", Context.MODE_PRIVATE);
	}

	@Test
	public void savedStateLoadsBackIntoAFreshInstance() {
		WTGameState saved = WTGameState.gameState();
		saved.mPurchaseJapan = true;
		saved.mFurthestCityArcadeHard = 4;
		saved.mGameMode = 2;
		saved.mSavedGameExists = true;
		saved.mScore = 1234.5f;
		saved.mStatsSpreesGotten3 = 7;
		saved.saveGameState(prefs());

		WTGameState loaded = WTGameState.gameState();
		loaded.loadGameState(prefs());
		assertTrue(loaded.mPurchaseJapan);
		assertEquals(4, loaded.mFurthestCityArcadeHard);
		assertEquals(2, loaded.mGameMode);
		assertTrue(loaded.mSavedGameExists);
		// A delta of 0 demands exact equality, which holds because 1234.5 is exactly representable
		// as a float.
		assertEquals(1234.5f, loaded.mScore, 0f);
		assertEquals(7, loaded.mStatsSpreesGotten3);
	}

	@Test
	public void aFreshInstallLoadsTheDefaults() {
		WTGameState state = WTGameState.gameState();
		state.loadGameState(prefs());
		assertFalse(state.mPurchaseJapan);
		assertFalse(state.mSavedGameExists);
		assertTrue(state.mFirstLoadEver);
		assertEquals(1, state.mGameDifficulty);
		assertEquals(1, state.mStartingLevel);
	}
}
