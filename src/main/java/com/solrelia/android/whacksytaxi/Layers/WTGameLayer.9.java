package com.solrelia.android.whacksytaxi.Layers;

import com.solrelia.android.whacksytaxi.WTAudio;
import com.solrelia.android.whacksytaxi.WTConstants;
import com.solrelia.android.whacksytaxi.WTGameState;
import com.solrelia.android.whacksytaxi.WTMainActivity;
import com.papaya.social.PPYLocalScore;
import com.papaya.social.PPYSocial;
import java.util.Iterator;
import java.util.List;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCBlink;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCFadeTo;
import org.cocos2d.actions.interval.CCScaleBy;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteSheet;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.particlesystem.CCParticleFlower;
import org.cocos2d.particlesystem.CCParticleSmoke;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class WTGameLayer extends CCLayer
{
	WTGameState mGameState = WTMainActivity.mGameState;
	WTConstants mConstants = WTMainActivity.mConstants;
	WTAudio mAudio = WTMainActivity.mAudio;
	/**
	 * Field initializers run in textual order, so mConstants must stay declared above this line.
	 * All four fields copy the WTMainActivity statics when the layer is built, so those statics
	 * have to be set first.
	 */
	CGPoint pScreenCenter = mConstants.pScreenCenter;

	float INGAME_JUMP_BOOST_COST = 50.0f;

	int mStatsFinalScore;

	CCTexture2D mButtonsSheet;
	CCSpriteSheet mPropSheet;

	int mCurrentLevel;
	float mCurrentDistance;
	float mCurrentTime;
	float mTimePerLevel;
	int mMaxSpeed;

	int mCurrentCity;
	boolean mCityIncrementDirection;

	float mOpponentSpawnPixelDelta;
	boolean mInitialLevelLoad;
	float mProbCloseSpawn;

	float mProbThreeSpawn;
	float mProbPowerUpSpawn;
	float mProbSwitchingSpawn;
	float mPowerUpSpawnTime;
	boolean mZoneExtraSpeedAdded;
	boolean mZoneExtraTimeAdded;
	int mPreviousZone;
	float mMinTimePerLevel;
	float mJumpBoostCost;
	int mInitialStartingLevel;

	float mLevelPassedRepairBonus;
	float mDamage;

	int mJumpsForTruckSpawn;

	boolean mPowerUpEnabled;
	boolean mLevelUpPropShown;

	CCSprite hudLevel;
	CCLabelAtlas hudLevelLabel;
	CCSprite hudLabelCity;

	CCSprite mGameOverScreen;
	CCSprite mCab;

	int iLeftLaneX;
	int iRightLaneX;

	CCParticleFlower mParticleFlower;
	CCParticleSmoke mEmitterSmoke;

	boolean pause;
	boolean mGameOver;
	boolean mGotHighScore;

	// High Score Handling Stuff
	//*****************************************************************
	public void checkLocalHighScore()
	{
		int pos;
		// Button x positions depend on which lane the cab stopped in. The lane test is an exact
		// compare, so any other x counts as the middle lane.
		if (mCab.getPosition().x == iLeftLaneX) { pos = 0; }
		else if (mCab.getPosition().x == iRightLaneX) { pos = 2; }
		else { pos = 1; }
		int iDoneButtonX = 0;
		int iHsButtonX = 0;
		if (pos == 0) { iDoneButtonX = (int)modifyX(100); iHsButtonX = (int)modifyX(180); }
		else if (pos == 1) { iDoneButtonX = (int)modifyX(60); iHsButtonX = (int)modifyX(180); }
		else { iDoneButtonX = (int)modifyX(60); iHsButtonX = (int)modifyX(140); }  

		// Check current scores to see if this game qualifies as a HS
		List<PPYLocalScore> pScores = null;
		int iScore = 0;
		// Pick the leaderboard for the current country and game mode
		if (mGameState.mGameCountry == 0)
		{
			if (mGameState.mGameMode == 0) { pScores = PPYSocial.listLocalScores(1, "ldrBrdUsaArcade"); }
			else if (mGameState.mGameMode == 1) { pScores = PPYSocial.listLocalScores(1, "ldrBrdUsaClassic"); }
			else { pScores = PPYSocial.listLocalScores(1, "ldrBrdUsaSurvival" ); }
		}
		else {
			if (mGameState.mGameMode == 0) { pScores = PPYSocial.listLocalScores(1, "ldrBrdJpnArcade"); }
			else if (mGameState.mGameMode == 1) { pScores = PPYSocial.listLocalScores(1, "ldrBrdJpnClassic"); }
			else { pScores = PPYSocial.listLocalScores(1, "ldrBrdJpnSurvival" ); }
		}
		// Scores exist, so let's proceed
		if (pScores != null)
		{
			Iterator<PPYLocalScore> iter = pScores.iterator();
			while ( iter.hasNext() )
			{
				PPYLocalScore pScoreData = iter.next();
				// iScore ends up holding the value from the last entry in the list. If the list is
				// null or empty it stays 0, so any positive final score counts as a high score.
				iScore = pScoreData.dU;
			}
		}

		// Check to see if this is a HS
		// If it is, show the congrats
		if (iScore < mStatsFinalScore)
		{
			CCSprite pNewHighScore = CCSprite.sprite(mButtonsSheet, CGRect.make(255,245,190,38));
			// Tag 203 is how btnGameOverHs finds and removes this banner.
			addChild(pNewHighScore, 5, 203);
			pNewHighScore.setPosition(pScreenCenter);
			pNewHighScore.setScale(1.0f);
			pNewHighScore.setOpacity(0);
			CCDelayTime dl1 = CCDelayTime.action_2(0.5f);
			CCFadeIn grow = CCFadeIn.action_2(0.1f);
			CCDelayTime dl2 = CCDelayTime.action_2(0.5f);
			// Blinks 10 times over 5 seconds. The whole banner sequence lasts 0.5 + 0.1 + 0.5 + 5
			// + 0.5 = 6.6 s.
			CCBlink beat = CCBlink.action(5, 10);
			CCFadeOut fadeoutrec = CCFadeOut.action_2(0.5f);
			pNewHighScore.runAction(CCSequence.actions(dl1,grow,dl2,beat,fadeoutrec));

			// Swap the cab sprite during celebration
			if (mGameState.mGameCountry == 0) { mCab.setTextureRect(CGRect.make(20,424,102,65)); }
			else { mCab.setTextureRect(CGRect.make(0,0,102,65)); }

			// Celebration Particle System
			mParticleFlower.setVisible(true);
			mParticleFlower.setSpeed(85);
			mParticleFlower.setSpeedVar(5);
			mParticleFlower.setStartSize(0.5f);
			mParticleFlower.setEndSize(0.6f);
			mParticleFlower.setEmissionRate(100);

			// Stops the smoke while the celebration particles run.
			mEmitterSmoke.setEmissionRate(0);

			// Finish for high score
			mAudio.playVoiceOver(2);
			mAudio.playHighScoreAudio();
		}

		CCTexture2D mBGmenuTexture = CCTextureCache.sharedTextureCache().addImage(mConstants.strMenuSheet);
		CCMenuItemSprite pMenuItemDone = CCMenuItemSprite.item
		(
			mConstants.getSpriteFromSpriteSheet(mBGmenuTexture, WTConstants.CONSTANT_IDS.ID_BTN_DONE_N),
			mConstants.getSpriteFromSpriteSheet(mBGmenuTexture, WTConstants.CONSTANT_IDS.ID_BTN_DONE_S),
			this, "btnGameOverDone"
		);

		// Retry Button
		CCMenuItemSprite pMenuItemHigh = CCMenuItemSprite.item
		(
			CCSprite.sprite(mButtonsSheet,mConstants.RT_BTN_GS_RETRY_NORMAL),
			CCSprite.sprite(mButtonsSheet,mConstants.RT_BTN_GS_RETRY_SELECTED), 
			this, "btnGameOverRetry"
		);

		// Setup menu obj and add buttons to current scene
		CCMenu mGameOverMenu = CCMenu.menu(pMenuItemDone, pMenuItemHigh);
		mGameOverMenu.setPosition(CGPoint.ccp(0,0));
		pMenuItemDone.setPosition(CGPoint.ccp(iDoneButtonX, (int)modifyY(25)));
		pMenuItemHigh.setPosition(CGPoint.ccp(iHsButtonX, (int)modifyY(25)));
		mGameOverScreen.addChild(mGameOverMenu,5);

		// Called on both the normal and the failed-download path after the game-over menu is
		// built.
		submitScore();
	}
	//*****************************************************************
	public void submitScore()
	{
		((WTMainActivity)CCDirector.sharedDirector().getActivity()).saveGameState();

		if (mGameState.mGameCountry == 0)
		{
			if (mGameState.mGameMode == 0) { PPYSocial.setScore(mStatsFinalScore, "ldrBrdUsaArcade"); }
			else if (mGameState.mGameMode == 1) { PPYSocial.setScore(mStatsFinalScore, "ldrBrdUsaClassic"); }
			else { PPYSocial.setScore(mStatsFinalScore, "ldrBrdUsaSurvival" ); }
		}
		else {
			if (mGameState.mGameMode == 0) { PPYSocial.setScore(mStatsFinalScore, "ldrBrdJpnArcade" ); }
			else if (mGameState.mGameMode == 1) { PPYSocial.setScore(mStatsFinalScore, "ldrBrdJpnClassic"); }
			else { PPYSocial.setScore(mStatsFinalScore, "ldrBrdJpnSurvival"); }
		}
	}
	//*****************************************************************
	public boolean canReceiveCallbacksNow()
	{
		return true;
	}
	//*****************************************************************
	public void _failedDownloadingScores()
	{
		// With this false, the high-score button falls through to btnGameOverDone.
		mGotHighScore = false;

		int pos;
		if (mCab.getPosition().x == iLeftLaneX) { pos = 0; }
		else if (mCab.getPosition().x == iRightLaneX) { pos = 2; }
		else { pos = 1; }
		int iDoneButtonX = 0;
		int iHsButtonX = 0;
		if (pos == 0) { iDoneButtonX = (int)modifyX(100); iHsButtonX = (int)modifyX(180); }
		else if (pos == 1) { iDoneButtonX = (int)modifyX(60); iHsButtonX = (int)modifyX(180); }
		else { iDoneButtonX = (int)modifyX(60); iHsButtonX = (int)modifyX(140); }  

		CCTexture2D mBGmenuTexture = CCTextureCache.sharedTextureCache().addImage("menubgSheet.png");
		CCMenuItemSprite pMenuItemDone = CCMenuItemSprite.item
		(
			mConstants.getSpriteFromSpriteSheet(mBGmenuTexture, WTConstants.CONSTANT_IDS.ID_BTN_DONE_N),
			mConstants.getSpriteFromSpriteSheet(mBGmenuTexture, WTConstants.CONSTANT_IDS.ID_BTN_DONE_S),
			this, "btnGameOverDone"
		);

		// High Score Button
		CCMenuItemSprite pMenuItemHigh = CCMenuItemSprite.item
		(
			CCSprite.sprite(mButtonsSheet,CGRect.make(0,589,134,40)),
			CCSprite.sprite(mButtonsSheet,CGRect.make(0,629,134,40)), 
			this, "btnGameOverHs"
		);

		// Setup menu obj and add buttons to current scene
		CCMenu mGameOverMenu = CCMenu.menu(pMenuItemDone, pMenuItemHigh);
		mGameOverMenu.setPosition(CGPoint.ccp(0,0));
		pMenuItemDone.setPosition(CGPoint.ccp(iDoneButtonX, (int)modifyY(25)));
		pMenuItemHigh.setPosition(CGPoint.ccp(iHsButtonX, (int)modifyY(25)));
		mGameOverScreen.addChild(mGameOverMenu,5);

		submitScore();
	}
	//*********************************************************************
	public void btnGameOverDone()
	{
		mAudio.playMenuClick(true, 2);
		pause = true; 
		mGameOver = true;  
		// Clears the saved game so it cannot be resumed from the menu.
		mGameState.mSavedGameExists = false;

		// End game music and play game over audio
		WTMainActivity.mAudio.endGameMusic();
		WTMainActivity.mAudio.playGameOver(false);

		// Call ads from this button as well
		((WTMainActivity)CCDirector.sharedDirector().getActivity()).showAds(false);

		// Send back to main menu
		CCDirector.sharedDirector().replaceScene(
			CCFadeTransition.transition_2(0.5f, WTMainMenuLayer.scene(false))
		);
	}
	//*********************************************************************
	public void btnGameOverRetry()
	{
		mGameState.mSavedGameExists = false;
		// Retry restarts at the level the run began with, not the level reached.
		mGameState.mStartingLevel = mInitialStartingLevel;
		WTMainActivity.mAudio.endGameMusic();
		mAudio.playIgnitionSound();
		CCDirector.sharedDirector().replaceScene(
			CCFadeTransition.transition_2(0.5f, WTGameLayer.scene())
		);
	}
	//*********************************************************************
	public void btnGameOverHs()
	{
		mAudio.playMenuClick(true, 2);

		if (mGotHighScore)
		{
			if (mGameOverScreen != null)
			{
				// Scales to 0 over 0.5 s, then removes the HUD level and the tag-203 high-score
				// banner.
				CCScaleTo shrink = CCScaleTo.action(0.5f, 0);
				mGameOverScreen.runAction(shrink);
			}
			removeChild(hudLevel,true);
			removeChild(hudLevelLabel,true);
			removeChild(getChild(203),true);
		}
		else { btnGameOverDone(); }
	}
	//*****************************************************************
	//*****************************************************************


	// Handle Level Up Stuff
	//*****************************************************************
	public void levelUp(int iLevelsGained)
	{
		// Every adjustment below repeats once per level gained, so gaining three levels compounds
		// each change three times.
		for (int i=0; i<iLevelsGained; i++)
		{
			// Update level count and level data
			mCurrentLevel++;
			hudLevelLabel.setString(""+mCurrentLevel);
			mCurrentDistance = 0;
			mCurrentTime = 0;

			//***Handle level time reduction***
			mTimePerLevel -= mCurrentLevel < 12 ? 1 : 0.5;
			if (mZoneExtraTimeAdded)
			{
				// The zone time adjustment is applied once, then cleared at 341. Extra speed takes
				// priority with +12; otherwise zone 2 gives -5 and zone 4 gives +5, +2 or +1
				// depending on level.
				if (mZoneExtraSpeedAdded) { mTimePerLevel += 12.0; }  
				else if (mPreviousZone == 2) { mTimePerLevel -= 5.0; }

				else if (mPreviousZone == 4)
				{
					if (mCurrentLevel < 10) { mTimePerLevel += 5.0; }
					else if (mCurrentLevel < 25) { mTimePerLevel += 2.0; }
					else { mTimePerLevel += 1.0; }
				}
				mZoneExtraTimeAdded = false;
			}

			// Floor on level time. From level 36 it is 2 lower; for example, a minimum of 20
			// becomes 18.
			mTimePerLevel = Math.max(mTimePerLevel,(mCurrentLevel < 36) ? mMinTimePerLevel : mMinTimePerLevel - 2.0f);
			//***********************************

			//***Handle spawn drop
			mOpponentSpawnPixelDelta -= (mGameState.mGameMode == 1) ? 0.00025f : 0.00005f;
			mOpponentSpawnPixelDelta = (float)Math.max(mOpponentSpawnPixelDelta, 0.0205);
			//***********************************

			//***Handle additional closely spaced cars***
			mProbCloseSpawn += 0.0020;
			mProbCloseSpawn = (float)Math.min(mProbCloseSpawn, 0.05);
			//*********************

			//***Adjust power up spawn time***
			mPowerUpSpawnTime += 5.0f;
			mPowerUpSpawnTime = (float)Math.min(mPowerUpSpawnTime, 40);
			//*********************

			//***Change cars per lane probability***
			if (mCurrentLevel > 3 && mCurrentLevel < 30)
			{
				//If arcade mode do this
				if (mGameState.mGameMode == 0)
				{
					mProbThreeSpawn += 0.0075;
					mProbThreeSpawn = (float)Math.min(mProbThreeSpawn, 0.5);
				}
				// Else for other modes do this
				else { 
					mProbThreeSpawn += 0.0150;
					mProbThreeSpawn = (float)Math.min(mProbThreeSpawn,0.9);
				}
			}
			else if (mCurrentLevel >= 30)
			{
				if (mGameState.mGameMode == 0) 
				{
					mProbThreeSpawn -= 0.040;
					mProbThreeSpawn = (float)Math.max(mProbThreeSpawn,0.3);
				}
				else { 
					mProbThreeSpawn -= 0.075;
					mProbThreeSpawn = (float)Math.max(mProbThreeSpawn,0.5);
				}
			}
			//****************************************

			//*****Raise difficulty once level 35 is reached*****
			if (mCurrentLevel>=35 && mGameState.mGameDifficulty == 0)
			{
				mGameState.mGameDifficulty = 2;
				mJumpBoostCost = INGAME_JUMP_BOOST_COST;
				// This runs after the 0.0205 floor at 349, so the spawn delta can dip below it
				// until the next level clamps it again. Because mGameDifficulty becomes 2, this
				// whole block runs at most once.
				mOpponentSpawnPixelDelta -= 0.002;
			}
			//******************************

			//###Handle power up probability###
			// Power up spawn frequency for the USA
			if (mGameState.mGameCountry == 0)
			{
				mProbPowerUpSpawn += 0.0015;
				mProbPowerUpSpawn = (float)Math.min(mProbPowerUpSpawn,(mCurrentLevel < 35) ? 0.03 : 0.03);
			}
			// Power up spawn frequency for Japan
			else { 
				mProbPowerUpSpawn += 0.0020;
				mProbPowerUpSpawn = (float)Math.min(mProbPowerUpSpawn,(mCurrentLevel < 35) ? 0.05 : 0.05);
			}
			//################################

			mLevelUpPropShown = false;

			// During the initial level load the zone speed rollback, city banner, music change,
			// voice-over and level-up sound are all skipped. Levels can then be stacked up
			// silently.
			if (!mInitialLevelLoad)
			{
				// Handle zone speed
				if (mZoneExtraSpeedAdded)
				{
					// Takes back the 175 zone speed bonus before this level's normal increase is
					// added.
					mMaxSpeed -= 175;
					mZoneExtraSpeedAdded = false;
				}
			}

			// Per-level speed gain is +2 for levels 1-4, +5 for 5-9, +8 for 10-14, +5 for 15-30
			// and +3 from 31 on.
			mMaxSpeed += (mCurrentLevel < 5) ? 2 : (mCurrentLevel < 10) ? 5 : (mCurrentLevel < 15) ? 8 : (mCurrentLevel > 30) ? 3 : 5;

			// The cap is 330 below level 35 and 360 from level 35. It only applies while no
			// power-up is enabled.
			if (!mPowerUpEnabled) { mMaxSpeed = Math.min(mMaxSpeed, (mCurrentLevel < 35) ? 330 : 360); }

			//*****Manage truck spawn from jumping*****
			mJumpsForTruckSpawn -= 1;
			if (mGameState.mGameMode == 0) { mJumpsForTruckSpawn = Math.max(mJumpsForTruckSpawn,10); }
			else { mJumpsForTruckSpawn = Math.max(mJumpsForTruckSpawn,20); }

			if (mGameState.mGameMode == 0 || mGameState.mGameMode == 2) { mProbSwitchingSpawn += 0;  }
			else { mProbSwitchingSpawn += 0.01; }
			mProbSwitchingSpawn = (float)Math.min(mProbSwitchingSpawn, (mCurrentLevel < 35) ? 0.2 : 0.5);

			//*****Manage health bonus*****
			mLevelPassedRepairBonus -= 0.5f;
			mLevelPassedRepairBonus = Math.max(mLevelPassedRepairBonus, 10);
			if (mGameState.mGameMode != 2)
			{
				mDamage -= mLevelPassedRepairBonus;
				mDamage = Math.max(mDamage, 0);
			}

			//*****Handle new city*****
			if (	(mCurrentLevel % 5 == 1)	)
			{
				// Cities bounce between 1 and 7. When mCityIncrementDirection is false the city
				// number rises, and when it is true it falls. Example: 1,2,...,7,6,...,1,2. A new
				// city starts on levels 1, 6, 11 and so on.
				if	(	mCurrentCity == 1	)
				{
					mCityIncrementDirection = false;
					mCurrentCity = 2;
				}
				else if (	mCurrentCity == 7	)
				{
					mCityIncrementDirection = true;
					mCurrentCity = 6;
				}
				else if	(	!mCityIncrementDirection	)
				{
					mCurrentCity++;
				}
				else if 	(	mCityIncrementDirection	)
				{
					mCurrentCity--;
				}

				if (!mInitialLevelLoad)
				{
					// US Props for City Portion of Board
					if 	( mGameState.mGameCountry == 0	)
					{ 
						hudLabelCity = CCSprite.sprite
						(
							mButtonsSheet, 
							CGRect.make(356,
							(mCurrentCity == 1) ? 968 : (mCurrentCity == 2) ? 916 : (mCurrentCity == 3) ? 859 : (mCurrentCity == 4) ? 813 : (mCurrentCity == 5) ? 757 : (mCurrentCity == 6) ? 702 : 650,
							157,59
							)
						);
					}
					// Japan Props for City Portion of Board
					else {
						if (mCurrentCity == 1) { hudLabelCity = mConstants.getSpriteFromSpriteSheet(mPropSheet,WTConstants.CONSTANT_IDS.ID_JAPAN_PROP_NAME_HIROSHIMA); }
						else if (mCurrentCity == 2) { hudLabelCity = mConstants.getSpriteFromSpriteSheet(mPropSheet,WTConstants.CONSTANT_IDS.ID_JAPAN_PROP_NAME_OSAKA); }
						else if (mCurrentCity == 3) { hudLabelCity = mConstants.getSpriteFromSpriteSheet(mPropSheet,WTConstants.CONSTANT_IDS.ID_JAPAN_PROP_NAME_KYOTO); }
						else if (mCurrentCity == 4) { hudLabelCity = mConstants.getSpriteFromSpriteSheet(mPropSheet,WTConstants.CONSTANT_IDS.ID_JAPAN_PROP_NAME_YOKOHAMA); }
						else if (mCurrentCity == 5) { hudLabelCity = mConstants.getSpriteFromSpriteSheet(mPropSheet,WTConstants.CONSTANT_IDS.ID_JAPAN_PROP_NAME_TOKYO); }
						else if (mCurrentCity == 6) { hudLabelCity = mConstants.getSpriteFromSpriteSheet(mPropSheet,WTConstants.CONSTANT_IDS.ID_JAPAN_PROP_NAME_SENDAI); }
						else { hudLabelCity = mConstants.getSpriteFromSpriteSheet(mPropSheet,WTConstants.CONSTANT_IDS.ID_JAPAN_PROP_NAME_SAPPORO); }
					}
					hudLabelCity.setPosition(pScreenCenter);
					addChild(hudLabelCity,4);
					// Grows by 1.8x on high-res screens and 1.5x otherwise, while fading to 125 of
					// 255 over 2 s. The callback then removes the label.
					CCScaleBy grow = CCScaleBy.action_4(2.0f,(mConstants.bHighRes) ? 1.8f : 1.5f);
					CCFadeTo fade = CCFadeTo.action(2.0f,125);
					CCSpawn finalaction = CCSpawn.actions(grow,fade);
					hudLabelCity.runAction(CCSequence.actions(finalaction,CCCallFunc.action(this,"removeCityLabel")));

					// Play next game track
					playNextGameTrack();
					// Play Audio Level Loaded
					mAudio.playVoiceOver((mCurrentCity + 20) + mGameState.mGameCountry * 100);
				}
			}//endif for city handling
			//*****************************************************************

			if (!mInitialLevelLoad) { mAudio.playLevelUp(); }
		}
	}
	//*****************************************************************
	//*****************************************************************
}
