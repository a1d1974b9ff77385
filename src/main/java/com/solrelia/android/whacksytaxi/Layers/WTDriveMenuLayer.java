/*
 * Builds a screen for choosing a game mode (arcade, classic, survival) and a difficulty, then
 * swaps it for a world map layer built for the chosen mode. All the mode and difficulty widgets
 * live in mModeLayer. The map layer is a second child of this layer. The two are swapped by
 * animating scaleX between 0 and 1, and the animations are chained through CCCallFunc callbacks
 * named by string. Choices are written to the shared game state. The chosen difficulty is shown by
 * making its selected-state sprite and caption opaque and hiding the other two. Back returns
 * control to the parent main menu.
 */
package com.solrelia.android.whacksytaxi.Layers;

import com.flurry.android.FlurryAgent;
import com.solrelia.android.whacksytaxi.WTAudio;
import com.solrelia.android.whacksytaxi.WTConstants;
import com.solrelia.android.whacksytaxi.WTGameState;
import com.solrelia.android.whacksytaxi.WTMainActivity;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteSheet;
import org.cocos2d.types.CGPoint;

/**
 * Each comment line gets its own sentence.
 */
public class WTDriveMenuLayer extends CCLayer {

	/**
	 * Length, in seconds, of each scale transition between the mode layer and the map layer.
	 */
	float transitionDuration = .2f;
	WTMainMenuLayer parentLayer;
	/**
	 * Holds every mode and difficulty widget, so one scale action hides or shows them all
	 * together.
	 */
	CCLayer mModeLayer;
	WTConstants mConstants;
	WTAudio mAudio;
	WTGameState mGameState;
	/**
	 * Rebuilt on every mode selection; it stays null until the first one.
	 */
	WTWorldMapMenuLayer mMapLayer;
	
	/**
	 * Selected-state sprites laid over the difficulty buttons, so exactly one of them is shown.
	 */
	CCSprite btnEasy, btnMedium, btnHard;
	CCSprite txtEasy, txtMedium, txtHard;
	CCSprite txtClassic, txtSurvival;
	
	boolean mFromInit;//set until the first difficulty selection has played its sound
	public static WTDriveMenuLayer layer(WTMainMenuLayer pLayer) {
		return new WTDriveMenuLayer(pLayer);
	}
	
	protected WTDriveMenuLayer(WTMainMenuLayer pLayer) {
		
		// Save parent
		parentLayer = pLayer;
		parentLayer.mBackgroundLayer.hideBanner();
		mFromInit = true;
		
		// Create other layers
		mModeLayer = CCLayer.node();
		
		mConstants = WTMainActivity.mConstants;
		mAudio = WTMainActivity.mAudio;
		mGameState = WTMainActivity.mGameState;
		
		CGPoint pCenter = mConstants.pScreenCenter;
		// Without the ad-free purchase the center moves 20 down, for example from y 240 to 220.
		// Only the background uses this shifted y; the other items take their y from fractions of
		// the screen height.
		if (!mGameState.mAdsRemoved) pCenter = CGPoint.ccp(pCenter.x, pCenter.y - 20);
		CCSpriteSheet pButtonSheet = CCSpriteSheet.spriteSheet(mConstants.strButtonSheet);
		CCSpriteSheet pMenuSheet = CCSpriteSheet.spriteSheet(mConstants.strMenuSheet);
		CCSpriteSheet pTextSheet = CCSpriteSheet.spriteSheet(mConstants.strTextsSheet);

		CCSprite bgImage = mConstants.getSpriteFromSpriteSheet(pMenuSheet, WTConstants.CONSTANT_IDS.ID_MODE_BG);
		bgImage.setPosition(pCenter);
		if (bgImage != null) {
			bgImage.setPosition(pCenter);
			if (mConstants.bHighRes) bgImage.setScale(1.5f);
			mModeLayer.addChild(bgImage, 0);
		}
				
		CCMenuItemSprite pBackBtn = CCMenuItemSprite.item(mConstants.getSpriteFromSpriteSheet(pButtonSheet, WTConstants.CONSTANT_IDS.ID_BTN_BACK_N), mConstants.getSpriteFromSpriteSheet(pButtonSheet, WTConstants.CONSTANT_IDS.ID_BTN_BACK_S), this, "BackSelected");
		CCMenuItemSprite pArcadeBtn = CCMenuItemSprite.item(mConstants.getSpriteFromSpriteSheet(pButtonSheet, WTConstants.CONSTANT_IDS.ID_BTN_ARCADE_N), mConstants.getSpriteFromSpriteSheet(pButtonSheet, WTConstants.CONSTANT_IDS.ID_BTN_ARCADE_S), this, "ArcadeSelected");
		CCMenuItemSprite pEasyBtn = CCMenuItemSprite.item(mConstants.getSpriteFromSpriteSheet(pButtonSheet, WTConstants.CONSTANT_IDS.ID_BTN_EASY_N), mConstants.getSpriteFromSpriteSheet(pButtonSheet, WTConstants.CONSTANT_IDS.ID_BTN_EASY_S), this, "EasySelected");
		CCMenuItemSprite pMediumBtn = CCMenuItemSprite.item(mConstants.getSpriteFromSpriteSheet(pButtonSheet, WTConstants.CONSTANT_IDS.ID_BTN_MEDIUM_N), mConstants.getSpriteFromSpriteSheet(pButtonSheet, WTConstants.CONSTANT_IDS.ID_BTN_MEDIUM_S), this, "MediumSelected");
		CCMenuItemSprite pHardBtn = CCMenuItemSprite.item(mConstants.getSpriteFromSpriteSheet(pButtonSheet, WTConstants.CONSTANT_IDS.ID_BTN_HARD_N), mConstants.getSpriteFromSpriteSheet(pButtonSheet, WTConstants.CONSTANT_IDS.ID_BTN_HARD_S), this, "HardSelected");
		CCMenuItemSprite pClassicBtn = CCMenuItemSprite.item(mConstants.getSpriteFromSpriteSheet(pButtonSheet, WTConstants.CONSTANT_IDS.ID_BTN_CLASSIC_N), mConstants.getSpriteFromSpriteSheet(pButtonSheet, WTConstants.CONSTANT_IDS.ID_BTN_CLASSIC_S), this, "ClassicSelected");
		CCMenuItemSprite pSurvivalBtn = CCMenuItemSprite.item(CCSprite.sprite(WTConstants.btn_survival_n), CCSprite.sprite(WTConstants.btn_survival_s), this, "SurvivalSelected");

		if(mConstants.bHighRes) {
			pArcadeBtn.setScale(1.5f);
			pEasyBtn.setScale(1.5f);
			pMediumBtn.setScale(1.5f);
			pHardBtn.setScale(1.5f);
			pClassicBtn.setScale(1.5f);
			pSurvivalBtn.setScale(1.5f);
		}else{
			pBackBtn.setScale(.75f);
		}		
		
		float fHeight = mConstants.pScreenSize.height;
		float fWidth = mConstants.pScreenSize.width;
		
		// On an 800x480 screen Back lands at (256, 48), Arcade at height 321.6, and Easy, Medium
		// and Hard in a row at height 278.4 with x values 240, 400 and 560.
		pBackBtn.setPosition(fWidth * 0.32f, fHeight * 0.1f);
		pArcadeBtn.setPosition(pCenter.x, fHeight * .67f);
		pEasyBtn.setPosition(fWidth * .3f, fHeight * .58f);
		pMediumBtn.setPosition(pCenter.x, fHeight * .58f);
		pHardBtn.setPosition(fWidth * .70f, fHeight * .58f);
		pClassicBtn.setPosition(pCenter.x - fWidth * .15f, 0.30f * mConstants.pScreenSize.height);
		pSurvivalBtn.setPosition(pCenter.x + fWidth * .15f, 0.30f * mConstants.pScreenSize.height);
		
		CCMenu pMenu = CCMenu.menu(pArcadeBtn, pEasyBtn, pMediumBtn, pHardBtn, pClassicBtn, pSurvivalBtn, pBackBtn);
		// At the origin, the item coordinates above are layer coordinates.
		pMenu.setPosition(0, 0);
		
		mModeLayer.addChild(pMenu, 1);
		
		setIsTouchEnabled(false);		
		
		//create checked images
		btnEasy = mConstants.getSpriteFromSpriteSheet(pButtonSheet, WTConstants.CONSTANT_IDS.ID_BTN_EASY_S);
		btnMedium = mConstants.getSpriteFromSpriteSheet(pButtonSheet, WTConstants.CONSTANT_IDS.ID_BTN_MEDIUM_S);
		btnHard = mConstants.getSpriteFromSpriteSheet(pButtonSheet, WTConstants.CONSTANT_IDS.ID_BTN_HARD_S);
		
		txtEasy = mConstants.getSpriteFromSpriteSheet(pTextSheet, WTConstants.CONSTANT_IDS.ID_TXT_EASY);
		txtMedium = mConstants.getSpriteFromSpriteSheet(pTextSheet, WTConstants.CONSTANT_IDS.ID_TXT_MEDIUM);
		txtHard = mConstants.getSpriteFromSpriteSheet(pTextSheet, WTConstants.CONSTANT_IDS.ID_TXT_HARD);
		txtClassic = mConstants.getSpriteFromSpriteSheet(pTextSheet, WTConstants.CONSTANT_IDS.ID_TXT_CLASSIC);
		txtSurvival = CCSprite.sprite(WTConstants.txt_survival);
		
		if(mConstants.bHighRes) {
			btnEasy.setScale(1.5f);
			btnMedium.setScale(1.5f);
			btnHard.setScale(1.5f);
			txtEasy.setScale(1.5f);
			txtMedium.setScale(1.5f);
			txtHard.setScale(1.5f);
			txtClassic.setScale(1.1f);
			txtSurvival.setScale(1.1f);
		}
		
		// Each overlay sits exactly on its button, so the opaque one covers that button's normal
		// image.
		btnEasy.setPosition(pEasyBtn.getPosition());
		mModeLayer.addChild(btnEasy, 1);
		
		btnMedium.setPosition(pMediumBtn.getPosition());
		mModeLayer.addChild(btnMedium, 1);

		btnHard.setPosition(pHardBtn.getPosition());
		mModeLayer.addChild(btnHard, 1);
		
		// All three difficulty captions share one spot; the handlers keep only the chosen one
		// opaque.
		txtEasy.setPosition(pCenter.x, fHeight * 0.48f);
		mModeLayer.addChild(txtEasy, 1);
		
		txtMedium.setPosition(pCenter.x, fHeight * 0.48f);
		mModeLayer.addChild(txtMedium, 1);
		
		txtHard.setPosition(pCenter.x, fHeight * 0.48f);
		mModeLayer.addChild(txtHard, 1);
		
		txtClassic.setPosition(pClassicBtn.getPosition().x, fHeight * .19f);
		mModeLayer.addChild(txtClassic, 1);
		txtSurvival.setPosition(pSurvivalBtn.getPosition().x, fHeight * .19f);
		mModeLayer.addChild(txtSurvival, 1);
		
		addChild(mModeLayer);
		
		// When the tutorial flag is set, the map for the stored mode opens at once, without
		// animation, so the mode layer starts hidden.
		if (WTMainActivity.bTutorialPlayed) handleModeSelection(mGameState.mGameMode, false);
		
		// Show the check image for the current difficulty
		if(mGameState.mGameDifficulty == 0) EasySelected();
		else if(mGameState.mGameDifficulty == 1) MediumSelected();
		else HardSelected();
		
		
	}
	
	public void BackSelected() {
		mAudio.playMenuClick(false, 1);
		parentLayer.showMainMenu();
	}
	/**
	 * Works in two passes. If the map is present but not yet shrunk, it shrinks to zero width and
	 * the CCCallFunc calls this method again. On that second call the map's scaleX is 0, so the
	 * mode layer grows back to full size.
	 */
	public void showDriveMenu() {
		
		if(mMapLayer != null && mMapLayer.getScaleX() == 0) {
			
			CCScaleTo grow = CCScaleTo.action(transitionDuration, 1.0f, 1.0f);
			mModeLayer.runAction(grow);
			
		}else{
			CCScaleTo shrink = CCScaleTo.action(transitionDuration, 0.0f, 1.0f);

			CCCallFunc cf = CCCallFunc.action(this,"showDriveMenu");	
			mMapLayer.runAction(CCSequence.actions(shrink, cf));
			
		}
		
	}
	/**
	 * Called at the end of the shrink sequence in handleModeSelection, so the map grows only after
	 * the mode layer has collapsed.
	 */
	public void showMapLayer() {
		CCScaleTo grow = CCScaleTo.action(transitionDuration, 1.0f, 1.0f);
		mMapLayer.runAction(grow);
	}
	
	private void handleModeSelection(int iMode, boolean bAnimate) {
		
		// Picking a mode stores it and clears the saved-game flag in shared state.
		WTMainActivity.mGameState.mGameMode = iMode;
		WTMainActivity.mGameState.mSavedGameExists = false;
		
		if (!WTMainActivity.bTutorialPlayed) mAudio.playMenuClick(true, 1);	
			
		if(mMapLayer != null) {
			
			// The old map is removed with cleanup so that the new one is built for the new mode.
			removeChild(mMapLayer, true);
			mMapLayer = null;
			
		}
		
		mMapLayer = WTWorldMapMenuLayer.layer(this);		
		addChild(mMapLayer);
		// The map starts at zero width, so it stays invisible until it is grown.
		mMapLayer.setScaleX(0f);
		
		// When animated, the mode layer shrinks and then showMapLayer grows the map. Otherwise the
		// two widths are swapped at once.
		if(bAnimate) {
			CCScaleTo shrink = CCScaleTo.action(transitionDuration, 0.0f, 1.0f);

			CCCallFunc cf = CCCallFunc.action(this,"showMapLayer");	
			mModeLayer.runAction(CCSequence.actions(shrink, cf));
		}else{
			mModeLayer.setScaleX(0f);
			mMapLayer.setScaleX(1f);
		}
			
	}
	public void ArcadeSelected() {  	
    	FlurryAgent.onEvent("Taxi_ArcadePressed");    	
    	
    	// The modes passed to handleModeSelection are 0 for arcade, 1 for classic and 2 for
    	// survival.
    	handleModeSelection(0, true);
    		
	}
	public void ClassicSelected() {  	
    	FlurryAgent.onEvent("Taxi_ClassicPressed");
    
    	handleModeSelection(1, true);		
	}
	public void SurvivalSelected() {  	
    	FlurryAgent.onEvent("Taxi_SurvivalPressed");
        // Survival forces difficulty 2, the same value HardSelected stores, before the switch to
        // the map.
        mGameState.mGameDifficulty = 2;

    	handleModeSelection(2, true);		
	}
	
	public void EasySelected() {
		float scale = 1f;
		if(mConstants.bHighRes) scale = 1.5f;
		// The first call, made from the constructor, plays playMenuClick(true, 2). Later calls
		// play (false, 1) only while the tutorial flag is unset.
		if (mFromInit) mAudio.playMenuClick(true, 2);
		else if (!WTMainActivity.bTutorialPlayed) mAudio.playMenuClick(false, 1);	
		mFromInit = false;
    	mGameState.mGameDifficulty = 0;	
    	
    	// Unchosen overlays get both opacity 0 and scaleX 0. The chosen one gets width 1, or 1.5
    	// on high resolution to match the button scale.
    	btnEasy.setOpacity(255);
    	btnEasy.setScaleX(scale);
    	txtEasy.setOpacity(255);
    	btnMedium.setOpacity(0);
    	btnMedium.setScaleX(0f);
    	txtMedium.setOpacity(0);
    	btnHard.setOpacity(0);
    	btnHard.setScaleX(0f);
    	txtHard.setOpacity(0);
	}
	
	public void MediumSelected() {  
		float scale = 1f;
		if(mConstants.bHighRes) scale = 1.5f;
		if (mFromInit) mAudio.playMenuClick(true, 2);
		else if (!WTMainActivity.bTutorialPlayed) mAudio.playMenuClick(false, 1);	
		mFromInit = false;
    	// Same pattern as EasySelected, with only the Medium overlay and caption shown.
    	mGameState.mGameDifficulty = 1;   	

    	btnEasy.setOpacity(0);
    	btnEasy.setScaleX(0f);
    	txtEasy.setOpacity(0);
    	btnMedium.setOpacity(255);
    	btnMedium.setScaleX(scale);
    	txtMedium.setOpacity(255);
    	btnHard.setOpacity(0);
    	btnHard.setScaleX(0f);
    	txtHard.setOpacity(0);
	}
	
	public void HardSelected() {
		float scale = 1f;
		if(mConstants.bHighRes) scale = 1.5f;
		if (mFromInit) mAudio.playMenuClick(true, 2);
		else if (!WTMainActivity.bTutorialPlayed) mAudio.playMenuClick(false, 1);	
		mFromInit = false;
    	// Same pattern again, with the Hard overlay and caption shown.
    	mGameState.mGameDifficulty = 2;	  

    	btnEasy.setOpacity(0);
    	btnEasy.setScaleX(0f);
    	txtEasy.setOpacity(0);
    	btnMedium.setOpacity(0);
    	btnMedium.setScaleX(0f);
    	txtMedium.setOpacity(0);
    	btnHard.setOpacity(255);
    	btnHard.setScaleX(scale);
    	txtHard.setOpacity(255);
	}

	@Override
	public void onExit() {
		// All children are removed with cleanup, including the mode layer and the map, so this
		// layer has no content left after it exits.
		removeAllChildren(true);
		super.onExit();
	}
	
}
