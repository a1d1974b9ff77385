/*
 * Tests the pause screen. Pausing freezes the clock, and mute flips the sound. Resume and a second
 * pause must not pile up nodes. Restart and quit each ask for confirmation, and resume shows the
 * Survival bars again.
 */
package com.solrelia.android.whacksytaxi.Layers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;

import com.solrelia.android.whacksytaxi.Play;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class PauseTest {

	@Test
	public void pauseStopsTheLoopMuteFlipsTheSoundAndResumeGoesOn() {
		AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
		// A device with sound on: muting it mutes the music stream; a device then reads volume 0.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		WTGameLayer game = InGame.newYork("MediumSelected", "ArcadeSelected");
		Play.tap("btnPause");
		float time = game.mCurrentTime;
		// The node count is read with the first pause screen on, so it can be compared with the
		// second pause.
		int nodes = game.getChildren().size();
		assertNull(Play.item("btnPause"));
		Play.tap("btnPauseMute");
		assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
		// Muting must not restart the clock while the game is paused.
		assertEquals(time, game.mCurrentTime, 0f);
		Play.tap("btnPauseResume");
		assertNull(Play.item("btnPauseResume"));
		assertNotNull(Play.item("btnPause"));
		assertTrue(game.mCurrentTime > time);

		// The next pause screen takes the place of the last one and shows the sound off.
		Play.tap("btnPause");
		// The same child count means the second pause screen replaced the first instead of being
		// added.
		assertEquals(nodes, game.getChildren().size());
		// This image inside the pause screen is visible when sound is off, because volume was set
		// to 0 after muting.
		assertTrue(game.mPauseScreen.getChild(55).getChild(1).getChildren().get(1).getVisible());
		Play.tap("btnPauseMute");
		assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void restartAsksNoReturnsAndYesStartsTheLevelAnew() {
		WTGameLayer game = InGame.newYork("MediumSelected", "ArcadeSelected");
		// Two seconds of driving give the clock time that the restart must clear.
		Play.idle(2);
		Play.tap("btnPause");
		Play.tap("btnPauseRestart");
		assertNull(Play.item("btnPauseResume"));
		Play.tap("btnPauseRestartNo");
		// No closes the confirmation.
		assertNull(Play.item("btnPauseRestartYes"));
		Play.tap("btnPauseRestart");
		Play.tap("btnPauseRestartYes");
		assertNotSame(game, Play.find(WTGameLayer.class));
		// A new game layer with under a second on the clock means the level started over.
		assertTrue(Play.find(WTGameLayer.class).mCurrentTime < 1);
	}

	/** At 800x480 the pause and confirmation screens take their high-res layout. */
	@Test
	@Config(qualifiers = "w800dp-h480dp-land-mdpi")
	public void quitAsksAndYesGoesToTheMainMenu() {
		InGame.newYork("MediumSelected", "ArcadeSelected");
		Play.tap("btnPause");
		Play.tap("btnPauseQuit");
		assertNull(Play.item("btnPauseResume"));
		// Quit's confirmation uses the same Yes selector as Restart's.
		Play.tap("btnPauseRestartYes");
		assertNotNull(Play.find(WTMainMenuLayer.class));
		assertNotNull(Play.item("DriveSelected"));
	}

	@Test
	public void resumeShowsTheDamageAndJumpBarsAgainInSurvival() {
		WTGameLayer game = InGame.newYork("MediumSelected", "SurvivalSelected");
		Play.tap("btnPause");
		Play.tap("btnPauseResume");
		// In Survival the damage and jump bars must be visible after resuming.
		assertTrue(game.hudDamage.getVisible());
		assertTrue(game.hudJumpBoost.getVisible());
	}
}
