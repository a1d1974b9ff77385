/*
 * Builds the Japan map screen, where the player picks a city to start a game from. The constructor
 * loads two sprite sheets, lays out seven city buttons and a back button with separate position
 * and scale tables for high-res and normal screens, then locks any city the player has not yet
 * reached on the current difficulty. Each city callback passes a fixed starting level to
 * startGame, which updates the shared game state, starts the engine and music fade, and replaces
 * the scene with the game layer. The back button returns control to the parent world-map layer.
 */
package com.solrelia.android.whacksytaxi.Layers;

import com.solrelia.android.whacksytaxi.WTAudio;
import com.solrelia.android.whacksytaxi.WTConstants;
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

public class WTJapanMapMenuLayer extends CCLayer {

    /**
     * These three are set in the constructor from WTMainActivity's shared instances, so changes
     * made here to mGameState are seen by the rest of the game.
     */
    WTConstants mConstants;
    WTGameState mGameState;
    WTAudio mAudio;
    /**
     * Used both to return to the world map through showWorldMapMenu and as the start of the parent
     * chain used to reach the background layer.
     */
    WTWorldMapMenuLayer parentLayer;

    // create layer
    public static WTJapanMapMenuLayer layer(WTWorldMapMenuLayer pLayer) {
        return new WTJapanMapMenuLayer(pLayer);
    }

    protected WTJapanMapMenuLayer(WTWorldMapMenuLayer pLayer) {
        parentLayer = pLayer;
        // Walks three parent links up to the layer that owns mBackgroundLayer, so every link in
        // that chain must be set before this layer is created or this throws a
        // NullPointerException.
        parentLayer.parentLayer.parentLayer.mBackgroundLayer.hideBanner();

        ((WTMainActivity)CCDirector.sharedDirector().getActivity()).saveGameState();

        mConstants = WTMainActivity.mConstants;
        mGameState = WTMainActivity.mGameState;
        mAudio = WTMainActivity.mAudio;


        // Center of the screen
        CGPoint pCenter = mConstants.pScreenCenter;
        CCSprite bgImage;

        // Load sprite sheets
        CCSpriteSheet pJapanMapSheet = CCSpriteSheet.spriteSheet(mConstants.strJapanMapSheet);
        CCSpriteSheet pButtonSheet = CCSpriteSheet.spriteSheet(mConstants.strButtonSheet);

        	// Background image
            bgImage = mConstants.getSpriteFromSpriteSheet(pJapanMapSheet,WTConstants.CONSTANT_IDS.ID_JAPAN_MAP_BG);
            bgImage.setPosition(pCenter);
            if( bgImage != null ) {
                bgImage.setPosition(pCenter);

                if (mConstants.bHighRes)
                	bgImage.setScale(1.5f);

                addChild(bgImage,0);
            }
            // City buttons
            CCMenuItemSprite pHiroshimaBtn = CCMenuItemSprite.item(mConstants.getSpriteFromSpriteSheet(pJapanMapSheet,WTConstants.CONSTANT_IDS.ID_BTN_CITY_HIROSHIMA_N),
            														mConstants.getSpriteFromSpriteSheet(pJapanMapSheet,WTConstants.CONSTANT_IDS.ID_BTN_CITY_HIROSHIMA_S),
            														mConstants.getSpriteFromSpriteSheet(pJapanMapSheet,WTConstants.CONSTANT_IDS.ID_BTN_CITY_HIROSHIMA_LOCK),
            														this, "HiroshimaClicked");
            // Like Hiroshima above, each city item takes normal, selected and locked sprites, and
            // the locked one is drawn while the item is disabled. The string must exactly match a
            // public no-argument method on this layer, because the item calls it by name when
            // tapped.
            CCMenuItemSprite pKyotoBtn = CCMenuItemSprite.item(mConstants.getSpriteFromSpriteSheet(pJapanMapSheet,WTConstants.CONSTANT_IDS.ID_BTN_CITY_KYOTO_N),
					mConstants.getSpriteFromSpriteSheet(pJapanMapSheet,WTConstants.CONSTANT_IDS.ID_BTN_CITY_KYOTO_S),
					mConstants.getSpriteFromSpriteSheet(pJapanMapSheet,WTConstants.CONSTANT_IDS.ID_BTN_CITY_KYOTO_LOCK),
					this, "KyotoClicked");
            CCMenuItemSprite pOsakaBtn = CCMenuItemSprite.item(mConstants.getSpriteFromSpriteSheet(pJapanMapSheet,WTConstants.CONSTANT_IDS.ID_BTN_CITY_OSAKA_N),
					mConstants.getSpriteFromSpriteSheet(pJapanMapSheet,WTConstants.CONSTANT_IDS.ID_BTN_CITY_OSAKA_S),
					mConstants.getSpriteFromSpriteSheet(pJapanMapSheet,WTConstants.CONSTANT_IDS.ID_BTN_CITY_OSAKA_LOCK),
					this, "OsakaClicked");
            CCMenuItemSprite pSapporoBtn = CCMenuItemSprite.item(mConstants.getSpriteFromSpriteSheet(pJapanMapSheet,WTConstants.CONSTANT_IDS.ID_BTN_CITY_SAPPORO_N),
					mConstants.getSpriteFromSpriteSheet(pJapanMapSheet,WTConstants.CONSTANT_IDS.ID_BTN_CITY_SAPPORO_S),
					mConstants.getSpriteFromSpriteSheet(pJapanMapSheet,WTConstants.CONSTANT_IDS.ID_BTN_CITY_SAPPORO_LOCK),
					this, "SapporoClicked");
            CCMenuItemSprite pSendaiBtn = CCMenuItemSprite.item(mConstants.getSpriteFromSpriteSheet(pJapanMapSheet,WTConstants.CONSTANT_IDS.ID_BTN_CITY_SENDAI_N),
					mConstants.getSpriteFromSpriteSheet(pJapanMapSheet,WTConstants.CONSTANT_IDS.ID_BTN_CITY_SENDAI_S),
					mConstants.getSpriteFromSpriteSheet(pJapanMapSheet,WTConstants.CONSTANT_IDS.ID_BTN_CITY_SENDAI_LOCK),
					this, "SendaiClicked");
            CCMenuItemSprite pTokyoBtn = CCMenuItemSprite.item(mConstants.getSpriteFromSpriteSheet(pJapanMapSheet,WTConstants.CONSTANT_IDS.ID_BTN_CITY_TOKYO_N),
					mConstants.getSpriteFromSpriteSheet(pJapanMapSheet,WTConstants.CONSTANT_IDS.ID_BTN_CITY_TOKYO_S),
					mConstants.getSpriteFromSpriteSheet(pJapanMapSheet,WTConstants.CONSTANT_IDS.ID_BTN_CITY_TOKYO_LOCK),
					this, "TokyoClicked");
            CCMenuItemSprite pYokohamaBtn = CCMenuItemSprite.item(mConstants.getSpriteFromSpriteSheet(pJapanMapSheet,WTConstants.CONSTANT_IDS.ID_BTN_CITY_YOKOHAMA_N),
					mConstants.getSpriteFromSpriteSheet(pJapanMapSheet,WTConstants.CONSTANT_IDS.ID_BTN_CITY_YOKOHAMA_S),
					mConstants.getSpriteFromSpriteSheet(pJapanMapSheet,WTConstants.CONSTANT_IDS.ID_BTN_CITY_YOKOHAMA_LOCK),
					this, "YokohamaClicked");

            //Back Button
            CCMenuItemSprite pBackBtn = CCMenuItemSprite.item(	mConstants.getSpriteFromSpriteSheet(pButtonSheet, WTConstants.CONSTANT_IDS.ID_BTN_BACK_N),
            													mConstants.getSpriteFromSpriteSheet(pButtonSheet, WTConstants.CONSTANT_IDS.ID_BTN_BACK_S),
            													this, "BackSelected");

            // High-res screens enlarge the city buttons by 1.5, matching the background, while the
            // back button gets its own smaller scale in both modes.
            if(mConstants.bHighRes) {
            	pHiroshimaBtn.setScale(1.5f);
            	pKyotoBtn.setScale(1.5f);
            	pOsakaBtn.setScale(1.5f);
            	pSapporoBtn.setScale(1.5f);
            	pSendaiBtn.setScale(1.5f);
            	pTokyoBtn.setScale(1.5f);
            	pYokohamaBtn.setScale(1.5f);
            	pBackBtn.setScale(0.9f);
            } else {
                pBackBtn.setScale(0.6f);
            }

            // Menu for the buttons
            CCMenu pMenu = CCMenu.menu(pHiroshimaBtn,pKyotoBtn,pOsakaBtn,pSapporoBtn,pSendaiBtn,pTokyoBtn,pYokohamaBtn,pBackBtn);
            addChild(pMenu,1);
            // Putting the menu at the origin lets the item positions below be given directly in
            // layer coordinates.
            pMenu.setPosition(0,0);

            // Set positions
            float fHeight = mConstants.pScreenSize.height;
            float fWidth = mConstants.pScreenSize.width;

            // Positions are fractions of the screen size, so a normal-res 480x320 screen puts
            // Hiroshima at 480*0.185 = 88.8, 320*0.36 = 115.2.
            if( mConstants.bHighRes  ) {
	            pHiroshimaBtn.setPosition(fWidth * 0.200f, fHeight * 0.360f);
	            pOsakaBtn.setPosition(fWidth * 0.270f, fHeight * 0.230f);
	            pKyotoBtn.setPosition(fWidth * 0.345f, fHeight * 0.300f);
	            pYokohamaBtn.setPosition(fWidth * 0.455f, fHeight * 0.215f);
	            pTokyoBtn.setPosition(fWidth * 0.615f, fHeight * 0.245f);
	            pSendaiBtn.setPosition(fWidth * 0.638f, fHeight * 0.430f);
	            pSapporoBtn.setPosition(fWidth * 0.720f, fHeight * 0.760f);
	            pBackBtn.setPosition(fWidth * 0.230f, fHeight * 0.120f);
            }
            else {
	            pHiroshimaBtn.setPosition(fWidth * 0.185f, fHeight * 0.360f);
	            pOsakaBtn.setPosition(fWidth * 0.243f, fHeight * 0.230f);
	            pKyotoBtn.setPosition(fWidth * 0.335f, fHeight * 0.290f);
	            pYokohamaBtn.setPosition(fWidth * 0.450f, fHeight * 0.210f);
	            pTokyoBtn.setPosition(fWidth * 0.620f, fHeight * 0.238f);
	            pSendaiBtn.setPosition(fWidth * 0.655f, fHeight * 0.440f);
	            pSapporoBtn.setPosition(fWidth * 0.750f, fHeight * 0.760f);
	            pBackBtn.setPosition(fWidth * 0.180f, fHeight * 0.120f);
            }

            // No touch events on the layer itself
            setIsTouchEnabled(false);

            // Unlock cities based on the furthest city reached
            int city;
            // Difficulty 0 reads the easy record and 1 the medium record; any other value,
            // including out-of-range ones, reads the hard record.
            if( mGameState.mGameDifficulty == 0 ) {
            	city = mGameState.mFurthestCityJapanArcadeEasy;
            } else if( mGameState.mGameDifficulty == 1 ) {
            	city = mGameState.mFurthestCityJapanArcadeMedium;
            } else {
            	city = mGameState.mFurthestCityJapanArcadeHard;
            }

            // A city is enabled when the furthest-city value is above its rank, so a value of 3
            // opens Hiroshima, Osaka and Kyoto, while Yokohama needs 4. A value of 0 locks all
            // seven.
            pHiroshimaBtn.setIsEnabled(city > 0);
            pOsakaBtn.setIsEnabled(city > 1);
            pKyotoBtn.setIsEnabled(city > 2);
            pYokohamaBtn.setIsEnabled(city > 3);
            pTokyoBtn.setIsEnabled(city > 4);
            pSendaiBtn.setIsEnabled(city > 5);
            pSapporoBtn.setIsEnabled(city > 6);

    }



    /**
     * Returns to the world map by calling the parent layer; this layer's children are released in
     * onExit when it leaves the scene.
     */
    public void BackSelected() {
    	mAudio.playMenuClick(false,1);
    	parentLayer.showWorldMapMenu();
    }

    /**
     * Shared by every city callback: records the chosen level and country in the global game
     * state, starts the sounds, then fades to a new game scene built by WTGameLayer.
     */
    public void startGame(int iStartingLevel) {
        // Update the global instance of game state
        mAudio.playMenuClick(true,2);

    	// A negative argument keeps the starting level already in the game state, so callers can
    	// reuse the last level.
    	if( iStartingLevel > -1 ) {
    		mGameState.mStartingLevel = iStartingLevel;
    	}
    	mAudio.playIgnitionSound();
    	mAudio.fadeBackgroundMusic(0.6f, 0.0f, true);
        mGameState.mGameCountry = 1;
    	// This copy must follow the update above so the initial level records the level actually
    	// being started.
    	mGameState.mInitialStartingLevel = mGameState.mStartingLevel;
        CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(0.5f, WTGameLayer.scene()));
    }


    /**
     * The seven cities start at levels five apart, from 1 for Hiroshima to 31 for Sapporo, in the
     * same order used for unlocking.
     */
    public void HiroshimaClicked() {
        startGame(1);
    }

    public void OsakaClicked() {
        startGame(6);
    }
    public void KyotoClicked() {
        startGame(11);
    }

    public void YokohamaClicked() {
        startGame(16);
    }
    public void TokyoClicked() {
        startGame(21);
    }
    public void SendaiClicked() {
        startGame(26);
    }
    public void SapporoClicked() {
        startGame(31);
    }

    /**
     * Clean up images, sounds, etc. from system.
     */
    @Override
    public void onExit() {
        // Remove the layer and cleanup.
        removeAllChildren(true);

        // Call the superclass.
        super.onExit();
    }
}
