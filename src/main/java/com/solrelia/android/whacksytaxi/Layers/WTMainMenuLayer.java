/*
 * Runs the main menu scene: an optional splash image for three seconds, then the main menu built
 * by initMainMenu, with buttons that open sub-layers or start a saved game. Moving between the
 * main layer and one sub-layer uses horizontal scale animations. gotoSubLayer collapses the main
 * layer and then grows the new sub-layer, and showMainMenu reverses this. mMainLayer and
 * mCurrentLayer are static, so they are shared by every instance of this layer.
 */
package com.solrelia.android.whacksytaxi.Layers;

import com.flurry.android.FlurryAgent;
import com.solrelia.android.whacksytaxi.WTAudio;
import com.solrelia.android.whacksytaxi.WTConstants;
import com.solrelia.android.whacksytaxi.WTMainActivity;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteSheet;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

/**
 * WTMainMenuLayer.java
 * Handles the main menu section of the game.
 */
public class WTMainMenuLayer extends CCLayer {

    // create scene
    public static CCScene scene(boolean showSplashScreen) {
        // Wraps a new menu layer in a fresh scene; the flag chooses whether the splash image is
        // shown first.
        CCScene scene = CCScene.node();
        CCLayer layer = new WTMainMenuLayer(showSplashScreen);
        scene.addChild(layer);
        
        return scene;
    }

	WTConstants mConstants;
	/**
	 * mAudio is only set inside initMainMenu, so gotoSubLayer and the button callbacks must not
	 * run before the menu has been built.
	 */
	WTAudio mAudio;
	public WTBackgroundLayer mBackgroundLayer;
    WTOptionsLayer mOptionsLayer;
    static CCLayer mMainLayer;
    static CCLayer mCurrentLayer;
    
    /**
     * Length in seconds of each half of the shrink-and-grow swap between the main layer and a
     * sub-layer.
     */
    float transitionDuration = 0.2f;
    
    protected WTMainMenuLayer(boolean showSplashScreen) {
    	// Init members
   	 	mConstants = WTMainActivity.mConstants;
    	    
        // Center of the screen
        CGPoint pCenter = mConstants.pScreenCenter;

        // no touch events by default
        setIsTouchEnabled(false);
        
        // The splash image lives on its own temporary layer held in mMainLayer; initMainMenu
        // removes it when the three-second timer fires.
        if(showSplashScreen)
        {
            mMainLayer = CCLayer.node();
            addChild(mMainLayer);
            
        	CCSprite bgMenu = CCSprite.sprite("splashscreen.png");
        	if( bgMenu != null ) {
        		bgMenu.setPosition(pCenter.x,pCenter.y);
        		
        		if( mConstants.bHighRes )
        			bgMenu.setScale(1.5f);
        			
        		mMainLayer.addChild(bgMenu,1);
        	}
        	
        	// show splash screen for 3 seconds, then init main menu
            schedule("initMainMenu", 3.0f);
        }
        else {
        	initMainMenu(0.0f);
        }

    }

    public void showMainMenu() {
        // Runs twice per return. The first call shrinks the current sub-layer to zero width and
        // schedules this method again. On that second call the scale is exactly 0, so the main
        // layer grows back. mCurrentLayer must already be set by gotoSubLayer.
        if(mCurrentLayer.getScaleX() == 0.0f) {
        	 CCScaleTo grow = CCScaleTo.action(transitionDuration, 1.0f, 1.0f);
             mMainLayer.runAction(grow);
        }
        else {			 
			CCScaleTo shrink = CCScaleTo.action(transitionDuration, 0.0f, 1.0f);
			CCCallFunc cf = CCCallFunc.action(this, "showMainMenu");
			mCurrentLayer.runAction(CCSequence.actions(shrink,cf));
        }
    }
    
    public void showSubLayer() {
		 CCScaleTo grow = CCScaleTo.action(transitionDuration, 1.0f, 1.0f);
		 mCurrentLayer.runAction(grow);
    }
    
    /**
     * Only one sub-layer is kept at a time: the previous one is removed with cleanup before the
     * new one is added collapsed to zero width.
     */
    public void gotoSubLayer(CCLayer pLayer, boolean bAnimate) {
    	// play click sound unless the tutorial was played
    	if( !WTMainActivity.bTutorialPlayed ) mAudio.playMenuClick(true,1);
    	  	
    	if( mCurrentLayer != null ) removeChild(mCurrentLayer,true);
    	mCurrentLayer = pLayer;
    	addChild(mCurrentLayer);
    	mCurrentLayer.setScaleX(0.0f);
    	    	
		if( bAnimate ) {    	
	        CCScaleTo shrink = CCScaleTo.action(transitionDuration, 0.0f, 1.0f);
	        CCCallFunc cf = CCCallFunc.action(this, "showSubLayer");
	        mMainLayer.runAction(CCSequence.actions(shrink,cf));
		} else {
			// Without animation the swap is immediate, with the main layer hidden and the
			// sub-layer shown at full width.
			mMainLayer.setScaleX(0.0f);
			mCurrentLayer.setScaleX(1.0f);
		}
    }
  
    
    public void DriveSelected() {
    	// With a saved game the player is first offered the continue screen; otherwise the drive
    	// menu opens directly.
    	if(WTMainActivity.mGameState.mSavedGameExists) {
    		gotoSubLayer(WTContinueLayer.layer(this), true);    		
    	}
    	else {
    		gotoSubLayer(WTDriveMenuLayer.layer(this), true);
    	}
    }

	public void continueGameSelected() {
		mAudio.playMenuClick(true,2);
		mAudio.playIgnitionSound();
		mAudio.fadeBackgroundMusic(0.6f, 0.0f, true);
		// Same start sequence as a new game, but it sets no game-state fields, so the game layer
		// starts from whatever state is already loaded.
		CCDirector.sharedDirector().replaceScene(
				CCFadeTransition.transition(0.5f, WTGameLayer.scene()));
	}
    
    public void newGameSelected() {
    	gotoSubLayer(WTDriveMenuLayer.layer(this), true);
    }   
    
    public void HighScoreSelected() {
    	FlurryAgent.logEvent("Taxi_HighScoresPressed");
    	gotoSubLayer(WTHighscoresLayer.layer(this), true);
    }
    
    public void PapayaSelected() {
    	FlurryAgent.logEvent("Papaya_Selected");
		((WTMainActivity)CCDirector.sharedDirector().getActivity()).showLeaderboard();
    }
    
    public void OptionsSelected() {   	
    	gotoSubLayer(WTOptionsLayer.layer(this), true);
    }

    // returns sprite from the sheet for the given rect
    CCSprite getButtonSprite(CCSpriteSheet pSheet, CGRect pRect)
    {
    	// In high-res mode each button sprite is enlarged by 1.5 before it is wrapped in a menu
    	// item.
    	CCSprite pSprite = CCSprite.sprite(pSheet,pRect);
    	if (mConstants.bHighRes)
	    {
    		pSprite.setScale(1.5f);
	    }
    	return pSprite;
    }
    
    // construct main menu UI
    public void initMainMenu(float dt) {
    	// A positive dt means the splash timer called this, so it is unscheduled to run once only
    	// and the splash layer is removed. The constructor passes 0 to skip both steps.
    	if(dt > 0.0f) {
    		unschedule("initMainMenu");
    		removeChild(mMainLayer,true);
    	}
    	
    	mBackgroundLayer = WTBackgroundLayer.layer();
    	addChild(mBackgroundLayer);
        mBackgroundLayer.hideBanner();
        
        mMainLayer = CCLayer.node();
        addChild(mMainLayer);
    	
        CGPoint pCenter = mConstants.pScreenCenter;
        
        // When ads are still shown, the layout centre moves down 20 points. This only replaces the
        // local point and leaves the shared screen centre unchanged.
        if (!WTMainActivity.mGameState.mAdsRemoved)
		{
        	pCenter = CGPoint.ccp(pCenter.x, pCenter.y - 20.0f);
		}
        
        CCSpriteSheet pMenuSheet = CCSpriteSheet.spriteSheet(mConstants.strMenuSheet);
        CCSpriteSheet pButtonSheet = CCSpriteSheet.spriteSheet(mConstants.strButtonSheet);
        // Init members
        mAudio = WTMainActivity.mAudio;
        
        // Main menu background image
    	CCSprite bgMenu = CCSprite.sprite(pMenuSheet,mConstants.RT_MENUBG_MAIN);
    	if( bgMenu != null ) {
    		bgMenu.setPosition(pCenter.x,pCenter.y);
    		
    		if( mConstants.bHighRes )
    			bgMenu.setScale(1.5f);
    			
    		mMainLayer.addChild(bgMenu,1);
    	}
    	
        // drive button
        CCMenuItemSprite pDriveBtn = CCMenuItemSprite.item(
                getButtonSprite(pButtonSheet, mConstants.RT_BTN_DRIVE_N),
                getButtonSprite(pButtonSheet, mConstants.RT_BTN_DRIVE_S),                                                       
                this,
                "DriveSelected");
        
        CCMenuItemSprite pHSBtn = CCMenuItemSprite.item(
        			getButtonSprite(pButtonSheet, mConstants.RT_BTN_HIGHSCORES_N),
                    getButtonSprite(pButtonSheet, mConstants.RT_BTN_HIGHSCORES_S),
                	this,
                	"HighScoreSelected");
        
        
        CCMenuItemSprite pPapayaBtn = CCMenuItemSprite.item(
                CCSprite.sprite("papaya_btn_n.png"),
                CCSprite.sprite("papaya_btn_s.png"),
                this,
                "PapayaSelected");
        

        
        // options button
        CCMenuItemSprite pOptBtn = CCMenuItemSprite.item(
                getButtonSprite(pButtonSheet, mConstants.RT_BTN_OPTIONS_N),
                getButtonSprite(pButtonSheet, mConstants.RT_BTN_OPTIONS_S),             
                this,
                "OptionsSelected");
       
        if( mConstants.bHighRes ) {
        	pDriveBtn.setScale(1.5f);
        	pHSBtn.setScale(1.5f);
        	pOptBtn.setScale(1.5f);
        	pPapayaBtn.setScale(1.5f);
        }

        // Buttons are spaced 15% of the screen height apart around a centre lowered by 10%. With
        // height 320 and centre y 160, Drive sits at 160 - 32 + 48 = 176, High Scores at 128 and
        // Options at 80. The remaining button shares Options' row at 1.5 times the centre x.
        float fHeightFactor = 0.15f * mConstants.pScreenSize.height;
        float fHeightFactorBalanceVertical = 0.1f * mConstants.pScreenSize.height;
        pDriveBtn.setPosition(pCenter.x, pCenter.y - fHeightFactorBalanceVertical + fHeightFactor);
        pHSBtn.setPosition(pCenter.x, pCenter.y - fHeightFactorBalanceVertical);
        pOptBtn.setPosition(pCenter.x, pCenter.y - fHeightFactorBalanceVertical - fHeightFactor);
        pPapayaBtn.setPosition(pCenter.x + pCenter.x/2, pCenter.y - fHeightFactorBalanceVertical - fHeightFactor);

        
        CCMenu pMenu = CCMenu.menu(pDriveBtn, pHSBtn, pOptBtn, pPapayaBtn);
		pMenu.setPosition(0,0);
        mMainLayer.addChild(pMenu,2);
                                   
        // Start music
        mAudio.playBackgroundMusic();

        // After the tutorial, the menu jumps straight to the drive menu without animation, and
        // gotoSubLayer also skips its click sound in this case.
        if(WTMainActivity.bTutorialPlayed)
        {
        	gotoSubLayer(WTDriveMenuLayer.layer(this), false);
        }
    }
} // end main scene
