/*
 * Checks the rating prompt through real game starts: the launch and day thresholds, what the Rate
 * button opens, and that No thanks stops all later prompts.
 */
package com.solrelia.android.whacksytaxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {

	private WTMainActivity activity;

	/** Launches the game this many times, its first launch that many days ago. */
	private void launch(int times, int daysSinceFirst)
	{
		// For example, daysSinceFirst 4 writes a first launch 4 × 86,400,000 ms ago; app_launched
		// keeps any nonzero value it finds.
		long first = System.currentTimeMillis() - daysSinceFirst * 24L * 60 * 60 * 1000;
		// Every call overwrites the stored first-launch time, which the first test relies on.
		RuntimeEnvironment.getApplication().getSharedPreferences(AppRater.PREFS_NAME, 0).edit().putLong(AppRater.KEY_FIRST_LAUNCH, first).commit();
		for (int i = 0; i < times; i++)
			activity = Play.start().get();
	}

	private void click(int button)
	{
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		// Idling the main looper lets the click's work finish before the test reads its effects.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void noPromptBeforeBothThresholdsArePassed()
	{
		// Days passed but one launch short, then the last launch with the first one moved to today
		launch(AppRater.LAUNCHES_UNTIL_PROMPT - 1, AppRater.DAYS_UNTIL_PROMPT + 1);
		// Six launches 4 days apart pass the day threshold but not the count. The seventh launch
		// meets the count, but its first launch is moved to now, so days is 0.
		launch(1, 0);
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void promptShowsOnceBothArePassed()
	{
		launch(AppRater.LAUNCHES_UNTIL_PROMPT, AppRater.DAYS_UNTIL_PROMPT);
		assertSame(ShadowDialog.getLatestDialog(), WTMainActivity.mRateDialog);
		assertTrue(WTMainActivity.mRateDialog.isShowing());
	}

	@Test
	public void rateOpensTheStorePage()
	{
		launch(AppRater.LAUNCHES_UNTIL_PROMPT, AppRater.DAYS_UNTIL_PROMPT);
		click(AlertDialog.BUTTON_POSITIVE);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=" + activity.getPackageName(), intent.getDataString());
	}

	@Test
	public void noThanksNeverAsksAgain()
	{
		launch(AppRater.LAUNCHES_UNTIL_PROMPT, AppRater.DAYS_UNTIL_PROMPT);
		Dialog prompt = ShadowDialog.getLatestDialog();
		click(AlertDialog.BUTTON_NEGATIVE);
		// This gives 21 more launches over 30 days, past both thresholds, but the never-ask flag
		// makes app_launched return early, so no new dialog is created.
		launch(3 * AppRater.LAUNCHES_UNTIL_PROMPT, 30);
		assertFalse(prompt.isShowing());
		assertEquals(prompt, ShadowDialog.getLatestDialog());
	}
}
