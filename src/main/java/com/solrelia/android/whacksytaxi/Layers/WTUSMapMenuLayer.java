/*
 * Builds the US map screen that sits inside the world map layer: a background, a tutorial button,
 * seven city buttons and a back button. City buttons are enabled or locked by how far the player
 * has progressed at the current difficulty. Picking a city stores its starting level in the shared
 * game state and fades to the game scene. The tutorial button fades to the tutorial scene. Back
 * asks the parent world map layer to swap this layer out again.
 */
package com.solrelia.android.whacksytaxi.Layers;

import com.solrelia.android.whacksytaxi.WTAudio;
import com.solrelia.android.whacksytaxi.WTConstants;
import com.solrelia.android.whacksytaxi.WTConstants.CONSTANT_IDS;
import com.solrelia.android.whacksytaxi.WTGameState;
import com.solrelia.android.whacksytaxi.WTMainActivity;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteSheet;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;

public class WTUSMapMenuLayer extends CCLayer {
	/**
	 * Shared singletons copied from WTMainActivity in the constructor, so they must exist before
	 * this layer is built.
	 */
	WTConstants mConstants;
	WTWorldMapMenuLayer parentLayer;
	WTGameState mGameState;
	WTAudio mAudio;

	/**
	 * Factory used by WTWorldMapMenuLayer, which passes itself so the back button can return to
	 * it.
	 */
	public static WTUSMapMenuLayer layer(WTWorldMapMenuLayer pLayer){
		return new WTUSMapMenuLayer(pLayer);
	}

	protected WTUSMapMenuLayer(WTWorldMapMenuLayer pLayer){		
		parentLayer = pLayer;
		// Walks three parents up to the background layer to hide its banner while the city map is
		// shown.
		parentLayer.parentLayer.parentLayer.mBackgroundLayer.hideBanner();
		mConstants = WTMainActivity.mConstants;
		mGameState = WTMainActivity.mGameState;
		mAudio = WTMainActivity.mAudio;
		CGPoint pCenter = mConstants.pScreenCenter;
		CCSpriteSheet pMenuSheet = CCSpriteSheet.spriteSheet(mConstants.strMenuSheet);
		CCSpriteSheet pButtonSheet = CCSpriteSheet.spriteSheet(mConstants.strButtonSheet);
		CCSprite bgImage = mConstants.getSpriteFromSpriteSheet(pMenuSheet, CONSTANT_IDS.ID_MAP_BG);
		bgImage.setPosition(pCenter);
		if (bgImage != null) 
		{
			bgImage.setPosition(pCenter);
			// High-resolution screens reuse the same artwork enlarged by half.
			if (mConstants.bHighRes)
			{
				bgImage.setScale(1.5f);
			}
			addChild(bgImage, 0);
		}

		//Create menu
		CCMenuItemSprite pTutorialBtn = CCMenuItemSprite.item(
				mConstants.getSpriteFromSpriteSheet(pMenuSheet, CONSTANT_IDS.ID_BTN_TUTORIAL_N),
				mConstants.getSpriteFromSpriteSheet(pMenuSheet, CONSTANT_IDS.ID_BTN_TUTORIAL_S),
				this, "TutorialClicked");
		// Unlike the tutorial and back buttons, each city button also gets a third, locked sprite,
		// which the menu item shows while it is disabled.
		CCMenuItemSprite pNewYorkBtn = CCMenuItemSprite.item(
				mConstants.getSpriteFromSpriteSheet(pMenuSheet, CONSTANT_IDS.ID_BTN_CITY_NEWYORK_N),
				mConstants.getSpriteFromSpriteSheet(pMenuSheet, CONSTANT_IDS.ID_BTN_CITY_NEWYORK_S),
				mConstants.getSpriteFromSpriteSheet(pMenuSheet, CONSTANT_IDS.ID_BTN_CITY_NEWYORK_LOCK),
				this, "NewYorkClicked");
		CCMenuItemSprite pFloridaBtn = CCMenuItemSprite.item(
				mConstants.getSpriteFromSpriteSheet(pMenuSheet, CONSTANT_IDS.ID_BTN_CITY_FLORIDA_N),
				mConstants.getSpriteFromSpriteSheet(pMenuSheet, CONSTANT_IDS.ID_BTN_CITY_FLORIDA_S),
				mConstants.getSpriteFromSpriteSheet(pMenuSheet, CONSTANT_IDS.ID_BTN_CITY_FLORIDA_LOCK),
				this, "FloridaClicked");
		CCMenuItemSprite pAtlantaBtn = CCMenuItemSprite.item(
				mConstants.getSpriteFromSpriteSheet(pMenuSheet, CONSTANT_IDS.ID_BTN_CITY_ATLANTA_N),
				mConstants.getSpriteFromSpriteSheet(pMenuSheet, CONSTANT_IDS.ID_BTN_CITY_ATLANTA_S),
				mConstants.getSpriteFromSpriteSheet(pMenuSheet, CONSTANT_IDS.ID_BTN_CITY_ATLANTA_LOCK),
				this, "AtlantaClicked");
		CCMenuItemSprite pHoustonBtn = CCMenuItemSprite.item(
				mConstants.getSpriteFromSpriteSheet(pMenuSheet, CONSTANT_IDS.ID_BTN_CITY_HOUSTON_N),
				mConstants.getSpriteFromSpriteSheet(pMenuSheet, CONSTANT_IDS.ID_BTN_CITY_HOUSTON_S),
				mConstants.getSpriteFromSpriteSheet(pMenuSheet, CONSTANT_IDS.ID_BTN_CITY_HOUSTON_LOCK),
				this, "HoustonClicked");
		CCMenuItemSprite pCanyonBtn = CCMenuItemSprite.item(
				mConstants.getSpriteFromSpriteSheet(pMenuSheet, CONSTANT_IDS.ID_BTN_CITY_CANYON_N),
				mConstants.getSpriteFromSpriteSheet(pMenuSheet, CONSTANT_IDS.ID_BTN_CITY_CANYON_S),
				mConstants.getSpriteFromSpriteSheet(pMenuSheet, CONSTANT_IDS.ID_BTN_CITY_CANYON_LOCK),
				this, "CanyonClicked");
		CCMenuItemSprite pVegasBtn = CCMenuItemSprite.item(
				mConstants.getSpriteFromSpriteSheet(pMenuSheet, CONSTANT_IDS.ID_BTN_CITY_VEGAS_N),
				mConstants.getSpriteFromSpriteSheet(pMenuSheet, CONSTANT_IDS.ID_BTN_CITY_VEGAS_S),
				mConstants.getSpriteFromSpriteSheet(pMenuSheet, CONSTANT_IDS.ID_BTN_CITY_VEGAS_LOCK),
				this, "VegasClicked");
		CCMenuItemSprite pSanFranciscoBtn = CCMenuItemSprite.item(
				mConstants.getSpriteFromSpriteSheet(pMenuSheet, CONSTANT_IDS.ID_BTN_CITY_SANFRANCISCO_N),
				mConstants.getSpriteFromSpriteSheet(pMenuSheet, CONSTANT_IDS.ID_BTN_CITY_SANFRANCISCO_S),
				mConstants.getSpriteFromSpriteSheet(pMenuSheet, CONSTANT_IDS.ID_BTN_CITY_SANFRANCISCO_LOCK),
				this, "SanFranciscoClicked");

		CCMenuItemSprite pBackBtn = CCMenuItemSprite.item(
				mConstants.getSpriteFromSpriteSheet(pButtonSheet, CONSTANT_IDS.ID_BTN_BACK_N),
				mConstants.getSpriteFromSpriteSheet(pButtonSheet, CONSTANT_IDS.ID_BTN_BACK_S),
				this, "BackSelected");

		//Scale for High res
		if (mConstants.bHighRes){
			pTutorialBtn.setScale(1.5f);
			pNewYorkBtn.setScale(1.5f);
			pFloridaBtn.setScale(1.5f);
			pAtlantaBtn.setScale(1.5f);
			pHoustonBtn.setScale(1.5f);
			pCanyonBtn.setScale(1.5f);
			pVegasBtn.setScale(1.5f);
			pSanFranciscoBtn.setScale(1.5f);
			// The back button is scaled on its own (0.9 high-res, 0.6 otherwise), not by the 1.5
			// used for the map buttons.
			pBackBtn.setScale(0.9f);
		}
		else{
			pBackBtn.setScale(0.6f);	
		}

		// create the menu and add it to the layer
		CCMenu pMenu = CCMenu.menu(pTutorialBtn, pNewYorkBtn, pFloridaBtn, pAtlantaBtn, pHoustonBtn, pCanyonBtn, pVegasBtn, pSanFranciscoBtn, pBackBtn);
		addChild(pMenu, 1);
		// Moving the menu to the origin makes every item position below a plain layer coordinate.
		pMenu.setPosition(0,0);

		//Place buttons
		float fHeight = mConstants.pScreenSize.height;
		float fWidth = mConstants.pScreenSize.width;
		// Positions are fractions of the screen size; on a 480x320 screen the back button lands at
		// (110.4, 38.4).
		float yPos = fHeight * 0.12f;
		float xPos = fWidth * 0.23f;
		pBackBtn.setPosition(xPos, yPos);
		if (mConstants.bHighRes)
		{
			// High-res and normal layouts use slightly different fractions, which are tuned to the
			// 1.5x button scale versus the unscaled buttons.
			pTutorialBtn.setPosition(fWidth * 0.6f, fHeight * 0.7f);
			pNewYorkBtn.setPosition(fWidth * 0.72f, fHeight * 0.61f);
			pFloridaBtn.setPosition(fWidth * 0.7f, fHeight * 0.28f);
			pAtlantaBtn.setPosition(fWidth * 0.595f, fHeight * 0.4f);
			pHoustonBtn.setPosition(fWidth * 0.48f, fHeight * 0.32f);
			pCanyonBtn.setPosition(fWidth * 0.36f, fHeight * 0.49f);
			pVegasBtn.setPosition(fWidth * 0.255f, fHeight * 0.5f);
			pSanFranciscoBtn.setPosition(fWidth * 0.16f, fHeight * 0.55f);
		}
		else
		{
			pTutorialBtn.setPosition(fWidth * 0.64f, fHeight * 0.67f);
			pNewYorkBtn.setPosition(fWidth * 0.753f, fHeight * 0.6f);
			pFloridaBtn.setPosition(fWidth * 0.72f, fHeight * 0.27f);
			pAtlantaBtn.setPosition(fWidth * 0.61f, fHeight * 0.39f);
			pHoustonBtn.setPosition(fWidth * 0.47f, fHeight * 0.3f);
			pCanyonBtn.setPosition(fWidth * 0.35f, fHeight * 0.46f);
			pVegasBtn.setPosition(fWidth * 0.23f, fHeight * 0.46f);
			pSanFranciscoBtn.setPosition(fWidth * 0.13f, fHeight * 0.54f);
		}

		//Enable/disable buttons based on progression
		setIsTouchEnabled(false);
		int city;
		// Difficulty 0 is easy and 1 is medium; any other value reads the hard progress.
		if (mGameState.mGameDifficulty == 0)
		{ city = mGameState.mFurthestCityArcadeEasy; }
		else if (mGameState.mGameDifficulty == 1)
		{	city = mGameState.mFurthestCityArcadeMedium; }
		else
		{ city = mGameState.mFurthestCityArcadeHard; }

		// The progress value acts as a count of unlocked cities in map order. For example, city =
		// 3 enables New York, Florida and Atlanta and leaves Houston onward locked; city = 0 locks
		// every city.
		pNewYorkBtn.setIsEnabled(city > 0);
		pFloridaBtn.setIsEnabled(city > 1);
		pAtlantaBtn.setIsEnabled(city > 2);
		pHoustonBtn.setIsEnabled(city > 3);
		pCanyonBtn.setIsEnabled(city > 4);
		pVegasBtn.setIsEnabled(city > 5);
		pSanFranciscoBtn.setIsEnabled(city > 6);

	}

	/**
	 * Returns to the world map through the parent, which animates this layer away.
	 */
	public void BackSelected(){
		mAudio.playMenuClick(false, 1);
		parentLayer.showWorldMapMenu();	
	}

	/**
	 * A negative level keeps whatever starting level is already stored. The chosen start is then
	 * copied to mInitialStartingLevel, so this copy must come after the assignment. The scene is
	 * replaced with a half-second fade.
	 */
	public void startGame(int iStartingLevel){
		mAudio.playMenuClick(true, 2);
		if (iStartingLevel > -1)
		{
			mGameState.mStartingLevel = iStartingLevel;
		}
		mAudio.playIgnitionSound();
		mGameState.mInitialStartingLevel = mGameState.mStartingLevel;
		CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(.5f, WTGameLayer.scene()));
	}
	
	/**
	 * Leaves the stored starting levels untouched.
	 */
	public void TutorialClicked(){
		mAudio.playMenuClick(true, 2);
		CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(.5f, WTTutorialLayer.scene()));
	}

	/**
	 * Each city starts five levels after the previous one: New York 1, Florida 6 … San Francisco
	 * 31.
	 */
	public void NewYorkClicked(){
		startGame(1);
	}
	public void FloridaClicked(){
		startGame(6);
	}
	public void AtlantaClicked(){
		startGame(11);
	}
	public void HoustonClicked(){
		startGame(16);
	}
	public void CanyonClicked(){
		startGame(21);
	}
	public void VegasClicked(){
		startGame(26);
	}
	public void SanFranciscoClicked(){
		startGame(31);
	}

	/**
	 * Removes and cleans up all children before the normal exit handling runs.
	 */
	@Override
	public void onExit() {
		this.removeAllChildren(true);
		super.onExit();
	}
}
