/*
 * Runs an interactive tutorial scene: a scrolling city backdrop, a cab with shadow and brake
 * lights, a HUD and four on-screen control buttons. Every frame, visit() moves the speed toward a
 * cap, calls updateControls to turn held buttons into brake, jump and strafe actions, scrolls the
 * world and refills the jump meter. Each tutorial page is a sprite tagged with its page index. A
 * screen touch fades the current page out, increments mCurrentTutorial and calls showTutorial,
 * which adds the next page and restarts the shared tap prompt tagged 100. The button callbacks
 * clear the jump and strafe locks, so each press triggers one action. Page 7 calls endTutorial,
 * which raises the progress counters and returns to the main menu.
 */
package com.solrelia.android.whacksytaxi.Layers;

import android.view.MotionEvent;

import com.solrelia.android.whacksytaxi.WTConstants;
import com.solrelia.android.whacksytaxi.WTGameState;
import com.solrelia.android.whacksytaxi.WTMainActivity;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.interval.CCBlink;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCJumpBy;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCRotateBy;
import org.cocos2d.actions.interval.CCScaleBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenuItemLabel;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteSheet;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class WTTutorialLayer extends CCLayer {

	/**
	 * Taken from the static WTMainActivity.mGameState, so progress written by endTutorial and
	 * BackSelected changes the activity's shared state.
	 */
	public WTGameState mGameState;
	WTConstants mConstants;

	CCSprite
		mCabShadow,
		mCab,
		mCabBrakeLights;

	CCSprite
		hudSpeedometer,
		hudSpeedNeedle,
		hudLevel,
		hudTime,
		hudScore,
		hudJumpBoost,
		hudJumpBoostSlider,
		hudDamage,
		hudDamageSlider;

	CCLabelAtlas
		hudSpeedLabel,
		hudLevelLabel,
		hudTimeLabel,
		hudRedTimeLabel,
		hudScoreLabel;

	CCSpriteSheet mButtonSheet;
	CCSpriteSheet mHudSheet;

	/**
	 * Index of the page on screen, and also the tag of that page's sprite, so ccTouchesBegan can
	 * find it with getChild(mCurrentTutorial). Pages use tags 0 to 6, which keeps them apart from
	 * the tap prompt's tag 100.
	 */
	int mCurrentTutorial;
	/**
	 * Set by updateControls when a held button starts an action. Cleared only by the btn
	 * callbacks, so a held button acts once per press instead of once per frame.
	 */
	boolean mJumpLock, mStrafeLock;
	/**
	 * mJumpBoost is a 0 to 100 meter; each jump costs 50 and the meter refills 0.8 per frame, so
	 * an empty meter takes about 63 frames to afford a jump. mTickInterval is a fixed 1/30 second
	 * used as the frame time, whatever the real frame time is.
	 */
	float mJumpBoost, mJumpBoostCost, mJumpBoostFillRate, mActionLockTimerJump,
		mSpeed, mMaxSpeed, mMinSpeedDelta,
		mDistanceEmptyRate, mDistance, mTotalDistance,
		mTickInterval;

	CCMenuOnEnterResponder mControlsMenu;
	CCMenuItemSprite
		pMenuItemLeft, pMenuItemRight, pMenuItemJump, pMenuItemBrake;

	boolean mButtonClicked;

	CGSize pScreenSize;
	CGPoint pScreenCenter;

	WTCityScrollLayer mScrollLayer;

	int iCenterLaneX, iLeftLaneX, iRightLaneX;

	CCMenuItemLabel pMenuItemNext, pMenuItemGeneralClick;
	int iTimer;

	/**
	 * Maps an x designed for a 480-wide layout to the real screen width; on an 800-wide screen,
	 * modifyX(240) = 240 / 480 * 800 = 400. modifyY does the same against a height of 320.
	 */
	private float modifyX(float fVal) {
		return (float) ((fVal / 480.0) * pScreenSize.width);
	}

	private float modifyY(float fVal) {
		return (float) ((fVal / 320.0) * pScreenSize.height);
	}

	/**
	 * Builds the whole scene before it is shown. z-order puts the scroll layer at 0, the HUD at 2,
	 * the shadow at 6, the cab at 7, the damage bar and controls at 10 and the tutorial pages at
	 * 20.
	 */
	public WTTutorialLayer() {

		mGameState = WTMainActivity.mGameState;
		mConstants = WTMainActivity.mConstants;

		pScreenSize = mConstants.pScreenSize;
		pScreenCenter = mConstants.pScreenCenter;

		// Backdrop drawn below everything; visit() scrolls it each frame to fake the cab's forward
		// motion.
		mScrollLayer = WTCityScrollLayer.layer();
		mScrollLayer.bShowAds = false;
		mScrollLayer.initialize(1, 0);
		addChild(mScrollLayer, 0);

		// Needed so screen taps reach ccTouchesBegan, which is the only way to move between pages.
		setIsTouchEnabled(true);

		mButtonClicked = false;

		mCurrentTutorial = 0;

		mJumpLock = false;
		mStrafeLock = false;

		//set up commonly used default values
		mJumpBoost = 100;
		mJumpBoostCost = 50;
		mJumpBoostFillRate = 0.8f;
		mActionLockTimerJump = 0;

		mDistanceEmptyRate = 0.01f;

		mDistance = 100;
		mTotalDistance = 100;
		mTickInterval = 1.0f / 30.0f;

		mSpeed = 0;
		// The same 270 is hard-coded in playEngineRevAudio as full speed.
		mMaxSpeed = 270;

		mMinSpeedDelta = 40;

		/*Vehicles controls */
		//initialize reused sprite sheets
		CCSpriteSheet vehicleSheet = CCSpriteSheet.spriteSheet(mConstants.strVehicleSheet);
		mButtonSheet = CCSpriteSheet.spriteSheet(mConstants.strButtonSheet);
		mHudSheet = CCSpriteSheet.spriteSheet(mConstants.strTextsSheet);

		// Rectangles are pixel regions cut from the vehicle sheet texture.
		mCabShadow = CCSprite.sprite(vehicleSheet, CGRect.make(131, 337, 125, 63));
		mCab = CCSprite.sprite(vehicleSheet, CGRect.make(20, 424, 102, 65));
		mCabBrakeLights = CCSprite.sprite(vehicleSheet, CGRect.make(20, 335, 102, 65));

		//LAYING OUT THE CAB
		//main cab
		mCab.setPosition(CGPoint.ccp(pScreenCenter.x, (0.14f * pScreenSize.height)));
		addChild(mCab, 7);
		mCab.setScale(mConstants.bHighRes == true ? 1.5f : 0.9f);
		//cab shadow
		mCabShadow.setPosition(CGPoint.ccp(pScreenCenter.x, 0.08f * pScreenSize.height));
		mCabShadow.setRotation(-180);
		addChild(mCabShadow, 6);
		mCabShadow.setScale(mConstants.bHighRes == true ? 1.3f : 0.85f);
		//cab brake light
		mCabBrakeLights.setPosition(CGPoint.ccp(50, 32));
		mCabBrakeLights.setOpacity(150);
		mCabBrakeLights.setScale(mConstants.bHighRes == true ? 1.05f : 1.0f);
		mCab.addChild(mCabBrakeLights, 2);
		mCabBrakeLights.setVisible(false);

		/* HUD, SLIDERS, ETC */
		//speedometer
		hudSpeedometer = mConstants.getSpriteFromSpriteSheet(mButtonSheet, WTConstants.CONSTANT_IDS.ID_HUD_SPEEDOMETER);
		hudSpeedNeedle = mConstants.getSpriteFromSpriteSheet(mButtonSheet, WTConstants.CONSTANT_IDS.ID_HUD_SPEED_NEEDLE);
		if(mConstants.bHighRes) {
			hudSpeedometer.setScale(1.5f);
			hudSpeedNeedle.setScale(1.3f);
		}
		hudSpeedometer.setPosition(CGPoint.ccp(0.9f * pScreenSize.width, 0.9f * pScreenSize.height));
		hudSpeedNeedle.setPosition(CGPoint.ccp((mConstants.bHighRes == true ? 0.93f : 0.935f)  * pScreenSize.width, 0.89f * pScreenSize.height));
		addChild(hudSpeedometer, 2);
		addChild(hudSpeedNeedle, 2);

		//speedometer label
		hudSpeedLabel = CCLabelAtlas.label("0", "hud_numbers.png", 13, 16, '.');
		hudSpeedLabel.setPosition(CGPoint.ccp(0.84f * pScreenSize.width, 0.815f * pScreenSize.height));
		hudSpeedLabel.setScale(mConstants.bHighRes == true ? 1.3f : 0.9f);
		addChild(hudSpeedLabel, 2);
		hudSpeedLabel.setString("0");

		//current level
		hudLevel = mConstants.getSpriteFromSpriteSheet(mButtonSheet, WTConstants.CONSTANT_IDS.ID_HUD_LEVEL);
		hudLevel.setPosition(CGPoint.ccp(modifyX(mConstants.bHighRes == true  ? 64 : 62), modifyY(275)));
		addChild(hudLevel, 2);
		hudLevel.setScale(mConstants.bHighRes == true ? 1.5f : 1.0f);

		//level label
		hudLevelLabel = CCLabelAtlas.label("0", "hud_numbers.png", 13, 16, '.');
		hudLevelLabel.setPosition(CGPoint.ccp(modifyX(85), modifyY(267)));
		hudLevelLabel.setScale(mConstants.bHighRes == true ? 1.54f : 1.2f);
		addChild(hudLevelLabel, 2);
		hudLevelLabel.setString("0");

		//time
		hudTime = mConstants.getSpriteFromSpriteSheet(mButtonSheet, WTConstants.CONSTANT_IDS.ID_HUD_TIME);
		hudTime.setPosition(CGPoint.ccp(modifyX(263), modifyY(300)));
		addChild(hudTime, 2);
		hudTime.setScale(mConstants.bHighRes == true ? 1.5f : 0.9f);

		//time label
		hudTimeLabel = CCLabelAtlas.label("0", "hud_timenumbers.png", 20, 29, '.');
		hudTimeLabel.setPosition(CGPoint.ccp(modifyX(215), modifyY(289)));
		hudTimeLabel.setScale(mConstants.bHighRes == true ? 1.5f : 1.0f);
		addChild(hudTimeLabel, 2);
		// A second label in the same spot, tinted red and hidden, so the time display can switch
		// colour by toggling visibility.
		hudRedTimeLabel = CCLabelAtlas.label("0", "hud_timenumbers.png", 20, 29, '.');
		hudRedTimeLabel.setPosition(CGPoint.ccp(modifyX(215), modifyY(289)));
		hudRedTimeLabel.setScale(mConstants.bHighRes == true ? 1.5f : 1.0f);
		addChild(hudRedTimeLabel, 2);
		hudRedTimeLabel.setColor(ccColor3B.ccRED);
		hudRedTimeLabel.setVisible(false);

		//score
		hudScore = mConstants.getSpriteFromSpriteSheet(mButtonSheet, WTConstants.CONSTANT_IDS.ID_HUD_SCORE);
		hudScore.setPosition(CGPoint.ccp(modifyX(80), modifyY(301)));
		addChild(hudScore, 2);
		hudScore.setScale(mConstants.bHighRes == true ? 1.5f : 1.0f);

		//score label
		hudScoreLabel = CCLabelAtlas.label("0", "hud_numbers.png", 13, 16, '.');
		hudScoreLabel.setPosition(CGPoint.ccp(modifyX(85), modifyY(294)));
		hudScoreLabel.setScale(mConstants.bHighRes == true ? 1.54f : 1.2f);
		addChild(hudScoreLabel, 2);

		//damage hud
		hudDamage = mConstants.getSpriteFromSpriteSheet(mHudSheet, WTConstants.CONSTANT_IDS.ID_HUD_DAMAGE);
		hudDamage.setPosition(CGPoint.ccp(pScreenCenter.x, 0.03f * pScreenSize.height));
		addChild(hudDamage, 10);
		hudDamageSlider = mConstants.getSpriteFromSpriteSheet(mHudSheet, WTConstants.CONSTANT_IDS.ID_HUD_DAMAGE_SLIDER);
		// Anchored near its left edge, so any X scaling shrinks the bar toward the left; it
		// inherits the hudDamage scale set below.
		hudDamageSlider.setAnchorPoint(CGPoint.ccp(0.04f,0.5f));
		hudDamageSlider.setPosition(CGPoint.ccp(6,7));
		hudDamageSlider.setOpacity(180);
		hudDamage.addChild(hudDamageSlider, 2);
		hudDamage.setScale(mConstants.bHighRes == true ? 0.9f : 0.65f);

		hudDamageSlider.setColor(ccColor3B.ccGREEN);

		//jump boost hud
		hudJumpBoost = mConstants.getSpriteFromSpriteSheet(mHudSheet, WTConstants.CONSTANT_IDS.ID_HUD_JUMP_BAR);
		hudJumpBoost.setPosition(CGPoint.ccp(pScreenSize.width - 50, pScreenCenter.y));
		addChild(hudJumpBoost, 7);
		hudJumpBoostSlider = mConstants.getSpriteFromSpriteSheet(mHudSheet, WTConstants.CONSTANT_IDS.ID_HUD_JUMP_BAR_SLIDER);
		// Anchored near its bottom, so the setScaleY(mJumpBoost / 100) in visit() shrinks the bar
		// downward from the top.
		hudJumpBoostSlider.setAnchorPoint(CGPoint.ccp(0.5f,0.03f));
		hudJumpBoostSlider.setPosition(12,3);
		hudJumpBoostSlider.setOpacity(255);
		hudJumpBoost.addChild(hudJumpBoostSlider, 2);

		hudJumpBoostSlider.setColor(ccColor3B.ccYELLOW);

		//hide jump meter in game mode 1
		if(mGameState.mGameMode == 1) {
			hudJumpBoost.setVisible(false);
		}

		//set up the controls

		pMenuItemLeft = CCMenuItemSprite.item(mConstants.getSpriteFromSpriteSheet(mButtonSheet, WTConstants.CONSTANT_IDS.ID_LEFT_NORMAL_BTN),
				mConstants.getSpriteFromSpriteSheet(mButtonSheet, WTConstants.CONSTANT_IDS.ID_LEFT_SELECTED_BTN),
				this, "btnLeft");

		pMenuItemRight = CCMenuItemSprite.item(mConstants.getSpriteFromSpriteSheet(mButtonSheet, WTConstants.CONSTANT_IDS.ID_RIGHT_NORMAL_BTN),
				mConstants.getSpriteFromSpriteSheet(mButtonSheet, WTConstants.CONSTANT_IDS.ID_RIGHT_SELECTED_BTN),
				this, "btnRight");

		pMenuItemJump = CCMenuItemSprite.item(mConstants.getSpriteFromSpriteSheet(mButtonSheet, WTConstants.CONSTANT_IDS.ID_JUMP_NORMAL_BTN),
				mConstants.getSpriteFromSpriteSheet(mButtonSheet, WTConstants.CONSTANT_IDS.ID_JUMP_SELECTED_BTN),
				this, "btnJump");

		pMenuItemBrake = CCMenuItemSprite.item(mConstants.getSpriteFromSpriteSheet(mButtonSheet, WTConstants.CONSTANT_IDS.ID_BRAKE_NORMAL_BTN),
				mConstants.getSpriteFromSpriteSheet(mButtonSheet, WTConstants.CONSTANT_IDS.ID_BRAKE_SELECTED_BTN),
				this, "btnBrake");

		// The menu sits at the origin, so the item positions below are plain screen coordinates.
		mControlsMenu = CCMenuOnEnterResponder.menu(pMenuItemLeft, pMenuItemRight, pMenuItemJump, pMenuItemBrake);
		mControlsMenu.setPosition(CGPoint.ccp(0, 0));
		pMenuItemLeft.setPosition(CGPoint.ccp(50, modifyY(30)));
		pMenuItemRight.setPosition(CGPoint.ccp(pScreenSize.width - 50, modifyY(30)));
		pMenuItemJump.setPosition(CGPoint.ccp(pScreenSize.width - 50, modifyY(90)));
		pMenuItemBrake.setPosition(CGPoint.ccp(50, modifyY(90)));
		addChild(mControlsMenu, 10);

		if(mConstants.bHighRes == true) {
			pMenuItemLeft.setScale(1.5f);
			pMenuItemRight.setScale(1.5f);
			pMenuItemJump.setScale(1.5f);
			pMenuItemBrake.setScale(1.5f);
		}
		else {
			pMenuItemLeft.setScale(0.8f);
			pMenuItemRight.setScale(0.8f);
			pMenuItemJump.setScale(0.8f);
			pMenuItemBrake.setScale(0.8f);
		}

		//mirror the right button
		pMenuItemRight.setScaleX(pMenuItemRight.getScale() * -1);

		//Set up default values again
		mJumpLock = false;
		mStrafeLock = false;

		//set up commonly used default values
		mJumpBoost = 100;
		mJumpBoostCost = 50;
		mJumpBoostFillRate = 0.8f;
		mActionLockTimerJump = 0;

		// Shows page 0 and the tap prompt; it relies on mHudSheet and the cab already being set up
		// above.
		startTutorial();

	}

	/**
	 * Wraps a fresh tutorial layer in its own scene, so each entry starts at page 0 with full
	 * meters.
	 */
	public static CCScene scene() {
		CCScene pScene = CCScene.node();
		CCLayer pLayer = new WTTutorialLayer();
		pScene.addChild(pLayer);
		return pScene;
	}

	/**
	 * Runs once per rendered frame, after the children are drawn. Without the brake, speed climbs
	 * by mMinSpeedDelta * 0.15 = 6 per frame, so it goes from 0 to the 270 cap in 45 frames.
	 */
	@Override
	public void visit(GL10 gl) {
		super.visit(gl);

		if(pMenuItemBrake.isSelected() == false) {
			//If the vehicle is not braking and we're going slower than the speedlimit
			if(mCabBrakeLights != null) {
				mCabBrakeLights.setVisible(false);
			}
			//accelerate
			if(mSpeed < mMaxSpeed) {
				mSpeed = (float) Math.min(mSpeed + (mMinSpeedDelta * 0.15), mMaxSpeed);
			}
			//decelerate because driver released brakes
			else if(mSpeed > mMaxSpeed) {
				mSpeed = (float) Math.max(mSpeed - (mMinSpeedDelta * 0.15), mMaxSpeed);
			}
		}

		// Runs after the acceleration step, so a held brake removes 12 per frame on top of it.
		updateControls();

		//cab "movement" is just a lie
		//scroll the world only
		int pixelsToScroll = (int) ((mSpeed * mTickInterval) / 1.5);

		//roll the world
		mScrollLayer.scrollWorld(pixelsToScroll);

		//time since the last jump
		mActionLockTimerJump += mTickInterval;

		mJumpBoost += mJumpBoostFillRate;
		mJumpBoost = Math.min(mJumpBoost, 100);

		hudJumpBoostSlider.setScaleY(mJumpBoost / 100.0f);

		// Turns the bar gray exactly when updateControls would refuse a jump (meter below the cost
		// of 50).
		if(mJumpBoost < mJumpBoostCost) {
			hudJumpBoostSlider.setColor(ccColor3B.ccGRAY);
		}
		else {
			hudJumpBoostSlider.setColor(ccColor3B.ccYELLOW);
		}

	}

	/**
	 * Turns speed into an engine pitch. rpm is speed scaled to 0..75, and pitch is a piecewise
	 * linear curve over rpm: below 50 it rises from 0.2 to 1.0, and from 50 to 80 from 1.0 to 1.1.
	 * With speed capped at 270 here, rpm peaks at 75, giving 1 + 0.1 * 25 / 30 ≈ 1.083.
	 */
	public void playEngineRevAudio() {

		float rpm = ((mSpeed / 270.0f) * 75);
		// Rounds rpm values at or below 1 down to 0, so the curve starts exactly at its lowest
		// pitch.
		if(rpm <= 1) {
			rpm = 0;
		}

		float x1 = 50, x2 = 80, x3 = 100;
		float x4 = 200;

		float y1 = 0.2f, y2 = 1, y3 = 1.1f;
		float y4 = 1.5f;
		float y5 = 1.85f;

		float fAnswer;

		//piecewise linear pitch curve over the speed ranges
		if (rpm < x1) {
			fAnswer = (y1 + ((y2 - y1) * (rpm / x1)));

		} else if (rpm < x2) {
			fAnswer = (y2 + ((y3 - y2) * ((rpm - x1) / (x2 - x1))));
		} else if (rpm < x3) {
			fAnswer = (y3 + ((y4 - y3) * ((rpm - x2) / (x3 - x2))));

		} else {
			fAnswer = (y4 + ((y5 - y3) * ((rpm - x3) / (x4 - x3))));

		}

		// Adds random jitter in [-0.025, 0.025) so the looped engine note wavers slightly.
		fAnswer = (float) (fAnswer + ((Math.random() * 0.05) - 0.025));

		fAnswer = Math.max(fAnswer, 0);
		// For 0.44 seconds after a jump, adds a bonus that falls linearly from 0.1 to 0. From
		// startTutorial, speed 0 and a timer of 0 give about 0.2 + 0.1 = 0.3.
		if(mActionLockTimerJump < 0.44) {
			fAnswer = (float) (fAnswer + ((0.44 - mActionLockTimerJump) / 0.44) * 0.1);
		}

		WTMainActivity.mAudio.playLoopedEngine(fAnswer);
	}

	/**
	 * Plays the music and an engine loop, then adds page 0 tagged with mCurrentTutorial (0). It
	 * also adds the tap prompt, which starts fully transparent, fades in after 0.5 seconds and
	 * blinks 6 times over 4 seconds.
	 */
	public void startTutorial() {

		WTMainActivity.mAudio.playNextGameTrack(1);
		playEngineRevAudio();

		CCSprite msg = mConstants.getSpriteFromSpriteSheet(mHudSheet,  WTConstants.CONSTANT_IDS.ID_TUT_WELCOME);
		msg.setPosition(CGPoint.ccp(pScreenCenter.x, 190));
		if(mConstants.bHighRes == true)
			msg.setScale(1.3f);
		addChild(msg, 20, mCurrentTutorial);
		msg.runAction(CCFadeIn.action(2.0f));

		CCSprite tapmsg = mConstants.getSpriteFromSpriteSheet(mHudSheet,  WTConstants.CONSTANT_IDS.ID_TUT_TAPSCREEN);
		tapmsg.setPosition(CGPoint.ccp(pScreenCenter.x, 150));
		if(mConstants.bHighRes == true)
			tapmsg.setScale(1.3f);
		// showTutorial finds this prompt through tag 100 on every later page, so the tag must stay
		// unique among children.
		addChild(tapmsg, 20, 100); //give arbitrary tag
		tapmsg.setOpacity(0);
		tapmsg.runAction(CCSequence.actions(CCDelayTime.action(0.5f), CCFadeIn.action(1.0f), CCBlink.action(4.0f,6)));
	}

	/**
	 * The caller increments mCurrentTutorial first, so each new page gets a tag equal to its
	 * index. Every page branch stops the tap prompt, hides it, moves it and shows it again after a
	 * 3-second delay, so the prompt comes up only after the page text has mostly faded in. Any
	 * value other than 1 to 7 changes nothing.
	 */
	public void showTutorial(int tutorial) {
		if(tutorial == 1) {
			CCSprite msg = mConstants.getSpriteFromSpriteSheet(mHudSheet,  WTConstants.CONSTANT_IDS.ID_TUT_STRAFE);
			if(mConstants.bHighRes == true)
				msg.setScale(1.3f);
			msg.setPosition(CGPoint.ccp(160, 120));
			addChild(msg, 20, mCurrentTutorial);
			msg.runAction(CCFadeIn.action(2.0f));

			CCSprite tapmsg = (CCSprite) this.getChild(100);
			tapmsg.stopAllActions();
			tapmsg.setOpacity(0);
			tapmsg.setPosition(CGPoint.ccp(pScreenCenter.x, 190));
			tapmsg.runAction(CCSequence.actions(CCDelayTime.action(3.0f), CCFadeIn.action(0.5f), CCBlink.action(4.0f,6)));

		}
		if(tutorial == 2) {
			CCSprite msg = mConstants.getSpriteFromSpriteSheet(mHudSheet,  WTConstants.CONSTANT_IDS.ID_TUT_BRAKE);
			msg.setPosition(CGPoint.ccp(140, 190));
			if(mConstants.bHighRes == true)
				msg.setScale(1.3f);
			addChild(msg, 20, mCurrentTutorial);
			msg.runAction(CCFadeIn.action(2.0f));

			CCSprite tapmsg = (CCSprite) this.getChild(100);
			tapmsg.stopAllActions();
			tapmsg.setOpacity(0);
			tapmsg.setPosition(CGPoint.ccp(pScreenCenter.x, 240));
			tapmsg.runAction(CCSequence.actions(CCDelayTime.action(3.0f), CCFadeIn.action(0.5f), CCBlink.action(4.0f,6)));

		}
		if(tutorial == 3) {
			CCSprite msg = mConstants.getSpriteFromSpriteSheet(mHudSheet,  WTConstants.CONSTANT_IDS.ID_TUT_DAMAGE);
			if(mConstants.bHighRes == true)
				msg.setScale(1.3f);
			msg.setPosition(CGPoint.ccp(pScreenCenter.x + 80, 80));
			addChild(msg, 20, mCurrentTutorial);
			msg.runAction(CCFadeIn.action(2.0f));

			CCSprite tapmsg = (CCSprite) this.getChild(100);
			tapmsg.stopAllActions();
			tapmsg.setOpacity(0);
			tapmsg.setPosition(CGPoint.ccp(pScreenCenter.x, 180));
			tapmsg.runAction(CCSequence.actions(CCDelayTime.action(3.0f), CCFadeIn.action(0.5f), CCBlink.action(4.0f,6)));

			// Snaps the cab, shadow, brake lights and damage bar back to fixed spots near the
			// bottom center, undoing any strafe offsets from the strafe page.
			mCab.setPosition(CGPoint.ccp(pScreenCenter.x, 55));
			mCabShadow.setPosition(CGPoint.ccp(pScreenCenter.x, 35));
			mCabBrakeLights.setPosition(CGPoint.ccp(50, 32));
			hudDamage.setPosition(CGPoint.ccp(pScreenCenter.x, 10));

			// A hidden cab lets a tap advance even while a button is held, and it makes the btn
			// callbacks stop clearing locks. Strafing is also blocked on this page inside
			// updateControls.
			mCab.setVisible(false);
			mCabShadow.setVisible(false);
		}
		if(tutorial == 4) {
			CCSprite msg = mConstants.getSpriteFromSpriteSheet(mHudSheet,  WTConstants.CONSTANT_IDS.ID_TUT_JUMPBTN);
			msg.setPosition(CGPoint.ccp(pScreenCenter.x + (mConstants.bHighRes == true ? 200 : 50), 160));
			if(mConstants.bHighRes == true)
				msg.setScale(1.3f);
			addChild(msg, 20, mCurrentTutorial);
			msg.runAction(CCFadeIn.action(2.0f));

			CCSprite tapmsg = (CCSprite) this.getChild(100);
			tapmsg.stopAllActions();
			tapmsg.setOpacity(0);
			tapmsg.setPosition(CGPoint.ccp(pScreenCenter.x, 240));
			tapmsg.runAction(CCSequence.actions(CCDelayTime.action(3.0f), CCFadeIn.action(0.5f), CCBlink.action(4.0f,6)));
			// Shows the cab again for the jump page, at the position set on page 3.
			mCab.setVisible(true);
			mCabShadow.setVisible(true);
		}
		if(tutorial == 5) {
			CCSprite msg = mConstants.getSpriteFromSpriteSheet(mHudSheet,  WTConstants.CONSTANT_IDS.ID_TUT_JUMPMETER);
			if(mConstants.bHighRes == true)
				msg.setScale(1.3f);
			msg.setPosition(CGPoint.ccp(pScreenCenter.x + (mConstants.bHighRes == true ? 200 : 50),
					(mConstants.bHighRes == true ? 250 : 200)));
			addChild(msg, 20, mCurrentTutorial);
			msg.runAction(CCFadeIn.action(2.0f));

			CCSprite tapmsg = (CCSprite) this.getChild(100);
			tapmsg.stopAllActions();
			tapmsg.setOpacity(0);
			tapmsg.setPosition(CGPoint.ccp(pScreenCenter.x, 180));
			tapmsg.runAction(CCSequence.actions(CCDelayTime.action(3.0f), CCFadeIn.action(0.5f), CCBlink.action(4.0f,6)));
		}
		if(tutorial == 6) {
			CCSprite msg = mConstants.getSpriteFromSpriteSheet(mHudSheet,  WTConstants.CONSTANT_IDS.ID_TUT_POWERUPS);
			if(mConstants.bHighRes == true)
				msg.setScale(1.3f);
			msg.setPosition(CGPoint.ccp(pScreenCenter.x, 210));
			addChild(msg, 20, mCurrentTutorial);
			msg.runAction(CCFadeIn.action(2.0f));

			CCSprite tapmsg = (CCSprite) this.getChild(100);
			tapmsg.stopAllActions();
			tapmsg.setOpacity(0);
			tapmsg.setPosition(CGPoint.ccp(pScreenCenter.x, 250));
			tapmsg.runAction(CCSequence.actions(CCDelayTime.action(3.0f), CCFadeIn.action(0.5f), CCBlink.action(4.0f,6)));

			// Clears the area so the five power-up icons (y 110) and their labels (y 150) can sit
			// in a row 80 pixels apart around the center. They get no tags, so they stay until the
			// scene is replaced.
			mCab.setVisible(false);
			mCabShadow.setVisible(false);
			hudDamage.setVisible(false);

			//show powerup pictures
			CCSprite sprite1 = mConstants.getSpriteFromSpriteSheet(mButtonSheet, WTConstants.CONSTANT_IDS.ID_POWERUP_SPEED);
			sprite1.setPosition(CGPoint.ccp(pScreenCenter.x -160, 110));
			CCSprite sprite2 = mConstants.getSpriteFromSpriteSheet(mButtonSheet, WTConstants.CONSTANT_IDS.ID_POWERUP_TIME);
			sprite2.setPosition(CGPoint.ccp(pScreenCenter.x -80, 110));
			CCSprite sprite3 = mConstants.getSpriteFromSpriteSheet(mButtonSheet, WTConstants.CONSTANT_IDS.ID_POWERUP_HOVER);
			sprite3.setPosition(CGPoint.ccp(pScreenCenter.x, 110));
			CCSprite sprite4 = mConstants.getSpriteFromSpriteSheet(mButtonSheet, WTConstants.CONSTANT_IDS.ID_POWERUP_NITRO);
			sprite4.setPosition(CGPoint.ccp(pScreenCenter.x +80, 110));
			CCSprite sprite5 = mConstants.getSpriteFromSpriteSheet(mButtonSheet, WTConstants.CONSTANT_IDS.ID_POWERUP_REPAIR);
			sprite5.setPosition(CGPoint.ccp(pScreenCenter.x +160, 110));
			//power up labels

			CCSprite sprite11 = mConstants.getSpriteFromSpriteSheet(mButtonSheet, WTConstants.CONSTANT_IDS.ID_HUDLABEL_POWERUP1);
			sprite11.setPosition(CGPoint.ccp(pScreenCenter.x -160, 150));
			CCSprite sprite22 = mConstants.getSpriteFromSpriteSheet(mButtonSheet, WTConstants.CONSTANT_IDS.ID_HUDLABEL_POWERUP2);
			sprite22.setPosition(CGPoint.ccp(pScreenCenter.x -80, 150));
			CCSprite sprite33 = mConstants.getSpriteFromSpriteSheet(mButtonSheet, WTConstants.CONSTANT_IDS.ID_HUDLABEL_POWERUP3);
			sprite33.setPosition(CGPoint.ccp(pScreenCenter.x, 150));
			CCSprite sprite44 = mConstants.getSpriteFromSpriteSheet(mButtonSheet, WTConstants.CONSTANT_IDS.ID_HUDLABEL_POWERUP4);
			sprite44.setPosition(CGPoint.ccp(pScreenCenter.x +80, 150));
			CCSprite sprite55 = mConstants.getSpriteFromSpriteSheet(mButtonSheet, WTConstants.CONSTANT_IDS.ID_HUDLABEL_POWERUP5);
			sprite55.setPosition(CGPoint.ccp(pScreenCenter.x +160, 150));

			addChild(sprite1, 20);
			addChild(sprite11, 20);
			addChild(sprite2, 20);
			addChild(sprite22, 20);
			addChild(sprite3, 20);
			addChild(sprite33, 20);
			addChild(sprite4, 20);
			addChild(sprite44, 20);
			addChild(sprite5, 20);
			addChild(sprite55, 20);

		}
		if(tutorial == 7) {
			endTutorial();
		}
	}

	/**
	 * Only raises counters: each furthest-city value becomes at least 1, and higher values are
	 * kept. For example, Easy 3 and Hard 0 become Easy 3 and Hard 1. It then sets the played flag
	 * and fades to the main menu over 1 second.
	 */
	public void endTutorial() {
		/*Set up variables */
		if(mGameState.mFurthestCityArcadeEasy == 0 || mGameState.mFurthestCityArcadeMedium == 0 || mGameState.mFurthestCityArcadeHard == 0
				|| mGameState.mFurthestCityClassic == 0 ) {
			//arcade mode
			mGameState.mFurthestCityArcadeEasy = Math.max(mGameState.mFurthestCityArcadeEasy, 1);
			mGameState.mFurthestCityArcadeMedium = Math.max(mGameState.mFurthestCityArcadeMedium, 1);
			mGameState.mFurthestCityArcadeHard = Math.max(mGameState.mFurthestCityArcadeHard, 1);
			//classic
			mGameState.mFurthestCityClassic = Math.max(mGameState.mFurthestCityClassic, 1);
		}

		WTMainActivity.bTutorialPlayed  = true;

		CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(1.0f, WTMainMenuLayer.scene(false)));
	}

	/**
	 * Advances a page unless a control button is held while the cab is visible, so pressing the
	 * on-screen controls doesn't also turn pages. The old page fades out over 1 second rather than
	 * being removed.
	 */
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		//advance only when no control button is held, or while the cab is hidden
		if(((pMenuItemLeft.isSelected() || pMenuItemRight.isSelected() || pMenuItemBrake.isSelected() || pMenuItemJump.isSelected())
			&& mCab.getVisible() == true) == false) {

			// The click sounds for moves off pages 0 to 6, before the increment.
			if(mCurrentTutorial <= 6) {
				WTMainActivity.mAudio.playMenuClick(true, 2);
			}

			CCSprite oldmsg = (CCSprite) this.getChild(mCurrentTutorial);
			oldmsg.stopAllActions();
			oldmsg.runAction(CCFadeOut.action(1.0f));
			mCurrentTutorial++;

			//skip the jump meter page in game mode 1
			if(mGameState.mGameMode == 1 && mCurrentTutorial == 5) {
				mCurrentTutorial++;
			}

			showTutorial(mCurrentTutorial);
		}

		// Returning true marks the touch as handled.
		return true;
	}

	/**
	 * Polls the buttons in a fixed order: brake, jump, left, right. An early return in the jump or
	 * strafe branch skips every later check for that frame; for example, a held jump with its lock
	 * set means left and right are not looked at.
	 */
	public void updateControls() {
		//BRAKE
		if(pMenuItemBrake.isSelected()) {
			// Removes 12 per frame (40 * 0.3) with a floor of 40. From 270 that takes 20 frames,
			// after which the lights are hidden again.
			mSpeed = (float) Math.max(mSpeed - mMinSpeedDelta * 0.3, mMinSpeedDelta);

			if(mCabBrakeLights != null) {
				mCabBrakeLights.setVisible(true);
			}
			if(mSpeed == mMinSpeedDelta) {
				if(mCabBrakeLights != null) {
					mCabBrakeLights.setVisible(false);
				}
			}
		}

		//JUMP
		if(pMenuItemJump.isSelected()) {

			//prevent spamming jumps
			if(mJumpLock == true || mJumpBoost < mJumpBoostCost) {
				return;
			}
			// The lock is set before the running-action check, so a press made while the cab is
			// mid-roll is used up without a jump until the button is released.
			mJumpLock = true;

			float fJumpActionDuration = 0.44f;

			if(mCab.numberOfRunningActions() == 0) {
				//scale the cab and shadow to signify jump
				CCScaleBy cShrink = CCScaleBy.action(fJumpActionDuration/2, 0.94f);
				CCScaleBy cRestore = cShrink.reverse();
				CCSequence scaleSeq = CCSequence.actions(cShrink, cRestore);

				// A 0.44-second hop back to the same spot, 100 or 80 pixels high, spawned with a
				// shrink to 0.94 and back so the cab seems to rise toward the camera.
				CCJumpBy cabJumpAction = CCJumpBy.action(fJumpActionDuration, CGPoint.ccp(0,0), mConstants.bHighRes == true ? 100 : 80,1);
				CCSpawn cSpawnAction = CCSpawn.actions(cabJumpAction, scaleSeq);
				mCab.runAction(cSpawnAction);

				// Restarts the timer that playEngineRevAudio reads for its pitch boost.
				mActionLockTimerJump = 0;
				//cab shadow only scales
				cShrink = CCScaleBy.action(fJumpActionDuration/2, 0.8f);
				cRestore = cShrink.reverse();
				mCabShadow.runAction(CCSequence.actions(cShrink, cRestore));

				//play jump noise
				WTMainActivity.mAudio.playCabJump(true);
				//call land sound to trigger at end of jump delay
				schedule("playCabLand", fJumpActionDuration);

				//spend jump boost
				mJumpBoost -= mJumpBoostCost;

			}
		}

		if(pMenuItemLeft.isSelected()) {
			//no strafing during the damage tutorial
			if(mCurrentTutorial == 3)
				return;

			if(mStrafeLock == true) {
				return;
			}
			// As with the jump, the lock is set before the bounds and idle checks, so a press at
			// the edge is used up.
			mStrafeLock = true;
			//maximum distance the cab can travel left or right
			if(mCab.getPosition().x > pScreenCenter.x - 120) {
				float fRollActionDuration = 0.16f;

				if(mCab.numberOfRunningActions() == 0) {
					//the cab does a barrel roll when dodging
					CCRotateBy cRotLeftAction = CCRotateBy.action(fRollActionDuration/2, -45);
					CCRotateBy cRotRightAction = CCRotateBy.action(fRollActionDuration/2, 45);

					//the cab jumps in midair as it rotates
					CCJumpBy cRollLeftAction = CCJumpBy.action(fRollActionDuration, CGPoint.ccp(mConstants.bHighRes == true ? -160 : -120, 0), 40, 1);

					CCSequence cRotSequence = CCSequence.actions(cRotLeftAction, cRotRightAction);
					CCSpawn cSpawnAction = CCSpawn.actions(cRotSequence, cRollLeftAction);

					mCab.runAction(cSpawnAction);

					// The shadow and damage bar move by the same offset over the same 0.16 seconds
					// so they stay under the cab; they are not children of it.
					CCMoveBy shadowMove = CCMoveBy.action(fRollActionDuration, CGPoint.ccp(mConstants.bHighRes == true ? -160 : -120, 0));
					mCabShadow.runAction(shadowMove);

					CCMoveBy barMove = CCMoveBy.action(fRollActionDuration, CGPoint.ccp(mConstants.bHighRes == true ? -160 : -120, 0));
					hudDamage.runAction(barMove);

					WTMainActivity.mAudio.playCabStrafe();
				}
			}
		}

		if(pMenuItemRight.isSelected()) {
			//no strafing during the damage tutorial
			if(mCurrentTutorial == 3)
				return;

			if(mStrafeLock == true) {
				return;
			}
			mStrafeLock = true;

			if(mCab.getPosition().x < pScreenCenter.x + 120) {
				float fRollActionDuration = 0.16f;

				if(mCab.numberOfRunningActions() == 0) {
					//the cab does a barrel roll when dodging
					CCRotateBy cRotLeftAction = CCRotateBy.action(fRollActionDuration/2, -45);
					CCRotateBy cRotRightAction = CCRotateBy.action(fRollActionDuration/2, 45);

					//the cab jumps in midair as it rotates
					CCJumpBy cRollRightAction = CCJumpBy.action(fRollActionDuration, CGPoint.ccp(mConstants.bHighRes == true ? 160 : 120, 0), 40, 1);

					// Rotates +45 then −45, the mirror of the left roll; the net rotation is 0
					// either way.
					CCSequence cRotSequence = CCSequence.actions(cRotRightAction, cRotLeftAction);
					CCSpawn cSpawnAction = CCSpawn.actions(cRotSequence, cRollRightAction);

					mCab.runAction(cSpawnAction);

					CCMoveBy shadowMove = CCMoveBy.action(fRollActionDuration, CGPoint.ccp(mConstants.bHighRes == true ? 160 : 120, 0));
					mCabShadow.runAction(shadowMove);

					CCMoveBy barMove = CCMoveBy.action(fRollActionDuration, CGPoint.ccp(mConstants.bHighRes == true ? 160 : 120, 0));
					hudDamage.runAction(barMove);

					WTMainActivity.mAudio.playCabStrafe();
				}
			}
		}

	}

	/**
	 * Runs when a menu press completes. It clears the lock only while the cab is visible, so locks
	 * set before a hidden-cab page stay set until the cab returns.
	 */
	public void btnLeft() {
		if(mCab.getVisible() == true)
			mStrafeLock = false;
	}

	public void btnRight() {
		if(mCab.getVisible() == true)
			mStrafeLock = false;
	}

	/**
	 * Besides clearing the lock, it plays the failed-jump sound when the cab is idle and the meter
	 * is under the cost. For example, with a meter of 30, updateControls refused the jump, so
	 * release gives the fail sound.
	 */
	public void btnJump() {
		if(mCab.getVisible() == true) {
			mJumpLock = false;

			if(mCab.numberOfRunningActions() == 0) {
				if(mJumpBoost < mJumpBoostCost) {
					WTMainActivity.mAudio.playCabJump(false);
				}
			}
		}
	}

	/**
	 * Braking is polled through isSelected in visit and updateControls, so this callback has
	 * nothing to do.
	 */
	public void btnBrake() {
		return;
	}

	/**
	 * Scheduled by the jump for its duration: plays the landing sound once, as the cab touches down.
	 */
	public void playCabLand(float dt) {
		// Unscheduling first stops the timer from calling again every 0.44 seconds.
		unschedule("playCabLand");
		WTMainActivity.mAudio.playCabLand();
	}

	/**
	 * Unlike endTutorial, this sets each counter to exactly 1 whenever any of them is 0, so a
	 * higher value such as 3 is replaced by 1. It also sets the Japan purchase flag and the Japan
	 * counters to 1, then stops the game music and fades to the main menu.
	 */
	public void BackSelected() {
		if(WTMainActivity.mGameState.mFurthestCityArcadeEasy == 0 || WTMainActivity.mGameState.mFurthestCityArcadeMedium == 0 || WTMainActivity.mGameState.mFurthestCityArcadeHard == 0
				|| WTMainActivity.mGameState.mFurthestCityClassic == 0 ) {
			//arcade mode
			WTMainActivity.mGameState.mFurthestCityArcadeEasy = 1;
			WTMainActivity.mGameState.mFurthestCityArcadeMedium = 1;
			WTMainActivity.mGameState.mFurthestCityArcadeHard = 1;
			//classic
			WTMainActivity.mGameState.mFurthestCityClassic = 1;

			WTMainActivity.mGameState.mPurchaseJapan = true;
			WTMainActivity.mGameState.mFurthestCityJapanArcadeEasy = 1;
			WTMainActivity.mGameState.mFurthestCityJapanArcadeHard = 1;
			WTMainActivity.mGameState.mFurthestCityJapanArcadeMedium = 1;
			WTMainActivity.mGameState.mFurthestCityJapanClassic = 1;

		}

		WTMainActivity.mAudio.endGameMusic();

		CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(1.0f, WTMainMenuLayer.scene(false)));
	}

}
