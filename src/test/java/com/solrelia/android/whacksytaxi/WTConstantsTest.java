/*
 * Tests of WTConstants, made inside a bare activity whose GL view is attached to the director.
 * They check that the screen centre and high-res flag follow the screen size, and that
 * getSpriteFromSpriteSheet gives a sprite the size of an id's rectangle. The same method gives
 * null for an id the sheet lacks or for no sheet.
 */
package com.solrelia.android.whacksytaxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.solrelia.android.whacksytaxi.WTConstants.CONSTANT_IDS;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteSheet;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class WTConstantsTest {

	/**
	 * A plain Activity with a CCGLSurfaceView attached to the director gives WTConstants a window
	 * size without starting the game itself.
	 */
	private WTConstants constantsInActivity() {
		Activity activity = Robolectric.buildActivity(Activity.class).create().get();
		CCGLSurfaceView view = new CCGLSurfaceView(activity);
		activity.setContentView(view);
		CCDirector.sharedDirector().attachInView(view);
		return WTConstants.constants();
	}

	@Test
	public void aSmallScreenIsCentredAndNotHighRes() {
		WTConstants constants = constantsInActivity();
		// Half of 480x320: the centre is (240,160).
		assertEquals(240f, constants.pScreenCenter.x, 0f);
		assertEquals(160f, constants.pScreenCenter.y, 0f);
		assertFalse(constants.bHighRes);
	}

	@Test
	@Config(qualifiers = "w800dp-h480dp-land-mdpi")
	public void aLargeScreenIsHighRes() {
		WTConstants constants = constantsInActivity();
		// At 800x480 the centre is (400,240) and high res is on.
		assertEquals(400f, constants.pScreenCenter.x, 0f);
		assertEquals(240f, constants.pScreenCenter.y, 0f);
		assertTrue(constants.bHighRes);
	}

	@Test
	public void aMappedIdGivesASpriteOfItsRectangle() {
		WTConstants constants = constantsInActivity();
		CCSpriteSheet extra = CCSpriteSheet.spriteSheet(constants.strExtraSheet);
		CCSprite caption = constants.getSpriteFromSpriteSheet(extra, CONSTANT_IDS.ID_TXT_IN_PROGRESS);
		// The sprite's size equals the rectangle mapped to its id.
		assertEquals(constants.RT_TXT_IN_PROGRESS.size.width, caption.getContentSize().width, 0f);
		assertEquals(constants.RT_TXT_IN_PROGRESS.size.height, caption.getContentSize().height, 0f);
		// The overload taking a texture from the shared cache gives a sprite of the mapped size
		// too.
		CCSprite drive = constants.getSpriteFromSpriteSheet(CCTextureCache.sharedTextureCache().addImage(constants.strButtonSheet), CONSTANT_IDS.ID_BTN_DRIVE_N);
		assertEquals(constants.RT_BTN_DRIVE_N.size.width, drive.getContentSize().width, 0f);
	}

	@Test
	public void anUnmappedIdOrNoSheetGivesNull() {
		WTConstants constants = constantsInActivity();
		// An id not mapped on the menu sheet gives null. The cast picks the sheet overload for the
		// null sheet, which also gives null.
		assertNull(constants.getSpriteFromSpriteSheet(CCSpriteSheet.spriteSheet(constants.strMenuSheet), CONSTANT_IDS.ID_BG_SCROLL_1));
		assertNull(constants.getSpriteFromSpriteSheet((CCSpriteSheet) null, CONSTANT_IDS.ID_TXT_IN_PROGRESS));
	}
}
