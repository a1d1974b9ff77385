/*
 * Starts the game as a player would, lets it run a set number of seconds, and prints the running
 * scene as a tree. print writes each node on one line with its class, tag, position, visibility,
 * scale and any opacity, selector, enabled state or label text. Children are indented two spaces
 * more than their parent.
 */
package com.solrelia.android.whacksytaxi;

import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCFadable;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start: launches the game at 480x320 landscape as a player would, lets it run a few seconds
 * (-Dseconds=N, 5 by default) and prints the running scene as a tree. Run with
 * mvn -q test -Dtest=StartGame (the plain test run leaves it out).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class StartGame {

	@Test
	public void run() {
		Play.start();
		// The seconds property must parse as a double, or NumberFormatException ends the run.
		Play.idle(Double.parseDouble(System.getProperty("seconds", "5")));
		print(Play.scene(), "");
	}

	private static void print(CCNode node, String indent) {
		StringBuilder line = new StringBuilder(indent).append(node.getClass().getSimpleName());
		// Tags of -1 are left out, so only tagged nodes show a tag.
		if (node.getTag() != -1)
			line.append(" tag=").append(node.getTag());
		// For example: "CCSprite tag=3 pos=(240,160) visible=true scaleX=1.00".
		line.append(String.format(" pos=(%.0f,%.0f) visible=%s scaleX=%.2f", node.getPosition().x, node.getPosition().y, node.getVisible(), node.getScaleX()));
		if (node instanceof CCFadable)
			line.append(" opacity=").append(((CCFadable) node).getOpacity());
		if (node instanceof CCMenuItem)
			line.append(" selector=").append(((CCMenuItem) node).getSelector()).append(" enabled=").append(((CCMenuItem) node).isEnabled());
		if (node instanceof CCLabel)
			line.append(" string=\"").append(((CCLabel) node).getString()).append('"');
		if (node instanceof CCLabelAtlas)
			line.append(" string=\"").append(((CCLabelAtlas) node).getString()).append('"');
		System.out.println(line);
		for (CCNode child : node.getChildren())
			print(child, indent + "  ");
	}
}
