/*
 * Tests the options screen. The sound toggle must mute and unmute the music stream and swap its
 * button. The credits must show one at a time on a loop. Back and Done must return to the main
 * menu.
 */
package com.solrelia.android.whacksytaxi.Layers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;

import com.solrelia.android.whacksytaxi.Play;

import org.cocos2d.menus.CCMenuItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class OptionsTest {

	@Test
	@Config(qualifiers = "w800dp-h480dp-land-mdpi")
	public void theSoundToggleMutesAndUnmutesTheMusicAndSwapsItsButton() {
		// The host's part: a device with sound on, which reports a muted stream at volume 0.
		AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		Play.start();
		Play.idle(3.5);
		Play.tap("OptionsSelected");
		WTOptionsLayer options = Play.find(WTOptionsLayer.class);
		CCMenuItem on = options.mMusicToggleOnBtn, off = options.mMusicToggleOffBtn;
		// Sound starts on, so the toggle shows its on button.
		assertEquals(on, Play.item("MusicToggle"));

		Play.tap("MusicToggle");
		assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
		assertEquals(off, Play.item("MusicToggle"));

		// Volume is set to 0 to act as the muted device, before the second tap turns sound back
		// on.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
		Play.tap("MusicToggle");
		assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
		assertEquals(on, Play.item("MusicToggle"));

		Play.tap("BackSelected");
		assertNotNull(Play.item("DriveSelected"));
	}

	@Test
	public void creditsShowOneAfterAnotherAndDoneReturns() {
		Play.start();
		Play.idle(3.5);
		Play.tap("OptionsSelected");
		Play.tap("CreditsSelected");
		WTOptionsLayer options = Play.find(WTOptionsLayer.class);
		// There are 7 credits and each shows for 4 s; the 8th step wraps back to credit 0, since 7
		// % 7 = 0.
		for (int shown = 0; shown < 8; shown++) {
			// The first check waits only 0.1 s, because credit 0 shows right away.
			Play.idle(shown == 0 ? 0.1 : 4);
			for (int i = 0; i < 7; i++)
				assertEquals("credit " + i + " at step " + shown, i == shown % 7, options.mCreditsDisplay[i].getVisible());
		}
		Play.tap("CreditsDone");
		assertNotNull(Play.item("DriveSelected"));
	}
}
