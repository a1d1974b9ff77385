package com.solrelia.android.whacksytaxi.Layers;

import com.flurry.android.FlurryAgent;
import com.solrelia.android.whacksytaxi.WTAudio;
import com.solrelia.android.whacksytaxi.WTConstants;
import com.solrelia.android.whacksytaxi.WTGameState;
import com.solrelia.android.whacksytaxi.WTMainActivity;
import com.solrelia.android.whacksytaxi.WTOpponent;

import java.util.ArrayList;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteSheet;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.particlesystem.CCParticleFireworks;
import org.cocos2d.particlesystem.CCParticleFlower;
import org.cocos2d.particlesystem.CCParticleSmoke;
import org.cocos2d.particlesystem.CCParticleSun;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class WTGameLayer extends CCLayer
{
//Layer Members	
	WTGameState mGameState = WTMainActivity.mGameState;
	WTConstants mConstants = WTMainActivity.mConstants;
	WTAudio mAudio = WTMainActivity.mAudio;
	
	/**
	 * Field initializers run top to bottom, so this depends on mConstants being assigned just
	 * above; moving it higher would dereference a null field.
	 */
	CGSize pScreenSize = mConstants.pScreenSize;
	CGPoint pScreenCenter = mConstants.pScreenCenter;
	float mTickInterval;
	float mSecondsPassed;
	
//Main Scene Switching Button Placement
	int iControlDisplacementFromScreenSide = 75;
	/**
	 * Ads take a 63-pixel strip unless they have been removed; mGameState must already be set
	 * above.
	 */
	int mAdsHeight = mGameState.mAdsRemoved?0:63;
	
//Texture Sheets
	CCTexture2D mButtonsSheet;
	CCTexture2D mExtraTextsSheet;
	CCTexture2D mTextsSheet;
	
//Main Cab Members
	CCTexture2D mVehicleTexture;
	
	CCSprite mCab;
	ccColor3B mCabOriginalColor;
	
	CCSprite mCabShadow;	
	CCSprite mCabBrakeLights;
	
	CCParticleSun mEmitterJet1;
	CCParticleSun mEmitterJet2;
	CCParticleFireworks mEmitterSparks;
	
    CCMenuOnEnterResponder mControlsMenu;
    CCMenuItem pMenuItemBrake, pMenuItemJump, pMenuItemLeft;
    CCMenuItem pMenuItemPause, pMenuItemRight, pMenuItemShoot;
        
//Cab Lane Variables
	CGPoint CAB_LEFT_LOCATION, CAB_CENTER_LOCATION, CAB_RIGHT_LOCATION;
    int iLeftLaneX, iRightLaneX, iCenterLaneX;
    float CAB_CENTER_LOCATION_X, CAB_CENTER_LOCATION_Y;
    float CAB_LANE_DIFFERENCE;
    
    boolean bIsStrafingLeft;
    
    boolean pause;
    
//Animation timers for jumping and controls
    float mJumpTime, mStrafeTime; 
    float mActionLockTimerJump, mActionLockTimerStrafe;
    boolean mJumpLock, mStrafeLock, mShootLock;
    
    WTCityScrollLayer mScrollLayer;
    ArrayList<WTOpponent> mOpponents;
        
//Damage Variables
    float mDamage;

    int mDamageBlinks;
    ccColor3B mDamageOriginalColor, mDamageBlinkColor;
    
//Missiles count
    float mMissilesCount;

    
//Jump Boost Variables
    float INGAME_JUMP_BOOST_MAX = 100;
    float INGAME_JUMP_BOOST_COST = 50;
    float INGAME_JUMP_BOOST_FILL_RATE = 0.8f;
    
    float mJumpBoost;
    float mJumpBoostCost;
    float mJumpBoostFillRate;
    
    boolean mDodgeChance;  
    int mImmunityBlinks;
    
//Zone Variables    
    int mCurrentZone;
    int mPreviousZone;
    
    boolean mZoneExtraTimeAdded;
    boolean mZoneExtraSpeedAdded;
    float mZoneExtraSpeedTarget;

//Points and Level Up
    
    int mGlobalRank, mLocalRank;
 
    float[] xStartLane, xStopLane;
    float[] yStartLane, yStopLane;
    float  mOpponentSpawningInterval, mOpponentSpawnPixelDelta,
    mProbOpponentSpawn, mProbTwoSpawn, mProbThreeSpawn, mProbSwitchingSpawn, mProbCloseSpawn;
    float mOpponentTimeSinceLastSpawn;
    float[] mOpponentSpeed;
    
//Score, Distance & Level Up Variables
    int INGAME_LEVEL_TIME_MAX = 56;
    int INGAME_LEVEL_TIME_MIN = 42;
    int INGAME_INITIAL_DISTANCE = 0;
    int INGAME_DISTANCE_TO_LEVELUP = 12000;
	
    int mCurrentLevel, mInitialStartingLevel;
    int mCurrentCity;
    float mCurrentTime;
    float mTimePerLevel;
    float mMinTimePerLevel;
    float mCurrentDistance, mDistanceToLevelUp;
        
    float mDistanceSinceLastCollision;
    float mSpeed;
    float mScoreMultiplier;
    float mScrollDamper;
    float mScrollIntervalWorld,mScrollIntervalCars;
    float mScore;
    float mLongestSpreeDistance;
    boolean mCityIncrementDirection;
    boolean mLevelUpPropShown;
    boolean mInitialLevelLoad;
    boolean mCollisionInLevel;
    boolean mDoubleJumpChance;
    
//HUD
    CCLabelAtlas hudScoreLabel, hudLevelLabel, hudMissilesLabel;
    CCLabelAtlas hudTimeLabel,  hudRedTimeLabel, hudSpeedLabel; 
    int hudLastRedTime;
    CCSprite hudScore, hudTime, hudLevel;
    CCSprite hudSpeedometer, hudSpeedNeedle;
    CCSprite hudDamage, hudDamageSlider, hudJumpBoost, hudJumpBoostSlider;
    CCSprite hudLabelCity, hudLabelPowerup, hudlabel10score, hudLabelDoublejump;
    CCSprite hudLabelGo, hudLabelBonus, hudLabelFlawless, hudLabelSuperDodge;
    
// Power Ups Variables
    
    CCSpriteSheet mPropSheet;
    CCParticleSun mEmitterPowerUp;
    
    CCLabel labelSpeed, labelPowerUp;
    
    CCParticleFlower mParticleFlower;
    CCParticleSmoke mEmitterSmoke;
    CCLayer mPauseScreen, mRestartConfirmScreen;
    
    float INGAME_POWER_UP_TYPE = 0;
    float INGAME_POWER_UP_SPAWN_TIME = 20;
    float INGAME_POWER_UP_SPAWN_TIME_COUNTER = 0;
    
    boolean INGAME_POWER_UP_ENABLED = false;
    float INGAME_POWER_UP_PROB_SPAWN = 0.02f;
    
    
    boolean INGAME_POWER_DOWN_IMMUNITY_ENABLED = false;
    float INGAME_POWER_DOWN_IMMUNITY_TIME = 2.5f;
    float INGAME_POWER_DOWN_IMMUNITY_TIME_COUNTER = 0;
    
    float INGAME_POWER_UP_SPEED_TIME = 6;
    float INGAME_POWER_UP_NITRO_TIME = 5;
    float INGAME_POWER_UP_HOVER_TIME = 6;
       
    float INGAME_POWER_UP_BONUS_TIME = 2;
    float INGAME_POWER_UP_REPAIR_BONUS = 50;
    float INGAME_LEVEL_UP_REPAIR_BONUS = 25;
    
    float INGAME_POWER_UP_TIME_COUNTER = 0;
    
    float INGAME_POWER_UP_SPEED_DELTA = 100;
    float INGAME_POWER_UP_NITRO_DELTA = 300;
    
    float mProbPowerUpSpawn;
    float mPowerUpTimeCounter;
    float mPowerUpSpawnTime;
    float mPowerUpSpawnTimeCounter;
    float mPowerupHoverTime;
    float mPowerUpSpeedTime;
    float mPowerUpNitroTime;

    float mPowerUpBonusTime;
    float mPowerUpRepairBonus;
    float mLevelPassedRepairBonus;
    
    float mPowerDownImmunityTime;
    float mPowerDownImmunityTimeCounter;
    boolean mPowerDownImmunityEnabled;
    
    float mPowerUpSpeedDelta;
    float mPowerUpNitroDelta;
    
    int mPowerUpType;
    boolean mPowerUpEnabled;
    
    
//Statistics
    int mJumpsForTruckSpawn;
    int mInitMaxSpeed;
    int mJumpCrashCounter;
    int[] mJumpsInLane;

    float mBonusSpreeCurrentThreshold;
    float mBonusScoreFlawlessLevel;
    float[] mBonusScoreSpree;
    float[] mBonusSpreeThreshold;
    
    boolean mGameOver;
    boolean mGotHighScore;
    boolean mQuitGame;
    int mMaxSpeed;
    int mMinSpeedDelta;
    
    CCSprite mGameOverScreen;
    
  //Stats Screen Variables
    CCLabelAtlas labelSpreeBonus, labelFlawlessCount, labelFinalScore;
    CCLabelAtlas labelCarsDodged, labelDoubleJumps, labelSuperDodges, labelLongestRun;
    CCLabelAtlas labelCarsJumped, labelCollisions, labelDistanceScore;
    
  //Offline Statistics
    int mStatsCarSets;
    int mStatsCarCount;
    int mStatsCarsDodged;
    int mStatsSuperDodges;
    int mStatsCarsDodgedCountStamp;
    float mStatsSuperDodgeTimer;
    
    int mStatsCarsJumped;
    int mStatsCollisions;
    
    int mStatsDoubleJumps;
    int mStatsDoubleJumpCountStamp;
    
    int mStatsFinalScore;
    int mStatsFlawlessCount;
    int mStatsLongestSpree;
    
    int mStatsPowerUpsUsed[];
    int mStatsSpreesGotten[];
//Scene Creation
    public static CCScene scene()
    {
    	CCScene pScene = CCScene.node_2();
        CCLayer pLayer = new WTGameLayer();
        pScene.addChild(pLayer);

        return pScene;
    }
    
    protected WTGameLayer()
    {
    	
    	setIsTouchEnabled(false);
        /*** Initiate a new game ***/
        pause = false;
    	// This has to run first: it sets mTickInterval and the lane positions, which the HUD, cab
    	// and controls setup and the schedule call below all read.
    	initGameplayVariables();
    	    	
    	mButtonsSheet = CCTextureCache.sharedTextureCache().addImage(mConstants.strButtonSheet);
    	mExtraTextsSheet = CCTextureCache.sharedTextureCache().addImage(mConstants.strExtraSheet);
    	mTextsSheet = CCTextureCache.sharedTextureCache().addImage(mConstants.strTextsSheet);
       
    	initHUD();
    	initCab();
    	addControls();
    	
    	// Saved values are loaded after the defaults so they overwrite them.
    	if(mGameState.mSavedGameExists)
    		loadSavedState();
    	// The flag is cleared whether or not a save was loaded, so a saved game is resumed at most
    	// once.
    	mGameState.mSavedGameExists = false;
    	
    	mGameOver = false;
    	mGotHighScore = false;
    	
    	mInitialLevelLoad = true;
    	// levelUp is called with mInitialLevelLoad set so it can tell the first level setup apart
    	// from a level gained in play. It gets the level below the starting level, since it moves
    	// one level up from the value it is given.
    	levelUp(mGameState.mStartingLevel - 1);
    	mInitialLevelLoad = false;
    	// Starting above level 1 grants 500 points per skipped level; for example, starting on
    	// level 3 gives 1000.
    	mScore = (mCurrentLevel - 1) * 500;
    	
    	// The scroll layer is built after levelUp so it is initialized with the city that levelUp
    	// chose.
    	mScrollLayer = WTCityScrollLayer.layer();
		mScrollLayer.initialize(mCurrentCity,mGameState.mGameCountry);
		// A z-order of -1 keeps the scrolling city behind the cab, HUD and controls.
		addChild(mScrollLayer, -1);
    	
        /*** Start BG Audio ***/ 
        startBGaudio();
        
        /*** Start the game loop ***/
        schedule("updateGameLoop", mTickInterval);
        
    }
    
/** Initialization Functions *********************************************************/  
    
    private void initGameplayVariables()
    {
    	
    	/*** Initialize the arrays ***/
    	mGameState = WTMainActivity.mGameState;
    	
    	// Each lane array has three entries, indexed 0 to 2 for the left, centre and right lanes.
    	xStartLane = new float[3];
    	xStopLane = new float[3];
    	
    	yStartLane = new float[3];
    	yStopLane = new float[3];
    	
    	mJumpsInLane = new int[3];
    	mOpponentSpeed = new float[3];
    	
    	// These arrays have five entries, one for each spree tier.
    	mBonusSpreeThreshold = new float[5];
    	mBonusScoreSpree = new float[5];
    	mStatsPowerUpsUsed = new int[5];
    	mStatsSpreesGotten = new int[5];
    	
    	mOpponents = new ArrayList<WTOpponent>();
    	
    	/*** Character Physics Variables ***/
    	mSpeed = 0;
    	mMaxSpeed = 270;
    	mInitMaxSpeed = 270;
    	mMinSpeedDelta = 40;
  
    	mScrollDamper = 1;
    	mDamage = 0;
    	// In mode 2, the cab starts one point short of 100 damage.
    	if(mGameState.mGameMode == 2)
    		mDamage = 99;
    	mJumpBoost = INGAME_JUMP_BOOST_MAX;
    	mJumpBoostCost = INGAME_JUMP_BOOST_COST;
    	mJumpBoostFillRate = INGAME_JUMP_BOOST_FILL_RATE;
    	
    	// Boost cost is 0 in mode 1, 30 in mode 0 on difficulty 0, and the default 50 otherwise.
    	// Boost starts full at 100.
    	if(mGameState.mGameMode == 1)
    		mJumpBoostCost = 0;
    	else if(mGameState.mGameMode == 0)
    		if(mGameState.mGameDifficulty == 0)
    			mJumpBoostCost = 30;
    		
    	// With country 0, mMissilesCount keeps its field default of zero.
    	if(mGameState.mGameCountry != 0)
    		mMissilesCount = 10; 		
	
    	/*** Screen Bound Variables ***/
    	CAB_CENTER_LOCATION_X = pScreenCenter.x;
    	 
    	// The cab sits at 15% of the screen height; for example, 120 on an 800-pixel-tall screen.
    	CAB_CENTER_LOCATION_Y =  0.15f*pScreenSize.height;
    	CAB_CENTER_LOCATION = CGPoint.ccp(CAB_CENTER_LOCATION_X, CAB_CENTER_LOCATION_Y);
    	
    	// Lane spacing scales with resolution. With a centre x of 240 and spacing 120, the lanes
    	// are at 120, 240 and 360.
    	CAB_LANE_DIFFERENCE = mConstants.bHighRes?160:120;
   
    	CAB_LEFT_LOCATION = CGPoint.ccp(CAB_CENTER_LOCATION_X -  CAB_LANE_DIFFERENCE, CAB_CENTER_LOCATION_Y);
		CAB_RIGHT_LOCATION = CGPoint.ccp(CAB_CENTER_LOCATION_X +  CAB_LANE_DIFFERENCE, CAB_CENTER_LOCATION_Y);
		
		// The float lane positions are truncated to ints here; the x stop points for opponent
		// lanes are built from these ints.
		iLeftLaneX = (int)(CAB_CENTER_LOCATION_X - CAB_LANE_DIFFERENCE);
		iCenterLaneX = (int)(CAB_CENTER_LOCATION_X);
		iRightLaneX = (int)(CAB_CENTER_LOCATION_X + CAB_LANE_DIFFERENCE);
		
		/*** Bot Car Variables ***/
		xStartLane[0] = iCenterLaneX; 
		// Every opponent lane starts at the centre x and ends 50 pixels past its outer lane. The
		// side lanes fan outward as cars move down to y 0.
		xStopLane[0]  =  iLeftLaneX - 50;
		// Cars appear at y 320 on high-resolution screens and at 230 otherwise.
		yStartLane[0] = mConstants.bHighRes?320:230;
		yStopLane[0] = 0;
		
		xStartLane[1] = iCenterLaneX;
		xStopLane[1] = iCenterLaneX;
		yStartLane[1] = mConstants.bHighRes?320:230;
		yStopLane[1] = 0;
		
		xStartLane[2] = iCenterLaneX;	
		xStopLane[2] = iRightLaneX + 50;
		yStartLane[2] = mConstants.bHighRes?320:230;
		yStopLane[2] = 0;
	
		mOpponentSpawningInterval = 0;
		mOpponentSpawnPixelDelta = 0.02165f;
		mProbCloseSpawn = 0.01f;
			
		mOpponentTimeSinceLastSpawn = 0;
		
		// Mode 1 uses one speed for all lanes; the other modes make the left lane fastest and the
		// right lane slowest.
		if(mGameState.mGameMode == 1) 
		{
			mOpponentSpeed[0] = 145;
			mOpponentSpeed[1] = 145;
			mOpponentSpeed[2] = 145;
		}
		else
		{
			mOpponentSpeed[0] = 170;
			mOpponentSpeed[1] = 145;
			mOpponentSpeed[2] = 120;
		}
		
		mCurrentLevel = 1;
		mCurrentCity = 1;
		mCurrentTime = 0;
		mScore = 0;
		// Full score rate applies only in mode 0 on difficulty 2; every other mode and difficulty
		// earns half.
		if(mGameState.mGameMode == 0 && mGameState.mGameDifficulty == 2)
			mScoreMultiplier = 1; 
		else
			mScoreMultiplier = 0.5f; 
		
		mCurrentDistance = INGAME_INITIAL_DISTANCE;
		mDistanceToLevelUp = INGAME_DISTANCE_TO_LEVELUP;
		
		mProbOpponentSpawn = 1.0f;
		mProbThreeSpawn = 0.2f;
		// Mode 1 raises the chance of three-car spawns and is the only mode that allows switching
		// spawns.
		if(mGameState.mGameMode == 1)
			mProbThreeSpawn = 0.5f;
		if(mGameState.mGameMode == 1)
			mProbSwitchingSpawn = 0.01f;
		else
			mProbSwitchingSpawn = 0;
		
		mInitialStartingLevel = mGameState.mInitialStartingLevel;
		
		mTimePerLevel = INGAME_LEVEL_TIME_MAX;
		mMinTimePerLevel = INGAME_LEVEL_TIME_MIN;
			
		mCityIncrementDirection = false;
		
		mLevelUpPropShown = false;
		
		mCurrentZone = 0;
		mPreviousZone = 0;
		
		mZoneExtraTimeAdded = false;
		mZoneExtraSpeedAdded = false;
		mZoneExtraSpeedTarget = 0;
		
		/** Power Ups Variables **/  
		mProbPowerUpSpawn = INGAME_POWER_UP_PROB_SPAWN;
		
		mPowerUpSpeedTime = INGAME_POWER_UP_SPEED_TIME;
		mPowerUpNitroTime = INGAME_POWER_UP_NITRO_TIME;
		mPowerupHoverTime = INGAME_POWER_UP_HOVER_TIME;
		mPowerUpBonusTime = INGAME_POWER_UP_BONUS_TIME;
		
		mPowerUpRepairBonus = INGAME_POWER_UP_REPAIR_BONUS;
		mLevelPassedRepairBonus = INGAME_LEVEL_UP_REPAIR_BONUS;
		
		
		mPowerUpTimeCounter = INGAME_POWER_UP_TIME_COUNTER;
		
		mPowerUpEnabled = INGAME_POWER_UP_ENABLED;
		mPowerUpType = (int) INGAME_POWER_UP_TYPE;
			
		mPowerUpSpeedDelta = INGAME_POWER_UP_SPEED_DELTA;
		mPowerUpNitroDelta = INGAME_POWER_UP_NITRO_DELTA;
		
		mPowerDownImmunityTime = INGAME_POWER_DOWN_IMMUNITY_TIME;
		mPowerDownImmunityTimeCounter = INGAME_POWER_DOWN_IMMUNITY_TIME_COUNTER;
		mPowerDownImmunityEnabled = INGAME_POWER_DOWN_IMMUNITY_ENABLED;
		
		mPowerUpSpawnTime = INGAME_POWER_UP_SPAWN_TIME;
		mPowerUpSpawnTimeCounter = INGAME_POWER_UP_SPAWN_TIME_COUNTER;
		
		
		mCollisionInLevel = false;
		mDoubleJumpChance = false;
		mDistanceSinceLastCollision = 0;
		
		// Spree thresholds are multiples of the level-up distance, so it must be set first. With
		// 12000 they are 18000, 37200, 61200, 85200 and 109200.
		mBonusSpreeThreshold[0] = mDistanceToLevelUp*1.5f;
		mBonusSpreeThreshold[1] = mDistanceToLevelUp*3.1f;
		mBonusSpreeThreshold[2] = mDistanceToLevelUp*5.1f;
		mBonusSpreeThreshold[3] = mDistanceToLevelUp*7.1f;
		mBonusSpreeThreshold[4] = mDistanceToLevelUp*9.1f;
		
		// The first threshold is the one checked first.
		mBonusSpreeCurrentThreshold = mBonusSpreeThreshold[0];
	
		if(mGameState.mGameMode == 0 && mGameState.mGameDifficulty == 2)
		{
			mBonusScoreFlawlessLevel = 200;
			mBonusScoreSpree[0] = 500;
			mBonusScoreSpree[1] = 1000;
			mBonusScoreSpree[2] = 1500;
			mBonusScoreSpree[3] = 3000;
			mBonusScoreSpree[4] = 5000;
		}
		else
		{
			mBonusScoreFlawlessLevel = 100;
			mBonusScoreSpree[0] = 250;
			mBonusScoreSpree[1] = 500;
			mBonusScoreSpree[2] = 750;
			mBonusScoreSpree[3] = 1500;
			mBonusScoreSpree[4] = 2500;
		}
		
		
		mStatsCarSets = 0;
		mStatsCarCount = 0;
		mStatsCarsDodged = 0;
		mStatsSuperDodges = 0;
		mDodgeChance = false;
		mStatsCarsDodgedCountStamp = 0;
		mStatsSuperDodgeTimer = 0;
		
		mStatsCarsJumped = 0;
		mStatsDoubleJumps = 0;
		mStatsDoubleJumpCountStamp = 0;
		
		mStatsFinalScore = 0;
		mStatsFlawlessCount = 0;
		mStatsLongestSpree = 0;
		
		mStatsCollisions = 0;
		
		for(int i = 0; i < 5; i++)
			mStatsPowerUpsUsed[i] = 0;
		for(int i = 0; i < 5; i++)
			mStatsSpreesGotten[i] = 0;
		
		// Mode 0 uses 30 jumps as its truck-spawn count; all other modes use 50.
		if(mGameState.mGameMode == 0)
			mJumpsForTruckSpawn = 30;
		else
			mJumpsForTruckSpawn = 50;
		mJumpCrashCounter = 0;
		for(int i=0;i<3;i++)
			mJumpsInLane[i] = 0;
		
		pause = false;
		mSecondsPassed = 0;
    	// The game loop runs at 30 ticks per second. The constructor schedules it with this value,
    	// so it has to be set before that call.
    	mTickInterval = 1/30.0f;
    	// The world scroll interval equals the tick on high-resolution screens and is tick/1.5
    	// otherwise; for example, 1/30 becomes 1/45.
    	mScrollIntervalWorld = mTickInterval/ (mConstants.bHighRes?1:1.5f);
    	// Cars scroll every two ticks, which is 1/15 of a second.
    	mScrollIntervalCars = mTickInterval * 2;
    	
    	mActionLockTimerJump = 0;
    	mActionLockTimerStrafe = 0;
    	

    	/*** Leaderboard variables ***/
    	mGlobalRank = 0;
    	mLocalRank = 0;
    	
    	/*** Flurry ***/

		if(mGameState.mGameMode == 0)
		{
			// Analytics events are sent only for mode 0; any difficulty other than 0 or 1 is
			// reported as hard.
			if(mGameState.mGameDifficulty == 0)
				FlurryAgent.onEvent("Taxi_EasyGame");
			else if(mGameState.mGameDifficulty == 1)
				FlurryAgent.onEvent("Taxi_MediumGame");
			else
				FlurryAgent.onEvent("Taxi_HardGame");
		}	
    }
}
