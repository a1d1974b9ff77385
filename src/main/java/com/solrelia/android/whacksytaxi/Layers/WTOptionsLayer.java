/*
 * Builds the options screen shown from the main menu: a background, a pair of sound toggles, a
 * credits button and a back button, with a hidden credits layer stacked above. Menu items and
 * CCCallFunc find their handlers by method name, so the public handler names must not change.
 * Choosing credits fills the credits layer, swaps the two layers with horizontal scale actions,
 * and starts a timer that cycles the credit sprites. Back and done both return control to the
 * parent menu layer.
 */
package com.solrelia.android.whacksytaxi.Layers;

import com.solrelia.android.whacksytaxi.WTAudio;
import com.solrelia.android.whacksytaxi.WTConstants;
import com.solrelia.android.whacksytaxi.WTMainActivity;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteSheet;
import org.cocos2d.types.CGPoint;

public class WTOptionsLayer extends CCLayer {
	/**
	 * Length in seconds of each half of the options-to-credits swap, and also the delay before the
	 * credits layer starts to grow.
	 */
	float transitionDuration = 0.2f;
	WTConstants mConstants;
	WTAudio mAudio;
	
	WTMainMenuLayer parentLayer;
	CGPoint mCenter;
	CCSpriteSheet mButtonSheet;
	CCSpriteSheet mMenuSheet;
	CCSpriteSheet mCreditsSheet;
	CCSprite[] mCreditsDisplay;
	/**
	 * Number of filled slots in mCreditsDisplay. initializeCredits sets it to 7, and
	 * displayCredits uses it as the modulus when cycling.
	 */
	int mCreditsCount;
	int mEffectsPlayCount;
	CCLayer mOptionsLayer;
	CCSprite mBgImage;
	CCMenuItemSprite mMusicToggleOnBtn;
	CCMenuItemSprite mMusicToggleOffBtn;
	CCLayer mCreditsLayer;
	/**
	 * Index of the next credit sprite to show. It starts at 0 and is never reset within this
	 * layer, so each cycle continues from where the last one stopped.
	 */
	private int mCurrentCreditsDisplay;

	/**
	 * Factory used by the parent menu. The parent is kept so the back and done handlers can return
	 * to it.
	 */
	public static WTOptionsLayer layer(WTMainMenuLayer pLayer)
	{
        return new WTOptionsLayer(pLayer);
	}
	
	protected WTOptionsLayer(WTMainMenuLayer pLayer) {
		parentLayer = pLayer;
        mConstants = WTMainActivity.mConstants;
        mAudio = WTAudio.audio();
        mCenter = mConstants.pScreenCenter;
        // When ads are not removed, the shared centre moves 20 units down, and every element below
        // is positioned from that centre.
        if(!WTMainActivity.mGameState.mAdsRemoved)
        	mCenter = CGPoint.ccp(mCenter.x,mCenter.y - 20.0f);
        mButtonSheet = CCSpriteSheet.spriteSheet(mConstants.strButtonSheet);
        mMenuSheet = CCSpriteSheet.spriteSheet(mConstants.strMenuSheet);
        mCreditsSheet = CCSpriteSheet.spriteSheet(mConstants.strCreditsSheet);
        mCreditsDisplay = new CCSprite[10]; //Crash if there are more than 10 credits (Which there is not)
        
        //Options Layer (Contains the options and click callbacks)
        mOptionsLayer = CCLayer.node();
        //Set the back image
        mBgImage = CCSprite.sprite(mMenuSheet, mConstants.RT_MENUBG_MAIN); 
        if(mBgImage != null)
        {
        	mBgImage.setPosition(mCenter);
        	if(mConstants.bHighRes)		//Handle screen size scaling
    	    	mBgImage.setScale(1.4f);
        	mOptionsLayer.addChild(mBgImage, 0);
        }
        
        //Options menu items
        mMusicToggleOnBtn = CCMenuItemSprite.item(mConstants.getSpriteFromSpriteSheet(mButtonSheet, WTConstants.CONSTANT_IDS.ID_BTN_SOUND_ON), mConstants.getSpriteFromSpriteSheet(mButtonSheet, WTConstants.CONSTANT_IDS.ID_BTN_SOUND_ON), this, "MusicToggle");
        mMusicToggleOffBtn = CCMenuItemSprite.item(mConstants.getSpriteFromSpriteSheet(mButtonSheet, WTConstants.CONSTANT_IDS.ID_BTN_SOUND_OFF), mConstants.getSpriteFromSpriteSheet(mButtonSheet, WTConstants.CONSTANT_IDS.ID_BTN_SOUND_OFF), this, "MusicToggle");

        CCMenuItemSprite pBackBtn = CCMenuItemSprite.item(mConstants.getSpriteFromSpriteSheet(mButtonSheet, WTConstants.CONSTANT_IDS.ID_BTN_BACK_N), mConstants.getSpriteFromSpriteSheet(mButtonSheet, WTConstants.CONSTANT_IDS.ID_BTN_BACK_S), this, "BackSelected");
        CCMenuItemSprite pCreditsBtn = CCMenuItemSprite.item(mConstants.getSpriteFromSpriteSheet(mButtonSheet, WTConstants.CONSTANT_IDS.ID_BTN_CREDITS_N), mConstants.getSpriteFromSpriteSheet(mButtonSheet, WTConstants.CONSTANT_IDS.ID_BTN_CREDITS_S), this, "CreditsSelected");

        //Handle screen size scaling
        if(mConstants.bHighRes)
        {
        	mMusicToggleOnBtn.setScale(1.5f);
        	mMusicToggleOffBtn.setScale(1.5f);
        	pBackBtn.setScale(1.5f);
        	pCreditsBtn.setScale(1.5f);
        }
        
        //Position the buttons
        float fHeightFactor = 0.15f * mConstants.pScreenSize.height;
        float fHeightFactorBalanceVertical = 0.1f * mConstants.pScreenSize.height;
        pBackBtn.setPosition(mCenter.x,mCenter.y - fHeightFactorBalanceVertical - fHeightFactor);
        pCreditsBtn.setPosition(mCenter.x,mCenter.y - fHeightFactorBalanceVertical);
        mMusicToggleOnBtn.setPosition(mCenter.x,mCenter.y - fHeightFactorBalanceVertical + fHeightFactor);
        mMusicToggleOffBtn.setPosition(mCenter.x,mCenter.y - fHeightFactorBalanceVertical + fHeightFactor);

		// The menu is moved to the origin so the item positions set above are read as layer
		// coordinates.
		CCMenu pMenu = CCMenu.menu(mMusicToggleOnBtn, mMusicToggleOffBtn, pBackBtn, pCreditsBtn);
		pMenu.setPosition (0,0);
		mOptionsLayer.addChild (pMenu, 0);
		
		boolean isMute = mAudio.getMute();
		// Only one toggle of the overlapping pair is shown. The hidden one is also squashed to
		// zero X scale, the same state MusicToggle keeps.
		if(!isMute)
		{
			mMusicToggleOffBtn.setVisible(false);
			mMusicToggleOffBtn.setScaleX(0);
			mMusicToggleOnBtn.setVisible(true);
		}
		else
		{
			mMusicToggleOffBtn.setVisible(true);
			mMusicToggleOnBtn.setVisible(false);
			mMusicToggleOnBtn.setScaleX(0);
		}
		
        this.setIsTouchEnabled(false);
        addChild(mOptionsLayer, 0);
        
		// The credits layer sits above the options layer at z 1 and starts at zero X scale until
		// CreditsSelected grows it.
		mCreditsLayer = CCLayer.node();
		addChild(mCreditsLayer,1);
		mCreditsLayer.setScaleX(0);
	}
	
	/**
	 * Adds a background, a done button and seven hidden credit sprites to the credits layer. X
	 * scale is 1 while these are added and is set back to 0 at the end, so the grow action queued
	 * by CreditsSelected reveals the layer.
	 */
	public void initializeCredits()
	{
		mCreditsLayer.setScaleX(1);
		//Set the back image
		CCSprite pCreditsBgImage = CCSprite.sprite(mMenuSheet, mConstants.RT_MENUBG_CREDITS); 
		if(pCreditsBgImage != null)
		{
			pCreditsBgImage.setPosition(mCenter);
			if(mConstants.bHighRes)		//Handle screen size scaling
		    	pCreditsBgImage.setScale(1.5f);
	    	mCreditsLayer.addChild(pCreditsBgImage);
		}

        CCMenuItemSprite pCreditsDone = CCMenuItemSprite.item(mConstants.getSpriteFromSpriteSheet(mButtonSheet, WTConstants.CONSTANT_IDS.ID_BTN_BACK_N), mConstants.getSpriteFromSpriteSheet(mButtonSheet, WTConstants.CONSTANT_IDS.ID_BTN_BACK_S), this, "CreditsDone");
        if(mConstants.bHighRes)		//Handle screen size scaling
        	pCreditsDone.setScale(1.5f);
        // The done button sits a quarter of the screen height below the centre, for example 120
        // units on a 480-high screen.
        float fHeightFactor = 0.25f * mConstants.pScreenSize.height;
        pCreditsDone.setPosition(mCenter.x,mCenter.y - fHeightFactor);
		CCMenu pMenuCredits = CCMenu.menu(pCreditsDone);
		pMenuCredits.setPosition(0,0);
		mCreditsLayer.addChild(pMenuCredits, 0);
		
		//mCreditsDisplay
		mCreditsDisplay[0] = mConstants.getSpriteFromSpriteSheet(mCreditsSheet, WTConstants.CONSTANT_IDS.ID_CREDITS_1);
		mCreditsDisplay[1] = mConstants.getSpriteFromSpriteSheet(mCreditsSheet, WTConstants.CONSTANT_IDS.ID_CREDITS_2);
		mCreditsDisplay[2] = mConstants.getSpriteFromSpriteSheet(mCreditsSheet, WTConstants.CONSTANT_IDS.ID_CREDITS_3);
		mCreditsDisplay[3] = mConstants.getSpriteFromSpriteSheet(mCreditsSheet, WTConstants.CONSTANT_IDS.ID_CREDITS_4);
		mCreditsDisplay[4] = mConstants.getSpriteFromSpriteSheet(mCreditsSheet, WTConstants.CONSTANT_IDS.ID_CREDITS_5);
		mCreditsDisplay[5] = mConstants.getSpriteFromSpriteSheet(mCreditsSheet, WTConstants.CONSTANT_IDS.ID_CREDITS_6);
		mCreditsDisplay[6] = mConstants.getSpriteFromSpriteSheet(mCreditsSheet, WTConstants.CONSTANT_IDS.ID_CREDITS_7);
		mCreditsCount = 7;
		for(int i = 0; i < mCreditsCount;i++)
		{
			// Sprites that came back null are not added to the layer.
			if(mCreditsDisplay[i] != null)
			{
				if(mConstants.bHighRes)
					mCreditsDisplay[i].setScale(1.5f);
				mCreditsLayer.addChild(mCreditsDisplay[i]);
				mCreditsDisplay[i].setPosition(mCenter);
				mCreditsDisplay[i].setVisible(false);
			}
		}

		//Start disabled until we click it
		mCreditsLayer.setScaleX(0);
	}


	//Back button is selected. Return to main menu
	public void BackSelected()
	{
		// Both exit handlers play the same click and let the parent layer switch screens.
		mAudio.playMenuClick(false,1);
		parentLayer.showMainMenu();
	}
	
	//Toggle the music ON or OFF
	public void MusicToggle()
	{
		// Flips the stored mute flag and swaps which toggle is visible. The shown toggle gets back
		// its full X scale, 1.5 on high-res screens to match the constructor, and the hidden one
		// drops to zero.
		boolean isMute = mAudio.getMute();
		float scale = 1.0f;
		if(mConstants.bHighRes)
			scale = 1.5f;
		if(!isMute)
		{
			mAudio.setMute(true);
			mMusicToggleOffBtn.setVisible(true);
			mMusicToggleOffBtn.setScaleX(scale);
			mMusicToggleOnBtn.setVisible(false);
			mMusicToggleOnBtn.setScaleX(0);
		}
		else
		{
			mAudio.setMute(false);
			mMusicToggleOffBtn.setVisible(false);
			mMusicToggleOffBtn.setScaleX(0);
			mMusicToggleOnBtn.setVisible(true);
			mMusicToggleOnBtn.setScaleX(scale);
		}
	}

	//Cleanup the options page for transition
	public void hideOptions()
	{
        // CCCallFunc calls this by name once the shrink action ends.
        mOptionsLayer.setVisible(false);
	}

	//User selected the Display Credits button
	public void CreditsSelected()
	{
		float scale = 1.0f;
		// Only X scale changes, so the swap looks like a horizontal flip: the options collapse
		// over 0.2 s, then after an equal delay the credits expand.
		CCScaleTo shrink = CCScaleTo.action(transitionDuration,0,scale);
		CCCallFunc cf = CCCallFunc.action(this, "hideOptions");
		CCScaleTo grow = CCScaleTo.action(transitionDuration,scale,scale);
		CCDelayTime delay = CCDelayTime.action(transitionDuration);
		mOptionsLayer.runAction(CCSequence.actions(shrink,cf));
		mCreditsLayer.runAction(CCSequence.actions(delay,grow));

		// The actions are queued before this runs, so its final setScaleX(0) takes effect before
		// the delayed grow begins.
		initializeCredits();
		mAudio.playMenuClick(true,1);
		
		// The first credit appears after one second, and displayCredits then reschedules itself
		// every four seconds.
		this.schedule("displayCredits", 1.0f);
	}
	
	public void startCreditsMusic()
	{
		// Uses the activity's static audio object rather than the mAudio field.
		WTMainActivity.mAudio.playCreditsMusic();
	}
	
	//Loop through each credit section one by one
	public void displayCredits(float dt)
	{
		// Unscheduling first lets the new interval set at the end replace the old one.
		unschedule("displayCredits");

		for(int i = 0; i < mCreditsCount;i++)
		{
			mCreditsDisplay[i].setVisible(false);
		}

		// Shows one sprite and advances the index modulo mCreditsCount: after index 6 it becomes 7
		// % 7 = 0, which restarts the sequence.
		mCreditsDisplay[mCurrentCreditsDisplay].setVisible(true);
		mCurrentCreditsDisplay++;
		mCurrentCreditsDisplay %= mCreditsCount;
		this.schedule("displayCredits", 4.0f);
	}

	
	//User is done looking at credits, bring them back to the main menu
	public void CreditsDone()
	{
		mAudio.playMenuClick(false,1);
		parentLayer.showMainMenu();
	}
	
	//Need to clean up the credits stuff after transition
	public void cleanUpCredits()
	{
		// Passing true also stops actions and scheduled calls on the removed children.
		mCreditsLayer.removeAllChildren(true);
	}
	
	public void startMainMenuMusic()
	{
		WTMainActivity.mAudio.playBackgroundMusic();
	}
	
	@Override
	public void onExit()
	{
		// Children are removed with cleanup before the base class handles the exit.
		removeAllChildren(true);
		super.onExit();
	}
}
