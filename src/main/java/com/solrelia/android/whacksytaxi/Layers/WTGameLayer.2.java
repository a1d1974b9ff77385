package com.solrelia.android.whacksytaxi.Layers;

import com.solrelia.android.whacksytaxi.WTConstants;
import com.solrelia.android.whacksytaxi.WTGameState;
import com.solrelia.android.whacksytaxi.WTMainActivity;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteSheet;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.particlesystem.CCParticleFireworks;
import org.cocos2d.particlesystem.CCParticleSmoke;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;
import org.cocos2d.types.ccColor4B;
import org.cocos2d.types.ccColor4F;

public class WTGameLayer extends CCLayer {
	/**
	 * These field initializers read static state from WTMainActivity when the layer is
	 * constructed, so mGameState and mConstants must already be set by then.
	 */
	WTGameState mGameState = WTMainActivity.mGameState;
	WTConstants mConstants = WTMainActivity.mConstants;
	
	CCSpriteSheet mPropSheet;
	CCTexture2D mButtonsSheet;
	CCTexture2D mTextsSheet;

    
	CCSprite hudTime;
	CCSprite hudSpeedometer;
	CCSprite hudSpeedNeedle;
	CCSprite hudScore;
	CCSprite hudLevel;
	CCSprite hudDamage;
	CCSprite hudDamageSlider;
	CCSprite hudJumpBoost;
	CCSprite hudJumpBoostSlider;
	CCSprite hudLabelGo;
	CCSprite hudLabelCity;
	CCSprite hudLabelSuperDodge;
	CCSprite hudLabelDoublejump;
	CCSprite hudLabelFlawless;
	CCSprite hudLabelBonus;
	CCSprite hudlabel10score;
    
	CCLabelAtlas hudTimeLabel;
	CCLabelAtlas hudRedTimeLabel;
	CCLabelAtlas hudSpeedLabel;
	CCLabelAtlas hudScoreLabel;
	CCLabelAtlas hudLevelLabel;    
    
	int hudLastRedTime;
    
	// Controls
    int iControlDisplacementFromScreenSide = 75;
	CCMenuItem pMenuItemLeft;
	CCMenuItem pMenuItemRight;
	CCMenuItem pMenuItemJump;
	CCMenuItem pMenuItemBrake;
	CCMenuItem pMenuItemPause;
    CCMenuOnEnterResponder mControlsMenu;

    // Jump system
    float mJumpTime;
    boolean mJumpLock;
	float mStrafeTime;
	boolean mStrafeLock;

    boolean mShootLock;
	
	CCParticleFireworks mEmitterSparks;
	CCParticleSmoke mEmitterSmoke;
	
	CGSize pScreenSize = mConstants.pScreenSize;
	CGPoint pScreenCenter = mConstants.pScreenCenter;
	
	/**
	 * With ads shown, the top HUD items are moved 63 units down, out of the banner's space. With
	 * ads removed the offset is 0 and they stay at their modifyY height.
	 */
	int mAdsHeight = mGameState.mAdsRemoved ? 0 : 63;
	
	int mImmunityBlinks, mDamageBlinks;
	
	ccColor3B mDamageOriginalColor;
	
//	.................................................................................................
	
    private void initHUD() {
    	
	    hudSpeedometer = CCSprite.sprite(mButtonsSheet, mConstants.RT_GS_HUD_SPEEDOMETER);
			    hudSpeedNeedle = CCSprite.sprite(mButtonsSheet, mConstants.RT_GS_HUD_SPEED_NEEDLE);
			    
			    if(mConstants.bHighRes) {
			    	hudSpeedometer.setScale(1.5f);
				    hudSpeedNeedle.setScale(1.3f);
			    }
			    
			    hudSpeedometer.setPosition(CGPoint.ccp(pScreenSize.width*.9f, pScreenSize.height*.9f));
			    // The needle's X depends on resolution because the needle and dial are scaled
			    // differently (1.3 against 1.5) and must still line up.
			    hudSpeedNeedle.setPosition(CGPoint.ccp(mConstants.bHighRes?pScreenSize.width*.93f : pScreenSize.width* .935f, pScreenSize.height*.89f));
			    addChild(hudSpeedometer);
			    addChild(hudSpeedNeedle);

		        hudScore = CCSprite.sprite(mButtonsSheet, mConstants.RT_GS_HUD_SCORE);
		        hudScore.setPosition(CGPoint.ccp(modifyX(80),modifyY(301)-mAdsHeight));
		        addChild(hudScore);
		        hudScore.setScale(mConstants.bHighRes?1.5f : 1);
		        
		        hudLevel = CCSprite.sprite(mButtonsSheet, mConstants.RT_GS_HUD_LEVEL);
		        hudLevel.setPosition(CGPoint.ccp(modifyX(mConstants.bHighRes?64:62),modifyY(275)-mAdsHeight));
		        addChild(hudLevel);
		        hudLevel.setScale(mConstants.bHighRes?1.5f : 1);
		        
		        hudTime = CCSprite.sprite(mButtonsSheet, CGRect.make(478, 131, 29, 29));
		        hudTime.setPosition(CGPoint.ccp(modifyX(263),modifyY(300)-mAdsHeight));
		        addChild(hudTime);
		        hudTime.setScale(mConstants.bHighRes?1.6f : .9f);
		        
		        // The atlas glyphs are 13x16 and the first glyph is '.'. Each character is looked
		        // up by its offset from '.', so the image must keep that order.
		        hudSpeedLabel = CCLabelAtlas.label("0", "hud_numbers.png", 13, 16,
		        		'.');
		        hudSpeedLabel.setPosition(CGPoint.ccp(pScreenSize.width*.83f, pScreenSize.height*.814f));
		        hudSpeedLabel.setScale(mConstants.bHighRes?1.6f : .9f);
		        addChild(hudSpeedLabel);
		        
		        hudSpeedLabel.setString("0");
		        
		        hudScoreLabel = CCLabelAtlas.label("0", "hud_numbers.png", 13, 16,
		        		'.');
		        hudScoreLabel.setPosition(CGPoint.ccp(modifyX(84), modifyY(294)-mAdsHeight));
		        hudScoreLabel.setScale(mConstants.bHighRes?1.6f : 1.2f);
		        addChild(hudScoreLabel);
		        
		        hudLevelLabel = CCLabelAtlas.label("1", "hud_numbers.png", 13, 16,
		        		'.');
		        hudLevelLabel.setPosition(CGPoint.ccp(modifyX(84), modifyY(267)-mAdsHeight));
		        hudLevelLabel.setScale(mConstants.bHighRes?1.6f : 1.2f);
		        addChild(hudLevelLabel);
		        
		        hudLevelLabel.setString("0");
		        
		        hudTimeLabel = CCLabelAtlas.label("0", "hud_timenumbers.png", 20, 29,
		        		'.');
		        hudTimeLabel.setScale(mConstants.bHighRes?1.6f : 1f);
		        addChild(hudTimeLabel);
		        
		        hudRedTimeLabel = CCLabelAtlas.label("0", "hud_timenumbers.png", 20, 29,
		        		'.');
		        // The red time label sits 20 units right of the normal time label. It starts
		        // hidden and hudLastRedTime starts at 0.
		        hudTimeLabel.setPosition(CGPoint.ccp(modifyX(210), modifyY(288)-mAdsHeight));
		        hudRedTimeLabel.setPosition(CGPoint.ccp(modifyX(230), modifyY(288)-mAdsHeight));
		        hudRedTimeLabel.setScale(mConstants.bHighRes?1.6f : 1f);
		        
		        addChild(hudRedTimeLabel);
		        hudRedTimeLabel.setColor(ccColor3B.ccRED);
		        hudRedTimeLabel.setVisible(false);
		        
		        hudLastRedTime = 0;
			    
		        // Damage slider
		        
				hudDamage = mConstants.getSpriteFromSpriteSheet(mTextsSheet, WTConstants.CONSTANT_IDS.ID_HUD_DAMAGE);
			    hudDamage.setPosition(CGPoint.ccp(pScreenCenter.x, pScreenSize.height*.03f));
			    addChild(hudDamage, 9);
			    hudDamage.setScale(mConstants.bHighRes?.9f : .65f);
			    
			    
			    hudDamageSlider = mConstants.getSpriteFromSpriteSheet(mTextsSheet, WTConstants.CONSTANT_IDS.ID_HUD_DAMAGE_SLIDER);
			    // The anchor sits near the left edge, so scaling along X shrinks or grows the bar
			    // from the left. Position (6, 7) is local to hudDamage because the slider is its
			    // child.
			    hudDamageSlider.setAnchorPoint(CGPoint.ccp(.04f, .5f));
			    hudDamageSlider.setPosition(CGPoint.ccp(6, 7));
			    hudDamageSlider.setOpacity(180);
			    hudDamage.addChild(hudDamageSlider, 2);
			    hudDamageSlider.setColor(ccColor3B.ccGREEN);
			    
			    // This is the frame's own colour. The green set on the child slider does not
			    // change it.
			    mDamageOriginalColor = hudDamage.getColor();
			    
			    mDamageBlinks = 0;
			    mImmunityBlinks = 0;
			    
			    // In game mode 1 the damage bar is hidden, and the jump boost bar below is hidden
			    // too.
			    if(mGameState.mGameMode == 1) {
			    	hudDamage.setVisible(false);
			    }
			    
			    // JUMP BOOST SLIDER
			    
			    hudJumpBoost = mConstants.getSpriteFromSpriteSheet(mTextsSheet, WTConstants.CONSTANT_IDS.ID_HUD_JUMP_BAR);
			    // This shares its X with the right and jump buttons, so the bar stays in line with
			    // that column of controls.
			    hudJumpBoost.setPosition(CGPoint.ccp(pScreenSize.width-iControlDisplacementFromScreenSide, pScreenCenter.y+modifyY(20)));
			    addChild(hudJumpBoost);
			    
			    hudJumpBoostSlider = mConstants.getSpriteFromSpriteSheet(mTextsSheet, WTConstants.CONSTANT_IDS.ID_HUD_JUMP_BAR_SLIDER);
			    // The anchor sits near the bottom, so scaling along Y fills the bar upward.
			    hudJumpBoostSlider.setAnchorPoint(CGPoint.ccp(.5f, .03f));
			    hudJumpBoostSlider.setPosition(CGPoint.ccp(12, 3));
			    hudJumpBoostSlider.setOpacity(255);
			    hudJumpBoost.addChild(hudJumpBoostSlider, 2);
			    hudJumpBoostSlider.setColor(ccColor3B.ccYELLOW);
			    
			    if(mGameState.mGameMode == 1) {
			    	// Hide jump boost bar.
			    	hudJumpBoost.setVisible(false);
			    	hudJumpBoostSlider.setVisible(false);
			    }
	    
		    // Prop Sheet
		    
		    if(mGameState.mGameCountry == 1) {
			    mPropSheet = CCSpriteSheet.spriteSheet(mConstants.strJapanCityProp1);
		    }
		    
		
	        // CCCallFunc finds showGoSign by name, so it must stay public and keep that exact
	        // name. It runs 0.65 s after setup.
	        runAction(CCSequence.actions(
	        		CCDelayTime.action_2(.65f)
		        	,CCCallFunc.action(WTGameLayer.this, "showGoSign")
		        	));
	        
	        hudlabel10score = CCSprite.sprite(mTextsSheet, mConstants.RT_TXT_TEN);
	        addChild(hudlabel10score);
	        // It starts fully transparent, so it shows nothing until it is faded in.
	        hudlabel10score.setOpacity(0);
	        hudlabel10score.setPosition(0, 0);
	        
	        // SPARKS
	        mEmitterSparks = (CCParticleFireworks) CCParticleFireworks.node_2();
	        addChild(mEmitterSparks,5);
	        mEmitterSparks.setPosition(pScreenCenter.x,modifyY(85));
	        mEmitterSparks.setLife(.08f);        
	        mEmitterSparks.setTexture(CCTextureCache.sharedTextureCache().addImage("fire_thin2.png"));
	        mEmitterSparks.setStartColor(ccColor4F.ccc4FFromccc4B(ccColor4B.ccc4(255, 255, 0, 255)));
	        mEmitterSparks.setEndColor(ccColor4F.ccc4FFromccc4B(ccColor4B.ccc4(255, 255, 0, 255)));
	        // An emission rate of 0 keeps the emitter idle until the rate is raised.
	        mEmitterSparks.setEmissionRate(0);
	        
		    mEmitterSmoke = (CCParticleSmoke) CCParticleSmoke.node_2();	        
		    mEmitterSmoke.setPosition(pScreenCenter.x,modifyY(75));
		    mEmitterSmoke.setLife(.25f);
		    mEmitterSmoke.setTexture(CCTextureCache.sharedTextureCache().addImage("smoke.png"));
		    mEmitterSmoke.setStartSize(20f);
		    mEmitterSmoke.setStartSizeVar(10f);
		    mEmitterSmoke.setStartColor(ccColor4F.ccc4FFromccc4B(ccColor4B.ccc4(102, 102, 102, 153)));
		    mEmitterSmoke.setStartColorVar(ccColor4F.ccc4FFromccc4B(ccColor4B.ccc4(0, 0, 0, 25)));
		    mEmitterSmoke.setEndColor(ccColor4F.ccc4FFromccc4B(ccColor4B.ccc4(0, 0, 0, 25)));
		    mEmitterSmoke.setEndColorVar(ccColor4F.ccc4FFromccc4B(ccColor4B.ccc4(0, 0, 0, 25)));
		    // This emitter is also idle at a rate of 0.
		    mEmitterSmoke.setEmissionRate(0);
		    addChild(mEmitterSmoke,5);		    
    }
    
//	.................................................................................................
	
    public void showGoSign() {
    	
    	hudLabelGo = CCSprite.sprite(mButtonsSheet, CGRect.make(445, 474, 67 , 44));
    	hudLabelGo.setPosition(pScreenCenter);
    	addChild(hudLabelGo);
    	// Scale starts at 0 so the grow action below pops the sign in from nothing.
    	hudLabelGo.setScale(0);
    	
    	// Animation
    	CCScaleTo grow =  CCScaleTo.action(.6f, mConstants.bHighRes?1.5f : 1f);
    	
    	CCFadeIn fadein = CCFadeIn.action_2(1);
    	// The spawn lasts as long as its longest action: the 1 s fade outlasts the 0.6 s grow.
    	// With the 1.5 s delay the sign is removed about 2.5 s after it appears.
    	CCSpawn finalaction = CCSpawn.actions(grow, fadein);    	
    	CCDelayTime dl = CCDelayTime.action_2(1.5f);

        hudLabelGo.runAction(CCSequence.actions(
                finalaction,
                dl,
                CCCallFunc.action(WTGameLayer.this, "removeHudLabelGo")
        ));
    }
	
//	.................................................................................................
    
    public void removeCityLabel() {
    	// Passing true also stops the label's running actions as it is detached.
    	removeChild(hudLabelCity, true);
    }
    
//	.................................................................................................
    
    public void removeSuperDodgeLabel() {
    	removeChild(hudLabelSuperDodge, true);
    }

//	.................................................................................................
    
    public void removeDoublejumpLabel() {
    	removeChild(hudLabelDoublejump, true);
    }
    
//	.................................................................................................
    
    public void removeFlawlessLabel() {
    	removeChild(hudLabelFlawless, true);
    }
    
//	.................................................................................................
    
    public void removeBonusLabel() {
    	removeChild(hudLabelBonus, true);
    }
    
//	.................................................................................................
    
    public void removeHudLabelGo() {
    	// This is called by name from the CCCallFunc in showGoSign, so the name must match.
    	removeChild(hudLabelGo, true);
    }
    
//	.................................................................................................
       
    public void addControls() {
           
       pMenuItemLeft = CCMenuItemImage.item(
    		   mConstants.getSpriteFromSpriteSheet(mButtonsSheet , WTConstants.CONSTANT_IDS.ID_LEFT_NORMAL_BTN)
    		   , mConstants.getSpriteFromSpriteSheet(mButtonsSheet  , WTConstants.CONSTANT_IDS.ID_LEFT_SELECTED_BTN)
    		   , this, "btnLeft");
       
       pMenuItemRight = CCMenuItemImage.item(
    		   mConstants.getSpriteFromSpriteSheet(mButtonsSheet  , WTConstants.CONSTANT_IDS.ID_RIGHT_NORMAL_BTN) 
    		   , mConstants.getSpriteFromSpriteSheet(mButtonsSheet  , WTConstants.CONSTANT_IDS.ID_RIGHT_SELECTED_BTN)
    		   , this, "btnRight");
       
       pMenuItemJump = CCMenuItemImage.item(
    		   mConstants.getSpriteFromSpriteSheet(mButtonsSheet  , WTConstants.CONSTANT_IDS.ID_JUMP_NORMAL_BTN)
    		   , mConstants.getSpriteFromSpriteSheet(mButtonsSheet  , WTConstants.CONSTANT_IDS.ID_JUMP_SELECTED_BTN)
    		   , this, "btnJump");
       
       pMenuItemBrake = CCMenuItemImage.item(
    		   mConstants.getSpriteFromSpriteSheet(mButtonsSheet  , WTConstants.CONSTANT_IDS.ID_BRAKE_NORMAL_BTN)
    		   , mConstants.getSpriteFromSpriteSheet(mButtonsSheet  , WTConstants.CONSTANT_IDS.ID_BRAKE_SELECTED_BTN)
    		   , this, "btnBrake");

       pMenuItemPause = CCMenuItemImage.item(
    		   mConstants.getSpriteFromSpriteSheet(mButtonsSheet  , WTConstants.CONSTANT_IDS.ID_PAUSE_NORMAL_BTN)
    		   , mConstants.getSpriteFromSpriteSheet(mButtonsSheet  , WTConstants.CONSTANT_IDS.ID_PAUSE_SELECTED_BTN)
    		   , this, "btnPause");
       
       mControlsMenu = CCMenuOnEnterResponder.menu(pMenuItemLeft, pMenuItemRight, pMenuItemJump, pMenuItemBrake, pMenuItemPause);
       
       if(mConstants.bHighRes) {
	       pMenuItemLeft.setScale(1.5f);
	       pMenuItemRight.setScale(1.5f);
	       pMenuItemJump.setScale(1.5f);
	       pMenuItemBrake.setScale(1.5f);
	       pMenuItemPause.setScale(1.5f);
       }
       
       // Mirror the right button horizontally
       pMenuItemRight.setScaleX(pMenuItemRight.getScale()*-1.0f);
       
       // With the menu at the origin, the item positions below are screen coordinates.
       mControlsMenu.setPosition(CGPoint.ccp(0, 0));
             
       pMenuItemLeft.setPosition(CGPoint.ccp(iControlDisplacementFromScreenSide,modifyY(50)));
       pMenuItemRight.setPosition(CGPoint.ccp(pScreenSize.width-iControlDisplacementFromScreenSide,modifyY(50)));
       pMenuItemJump.setPosition(CGPoint.ccp(pScreenSize.width-iControlDisplacementFromScreenSide,modifyY(120)));
       pMenuItemBrake.setPosition(CGPoint.ccp(iControlDisplacementFromScreenSide, modifyY(120)));

       pMenuItemPause.setPosition(CGPoint.ccp(pScreenSize.width*.84f, pScreenSize.height*.92f));
       
       // Z order 10 puts the controls above the damage bar (9) and the emitters (5).
       addChild(mControlsMenu, 10);
       mControlsMenu.setIsTouchEnabled(true);
           
       // Jump and strafe durations are set and their locks are cleared each time the controls are
       // added.
       mJumpTime = 0.44f;
   		mStrafeTime = 0.16f;
       mJumpLock = false;
       mStrafeLock = false;

       mShootLock = false;
    }
}
