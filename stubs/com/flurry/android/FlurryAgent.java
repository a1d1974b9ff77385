// A plain stand-in for the Flurry analytics agent: the session and event calls the game makes, sending nothing anywhere.
package com.flurry.android;

import android.content.Context;

public class FlurryAgent
{
	/**
	 * Empty; the real agent opens an analytics session here.
	 */
	public static void onStartSession(Context context, String apiKey)
	{
	}

	public static void onEndSession(Context context)
	{
	}

	public static void logEvent(String eventId)
	{
	}

	// The game uses both names for one thing.
	public static void onEvent(String eventId)
	{
		logEvent(eventId);
	}
}
