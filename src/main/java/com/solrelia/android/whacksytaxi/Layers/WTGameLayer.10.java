package com.solrelia.android.whacksytaxi.Layers;

import com.solrelia.android.whacksytaxi.WTAudio;
import com.solrelia.android.whacksytaxi.WTConstants;
import com.solrelia.android.whacksytaxi.WTGameState;
import com.solrelia.android.whacksytaxi.WTMainActivity;
import com.solrelia.android.whacksytaxi.WTOpponent;

import java.util.ArrayList;
import java.util.Iterator;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.particlesystem.CCParticleFireworks;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class WTGameLayer extends CCLayer {
	WTGameState mGameState = WTMainActivity.mGameState;
	WTConstants mConstants = WTMainActivity.mConstants;
	WTAudio mAudio = WTMainActivity.mAudio;
	CGSize pScreenSize = mConstants.pScreenSize;
	
	//Props
	boolean pause = false;
	CCMenuItem pMenuItemBrake;
	CCSprite mCabBrakeLights;
	float CAB_CENTER_LOCATION_Y;
	
	float[] xStartLane;
	float[] xStopLane;
	float[] yStartLane;
	float[] yStopLane;
	
	//Opponents
	float mOpponentSpawningInterval;
	float mOpponentSpawnPixelDelta;
	float mOpponentTimeSinceLastSpawn;
	float[] mOpponentSpeed;
	ArrayList<WTOpponent> mOpponents;
	CCTexture2D mButtonsSheet;
	CCTexture2D mVehicleTexture;
	float mProbOpponentSpawn;
	float mProbPowerUpSpawn;
	float mProbSwitchingSpawn;
	float mProbThreeSpawn;
	
	//Monitoring variables
	int[] mJumpsInLane;//total lanes
	int mJumpsForTruckSpawn;
	float mActionLockTimerJump;
	float mActionLockTimerStrafe;
	float mDistanceSinceLastCollision;
	int mStatsCarCount;
	int mStatsCarSets;
	float mStatsSuperDodgeTimer;
	
	//Power ups
	boolean mPowerDownImmunityEnabled;
	boolean mPowerUpEnabled;
	float mPowerUpSpawnTime;
	float mPowerUpSpawnTimeCounter;
	int mPowerUpType;
	
	//Level and speed
	int mCurrentLevel;
	int mCurrentZone;
	int mMaxSpeed;
	int mMinSpeedDelta;
	float mSpeed;
	float mZoneExtraSpeedTarget;
	float mScrollDamper;
	float mScrollIntervalCars;
	float mScrollIntervalWorld;
	float mTickInterval;
	
	CCParticleFireworks mEmitterSparks;
	boolean mGameOver;
	
	WTCityScrollLayer mScrollLayer;

	public void spawnCars() {
		
		// Half the time the timer restarts at an eighth of the interval, so the next set comes
		// after seven eighths of it.
		if (mOpponentTimeSinceLastSpawn < mOpponentSpawningInterval) {
			// wait until spawning a car set
			return;
		}
		
		// reset the timer, sometimes with a small offset
		mOpponentTimeSinceLastSpawn = (float)(Math.random() < 0.5 ? 0.0f : mOpponentSpawningInterval*0.125);
		
		// not every interval spawns a car set
		if (Math.random() > mProbOpponentSpawn) {
			return;
		}
		
		if (mOpponents.size() > 0) {
			WTOpponent latestOpponent = null;
			Object[] mArray = mOpponents.toArray();
			// Walks from the newest entry back to index 1 and stops at the first with type below
			// 17. Index 0 is never checked, and with a single opponent the loop does not run, so
			// latestOpponent stays null and the spacing check below is skipped.
			for (int i = 1; i < mArray.length; i++) {
				// walk back from the newest opponent
				latestOpponent = (WTOpponent)mArray[(int)(mArray.length-i)];
				if (latestOpponent != null) {
					if (latestOpponent.type < 17) {
						break;
					}
				}
			}
			
			// a bit randomly adjust the mOpponentSpawnPixelDelta
			float randPixelDelta = (float)((Math.random()*0.011-0.008)*1.0);
			if (mGameState.mGameMode == 1) {
				randPixelDelta *= 0.5;
			}
			
			if (latestOpponent != null
					&& latestOpponent.sprite.getPosition().y 
					> (yStartLane[0]-(mOpponentSpawnPixelDelta+randPixelDelta))) {
				// too soon to spawn a new set
				return;
			}
		}
		
		// only when the player is at least as fast as the first lane
		if (mSpeed < mOpponentSpeed[0]) {
			return;
		}
		
		int numberOfCars = 1;  
		if (mGameState.mGameMode == 0) {
			if (mCurrentLevel > 3) {
				// The digit is 0 to 9, so the odd branch is taken half the time.
				if ((int)(Math.random()*10) % 2 == 1) {
					// This gives 3 cars at p, 2 cars at (1-p)p and 1 car otherwise. For p = 0.3
					// that is 0.3, 0.21 and 0.49.
					if (Math.random() < mProbThreeSpawn) {
						numberOfCars = 3;
					} else
					if (Math.random() < mProbThreeSpawn) {  // same prob as 3
						numberOfCars = 2;
					}
				} else {
					// With p = mProbThreeSpawn, this gives 2 cars at p, 1 car at (1-p)p and 3 cars
					// otherwise. For p = 0.3 that is 0.3, 0.21 and 0.49.
					if (Math.random() < mProbThreeSpawn) {
						numberOfCars = 2;
					} else
					if (Math.random() < mProbThreeSpawn) {  // same prob as 3
						numberOfCars = 1;
					} else {
						numberOfCars = 3;
					}
				}
			} else {
				double probTwoSpawn = 0.1;
				if (mCurrentLevel == 1) {
					probTwoSpawn = 0.01;
				} else if (mCurrentLevel == 2) {
					probTwoSpawn = 0.05;
				}
				if (Math.random() < probTwoSpawn) {
					numberOfCars = 2;
				}
			} 
		} else {
			if (Math.random() < mProbThreeSpawn) {
				numberOfCars = 3;
			} else
			if (Math.random() < mProbThreeSpawn) {  // same prob as 3
				numberOfCars = 2;
			}
			
			if (mCurrentZone == 2) {
				// at most two cars in this zone
				if (numberOfCars == 3) {
					numberOfCars = 2;
				}
			}
		}

		// pick a random start lane, then order the other two randomly
		int[] possibleLanes = new int[3];
		// 0 to 8 mod 3 gives each lane exactly three of the nine outcomes.
		int startLane = (int)(Math.random()*9) % 3;
		possibleLanes[0] = startLane;
		if (startLane == 0) {
			if (Math.random() < 0.5) {
				possibleLanes[1] = 1;//0,1
				possibleLanes[2] = 2;
			} else {
				possibleLanes[1] = 2;//0,2
				possibleLanes[2] = 1;
			}
		} else
		if (startLane == 1) {
			if (Math.random() < 0.5) {
				possibleLanes[1] = 0;//1,0
				possibleLanes[2] = 2;
			} else {
				possibleLanes[1] = 2;//1,2
				possibleLanes[2] = 0;
			}
		} else {  // has to be 2
			if (Math.random() < 0.5) {
				possibleLanes[1] = 1;//2,1
				possibleLanes[2] = 0;
			} else {
				possibleLanes[1] = 0;//2,0
				possibleLanes[2] = 1;
			}
		}
		
		// roll for a power up, or force one once the spawn time has run out
		boolean powerUpSpawned = false;
		// Zone 3's 0 only stops the random roll; a forced power-up is cleared further below.
		float probPowerUp = mProbPowerUpSpawn;
		if (mCurrentZone == 1) {
			probPowerUp = 0.3f;
		}
		if (mCurrentZone == 3) {
			probPowerUp = 0.0f;
		}
		// A forced power-up spawns even while one is enabled.
		if ((!mPowerUpEnabled && Math.random() < probPowerUp)
			|| (mPowerUpSpawnTimeCounter >= mPowerUpSpawnTime)) {
			powerUpSpawned = true;
		}
		mStatsCarSets++;
		// Counted before the zone 3 and 4 overrides below, so it uses the car count and power-up
		// flag from before those overrides.
		mStatsCarCount += (numberOfCars-(powerUpSpawned ? 1 : 0));
		
		// roll for a switching car
		boolean isSwitchingCar = false;
		if (Math.random() < mProbSwitchingSpawn) {
			isSwitchingCar = true;
		}
		
		// zone 3 has only 1 car at a time
		if (mCurrentZone == 3) {
			numberOfCars = 1;
			// The power-up counter is not reset here, so a forced power-up stays due for a later
			// set.
			powerUpSpawned = false;
		}
		if (mCurrentZone == 4) {
			numberOfCars = 3;
			isSwitchingCar = true;
			powerUpSpawned = false;
		}
		
		// spawn the cars
		WTOpponent newOpponent;
		int opSpawnType;
		for (int i = 0; i < numberOfCars; i++)
		{
			newOpponent = WTOpponent.Opponents();
			
			// opponents get tougher with the level
			if (mCurrentLevel <= 5) { // first 5 are all same
				opSpawnType = 1;
			} else if (mCurrentLevel <= 15) {
				opSpawnType = 2;
			} else if (mCurrentLevel <= 30) {
				opSpawnType = 3;
			} else {
				opSpawnType = 4;
			}
			
			if (powerUpSpawned) {
				int powerUpTypeOP = 0;
				if (mGameState.mGameMode >= 1 ||
						(mGameState.mGameMode == 0 
							&& mGameState.mGameDifficulty == 0)) {
					// random*10 mod 4 lies in [0,4), so the result is 10 to 13 but not even: 10
					// and 11 come up 30% each, 12 and 13 20% each.
					powerUpTypeOP = (int)((Math.random()*10.0) % 4.0 + 10.0);//rand 10-13
					if (mGameState.mGameCountry != 0) {
						if (Math.random() < 0.3) {
							powerUpTypeOP = 16;
						}
					}
				} else {
					if (Math.random() < 0.2) {
						powerUpTypeOP = 14;
						if (mGameState.mGameCountry != 0) {
							if (Math.random() < 0.5) {
								powerUpTypeOP = 16;
							}
						}
					} else {
						if (mGameState.mGameCountry != 0) {
							if (Math.random() < 0.1) {
								powerUpTypeOP = 16;
							} else {
								powerUpTypeOP = (int)((Math.random()*10.0) % 4.0 + 10.0);//rand 10-13
							}
						} else {
							powerUpTypeOP = (int)((Math.random()*10.0) % 4.0 + 10.0);//rand 10-13
						}
					}
				}
				
				if (mGameState.mGameCountry == 0 && mCurrentLevel == 1.0) {
					if (Math.random() < 0.7) {
						powerUpTypeOP = 13;
					} else {
						powerUpTypeOP = 12;
					}
				}
				// Only the first car of the set gets the power-up, since the flag is cleared right
				// after.
				opSpawnType = powerUpTypeOP;//replace with PU
				
				powerUpSpawned = false;
				mPowerUpSpawnTimeCounter = 0;
			} // PU Spawn
			
			// a lane jumped over often enough gets a truck
			if (mJumpsInLane[possibleLanes[i]] >= mJumpsForTruckSpawn) {
				opSpawnType = 5;
				mJumpsInLane[possibleLanes[i]] = 0;  // until they jump again
			}
			
			// zone specific types
			if (mCurrentZone == 1 &&
					opSpawnType < 10) {
				opSpawnType = 15;
			} else if (mCurrentZone == 2 &&
					mStatsCarSets%2 == 0) {
				opSpawnType = 5;
			}
				
			newOpponent.lane = possibleLanes[i];
			
			if (mCurrentZone == 4) {  
				newOpponent.speed = 120;
				// Level 37 gives 2, so every car on screen is set to 120. Level 40 gives 0, so
				// only the new car changes.
				if (((mCurrentLevel%35) % 5) != 0) {
					// also all cars already on screen
					for (WTOpponent currentOpponent : mOpponents) {
						currentOpponent.speed = 120;
					}
				}
			}
			else if (mCurrentZone == 5 && 
					((mCurrentLevel%35) % 5) == 0) {
				// fixed speed per lane, for the new car and all on screen
				if (newOpponent.lane == 0) {
					newOpponent.speed = 75;
				} else if (newOpponent.lane == 1) {
					newOpponent.speed = 60;
				} else if (newOpponent.lane == 2) {
					newOpponent.speed = 90;
				}
				
				for (WTOpponent currentOpponent : mOpponents) {
					if (currentOpponent.lane == 0) {
						currentOpponent.speed = 75;
					} else if (currentOpponent.lane == 1) {
						currentOpponent.speed = 60;
					} else if (currentOpponent.lane == 2) {
						currentOpponent.speed = 90;
					}
				}
			} else { //normal setup
				newOpponent.speed = mOpponentSpeed[possibleLanes[i]];
			}
			
			// Types 10 to 15 come from the buttons sheet; type 16 and the vehicles use
			// mVehicleTexture.
			newOpponent.spawnOpponent(
					opSpawnType >= 10 && opSpawnType <= 15 ?
							mButtonsSheet : mVehicleTexture, opSpawnType);
			// updateOpponents compares countStamp to tell which of two cars spawned later.
			newOpponent.countStamp = mStatsCarSets;
			if (isSwitchingCar && opSpawnType < 5) {  // regular cars only
				isSwitchingCar = false;// at most one switching vehicle per set
				newOpponent.switching = true;
				// Lanes 0 and 2 always switch to lane 1. For lane 1 the result is 2 only when the
				// double remainder is exactly 0, so it is nearly always 0.
				newOpponent.switchLane = (possibleLanes[i] == 0 ?
						((int)((Math.random()*10.0) % 4.0 > 0 ? 1 : 1)) :
							(possibleLanes[i] == 1 ? 
							((int)((Math.random()*10.0) % 4.0 > 0 ? 0 : 2)) :
								((int)((Math.random()*10.0) % 4.0 > 0 ? 1 : 1))));
			}

			// z order: trucks above switching cars, switching cars above the rest
			addChild(newOpponent.sprite, 
					opSpawnType == 5 ? 4 : (newOpponent.switching ? 3 : 2));
			
			mOpponents.add(newOpponent);
		}
	}
	

	/////////OPPONENT FUNCTIONS
	public void updateOpponents() {
		float dtime = mScrollIntervalCars;
		
		final Iterator<WTOpponent> iter = mOpponents.iterator();
		while (iter.hasNext()) {  
			WTOpponent currentOpponent = iter.next();
			if (currentOpponent.shouldRemove) {
				continue;
			}
			
			// put opponents that reached the horizon back on their lane start
			if (currentOpponent.sprite.getPosition().y >= yStartLane[0]) {
				currentOpponent.sprite.setPosition(CGPoint.ccp(
						xStartLane[currentOpponent.lane], 
						yStartLane[currentOpponent.lane]));
			}
			
			// Scales from a 320-tall reference; on a 480-tall screen this is 300.
			int iCheckHeight = (int)modifyY(200);
			
			float fDepthScale = 1.3f; // the further away, the smaller we scale
			if (mConstants.bHighRes) {fDepthScale = 2.0f;}
			
			if (!currentOpponent.switching) {
				// slow down if a newer switching car is moving into this lane
				float oSpeed = currentOpponent.speed;
				for (WTOpponent prevOpponent : mOpponents) {
					if (prevOpponent == currentOpponent) {
						continue;
					}
					CGPoint pOppPos = prevOpponent.sprite.getPosition();
					if (pOppPos.y < iCheckHeight) {
						if (mSpeed > currentOpponent.speed) {
							if (prevOpponent.switching) {
								if (prevOpponent.switchLane == currentOpponent.lane && 
										prevOpponent.countStamp > currentOpponent.countStamp) {
									// This is not cumulative: any number of matching cars lowers
									// the speed by 20 only.
									oSpeed = currentOpponent.speed - 20;
								}
							}
						}
					}
				}
				
				// low on screen, pass the player faster
				if (currentOpponent.sprite.getPosition().y < 50) {
					// Applies, and plays the pass sound, on every tick the car stays below 50.
					oSpeed = (float)(oSpeed / 1.5);
					mAudio.playOpponentsPass();
				}
				
				// Negative when the player is faster, so percentToMove is negative and the car
				// moves down its lane.
				float opponentSpeed = oSpeed-mSpeed;
				if (currentOpponent.sprite.numberOfRunningActions() != 0 && currentOpponent.type != 5) {
					// mMaxSpeed / 2 is integer division.
					if (mPowerUpEnabled && mPowerUpType == 10 && mSpeed >= mMaxSpeed / 2) {
						opponentSpeed += 30;
					} else {
						opponentSpeed += 20;
					}
				}
				// Multiplying by the scale makes small, distant cars move fewer pixels.
				float pixelsToMoveForTick = dtime*opponentSpeed*currentOpponent.sprite.getScale();
				float percentToMove = pixelsToMoveForTick/yStartLane[0];
				
				// the truck image is wider, so its outer lanes end further out
				float stopX = xStopLane[currentOpponent.lane];
				if(currentOpponent.type == 5){
					if(currentOpponent.lane == 0)
						stopX -= (mConstants.bHighRes ? 100 : 50);
					else if(currentOpponent.lane == 2)
						stopX += (mConstants.bHighRes ? 100 : 50);
				}
				
				currentOpponent.sprite.setPosition(CGPoint.ccp(
						currentOpponent.sprite.getPosition().x+
							(xStartLane[currentOpponent.lane]-stopX)*percentToMove,
						Math.min((currentOpponent.sprite.getPosition().y+
								(yStartLane[currentOpponent.lane]-yStopLane[currentOpponent.lane])
								*percentToMove), yStartLane[0])));
				// Scale grows linearly down from the horizon: yStartLane[0] = 200, y = 100 and 1.3
				// give 0.65. The floor keeps it above zero at the horizon.
				currentOpponent.sprite.setScale(Math.max((yStartLane[0]-currentOpponent.sprite.getPosition().y)*fDepthScale/yStartLane[0],0.0001f));
				// truck horn once the truck comes close to the player
				if(currentOpponent.type == 5){
					// Trucks never switch, so their switchLane is free to hold the -10 marker.
					if ((currentOpponent.switchLane != -10) && // -10 marks a truck that already honked
							((!mConstants.bHighRes && currentOpponent.sprite.getPosition().y < 180)
							||
							(mConstants.bHighRes && currentOpponent.sprite.getPosition().y <= modifyY(180)))) {
						mAudio.playTruckHorn(true);
						currentOpponent.switchLane = -10;
					}
				}
				// Non-switching cars end here; the code below is the switching path.
				continue;
			} else
			if (currentOpponent.switching) {
				// stop switching if a truck is near in the list
				if (currentOpponent.sprite.getPosition().y < modifyY(220) && currentOpponent.sprite.getPosition().y > modifyY(200)) {
					WTOpponent switchingOpponent = currentOpponent;
					boolean truckExists = false;
					int i = mOpponents.indexOf(currentOpponent);
					// Looks from five entries before to two after, skipping itself. When the start
					// would fall below the list start, it jumps to index 1.
					for (int k = -5; k < 3; k++) {
						if (k+i < 0) { k = 1-i; }
						if (k == 0) { k = 1; }
						if ((k+i) >= mOpponents.size()) { break; }

						currentOpponent = mOpponents.get(i+k);
						// Once a truck is found the flag stays true and the loop ends.
						if (!truckExists) {
							if (currentOpponent.type == 5) {
								truckExists = true;
							} else {
								truckExists = false;
							}
						}
						if (truckExists == true) {
							switchingOpponent.switching = false;
							break;
						}
					}
					
					// The loop reused currentOpponent, so restore it before moving the switching
					// car.
					currentOpponent = switchingOpponent;
				}
			}
			
			int yThreshold = (int)modifyY(200);
			
			CGPoint oPos = currentOpponent.sprite.getPosition();
			CGPoint aPex = CGPoint.ccp(xStartLane[0],yStartLane[0]);
			CGPoint initLane = CGPoint.ccp(xStopLane[currentOpponent.lane],yStopLane[currentOpponent.lane]);
			// A car whose switching was just cleared still moves along this path for the rest of
			// this tick.
			CGPoint switchLane = CGPoint.ccp(xStopLane[currentOpponent.switchLane],yStopLane[currentOpponent.switchLane]);
			
			float oSpeed = currentOpponent.speed;
			if (!(oPos.y > yThreshold) && !(mSpeed <= currentOpponent.speed)) {
				// slow down when player closer for more impact
				oSpeed -= modifyY(25);
			}
			
			// low on screen, pass the player faster
			if (currentOpponent.sprite.getPosition().y < 50) {
				oSpeed = (float)(oSpeed / 1.5);
				mAudio.playOpponentsPass();
			}
			
			float opponentSpeed = oSpeed-mSpeed;
			float pixelsToMoveForTick = dtime*opponentSpeed*currentOpponent.sprite.getScale();
			float percentToMove = pixelsToMoveForTick/yStartLane[0];
			if (oPos.y > yThreshold) {  // when in switch zone
				
				if (mSpeed < currentOpponent.speed) {
					// Heads for the horizon point; the factor makes y rise by exactly
					// pixelsToMoveForTick.
					oPos = CGPoint.ccpAdd(oPos, CGPoint.ccpMult(CGPoint.ccpSub(aPex, oPos), percentToMove*yStartLane[0]/(yStartLane[0]-oPos.y)));
				} else {
					oPos = CGPoint.ccpAdd(oPos, CGPoint.ccpMult(CGPoint.ccpSub(aPex, initLane), percentToMove));
				}
				oPos.y = Math.min(oPos.y, yStartLane[0]);
			} else {
				if (mSpeed < currentOpponent.speed) {
					oPos = CGPoint.ccpAdd(oPos, CGPoint.ccpMult(CGPoint.ccpSub(aPex, oPos), percentToMove*yStartLane[0]/(yStartLane[0]-oPos.y)));
				} else {
					// push towards the target lane
					oPos = CGPoint.ccpAdd(oPos, CGPoint.ccpMult(CGPoint.ccpSub(oPos, switchLane), percentToMove*yStartLane[0]/oPos.y));
				}
			}
			currentOpponent.sprite.setPosition(oPos);
			currentOpponent.sprite.setScale(Math.max((yStartLane[0]-currentOpponent.sprite.getPosition().y)*fDepthScale/yStartLane[0],0.0001f));
		}
		
		
		// CLEANUP opponents that are off screen
		final Iterator<WTOpponent> iter2 = mOpponents.iterator();
		while (iter2.hasNext()) {
			WTOpponent currentOpponent = iter2.next();
			// Removes a car below the bottom limit (CAB_CENTER_LOCATION_Y-40 on high-res, 0
			// otherwise). When the car is faster than the player it is also removed at the
			// horizon, with 10 pixels of slack for switching cars and 0.1 otherwise.
			if (currentOpponent.sprite.getPosition().y < (mConstants.bHighRes?CAB_CENTER_LOCATION_Y-40:0) ||
				// at the horizon and faster than the player
				(currentOpponent.sprite.getPosition().y > yStartLane[0]-(currentOpponent.switching ? 10 : 0.1)  
						&& mSpeed < currentOpponent.speed)) {
				
				removeChild(currentOpponent.sprite, true);
				
				// Flagged so any other holder of this opponent skips it.
				currentOpponent.shouldRemove = true;
				iter2.remove();
				
				mOpponents.remove(currentOpponent);
			}		
		}
	}
	private CGPoint modifyPoint(CGPoint pt)
	{
		return CGPoint.ccp(modifyX(pt.x),modifyY(pt.y));
	}

	private float modifyX(float fVal)
	{
		// Scales from a 480-wide reference; on an 800-wide screen modifyX(240) is 400.
		float fAnswer = (float)(fVal / 480.0 * pScreenSize.width);
		return fAnswer;
	}

	private float modifyY(float fVal)
	{
		float fAnswer = (float)(fVal / 320.0 * pScreenSize.height);
		return fAnswer;
	}
	/////////OPPONENT FUNCTIONS END
	
	
	//////MAIN GAME LOOP

	public void updateGameLoop(float dt) {  
		
		// Checked before pause, so the game-over roll-out also runs while paused, and no new cars
		// spawn. Speed drops by a tenth of mMinSpeedDelta per tick and stops at 0; a delta of 10
		// drops 1 per tick.
		if (mGameOver) {
			// slow down and let the world scroll out
			mSpeed = (float)Math.max(0f, mSpeed-((float)mMinSpeedDelta*0.1));
			int pixelsToScroll = (int)(mSpeed*mScrollIntervalWorld*mScrollDamper);
			mScrollLayer.scrollWorld(pixelsToScroll);
			updateOpponents();
			
			checkCollisions();
			
			updateSmokeEmitter();
			if (mEmitterSparks != null) {
				mEmitterSparks.setEmissionRate(0);
			}
			return;
		}
		if (pause) {
			return;
		}
		
		saveGameState();

		// Timers advance by the fixed mTickInterval; dt is not used.
		mActionLockTimerJump += mTickInterval;
		mActionLockTimerStrafe += mTickInterval;
		mPowerUpSpawnTimeCounter += mTickInterval;
		mDistanceSinceLastCollision += mSpeed*mTickInterval;
		mStatsSuperDodgeTimer += mTickInterval;
		
		boolean isBraking = pMenuItemBrake.isSelected();

		// While braking, the spawn timer and the approach to mMaxSpeed are held.
		if (!isBraking) {
			mOpponentTimeSinceLastSpawn += mTickInterval;
			if (mCabBrakeLights != null) {
				mCabBrakeLights.setVisible(false);
			}
			
			if (mCurrentZone == 3 &&
					((mCurrentLevel%35) % 5) == 0) {
				// slowly raise mMaxSpeed up to the zone target
				mMaxSpeed++;
				mMaxSpeed = (int)Math.min(mMaxSpeed, mZoneExtraSpeedTarget);
			}
			
			// move mSpeed towards mMaxSpeed
			if (mSpeed < mMaxSpeed) {
				// Steps by 0.15 of mMinSpeedDelta without overshooting; a delta of 20 gives 3 per
				// tick.
				mSpeed = (float)Math.min(mSpeed + mMinSpeedDelta*0.15, mMaxSpeed);
			} else
			if (mSpeed > mMaxSpeed) {
				mSpeed = (float)Math.max(mSpeed - mMinSpeedDelta*0.15, mMaxSpeed);
			}
		}

		updateHUD();
		updateControls();

		// scroll the world
		int pixelsToScroll = (int)(mSpeed*mScrollIntervalWorld*mScrollDamper);
		mScrollLayer.scrollWorld(pixelsToScroll);

		// spawn and check
		spawnCars();
		updateOpponents();
		
		checkCollisions();
		
		if (mPowerUpEnabled) {
			powerDown();
		}
		
		if (mPowerDownImmunityEnabled) {
			powerDownImmunity(false);
		}
		
		checkSpree();
		checkJumps();
	}
}
