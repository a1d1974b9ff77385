/*
 * Walks the high-score screen. Each leaderboard button must start WTPapayaHandler, which finishes
 * at once after naming its board. The top-score labels must show each board's best local score.
 * Done must return to the main menu.
 */
package com.solrelia.android.whacksytaxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.papaya.social.PPYSocial;
import com.solrelia.android.whacksytaxi.Layers.WTHighscoresLayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class HighScoresTest {

	@Test
	public void eachButtonOpensItsLeaderboardTheTopScoresShowTheLocalBestsAndDoneReturns() {
		PPYSocial.localScores.clear();
		WTMainActivity game = Play.start().get();
		Play.idle(3.5);
		Play.tap("HighScoreSelected");
		// The names are pairs: the selector suffix of a button, then the board suffix that
		// PPYSocial should receive, prefixed with "ldrBrd".
		String[] boards = { "JapanArcade", "JpnArcade", "JapanClassic", "JpnClassic", "JapanSurvival", "JpnSurvival",
				"USAArcade", "UsaArcade", "USAClassic", "UsaClassic", "USASurvival", "UsaSurvival" };
		for (int i = 0; i < boards.length; i += 2) {
			// Clearing the last board first proves that this tap set it.
			PPYSocial.lastLeaderboard = null;
			Play.tap("show" + boards[i] + "Ldrbrd");
			// The activity the tap started is run here, so its finishing and board name can be
			// checked.
			Activity handler = Play.runStarted(game);
			assertTrue(handler instanceof WTPapayaHandler && handler.isFinishing());
			assertEquals("ldrBrd" + boards[i + 1], PPYSocial.lastLeaderboard);
		}

		for (int score : new int[] { 300, 900, 500 })
			PPYSocial.setScore(score, "ldrBrdUsaArcade");
		PPYSocial.setScore(70, "ldrBrdJpnClassic");
		Play.find(WTHighscoresLayer.class).displayTopScores();
		List<String> shown = new ArrayList<>();
		for (CCNode node : Play.nodes())
			if (node instanceof CCLabel)
				shown.add(((CCLabel) node).getString());
		// Only these four boards get labels, and boards with no local score show 0.
		assertEquals(Arrays.asList("USAArcade = 900", "USAClassic = 0", "JapanArcade = 0", "JapanClassic = 70"), shown);

		CCNode done = Play.item("BackSelected");
		// The press is held while the image is measured, so the selected image of Done is the one
		// that is checked.
		Play.press(done);
		for (CCNode image : done.getChildren())
			if (image.getVisible())
				assertEquals("the held Done image is whole", 44, image.getContentSize().height, 0f);
		Play.release(done);
		// One second lets the screen change finish before the main menu's Drive item is looked up.
		Play.idle(1);
		assertNotNull(Play.item("DriveSelected"));
	}
}
