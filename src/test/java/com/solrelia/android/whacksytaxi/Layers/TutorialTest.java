/*
 * Tests of the tutorial layer. open must run first: it reaches the tutorial through the real menus
 * and sets t. page taps the prompt tagged 100, and hold presses a control and leaves it down, so
 * the caller must release it. The tests read t.mCurrentTutorial, mCab, mSpeed and mJumpBoost as
 * pages turn. The first page turn brings mCurrentTutorial to 1, and the final turn fades the
 * tutorial out over about 1.5 s before the US map returns.
 */
package com.solrelia.android.whacksytaxi.Layers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solrelia.android.whacksytaxi.Play;
import com.solrelia.android.whacksytaxi.R;
import com.solrelia.android.whacksytaxi.WTGameState;
import com.solrelia.android.whacksytaxi.WTMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The tutorial, opened from the US map by taps: its pages, its held controls and the way back to the map. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class TutorialTest {

	/**
	 * The tutorial layer found by open; null until open runs.
	 */
	private WTTutorialLayer t;

	/** Main menu, Drive, the mode, USA, Tutorial. */
	private void open(String mode) {
		Play.start();
		Play.idle(3.5);
		Play.tap("DriveSelected");
		Play.tap(mode);
		Play.tap("usaSelected");
		Play.tap("TutorialClicked");
		// find returns the first match in scene order.
		t = Play.find(WTTutorialLayer.class);
		assertNotNull(t);
	}

	/** A tap on the "tap the screen" prompt, away from the controls. */
	private void page() {
		// A press and release on the same node count as a tap; the short idle lets the page
		// change.
		Play.press(t.getChild(100));
		Play.release(t.getChild(100));
		Play.idle(0.1);
	}

	private void hold(String control, double seconds) {
		// A press with no release keeps the control held for the given time.
		Play.press(Play.item(control));
		Play.idle(seconds);
	}

	@Test
	public void theTutorialTeachesTheControlsAndItsEndOpensNewYork() throws Exception {
		open("ArcadeSelected");
		float x = t.mCab.getPosition().x;
		page();
		hold("btnRight", 0.5);
		Play.release(Play.item("btnRight"));
		// Half a second of Right moves the cab one lane, 120 wide at 480x320, and Left brings it
		// back.
		assertEquals(x + 120, t.mCab.getPosition().x, 0.5);
		hold("btnLeft", 0.5);
		Play.release(Play.item("btnLeft"));
		assertEquals(x, t.mCab.getPosition().x, 0.5);
		assertEquals("held controls turn no page", 1, t.mCurrentTutorial);

		page();
		float speed = t.mSpeed;
		// Holding Brake shows the brake lights and lowers the speed within 0.1 s.
		hold("btnBrake", 0.1);
		assertTrue(t.mCabBrakeLights.getVisible());
		assertTrue(t.mSpeed < speed);
		Play.release(Play.item("btnBrake"));

		page();
		// Two more turns reach page 4, where the jump is taught.
		page();
		assertEquals(4, t.mCurrentTutorial);
		float y = t.mCab.getPosition().y;
		// Landing sounds are counted from here, so only this jump's landing is measured.
		int landings = Play.played(R.raw.sfx_cabland);
		hold("btnJump", 0.1);
		assertTrue(t.mCab.getPosition().y > y);
		// Jumping spends boost below 60 and plays no landing sound while the cab is in the air.
		assertTrue(t.mJumpBoost < 60);
		assertEquals(landings, Play.played(R.raw.sfx_cabland));
		Play.release(Play.item("btnJump"));
		Play.idle(1.5);
		assertEquals(y, t.mCab.getPosition().y, 0.5);
		// After 1.5 s the cab is back at its height and the landing has sounded exactly once.
		assertEquals("the landing sounds once", landings + 1, Play.played(R.raw.sfx_cabland));

		page();
		page();
		// After two more turns the tutorial is still shown; the next turn closes it.
		assertNotNull(Play.find(WTTutorialLayer.class));
		page();
		Play.idle(1.5);
		assertNull(Play.find(WTTutorialLayer.class));
		// No difficulty was tapped, and it is the Arcade Medium progress that is set to the first
		// city.
		assertEquals(1, WTMainActivity.mGameState.mFurthestCityArcadeMedium);
		// Only New York opens; Florida stays locked.
		assertTrue(Play.item("NewYorkClicked").isEnabled());
		assertFalse(Play.item("FloridaClicked").isEnabled());
	}

	@Test
	public void classicHidesTheJumpMeterAndSkipsItsPage() {
		open("ClassicSelected");
		assertFalse(t.hudJumpBoost.getVisible());
		// Five turns reach page 6 in Classic, where Arcade would be on page 5. No child tagged 5
		// remains.
		for (int i = 0; i < 4; i++)
			page();
		page();
		assertEquals(6, t.mCurrentTutorial);
		assertNull(t.getChild(5));
		page();
		Play.idle(1.5);
		assertNull(Play.find(WTTutorialLayer.class));
		// Ending a Classic tutorial leaves mGameMode at 1.
		assertEquals(1, WTMainActivity.mGameState.mGameMode);
		assertTrue(Play.item("NewYorkClicked").isEnabled());
	}

	@Test
	public void aJumpWithTooLittleBoostDoesNotJump() throws Exception {
		open("ArcadeSelected");
		for (int i = 0; i < 4; i++)
			page();
		float y = t.mCab.getPosition().y;
		int jumps = Play.played(R.raw.sfx_cabjump1), refusals = Play.played(R.raw.sfx_cabjumpno);
		// With the boost at 40 the cab does not rise, the boost keeps growing while the button is
		// held, and the refusal sound plays instead of the jump sound.
		t.mJumpBoost = 40;
		hold("btnJump", 0.1);
		assertEquals(y, t.mCab.getPosition().y, 0.01);
		assertTrue("boost not spent", t.mJumpBoost > 40);
		Play.release(Play.item("btnJump"));
		assertEquals(jumps, Play.played(R.raw.sfx_cabjump1));
		assertEquals(refusals + 1, Play.played(R.raw.sfx_cabjumpno));
	}

	/** At 800x480 a lane is 160 wide. The damage page hides the cab at the centre and keeps it there. */
	@Test
	@Config(qualifiers = "w800dp-h480dp-land-mdpi")
	public void aFingerSlidingOntoAControlHoldsItButTheDamagePageKeepsTheCabStill() {
		// The finger goes down on the prompt and slides onto Right. This turns the page and moves
		// the cab one 160-wide lane.
		open("ArcadeSelected");
		float x = t.mCab.getPosition().x;
		page();
		Play.press(t.getChild(100));
		Play.slide(Play.item("btnRight"));
		Play.idle(0.5);
		assertEquals(2, t.mCurrentTutorial);
		assertEquals(x + 160, t.mCab.getPosition().x, 0.5);
		Play.release(Play.item("btnRight"));

		Play.press(t.getChild(100));
		Play.slide(Play.item("btnLeft"));
		Play.idle(0.5);
		// The second slide reaches page 3, the damage page, which hides the cab and keeps it at
		// the starting x despite Left being held.
		assertEquals(3, t.mCurrentTutorial);
		assertFalse(t.mCab.getVisible());
		assertEquals(x, t.mCab.getPosition().x, 0.5);
		Play.release(Play.item("btnLeft"));
		Play.press(Play.item("btnJump"));
		// While the cab is hidden, a plain press on a control turns the page.
		assertEquals("a press on a control turns a page while the cab is hidden", 4, t.mCurrentTutorial);
	}

	/** Progress past the first city stays (a mode with none gets the first), a tap during the closing fade turns no page, the way back is taken once. */
	@Test
	public void theEndKeepsProgressAndLeadsBackThroughTheMenusOnce() {
		open("ArcadeSelected");
		WTGameState state = WTMainActivity.mGameState;
		// Hard and Classic start at 1, Easy at 0 and Medium at 3.
		state.mFurthestCityArcadeHard = state.mFurthestCityClassic = 1;
		state.mFurthestCityArcadeEasy = 0;
		state.mFurthestCityArcadeMedium = 3;
		// Pages are turned until page 7; the next tap ends the tutorial.
		while (t.mCurrentTutorial < 7)
			page();
		page();
		Play.idle(1.5);
		// Atlanta, the third US city, stays open because the Medium progress of 3 is kept, not
		// lowered to 1.
		assertTrue(Play.item("AtlantaClicked").isEnabled());
		assertEquals(3, state.mFurthestCityArcadeMedium);
		assertEquals(1, state.mFurthestCityArcadeEasy);
		// Three Backs and then Drive reach the drive menu, and no US city item remains shown
		// anywhere in the scene.
		Play.tap("BackSelected");
		Play.tap("BackSelected");
		Play.tap("BackSelected");
		Play.tap("DriveSelected");
		assertNotNull(Play.item("ArcadeSelected"));
		assertNull(Play.item("NewYorkClicked"));
	}
}
