package com.solrelia.android.whacksytaxi.Layers;

import com.solrelia.android.whacksytaxi.WTAudio;
import com.solrelia.android.whacksytaxi.WTConstants;
import com.solrelia.android.whacksytaxi.WTGameState;
import com.solrelia.android.whacksytaxi.WTMainActivity;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.menus.CCMenuItemToggle;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.particlesystem.CCParticleFlower;
import org.cocos2d.particlesystem.CCParticleSun;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor4B;
import org.cocos2d.types.ccColor4F;

/**
 * In-game layer: builds the cab, the pause and restart-confirmation overlays, and handles their
 * menu callbacks.
 */
public class WTGameLayer extends CCLayer  {
	
	//Used by most objects
	WTGameState mGameState = WTMainActivity.mGameState;
	/**
	 * Declaration order matters: pScreenSize and pScreenCenter below are read from mConstants
	 * during field initialisation, so mConstants must be declared above them.
	 */
	WTConstants mConstants = WTMainActivity.mConstants;
	WTAudio mAudio = WTMainActivity.mAudio;
	
	//Screen variables
	CGSize pScreenSize = mConstants.pScreenSize;
    CGPoint pScreenCenter = mConstants.pScreenCenter;
	
	// Screen Touch Control buttons
	CCMenuOnEnterResponder mControlsMenu;
	
	//Textures used by buttons
	CCTexture2D mButtonsSheet;
	CCTexture2D mTextsSheet;
	
	//Pause screen
	CCLayer mPauseScreen;
	CCLayer mRestartConfirmScreen;
	boolean pause;
	boolean mQuitGame;
	
	// Screen HUD variables
	CCSprite hudScore;
	CCSprite hudLevel;
	CCLabelAtlas hudLevelLabel;
	CCSprite hudSpeedometer;
	CCLabelAtlas hudSpeedLabel;
	CCSprite hudSpeedNeedle;
	CCSprite hudTime;
	CCLabelAtlas hudTimeLabel;
	CCLabelAtlas hudScoreLabel;
	
	// Jet engine variables
	CCSprite hudJumpBoost;
	CCSprite hudJumpBoostSlider;
	
	// Damage indication variables
	CCSprite hudDamage;
	CCSprite hudDamageSlider;
	
	//Cab
	CCSprite mCabShadow, mCab, mCabBrakeLights;
	CCParticleSun mEmitterJet1;
	CCParticleSun mEmitterJet2;
	CCParticleFlower mParticleFlower;
	
	CCTexture2D mVehicleTexture;
	
	float mJumpBoost;
	float mJumpBoostCost;
	boolean mJumpLock;
	
	boolean mStrafeLock;
	
	boolean mPowerUpEnabled;
	int mPowerUpType;
	
	// Level info
	int mInitialStartingLevel;
	
    /**
     * Builds the pause overlay: background, Resume, Restart, Quit and the mute toggle, all hidden
     * until btnPause.
     */
    public void addPauseScreen(int zLevel, CGPoint pCenter)
    {
         
        // Create a layer to hold pause screen.
    	mPauseScreen = CCLayer.node_2();
    	mPauseScreen.setContentSize(pScreenSize);
    	mPauseScreen.setPosition(0.0f, 0.0f);
    	addChild(mPauseScreen, zLevel);

        // Load the menu sprite sheet.
        CCTexture2D mBGmenuTexture = CCTextureCache.sharedTextureCache().addImage(mConstants.strMenuSheet);

    	// Create the background menu.
        CCSprite pBackground = CCSprite.sprite(mBGmenuTexture, CGRect.make(665, 321, 359, 270));

        // Set the positoin of the menu.
    	pBackground.setPosition(pCenter.x, pCenter.y);
    	mPauseScreen.addChild(pBackground);

    	//Scale the background
    	if(mConstants.bHighRes)
    		pBackground.setScale(1.5f);
    	
        // Create the Resume menu item.
        CCMenuItemSprite pMenuItemResume = CCMenuItemSprite.item(mConstants.getSpriteFromSpriteSheet(mButtonsSheet, WTConstants.CONSTANT_IDS.ID_BTN_GS_RESUME_NORMAL),
        		mConstants.getSpriteFromSpriteSheet(mButtonsSheet, WTConstants.CONSTANT_IDS.ID_BTN_GS_RESUME_SELECTED),this, "btnPauseResume");
        
        CCMenuItemSprite pMenuItemRestart = CCMenuItemSprite.item(mConstants.getSpriteFromSpriteSheet(mButtonsSheet, WTConstants.CONSTANT_IDS.ID_BTN_GS_RESTART_NORMAL),
        		mConstants.getSpriteFromSpriteSheet(mButtonsSheet, WTConstants.CONSTANT_IDS.ID_BTN_GS_RESTART_SELECTED),this, "btnPauseRestart");
        
        CCMenuItemSprite pMenuItemQuit = CCMenuItemSprite.item(mConstants.getSpriteFromSpriteSheet(mButtonsSheet, WTConstants.CONSTANT_IDS.ID_BTN_QUIT_NORMAL),
        		mConstants.getSpriteFromSpriteSheet(mButtonsSheet, WTConstants.CONSTANT_IDS.ID_BTN_QUIT_SELECTED),this, "btnPauseQuit");
        
        CCMenuItemSprite pMenuItemMuteON = CCMenuItemSprite.item(mConstants.getSpriteFromSpriteSheet(mButtonsSheet, WTConstants.CONSTANT_IDS.ID_BTN_SOUND_ON),
        		mConstants.getSpriteFromSpriteSheet(mButtonsSheet, WTConstants.CONSTANT_IDS.ID_BTN_SOUND_ON),this, "btnPauseMute");
        
        CCMenuItemSprite pMenuItemMuteOFF = CCMenuItemSprite.item(mConstants.getSpriteFromSpriteSheet(mButtonsSheet, WTConstants.CONSTANT_IDS.ID_BTN_SOUND_OFF),
    			mConstants.getSpriteFromSpriteSheet(mButtonsSheet, WTConstants.CONSTANT_IDS.ID_BTN_SOUND_OFF),this, "btnPauseMute");
        
        // Both toggle states call btnPauseMute, which flips the mute flag, so the toggle image and
        // the audio state stay paired only if nothing else changes mute while paused.
        CCMenuItemToggle pMenuItemMuteToggle = CCMenuItemToggle.item(this, "btnPauseMute", pMenuItemMuteON, pMenuItemMuteOFF);

        // Create the menu that will hold the above menu items.
        CCMenu mPauseMenu = CCMenu.menu(pMenuItemResume, pMenuItemQuit, pMenuItemRestart);
        
        // Tag 1 lets the toggle be looked up on the menu later.
        mPauseMenu.addChild(pMenuItemMuteToggle, 1, 1);    //add the mute toggle button to the menu
        
        // Menu at the origin makes the item positions below screen coordinates, aligned on the
        // background's x.
        mPauseMenu.setPosition(0.0f, 0.0f);
        
        //Scale and Position the pause menu buttons
        if(mConstants.bHighRes)
        {
        	pMenuItemResume.setScale(1.5f);
            pMenuItemRestart.setScale(1.5f);
            pMenuItemQuit.setScale(1.5f);
            pMenuItemMuteToggle.setScale(1.5f);
            
            // High-res rows are 40 apart (200, 160, 120, 80) against 30 in low res (180, 150, 120,
            // 90) to match the 1.5 button scale.
            pMenuItemResume.setPosition(pBackground.getPosition().x, modifyY(160.0f));
            pMenuItemRestart.setPosition(pBackground.getPosition().x, modifyY(120.0f));
            pMenuItemQuit.setPosition(pBackground.getPosition().x, modifyY(80.0f));
            pMenuItemMuteToggle.setPosition(pBackground.getPosition().x, modifyY(200.0f));
        }
        else
        {
        	pMenuItemResume.setPosition(pBackground.getPosition().x, modifyY(150.0f));
            pMenuItemRestart.setPosition(pBackground.getPosition().x, modifyY(120.0f));
            pMenuItemQuit.setPosition(pBackground.getPosition().x, modifyY(90.0f));
            pMenuItemMuteToggle.setPosition(pBackground.getPosition().x, modifyY(180.0f));
        }
        
        // Tag 55 identifies the pause menu within the pause layer.
        mPauseScreen.addChild(mPauseMenu, 5, 55);
        
        // Pause screen stays in the scene with zero width; btnPause shows it by restoring scaleX
        // to 1, and the transitions shrink or grow it on X only.
        mPauseScreen.setScaleX(0.0f);
    }
    
    /**
     * Builds the Yes/No overlay shared by Restart and Quit, hidden with zero width.
     */
    public void addRestartConfirmationScreen(int zLevel, CGPoint pCenter)
    {
         
        // Create a layer to hold the restart confirmation screen.
    	mRestartConfirmScreen = CCLayer.node_2();
    	mRestartConfirmScreen.setContentSize(pScreenSize);
    	mRestartConfirmScreen.setPosition(0.0f, 0.0f);
    	addChild(mRestartConfirmScreen, zLevel);

        // Load the menu sprite sheet.
        CCTexture2D mBGmenuTexture = CCTextureCache.sharedTextureCache().addImage(mConstants.strMenuSheet);

    	// Create the background menu.
        CCSprite pBackground = CCSprite.sprite(mBGmenuTexture, CGRect.make(665, 321, 359, 270));

        if (mConstants.bHighRes)
    		pBackground.setScale(1.5f);
        
    	pBackground.setPosition(pCenter);
    	mRestartConfirmScreen.addChild(pBackground, 0);

    	CCSprite txtConfirm = mConstants.getSpriteFromSpriteSheet(mTextsSheet, WTConstants.CONSTANT_IDS.ID_TXT_CONFIRM);
    	if (mConstants.bHighRes)
    		txtConfirm.setScale(1.5f);
    	txtConfirm.setPosition(pCenter);
        // Yes and No buttons
        CCMenuItemSprite pMenuItemYes = CCMenuItemSprite.item(mConstants.getSpriteFromSpriteSheet(mButtonsSheet, WTConstants.CONSTANT_IDS.ID_BTN_YES_NORMAL),
        		mConstants.getSpriteFromSpriteSheet(mButtonsSheet, WTConstants.CONSTANT_IDS.ID_BTN_YES_SELECTED), this, "btnPauseRestartYes");
        
        CCMenuItemSprite pMenuItemNo = CCMenuItemSprite.item(mConstants.getSpriteFromSpriteSheet(mButtonsSheet, WTConstants.CONSTANT_IDS.ID_BTN_NO_NORMAL),
        		mConstants.getSpriteFromSpriteSheet(mButtonsSheet, WTConstants.CONSTANT_IDS.ID_BTN_NO_SELECTED), this, "btnPauseRestartNo");
        
        CCMenu mRestartConfirmMenu = CCMenu.menu(pMenuItemYes, pMenuItemNo);
        mRestartConfirmMenu.setPosition(0.0f, 0.0f);
        
        
        //Scale and Position the confirmation buttons
        if(mConstants.bHighRes)
        {
        	pMenuItemYes.setScale(1.5f);
        	pMenuItemNo.setScale(1.5f);
            
        	pMenuItemYes.setPosition(pCenter.x - 100.0f, modifyY(100.0f));
            pMenuItemNo.setPosition(pCenter.x + 100.0f, modifyY(100.0f));
        }
        else
        {
        	pMenuItemYes.setPosition(pCenter.x - 70.0f, modifyY(100.0f));
            pMenuItemNo.setPosition(pCenter.x + 70.0f, modifyY(100.0f));
        }
        
        mRestartConfirmScreen.addChild(txtConfirm, 1);
        mRestartConfirmScreen.addChild(mRestartConfirmMenu, 5);  //Add the yes and no menu
        
        mRestartConfirmScreen.setScaleX(0.0f);
        
        //Confirmation defaults to restarting, not quitting
        mQuitGame = false;
    }

    public void btnPause()
    {
    	// Both overlays are built anew on every pause, so mPauseScreen and mRestartConfirmScreen
    	// always point at the newest layers and mQuitGame is reset to false here.
    	addPauseScreen(10, pScreenCenter);
    	addRestartConfirmationScreen(10, pScreenCenter);
    	mAudio.playMenuClick(true, 2);
    	
    	// Engine loop is paused here and unpaused on resume; stoploops at the end halts the
    	// remaining loops, which btnPauseResume restarts.
    	mAudio.pauseEngineLoop();
    	
    	//set global boolean
    	pause = true;
    	
    	//Reveal the pause screen
    	mPauseScreen.setScaleX(1.0f);
    	
    	//Hide the HUD
    	mControlsMenu.setVisible(false);
    	hudScore.setVisible(false);
    	hudScoreLabel.setVisible(false);
    	hudLevel.setVisible(false);
    	hudLevelLabel.setVisible(false);
    	hudSpeedometer.setVisible(false);
    	hudSpeedLabel.setVisible(false);
    	hudSpeedNeedle.setVisible(false);
    	hudTime.setVisible(false);
    	hudTimeLabel.setVisible(false);
    	hudDamage.setVisible(false);
    	hudDamageSlider.setVisible(false);
    	hudJumpBoost.setVisible(false);
    	hudJumpBoostSlider.setVisible(false);
    	mCab.setVisible(false);
    	mCabShadow.setVisible(false);
    	
    	mAudio.stoploops();
    }

    public void btnPauseResume()
    {
    	mAudio.playMenuClick(true, 2);
    	
    	mAudio.unpauseEngineLoop();
    	
    	//set global boolean
    	pause = false;
    	
    	//Hide the pause screen and reveal the HUD
    	mPauseScreen.setScaleX(0.0f);
    	mControlsMenu.setVisible(true);
    	hudScore.setVisible(true);
    	hudScoreLabel.setVisible(true);
    	hudLevel.setVisible(true);
    	hudLevelLabel.setVisible(true);
    	hudSpeedometer.setVisible(true);
    	hudSpeedLabel.setVisible(true);
    	hudSpeedNeedle.setVisible(true);
    	hudTime.setVisible(true);
    	hudTimeLabel.setVisible(true);
    	
    	//Only reveal jump boost and damage if in game mode 0
    	if(mGameState.mGameMode == 0)
    	{
    		hudJumpBoost.setVisible(true);
        	hudJumpBoostSlider.setVisible(true);
			hudDamage.setVisible(true);
			hudDamageSlider.setVisible(true);
    	}
    	
    	mCab.setVisible(true);
    	mCabShadow.setVisible(true);
    	
    	mAudio.startloops();
    	// First argument is true only with a power-up enabled and type 12 or 13; the second is
    	// true only for type 12.
    	mAudio.playNitro(mPowerUpEnabled && (mPowerUpType == 12 || mPowerUpType == 13), mPowerUpType == 12);
    }
    
    public void btnPauseRestart()
    {
    	mAudio.playMenuClick(true, 2);
    	// Collapse the confirmation first so its grow starts from zero width; the delay equals the
    	// shrink time, so it opens only once the pause screen has closed (0.2s, then 0.2s).
    	mRestartConfirmScreen.setScaleX(0.0f);
    	float transitionDuration = 0.2f;
		CCScaleTo shrink = CCScaleTo.action(transitionDuration, 0.0f, 1.0f);
		CCScaleTo grow = CCScaleTo.action(transitionDuration, 1.0f, 1.0f);
		mPauseScreen.runAction(shrink);
		mRestartConfirmScreen.runAction(CCSequence.actions(CCDelayTime.action_2(transitionDuration), grow));
		
		//update bQuitGame
		mQuitGame = false;
    }
    
    public void btnPauseRestartYes()
    {
    	mAudio.playMenuClick(true, 2);
    	
    	// mQuitGame is set by whichever button opened the confirmation: Quit sets it true, Restart
    	// sets it false, so the same Yes button serves both.
    	if(mQuitGame)
    		btnGameOverDone();
    	else
    	{
	    	float transitionDuration = 0.2f;
			CCScaleTo shrink = CCScaleTo.action(transitionDuration, 0.0f, 1.0f);
			
			mRestartConfirmScreen.runAction(shrink);
			
			//Reset starting level
			mGameState.mSavedGameExists = false;
			mGameState.mStartingLevel = mInitialStartingLevel;
			
			//Change scenes so the game is reset
			WTMainActivity.mAudio.endGameMusic();
			mAudio.playIgnitionSound();
	        // Replacing the scene discards this layer, so the shrink started above is only seen
	        // during the 0.5s fade.
	        CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition_2(0.5f, scene()));
    	}
    }
    
    /**
     * Declining reverses btnPauseRestart: the confirmation shrinks and the pause screen grows back
     * after the same 0.2s.
     */
    public void btnPauseRestartNo()
    {
    	mAudio.playMenuClick(true, 2);
    	mPauseScreen.setScaleX(0.0f);
    	float transitionDuration = 0.2f;
		CCScaleTo shrink = CCScaleTo.action(transitionDuration, 0.0f, 1.0f);
		CCScaleTo grow = CCScaleTo.action(transitionDuration, 1.0f, 1.0f);
		
		mRestartConfirmScreen.runAction(shrink);
		mPauseScreen.runAction(CCSequence.actions(CCDelayTime.action_2(transitionDuration), grow));

    }
    
    /**
     * Same transition as Restart but marks the pending confirmation as a quit.
     */
    public void btnPauseQuit()
    {
    	mAudio.playMenuClick(true, 2);
    	mRestartConfirmScreen.setScaleX(0.0f);
    	float transitionDuration = 0.2f;
		CCScaleTo shrink = CCScaleTo.action(transitionDuration, 0.0f, 1.0f);
		CCScaleTo grow = CCScaleTo.action(transitionDuration, 1.0f, 1.0f);
		mPauseScreen.runAction(shrink);
		mRestartConfirmScreen.runAction(CCSequence.actions(CCDelayTime.action_2(transitionDuration), grow));   
		
		//update bQuitGame
		mQuitGame = true;
    }
    
    public void btnPauseMute()
    {
    	mAudio.playMenuClick(true, 2);
    	
    	if(!mAudio.getMute())
    		mAudio.setMute(true);
    	else
    		mAudio.setMute(false);
    	
    }
    
    public void btnLeft()
    {
    	mStrafeLock = false;
    }
    
    public void btnRight()
    {
    	mStrafeLock = false;
    }
    
    public void btnBrake()
    {
    }
    
    public void btnJump()
    {
    	// Releasing the jump button clears the lock; btnLeft and btnRight do the same for
    	// mStrafeLock.
    	mJumpLock = false;
    	
    	// Only acts when the cab has no running actions, i.e. not mid-jump; with boost below its
    	// cost the jump sound is played with false.
    	if(mCab.numberOfRunningActions() == 0)
    	{
        	if(mJumpBoost < mJumpBoostCost)
        	{
        		mAudio.playCabJump(false);
        	}
    	}
    }
	
	public void initCab()
	{
		// Country 0 uses fixed rectangles on its own sheet; every other country reads the cab
		// rectangles from mConstants on the Japan sheet.
		if(mGameState.mGameCountry == 0)
		{
			mVehicleTexture = CCTextureCache.sharedTextureCache().addImage(mConstants.strVehicleSheet);
		
			mCabShadow = CCSprite.sprite(mVehicleTexture, CGRect.make(131, 337, 125, 63));
			mCab = CCSprite.sprite(mVehicleTexture, CGRect.make(20, 424, 102, 65));
			mCabBrakeLights = CCSprite.sprite(mVehicleTexture, CGRect.make(20, 335, 102, 65));
		}
		else
		{
			mVehicleTexture = CCTextureCache.sharedTextureCache().addImage(mConstants.strJapanVehicleSheet);
			
			mCabShadow = CCSprite.sprite(mVehicleTexture, mConstants.RT_VEHICLE_CAB_SHADOW);
			mCab = CCSprite.sprite(mVehicleTexture, mConstants.RT_VEHICLE_CAB_NORMAL);
			mCabBrakeLights = CCSprite.sprite(mVehicleTexture, mConstants.RT_VEHICLE_CAB_BRAKELIGHTS);
		}
		
		//Set up cab shadow
		mCabShadow.setPosition(CGPoint.ccp(pScreenCenter.x, 0.08f*pScreenSize.height));
		mCabShadow.setRotation(-180.0f);
		addChild(mCabShadow, 8);
		if (mConstants.bHighRes)
			mCabShadow.setScale(1.3f);
		else
			mCabShadow.setScale(0.85f);
		
		//Set up the cab
		mCab.setPosition(CGPoint.ccp(pScreenCenter.x, 0.14f*pScreenSize.height));
		addChild(mCab, 9);
		if (mConstants.bHighRes)
			mCab.setScale(1.5f);
		else
			mCab.setScale(0.9f);
		
		//Set up the brakelights
		mCabBrakeLights.setPosition(CGPoint.ccp(50,32));
		// Out of 255, so the lights stay partly see-through over the cab body.
		mCabBrakeLights.setOpacity(150);
		if (mConstants.bHighRes)
			mCabBrakeLights.setScale(1.05f);
		else
			mCabBrakeLights.setScale(1.0f);
		// Z 2 puts the brake lights above the jets and particle flower, which are added at z 1.
		mCab.addChild(mCabBrakeLights, 2);
		mCabBrakeLights.setVisible(false);
		
		//Init cab jets
        mEmitterJet1 = CCParticleSun.node_2();
        // Jet positions are in cab space, one near each side of the rear (x 75 and x 30).
        mEmitterJet1.setPosition(CGPoint.ccp(75,10));
        mEmitterJet1.setTexture(CCTextureCache.sharedTextureCache().addImage("fire.png"));
        mEmitterJet1.setSpeed(60);
        mEmitterJet1.setLife(0.03f);
        mEmitterJet1.setScale(0.40f);
        // At 850 per second with a 0.03s life, about 25 particles are alive per jet at once.
        mEmitterJet1.setEmissionRate(850.0f);
        mEmitterJet1.setVisible(false);
        mCab.addChild(mEmitterJet1, 1);

        // set the start color & end color
        mEmitterJet1.setStartColor(ccColor4F.ccc4FFromccc4B(ccColor4B.ccc4(255,230,0,255)));
        // Fades from opaque yellow to mostly transparent orange (alpha 50 of 255).
        mEmitterJet1.setEndColor(ccColor4F.ccc4FFromccc4B(ccColor4B.ccc4(255,80,0,50)));
		
        mEmitterJet2 = CCParticleSun.node_2();
        mEmitterJet2.setPosition(CGPoint.ccp(30,10));
        mEmitterJet2.setTexture(CCTextureCache.sharedTextureCache().addImage("fire.png"));
        mEmitterJet2.setSpeed(60);
        mEmitterJet2.setLife(0.03f);
        mEmitterJet2.setScale(0.40f);
        mEmitterJet2.setEmissionRate(850.0f);
        mEmitterJet2.setVisible(false);
        mCab.addChild(mEmitterJet2, 1);

        // set the start color & end color
        mEmitterJet2.setStartColor(ccColor4F.ccc4FFromccc4B(ccColor4B.ccc4(255,230,0,255)));
        mEmitterJet2.setEndColor(ccColor4F.ccc4FFromccc4B(ccColor4B.ccc4(255,80,0,50)));
        
        //Init particle flower
        mParticleFlower = CCParticleFlower.node_2();
        mParticleFlower.setPosition(50, 50);
        mParticleFlower.setTexture(CCTextureCache.sharedTextureCache().addImage("stars_grayscale.png"));
        mParticleFlower.setSpeed(10);
        mParticleFlower.setLife(0.05f);
        mParticleFlower.setScale(1.5f);
        // Rate 0 keeps the flower from emitting until a rate is set elsewhere; it is also hidden.
        mParticleFlower.setEmissionRate(0);
        mParticleFlower.setVisible(false);
        
        mCab.addChild(mParticleFlower, 1);
	}
	
	public void exitClicked()
	{
		// Leaving from here skips the confirmation screen.
		btnGameOverDone();
	}
}
