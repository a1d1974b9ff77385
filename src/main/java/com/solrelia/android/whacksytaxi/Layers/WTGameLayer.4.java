package com.solrelia.android.whacksytaxi.Layers;

import com.solrelia.android.whacksytaxi.WTAudio;
import com.solrelia.android.whacksytaxi.WTConstants;
import com.solrelia.android.whacksytaxi.WTMainActivity;
import com.solrelia.android.whacksytaxi.WTOpponent;

import java.util.ArrayList;
import java.util.Iterator;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCJumpBy;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCRotateBy;
import org.cocos2d.actions.interval.CCScaleBy;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.particlesystem.CCParticleFireworks;
import org.cocos2d.particlesystem.CCParticleSmoke;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class WTGameLayer extends CCLayer {

	boolean bIsStrafingLeft;
	CCSprite hudDamage;
	CCSprite hudLabelDoublejump;
	CCSprite hudLabelSuperDodge;

	int iCenterLaneX;
	int iLeftLaneX;
	int iRightLaneX;

	float mActionLockTimerJump;
	float mActionLockTimerStrafe;

	CCSprite mCab;
	CCSprite mCabBrakeLights;
	CCSprite mCabShadow;

	// Scoring / Gameplay variables
	boolean mDodgeChance;				// true if you have temporarily made a dodge chance
	boolean mDoubleJumpChance;			// in a double jump period
	CCParticleSmoke mEmitterSmoke;
	CCParticleFireworks mEmitterSparks;
	float mJumpBoost;
	float mJumpBoostCost;
	boolean mJumpLock;
	float mJumpTime;
	int[] mJumpsInLane;					// {left, center, right}
	int mMinSpeedDelta;
	ArrayList<WTOpponent> mOpponents;
	boolean mPowerUpEnabled;
	int mPowerUpType;
	float mSpeed;

	// STATS
	int mStatsCarsDodged;				// counts the number of cars dodged
	int mStatsCarsDodgedCountStamp;
	int mStatsCarsJumped;				// counts the number of cars jumped
	int mStatsDoubleJumpCountStamp;		// used to flag dodges/jumps
	int mStatsDoubleJumps;
	float mStatsSuperDodgeTimer;
	int mStatsSuperDodges;

	boolean mStrafeLock;				// if true then no movement can happen
	float mStrafeTime;

	CCMenuItem pMenuItemBrake;
	CCMenuItem pMenuItemJump;
	CCMenuItem pMenuItemLeft;
	CCMenuItem pMenuItemRight;

	WTConstants mConstants = WTMainActivity.mConstants;
	WTAudio mAudio = WTMainActivity.mAudio;
	CCTexture2D mButtonsSheet;
	CCTexture2D mTextsSheet;
	
	public int updateControls() {
		
		// BRAKE button
		if (pMenuItemBrake.isSelected()) {			// CONSTANTLY CALLED
			// Constant braking
			mSpeed = (float) Math.max (mSpeed-mMinSpeedDelta*.3, mMinSpeedDelta);
			// Do the lights
			if (mCabBrakeLights != null)
				mCabBrakeLights.setVisible(true);
			
			if (!pMenuItemBrake.isSelected()) {
				if (mCabBrakeLights != null)
					mCabBrakeLights.setVisible(false);
			}
		}
		
		//********** JUMP ************
		if (pMenuItemJump.isSelected()) {
			// Each early return 0 also skips the strafe buttons for this call.
			if (mJumpLock) return 0;
			// Power-up types 12 and 13 block jumping; the same types suppress the strafe sound and
			// dodge counting below.
			if (mPowerUpEnabled && (mPowerUpType == 12 || mPowerUpType == 13)) return 0;
			if (mJumpBoost < mJumpBoostCost) return 0;
			// The lock is set even when the cab is still busy and no jump starts; nothing in this
			// method clears it.
			mJumpLock = true;
			float dur = mJumpTime;
			
			// Actions
			if (mCab.numberOfRunningActions() == 0) {
				// The scale to 0.94 and its reverse each take dur/2, so the pulse ends exactly
				// when the jump does.
				CCScaleBy expandForward = CCScaleBy.action_4 ( (dur/2), 0.94f);		//duration, scale
				CCScaleBy shrinkBackward = expandForward.reverse();
				CCSequence pulseForward = CCSequence.actions( expandForward,  shrinkBackward);
				
				// A zero offset means the cab rises and lands on the same spot; height is 80 on
				// low-res.
				CCJumpBy jumper = CCJumpBy.action( dur, CGPoint.ccp(0f,0f), 
					mConstants.bHighRes ? modifyY(100): 80f, 1);
				CCSpawn cabJump = CCSpawn.actions(jumper, pulseForward);
				mCab.runAction(cabJump);
				
				// ParticleFX
				if (mEmitterSmoke != null) {
					CCJumpBy smokejump = CCJumpBy.action(dur, CGPoint.ccp(0f,0f), 
						mConstants.bHighRes ? modifyY(100) : 80f, 1);
					mEmitterSmoke.runAction(smokejump);
				}
				if (mEmitterSparks != null) {
					CCJumpBy sparkjump = CCJumpBy.action(dur, CGPoint.ccp(0f,0f), 
							mConstants.bHighRes ? modifyY(100) : 80f, 1);
						mEmitterSparks.runAction(sparkjump);
				}
				mActionLockTimerJump = 0;
				
				// CAB SHADOW - Change its Scale
				if (mCabShadow != null) {
					CCScaleBy shrinkShadow = CCScaleBy.action_4((dur/2), .80f);		//duration, scale
					CCScaleBy growShadow = shrinkShadow.reverse();
					// CCCallFunc finds the method by name, so renaming checkDoubleJump, checkDodge
					// or the label removers stops these callbacks.
					CCCallFunc shadowPlayAgain = CCCallFunc.action(this, "checkDoubleJump");
					CCSequence pulseMiddle = CCSequence.actions( shrinkShadow, growShadow, shadowPlayAgain);
					mCabShadow.runAction(pulseMiddle);
				}
				
				// SOUND
				mAudio.playCabJump(true);
				// playCabLand is queued on the layer with the same duration as the jump, so the
				// landing sound fires as the cab touches down.
				runAction(CCSequence.actions(CCDelayTime.action_2(dur), CCCallFunc.action(this, "playCabLand")));
				
				// Data Tracking
				int jumpLane;
				// Only an exact lane X counts as left or right; any other position is counted as
				// centre.
				if (mCab.getPosition().x == iLeftLaneX) jumpLane = 0;
				else if (mCab.getPosition().x == iRightLaneX) jumpLane = 2;
				else jumpLane = 1;
				mJumpsInLane[jumpLane]++;
				
				// double jump bookkeeping
				mStatsDoubleJumpCountStamp = mStatsCarsJumped;
				mDoubleJumpChance = false;

				// Boost is only spent when the jump actually starts, after the running-actions
				// check.
				mJumpBoost -= mJumpBoostCost;
			}
		}
		
		// **** LEFT BUTTON **************
		if (pMenuItemLeft.isSelected()) {									
			
			if (mStrafeLock) return 0;
			// The lock is taken before the lane check, so pressing toward the edge lane still
			// locks strafing.
			mStrafeLock = true;
			if (mCab.getPosition().x  > iLeftLaneX) {
				float newX = iLeftLaneX;
				float deltaX = newX - iCenterLaneX;
				float dur = mStrafeTime;
				float rotate = 45f;
				
				if (mCab.numberOfRunningActions() == 0) {				
					CCRotateBy cRotateLeft = CCRotateBy.action(dur/2, -rotate);
					CCRotateBy cRotateRight = CCRotateBy.action(dur/2, rotate);
					CCJumpBy cJumpLeft = CCJumpBy.action ( dur , CGPoint.ccp(deltaX, 0f), modifyY(40), 1);		//( duration, endpoint, height, jumps)
					// Right then left by 45 degrees gives a net rotation of zero over the strafe.
					CCSequence cRotation = CCSequence.actions ( cRotateRight, cRotateLeft);
					CCSpawn cCarGo = CCSpawn.actions ( cRotation, cJumpLeft);
					mCab.runAction(cCarGo);
		
					// HUD, shadow and emitters move by the same deltaX over the same time so they
					// stay aligned with the cab.
					hudDamage.runAction( CCMoveBy.action_4(dur, CGPoint.ccp(deltaX, 0f)));		//(duration, offset)
									
					this.bIsStrafingLeft = true;
					
					if (mCabShadow != null) {
						CCCallFunc cShadowCheck = CCCallFunc.action(this, "checkDodge");
						// checkDodge runs when the shadow move ends, at the end of the strafe.
						mCabShadow.runAction(CCSequence.actions( CCMoveBy.action_4(dur, CGPoint.ccp(deltaX, 0f)), cShadowCheck));	
					}	
				
					// ParticleFX
					if (mEmitterSmoke != null) {
						mEmitterSmoke.runAction(CCMoveBy.action_4(dur, CGPoint.ccp(deltaX, 0f)));
					}
					if (mEmitterSparks != null) {
						mEmitterSparks.runAction(CCMoveBy.action_4(dur, CGPoint.ccp(deltaX, 0f)));
					}
			
					mActionLockTimerStrafe = 0;
					
					
					if ( !(mPowerUpEnabled && (mPowerUpType == 12 || mPowerUpType == 13) )) {
						mAudio.playCabStrafe();		
						if (carclose()) {				// a car close enough in the lane counts as dodged
							// With the timer at 3 or more, the super dodge streak restarts from
							// the current dodge count.
							if (mStatsSuperDodgeTimer >= 3) mStatsCarsDodgedCountStamp = mStatsCarsDodged;
							mDodgeChance = true;
						} else mDodgeChance = false;
					} else mDodgeChance = false;
				}
			}
		}
		
		
		// ******** RIGHT BUTTON **************
		if (pMenuItemRight.isSelected()) {
			
			if (mStrafeLock) return 0;
			mStrafeLock = true;
			if (mCab.getPosition().x  < iRightLaneX) {
				float newX = iRightLaneX;
				float deltaX = newX - iCenterLaneX;
				float dur = mStrafeTime;
				float rotate = 45f;
				
				if (mCab.numberOfRunningActions() == 0) {
					CCRotateBy cRotateLeft = CCRotateBy.action(dur/2, -rotate);
					CCRotateBy cRotateRight = CCRotateBy.action(dur/2, rotate);
					CCJumpBy cJumpLeft = CCJumpBy.action ( dur , CGPoint.ccp(deltaX, 0f), modifyY(40), 1);		//( duration, endpoint, height, jumps)
					CCSequence cRotation = CCSequence.actions ( cRotateLeft, cRotateRight);
					CCSpawn cCarGo = CCSpawn.actions ( cRotation, cJumpLeft);
					mCab.runAction(cCarGo);
					
				
					hudDamage.runAction( CCMoveBy.action_4(dur, CGPoint.ccp(deltaX, 0)));		//(duration, offset)				
		
					this.bIsStrafingLeft = true;
					if (mCabShadow != null) {
						CCCallFunc cShadowCheck = CCCallFunc.action(this, "checkDodge");
						mCabShadow.runAction(CCSequence.actions( CCMoveBy.action_4(dur, CGPoint.ccp(deltaX, 0)), cShadowCheck));
					}
					
					// ParticleFX
					if (mEmitterSmoke != null) {
						mEmitterSmoke.runAction(CCMoveBy.action_4(dur, CGPoint.ccp(deltaX, 0)));
					}
					if (mEmitterSparks != null) {
						mEmitterSparks.runAction(CCMoveBy.action_4(dur, CGPoint.ccp(deltaX, 0)));
					}
					
					mActionLockTimerStrafe = 0;
					
					if ( !(mPowerUpEnabled && (mPowerUpType == 12 || mPowerUpType == 13) )) {
						mAudio.playCabStrafe();
			
						if (carclose()) {		// a car close enough in the lane counts as dodged
							if (mStatsSuperDodgeTimer >= 3) mStatsCarsDodgedCountStamp = mStatsCarsDodged;
							mDodgeChance = true;
						} else mDodgeChance = false;
					} else mDodgeChance = false;
				}
			}
		}
		
		// 1 means no lock, power-up or boost check refused the input.
		return 1;
	}
	
	// Checks the first few opponents for one in the cab's lane that is close enough to count as dodged
	public boolean carclose() {
		int mLane;
		// An opponent must lie strictly between these two Y values to count as close.
		float closeDistancemax = modifyY(140);
		float closeDistancemin = modifyY(90);
		
		if (mCab.getPosition().x == iLeftLaneX) mLane = 0;
		else if (mCab.getPosition().x == iRightLaneX) mLane = 2;
		else mLane = 1;
		
		// y position of current spawned vehicles
		boolean returnCatch = false;
		int iCounter = 0;
		Iterator<WTOpponent> iterator = mOpponents.iterator();
		// Only the first five opponents in the list are checked.
		while (iterator.hasNext() && iCounter < 5) {
			iCounter++;
			WTOpponent tOpp = iterator.next();
			if (tOpp != null) {
				if (tOpp.lane == mLane) {
					float closeFactor = tOpp.sprite.getPosition().y ;
					if (closeFactor < closeDistancemax && closeFactor > closeDistancemin) 
						if (!tOpp.dodged) {
							returnCatch = true;
							// Marking it dodged keeps the same car from counting twice.
							tOpp.dodged = true;
							break;
						}
				}
			}
		}

		return returnCatch;
	}
	
	public void checkDodge() {		// includes Super Dodge, but NOT super dodge bonuses
		if (mDodgeChance){
			// When nothing has been dodged since the stamp, this dodge starts a new streak and
			// resets the timer.
			if (mStatsCarsDodgedCountStamp == mStatsCarsDodged) mStatsSuperDodgeTimer = 0;
			mStatsCarsDodged++;		// count dodges
			mAudio.playScoring();		// play a tone for the dodge
		
			float10score();
		}
		
		//********************** SUPER DODGE *************************************************
		if (mStatsCarsDodged - mStatsCarsDodgedCountStamp == 6 && mStatsSuperDodgeTimer <= 3f) {
			// Tag 109 keeps only one super dodge label on screen at a time.
			CCSprite temp = (CCSprite) getChild(109);
			if (temp != null) removeSuperDodgeLabel();	
			hudLabelSuperDodge = CCSprite.sprite(mTextsSheet, mConstants.RT_TXT_SUPER_DODGE);
			hudLabelSuperDodge.setPosition(mCab.getPosition().x, modifyY(100));
			addChild(hudLabelSuperDodge, 8, 109); 
			hudLabelSuperDodge.setScale(0);
			CCScaleTo zoomin = CCScaleTo.action (.1f, 1.5f);
			CCDelayTime dl = CCDelayTime.action_2(1.5f);
			CCScaleTo zoomout = CCScaleTo.action (.25f, 0f);
			// The label shows for 0.1 + 1.5 + 0.25 = 1.85 s before it is removed.
			hudLabelSuperDodge.runAction( CCSequence.actions(zoomin, dl, zoomout, CCCallFunc.action(this, "removeSuperDodgeLabel")) );
			
			// Sound
			mAudio.playDoubleJump();
			
			mStatsSuperDodges++;
			mStatsCarsDodgedCountStamp = mStatsCarsDodged;
		}
	} 
	
	// Called when the jump's shadow animation ends; shows the double jump label
	public void checkDoubleJump() {
		
		if (mStatsCarsJumped - mStatsDoubleJumpCountStamp >= 2 && mDoubleJumpChance) {
			mStatsDoubleJumps++;
			
			// Tag 100 keeps only one double jump label on screen at a time.
			CCSprite temp = (CCSprite) getChild(100);
			if (temp != null) removeDoublejumpLabel();
			hudLabelDoublejump = CCSprite.sprite(mButtonsSheet, CGRect.make(216f,463f,113f,38f));
			hudLabelDoublejump.setPosition(mCab.getPosition().x, modifyY(100));
			addChild(hudLabelDoublejump, 8, 100); 
			hudLabelDoublejump.setScale(0);
			CCScaleTo zoomin = CCScaleTo.action (.1f, mConstants.bHighRes ? 1.5f : 1f);
			CCDelayTime dl = CCDelayTime.action_2(.75f);
			CCScaleTo zoomout = CCScaleTo.action (.25f, 0f);
			// The label shows for 0.1 + 0.75 + 0.25 = 1.1 s before it is removed.
			hudLabelDoublejump.runAction( CCSequence.actions(zoomin, dl, zoomout, CCCallFunc.action(this, "removeDoublejumpLabel")) );
			
			// Sound
			mAudio.playDoubleJump();
		}
	}
	

}
