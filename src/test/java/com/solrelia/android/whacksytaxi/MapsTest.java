/*
 * Tests of the world map and the country maps. start launches the game and keeps the shared
 * WTGameState, so a test can set progress before the menus read it. toWorldMap walks from the
 * splash to the world map. enabled and opened turn the city buttons' states and an expected count
 * into strings such as "1100000", so one assertion compares a whole map. A country's map reads the
 * furthest city each time it opens.
 */
package com.solrelia.android.whacksytaxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.solrelia.android.whacksytaxi.Layers.WTGameLayer;

import java.util.function.IntConsumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class MapsTest {

	/**
	 * US cities in unlock order; with furthest city N, the first N are enabled.
	 */
	private static final String[] US = { "NewYorkClicked", "FloridaClicked", "AtlantaClicked", "HoustonClicked",
			"CanyonClicked", "VegasClicked", "SanFranciscoClicked" };
	private static final String[] JAPAN = { "HiroshimaClicked", "OsakaClicked", "KyotoClicked", "YokohamaClicked",
			"TokyoClicked", "SendaiClicked", "SapporoClicked" };

	private WTMainActivity game;
	private WTGameState state;

	/** Starts the game; the test may set state before the menus read it. */
	private void start() {
		game = Play.start().get();
		// The state is read after setup, so fields set on it reach the menus when they are built.
		state = WTMainActivity.mGameState;
	}

	/** From the splash through Drive and the picks to the world map. */
	private static void toWorldMap(String difficulty, String mode) {
		Play.idle(3.5);
		Play.tap("DriveSelected");
		Play.tap(difficulty);
		Play.tap(mode);
	}

	/** The shown map's cities in unlock order, 1 for enabled: e.g. "1100000". */
	private static String enabled(String[] cities) {
		StringBuilder s = new StringBuilder();
		for (String city : cities)
			s.append(Play.item(city).isEnabled() ? '1' : '0');
		return s.toString();
	}

	/** The first count cities enabled, the rest locked. */
	private static String opened(int count) {
		// For example, opened(2) gives "11" + "00000" = "1100000". count must be 0 to 7, or
		// substring throws.
		return "1111111".substring(0, count) + "0000000".substring(count);
	}

	/**
	 * From the world map: the country's map opens exactly the first N cities for furthest city N, from the value
	 * found (first) up to 7 (set by the test); Back returns to the world map each time.
	 */
	private static void assertCitiesOpenInOrder(String country, String[] cities, int first, IntConsumer furthest) {
		// The first value is checked as found. Each later value is set through furthest before the
		// map opens again, and Back returns to the world map.
		for (int city = first; city <= 7; city++) {
			if (city > first)
				furthest.accept(city);
			Play.tap(country);
			assertEquals(country + " at " + city, opened(city), enabled(cities));
			Play.tap("BackSelected");
		}
	}

	@Test
	public void worldMapOpensTheUsKeepsJapanLockedOffersThePackAndGoesBack() {
		start();
		toWorldMap("MediumSelected", "ArcadeSelected");
		// Japan stays locked until the pack is bought.
		assertFalse(Play.item("japanSelected").isEnabled());
		Play.tap("PapayaSelected");
		// Papaya on the world map sends an ACTION_VIEW intent.
		assertEquals(Intent.ACTION_VIEW, shadowOf(game).getNextStartedActivity().getAction());
		Play.tap("usaSelected");
		assertNotNull(Play.item("TutorialClicked"));
		Play.tap("BackSelected");
		// Two Backs go from the US map to the world map and then to the drive menu, where the mode
		// buttons show again.
		Play.tap("BackSelected");
		assertNotNull(Play.item("ArcadeSelected"));
		assertNull(Play.item("usaSelected"));
	}

	@Test
	@Config(qualifiers = "w800dp-h480dp-land-mdpi")
	public void usCitiesOpenOneByOneWithTheFurthestCityOfTheChosenDifficulty() {
		start();
		toWorldMap("HardSelected", "ArcadeSelected");
		// Hard Arcade US progress starts at 0: no city is open.
		assertCitiesOpenInOrder("usaSelected", US, 0, city -> state.mFurthestCityArcadeHard = city);
	}

	@Test
	public void japanCitiesOpenOneByOneWithTheFurthestCityOfTheChosenDifficulty() {
		start();
		state.mPurchaseJapan = true;
		toWorldMap("MediumSelected", "ArcadeSelected");
		// Once Japan is owned, its Medium progress starts at 1 (see the test below).
		assertCitiesOpenInOrder("japanSelected", JAPAN, 1, city -> state.mFurthestCityJapanArcadeMedium = city);
	}

	@Test
	public void eachDifficultyOpensTheCitiesOfItsOwnProgress() {
		start();
		state.mPurchaseJapan = true;
		state.mFurthestCityArcadeEasy = 1;
		state.mFurthestCityArcadeMedium = 2;
		state.mFurthestCityArcadeHard = 3;
		state.mFurthestCityJapanArcadeEasy = 4;
		state.mFurthestCityJapanArcadeMedium = 5;
		state.mFurthestCityJapanArcadeHard = 6;
		Play.idle(3.5);
		Play.tap("DriveSelected");
		// Each difficulty opens its own progress: Easy gives 1 US and 4 Japan cities, Medium 2 and
		// 5, Hard 3 and 6.
		String[] difficulties = { "EasySelected", "MediumSelected", "HardSelected" };
		for (int d = 0; d < 3; d++) {
			Play.tap(difficulties[d]);
			Play.tap("ArcadeSelected");
			Play.tap("usaSelected");
			assertEquals(opened(1 + d), enabled(US));
			Play.tap("BackSelected");
			Play.tap("japanSelected");
			assertEquals(opened(4 + d), enabled(JAPAN));
			// Two Backs from the Japan map lead back to the difficulty and mode choices for the
			// next round.
			Play.tap("BackSelected");
			Play.tap("BackSelected");
		}
	}

	@Test
	public void owningJapanRaisesUnplayedJapanProgressToTheFirstCityAndKeepsFurtherProgress() {
		start();
		state.mPurchaseJapan = true;
		state.mFurthestCityJapanArcadeHard = 5;
		toWorldMap("EasySelected", "ArcadeSelected");
		// Reaching the world map with the pack raises each unplayed Japan progress to 1 and keeps
		// Hard's 5.
		assertEquals(1, state.mFurthestCityJapanArcadeEasy);
		assertEquals(1, state.mFurthestCityJapanArcadeMedium);
		assertEquals(1, state.mFurthestCityJapanClassic);
		assertEquals(5, state.mFurthestCityJapanArcadeHard);
	}

	/** The player has played before (their state saved on leaving), then buys the pack. */
	@Test
	@Config(qualifiers = "w800dp-h480dp-land-mdpi")
	public void withThePackBoughtHiroshimaStartsAJapanRunWithTheChoicesJustMade() {
		// A first launch is paused, as on leaving, before the second launch whose state the test
		// edits.
		Play.start().pause();
		start();
		state.mPurchaseJapan = true;
		toWorldMap("HardSelected", "ClassicSelected");
		assertTrue(Play.item("japanSelected").isEnabled());
		Play.tap("japanSelected");
		assertTrue(Play.item("HiroshimaClicked").isEnabled());
		Play.tap("HiroshimaClicked");
		assertNotNull(Play.find(WTGameLayer.class));
		// The run takes country 1 for Japan, mode 1 for Classic and difficulty 2 for Hard.
		assertEquals(1, state.mGameCountry);
		assertEquals(1, state.mGameMode);
		assertEquals(2, state.mGameDifficulty);
	}
}
