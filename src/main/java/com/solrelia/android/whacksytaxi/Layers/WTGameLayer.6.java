package com.solrelia.android.whacksytaxi.Layers;
import com.solrelia.android.whacksytaxi.WTAudio;
import com.solrelia.android.whacksytaxi.WTConstants;
import com.solrelia.android.whacksytaxi.WTGameState;
import com.solrelia.android.whacksytaxi.WTMainActivity;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCBlink;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCScaleBy;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.particlesystem.CCParticleSmoke;
import org.cocos2d.particlesystem.CCParticleSun;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor3B;

public class WTGameLayer extends CCLayer
{	
	/**
	 * These references are read from the activity's static fields once, when the layer is built.
	 */
	WTGameState mGameState = WTMainActivity.mGameState;
	WTConstants mConstants = WTMainActivity.mConstants;
	WTAudio mAudio = WTMainActivity.mAudio;
	
	//Variables used in numerous methods, or referenced in family methods
	CCTexture2D mButtonsSheet;
	CCTexture2D mTextsSheet;

	CCParticleSun mEmitterJet1;
	CCParticleSun mEmitterJet2;
	CCParticleSmoke mEmitterSmoke;
	
	int mMaxSpeed;
	
	float mJumpTime;
	float mStrafeTime;
	float mTickInterval;

	int mCurrentZone;
		
	//Counter variables
	float mCurrentTime;

	float mActionLockTimerStrafe;
	float mActionLockTimerJump;

	float mZoneExtraSpeedTarget;
	float mPowerUpTimeCounter;
	float mPowerUpBonusTime;
	float mPowerUpSpeedDelta;
	float mPowerUpNitroDelta;
	float mPowerUpNitroTime;
	float mPowerUpRepairBonus;
	float mPowerUpSpeedTime;
	float mPowerupHoverTime;
	
	int mDamageBlinks;
	int mImmunityBlinks;

	ccColor3B mDamageOriginalColor;
	ccColor3B mDamageBlinkColor;
	float mDamage;
	boolean mPowerUpEnabled;
	int mPowerUpType;
	CCSprite hudDamage;
	CCSprite hudScore;
	boolean mPowerDownImmunityEnabled;
	float mPowerDownImmunityTime;
	float mScore;
	float mScoreMultiplier;
	boolean mGameOver;
	boolean mGotHighScore;
	CCSprite hudLabelPowerup;
	int[] mStatsPowerUpsUsed;
		
	//X offset elimination variables
	int iLeftLaneX;
	int iCenterLaneX;
	int iRightLaneX;
	
	CCSprite mCab;
	CCSprite mCabShadow;

	public void powerUp(int powerType)
	{
		boolean speedOn = false;

		//a new speed power-up while speed x3 is active ends the running one first
		if(mPowerUpEnabled && mPowerUpType == 10 && 
				(powerType == 10 || powerType == 12 || powerType == 13)){
			// Puts the counter 100 ticks past the speed time, so the powerDown call below ends
			// speed x3 at once and, being more than 50 ticks late, skips the immunity and the
			// speed-stop sound.
			mPowerUpTimeCounter = mPowerUpSpeedTime + (100 * mTickInterval);
			powerDown();
		}
		
		//these keep speed x3 running instead of replacing it
		if(mPowerUpEnabled && mPowerUpType == 10 && 
				(powerType == 11 || powerType == 14 || 
				powerType == 15 || powerType == 16)){
			speedOn = true;
		}
		
		if(!mGameOver){
				
			// Type 15 only adds score; it leaves the running power-up and its timer alone.
			if(powerType == 15){	//immediately added
				mScore+= 10;
				float10score();
				mAudio.playPickupPowerup(powerType);
			}
			else{
				int checkPowerType = powerType;
				// With speed x3 running, mPowerUpType stays 10 so its timer keeps counting;
				// checkPowerType still applies the effect of the new pickup.
				if(!speedOn){
					mPowerUpEnabled = true;
					mPowerUpTimeCounter = 0;
					mPowerUpType = powerType;
				}
				
				if(checkPowerType == 10){
					
					// Pickups in zone 1 are not counted in the stats.
					if(mCurrentZone != 1){
						mStatsPowerUpsUsed[0]++;
					}
					
					// Compound assignment narrows to int, so any fraction of the delta is dropped;
					// powerDown subtracts the same delta and the two must stay paired.
					mMaxSpeed += mPowerUpSpeedDelta;
					
					CCSprite speedx3 = CCSprite.sprite(mButtonsSheet, CGRect.make(445, 245, 66, 38));
					// Tag 133 is how powerDown finds and removes this badge.
					this.addChild(speedx3, 10, 133);
					int lane = 0;
					// Exact float comparison: any x that is not exactly the left or right lane,
					// such as mid-strafe, counts as the centre lane.
					if(mCab.getPosition().x == iLeftLaneX)
						lane = 0;
					else
						if(mCab.getPosition().x == iRightLaneX)
							lane = 2;
						else
							lane = 1;
					speedx3.setPosition(lane == 0 ? iLeftLaneX : (lane == 1 ? iCenterLaneX : iRightLaneX), 200);
					speedx3.setScale(0.7f);
					speedx3.setOpacity(200);
					CCDelayTime dl1 = CCDelayTime.action(0.75f);
					CCMoveTo move = CCMoveTo.action(0.25f, CGPoint.ccp(modifyX(172), hudScore.getPosition().y));
					CCScaleTo shrink = CCScaleTo.action(0.25f, 0.5f);
					CCSpawn moveNshrink = CCSpawn.actions(move, shrink);
					CCDelayTime dl2 = CCDelayTime.action(6.0f);
					CCBlink blink = CCBlink.action(2.5f, 4);
					// Waits 0.75 s, flies to the score HUD in 0.25 s, holds 6 s, then blinks for
					// 2.5 s (9.5 s in all).
					CCSequence actionSq1 = (CCSequence)CCSequence.actions(dl1, moveNshrink, dl2, blink);
					speedx3.runAction(actionSq1);
					
					mScoreMultiplier = 3;
					
					//show the invulnerable text on the damage HUD
					CCSprite textChk = (CCSprite)hudDamage.getChild(2);
					if(textChk != null)
						hudDamage.removeChild(2, false);
						
					CCSprite text = CCSprite.sprite(mTextsSheet, mConstants.RT_TXT_INVULNERABLE);
					text.setScale(mConstants.bHighRes ? 1.2f : 1.0f);
					hudDamage.addChild(text, 4, 2);
					text.setPosition(65, 2);
					
				}
				else if(checkPowerType == 11){
					
					if(mCurrentZone != 1){
						mStatsPowerUpsUsed[1]++;
					}
					
					//add time
					mCurrentTime -= mPowerUpBonusTime;
				}
				else if(checkPowerType == 12){
					
					if(mCurrentZone != 1){
						mStatsPowerUpsUsed[2]++;
					}
					
					//wait for any running jump/strafe to end, then lift the cab
					float delayTime = 0.0f;
					// Waits out the longer of the two running actions. Example: mJumpTime 0.5 and
					// mActionLockTimerJump 0.2 give 0.6 - 0.2 = 0.4 s; never below 0.
					delayTime = (float)Math.max(delayTime, (mJumpTime * 1.2) - mActionLockTimerJump);
					delayTime = (float)Math.max(delayTime, (mStrafeTime * 1.2) - mActionLockTimerStrafe);
					CCDelayTime dl = CCDelayTime.action(delayTime);
					CCMoveBy moveUp = CCMoveBy.action(0.75f, modifyPoint(CGPoint.ccp(0, 55)));
					CCSequence actionSq = (CCSequence)CCSequence.actions(dl, moveUp);
					mCab.runAction(actionSq);
					if(mEmitterSmoke != null) {
						CCDelayTime dl1 = CCDelayTime.action(delayTime);
						CCMoveBy moveUp1 = CCMoveBy.action(0.75f, modifyPoint(CGPoint.ccp(0, 55)));
						CCSequence actionSq1 = (CCSequence)CCSequence.actions(dl1, moveUp1);
						mEmitterSmoke.runAction(actionSq1);
					}
					mEmitterJet1.setVisible(true);
					mEmitterJet1.setScale(0.25f);
					mEmitterJet1.setEmissionRate(700);
					mEmitterJet2.setVisible(true);
					mEmitterJet2.setScale(0.25f);
					mEmitterJet2.setEmissionRate(700);
					
					// Negative lock timers make any later delay computed from them 0.5 s longer.
					mActionLockTimerStrafe = -0.5f;
					mActionLockTimerJump = -0.5f;
					
					CCScaleBy scaledown = CCScaleBy.action(0.75f, 0.5f);
					if(mCabShadow != null) {
						mCabShadow.runAction(scaledown);
					}
					mAudio.playNitro(true, true);
					
				}
				else if(checkPowerType == 13){
					
					if(mCurrentZone != 1){
						mStatsPowerUpsUsed[3]++;
					}
					
					mMaxSpeed += mPowerUpNitroDelta;
					float delayTime = 0.0f;
					delayTime = (float)Math.max(delayTime, (mJumpTime * 1.2) - mActionLockTimerJump);
					delayTime = (float)Math.max(delayTime, (mStrafeTime * 1.2) - mActionLockTimerStrafe);
					CCDelayTime dl = CCDelayTime.action(delayTime);
					CCMoveBy moveUp = CCMoveBy.action(0.3f, modifyPoint(CGPoint.ccp(0, 55)));
					CCSequence actionSq = (CCSequence)CCSequence.actions(dl, moveUp);
					mCab.runAction(actionSq);
					if(mEmitterSmoke != null) {
						CCDelayTime dl1 = CCDelayTime.action(delayTime);
						CCMoveBy moveUp1 = CCMoveBy.action(0.3f, modifyPoint(CGPoint.ccp(0, 55)));
						CCSequence actionSq1 = (CCSequence)CCSequence.actions(dl1, moveUp1);
						mEmitterSmoke.runAction(actionSq1);
					}
					mEmitterJet1.setVisible(true);
					mEmitterJet1.setScale(0.4f);
					mEmitterJet1.setEmissionRate(850);
					mEmitterJet2.setVisible(true);
					mEmitterJet2.setScale(0.4f);
					mEmitterJet2.setEmissionRate(850);
					
					mActionLockTimerStrafe = -0.5f;
					mActionLockTimerJump = -0.5f;
					if(mCabShadow != null){
						CCScaleBy scaledown = CCScaleBy.action(0.3f, 0.5f);
						mCabShadow.runAction(scaledown);
					}
					mAudio.playNitro(true, false);
				}
				else if(checkPowerType == 14){
					
					if(mCurrentZone != 1){
						mStatsPowerUpsUsed[4]++;
					}
					
					mDamage -= mPowerUpRepairBonus;
					// Repair never takes damage below 0.
					mDamage = Math.max(mDamage, 0);
					mDamageBlinks = 4;
					mDamageBlinkColor = ccColor3B.ccc3(0, 255, 0);
					this.damageBlinker();
				}
				
				// Tag 101 holds the pickup label; an earlier one is removed so two never overlap.
				CCSprite temp = (CCSprite)this.getChild(101);
				if(temp != null)
					this.removePowerUpLabel();

				if(checkPowerType != 16){
					hudLabelPowerup = CCSprite.sprite(mButtonsSheet, checkPowerType == 10 ? CGRect.make(398, 40, 72, 40) :
						(checkPowerType == 11 ? CGRect.make(398, 0, 72, 40) : (
								checkPowerType == 12 ? CGRect.make(398, 160, 72, 40) :
									(checkPowerType == 13 ? CGRect.make(398, 120, 72, 40) : 
										CGRect.make(398, 80, 72, 40)))));
				}
				if(hudLabelPowerup != null) {
					hudLabelPowerup.setPosition(CGPoint.ccp(mCab.getPosition().x, modifyY(100)));
					this.addChild(hudLabelPowerup, 8, 101);
					hudLabelPowerup.setScale(0.0f);
					CCScaleTo grow = CCScaleTo.action(0.1f, mConstants.bHighRes ? 1.5f : 1.0f);
					CCDelayTime dl = CCDelayTime.action(1.2f);
					CCScaleTo shrink = CCScaleTo.action(0.25f, 0.0f);
					// The label removes itself after 0.1 + 1.2 + 0.25 = 1.55 s.
					hudLabelPowerup.runAction(CCSequence.actions(grow, dl, shrink, CCCallFunc.action(this, "removePowerUpLabel")));
				}
				mAudio.playPickupPowerup(checkPowerType);
			}
		}
	}
	
	public void removePowerUpLabel() {
		this.removeChild(hudLabelPowerup, true);
	}
	
	public void powerDown(){
				
		// Called once per tick; the counter advances by mTickInterval. Types with a zero time (11,
		// 14, 15, and any other) end on the first call.
		mPowerUpTimeCounter += mTickInterval;
		float timeCheck = 0.0f;
		if(mPowerUpType == 10)
			timeCheck = mPowerUpSpeedTime;
		else if(mPowerUpType == 11){
			//it's instant, so do it immediately
			timeCheck = 0.0f;
		}
		else if(mPowerUpType == 12){
			timeCheck = mPowerupHoverTime;
		}
		else if(mPowerUpType == 13){
			timeCheck = mPowerUpNitroTime;
		}
		else if(mPowerUpType == 14)
			timeCheck = 0.0f;
		else if(mPowerUpType == 15)
			timeCheck = 0.0f;
	
		if(mPowerUpTimeCounter < timeCheck)
			return;
		
		// An ending reached more than 50 ticks after its time is a forced one (see powerUp), so
		// speed x3 then gets no immunity.
		boolean noSpeedImmunity = mPowerUpTimeCounter > timeCheck + (50 * mTickInterval) ? true : false;
		
		//now you can disable it
		mPowerUpEnabled = false;
		mPowerUpTimeCounter = 0;
		
		if(mPowerUpType == 10){
			
			// In zone 3 the removed speed is added to the zone's speed target.
			if(mCurrentZone == 3)
				mZoneExtraSpeedTarget += mPowerUpSpeedDelta;
			
			mMaxSpeed -= mPowerUpSpeedDelta;
			CCSprite speedx3 = (CCSprite)getChild(133);
			if(speedx3 != null)
				removeChild(speedx3, true);
	
			// After speed x3 the multiplier drops to 1 for game mode 0 on difficulty 2, otherwise
			// to 0.5.
			if(mGameState.mGameMode == 0 && mGameState.mGameDifficulty == 2)
				mScoreMultiplier = 1;
			else
				mScoreMultiplier = 0.5f;
			
			if(!noSpeedImmunity){
				//start the immunity that follows the power-up
				mPowerDownImmunityEnabled = true;
				this.powerDownImmunityScheduleCaller();
				mAudio.playSpeedStop();
			}
			// Removes the tag 2 text that speed x3 put on the damage HUD.
			hudDamage.removeChild(2, false);
		}
		else if(mPowerUpType == 11){
			//it's instant, do nothing here
			
		}
		else if(mPowerUpType == 12){
			//wait for any running jump/strafe to end, then lower the cab
			
			float delayTime = 0.0f;
			delayTime = (float)Math.max(delayTime, (mJumpTime * 1.2) - mActionLockTimerJump);
			delayTime = (float)Math.max(delayTime, (mStrafeTime * 1.2) - mActionLockTimerStrafe);
			CCDelayTime dl = CCDelayTime.action(delayTime);
			CCMoveBy moveDown = CCMoveBy.action(0.3f, modifyPoint(CGPoint.ccp(0, -55)));
			CCSequence actionSq = (CCSequence)CCSequence.actions(dl, moveDown);
			mCab.runAction(actionSq);
			if(mEmitterSmoke != null) {
				CCDelayTime dl1 = CCDelayTime.action(delayTime);
				CCMoveBy moveDown1 = CCMoveBy.action(0.3f, modifyPoint(CGPoint.ccp(0, -55)));
				CCSequence actionSq1 = (CCSequence)CCSequence.actions(dl1, moveDown1);
				mEmitterSmoke.runAction(actionSq1);
			}
			if(mEmitterJet1 != null){
				mEmitterJet1.setEmissionRate(0);
				mEmitterJet1.setVisible(false);
			}
			if(mEmitterJet2 != null){
				mEmitterJet2.setEmissionRate(0);
				mEmitterJet2.setVisible(false);
			}
			if(mCabShadow != null){
				CCScaleBy scaleup = CCScaleBy.action(0.3f, 2.0f);
				mCabShadow.runAction(scaleup);
			}

			// Matches the 0.3 s descent; the immunity below likewise starts only after that 0.3 s.
			mActionLockTimerStrafe = -0.3f;
			mActionLockTimerJump = -0.3f;
			
			//start the immunity that follows the power-up
			mPowerDownImmunityEnabled = true;
			CCDelayTime dl2 = CCDelayTime.action(0.3f);
			this.runAction(CCSequence.actions(dl2, CCCallFunc.action(this, "powerDownImmunityScheduleCaller")));
			mAudio.playNitro(false, true);
		}
		else if(mPowerUpType == 13){
						
			if(mCurrentZone == 3)
				mZoneExtraSpeedTarget += mPowerUpNitroDelta;
			
			mMaxSpeed -= mPowerUpNitroDelta;
			float delayTime = 0.0f;
			delayTime = (float)Math.max(delayTime, (mJumpTime * 1.2) - mActionLockTimerJump);
			delayTime = (float)Math.max(delayTime, (mStrafeTime * 1.2) - mActionLockTimerStrafe);
			CCDelayTime dl = CCDelayTime.action(delayTime);
			CCMoveBy moveDown = CCMoveBy.action(0.3f, modifyPoint(CGPoint.ccp(0, -55)));
			CCSequence actionSq = (CCSequence)CCSequence.actions(dl, moveDown);
			mCab.runAction(actionSq);
			if(mEmitterSmoke != null) {
				CCDelayTime dl1 = CCDelayTime.action(delayTime);
				CCMoveBy moveDown1 = CCMoveBy.action(0.3f, modifyPoint(CGPoint.ccp(0, -55)));
				CCSequence actionSq1 = (CCSequence)CCSequence.actions(dl1, moveDown1);
				mEmitterSmoke.runAction(actionSq1);
			}
			if(mEmitterJet1 != null){
				mEmitterJet1.setEmissionRate(0);
				mEmitterJet1.setVisible(false);
			}
			if(mEmitterJet2 != null){
				mEmitterJet2.setEmissionRate(0);
				mEmitterJet2.setVisible(false);
			}
			if(mCabShadow != null){
				CCScaleBy scaleup = CCScaleBy.action(0.3f, 2.0f);
				mCabShadow.runAction(scaleup);
			}

			mActionLockTimerStrafe = -0.3f;
			mActionLockTimerJump = -0.3f;
			
			//start the immunity that follows the power-up
			mPowerDownImmunityEnabled = true;
			CCDelayTime dl2 = CCDelayTime.action(0.3f);
			this.runAction(CCSequence.actions(dl2, CCCallFunc.action(this, "powerDownImmunityScheduleCaller")));
			mAudio.playNitro(false, false);
		}
		else if(mPowerUpType == 14){
			//it's instant and does nothing here
			
		}
		else if(mPowerUpType == 15){
			//it's instant and does nothing here
		}
		
		// Type 0 has a zero time, so a further call ends at once and matches no branch.
		mPowerUpType = 0;
	}

	//blinks the damage HUD, then leaves it in the colour that fits the damage
	public void damageBlinker(){
		
		if(mDamageBlinks == 0) {
			if(mDamage > 70){
				hudDamage.setColor(mDamageBlinkColor);
			}
			else{
				hudDamage.setColor(mDamageOriginalColor);
			}
		}
		else if(mDamageBlinks > 0) {
			CCSprite text = (CCSprite)hudDamage.getChild(2);
			if (mDamageBlinks % 2 == 1) {
				hudDamage.setColor(mDamageOriginalColor);
				if(text != null)
					text.setVisible(false);
			} 
			else {
				hudDamage.setColor(mDamageBlinkColor);
				if(text != null)
					text.setVisible(true);
			}
			mDamageBlinks--;
			CCDelayTime dl = CCDelayTime.action(0.4f);
			this.runAction(CCSequence.actions(dl, CCCallFunc.action(this, "damageBlinker")));
		}
	}
	
	/**
	 * Odd counts show the cab and shadow and even counts hide them; at 0 both are left visible.
	 */
	public void immunityBlinker(){
		
		if(mImmunityBlinks == 0) {
			mCab.setVisible(true);
			mCabShadow.setVisible(true);
		}
		else if(mImmunityBlinks > 0) {
			if (mImmunityBlinks % 2 != 0) {
				mCab.setVisible(true);
				mCabShadow.setVisible(true);
			} 
			else {
				mCab.setVisible(false);
				mCabShadow.setVisible(false);
			}
			mImmunityBlinks--;
			// Each step takes a twentieth of the immunity time. Example: an immunity time of 2 s
			// gives 0.1 s per step.
			CCDelayTime dl = CCDelayTime.action(mPowerDownImmunityTime / 20.0f);
			this.runAction(CCSequence.actions(dl, CCCallFunc.action(this, "immunityBlinker")));
		}
	}
	
	public void updateSmokeEmitter(){
		
		if(mEmitterSmoke != null) {
			// Below 30 damage there is no smoke. From 30 to 100 the size grows from 10 to 30 and
			// the rate from 5 to 30. Example: damage 65 gives size 20 and rate 17.5. Damage over
			// 100 goes past those values.
			mEmitterSmoke.setStartSize(mDamage < 30 ? 0 : 10.0f + (20.0f * ((mDamage-30)/70.0f)));
			mEmitterSmoke.setEmissionRate(mDamage < 30 ? 0 : 5 + (25 * ((mDamage-30)/70.0f)));
			if(mGotHighScore)
				mEmitterSmoke.setEmissionRate(0);
		}
		
		// Damage bands are below 30, 30 to 49, 50 to 79, 80 to 99, and 100 or more. Country 0
		// reads one row of the sheet at y 424; other countries use the constants.
		CGRect cab = CGRect.make(20, 424, 102, 65); //default normal
		if(mDamage < 30){
			if(mGameState.mGameCountry == 0)
				cab = CGRect.make(20, 424, 102, 65);
			else
				cab = mConstants.RT_VEHICLE_CAB_NORMAL;
		}
		else if(mDamage < 50){
			if(mGameState.mGameCountry == 0)
				cab = CGRect.make(126, 424, 102, 65);
			else
			cab = mConstants.RT_VEHICLE_CAB_DAM_30;
		}
		else if(mDamage < 80){
			if(mGameState.mGameCountry == 0)
				cab = CGRect.make(231, 424, 102, 65);
			else
			cab = mConstants.RT_VEHICLE_CAB_DAM_50;
		}
		else if(mDamage < 100){
			if(mGameState.mGameCountry == 0)
				cab = CGRect.make(337, 424, 102, 65);
			else
			cab = mConstants.RT_VEHICLE_CAB_DAM_80;
		}
		else{
			if(mGameState.mGameCountry == 0)
				cab = CGRect.make(444, 424, 102, 65);
			else
			cab = mConstants.RT_VEHICLE_CAB_DAM_100;
		}
		mCab.setTextureRect(cab);
	}
}
