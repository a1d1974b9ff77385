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
import org.cocos2d.actions.interval.CCFadeTo;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.particlesystem.CCParticleFireworks;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor3B;

public class WTGameLayer extends CCLayer {
	
	// game instances
	WTGameState mGameState = WTMainActivity.mGameState;
	WTConstants mConstants = WTMainActivity.mConstants;
	WTAudio mAudio = WTMainActivity.mAudio;
		
	boolean mGameOver;
	
	// sprites (taxi and all textures)
	CCSprite mCab; // player's cab (sprite)
	CCSprite hudLabelBonus;
		
	CCTexture2D mTextsSheet, mExtraTextsSheet;
		
	// hud items
	CCSprite hudDamage; // damage indicator

	// lanes
	int iLeftLaneX, iCenterLaneX, iRightLaneX;	
		
	// Collisions
	int mImmunityBlinks;
	int mDamageBlinks;
	ccColor3B mDamageBlinkColor;
	
	float mDamage;
	
	// distance since the last collision
	float mDistanceSinceLastCollision;	
	
	boolean mDodgeChance;
	boolean mDoubleJumpChance;
	
	// strafing direction of the cab
	boolean bIsStrafingLeft;	
	
	// power down stuff
	boolean mPowerDownImmunityEnabled;
	float mPowerDownImmunityTimeCounter;
	float mPowerDownImmunityTime;
	
	// scheduled entry point that starts the power down immunity
	public void powerDownImmunityScheduleCaller() {
		powerDownImmunity(true);
	}
	
	// enabled starts the immunity, otherwise advances its timer and ends it once the time is up
	public void powerDownImmunity(boolean enabled) {
		if(!mGameOver) {
			if(enabled) {
				mPowerDownImmunityEnabled = true;
				mPowerDownImmunityTimeCounter = 0;
				// Starting over resets the counter and always restarts the blinking at 20 blinks.
				mImmunityBlinks = 20;
				immunityBlinker();
			}
			else {
				mPowerDownImmunityTimeCounter += mTickInterval;
				// The counter grows by one tick per call and immunity ends once it reaches
				// mPowerDownImmunityTime; with a 0.1 tick and a 3.0 time that is after 30 calls.
				if(!(mPowerDownImmunityTimeCounter < mPowerDownImmunityTime)) {
					mPowerDownImmunityTimeCounter = 0;
					mPowerDownImmunityEnabled = false;
				}
			}
		}
	}
	
	/** Checks for the bonus spree system.
	 *  Checks if the distance since the last collision reaches threshold. **/
	public void checkSpree() {
		if(mDistanceSinceLastCollision >= mBonusSpreeCurrentThreshold) {
			
			CGRect bonusRect = null;
			int audionumber = 0;
			
			// combo 5x
			if(mBonusSpreeCurrentThreshold == mBonusSpreeThreshold[4]) {
				// After the 5x tier the threshold becomes 100 times the last tier, so no tier
				// matches again until a collision resets it to the first tier.
				mBonusSpreeCurrentThreshold *= 100;
				mStatsSpreesGotten[4]++;
				
				bonusRect = CGRect.make(350, 230, 149, 45);
				audionumber = 7;				
			}
			// handle other combos 1x - 4x
			else {
				// This needs at least five thresholds and matches by exact float equality, so
				// mBonusSpreeCurrentThreshold must always be copied from the array.
				for(int i = 0; i < 4; i++) {
					if(mBonusSpreeCurrentThreshold == mBonusSpreeThreshold[i]) {
						mBonusSpreeCurrentThreshold = mBonusSpreeThreshold[i + 1];
						mStatsSpreesGotten[i]++;
						
						if(i == 0) {
							bonusRect = CGRect.make(350, 184, 149, 45);
							audionumber = 3;
							break;
						}
						else if(i == 1) {
							bonusRect = CGRect.make(110, 310, 218, 50);
							audionumber = 4;
							break;
						}
						else if(i == 2) {
							bonusRect = CGRect.make(279, 445, 216, 45);
							audionumber = 5;
							break;
						}
						else {
							bonusRect = CGRect.make(116, 265, 189, 45);
							audionumber = 6;
							break;
						}
					}
				}
			}
			
			// When the current threshold matches no tier, nothing is shown or played.
			if(bonusRect != null) {
				// init right here	
				mExtraTextsSheet = CCTextureCache.sharedTextureCache().addImage(mConstants.strExtraSheet);
				hudLabelBonus = CCSprite.sprite(mExtraTextsSheet, bonusRect);
				hudLabelBonus.setPosition(CGPoint.ccp(mConstants.pScreenCenter.x, modifyY(200.0f)));
				addChild(hudLabelBonus, 4);
							
				hudLabelBonus.setScale(0.0f);
				CCSpawn growNFade = CCSpawn.actions(
									CCScaleTo.action(0.2f, mConstants.bHighRes ? 1.5f : 1.0f),
									CCFadeTo.action(0.2f, 180));
				CCSpawn shrinkNMove = CCSpawn.actions(
									CCScaleTo.action(0.5f, 0.0f),
									CCMoveTo.action(0.5f, modifyPoint(CGPoint.ccp(90, 290))));
				// The label grows and fades in 0.2s, holds 1.2s and shrinks toward the HUD in
				// 0.5s, so removeBonusLabel runs about 1.9s after the spree.
				CCSequence totalAction = CCSequence.actions(CCSequence.actions(
										growNFade,
										CCDelayTime.action(1.2f),
										shrinkNMove));
				hudLabelBonus.runAction(CCSequence.actions(totalAction, 
										CCCallFunc.action(this, "removeBonusLabel")));
				
				// play audio notification
				mAudio.playVoiceOver(audionumber);
			} // end if bonusRect != null
		} // end if during bonusSpree threshold		
	}	
	
	public void checkCollisions() {		
		// if one of the powerups 12 or 13 is active, or if powerdown immunity is enabled, no collisions
		if((mPowerUpEnabled && (mPowerUpType == 12 || mPowerUpType == 13)) ||
		    mPowerDownImmunityEnabled == true) {
			return;
		}
		
		boolean Collision = false;
		
		// lane index: (0) left, (1) center, (2) right, (-1) between lanes
		int lane;
		// Integer midpoints between lanes; lanes at 80, 160 and 240 give 120 and 200.
		int leftCenterXMid = (int)(iCenterLaneX + iLeftLaneX) / 2;		
		int rightCenterXMid = (int) (iCenterLaneX + iRightLaneX) / 2;
		
		// determines the current lane from where the car is at
		if(mCab.getPosition().x == iLeftLaneX) {
			lane = 0;
		}
		else if(mCab.getPosition().x == iRightLaneX) {
			lane = 2;
		}
		else if(mCab.getPosition().x == iCenterLaneX) {
			lane = 1;
		}
		// else we are between lanes
		else {
			lane = -1;
		}
		
		// if we are in between lanes/slanting
		if(lane == -1) {
			int newlane = -1;
			
			if(mCab.getPosition().x < iCenterLaneX) {
				if(bIsStrafingLeft) {
					newlane = 0;
				}
				else {
					newlane = 1;
				}
			}
			else if(mCab.getPosition().x > iCenterLaneX) {
				if(bIsStrafingLeft) {
					newlane = 1;
				}
				else {
					newlane = 2;
				}
			}
			
			// only use the lane we are moving into once the cab is past the lane midpoints
			if( (bIsStrafingLeft && (mCab.getPosition().x < leftCenterXMid &&
									 mCab.getPosition().x < rightCenterXMid)) ||
				(!bIsStrafingLeft && (mCab.getPosition().x >= leftCenterXMid &&
									  mCab.getPosition().x >= rightCenterXMid)) ) {
					lane = newlane;
				}
			
			else {
				// Not yet past the midpoint, so no opponent is checked at all this tick.
				return;
			}
		}
		
		// the opponent we collided with
		WTOpponent collidedOpponent = null;
		
		float jumpCollisionY = 125;
		// handle collisions of cars
		for(Iterator<WTOpponent> iter = mOpponents.iterator(); iter.hasNext();) {
			WTOpponent currentOpponent = iter.next();
			
			// skip opponents that can't collide
			if (currentOpponent.canCollide== false)
				continue;
			
			// check for obstacle collisions
			if (currentOpponent.type == 5) {
				// Obstacles are checked before the jump logic, so they hit even during a jump,
				// with a taller window up to modifyY(105).
				if( (currentOpponent.lane == lane) && 
					currentOpponent.sprite.getPosition().y <= modifyY(105) &&
					currentOpponent.sprite.getPosition().y >= modifyY(20)) {
					Collision = true;
					collidedOpponent = currentOpponent;
					break;
				}
			}
			
			// jump
			if(mActionLockTimerJump < mJumpTime) {
				// jump is nearly over, so this is now a lanechange on the ground
				if(mActionLockTimerJump > ((float)mJumpTime / 4) * 3) {
					// Only the last quarter of a jump can collide; with mJumpTime 1.0 that is
					// after 0.75, and only while the cab is below modifyY(125).
					if(mCab.getPosition().y < modifyY(jumpCollisionY)) {
						
						// if lanechanging on the ground in the same lane
						if(!currentOpponent.switching && currentOpponent.lane == lane) {
							// put a tad bit extra on the collision detection
							if(currentOpponent.sprite.getPosition().y <= modifyY(80) &&
							   currentOpponent.sprite.getPosition().y >= 50) {
								Collision = true;
								collidedOpponent = currentOpponent;
								
								if((currentOpponent.type >= 10)) {
									powerUp(currentOpponent.type);
									removeChild(currentOpponent.sprite, true);
									iter.remove();
									mOpponents.remove(currentOpponent);
									Collision = false;
								}
							}
							// The scan stops at the first same-lane car that is not switching,
							// whether or not it was in range, so list order decides which opponent
							// counts.
							break;
						}
						// if we're jumping over a lanechanging car
						else if(currentOpponent.switching) {
							boolean yCol;
							boolean xCol;
							
							if(currentOpponent.sprite.getPosition().y <= modifyY(80) &&
									   currentOpponent.sprite.getPosition().y >= 50)
								yCol = true;
								else yCol = false;
							
							if(Math.abs(currentOpponent.sprite.getPosition().x - 
									    mCab.getPosition().x) < modifyY(35))
								xCol = true;
							else xCol = false;
							
							if(xCol && yCol) {
								Collision = true;
								collidedOpponent = currentOpponent;
								break;
							}
						}
						// if we're jumping over a non-lanechanging car in another lane
						else Collision = false;
					}
					
					// the cab is still too high to hit anything
					else return;
				}
				
				// nope jump isn't over so keep checking whilst our feet haven't hit the ground yet
				else return;
			}
			
			// The lower bound of 50 is not passed through modifyY, unlike the upper bound.
			int yColThreshold = (int) ((currentOpponent.type == 5) ? modifyY(105) : modifyY(80));
			// if lanechanging on the ground in the same lane
			if(!currentOpponent.switching && currentOpponent.lane == lane) {
				if(currentOpponent.sprite.getPosition().y <= yColThreshold &&
				   currentOpponent.sprite.getPosition() .y>= 50) {
					Collision = true;
					collidedOpponent = currentOpponent;
					
					// powerups are collected instead of collided with
					if((currentOpponent.type >= 10)) {
						powerUp(currentOpponent.type);
						removeChild(currentOpponent.sprite, true);
						iter.remove();
						mOpponents.remove(currentOpponent);
						Collision = false;
					}
				}
				break;
			}
			else if(currentOpponent.switching) {
				boolean yCol;
				boolean xCol;
				
				if(currentOpponent.sprite.getPosition().y <= modifyY(80) &&
				   currentOpponent.sprite.getPosition().y >= 50) {
					yCol = true;
				}
				else yCol = false;
				
				// A lane-switching car hits when both its y is in the window and its x is within
				// modifyY(35) of the cab.
				if(Math.abs(currentOpponent.sprite.getPosition().x - 
						    mCab.getPosition().x) < modifyY(35)) {
					xCol = true;
				}
				else xCol = false;
				
				if(xCol && yCol) {
					Collision = true;
					collidedOpponent = currentOpponent;
					break;
				}				
			}
		} // end opponent check
		
		// we collided
		if(Collision) {
			// skid the opponent's car toward the first start lane
			if((collidedOpponent.collided == false) &&
					(collidedOpponent.switching == false) &&
					(collidedOpponent.type != 5)) {
				// The skid only runs on the first hit of a car that is not switching and not an
				// obstacle.
				float skidtime = 0.2f;
				CGPoint pos = collidedOpponent.sprite.getPosition();
				// The car slides 20% to 25% of the way toward the first start lane over 0.2s.
				float moveRatio = (float) (0.2 + (Math.random() * 0.05));
				CGPoint moveDelta = CGPoint.make((xStartLane[0] - pos.x) * moveRatio, (yStartLane[0] - pos.y) * moveRatio);
				
				CCMoveBy moveAction = CCMoveBy.action(skidtime, moveDelta);						
				
				collidedOpponent.sprite.runAction(moveAction);	
			}
			
			boolean soft;
			// At half of max speed or more the cab keeps 35% of its speed with a hard sound,
			// otherwise 20% with a soft one; speed 6 of max 10 drops to 2.1.
			if(mSpeed >= mMaxSpeed / 2) {
				mSpeed *= 0.35f;
				soft = false;
			}
			else {
				mSpeed *= 0.20f;
				soft = true;
			}
			
			mAudio.playOpponentCollision(soft);
			
			// record the longest spree so far
			if((!mPowerUpEnabled || mPowerUpType != 10) && mDistanceSinceLastCollision > mStatsLongestSpree) {
				mStatsLongestSpree	= (int) mDistanceSinceLastCollision;
			}
			
			if(collidedOpponent.collided == false) {
				mStatsCollisions++;				
			}
			
			// reset the spree to 0 and other attributes
			if(!mPowerUpEnabled || mPowerUpType != 10) {
				mCollisionInLevel = true;
				mDistanceSinceLastCollision = 0;
				mBonusSpreeCurrentThreshold = mBonusSpreeThreshold[0];
			}
			
			// for damage calculation
			float damageMult = (collidedOpponent.type == 5) ? 62 : 31;
			
			// no damage in game mode 1 or in game mode 0 on difficulty 0
			if(mGameState.mGameMode == 1 ||
			   mGameState.mGameMode == 0 && mGameState.mGameDifficulty == 0) {
				damageMult *= 0.00;
			}
			// half damage in game mode 0 on difficulty 1
			else if(mGameState.mGameMode == 0 && mGameState.mGameDifficulty == 1) {
				damageMult *= 0.50;
			}
			
			if(mPowerUpEnabled && mPowerUpType == 10) {
				damageMult = 0.00f;
			}
			else if(!collidedOpponent.collided) {
				// A first hit scales damage by the already reduced speed; a car at 2.1 of max 10
				// deals 31 * 0.21 = 6.51.
				damageMult = (mSpeed * damageMult) / mMaxSpeed;
			}
			else {
				// Repeat hits on a car already marked collided deal a tenth of the base damage and
				// skip the speed scaling.
				damageMult /= 10;
			}
			
			mDamage += damageMult;
			// Damage is capped at 100, which the crashed-out label below checks for.
			mDamage = Math.min(mDamage, 100);
			
			if(!mPowerUpEnabled || mPowerUpType != 10) {
				if(mEmitterSparks != null) {
					// random direction of sparks
					mEmitterSparks.setAngle((float) (-180 + Math.random() * 360 % 360));
					// The angle falls in -180 to 180 and the rate is 600 to 1100, or 0 once the
					// game is over.
					mEmitterSparks.setEmissionRate(2.0f * (float) (mGameOver ? 0 : 300 + Math.random() * 250));
				}
			}
			
			// damage sprite and text
			if(mDamageBlinks == 0 && (!mPowerUpEnabled || (mPowerUpType != 10 && mPowerUpType != 14))) {			
				// A new blink and label only start once the previous blink count has run down to
				// 0; powerups 10 and 14 suppress them.
				mDamageBlinks = 10;
				mDamageBlinkColor = ccColor3B.ccc3(255, 0, 0);
				
				// damage notification label
				if(mDamage >= 30.0f && mDamage < 50.0f) {
					// hud damage init
					CCSprite textChk = (CCSprite) hudDamage.getChild(2);
					// The HUD text is kept as child tag 2 of hudDamage, so the old text is taken
					// off before the new one is added.
					if(textChk != null)
						hudDamage.removeChild(2, false);
					
					CCSprite hudDamageText = CCSprite.sprite(mTextsSheet, mConstants.RT_TXT_DAMAGED);
					hudDamageText.setScale(mConstants.bHighRes ? 1.2f : 1.0f);
					hudDamage.addChild(hudDamageText, 4, 2);
					hudDamageText.setPosition(65, 2);
				}
				else if(mDamage >= 50.0f && mDamage < 80.0f) {
					CCSprite textChk = (CCSprite) hudDamage.getChild(2);
					if(textChk != null)
						hudDamage.removeChild(2, false);
					
					CCSprite hudDamageText = CCSprite.sprite("txtcareful.png");
					hudDamageText.setScale(mConstants.bHighRes ? 1.2f : 1.0f);
					hudDamage.addChild(hudDamageText, 4, 2);
					hudDamageText.setPosition(65, 6);
				}
				else if(mDamage >= 80.0f && mDamage < 100.0f) {
					CCSprite textChk = (CCSprite) hudDamage.getChild(2);
					if(textChk != null)
						hudDamage.removeChild(2, false);
					
					CCSprite hudDamageText = CCSprite.sprite(mTextsSheet, mConstants.RT_TXT_CRITICAL);
					hudDamageText.setScale(mConstants.bHighRes ? 1.2f : 1.0f);
					hudDamage.addChild(hudDamageText, 4, 2);
					hudDamageText.setPosition(65, 2);
				}
				else if(mDamage >= 100) {
					CCSprite hudDamageText = CCSprite.sprite("txtcrashedout.png");
					hudDamageText.setScale(mConstants.bHighRes ? 1.2f : 1.0f);
					hudDamage.addChild(hudDamageText, 4, 2);
					hudDamageText.setPosition(65, 6);
				}
				
				// glowy blinking effect
				if(mDamage < 100) damageBlinker();
			}			
			
			// reset abilities
			mDoubleJumpChance = false;
			mDodgeChance = false;
			
			// remember the dodge count at the time of this collision
			mStatsCarsDodgedCountStamp = mStatsCarsDodged;			
			
			// mark the opponent car as collided
			collidedOpponent.collided = true;
			// The flag is set only after damage, skid and stats use it, so the next contact with
			// this car takes the repeat-hit path.
			collidedOpponent.numberOfCollisions++;
		}
		
		else {
			if(mEmitterSparks != null) {
				// Sparks stop on any tick without a collision.
				mEmitterSparks.setEmissionRate(0); // stop sparks
			}
		}
	}
	
	boolean mPowerUpEnabled; // whether there is a powerup or not
	int mPowerUpType;	// type of the active powerup

	// spree thresholds
	float[] mBonusSpreeThreshold;
	
	// current spree threshold
	float mBonusSpreeCurrentThreshold;

	// for jumps
	float mActionLockTimerJump, mJumpTime, mTickInterval;
	
	float mSpeed; // the mSpeed of the game
	int mMaxSpeed;
	
	// for stats
	int mStatsLongestSpree;
	int mStatsCarsDodgedCountStamp;
	int mStatsCollisions, mStatsCarsDodged;
	int[] mStatsSpreesGotten;
	
	// bools
	boolean mCollisionInLevel;
	
	// misc stuff
	CCParticleFireworks mEmitterSparks;
	
	// lane start positions
	float[] xStartLane, yStartLane;
	
	ArrayList<WTOpponent> mOpponents;
}
