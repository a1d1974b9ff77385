package com.solrelia.android.whacksytaxi.Layers;

import com.solrelia.android.whacksytaxi.WTAudio;
import com.solrelia.android.whacksytaxi.WTConstants;
import com.solrelia.android.whacksytaxi.WTGameState;
import com.solrelia.android.whacksytaxi.WTMainActivity;
import com.solrelia.android.whacksytaxi.WTOpponent;

import java.util.ArrayList;
import java.util.Iterator;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCFadeTo;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCScaleBy;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor3B;

public class WTGameLayer extends CCLayer
{
	//grab shared instances from the activity class so we don't have to use getters
	WTGameState mGameState = WTMainActivity.mGameState;
	WTConstants mConstants = WTMainActivity.mConstants;
	WTAudio mAudio = WTMainActivity.mAudio;
	
	//some handy members to speed up code in this class
	CGPoint pScreenCenter = mConstants.pScreenCenter;

	ArrayList<WTOpponent> mOpponents;
	
	CCSprite mCab;
	
	//texture sheets
	CCTexture2D mButtonsSheet;
	CCTexture2D mExtraTextsSheet;
	CCTexture2D mTextsSheet;
	
	WTCityScrollLayer mScrollLayer;
	
	//HUD
	CCSprite hudLabelFlawless = null;
	CCSprite hudlabel10score = null;
	CCSprite hudSpeedNeedle = null;
	CCSprite hudDamageSlider = null;
	CCSprite hudJumpBoostSlider = null;
	CCSprite hudLabelCity = null;
	
	CCLabelAtlas hudScoreLabel = null;
	CCLabelAtlas hudTimeLabel = null;
	CCLabelAtlas hudSpeedLabel = null;
	
	CCLabelAtlas hudRedTimeLabel;
	int hudLastRedTime = 0;
	
	float INGAME_JUMP_BOOST_MAX = 100;
	float mJumpBoost = 0;
	float mJumpBoostCost;
	float mJumpBoostFillRate;
	
	boolean mPowerUpEnabled = false;
	int mPowerUpType;
	float mPowerUpNitroDelta;
	float mPowerUpSpeedDelta;
	float mTimePerLevel;

	int mMaxSpeed, mInitMaxSpeed;
	
	float mDamage;
	float mMissilesCount;
	
	float mTickInterval;
	
	float mScrollDamper; //scales the distance-related checks up or down
	
	float mSpeed=0, mDistanceToLevelUp, mCurrentDistance;
	float mScore; //float and not int because we want to give bonus points for speed
	float mScoreMultiplier;
	float mBonusScoreFlawlessLevel;
	float mBonusSpreeCurrentThreshold;
	float mBonusScoreSpree[], mJumpTime;
	
	float mCurrentTime;
	int mCurrentLevel;
	
	float mActionLockTimerJump;

	int mCurrentCity;
	boolean mCityIncrementDirection;
	boolean mCollisionInLevel;
	boolean mDoubleJumpChance;		//to check if this jump was indeed a double jump
	
	float mDistanceSinceLastCollision;
	
	/**
	 * Subtracted from HUD y positions to leave room for the ad banner.
	 */
	int mAdsHeight = mGameState.mAdsRemoved.booleanValue() ? 0 : 63;
	
	int mInitialStartingLevel;		//for further stats

	int mStatsFinalScore;
	int mStatsCarSets;
	int mStatsCarsDodged;
	int mStatsSuperDodges;
	int mStatsCarsJumped;
	int mStatsDoubleJumps;
	int mStatsFlawlessCount;
	int mStatsLongestSpree;
	int mStatsSpreesGotten[];
	int mStatsCollisions;
	int mStatsPowerUpsUsed[];
	int mStatsCarCount;
	
	//zones
	int mCurrentZone;		//1 = bonus zone. 2 = truck zone. 3 = speed zone
	int mPreviousZone;
	boolean mZoneExtraTimeAdded;
	boolean mZoneExtraSpeedAdded;
	float mZoneExtraSpeedTarget;

	/**
	 * Guards the level-end prop so it is triggered only once.
	 */
	boolean mLevelUpPropShown = false;

	public void checkJumps()
	{
		Iterator<WTOpponent> iter = mOpponents.iterator();
		WTOpponent currentOpponent;
		
		while (iter.hasNext())
		{
			currentOpponent = iter.next();
			
			// Skip non-cars (type 10 and up), opponents above y 150, jumps past mJumpTime,
			// opponents already counted, and any more than 30 px away horizontally.
			if ( currentOpponent.type >= 10 || currentOpponent.sprite.getPosition().y > 150 || mActionLockTimerJump >= mJumpTime //skip if not a car, or if we are too high up or if we have been jumping for a long time
					|| currentOpponent.jumpedOver == true || Math.abs(currentOpponent.sprite.getPosition().x - mCab.getPosition().x) >= 30) //or if this opponent was already considered jumped over or if too far away
			{
				//do nothing
			}
			else if (currentOpponent.sprite.getPosition().y < 50) //if opponent had passed below our carriage, we have dodged it or jumped over it
			{
				mStatsCarsJumped++;
				// Marking the opponent stops it being counted again on later ticks.
				currentOpponent.jumpedOver = true;

				mDoubleJumpChance = true; //now we possess a chance to perform a double jump
				
				if (currentOpponent.type == 5)
				{
					// Added to the increment above, this makes 10 for type 5.
					mStatsCarsJumped+=9; //jumping over the swarm counts as 10 jumps
				}
			}
		}
	}
	
	public void float10score()
	{
		if (hudlabel10score.isRunning())
		{
			// Restarting while an animation is still running must not stack a second fade/move.
			hudlabel10score.stopAllActions();
		}
		
		hudlabel10score.setPosition(mCab.getPosition().x, mCab.getPosition().y+50);
		hudlabel10score.setOpacity(255);
		
		CCFadeOut fadeout = CCFadeOut.action_2(1);
		CCMoveBy floatup = CCMoveBy.action_4(1, CGPoint.ccp(0, 40));
		
		hudlabel10score.runAction (CCSpawn.actions(fadeout, floatup));
	}
	
	public void updateHUD()
	{
		int iSpd;
		
		//update speed needle and speedometer
		iSpd = (int) ( mSpeed / mInitMaxSpeed * 75 );
		
		// A reading of 1 is shown as 0.
		if (iSpd == 1)
		{
			iSpd = 0;
		}
		
		// Example: mSpeed equal to mInitMaxSpeed shows 75; half of it shows 37.
		hudSpeedLabel.setString(""+iSpd);
		
		// Math.random() is in [0,1), so at top speed the needle jitters by less than one unit
		// around iSpd.
		double fSpeedometerScale = iSpd + (mSpeed == mMaxSpeed ? (Math.random()%2) : 0) ; //glitch the needle if we are at max speed
		// Example: mMaxSpeed 300 and iSpd 75 give -180 + 300 * 75/150 = -30 degrees.
		hudSpeedNeedle.setRotation((float) (-180 + (mMaxSpeed * ((fSpeedometerScale) / 150 ) ) ));
		
		//update score
		mScore += (iSpd / 1000.0f) * mScoreMultiplier;
		
		//add bonus-points based on sprees
		float spreebonus = mStatsSpreesGotten[0] * mBonusScoreSpree[0] +
						   mStatsSpreesGotten[1] * mBonusScoreSpree[1] +
						   mStatsSpreesGotten[2] * mBonusScoreSpree[2] +
						   mStatsSpreesGotten[3] * mBonusScoreSpree[3] +
						   mStatsSpreesGotten[4] * mBonusScoreSpree[4] ;

		//add bonus-points based on powerups
		float powerupbonus = mStatsPowerUpsUsed[0] * 0 +
							mStatsPowerUpsUsed[1] * 0 +
							mStatsPowerUpsUsed[2] * 0 +
							mStatsPowerUpsUsed[3] * 0 +
							mStatsPowerUpsUsed[4] * 0 ;
		
		//we add performance score to the base score
		//they add to the score, but are NOT multiplied by the speed-multipliers. They represent your performance independent of speed
		mStatsFinalScore = (int) ( (mScore + 
				(mStatsCarsDodged * 10)	+
				(mStatsSuperDodges * 100)	+
				(mStatsCarsJumped * 10) +
				(mStatsDoubleJumps * 100) +
				(mStatsFlawlessCount * mBonusScoreFlawlessLevel) +
				spreebonus + 
				powerupbonus +
				(mStatsCollisions * -10) ) ); //negative because we got 'penalized' for collisions
		
		// Collision penalties can drive the total to zero or below, and it is never shown under 1.
		mStatsFinalScore = Math.max(mStatsFinalScore, 1); //eliminate values below 1 and reset them to 1 instead
		
		hudScoreLabel.setString(""+mStatsFinalScore);
		
		//update time
		mCurrentTime += mTickInterval;
		// The cast truncates, so 9.7 seconds left displays as 9.
		int displayTime = (int)(mTimePerLevel - mCurrentTime);
		hudTimeLabel.setString(""+displayTime);

		// Single digits shift right to keep the number aligned.
		if (displayTime < 10)
		{
			hudTimeLabel.setPosition(CGPoint.ccp(modifyX(230), modifyY(288) - mAdsHeight));
		}
		else
		{
			hudTimeLabel.setPosition(CGPoint.ccp(modifyX(210), modifyY(288) - mAdsHeight));
		}
		
		if (displayTime <= 6)
		{
			// 0 means the red countdown is not armed. The first tick at 6 seconds or less records
			// the current value.
			if (hudLastRedTime == 0)
			{
				hudLastRedTime = displayTime;
			}
			
			// Fires once per displayed second, and only after the previous one-second animation
			// has finished.
			if (displayTime == hudLastRedTime - 1)
			{
				if(hudRedTimeLabel.numberOfRunningActions() == 0)
				{						
					hudRedTimeLabel.setVisible(true);
					hudRedTimeLabel.setPosition(CGPoint.ccp(modifyX(230), modifyY(288) - mAdsHeight));
					hudRedTimeLabel.setScale(1);
					hudRedTimeLabel.setString(""+displayTime);
					
					CCScaleBy grow = CCScaleBy.action_4(1, mConstants.bHighRes ? 2 : 1.3f);
					CCFadeOut fade = CCFadeOut.action_2(1);
					CCMoveBy move = CCMoveBy.action_4(1, CGPoint.ccp(-5,-50));
					CCSpawn seq = CCSpawn.actions(grow, fade, move);
					
					hudRedTimeLabel.runAction(seq);
					hudLastRedTime = displayTime;	
					mAudio.playTimeLeft();
				}
			}
			
			// The time went back up (e.g. extra zone time), so disarm and re-record on the next
			// tick.
			if (displayTime >= hudLastRedTime + 1)
			{
				hudLastRedTime = 0;
			}
		}
		
		// Less than one second left or full damage ends the game. The rest of this method still
		// runs on this tick.
		if (mTimePerLevel - mCurrentTime <= 1 || mDamage >= 100)
		{
			//gameOver here
			gameOver();
		}
		
		//update damage shader
		float fScaleDamage = ((100.0f - mDamage) / 100f);

		// Damage 0 gives green and 50 gives yellow. Above 50, green falls off quadratically:
		// damage 75 gives green 255 * 0.25 = 63.
		if (mDamage <= 50)
		{
			float yellowness = (mDamage / 50.0f);
			hudDamageSlider.setColor (ccColor3B.ccc3( (int) (255.0 * yellowness) , 255, 0));
		}
		else
		{
			float redness = ((mDamage - 50f) / 50f);
			hudDamageSlider.setColor (ccColor3B.ccc3( 255, (int) (255.0 * (1f-redness) * (1f-redness) ), 0));
		}
		
		hudDamageSlider.setScaleX(fScaleDamage);
		updateSmokeEmitter();
		
		//update jump boost shader
		mJumpBoost += mJumpBoostFillRate;
		// The boost never exceeds INGAME_JUMP_BOOST_MAX.
		mJumpBoost = Math.min(mJumpBoost, INGAME_JUMP_BOOST_MAX);
		
		float fScaleJumpBoost = (mJumpBoost / INGAME_JUMP_BOOST_MAX);
		hudJumpBoostSlider.setScaleY(fScaleJumpBoost);
		
		// Gray means there is not yet enough boost for one jump.
		if(mJumpBoost < mJumpBoostCost)
		{
			hudJumpBoostSlider.setColor(ccColor3B.ccGRAY);
		}
		else
		{
			hudJumpBoostSlider.setColor(ccColor3B.ccYELLOW);
		}
		
		//update current distance: distance travelled this tick = speed * tick interval
		mCurrentDistance += mSpeed * mTickInterval;
		
		float remainingDistance = mDistanceToLevelUp - mCurrentDistance;
		
		// mLevelUpPropShown makes this run once; both thresholds are scaled by mScrollDamper.
		if ((remainingDistance / mScrollDamper) < 500 && !mLevelUpPropShown)
		{
			mScrollLayer.mShowLevelEndProp = true;

			mLevelUpPropShown = true;
			
			// (mCurrentLevel % 35) % 5 equals mCurrentLevel % 5, so a zone started on a
			// multiple-of-5 level is left when that level's end prop appears.
			if (mCurrentZone != 0 && (mCurrentLevel %35)%5 == 0)
			{
				mPreviousZone = mCurrentZone;
				mCurrentZone = 0;
			}
			
			int tempCity = mCurrentCity;

			// (mCurrentLevel+1) % 5 == 1 holds when mCurrentLevel is a multiple of 5. The city
			// only previews here and bounces between 1 and 7; mCurrentCity itself is left
			// unchanged.
			if (((mCurrentLevel+1) % 5) == 1)
			{
				//pick the next city
				if (mCurrentCity == 1)
				{
					tempCity = 2;
				}
				else if (mCurrentCity == 7)
				{
					tempCity = 6;
				}
				else
				{
					if (mCityIncrementDirection == false)
					{
						tempCity++;
					}
					else if (mCityIncrementDirection == true)
					{
						tempCity--;
					}
				}

				mScrollLayer.updateCityScroll(tempCity);
				mScrollLayer.updateCityBG(tempCity);
			}
		}
		
		if ((remainingDistance / mScrollDamper) < 1500 && (mCurrentLevel+1) %35 %5 == 0)
		{
			// The zone cycles with the next level: 5 gives 1, 10 gives 2, 15 gives 3, 20 gives 1
			// again.
			int zone = ((mCurrentLevel+1)/5-1) % 3 + 1;
			
			if (zone == 1)
			{
				mPreviousZone = mCurrentZone;
				if (mGameState.mGameCountry == 0)
				{
					mCurrentZone = 1;
				}
				else
				{	
					mCurrentZone = 1;
				}
			}
			
			// The truck zone is only entered when mGameCountry is 1.
			if (zone == 2 && mGameState.mGameCountry == 1)
			{
				mPreviousZone = mCurrentZone;
				mCurrentZone = 2;
			}

			if (zone == 3)
			{
				mPreviousZone = mCurrentZone;
				if (mGameState.mGameCountry == 0)
				{
					mCurrentZone = 3;
				}
				else
				{	
					mCurrentZone = 3;
				}
			}
		}
		
		//player has traveled sufficient enough distance to level up...
		if (mCurrentDistance >= mDistanceToLevelUp)
		{
			int prevCity = mCurrentCity;
			// levelUp may change mCurrentCity, and prevCity detects that. The zone/level label is
			// only shown when the city stayed the same.
			levelUp(1);
			
			if (prevCity == mCurrentCity)
			{
				if ((mCurrentLevel %35)%5 == 0)
				{
					mPreviousZone = mCurrentZone;
					// Uses the same formula as the preview above, now with the incremented level.
					mCurrentZone =  ((mCurrentLevel /5 - 1) % 3) + 1;
					
					if (mGameState.mGameCountry == 0)
					{
						hudLabelCity = CCSprite.sprite(mTextsSheet, mCurrentZone == 1 ? mConstants.RT_TXT_BONUS_ZONE : 
										   							(mCurrentZone == 2 ? mConstants.RT_TXT_TRUCK_ZONE : mConstants.RT_TXT_SPEED_ZONE ) );
					}
					else
					{					
						hudLabelCity = CCSprite.sprite(mTextsSheet, mCurrentZone == 1 ? mConstants.RT_TXT_BONUS_ZONE : 
							(mCurrentZone == 2 ? mConstants.RT_TXT_TRUCK_ZONE :mConstants.RT_TXT_SPEED_ZONE ) );
					}
					
					hudLabelCity.setPosition(pScreenCenter);
					addChild(hudLabelCity, 4);
					
					CCScaleBy grow = CCScaleBy.action_4(1, mConstants.bHighRes ? 1.5f : 1.25f);
					CCFadeTo fade = CCFadeTo.action(1, 180);
					CCSpawn finalaction = CCSpawn.actions(grow, fade);
					hudLabelCity.runAction(CCSequence.actions(finalaction, CCCallFunc.action(this, "removeCityLabel")));
					
					//on the same trigger, play a sound
					mAudio.playVoiceOver(mCurrentZone + 7);

					playNewBGaudio();
					
					if (mCurrentZone == 2) //truck zone: extra time
					{
						// Truck zone adds 5 seconds; speed zone removes 12.
						mTimePerLevel += 5;
						mZoneExtraTimeAdded = true;
					}
					
					if (mCurrentZone == 3) //speed zone
					{
						mZoneExtraSpeedAdded = true;
						// A running power-up of type 10 or 13 lowers this target by its own delta.
						mZoneExtraSpeedTarget = mMaxSpeed + 175;
						
						//also shorten the level time
						mTimePerLevel -= 12;
						mZoneExtraTimeAdded = true;
						
						if (mPowerUpEnabled && mPowerUpType == 10)
						{
							mZoneExtraSpeedTarget -= mPowerUpSpeedDelta;
						}
						
						if (mPowerUpEnabled && mPowerUpType == 13)
						{
							mZoneExtraSpeedTarget -= mPowerUpNitroDelta;
						}
					}
					
					if (mCurrentZone == 4)
					{
						mZoneExtraTimeAdded = true;
						if (mCurrentLevel < 10)
						{
						mTimePerLevel -= 5;
						}
						else if (mCurrentLevel < 25)
						{
						mTimePerLevel -= 2;
						}
						else
						{
						mTimePerLevel -= 1;
						}
					}
				}//end if
				else
				{
					hudLabelCity = CCSprite.sprite(mButtonsSheet, CGRect.make(388, 326, 122, 44));
					hudLabelCity.setPosition(pScreenCenter.x, pScreenCenter.y+50);
					addChild(hudLabelCity, 4);
					
					CCScaleBy grow = CCScaleBy.action_4(1, mConstants.bHighRes ? 1.8f : 1.5f);
					
					CCFadeTo fade = CCFadeTo.action(1, 180);
					CCSpawn finalaction = CCSpawn.actions(grow, fade);
					hudLabelCity.runAction(CCSequence.actions(finalaction, CCCallFunc.action(this, "removeCityLabel")));	
				}
			}//end if
			
			//add a label flawless if needed... the user has completed the level flawlessly (without collision)
			if (mCollisionInLevel == false)
			{
				//lazy-load the extra texts sheet
				mExtraTextsSheet = CCTextureCache.sharedTextureCache().addImage(mConstants.strExtraSheet);
				mStatsFlawlessCount++;
				hudLabelFlawless = CCSprite.sprite(mExtraTextsSheet, CGRect.make (316, 281, 193, 41) );
				hudLabelFlawless.setScale(1.5f);
				hudLabelFlawless.setPosition(pScreenCenter);
				addChild(hudLabelFlawless, 4);
				// This overrides the 1.5 above, so the label starts invisible and grows in.
				hudLabelFlawless.setScale(0);
				
				//create a neat animation for it.
				CCDelayTime dl1 = CCDelayTime.action_2(prevCity == mCurrentCity ? 1.25f : 2);
				
				//create a spawn action to grow+fade sprite
				CCScaleTo grow = CCScaleTo.action(0.2f, mConstants.bHighRes ? 1.5f : 1);
				CCFadeTo fade = CCFadeTo.action(0.2f, 180);
				CCSpawn growNfade = CCSpawn.actions(grow, fade);
				
				CCDelayTime dl2 = CCDelayTime.action_2(1);
				
				//create a spawn action to shrink+move sprite
				CCScaleTo shrink = CCScaleTo.action(0.5f, 0);
				CCMoveTo move = CCMoveTo.action(0.5f, CGPoint.ccp(90,290));
				CCSpawn shrinkNmove = CCSpawn.actions(shrink, move);
				
				//now finally create the sequence
				CCSequence finalaction = CCSequence.actions(dl1, growNfade, dl2, shrinkNmove);
				
				hudLabelFlawless.runAction( CCSequence.actions(finalaction, CCCallFunc.action(this, "removeFlawlessLabel")) );
				runAction (CCSequence.actions(CCDelayTime.action_2(prevCity == mCurrentCity ? 1.25f : 2), CCCallFunc.action(this, "playflawlessaudio")));
			}
			
			//level-up should reset the collision-in-level flag as well...
			mCollisionInLevel = false;
		}//end if
		
	}
	
	/**
	 * Loads a previously-saved state of the game from WTGameState
	 */
	public void loadSavedState()
	{
		// Level, speed and city are not restored here.
		mCurrentTime = mGameState.mTimeElapsed;
		mScore = mGameState.mScore;
		mCurrentDistance = mGameState.mDistanceTravelled;
		mDamage = mGameState.mDamage;
		mMissilesCount = mGameState.mMissilesCount;
		mCityIncrementDirection = mGameState.mCityIncrementDirection;
		mCollisionInLevel = mGameState.mCollisionInLevel;
		mDistanceSinceLastCollision = mGameState.mDistanceSinceLastCollision;
		mBonusSpreeCurrentThreshold = mGameState.mBonusSpreeCurrentThreshold;
		mInitialStartingLevel = mGameState.mInitialStartingLevel;
		
		mStatsCarSets = mGameState.mStatsCarSets;
		mStatsCarCount = mGameState.mStatsCarCount;
		mStatsCarsDodged = mGameState.mStatsCarsDodged;
		mStatsSuperDodges = mGameState.mStatsSuperDodges;
		mStatsCarsJumped = mGameState.mStatsCarsJumped;
		mStatsDoubleJumps = mGameState.mStatsDoubleJumps;
		mStatsFlawlessCount = mGameState.mStatsFlawlessCount;
		mStatsLongestSpree = mGameState.mStatsLongestSpree;
		mStatsCollisions = mGameState.mStatsCollisions;
	
		// Both stats arrays must already hold at least 5 entries; updateHUD also reads indices 0
		// to 4.
		mStatsPowerUpsUsed[0] = mGameState.mStatsPowerUpsUsed0;
		mStatsPowerUpsUsed[1] = mGameState.mStatsPowerUpsUsed1;
		mStatsPowerUpsUsed[2] = mGameState.mStatsPowerUpsUsed2;
		mStatsPowerUpsUsed[3] = mGameState.mStatsPowerUpsUsed3;
		mStatsPowerUpsUsed[4] = mGameState.mStatsPowerUpsUsed4;
		
		mStatsSpreesGotten[0] = mGameState.mStatsSpreesGotten0;
		mStatsSpreesGotten[1] = mGameState.mStatsSpreesGotten1;
		mStatsSpreesGotten[2] = mGameState.mStatsSpreesGotten2;
		mStatsSpreesGotten[3] = mGameState.mStatsSpreesGotten3;
		mStatsSpreesGotten[4] = mGameState.mStatsSpreesGotten4;
		
		mCurrentZone = mGameState.mCurrentZone;
		mPreviousZone = mGameState.mPreviousZone;
		mZoneExtraTimeAdded = mGameState.mZoneExtraTimeAdded;
		mZoneExtraSpeedAdded = mGameState.mZoneExtraSpeedAdded;
		mZoneExtraSpeedTarget = mGameState.mZoneExtraSpeedTarget;
	}
}
