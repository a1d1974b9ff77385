package com.solrelia.android.whacksytaxi.Layers;
import com.solrelia.android.whacksytaxi.WTAudio;
import com.solrelia.android.whacksytaxi.WTConstants;
import com.solrelia.android.whacksytaxi.WTGameState;
import com.solrelia.android.whacksytaxi.WTMainActivity;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor3B;

public class WTGameLayer extends CCLayer {

/**
 * These are read from WTMainActivity statics when the layer is constructed, so the activity must
 * set them first.
 */
WTGameState mGameState = WTMainActivity.mGameState;
WTConstants mConstants = WTMainActivity.mConstants;
WTAudio mAudio = WTMainActivity.mAudio;

///////////////////////////////////////////////////////////////////
//SPRITESHEET ASSETS
	CCTexture2D mButtonsSheet;
	
///////////////////////////////////////////////////////////////////
//BUTTON MENU ITEMS

	CCMenuItem pMenuItemLeft; 
	CCMenuItem pMenuItemRight; 
	CCMenuItem pMenuItemJump; 
	CCMenuItem pMenuItemBrake; 
	CCMenuItem pMenuItemPause;  	

///////////////////////////////////////////////////////////////////////////
//STATE BOOLEANS

	boolean mGameOver;
	
	boolean pause;
	
	boolean mZoneExtraTimeAdded;
	boolean mZoneExtraSpeedAdded;
	
	float mMissilesCount; // holds the number of missiles, if the user's car has any
	float mDistanceSinceLastCollision;
	float mZoneExtraSpeedTarget;
	float mPowerUpTimeCounter;
	
///////////////////////////////////////////////////////////////////////////
//DIFFERENT LEVEL STRINGS/INTS FOR HUD AND CHANGING NYC/TOKYO

	int mCurrentLevel;
	int mPreviousZone;
	
	CCSprite hudLevel;
	CCSprite hudTime;
	CCSprite hudScore;
	CCLabelAtlas hudLevelLabel;
	CCLabelAtlas hudTimeLabel;
	CCLabelAtlas hudScoreLabel;
	CCLabelAtlas hudSpeedLabel;
	CCSprite hudSpeedometer;
	CCSprite hudSpeedNeedle;
	CCSprite hudDamage;
	CCSprite hudDamageSlider;
	CCSprite hudJumpBoost;
	CCSprite hudJumpBoostSlider;
	
	//game over
	CCSprite mGameOverScreen; // this holds the final score info
	
	//game stats and spree variables
	float mBonusSpreeCurrentThreshold;
	int mStatsCarCount;
	int mStatsCarSets;
	int mStatsCarsDodged;
	int mStatsSuperDodges;
	int mStatsCarsJumped;	
	int mStatsDoubleJumps;
	int mStatsFlawlessCount;
	int mStatsCollisions;
	int mStatsLongestSpree;
	int mStatsFinalScore;
	int [] mStatsPowerUpsUsed; // holds a count for each power-up
	int [] mStatsSpreesGotten; // holds a count for each spree
	
	//labels for game stats/bonus info on Game Over screen
	CCLabelAtlas labelCarsDodged;
	CCLabelAtlas labelSuperDodges;
	CCLabelAtlas labelCarsJumped;
	CCLabelAtlas labelDoubleJumps;
	CCLabelAtlas labelFlawlessCount;
	CCLabelAtlas labelSpreeBonus;
	CCLabelAtlas labelCollisions;
	CCLabelAtlas labelLongestRun;
	CCLabelAtlas labelDistanceScore;
	CCLabelAtlas labelFinalScore;
	
	float mCurrentDistance;
	float mCurrentTime;
	float mDamage;

	float [] mBonusScoreSpree;
	
	float mScore;
	
	float mDistanceToLevelUp;
	
	boolean mCityIncrementDirection;
	boolean mCollisionInLevel;
	int mCurrentCity;
	int mCurrentZone;
	
	/**
	 * Copies the live run into the shared game state and marks a saved game as existing. gameOver
	 * clears that mark again.
	 */
	public void saveGameState()
	{
		mGameState.mSavedGameExists = true;
		
		if(mGameState.mGameMode == 0) // arcade mode
		{
			if(mGameState.mGameCountry == 0) // NYC
			{
				int furthestcity;
				// Any difficulty other than 0 or 1 is stored under the hard record.
				if(mGameState.mGameDifficulty == 0)furthestcity = mGameState.mFurthestCityArcadeEasy;
				else if(mGameState.mGameDifficulty == 1)furthestcity = mGameState.mFurthestCityArcadeMedium;
				else furthestcity = mGameState.mFurthestCityArcadeHard;
				
				// The furthest city is only ever raised. An equal or lower current city leaves the
				// stored value unchanged.
				if(mCurrentCity >= furthestcity)furthestcity = mCurrentCity;
				
				if(mGameState.mGameDifficulty == 0)mGameState.mFurthestCityArcadeEasy = furthestcity;
				else if(mGameState.mGameDifficulty == 1)mGameState.mFurthestCityArcadeMedium = furthestcity;
				else mGameState.mFurthestCityArcadeHard = furthestcity;
			}
			else
			{
				int furthestcity;
				if(mGameState.mGameDifficulty == 0)furthestcity = mGameState.mFurthestCityJapanArcadeEasy;
				else if(mGameState.mGameDifficulty == 1)furthestcity = mGameState.mFurthestCityJapanArcadeMedium;
				else furthestcity = mGameState.mFurthestCityJapanArcadeHard;
				
				if(mCurrentCity >= furthestcity)furthestcity = mCurrentCity;
				
				if(mGameState.mGameDifficulty == 0)mGameState.mFurthestCityJapanArcadeEasy = furthestcity;
				else if(mGameState.mGameDifficulty == 1)mGameState.mFurthestCityJapanArcadeMedium = furthestcity;
				else mGameState.mFurthestCityJapanArcadeHard = furthestcity;
			}
		}
		else // classic mode
		{
			// Classic mode keeps one record per country, with no split by difficulty.
			if(mGameState.mGameCountry == 0)
			{
				if(mCurrentCity>=mGameState.mFurthestCityClassic)mGameState.mFurthestCityClassic = mCurrentCity;
			}
			else 
			{
				if(mCurrentCity>=mGameState.mFurthestCityJapanClassic)mGameState.mFurthestCityJapanClassic = mCurrentCity;
			}
		}
	
		mGameState.mDistanceTravelled =  mCurrentDistance;
		mGameState.mScore = mScore;
		mGameState.mStartingLevel = mCurrentLevel;
		
		//statistics for this level
		mGameState.mStatsCarCount = mStatsCarCount;
		mGameState.mStatsCarSets = mStatsCarSets;
		mGameState.mStatsCarsDodged = mStatsCarsDodged;
		mGameState.mStatsSuperDodges = mStatsSuperDodges;
		mGameState.mStatsCarsJumped = mStatsCarsJumped;
		mGameState.mStatsCollisions = mStatsCollisions;
		mGameState.mStatsDoubleJumps = mStatsDoubleJumps;
		mGameState.mStatsFlawlessCount = mStatsFlawlessCount;
		mGameState.mStatsLongestSpree = mStatsLongestSpree;
		// mStatsPowerUpsUsed and mStatsSpreesGotten must each hold at least five entries.
		// Otherwise these reads throw ArrayIndexOutOfBoundsException and the save stops partway.
		mGameState.mStatsPowerUpsUsed0 = mStatsPowerUpsUsed[0];
		mGameState.mStatsPowerUpsUsed1 = mStatsPowerUpsUsed[1];
		mGameState.mStatsPowerUpsUsed2 = mStatsPowerUpsUsed[2];
		mGameState.mStatsPowerUpsUsed3 = mStatsPowerUpsUsed[3];
		mGameState.mStatsPowerUpsUsed4 = mStatsPowerUpsUsed[4];
		mGameState.mStatsSpreesGotten0 = mStatsSpreesGotten[0];
		mGameState.mStatsSpreesGotten1 = mStatsSpreesGotten[1];
		mGameState.mStatsSpreesGotten2 = mStatsSpreesGotten[2];
		mGameState.mStatsSpreesGotten3 = mStatsSpreesGotten[3];
		mGameState.mStatsSpreesGotten4 = mStatsSpreesGotten[4];
			
		mGameState.mTimeElapsed = mCurrentTime;
	
		mGameState.mCityIncrementDirection = mCityIncrementDirection;
		mGameState.mCollisionInLevel = mCollisionInLevel; 
		
		mGameState.mDamage = mDamage;
		
		mGameState.mDistanceSinceLastCollision = mDistanceSinceLastCollision;
		mGameState.mBonusSpreeCurrentThreshold = mBonusSpreeCurrentThreshold;
		mGameState.mCurrentZone = mCurrentZone;
		mGameState.mPreviousZone = mPreviousZone;
		mGameState.mZoneExtraTimeAdded = mZoneExtraTimeAdded;	
		mGameState.mZoneExtraSpeedAdded = mZoneExtraSpeedAdded;	
		mGameState.mZoneExtraSpeedTarget = mZoneExtraSpeedTarget;
		mGameState.mMissilesCount = mMissilesCount;
	}
	
	/**
	 * Ends the run. It pauses play, drops the saved game and builds the animated results screen on
	 * top of the HUD. A damage of 100 or more is treated as crashing out.
	 */
	public void gameOver()
	{
		// The game over sound is told whether the run ended by crashing out.
		mAudio.playGameOver(mDamage>=100.0f);
		pause = true; // make sure the game is paused
		mGameOver = true;
		mGameState.mSavedGameExists = false;
		mPowerUpTimeCounter = 100000.0f;
		mGameOverScreen = CCSprite.sprite("bg_gameover.png");
		addChild(mGameOverScreen, 5);
		mGameOverScreen.setPosition(CGPoint.ccp(modifyX(240f), modifyY(210f))); 
		// The screen starts at scale 0 so it stays hidden during the delay. After 1.75 s it grows
		// to 1.2 while sliding down 70 points over 0.5 s, finishing at 2.25 s.
		mGameOverScreen.setScale(0.0f);
		
		float _duration = 0.5f;
		float overexpand = 1.2f;
		CCDelayTime delay3 = CCDelayTime.action_2(1.75f);
		CCScaleTo scaleup = CCScaleTo.action(_duration, overexpand);
		CCMoveBy move = CCMoveBy.action_4(_duration, CGPoint.ccp(0, -70));
		CCSpawn spawn1 = CCSpawn.actions(scaleup, move);
		mGameOverScreen.runAction(CCSequence.actions(delay3,spawn1));

		CCSprite mGameOverLabel = CCSprite.sprite(mButtonsSheet, CGRect.make(346,535,166, 32));
		addChild(mGameOverLabel, 6);
		mGameOverLabel.setPosition(CGPoint.ccp(modifyX(240f), modifyY(175f)));
		mGameOverLabel.setScale(0.0f);
		// The game over label grows over 0.5 s, holds for 1.25 s, then shrinks to nothing in 0.1 s
		// (0.5 / 5). It is gone after 1.85 s, shortly after the screen starts growing.
		final CCScaleTo scaleup2 = CCScaleTo.action(_duration, !mConstants.bHighRes ? 1.0f:1.5f);
		final CCDelayTime delay2 = CCDelayTime.action_2(1.25f);
		final CCScaleTo scaledown2 = CCScaleTo.action(_duration/5.0f, 0.0f);
		mGameOverLabel.runAction(CCSequence.actions(scaleup2,delay2,scaledown2));
		
		if(mDamage>=100.0f)
		{
		// display the CRASHED OUT label on the damage HUD
			CCSprite textChk = (CCSprite) hudDamage.getChild(2);
			if(textChk != null) hudDamage.removeChild(2, false);
			
			CCSprite text = CCSprite.sprite("txtcrashedout.png");
			text.setScale(!mConstants.bHighRes?1.0f:1.2f);
			hudDamage.addChild(text,4,2);
			text.setPosition(65.0f, 6.0f);
			 
			// The crashed-out text fades over 5 s (0.5 * 10).
			text.runAction(CCFadeOut.action_2(_duration*10.0f));
		}
		
				pMenuItemLeft.runAction(CCFadeOut.action_2(_duration));
				pMenuItemRight.runAction(CCFadeOut.action_2(_duration));
				pMenuItemJump.runAction(CCFadeOut.action_2(_duration));
				pMenuItemBrake.runAction(CCFadeOut.action_2(_duration));
				pMenuItemPause.runAction(CCFadeOut.action_2(_duration));
				hudTime.runAction(CCFadeOut.action_2(_duration));
				hudScore.runAction(CCFadeOut.action_2(_duration));
				
				// Each node gets its own delay instance, since one cocos2d action instance runs on
				// only one node at a time.
				CCDelayTime delay4 = CCDelayTime.action_2(1.9f);
				CCDelayTime delay5 = CCDelayTime.action_2(1.9f);
				//move the level sprite and label into place for the game over screen
				hudLevel.setPosition(CGPoint.ccpAdd(hudLevel.getPosition(), modifyPoint(CGPoint.ccp(80,8))));
				hudLevelLabel.setPosition(CGPoint.ccpAdd(hudLevelLabel.getPosition(), modifyPoint(CGPoint.ccp(80,8))));
				hudLevel.setOpacity(0);
				hudLevelLabel.setOpacity(0);
				hudLevel.setScale(hudLevel.getScale()*0.75f);
				hudLevelLabel.setScale(hudLevelLabel.getScale()*0.75f);
				hudLevel.runAction(CCSequence.actions(delay4, CCFadeIn.action_2(_duration)));
				hudLevelLabel.runAction(CCSequence.actions(delay5, CCFadeIn.action_2(_duration)));
				hudSpeedometer.runAction(CCFadeOut.action_2(_duration));
				hudSpeedometer.runAction(CCFadeOut.action_2(_duration));
				hudSpeedNeedle.runAction(CCFadeOut.action_2(_duration));
				hudTimeLabel.runAction(CCFadeOut.action_2(_duration));
				hudScoreLabel.runAction(CCFadeOut.action_2(_duration));
				hudSpeedLabel.runAction(CCFadeOut.action_2(_duration));
				// After a crash the damage gauge fades over 3 s instead of 0.5 s, keeping it
				// visible while the crashed-out text is shown.
				hudDamage.runAction(CCFadeOut.action_2((mDamage>=100.0f?6.0f:1.0f)*_duration));
				hudDamageSlider.runAction(CCFadeOut.action_2((mDamage>=100.0f?6.0f:1.0f)*_duration));
				hudJumpBoost.runAction(CCFadeOut.action_2(_duration));
				hudJumpBoostSlider.runAction(CCFadeOut.action_2(_duration));
				
				int r = 100;
				int g = 200;
				int b = 0;
				
				// Each glyph in hud_numbers.png is 13x16 and the map starts at '.'. Only
				// characters from '.' upward can be drawn, which covers the digits.
				labelCarsDodged = CCLabelAtlas.label("0", "hud_numbers.png", 13, 16, '.');
				labelCarsDodged.setPosition(modifyPoint(CGPoint.ccp(150,170)));
				labelCarsDodged.setScale(!mConstants.bHighRes?1.2f:1.5f);
				labelCarsDodged.setColor(ccColor3B.ccc3(r, g, b)); // these are the "add" colors (GREEN!)
				
				labelSuperDodges = CCLabelAtlas.label("0", "hud_numbers.png", 13, 16, '.');
				labelSuperDodges.setPosition(modifyPoint(CGPoint.ccp(150,156)));
				labelSuperDodges.setScale(!mConstants.bHighRes?1.2f:1.5f);
				labelSuperDodges.setColor(ccColor3B.ccc3(r, g, b)); // these are the "add" colors (GREEN!)
				
				labelCarsJumped = CCLabelAtlas.label("0", "hud_numbers.png", 13, 16, '.');
				labelCarsJumped.setPosition(modifyPoint(CGPoint.ccp(150,142)));
				labelCarsJumped.setScale(!mConstants.bHighRes?1.2f:1.5f);
				labelCarsJumped.setColor(ccColor3B.ccc3(r, g, b)); // these are the "add" colors (GREEN!)

				labelDoubleJumps = CCLabelAtlas.label("0", "hud_numbers.png", 13, 16, '.');
				labelDoubleJumps.setPosition(modifyPoint(CGPoint.ccp(150,128)));
				labelDoubleJumps.setScale(!mConstants.bHighRes?1.2f:1.5f);
				labelDoubleJumps.setColor(ccColor3B.ccc3(r, 255, b)); // these are the "add" colors (GREEN!-yellow)

				labelFlawlessCount = CCLabelAtlas.label("0", "hud_numbers.png", 13, 16, '.');
				labelFlawlessCount.setPosition(modifyPoint(CGPoint.ccp(150,114)));
				labelFlawlessCount.setScale(!mConstants.bHighRes?1.2f:1.5f);
				labelFlawlessCount.setColor(ccColor3B.ccc3(r, 255, b)); // these are the "add" colors (GREEN!-yellow)

				labelCollisions = CCLabelAtlas.label("0", "hud_numbers.png", 13, 16, '.');
				labelCollisions.setPosition(modifyPoint(CGPoint.ccp(150,99)));
				labelCollisions.setScale(!mConstants.bHighRes?1.2f:1.5f);
				labelCollisions.setColor(ccColor3B.ccc3(255, 0, 0)); // these are the "collision" colors (RED!) 

				// These multiplier captions are fixed text. Nothing here ties them to how the
				// statistics are scored.
				CCLabel lcd1 = CCLabel.makeLabel("x10", "Arial", 12f);
				lcd1.setColor(ccColor3B.ccc3(r, g, b));
				lcd1.setPosition(modifyPoint(CGPoint.ccp(200f+14f,178f)));
				CCLabel lsd1 = CCLabel.makeLabel("x10", "Arial", 12f);
				lsd1.setColor(ccColor3B.ccc3(r, g, b));
				lsd1.setPosition(modifyPoint(CGPoint.ccp(200f+14f,164f)));
				CCLabel lcj1 = CCLabel.makeLabel("x10", "Arial", 15f);
				lcj1.setColor(ccColor3B.ccc3(r, g, b));
				lcj1.setPosition(modifyPoint(CGPoint.ccp(200f+14f,150f)));
				CCLabel ldj1 = CCLabel.makeLabel("x100", "Arial", 15f);
				ldj1.setColor(ccColor3B.ccc3(r, g, b));
				ldj1.setPosition(modifyPoint(CGPoint.ccp(200f+14f,135f)));
				CCLabel lfll = CCLabel.makeLabel("x200", "Arial", 15f);
				lfll.setColor(ccColor3B.ccc3(r, g, b));
				lfll.setPosition(modifyPoint(CGPoint.ccp(200f+14f,122f)));
				CCLabel lcol = CCLabel.makeLabel("x-10", "Arial", 15f);
				lcol.setColor(ccColor3B.ccc3(255, 50, b));
				lcol.setPosition(modifyPoint(CGPoint.ccp(200f+14f,108f)));
				labelDistanceScore = CCLabelAtlas.label("000", "hud_numbers.png", 13, 16, '.');
				labelDistanceScore.setPosition(modifyPoint(CGPoint.ccp(150,84)));
				labelDistanceScore.setScale(1.4f);
				labelDistanceScore.setColor(ccColor3B.ccc3(255, 255, 255));
				
				labelSpreeBonus = CCLabelAtlas.label("000", "hud_numbers.png", 13, 16, '.');
				labelSpreeBonus.setPosition(modifyPoint(CGPoint.ccp(150,70)));
				labelSpreeBonus.setScale(1.4f);
				labelSpreeBonus.setColor(ccColor3B.ccc3(255, 255, 255));
				
				labelLongestRun = CCLabelAtlas.label("000", "hud_numbers.png", 13, 16, '.');
				labelLongestRun.setPosition(modifyPoint(CGPoint.ccp(150,53)));
				labelLongestRun.setScale(1.4f);
				labelLongestRun.setColor(ccColor3B.ccc3(255, 255, 0));

				labelFinalScore = CCLabelAtlas.label("000", "hud_numbers.png", 13, 16, '.');
				labelFinalScore.setPosition(modifyPoint(CGPoint.ccp(150,39)));
				labelFinalScore.setScale(1.4f);
				labelFinalScore.setColor(ccColor3B.ccc3(255, 255, 0));

				if(mGameOverScreen!=null)
				{
					mGameOverScreen.addChild(labelCarsDodged, 2);
					mGameOverScreen.addChild(labelSuperDodges, 2);
					mGameOverScreen.addChild(labelCarsJumped, 2);
					mGameOverScreen.addChild(labelDoubleJumps, 2);
					mGameOverScreen.addChild(labelFlawlessCount, 2);
					mGameOverScreen.addChild(labelCollisions, 2);
					mGameOverScreen.addChild(lcd1, 2);
					mGameOverScreen.addChild(lsd1, 2);
					mGameOverScreen.addChild(lcj1, 2);
					mGameOverScreen.addChild(ldj1, 2);
					mGameOverScreen.addChild(lfll, 2);
					mGameOverScreen.addChild(lcol, 2);
					mGameOverScreen.addChild(labelDistanceScore, 2);
					mGameOverScreen.addChild(labelSpreeBonus, 2);
					mGameOverScreen.addChild(labelLongestRun, 2);
					mGameOverScreen.addChild(labelFinalScore, 2);
				}
				//compute the spree bonus
				float bonusfromspree = mStatsSpreesGotten[0]*mBonusScoreSpree[0] + mStatsSpreesGotten[1]*mBonusScoreSpree[1] + mStatsSpreesGotten[2]*mBonusScoreSpree[2] +
							  mStatsSpreesGotten[3]*mBonusScoreSpree[3] + mStatsSpreesGotten[4]*mBonusScoreSpree[4];
				labelCarsDodged.setString(""+mStatsCarsDodged);
				labelSuperDodges.setString(""+mStatsSuperDodges);
				labelCarsJumped.setString(""+mStatsCarsJumped);
				labelDoubleJumps.setString(""+mStatsDoubleJumps);
				labelFlawlessCount.setString(""+mStatsFlawlessCount);
				// The cast to int truncates any fractional bonus toward zero.
				labelSpreeBonus.setString(""+(int)bonusfromspree);
				labelCollisions.setString(""+mStatsCollisions);
				// The longest spree is shown as a percentage of the distance needed to level up. A
				// spree of 150 over 300 gives 50. If mDistanceToLevelUp is 0, the float division
				// yields Infinity, which casts to Integer.MAX_VALUE, or NaN, which casts to 0.
				int bonus = (int)(mStatsLongestSpree*100f/mDistanceToLevelUp);
				labelLongestRun.setString(""+bonus);
				// mStatsFinalScore is displayed as it stands and is not recomputed here.
				labelFinalScore.setString(""+(mStatsFinalScore));
				labelDistanceScore.setString(""+(int)mScore);
				
			// checkLocalHighScore is looked up by its name as a string when this fires, 1.75 s
			// after the game over starts. Renaming that method will not fail to compile; the call
			// will simply fail when it runs.
			CCSequence clk = CCSequence.actions(CCDelayTime.action_2(1.75f), CCCallFunc.action(this, "checkLocalHighScore"));
			runAction(clk);
		
	}
}
