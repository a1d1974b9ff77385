/*
 * Taps through the Drive menu. The difficulty buttons must store mGameDifficulty and show only
 * their overlay. The mode buttons must store mGameMode and open the world map. The menu must open
 * showing the stored difficulty.
 */
package com.solrelia.android.whacksytaxi.Layers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.solrelia.android.whacksytaxi.Play;
import com.solrelia.android.whacksytaxi.WTGameState;
import com.solrelia.android.whacksytaxi.WTMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class DriveMenuTest {

	private WTGameState state;

	/**
	 * Every test begins on the main menu, after 3.5 s have taken it past the splash.
	 */
	@Before
	public void startAndPassTheSplash() {
		Play.start();
		state = WTMainActivity.mGameState;
		Play.idle(3.5);
	}

	/** Only the overlay (checked button and its text) of this difficulty shows. */
	private static void assertOverlay(int difficulty) {
		WTDriveMenuLayer menu = Play.find(WTDriveMenuLayer.class);
		// Two entries per difficulty, button then text, so i / 2 gives the difficulty: for
		// example, i = 3 is txtMedium, difficulty 1.
		int[] shown = { menu.btnEasy.getOpacity(), menu.txtEasy.getOpacity(), menu.btnMedium.getOpacity(),
				menu.txtMedium.getOpacity(), menu.btnHard.getOpacity(), menu.txtHard.getOpacity() };
		for (int i = 0; i < shown.length; i++)
			assertEquals("overlay " + i, i / 2 == difficulty ? 255 : 0, shown[i]);
	}

	@Test
	public void easyMediumHardStoreTheDifficultyAndShowItsOverlayAndBackReturns() {
		Play.tap("DriveSelected");
		String[] buttons = { "EasySelected", "MediumSelected", "HardSelected" };
		for (int d = 0; d < 3; d++) {
			Play.tap(buttons[d]);
			assertEquals(d, state.mGameDifficulty);
			assertOverlay(d);
		}
		Play.tap("BackSelected");
		assertNotNull(Play.item("DriveSelected"));
		assertNull(Play.item("EasySelected"));
	}

	@Test
	public void arcadeClassicSurvivalStoreTheModeAndOpenTheWorldMap() {
		Play.tap("DriveSelected");
		Play.tap("EasySelected");
		String[] modes = { "ArcadeSelected", "ClassicSelected", "SurvivalSelected" };
		for (int m = 0; m < 3; m++) {
			Play.tap(modes[m]);
			assertEquals(m, state.mGameMode);
			// Easy was tapped first, so difficulty is 0 except after Survival, which sets 2.
			assertEquals("Survival forces Hard", m == 2 ? 2 : 0, state.mGameDifficulty);
			assertNotNull(Play.item("usaSelected"));
			assertNull(Play.item(modes[m]));
			// Back must return to the mode buttons, because the next pass taps one of them.
			Play.tap("BackSelected");
		}
	}

	@Test
	public void theDriveMenuOpensShowingTheStoredDifficulty() {
		for (int d = 0; d < 3; d++) {
			// Writing the state directly, rather than tapping, proves the menu reads it when it
			// opens.
			state.mGameDifficulty = d;
			Play.tap("DriveSelected");
			assertOverlay(d);
			Play.tap("BackSelected");
		}
	}
}
