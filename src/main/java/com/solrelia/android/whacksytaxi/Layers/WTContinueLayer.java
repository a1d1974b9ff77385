/*
 * Shows a prompt that lets the player start a new game, resume the saved one, or go back, and
 * passes each choice to the main menu layer that created it. The constructor reads shared audio
 * and constants from static fields of the main activity and loads three sprite sheets. It then
 * places a background, a message sprite and three sprite buttons, scaled up on high-resolution
 * screens and positioned around the screen center. Each button names a public method of this class
 * by string, and that method forwards the choice to the parent layer.
 */
package com.solrelia.android.whacksytaxi.Layers;

import com.solrelia.android.whacksytaxi.WTAudio;
import com.solrelia.android.whacksytaxi.WTConstants;
import com.solrelia.android.whacksytaxi.WTMainActivity;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteSheet;
import org.cocos2d.types.CGPoint;

public class WTContinueLayer extends CCLayer {

	/**
	 * Receives the button choices and is set once in the constructor; the New and Resume handlers
	 * do nothing while it is null.
	 */
	WTMainMenuLayer parentLayer;
	WTAudio mAudio;

	public static WTContinueLayer layer(WTMainMenuLayer pLayer) {
		return new WTContinueLayer(pLayer);
	}
	
	protected WTContinueLayer(WTMainMenuLayer pLayer) {
		
		// Save parent
		parentLayer = pLayer;
		
		// These come from static fields of the main activity, so they must already be set before
		// this layer is built.
		mAudio = WTMainActivity.mAudio;
		WTConstants mConstants = WTMainActivity.mConstants;

		CGPoint pCenter = mConstants.pScreenCenter;
		
		CCSpriteSheet pButtonSheet = CCSpriteSheet.spriteSheet(mConstants.strButtonSheet);
		CCSpriteSheet pMenuSheet = CCSpriteSheet.spriteSheet(mConstants.strMenuSheet);
		CCSpriteSheet pTextSheet = CCSpriteSheet.spriteSheet(mConstants.strExtraSheet);

		CCSprite bgImage = mConstants.getSpriteFromSpriteSheet(pMenuSheet, WTConstants.CONSTANT_IDS.ID_CONTINUE_BG);
		bgImage.setPosition(pCenter);
		if (bgImage != null) {
			bgImage.setPosition(pCenter);
			if (mConstants.bHighRes) bgImage.setScale(1.4f);
			addChild(bgImage, 0);
		}
		
		// Buttons
		CCMenuItemSprite pContinueItemNew = CCMenuItemSprite.item(mConstants.getSpriteFromSpriteSheet(pButtonSheet, 
														WTConstants.CONSTANT_IDS.ID_BTN_NEW_NORMAL), 
														mConstants.getSpriteFromSpriteSheet(pButtonSheet, WTConstants.CONSTANT_IDS.ID_BTN_NEW_SELECTED), 
														this, "btnContNew" );
		CCMenuItemSprite pContinueItemResume = CCMenuItemSprite.item(mConstants.getSpriteFromSpriteSheet(pButtonSheet, 
				WTConstants.CONSTANT_IDS.ID_BTN_RESUME_NORMAL), 
				mConstants.getSpriteFromSpriteSheet(pButtonSheet, WTConstants.CONSTANT_IDS.ID_BTN_RESUME_SELECTED), 
				this, "btnContResume" );
		CCMenuItemSprite pContinueItemBack = CCMenuItemSprite.item(mConstants.getSpriteFromSpriteSheet(pButtonSheet,
                WTConstants.CONSTANT_IDS.ID_BTN_BACK_N),
                mConstants.getSpriteFromSpriteSheet(pButtonSheet, WTConstants.CONSTANT_IDS.ID_BTN_BACK_S),
                this, "btnContBack" );
		
		CCSprite contTextMsg = mConstants.getSpriteFromSpriteSheet(pTextSheet, WTConstants.CONSTANT_IDS.ID_TXT_IN_PROGRESS);
		
        if(mConstants.bHighRes)
		{
			contTextMsg.setScale(1.2f);
            pContinueItemNew.setScale(1.4f);
            pContinueItemResume.setScale(1.4f);
            pContinueItemBack.setScale(1.4f);
            // The Back height comes from modifyY, so on a 480-high screen it is 80/320*480 = 120
            // on high resolution and 65/320*480 = 97.5 otherwise.
            pContinueItemBack.setPosition((pCenter.x), modifyY(80));
		}
        else
        {
            pContinueItemBack.setScale(0.75f);
            pContinueItemBack.setPosition((pCenter.x), modifyY(65));
        }

        // On an 800x480 screen both factors are 80 and 48, so New sits 120 left of center and 48
        // below it, and Resume sits 120 right and 50.4 below.
        float fHeightFactor = .1f * mConstants.pScreenSize.height;
        float fWidthFactor = .1f * mConstants.pScreenSize.width;
        pContinueItemNew.setPosition(pCenter.x - (1.5f * fWidthFactor), pCenter.y - fHeightFactor);
        pContinueItemResume.setPosition(pCenter.x + (1.5f * fWidthFactor), pCenter.y - (1.05f * fHeightFactor));
		// The menu calls the methods named in the item strings on this layer, so those names must
		// match the public methods below exactly.
		CCMenu pContinueMenu = CCMenu.menu(pContinueItemNew, pContinueItemResume, pContinueItemBack);
		// At the origin, the item positions set above act as absolute layer coordinates.
		pContinueMenu.setPosition(0, 0);

        // The message sits 0.4 height factors above center, which is 19.2 on a 480-high screen.
        float fContinueY = pCenter.y + (.4f * fHeightFactor);
        contTextMsg.setPosition(pCenter.x, fContinueY);
				
		// Put buttons on the scene
		addChild(contTextMsg, 1);
		addChild(pContinueMenu, 2);


	}
	
	public void btnContNew() {
		
		if(parentLayer != null) {
			// The saved-game flag in shared state is cleared before the parent starts the new
			// game.
			WTMainActivity.mGameState.mSavedGameExists = false;
			parentLayer.newGameSelected();
		}
		
	}
	
	public void btnContResume() {
		
		if(parentLayer != null) {
			parentLayer.continueGameSelected();
		}
		
	}
	
	public void btnContBack() {
		
		mAudio.playMenuClick(false, 1);
		parentLayer.showMainMenu();
		
	}

    // Scales a y value from a 320-pixel-high layout to the current screen height
    private float modifyY(float fVal)
    {
        return (float)((fVal / 320.0) * WTMainActivity.mConstants.pScreenSize.height);
    }

}
