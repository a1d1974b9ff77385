// A plain stand-in for the Papaya social SDK: local scores are kept for real, per leaderboard in memory;
// the social and leaderboard screens are the service's own, so their requests are only recorded and logged.
package com.papaya.social;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PPYSocial
{
	public static abstract class Config
	{
		public abstract String getApiKey();

		public abstract String getPreferredLanguage();
	}

	private static final String TAG = "PPYSocial";

	// What was asked, readable by tests: the config kept, the last leaderboard shown, the last social screen shown
	// (null until asked).
	public static Config config;
	public static String lastLeaderboard;
	public static Integer lastSocial;

	// Local scores by leaderboard id, in the order they were set.
	public static final Map<String, List<PPYLocalScore>> localScores = new HashMap<String, List<PPYLocalScore>>();

	public static void initWithConfig(Context context, Config cfg)
	{
		config = cfg;
	}

	public static void setScore(int score, String leaderboard)
	{
		PPYLocalScore entry = new PPYLocalScore();
		entry.dU = score;
		List<PPYLocalScore> scores = localScores.get(leaderboard);
		if (scores == null)
		{
			scores = new ArrayList<PPYLocalScore>();
			localScores.put(leaderboard, scores);
		}
		scores.add(entry);
	}

	// That leaderboard's local scores, best first, at most count; empty when there are none.
	public static List<PPYLocalScore> listLocalScores(int count, String leaderboard)
	{
		List<PPYLocalScore> scores = new ArrayList<PPYLocalScore>();
		if (localScores.containsKey(leaderboard))
			scores.addAll(localScores.get(leaderboard));
		Collections.sort(scores, (a, b) -> Integer.compare(b.dU, a.dU));
		return new ArrayList<PPYLocalScore>(scores.subList(0, Math.min(count, scores.size())));
	}

	public static void showLeaderboard(Context context, String leaderboard, boolean flag)
	{
		lastLeaderboard = leaderboard;
		Log.i(TAG, "showLeaderboard " + leaderboard);
	}

	public static void showSocial(Context context, int screen)
	{
		lastSocial = screen;
		Log.i(TAG, "showSocial " + screen);
	}
}
