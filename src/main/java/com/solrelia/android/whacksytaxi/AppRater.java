/*
 * Each call to app_launched counts one launch in the private "apprater" preferences, unless the
 * never-ask flag is set. The first-launch time is stored once and never reset. Once the count
 * reaches 7 and 3 whole days have passed, showRateDialog builds the prompt. Its buttons write back
 * to the same preferences: Rate and No thanks set the flag, and Later zeroes only the count.
 */
package com.solrelia.android.whacksytaxi;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Counts launches and the days since the first one; once both pass their thresholds it asks the
 * player to rate the game on its store page.
 */
public class AppRater {

	// **************************************
	final static String PREFS_NAME = "apprater";
	final static String KEY_LAUNCHES = "launch_count";
	/**
	 * Holds epoch milliseconds; 0 means no launch has been recorded yet.
	 */
	final static String KEY_FIRST_LAUNCH = "date_firstlaunch";
	final static String KEY_DONT_ASK = "dontshowagain";
	final static int LAUNCHES_UNTIL_PROMPT = 7;
	final static int DAYS_UNTIL_PROMPT = 3;

	// **************************************
	public static void app_launched(Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		if (prefs.getBoolean(KEY_DONT_ASK, false))
			return;

		// Count this launch, and remember the first one
		long launches = prefs.getLong(KEY_LAUNCHES, 0) + 1;
		long firstLaunch = prefs.getLong(KEY_FIRST_LAUNCH, 0);
		if (firstLaunch == 0)
			firstLaunch = System.currentTimeMillis();
		// Both values are committed before the check, so this launch counts even when the dialog
		// follows.
		prefs.edit().putLong(KEY_LAUNCHES, launches).putLong(KEY_FIRST_LAUNCH, firstLaunch).commit();

		// Ask only once both thresholds are passed
		long days = (System.currentTimeMillis() - firstLaunch) / (24L * 60 * 60 * 1000);
		// Whole days come from integer division: a first launch 3.9 days ago gives 3 and
		// qualifies, while 2.99 days gives 2 and does not.
		if (launches >= LAUNCHES_UNTIL_PROMPT && days >= DAYS_UNTIL_PROMPT)
			showRateDialog(context, prefs);
	}

	// **************************************
	private static void showRateDialog(final Context context, final SharedPreferences prefs)
	{
		AlertDialog dialog = new AlertDialog.Builder(context)
			.setTitle("Rate this game")
			.setMessage("If you enjoy this game, please take a moment to rate it. Thanks for your support!")
			.setPositiveButton("Rate", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface d, int which)
				{
					// Open the store page, and never ask again
					prefs.edit().putBoolean(KEY_DONT_ASK, true).commit();
					context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
				}
			})
			.setNeutralButton("Later", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface d, int which)
				{
					// Ask again after further launches
					prefs.edit().putLong(KEY_LAUNCHES, 0).commit();
				}
			})
			.setNegativeButton("No thanks", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface d, int which)
				{
					prefs.edit().putBoolean(KEY_DONT_ASK, true).commit();
				}
			})
			.create();
		// The dialog is kept in a static field that AppRaterTest compares with the latest dialog.
		WTMainActivity.mRateDialog = dialog;
		dialog.show();
	}
}
