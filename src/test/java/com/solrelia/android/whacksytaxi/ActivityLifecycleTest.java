/*
 * Drives WTMainActivity through its lifecycle and checks three things: state saved on the way down
 * is loaded by the next start, a restart leaves one ad banner, and Back shuts the game down.
 */
package com.solrelia.android.whacksytaxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.KeyEvent;

import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class ActivityLifecycleTest {

	@Test
	public void whatOnPauseSavesTheNextOnCreateLoads() {
		ActivityController<WTMainActivity> first = Play.start();
		// Values are set to non-defaults so that the later asserts can only pass if they were
		// saved and loaded again.
		WTMainActivity.mGameState.mFurthestCityArcadeHard = 4;
		WTMainActivity.mGameState.mGameMode = 2;
		WTMainActivity.mGameState.mScore = 1234.5f;
		first.pause().stop().destroy();

		// The second start has to restore the game state from what the first activity's teardown
		// saved.
		Play.start();
		assertEquals(4, WTMainActivity.mGameState.mFurthestCityArcadeHard);
		assertEquals(2, WTMainActivity.mGameState.mGameMode);
		assertEquals(1234.5f, WTMainActivity.mGameState.mScore, 0f);
	}

	@Test
	public void aRestartKeepsOneBanner() {
		ActivityController<WTMainActivity> game = Play.start();
		// Resuming after a restart must not add a second AdView to the container.
		game.pause().stop().restart().resume();
		int banners = 0;
		for (int i = 0; i < game.get().container.getChildCount(); i++)
			banners += game.get().container.getChildAt(i) instanceof AdView ? 1 : 0;
		assertEquals(1, banners);
	}

	@Test
	public void theBackKeyFinishesEndsTheDirectorAndStopsTheMusic() {
		WTMainActivity game = Play.start().get();
		// The 3.5 s run takes the game past the splash screen before Back is pressed.
		Play.idle(3.5);
		// The player is captured before Back so its state can be read after the game releases it.
		MediaPlayer music = WTMainActivity.mAudio.mGameMusic;
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(game.isFinishing());
		assertNull(Play.scene());
		// ShadowMediaPlayer's END state means the music player was released, not just paused.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
	}
}
