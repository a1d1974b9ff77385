/*
 * Runs one play session of a three-lane taxi game on cocos2d: the constructor builds the HUD, cab
 * and controls, replays level progression up to the chosen starting level, restores a saved run if
 * one exists and schedules updateGameLoop every 1/30 s. Each tick the loop writes a resume
 * snapshot, eases speed toward mMaxSpeed, updates the HUD, clock and distance (which may call
 * levelUp or gameOver), reads the held buttons, scrolls the world, spawns and moves opponents,
 * then handles collisions, power-up timers, immunity, sprees and jumps in that order. Nearly all
 * state lives in fields shared by these methods and in the global WTMainActivity.mGameState, which
 * is read for mode, difficulty and country and written back for resume and records. Action
 * callbacks named by string drive labels, blinking and the delayed game-over flow, which ends in a
 * local high-score check and score submission through PPYSocial.
 */
package com.solrelia.android.whacksytaxi.Layers;

import com.flurry.android.FlurryAgent;
import com.papaya.social.PPYLocalScore;
import com.papaya.social.PPYSocial;
import com.solrelia.android.whacksytaxi.WTAudio;
import com.solrelia.android.whacksytaxi.WTConstants;
import com.solrelia.android.whacksytaxi.WTGameState;
import com.solrelia.android.whacksytaxi.WTMainActivity;
import com.solrelia.android.whacksytaxi.WTOpponent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCBlink;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCFadeTo;
import org.cocos2d.actions.interval.CCJumpBy;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCRotateBy;
import org.cocos2d.actions.interval.CCScaleBy;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.menus.CCMenuItemToggle;
import org.cocos2d.nodes.CCDirector;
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
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;
import org.cocos2d.types.ccColor4B;
import org.cocos2d.types.ccColor4F;

/**
 * A CCLayer that is also the target of its own callbacks: updateGameLoop, the button selectors and
 * every CCCallFunc step are found on this instance by method name, so renaming any public callback
 * here needs the matching string changed too.
 */
public class WTGameLayer extends CCLayer
{
//Layer Members	
	WTGameState mGameState = WTMainActivity.mGameState;
	/**
	 * Field initializers run in declaration order, so mGameState and mConstants must stay above
	 * pScreenSize, pScreenCenter and mAdsHeight, which read them; the statics in WTMainActivity
	 * must already be set when this layer is constructed.
	 */
	WTConstants mConstants = WTMainActivity.mConstants;
	WTAudio mAudio = WTMainActivity.mAudio;
	
	/**
	 * Cached screen size and centre; layout values below are either fractions of these or 480x320
	 * reference values scaled through modifyX and modifyY.
	 */
	CGSize pScreenSize = mConstants.pScreenSize;
	CGPoint pScreenCenter = mConstants.pScreenCenter;
	/**
	 * Fixed step, set to 1/30 s in initGameplayVariables. updateGameLoop ignores its dt argument
	 * and advances every timer by this amount, so all timings here count ticks, not wall time.
	 */
	float mTickInterval;
	float mSecondsPassed;
	
//Main Scene Switching Button Placement
	int iControlDisplacementFromScreenSide = 75;
	/**
	 * Offset subtracted from the y of the score, level and time HUD: 63 pixels while
	 * mGameState.mAdsRemoved is false, otherwise 0.
	 */
	int mAdsHeight = mGameState.mAdsRemoved?0:63;
	
//Texture Sheets
	CCTexture2D mButtonsSheet;
	CCTexture2D mExtraTextsSheet;
	CCTexture2D mTextsSheet;
	
//Main Cab Members
	CCTexture2D mVehicleTexture;
	
	/**
	 * The player's sprite. Its x is compared with the lane x values by exact equality, and
	 * numberOfRunningActions on it gates new jumps and strafes, so only one move runs at a time.
	 */
	CCSprite mCab;
	ccColor3B mCabOriginalColor;
	
	CCSprite mCabShadow;	
	CCSprite mCabBrakeLights;
	
	/**
	 * Children of mCab, hidden until power-ups 12 and 13 show them; powerDown hides them again and
	 * sets their emission to 0.
	 */
	CCParticleSun mEmitterJet1;
	CCParticleSun mEmitterJet2;
	/**
	 * Collision sparks: emission 0 until checkCollisions sets a rate on a hit, and back to 0 on
	 * the first tick without one.
	 */
	CCParticleFireworks mEmitterSparks;
	
    /**
     * Holds the left, right, jump, brake and pause items. updateControls polls isSelected on the
     * first four every tick instead of acting on their callbacks, so holding a button keeps
     * acting.
     */
    CCMenuOnEnterResponder mControlsMenu;
    CCMenuItem pMenuItemBrake, pMenuItemJump, pMenuItemLeft;
    CCMenuItem pMenuItemPause, pMenuItemRight, pMenuItemShoot;
        
//Cab Lane Variables
	CGPoint CAB_LEFT_LOCATION, CAB_CENTER_LOCATION, CAB_RIGHT_LOCATION;
    /**
     * Lane centre x values cast to int. Most lane tests treat an x equal to neither side lane as
     * the centre lane, so a cab caught mid-strafe counts as centre there; only checkCollisions
     * separates out positions between lanes.
     */
    int iLeftLaneX, iRightLaneX, iCenterLaneX;
    float CAB_CENTER_LOCATION_X, CAB_CENTER_LOCATION_Y;
    /**
     * Lane spacing: 160 on high-res screens, 120 otherwise, so on a 480-wide screen the lanes sit
     * at x 120, 240 and 360.
     */
    float CAB_LANE_DIFFERENCE;
    
    /**
     * Direction of the latest strafe, set when it starts; checkCollisions uses it to decide which
     * lane a cab between lanes is entering.
     */
    boolean bIsStrafingLeft;
    
    /**
     * When true, updateGameLoop returns at once, except after game over, whose branch is tested
     * first.
     */
    boolean pause;
    
//Animation timers for jumping and controls
    float mJumpTime, mStrafeTime; 
    /**
     * Seconds since the last jump or strafe began. checkCollisions and checkJumps read a jump
     * timer below mJumpTime as airborne, and power-ups 12 and 13 set both timers negative to
     * stretch that window.
     */
    float mActionLockTimerJump, mActionLockTimerStrafe;
    /**
     * Press locks: set when updateControls acts and cleared only by the item callbacks btnJump,
     * btnLeft and btnRight, so a held button acts once per press.
     */
    boolean mJumpLock, mStrafeLock, mShootLock;
    
    WTCityScrollLayer mScrollLayer;
    /**
     * Live opponents in spawn order, oldest first. spawnCars appends; updateOpponents and
     * checkCollisions remove entries; carclose scans only the first five.
     */
    ArrayList<WTOpponent> mOpponents;
        
//Damage Variables
    float mDamage;

    /**
     * Remaining steps of the damage HUD blink chain; damageBlinker counts it down, and a collision
     * only starts a new chain when it is 0.
     */
    int mDamageBlinks;
    ccColor3B mDamageOriginalColor, mDamageBlinkColor;
    
//Missiles count
    float mMissilesCount;

    
//Jump Boost Variables
    float INGAME_JUMP_BOOST_MAX = 100;
    float INGAME_JUMP_BOOST_COST = 50;
    float INGAME_JUMP_BOOST_FILL_RATE = 0.8f;
    
    /**
     * Jump meter from 0 to INGAME_JUMP_BOOST_MAX (100). Each jump costs mJumpBoostCost and
     * updateHUD refills mJumpBoostFillRate per tick, 0.8 x 30 = 24 per second, so earning back a
     * 50-point jump takes about 2.1 s.
     */
    float mJumpBoost;
    float mJumpBoostCost;
    float mJumpBoostFillRate;
    
    /**
     * Set by a strafe that passed a close car (carclose) and consumed by checkDodge when the
     * shadow's move ends.
     */
    boolean mDodgeChance;  
    /**
     * Remaining steps of the cab blink chain run by immunityBlinker.
     */
    int mImmunityBlinks;
    
//Zone Variables    
    int mCurrentZone;
    /**
     * Zone of the current level: 0 for none, 1 to 3 set by updateHUD just before and at each fifth
     * level. mPreviousZone keeps the zone just left so levelUp can undo that zone's time change.
     */
    int mPreviousZone;
    
    boolean mZoneExtraTimeAdded;
    boolean mZoneExtraSpeedAdded;
    /**
     * Speed cap that updateGameLoop raises mMaxSpeed toward, one unit per tick, while in zone 3.
     */
    float mZoneExtraSpeedTarget;

//Points and Level Up
    
    int mGlobalRank, mLocalRank;
 
    /**
     * Per-lane perspective path for opponents: each starts at the shared vanishing point (xStart,
     * yStart) and travels toward (xStop, yStop); yStartLane[0] also serves as the horizon line
     * everywhere.
     */
    float[] xStartLane, xStopLane;
    float[] yStartLane, yStopLane;
    /**
     * Spawn tuning: the pixel delta is how far below the horizon the newest opponent must be
     * before another set can spawn, and the probabilities decide cars per set, switching cars and
     * close spawns; levelUp moves them each level.
     */
    float  mOpponentSpawningInterval, mOpponentSpawnPixelDelta,
    mProbOpponentSpawn, mProbTwoSpawn, mProbThreeSpawn, mProbSwitchingSpawn, mProbCloseSpawn;
    float mOpponentTimeSinceLastSpawn;
    /**
     * Base opponent speed per lane. Movement uses this speed minus mSpeed, so a lane slower than
     * the player approaches and a faster one recedes.
     */
    float[] mOpponentSpeed;
    
//Score, Distance & Level Up Variables
    int INGAME_LEVEL_TIME_MAX = 56;
    int INGAME_LEVEL_TIME_MIN = 42;
    int INGAME_INITIAL_DISTANCE = 0;
    /**
     * Distance units per level; mCurrentDistance grows by mSpeed each second, so at speed 270 a
     * level takes 12000 / 270 = 44.4 s.
     */
    int INGAME_DISTANCE_TO_LEVELUP = 12000;
	
    /**
     * mInitialStartingLevel is the level the run began at; retry and restart reset
     * mGameState.mStartingLevel to it because saveGameState overwrites mStartingLevel with the
     * current level every tick.
     */
    int mCurrentLevel, mInitialStartingLevel;
    /**
     * City index 1 to 7, walking back and forth via mCityIncrementDirection; levelUp changes it on
     * reaching levels 6, 11, 16 and so on.
     */
    int mCurrentCity;
    float mCurrentTime;
    float mTimePerLevel;
    float mMinTimePerLevel;
    float mCurrentDistance, mDistanceToLevelUp;
        
    /**
     * Distance since the last counted collision; feeds checkSpree and the longest-spree stat. A
     * collision while power-up 10 is active does not reset it.
     */
    float mDistanceSinceLastCollision;
    float mSpeed;
    /**
     * Score gain factor for speed: 1 on hard arcade, 0.5 otherwise, and 3 while power-up 10 is
     * active.
     */
    float mScoreMultiplier;
    /**
     * Divides the remaining distance in the level-end tests and multiplies the scroll step;
     * initGameplayVariables sets it to 1.
     */
    float mScrollDamper;
    /**
     * Time steps for movement: the world scrolls by the tick on high-res and by tick / 1.5
     * otherwise; opponents move by two ticks (1/15 s) of relative speed per update.
     */
    float mScrollIntervalWorld,mScrollIntervalCars;
    float mScore;
    float mLongestSpreeDistance;
    /**
     * false while cities count up, true while counting down; flips at city 7 and city 1.
     */
    boolean mCityIncrementDirection;
    /**
     * Guards the once-per-level work updateHUD does when under 500 distance remains; levelUp
     * clears it.
     */
    boolean mLevelUpPropShown;
    /**
     * True only while the constructor replays levels up to the starting level, so levelUp skips
     * labels, audio and the zone speed reset.
     */
    boolean mInitialLevelLoad;
    /**
     * Cleared at each level-up; a level finished with it still false counts as flawless.
     */
    boolean mCollisionInLevel;
    /**
     * Set by checkJumps when a car passes under the jumping cab; a double jump also needs two cars
     * jumped since the jump began.
     */
    boolean mDoubleJumpChance;
    
//HUD
    CCLabelAtlas hudScoreLabel, hudLevelLabel, hudMissilesLabel;
    CCLabelAtlas hudTimeLabel,  hudRedTimeLabel, hudSpeedLabel; 
    /**
     * Last countdown second given the red pop-out animation, 0 when none; keeps the effect to one
     * play per second.
     */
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
    
    /**
     * Start values copied into the m-prefixed power-up fields by initGameplayVariables; changing
     * them changes every new run.
     */
    float INGAME_POWER_UP_TYPE = 0;
    /**
     * A power-up is forced into the next car set once mPowerUpSpawnTimeCounter reaches this many
     * seconds; levelUp adds 5 per level up to 40.
     */
    float INGAME_POWER_UP_SPAWN_TIME = 20;
    float INGAME_POWER_UP_SPAWN_TIME_COUNTER = 0;
    
    boolean INGAME_POWER_UP_ENABLED = false;
    float INGAME_POWER_UP_PROB_SPAWN = 0.02f;
    
    
    boolean INGAME_POWER_DOWN_IMMUNITY_ENABLED = false;
    /**
     * Length of the blinking immunity after a power-up ends: 2.5 s, or 75 ticks.
     */
    float INGAME_POWER_DOWN_IMMUNITY_TIME = 2.5f;
    float INGAME_POWER_DOWN_IMMUNITY_TIME_COUNTER = 0;
    
    /**
     * Durations in seconds of power-ups 10, 13 and 12 respectively, checked by powerDown.
     */
    float INGAME_POWER_UP_SPEED_TIME = 6;
    float INGAME_POWER_UP_NITRO_TIME = 5;
    float INGAME_POWER_UP_HOVER_TIME = 6;
       
    /**
     * Power-up 11 takes this many seconds off mCurrentTime; power-up 14 removes the repair bonus
     * from mDamage; the level-up value is the starting point of levelUp's repair.
     */
    float INGAME_POWER_UP_BONUS_TIME = 2;
    float INGAME_POWER_UP_REPAIR_BONUS = 50;
    float INGAME_LEVEL_UP_REPAIR_BONUS = 25;
    
    float INGAME_POWER_UP_TIME_COUNTER = 0;
    
    /**
     * mMaxSpeed increases applied while power-up 10 (+100) or 13 (+300) runs, and removed by
     * powerDown.
     */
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
    
    /**
     * Active power-up, 0 when none: 10 adds 100 top speed, triples the score factor and blocks
     * damage; 11 adds clock time; 12 lifts the cab and blocks collisions; 13 does the same plus
     * 300 top speed; 14 repairs; 15 gives 10 points without becoming active; 16 shows no label.
     */
    int mPowerUpType;
    boolean mPowerUpEnabled;
    
    
//Statistics
    int mJumpsForTruckSpawn;
    /**
     * Fixed speedometer reference: updateHUD shows mSpeed / 270 x 75.
     */
    int mInitMaxSpeed;
    int mJumpCrashCounter;
    /**
     * Jumps made from each lane; when one reaches mJumpsForTruckSpawn, spawnCars puts a type 5
     * truck in that lane and resets the count.
     */
    int[] mJumpsInLane;

    /**
     * The spree threshold now awaited; it must equal one of mBonusSpreeThreshold's entries or 100
     * times the last, because checkSpree finds the tier by exact float comparison.
     */
    float mBonusSpreeCurrentThreshold;
    float mBonusScoreFlawlessLevel;
    float[] mBonusScoreSpree;
    float[] mBonusSpreeThreshold;
    
    /**
     * Set by gameOver; from then on updateGameLoop only lets the world coast to a stop.
     */
    boolean mGameOver;
    boolean mGotHighScore;
    /**
     * Chooses what Yes on the shared confirmation layer does: true quits to the menu, false
     * restarts.
     */
    boolean mQuitGame;
    /**
     * mMaxSpeed is the speed mSpeed eases toward; mMinSpeedDelta (40) scales every step: 6 per
     * tick when easing, 12 per tick when braking with 40 as the floor, 4 per tick after game over.
     */
    int mMaxSpeed;
    int mMinSpeedDelta;
    
    /**
     * Game-over panel; the result labels and later the Done and retry or high-score menu are added
     * as its children.
     */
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
    /**
     * mStatsCarsDodged at the start of the current super-dodge run; six dodges past it while
     * mStatsSuperDodgeTimer is at most 3 s give a super dodge.
     */
    int mStatsCarsDodgedCountStamp;
    float mStatsSuperDodgeTimer;
    
    /**
     * Cars passed under the cab while airborne; a truck adds 10.
     */
    int mStatsCarsJumped;
    int mStatsCollisions;
    
    int mStatsDoubleJumps;
    /**
     * mStatsCarsJumped at the start of the latest jump, so checkDoubleJump and playCabLand count
     * only that jump's cars.
     */
    int mStatsDoubleJumpCountStamp;
    
    /**
     * Displayed and submitted score, rebuilt from scratch by updateHUD every tick.
     */
    int mStatsFinalScore;
    int mStatsFlawlessCount;
    int mStatsLongestSpree;
    
    /**
     * Five counters each: power-ups 10 to 14 collected outside zone 1, and spree tiers 1 to 5
     * reached.
     */
    int mStatsPowerUpsUsed[];
    int mStatsSpreesGotten[];
//Scene Creation
    public static CCScene scene()
    {
    	// Wraps a new layer in a scene; restart and retry pass this to replaceScene so every run
    	// starts with a fresh layer and constructor.
    	CCScene pScene = CCScene.node();
        CCLayer pLayer = new WTGameLayer();
        pScene.addChild(pLayer);

        return pScene;
    }
    
    /**
     * Builds a whole run. Order matters: fields first, then the textures initHUD and initCab cut
     * sprites from; initHUD must come before levelUp, which writes hudLevelLabel; addControls sets
     * mJumpTime and mStrafeTime that the loop reads.
     */
    protected WTGameLayer()
    {
    	
    	// Touches go to the controls menu, which turns on its own touch handling in addControls.
    	setIsTouchEnabled(false);
        /*** Initiate a new game ***/
        pause = false;
    	initGameplayVariables();
    	    	
    	mButtonsSheet = CCTextureCache.sharedTextureCache().addImage(mConstants.strButtonSheet);
    	mExtraTextsSheet = CCTextureCache.sharedTextureCache().addImage(mConstants.strExtraSheet);
    	mTextsSheet = CCTextureCache.sharedTextureCache().addImage(mConstants.strTextsSheet);
       
    	initHUD();
    	initCab();
    	addControls();
    	
    	mGameOver = false;
    	mGotHighScore = false;
    	
    	// Replays levelUp mStartingLevel - 1 times so difficulty, clock and speed match the chosen
    	// level with labels and audio suppressed; starting at level 1 runs zero iterations.
    	mInitialLevelLoad = true;
    	levelUp(mGameState.mStartingLevel - 1);
    	mInitialLevelLoad = false;
    	// Starting bonus of 500 per skipped level, e.g. starting at level 6 gives 2500.
    	mScore = (mCurrentLevel - 1) * 500;
    	
    	// The saved run is restored after the replay, so its time, distance and stats overwrite
    	// the zeros levelUp left; the flag is cleared either way and saveGameState sets it again
    	// on the first running tick.
    	if(mGameState.mSavedGameExists)
    		loadSavedState();
    	mGameState.mSavedGameExists = false;
    	
    	// Built after levelUp so it is initialized with the city the starting level reaches; z -1
    	// keeps it behind the cab, opponents and HUD.
    	mScrollLayer = WTCityScrollLayer.layer();
		mScrollLayer.initialize(mCurrentCity,mGameState.mGameCountry);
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
    	
    	// Resets every gameplay field to its level-1 value for the mode, difficulty and country in
    	// mGameState, and must run before anything reads them. Arrays of three are indexed by
    	// lane: 0 left, 1 centre, 2 right.
    	xStartLane = new float[3];
    	xStopLane = new float[3];
    	
    	yStartLane = new float[3];
    	yStopLane = new float[3];
    	
    	mJumpsInLane = new int[3];
    	mOpponentSpeed = new float[3];
    	
    	// Arrays of five indexed by spree tier or power-up kind; the two stats arrays are zeroed
    	// again further down.
    	mBonusSpreeThreshold = new float[5];
    	mBonusScoreSpree = new float[5];
    	mStatsPowerUpsUsed = new int[5];
    	mStatsSpreesGotten = new int[5];
    	
    	mOpponents = new ArrayList<WTOpponent>();
    	
    	/*** Character Physics Variables ***/
    	mSpeed = 0;
    	// mMaxSpeed is the ceiling that levelUp and power-ups move; mInitMaxSpeed stays 270 as the
    	// speedometer reference.
    	mMaxSpeed = 270;
    	mInitMaxSpeed = 270;
    	mMinSpeedDelta = 40;
  
    	mScrollDamper = 1;
    	mDamage = 0;
    	// Mode 2 starts one point from the end: its damage is neither waived nor halved in
    	// checkCollisions and levelUp skips repair in mode 2, so one hit at full speed (270 cut to
    	// 94.5, then 94.5 x 31 / 270 = 10.9) reaches the 100 cap and ends the run.
    	if(mGameState.mGameMode == 2)
    		mDamage = 99;
    	mJumpBoost = INGAME_JUMP_BOOST_MAX;
    	mJumpBoostCost = INGAME_JUMP_BOOST_COST;
    	mJumpBoostFillRate = INGAME_JUMP_BOOST_FILL_RATE;
    	
    	// Jump cost by mode: 0 in mode 1, 30 on easy arcade (mode 0, difficulty 0), otherwise 50;
    	// levelUp sets it back to 50 when easy becomes hard at level 35.
    	if(mGameState.mGameMode == 1)
    		mJumpBoostCost = 0;
    	else if(mGameState.mGameMode == 0)
    		if(mGameState.mGameDifficulty == 0)
    			mJumpBoostCost = 30;
    		
    	if(mGameState.mGameCountry != 0)
    		mMissilesCount = 10; 		
	
    	/*** Screen Bound Variables ***/
    	CAB_CENTER_LOCATION_X = pScreenCenter.x;
    	 
    	// Cab row at 15% of screen height, e.g. 48 on a 320-high screen.
    	CAB_CENTER_LOCATION_Y =  0.15f*pScreenSize.height;
    	CAB_CENTER_LOCATION = CGPoint.ccp(CAB_CENTER_LOCATION_X, CAB_CENTER_LOCATION_Y);
    	
    	CAB_LANE_DIFFERENCE = mConstants.bHighRes?160:120;
   
    	CAB_LEFT_LOCATION = CGPoint.ccp(CAB_CENTER_LOCATION_X -  CAB_LANE_DIFFERENCE, CAB_CENTER_LOCATION_Y);
		CAB_RIGHT_LOCATION = CGPoint.ccp(CAB_CENTER_LOCATION_X +  CAB_LANE_DIFFERENCE, CAB_CENTER_LOCATION_Y);
		
		// Integer copies used for exact comparison with mCab's x, which strafes move by one lane
		// width.
		iLeftLaneX = (int)(CAB_CENTER_LOCATION_X - CAB_LANE_DIFFERENCE);
		iCenterLaneX = (int)(CAB_CENTER_LOCATION_X);
		iRightLaneX = (int)(CAB_CENTER_LOCATION_X + CAB_LANE_DIFFERENCE);
		
		/*** Bot Car Variables ***/
		xStartLane[0] = iCenterLaneX; 
		// All lanes start at the centre x, so opponents fan out from one vanishing point; the
		// outer stop points sit 50 beyond the side lanes, so those paths widen past the side lanes
		// toward the bottom edge.
		xStopLane[0]  =  iLeftLaneX - 50;
		// Horizon height: 320 on high-res, 230 otherwise; updateOpponents scales opponents to 0
		// there and to 1.3 (2.0 high-res) at y 0.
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
		// How far below the horizon the newest opponent must be before the next set spawns;
		// levelUp lowers it toward 0.0205.
		mOpponentSpawnPixelDelta = 0.02165f;
		mProbCloseSpawn = 0.01f;
			
		mOpponentTimeSinceLastSpawn = 0;
		
		// Mode 1 uses one speed for all lanes; elsewhere the left lane is fastest (170) and the
		// right slowest (120). spawnCars only spawns while mSpeed is at least lane 0's speed.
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
		// Hard arcade earns double the speed score of every other setting; powerDown restores this
		// same rule when power-up 10 ends.
		if(mGameState.mGameMode == 0 && mGameState.mGameDifficulty == 2)
			mScoreMultiplier = 1; 
		else
			mScoreMultiplier = 0.5f; 
		
		mCurrentDistance = INGAME_INITIAL_DISTANCE;
		mDistanceToLevelUp = INGAME_DISTANCE_TO_LEVELUP;
		
		mProbOpponentSpawn = 1.0f;
		// mProbThreeSpawn is the one probability reused for every cars-per-set roll in spawnCars;
		// mode 1 starts it at 0.5 and also gets switching cars from the first level.
		mProbThreeSpawn = 0.2f;
		if(mGameState.mGameMode == 1)
			mProbThreeSpawn = 0.5f;
		if(mGameState.mGameMode == 1)
			mProbSwitchingSpawn = 0.01f;
		else
			mProbSwitchingSpawn = 0;
		
		// Copied from mGameState so retry and restart can go back to the level this run began at.
		mInitialStartingLevel = mGameState.mInitialStartingLevel;
		
		// Level clock starts at 56 s; levelUp shortens it toward the 42 s floor (40 s from level
		// 36).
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
		
		// Spree tiers in distance: 18000, 37200, 61200, 85200 and 109200 with the 12000 level
		// length; at speed 270 the first needs about 67 s without a counted collision.
		mBonusSpreeThreshold[0] = mDistanceToLevelUp*1.5f;
		mBonusSpreeThreshold[1] = mDistanceToLevelUp*3.1f;
		mBonusSpreeThreshold[2] = mDistanceToLevelUp*5.1f;
		mBonusSpreeThreshold[3] = mDistanceToLevelUp*7.1f;
		mBonusSpreeThreshold[4] = mDistanceToLevelUp*9.1f;
		
		mBonusSpreeCurrentThreshold = mBonusSpreeThreshold[0];
	
		// Flawless and spree bonuses are doubled on hard arcade; updateHUD adds the tiers reached
		// times these amounts to the final score.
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
		
		// Jumps per lane before a truck appears: 30 in arcade, 50 otherwise; levelUp lowers it by
		// 1 per level down to 10 or 20.
		if(mGameState.mGameMode == 0)
			mJumpsForTruckSpawn = 30;
		else
			mJumpsForTruckSpawn = 50;
		mJumpCrashCounter = 0;
		for(int i=0;i<3;i++)
			mJumpsInLane[i] = 0;
		
		pause = false;
		mSecondsPassed = 0;
    	// 30 ticks per second.
    	mTickInterval = 1/30.0f;
    	// Non-high-res screens scroll the world by speed x 1/45 per tick instead of 1/30, e.g. 6
    	// pixels per tick at speed 270 instead of 9.
    	mScrollIntervalWorld = mTickInterval/ (mConstants.bHighRes?1:1.5f);
    	mScrollIntervalCars = mTickInterval * 2;
    	
    	// Starting at 0 makes checkCollisions treat the first 0.44 s like the end of a jump, so no
    	// collision can happen during the first 0.33 s of a run.
    	mActionLockTimerJump = 0;
    	mActionLockTimerStrafe = 0;
    	

    	/*** Leaderboard variables ***/
    	mGlobalRank = 0;
    	mLocalRank = 0;
    	
    	/*** Flurry ***/

		if(mGameState.mGameMode == 0)
		{
			// Reports one FlurryAgent event per arcade run according to difficulty; other modes
			// send none.
			if(mGameState.mGameDifficulty == 0)
				FlurryAgent.onEvent("Taxi_EasyGame");
			else if(mGameState.mGameDifficulty == 1)
				FlurryAgent.onEvent("Taxi_MediumGame");
			else
				FlurryAgent.onEvent("Taxi_HardGame");
		}	
    }
	
//	.................................................................................................
	
    private void initHUD() {
    	
	    // Creates every HUD sprite, label and particle emitter once. Positions use 480x320
	    // reference coordinates through modifyX and modifyY, and the top row also subtracts
	    // mAdsHeight. Several nodes are added hidden or empty and reused later: the red countdown
	    // label, the +10 sprite and the two emitters.
	    hudSpeedometer = CCSprite.sprite(mButtonsSheet, mConstants.RT_GS_HUD_SPEEDOMETER);
			    hudSpeedNeedle = CCSprite.sprite(mButtonsSheet, mConstants.RT_GS_HUD_SPEED_NEEDLE);
			    
			    // High-res screens enlarge these sprites by a fixed factor; most HUD items below
			    // follow the same pattern.
			    if(mConstants.bHighRes) {
			    	hudSpeedometer.setScale(1.5f);
				    hudSpeedNeedle.setScale(1.3f);
			    }
			    
			    hudSpeedometer.setPosition(CGPoint.ccp(pScreenSize.width*.9f, pScreenSize.height*.9f));
			    hudSpeedNeedle.setPosition(CGPoint.ccp(mConstants.bHighRes?pScreenSize.width*.93f : pScreenSize.width* .935f, pScreenSize.height*.89f));
			    addChild(hudSpeedometer);
			    addChild(hudSpeedNeedle);

		        hudScore = CCSprite.sprite(mButtonsSheet, mConstants.RT_GS_HUD_SCORE);
		        // For example on an 800x480 screen this lands at x 133.3 and y 451.5 - 63 = 388.5
		        // while mAdsHeight is 63.
		        hudScore.setPosition(CGPoint.ccp(modifyX(80),modifyY(301)-mAdsHeight));
		        addChild(hudScore);
		        hudScore.setScale(mConstants.bHighRes?1.5f : 1);
		        
		        hudLevel = CCSprite.sprite(mButtonsSheet, mConstants.RT_GS_HUD_LEVEL);
		        hudLevel.setPosition(CGPoint.ccp(modifyX(mConstants.bHighRes?64:62),modifyY(275)-mAdsHeight));
		        addChild(hudLevel);
		        hudLevel.setScale(mConstants.bHighRes?1.5f : 1);
		        
		        hudTime = CCSprite.sprite(mButtonsSheet, mConstants.RT_GS_HUD_TIME);
		        hudTime.setPosition(CGPoint.ccp(modifyX(263),modifyY(300)-mAdsHeight));
		        addChild(hudTime);
		        hudTime.setScale(mConstants.bHighRes?1.6f : .9f);
		        
		        // CCLabelAtlas cuts 13x16 glyphs from the image starting at character '.', so
		        // strings set later may only use characters that strip covers, here digits.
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
		        
		        hudLevelLabel.setString(""+mCurrentLevel);
		        
		        // Larger 20x29 glyphs for the level clock; updateHUD moves this label every tick
		        // depending on how many digits it shows.
		        hudTimeLabel = CCLabelAtlas.label("0", "hud_timenumbers.png", 20, 29,
		        		'.');
		        hudTimeLabel.setScale(mConstants.bHighRes?1.6f : 1f);
		        addChild(hudTimeLabel);
		        
		        // A second clock label tinted red, hidden until updateHUD plays a pop-out on each
		        // of the last few seconds.
		        hudRedTimeLabel = CCLabelAtlas.label("0", "hud_timenumbers.png", 20, 29,
		        		'.');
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
			    // Anchor near the left edge so the scaleX set in updateHUD shrinks the bar toward
			    // its left end as damage rises.
			    hudDamageSlider.setAnchorPoint(CGPoint.ccp(.04f, .5f));
			    // Position is relative to hudDamage, its parent, so the slider moves with the
			    // meter when strafes shift it.
			    hudDamageSlider.setPosition(CGPoint.ccp(6, 7));
			    hudDamageSlider.setOpacity(180);
			    hudDamage.addChild(hudDamageSlider, 2);
			    hudDamageSlider.setColor(ccColor3B.ccGREEN);
			    
			    // Base tint restored by damageBlinker between blink steps.
			    mDamageOriginalColor = hudDamage.getColor();
			    
			    mDamageBlinks = 0;
			    mImmunityBlinks = 0;
			    
			    // Mode 1 takes no damage (checkCollisions zeroes it there), so its meter stays
			    // hidden; btnPauseResume keeps this rule.
			    if(mGameState.mGameMode == 1) {
			    	hudDamage.setVisible(false);
			    }
			    
			    // JUMP BOOST SLIDER
			    
			    hudJumpBoost = mConstants.getSpriteFromSpriteSheet(mTextsSheet, WTConstants.CONSTANT_IDS.ID_HUD_JUMP_BAR);
			    // Jump meter above the right-hand jump button.
			    hudJumpBoost.setPosition(CGPoint.ccp(pScreenSize.width-iControlDisplacementFromScreenSide, pScreenCenter.y+modifyY(20)));
			    addChild(hudJumpBoost);
			    
			    hudJumpBoostSlider = mConstants.getSpriteFromSpriteSheet(mTextsSheet, WTConstants.CONSTANT_IDS.ID_HUD_JUMP_BAR_SLIDER);
			    // Anchor near the bottom so the scaleY set in updateHUD drains the bar downward.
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
			    // Only country 1 loads this sheet; levelUp cuts that country's city-name labels
			    // from it.
			    mPropSheet = CCSpriteSheet.spriteSheet(mConstants.strJapanCityProp1);
		    }
		    
		
	        // The GO sign appears 0.65 s after the layer starts running actions.
	        runAction(CCSequence.actions(
	        		CCDelayTime.action(.65f)
		        	,CCCallFunc.action(WTGameLayer.this, "showGoSign")
		        	));
	        
	        // One reused +10 sprite, kept at opacity 0 until float10score restarts its animation.
	        hudlabel10score = CCSprite.sprite(mTextsSheet, mConstants.RT_TXT_TEN);
	        addChild(hudlabel10score);
	        hudlabel10score.setOpacity(0);
	        hudlabel10score.setPosition(0, 0);
	        
	        // SPARKS
	        mEmitterSparks = CCParticleFireworks.node();
	        addChild(mEmitterSparks,5);
	        mEmitterSparks.setPosition(pScreenCenter.x,modifyY(85));
	        mEmitterSparks.setLife(.08f);        
	        mEmitterSparks.setTexture(CCTextureCache.sharedTextureCache().addImage("fire_thin2.png"));
	        mEmitterSparks.setStartColor(ccColor4F.ccc4FFromccc4B(ccColor4B.ccc4(255, 255, 0, 255)));
	        mEmitterSparks.setEndColor(ccColor4F.ccc4FFromccc4B(ccColor4B.ccc4(255, 255, 0, 255)));
	        // No sparks until checkCollisions sets a rate on a hit.
	        mEmitterSparks.setEmissionRate(0);
	        
		    // Damage smoke; updateSmokeEmitter sets its size and rate from mDamage every tick,
		    // with none below 30 damage.
		    mEmitterSmoke = CCParticleSmoke.node();	        
		    mEmitterSmoke.setPosition(pScreenCenter.x,modifyY(75));
		    mEmitterSmoke.setLife(.25f);
		    mEmitterSmoke.setTexture(CCTextureCache.sharedTextureCache().addImage("smoke.png"));
		    mEmitterSmoke.setStartSize(20f);
		    mEmitterSmoke.setStartSizeVar(10f);
		    mEmitterSmoke.setStartColor(ccColor4F.ccc4FFromccc4B(ccColor4B.ccc4(102, 102, 102, 153)));
		    mEmitterSmoke.setStartColorVar(ccColor4F.ccc4FFromccc4B(ccColor4B.ccc4(0, 0, 0, 25)));
		    mEmitterSmoke.setEndColor(ccColor4F.ccc4FFromccc4B(ccColor4B.ccc4(0, 0, 0, 25)));
		    mEmitterSmoke.setEndColorVar(ccColor4F.ccc4FFromccc4B(ccColor4B.ccc4(0, 0, 0, 25)));
		    mEmitterSmoke.setEmissionRate(0);
		    addChild(mEmitterSmoke,5);		    
    }
    
//	.................................................................................................
	
    public void showGoSign() {
    	
    	// Pops the GO sign in the middle: scale 0 to full in 0.6 s while fading in over 1 s, a 1.5
    	// s hold, then removeHudLabelGo takes it off, about 2.5 s in all.
    	hudLabelGo = CCSprite.sprite(mButtonsSheet, CGRect.make(445, 474, 67 , 44));
    	hudLabelGo.setPosition(pScreenCenter);
    	addChild(hudLabelGo);
    	hudLabelGo.setScale(0);
    	
    	// Animation
    	CCScaleTo grow =  CCScaleTo.action(.6f, mConstants.bHighRes?1.5f : 1f);
    	
    	CCFadeIn fadein = CCFadeIn.action(1);
    	CCSpawn finalaction = CCSpawn.actions(grow, fadein);    	
    	CCDelayTime dl = CCDelayTime.action(1.5f);

        hudLabelGo.runAction(CCSequence.actions(
                finalaction,
                dl,
                CCCallFunc.action(WTGameLayer.this, "removeHudLabelGo")
        ));
    }
	
//	.................................................................................................
    
    public void removeCityLabel() {
    	// Last step of the city, zone or level-up label animation; removeChild with cleanup true
    	// also stops anything still running on the sprite.
    	removeChild(hudLabelCity, true);
    }
    
//	.................................................................................................
    
    public void removeSuperDodgeLabel() {
    	// Also called by checkDodge before a new super-dodge label is made, so only one shows.
    	removeChild(hudLabelSuperDodge, true);
    }

//	.................................................................................................
    
    public void removeDoublejumpLabel() {
    	// Also called by checkDoubleJump before a new double-jump label is made.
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
    	removeChild(hudLabelGo, true);
    }
    
//	.................................................................................................
       
    public void addControls() {
           
       // Builds the five control buttons in one menu at z 10, above the play field. Left and right
       // sit 75 pixels from the screen sides at reference height 50, brake and jump above them at
       // 120. The movement selectors only clear locks; the moves come from updateControls polling
       // isSelected.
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
       
       // Menu at the origin so item positions are screen coordinates.
       mControlsMenu.setPosition(CGPoint.ccp(0, 0));
             
       pMenuItemLeft.setPosition(CGPoint.ccp(iControlDisplacementFromScreenSide,modifyY(50)));
       pMenuItemRight.setPosition(CGPoint.ccp(pScreenSize.width-iControlDisplacementFromScreenSide,modifyY(50)));
       pMenuItemJump.setPosition(CGPoint.ccp(pScreenSize.width-iControlDisplacementFromScreenSide,modifyY(120)));
       pMenuItemBrake.setPosition(CGPoint.ccp(iControlDisplacementFromScreenSide, modifyY(120)));

       // Pause sits top right at 84% of width and 92% of height.
       pMenuItemPause.setPosition(CGPoint.ccp(pScreenSize.width*.84f, pScreenSize.height*.92f));
       
       addChild(mControlsMenu, 10);
       mControlsMenu.setIsTouchEnabled(true);
           
       // Jump and strafe durations in seconds; checkCollisions, checkJumps and the power-up delays
       // read them, so they must be set before the first tick.
       mJumpTime = 0.44f;
   		mStrafeTime = 0.16f;
       mJumpLock = false;
       mStrafeLock = false;

       mShootLock = false;
    }
	
    /**
     * Builds the pause overlay as its own layer, collapsed to scaleX 0 so it exists but cannot be
     * seen until btnPause sets scaleX 1. Items share the background's x at fixed reference
     * heights, with wider gaps on high-res.
     */
    public void addPauseScreen(int zLevel, CGPoint pCenter)
    {
         
        // Create a layer to hold pause screen.
    	mPauseScreen = CCLayer.node();
    	mPauseScreen.setContentSize(pScreenSize);
    	mPauseScreen.setPosition(0.0f, 0.0f);
    	addChild(mPauseScreen, zLevel);

        // Load the menu sprite sheet.
        CCTexture2D mBGmenuTexture = CCTextureCache.sharedTextureCache().addImage(mConstants.strMenuSheet);

    	// Create the background menu.
        CCSprite pBackground = CCSprite.sprite(mBGmenuTexture, mConstants.RT_MENUBG_PAUSE);

        // Set the positoin of the menu.
    	pBackground.setPosition(pCenter.x, pCenter.y);
    	mPauseScreen.addChild(pBackground);

    	//Scale the background
    	if(mConstants.bHighRes)
    		pBackground.setScale(1.5f);
    	
        // Create the Resume menu item.
        CCMenuItemSprite pMenuItemResume = CCMenuItemSprite.item(mConstants.getSpriteFromSpriteSheet(mButtonsSheet, WTConstants.CONSTANT_IDS.ID_BTN_GS_RESUME_NORMAL),
        		mConstants.getSpriteFromSpriteSheet(mButtonsSheet, WTConstants.CONSTANT_IDS.ID_BTN_GS_RESUME_SELECTED),this, "btnPauseResume");
        
        CCMenuItemSprite pMenuItemRestart = CCMenuItemSprite.item(mConstants.getSpriteFromSpriteSheet(mButtonsSheet, WTConstants.CONSTANT_IDS.ID_BTN_GS_RESTART_NORMAL),
        		mConstants.getSpriteFromSpriteSheet(mButtonsSheet, WTConstants.CONSTANT_IDS.ID_BTN_GS_RESTART_SELECTED),this, "btnPauseRestart");
        
        CCMenuItemSprite pMenuItemQuit = CCMenuItemSprite.item(mConstants.getSpriteFromSpriteSheet(mButtonsSheet, WTConstants.CONSTANT_IDS.ID_BTN_QUIT_NORMAL),
        		mConstants.getSpriteFromSpriteSheet(mButtonsSheet, WTConstants.CONSTANT_IDS.ID_BTN_QUIT_SELECTED),this, "btnPauseQuit");
        
        CCMenuItemSprite pMenuItemMuteON = CCMenuItemSprite.item(mConstants.getSpriteFromSpriteSheet(mButtonsSheet, WTConstants.CONSTANT_IDS.ID_BTN_SOUND_ON),
        		mConstants.getSpriteFromSpriteSheet(mButtonsSheet, WTConstants.CONSTANT_IDS.ID_BTN_SOUND_ON),this, "btnPauseMute");
        
        CCMenuItemSprite pMenuItemMuteOFF = CCMenuItemSprite.item(mConstants.getSpriteFromSpriteSheet(mButtonsSheet, WTConstants.CONSTANT_IDS.ID_BTN_SOUND_OFF),
    			mConstants.getSpriteFromSpriteSheet(mButtonsSheet, WTConstants.CONSTANT_IDS.ID_BTN_SOUND_OFF),this, "btnPauseMute");
        
        // Both toggle states call btnPauseMute; the start index reflects the current mute state, 1
        // when muted.
        CCMenuItemToggle pMenuItemMuteToggle = CCMenuItemToggle.item(this, "btnPauseMute", pMenuItemMuteON, pMenuItemMuteOFF);
        pMenuItemMuteToggle.setSelectedIndex(mAudio.getMute() ? 1 : 0);

        // Create the menu that will hold the above menu items.
        CCMenu pauseMenu = CCMenu.menu(pMenuItemResume, pMenuItemQuit, pMenuItemRestart);
        
        // The toggle joins the menu separately, with z 1 and tag 1, after the other three items.
        pauseMenu.addChild(pMenuItemMuteToggle, 1, 1);    //add the mute toggle button to the menu
        
        pauseMenu.setPosition(0.0f, 0.0f);
        
        //Scale and Position the pause menu buttons
        if(mConstants.bHighRes)
        {
        	pMenuItemResume.setScale(1.5f);
            pMenuItemRestart.setScale(1.5f);
            pMenuItemQuit.setScale(1.5f);
            pMenuItemMuteToggle.setScale(1.5f);
            
            pMenuItemResume.setPosition(pBackground.getPosition().x, modifyY(160.0f));
            pMenuItemRestart.setPosition(pBackground.getPosition().x, modifyY(120.0f));
            pMenuItemQuit.setPosition(pBackground.getPosition().x, modifyY(80.0f));
            pMenuItemMuteToggle.setPosition(pBackground.getPosition().x, modifyY(200.0f));
        }
        else
        {
        	pMenuItemResume.setPosition(pBackground.getPosition().x, modifyY(150.0f));
            pMenuItemRestart.setPosition(pBackground.getPosition().x, modifyY(120.0f));
            pMenuItemQuit.setPosition(pBackground.getPosition().x, modifyY(90.0f));
            pMenuItemMuteToggle.setPosition(pBackground.getPosition().x, modifyY(180.0f));
        }
        
        // Menu tag 55 and z 5 keep it over the background sprite.
        mPauseScreen.addChild(pauseMenu, 5, 55);
        
        mPauseScreen.setScaleX(0.0f);
    }
    
    /**
     * Builds the yes/no layer used for both restart and quit, with mQuitGame choosing the action.
     * It also starts collapsed at scaleX 0, and building it resets mQuitGame.
     */
    public void addRestartConfirmationScreen(int zLevel, CGPoint pCenter)
    {
         
        // Create a layer to hold the restart confirmation screen.
    	mRestartConfirmScreen = CCLayer.node();
    	mRestartConfirmScreen.setContentSize(pScreenSize);
    	mRestartConfirmScreen.setPosition(0.0f, 0.0f);
    	addChild(mRestartConfirmScreen, zLevel);

        // Load the menu sprite sheet.
        CCTexture2D mBGmenuTexture = CCTextureCache.sharedTextureCache().addImage(mConstants.strMenuSheet);

    	// Create the background menu.
        CCSprite pBackground = CCSprite.sprite(mBGmenuTexture, mConstants.RT_MENUBG_RESTART);

        if (mConstants.bHighRes)
    		pBackground.setScale(1.5f);
        
    	pBackground.setPosition(pCenter);
    	mRestartConfirmScreen.addChild(pBackground, 0);

    	CCSprite txtConfirm = mConstants.getSpriteFromSpriteSheet(mTextsSheet, WTConstants.CONSTANT_IDS.ID_TXT_CONFIRM);
    	if (mConstants.bHighRes)
    		txtConfirm.setScale(1.5f);
    	txtConfirm.setPosition(pCenter);
        // Yes and No buttons
        CCMenuItemSprite pMenuItemYes = CCMenuItemSprite.item(mConstants.getSpriteFromSpriteSheet(mButtonsSheet, WTConstants.CONSTANT_IDS.ID_BTN_YES_NORMAL),
        		mConstants.getSpriteFromSpriteSheet(mButtonsSheet, WTConstants.CONSTANT_IDS.ID_BTN_YES_SELECTED), this, "btnPauseRestartYes");
        
        CCMenuItemSprite pMenuItemNo = CCMenuItemSprite.item(mConstants.getSpriteFromSpriteSheet(mButtonsSheet, WTConstants.CONSTANT_IDS.ID_BTN_NO_NORMAL),
        		mConstants.getSpriteFromSpriteSheet(mButtonsSheet, WTConstants.CONSTANT_IDS.ID_BTN_NO_SELECTED), this, "btnPauseRestartNo");
        
        CCMenu restartConfirmMenu = CCMenu.menu(pMenuItemYes, pMenuItemNo);
        restartConfirmMenu.setPosition(0.0f, 0.0f);
        
        
        //Scale and Position the confirmation buttons
        if(mConstants.bHighRes)
        {
        	pMenuItemYes.setScale(1.5f);
        	pMenuItemNo.setScale(1.5f);
            
        	pMenuItemYes.setPosition(pCenter.x - 100.0f, modifyY(100.0f));
            pMenuItemNo.setPosition(pCenter.x + 100.0f, modifyY(100.0f));
        }
        else
        {
        	pMenuItemYes.setPosition(pCenter.x - 70.0f, modifyY(100.0f));
            pMenuItemNo.setPosition(pCenter.x + 70.0f, modifyY(100.0f));
        }
        
        mRestartConfirmScreen.addChild(txtConfirm, 1);
        mRestartConfirmScreen.addChild(restartConfirmMenu, 5);  //Add the yes and no menu
        
        mRestartConfirmScreen.setScaleX(0.0f);
        
        //Confirmation defaults to restarting, not quitting
        mQuitGame = false;
    }

    public void btnPause()
    {
    	// Both overlays are built anew on every pause, in place of the last ones, so mPauseScreen
    	// and mRestartConfirmScreen always point at the newest layers and mQuitGame is reset to
    	// false here.
    	removeChild(mPauseScreen, true);
    	removeChild(mRestartConfirmScreen, true);
    	addPauseScreen(10, pScreenCenter);
    	addRestartConfirmationScreen(10, pScreenCenter);
    	// The menu click plays before the engine loop is paused and the other loops are stopped at
    	// the end.
    	mAudio.playMenuClick(true, 2);
    	
    	mAudio.pauseEngineLoop();
    	
    	//set global boolean
    	pause = true;
    	
    	//Reveal the pause screen
    	mPauseScreen.setScaleX(1.0f);
    	
    	//Hide the HUD
    	mControlsMenu.setVisible(false);
    	hudScore.setVisible(false);
    	hudScoreLabel.setVisible(false);
    	hudLevel.setVisible(false);
    	hudLevelLabel.setVisible(false);
    	hudSpeedometer.setVisible(false);
    	hudSpeedLabel.setVisible(false);
    	hudSpeedNeedle.setVisible(false);
    	hudTime.setVisible(false);
    	hudTimeLabel.setVisible(false);
    	hudDamage.setVisible(false);
    	hudDamageSlider.setVisible(false);
    	hudJumpBoost.setVisible(false);
    	hudJumpBoostSlider.setVisible(false);
    	// The cab and its shadow are hidden together with the HUD.
    	mCab.setVisible(false);
    	mCabShadow.setVisible(false);
    	
    	mAudio.stoploops();
    }

    /**
     * Undoes btnPause: collapses the panel, shows the HUD and cab and restarts audio loops. The
     * nitro sound resumes only while power-up 12 or 13 is still running, with the second flag true
     * for 12.
     */
    public void btnPauseResume()
    {
    	mAudio.playMenuClick(true, 2);
    	
    	mAudio.unpauseEngineLoop();
    	
    	//set global boolean
    	pause = false;
    	
    	//Hide the pause screen and reveal the HUD
    	mPauseScreen.setScaleX(0.0f);
    	mControlsMenu.setVisible(true);
    	hudScore.setVisible(true);
    	hudScoreLabel.setVisible(true);
    	hudLevel.setVisible(true);
    	hudLevelLabel.setVisible(true);
    	hudSpeedometer.setVisible(true);
    	hudSpeedLabel.setVisible(true);
    	hudSpeedNeedle.setVisible(true);
    	hudTime.setVisible(true);
    	hudTimeLabel.setVisible(true);
    	
    	//Reveal jump boost and damage in every mode but Classic (1), where initHUD hides them
    	if(mGameState.mGameMode != 1)
    	{
    		hudJumpBoost.setVisible(true);
        	hudJumpBoostSlider.setVisible(true);
			hudDamage.setVisible(true);
			hudDamageSlider.setVisible(true);
    	}
    	
    	mCab.setVisible(true);
    	mCabShadow.setVisible(true);
    	
    	mAudio.startloops();
    	mAudio.playNitro(mPowerUpEnabled && (mPowerUpType == 12 || mPowerUpType == 13), mPowerUpType == 12);
    }
    
    /**
     * Swaps panels: the confirmation is collapsed at once, the pause panel shrinks to width 0 over
     * 0.2 s and the confirmation grows back after that 0.2 s delay, so the two never show
     * together.
     */
    public void btnPauseRestart()
    {
    	mAudio.playMenuClick(true, 2);
    	mRestartConfirmScreen.setScaleX(0.0f);
    	float transitionDuration = 0.2f;
		CCScaleTo shrink = CCScaleTo.action(transitionDuration, 0.0f, 1.0f);
		CCScaleTo grow = CCScaleTo.action(transitionDuration, 1.0f, 1.0f);
		mPauseScreen.runAction(shrink);
		mRestartConfirmScreen.runAction(CCSequence.actions(CCDelayTime.action(transitionDuration), grow));
		
		//update mQuitGame
		mQuitGame = false;
    }
    
    /**
     * Yes on the confirmation. Quitting goes through btnGameOverDone; restarting clears the saved
     * run, resets mStartingLevel to the level this run began at and replaces the scene with a new
     * layer.
     */
    public void btnPauseRestartYes()
    {
    	mAudio.playMenuClick(true, 2);
    	
    	if(mQuitGame)
    		btnGameOverDone();
    	else
    	{
	    	float transitionDuration = 0.2f;
			CCScaleTo shrink = CCScaleTo.action(transitionDuration, 0.0f, 1.0f);
			
			mRestartConfirmScreen.runAction(shrink);
			
			//Reset starting level
			mGameState.mSavedGameExists = false;
			// saveGameState wrote the current level into mStartingLevel each tick, so it must be
			// reset here or the new run would start where this one stopped.
			mGameState.mStartingLevel = mInitialStartingLevel;
			
			//Change scenes so the game is reset
			WTMainActivity.mAudio.endGameMusic();
			mAudio.playIgnitionSound();
	        CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(0.5f, scene()));
    	}
    }
    
    /**
     * No: reverses the swap, shrinking the confirmation and regrowing the pause panel after 0.2 s.
     */
    public void btnPauseRestartNo()
    {
    	mAudio.playMenuClick(true, 2);
    	mPauseScreen.setScaleX(0.0f);
    	float transitionDuration = 0.2f;
		CCScaleTo shrink = CCScaleTo.action(transitionDuration, 0.0f, 1.0f);
		CCScaleTo grow = CCScaleTo.action(transitionDuration, 1.0f, 1.0f);
		
		mRestartConfirmScreen.runAction(shrink);
		mPauseScreen.runAction(CCSequence.actions(CCDelayTime.action(transitionDuration), grow));

    }
    
    /**
     * Same swap as btnPauseRestart, but arms the confirmation to quit.
     */
    public void btnPauseQuit()
    {
    	mAudio.playMenuClick(true, 2);
    	mRestartConfirmScreen.setScaleX(0.0f);
    	float transitionDuration = 0.2f;
		CCScaleTo shrink = CCScaleTo.action(transitionDuration, 0.0f, 1.0f);
		CCScaleTo grow = CCScaleTo.action(transitionDuration, 1.0f, 1.0f);
		mPauseScreen.runAction(shrink);
		mRestartConfirmScreen.runAction(CCSequence.actions(CCDelayTime.action(transitionDuration), grow));   
		
		//update mQuitGame
		mQuitGame = true;
    }
    
    /**
     * Flips the mute flag; the toggle item has already switched its own image by the time this
     * runs.
     */
    public void btnPauseMute()
    {
    	mAudio.playMenuClick(true, 2);
    	
    	if(!mAudio.getMute())
    		mAudio.setMute(true);
    	else
    		mAudio.setMute(false);
    	
    }
    
    /**
     * Only rearms the strafe lock; the move itself happens in updateControls while the item is
     * selected.
     */
    public void btnLeft()
    {
    	mStrafeLock = false;
    }
    
    public void btnRight()
    {
    	mStrafeLock = false;
    }
    
    public void btnBrake()
    {
    }
    
    /**
     * In cocos2d menus this runs when the touch ends: it rearms the jump lock and, when the cab is
     * idle but the meter is below the cost, plays playCabJump(false) so a press that could not
     * jump still makes a sound.
     */
    public void btnJump()
    {
    	mJumpLock = false;
    	
    	if(mCab.numberOfRunningActions() == 0)
    	{
        	if(mJumpBoost < mJumpBoostCost)
        	{
        		mAudio.playCabJump(false);
        	}
    	}
    }
	
	/**
	 * Cuts the cab, shadow and brake-light sprites for the country: country 0 uses fixed
	 * rectangles on its vehicle sheet, others use WTConstants rectangles. The shadow at z 8 sits
	 * under the cab at z 9; lights, jets and the star emitter are children of the cab so they
	 * follow its jumps and strafes.
	 */
	public void initCab()
	{
		if(mGameState.mGameCountry == 0)
		{
			mVehicleTexture = CCTextureCache.sharedTextureCache().addImage(mConstants.strVehicleSheet);
		
			mCabShadow = CCSprite.sprite(mVehicleTexture, CGRect.make(131, 337, 125, 63));
			mCab = CCSprite.sprite(mVehicleTexture, CGRect.make(20, 424, 102, 65));
			mCabBrakeLights = CCSprite.sprite(mVehicleTexture, CGRect.make(20, 335, 102, 65));
		}
		else
		{
			mVehicleTexture = CCTextureCache.sharedTextureCache().addImage(mConstants.strJapanVehicleSheet);
			
			mCabShadow = CCSprite.sprite(mVehicleTexture, mConstants.RT_VEHICLE_CAB_SHADOW);
			mCab = CCSprite.sprite(mVehicleTexture, mConstants.RT_VEHICLE_CAB_NORMAL);
			mCabBrakeLights = CCSprite.sprite(mVehicleTexture, mConstants.RT_VEHICLE_CAB_BRAKELIGHTS);
		}
		
		//Set up cab shadow
		mCabShadow.setPosition(CGPoint.ccp(pScreenCenter.x, 0.08f*pScreenSize.height));
		// The shadow is turned half a turn and sits lower, at 8% of screen height against the
		// cab's 14%.
		mCabShadow.setRotation(-180.0f);
		addChild(mCabShadow, 8);
		if (mConstants.bHighRes)
			mCabShadow.setScale(1.3f);
		else
			mCabShadow.setScale(0.85f);
		
		//Set up the cab
		mCab.setPosition(CGPoint.ccp(pScreenCenter.x, 0.14f*pScreenSize.height));
		addChild(mCab, 9);
		if (mConstants.bHighRes)
			mCab.setScale(1.5f);
		else
			mCab.setScale(0.9f);
		
		//Set up the brakelights
		mCabBrakeLights.setPosition(CGPoint.ccp(50,32));
		// Positioned in the cab's local coordinates, half see-through.
		mCabBrakeLights.setOpacity(150);
		if (mConstants.bHighRes)
			mCabBrakeLights.setScale(1.05f);
		else
			mCabBrakeLights.setScale(1.0f);
		mCab.addChild(mCabBrakeLights, 2);
		// Hidden until braking; updateControls shows them while brake is held and updateGameLoop
		// hides them on any tick without it.
		mCabBrakeLights.setVisible(false);
		
		//Init cab jets
        mEmitterJet1 = CCParticleSun.node();
        // Jet positions are in the cab's local coordinates, one toward each side.
        mEmitterJet1.setPosition(CGPoint.ccp(75,10));
        mEmitterJet1.setTexture(CCTextureCache.sharedTextureCache().addImage("fire.png"));
        mEmitterJet1.setSpeed(60);
        mEmitterJet1.setLife(0.03f);
        mEmitterJet1.setScale(0.40f);
        mEmitterJet1.setEmissionRate(850.0f);
        // Jets stay hidden until power-up 12 or 13 shows them with its own scale and rate.
        mEmitterJet1.setVisible(false);
        mCab.addChild(mEmitterJet1, 1);

        // set the start color & end color
        mEmitterJet1.setStartColor(ccColor4F.ccc4FFromccc4B(ccColor4B.ccc4(255,230,0,255)));
        mEmitterJet1.setEndColor(ccColor4F.ccc4FFromccc4B(ccColor4B.ccc4(255,80,0,50)));
		
        mEmitterJet2 = CCParticleSun.node();
        mEmitterJet2.setPosition(CGPoint.ccp(30,10));
        mEmitterJet2.setTexture(CCTextureCache.sharedTextureCache().addImage("fire.png"));
        mEmitterJet2.setSpeed(60);
        mEmitterJet2.setLife(0.03f);
        mEmitterJet2.setScale(0.40f);
        mEmitterJet2.setEmissionRate(850.0f);
        mEmitterJet2.setVisible(false);
        mCab.addChild(mEmitterJet2, 1);

        // set the start color & end color
        mEmitterJet2.setStartColor(ccColor4F.ccc4FFromccc4B(ccColor4B.ccc4(255,230,0,255)));
        mEmitterJet2.setEndColor(ccColor4F.ccc4FFromccc4B(ccColor4B.ccc4(255,80,0,50)));
        
        //Init particle flower
        mParticleFlower = CCParticleFlower.node();
        mParticleFlower.setPosition(50, 50);
        mParticleFlower.setTexture(CCTextureCache.sharedTextureCache().addImage("stars_grayscale.png"));
        mParticleFlower.setSpeed(10);
        mParticleFlower.setLife(0.05f);
        mParticleFlower.setScale(1.5f);
        // The star emitter stays off until checkLocalHighScore turns it on for a new high score.
        mParticleFlower.setEmissionRate(0);
        mParticleFlower.setVisible(false);
        
        mCab.addChild(mParticleFlower, 1);
	}
	
	/**
	 * Same path as the Done button.
	 */
	public void exitClicked()
	{
		btnGameOverDone();
	}
	
	/**
	 * Polls the held buttons once per tick. Brake lowers mSpeed by 12 per tick down to 40. A jump
	 * or strafe starts only when its lock is clear and mCab has no running action, so moves never
	 * overlap. Early returns of 0 (a held lock or a jump that can't be made) skip the buttons
	 * checked after it that tick; otherwise it returns 1, which updateGameLoop ignores.
	 */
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
			// Holding jump after a jump returns here every tick until btnJump clears the lock.
			if (mJumpLock) return 0;
			// No jumping while power-up 12 or 13 holds the cab up.
			if (mPowerUpEnabled && (mPowerUpType == 12 || mPowerUpType == 13)) return 0;
			// Returning before the lock is taken means a held jump button fires as soon as the
			// meter refills.
			if (mJumpBoost < mJumpBoostCost) return 0;
			mJumpLock = true;
			float dur = mJumpTime;
			
			// Actions
			if (mCab.numberOfRunningActions() == 0) {
				// The cab dips to 94% and back over the jump while CCJumpBy lifts it 80 pixels
				// (modifyY(100) on high-res) and sets it down on the same spot.
				CCScaleBy shrinkForward = CCScaleBy.action ( (dur/2), 0.94f);		//duration, scale
				CCScaleBy growBack = shrinkForward.reverse();
				CCSequence pulseForward = CCSequence.actions( shrinkForward,  growBack);
				
				// Smoke and sparks make the same hop so they stay with the cab.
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
				// Restarting this timer marks the cab airborne for checkCollisions and checkJumps
				// for the next mJumpTime seconds.
				mActionLockTimerJump = 0;
				
				// CAB SHADOW - Change its Scale
				if (mCabShadow != null) {
					// The shadow shrinks to 80% and back over the jump; checkDoubleJump runs as
					// its last step, when the jump ends.
					CCScaleBy shrinkShadow = CCScaleBy.action((dur/2), .80f);		//duration, scale
					CCScaleBy growShadow = shrinkShadow.reverse();
					CCCallFunc checkDoubleJumpCall = CCCallFunc.action(this, "checkDoubleJump");
					CCSequence pulseMiddle = CCSequence.actions( shrinkShadow, growShadow, checkDoubleJumpCall);
					mCabShadow.runAction(pulseMiddle);
				}
				
				// SOUND
				mAudio.playCabJump(true);
				// Landing sound scheduled on the layer for the moment the jump ends.
				runAction(CCSequence.actions(CCDelayTime.action(dur), CCCallFunc.action(this, "playCabLand")));
				
				// Data Tracking
				int jumpLane;
				// Counts the jump against the lane it started in, with any x matching neither side
				// lane counted as centre; these counts bring trucks in spawnCars.
				if (mCab.getPosition().x == iLeftLaneX) jumpLane = 0;
				else if (mCab.getPosition().x == iRightLaneX) jumpLane = 2;
				else jumpLane = 1;
				mJumpsInLane[jumpLane]++;
				
				// double jump bookkeeping
				mStatsDoubleJumpCountStamp = mStatsCarsJumped;
				// Clears the chance so only cars passed during this jump can award a double jump.
				mDoubleJumpChance = false;

				// The meter cannot go below 0 here, since reaching this point required mJumpBoost
				// of at least the cost.
				mJumpBoost -= mJumpBoostCost;
			}
		}
		
		// **** LEFT BUTTON **************
		if (pMenuItemLeft.isSelected()) {									
			
			if (mStrafeLock) return 0;
			mStrafeLock = true;
			// Already in the left lane: the lock is still taken, so nothing more happens until
			// release.
			if (mCab.getPosition().x  > iLeftLaneX) {
				float newX = iLeftLaneX;
				// deltaX is one lane width to the left (-120 or -160), the same from either
				// starting lane.
				float deltaX = newX - iCenterLaneX;
				float dur = mStrafeTime;
				float rotate = 45f;
				
				// A strafe can't start while a jump or earlier strafe runs on the cab, even though
				// the lock is already taken.
				if (mCab.numberOfRunningActions() == 0) {				
					// Tilts one way for half the strafe and back for the other half, ending
					// upright, while CCJumpBy hops the cab sideways over a reference 40-pixel arc.
					CCRotateBy cRotateLeft = CCRotateBy.action(dur/2, -rotate);
					CCRotateBy cRotateRight = CCRotateBy.action(dur/2, rotate);
					CCJumpBy cJumpLeft = CCJumpBy.action ( dur , CGPoint.ccp(deltaX, 0f), modifyY(40), 1);		//( duration, endpoint, height, jumps)
					CCSequence cRotation = CCSequence.actions ( cRotateRight, cRotateLeft);
					CCSpawn cCarGo = CCSpawn.actions ( cRotation, cJumpLeft);
					mCab.runAction(cCarGo);
		
					// The damage meter travels with the cab; the shadow, smoke and sparks get the
					// same offset so they stay under it.
					hudDamage.runAction( CCMoveBy.action(dur, CGPoint.ccp(deltaX, 0f)));		//(duration, offset)
									
					this.bIsStrafingLeft = true;
					
					if (mCabShadow != null) {
						// checkDodge runs when the shadow arrives, so a dodge scores at the end of
						// the strafe.
						CCCallFunc cShadowCheck = CCCallFunc.action(this, "checkDodge");
						mCabShadow.runAction(CCSequence.actions( CCMoveBy.action(dur, CGPoint.ccp(deltaX, 0f)), cShadowCheck));	
					}	
				
					// ParticleFX
					if (mEmitterSmoke != null) {
						mEmitterSmoke.runAction(CCMoveBy.action(dur, CGPoint.ccp(deltaX, 0f)));
					}
					if (mEmitterSparks != null) {
						mEmitterSparks.runAction(CCMoveBy.action(dur, CGPoint.ccp(deltaX, 0f)));
					}
			
					mActionLockTimerStrafe = 0;
					
					
					// While power-up 12 or 13 runs there is no strafe sound and no dodge credit.
					if ( !(mPowerUpEnabled && (mPowerUpType == 12 || mPowerUpType == 13) )) {
						mAudio.playCabStrafe();		
						if (carclose()) {				// a car close enough in the lane counts as dodged
							// The cab's x is still in the lane being left at this point, so
							// carclose looks for a car in that lane. If 3 s have passed since the
							// current run began, the stamp moves up to the current count, starting
							// a new super-dodge run.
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
			// Mirror of the left strafe: rotation order is swapped and deltaX is +120 or +160.
			if (mCab.getPosition().x  < iRightLaneX) {
				float newX = iRightLaneX;
				float deltaX = newX - iCenterLaneX;
				float dur = mStrafeTime;
				float rotate = 45f;
				
				if (mCab.numberOfRunningActions() == 0) {
					CCRotateBy cRotateLeft = CCRotateBy.action(dur/2, -rotate);
					CCRotateBy cRotateRight = CCRotateBy.action(dur/2, rotate);
					CCJumpBy cJumpRight = CCJumpBy.action ( dur , CGPoint.ccp(deltaX, 0f), modifyY(40), 1);		//( duration, endpoint, height, jumps)
					CCSequence cRotation = CCSequence.actions ( cRotateLeft, cRotateRight);
					CCSpawn cCarGo = CCSpawn.actions ( cRotation, cJumpRight);
					mCab.runAction(cCarGo);
					
				
					hudDamage.runAction( CCMoveBy.action(dur, CGPoint.ccp(deltaX, 0)));		//(duration, offset)				
		
					this.bIsStrafingLeft = false;
					if (mCabShadow != null) {
						CCCallFunc cShadowCheck = CCCallFunc.action(this, "checkDodge");
						mCabShadow.runAction(CCSequence.actions( CCMoveBy.action(dur, CGPoint.ccp(deltaX, 0)), cShadowCheck));
					}
					
					// ParticleFX
					if (mEmitterSmoke != null) {
						mEmitterSmoke.runAction(CCMoveBy.action(dur, CGPoint.ccp(deltaX, 0)));
					}
					if (mEmitterSparks != null) {
						mEmitterSparks.runAction(CCMoveBy.action(dur, CGPoint.ccp(deltaX, 0)));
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
		
		return 1;
	}
	
	// Checks the first few opponents for one in the cab's lane that is close enough to count as dodged
	public boolean carclose() {
		// Looks at the five oldest opponents for one in the cab's lane between reference heights
		// 90 and 140 that has not been dodged before; the first match is marked dodged, so each
		// car counts once, and true is returned.
		int cabLane;
		float closeDistancemax = modifyY(140);
		float closeDistancemin = modifyY(90);
		
		// Exact x comparison; positions mid-move count as the centre lane.
		if (mCab.getPosition().x == iLeftLaneX) cabLane = 0;
		else if (mCab.getPosition().x == iRightLaneX) cabLane = 2;
		else cabLane = 1;
		
		// y position of current spawned vehicles
		boolean returnCatch = false;
		int iCounter = 0;
		Iterator<WTOpponent> iterator = mOpponents.iterator();
		// Only the first five list entries, the oldest spawned, are checked.
		while (iterator.hasNext() && iCounter < 5) {
			iCounter++;
			WTOpponent tOpp = iterator.next();
			if (tOpp != null) {
				if (tOpp.lane == cabLane) {
					float opponentY = tOpp.sprite.getPosition().y ;
					if (opponentY < closeDistancemax && opponentY > closeDistancemin) 
						if (!tOpp.dodged) {
							returnCatch = true;
							tOpp.dodged = true;
							break;
						}
				}
			}
		}

		return returnCatch;
	}
	
	/**
	 * Runs when a strafe's shadow move ends. A pending dodge adds to mStatsCarsDodged, plays a
	 * tone and floats +10; if the run's stamp still equals the count this is the run's first
	 * dodge, so the 3 s timer restarts. Six dodges past the stamp with the timer at most 3 s show
	 * the super-dodge label and move the stamp up so the next six start over.
	 */
	public void checkDodge() {		// includes Super Dodge, but NOT super dodge bonuses
		if (mDodgeChance){
			if (mStatsCarsDodgedCountStamp == mStatsCarsDodged) mStatsSuperDodgeTimer = 0;
			mStatsCarsDodged++;		// count dodges
			mAudio.playScoring();		// play a tone for the dodge
		
			float10score();
		}
		
		//********************** SUPER DODGE *************************************************
		if (mStatsCarsDodged - mStatsCarsDodgedCountStamp == 6 && mStatsSuperDodgeTimer <= 3f) {
			// Tag 109 finds an older super-dodge label still on screen, removed before the new one
			// takes the same tag.
			CCSprite temp = (CCSprite) getChild(109);
			if (temp != null) removeSuperDodgeLabel();	
			hudLabelSuperDodge = CCSprite.sprite(mTextsSheet, mConstants.RT_TXT_SUPER_DODGE);
			hudLabelSuperDodge.setPosition(mCab.getPosition().x, modifyY(100));
			addChild(hudLabelSuperDodge, 8, 109); 
			hudLabelSuperDodge.setScale(0);
			CCScaleTo zoomin = CCScaleTo.action (.1f, 1.5f);
			CCDelayTime dl = CCDelayTime.action(1.5f);
			CCScaleTo zoomout = CCScaleTo.action (.25f, 0f);
			hudLabelSuperDodge.runAction( CCSequence.actions(zoomin, dl, zoomout, CCCallFunc.action(this, "removeSuperDodgeLabel")) );
			
			// Sound
			mAudio.playDoubleJump();
			
			mStatsSuperDodges++;
			mStatsCarsDodgedCountStamp = mStatsCarsDodged;
		}
	} 
	
	// Called when the jump's shadow animation ends; shows the double jump label
	public void checkDoubleJump() {
		
		// Needs at least two cars jumped since this jump began, e.g. stamp 12 and count 14; one
		// truck adds 10 and qualifies alone. mDoubleJumpChance must also be set, which checkJumps
		// does and a collision clears.
		if (mStatsCarsJumped - mStatsDoubleJumpCountStamp >= 2 && mDoubleJumpChance) {
			mStatsDoubleJumps++;
			
			// Tag 100 marks the double-jump label, replaced if still showing.
			CCSprite temp = (CCSprite) getChild(100);
			if (temp != null) removeDoublejumpLabel();
			hudLabelDoublejump = CCSprite.sprite(mButtonsSheet, CGRect.make(216f,463f,113f,38f));
			hudLabelDoublejump.setPosition(mCab.getPosition().x, modifyY(100));
			addChild(hudLabelDoublejump, 8, 100); 
			hudLabelDoublejump.setScale(0);
			CCScaleTo zoomin = CCScaleTo.action (.1f, mConstants.bHighRes ? 1.5f : 1f);
			CCDelayTime dl = CCDelayTime.action(.75f);
			CCScaleTo zoomout = CCScaleTo.action (.25f, 0f);
			hudLabelDoublejump.runAction( CCSequence.actions(zoomin, dl, zoomout, CCCallFunc.action(this, "removeDoublejumpLabel")) );
			
			// Sound
			mAudio.playDoubleJump();
		}
	}
	

	
	// scheduled entry point that starts the power down immunity
	public void powerDownImmunityScheduleCaller() {
		// CCCallFunc calls a method without arguments, so delayed starts of the immunity go
		// through this wrapper.
		powerDownImmunity(true);
	}
	
	// enabled starts the immunity, otherwise advances its timer and ends it once the time is up
	public void powerDownImmunity(boolean enabled) {
		// Does nothing after game over. Called with true to start, then by updateGameLoop with
		// false on every tick while enabled.
		if(!mGameOver) {
			if(enabled) {
				mPowerDownImmunityEnabled = true;
				mPowerDownImmunityTimeCounter = 0;
				// 20 blink steps of mPowerDownImmunityTime / 20 each fill exactly the 2.5 s the
				// immunity lasts.
				mImmunityBlinks = 20;
				immunityBlinker();
			}
			else {
				// Ends after 2.5 s, 75 ticks; checkCollisions skips everything while the flag is
				// set.
				mPowerDownImmunityTimeCounter += mTickInterval;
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
		// Called every tick. When distance since the last collision reaches the awaited tier it
		// counts that tier, moves on to the next threshold, and shows and announces the tier's
		// label. After tier 5 the threshold is multiplied by 100 (about 10.9 million), far beyond
		// any run, until a collision resets it to tier 1.
		if(mDistanceSinceLastCollision >= mBonusSpreeCurrentThreshold) {
			
			CGRect bonusRect = null;
			int audionumber = 0;
			
			// combo 5x
			if(mBonusSpreeCurrentThreshold == mBonusSpreeThreshold[4]) {
				mBonusSpreeCurrentThreshold *= 100;
				mStatsSpreesGotten[4]++;
				
				bonusRect = CGRect.make(350, 230, 149, 45);
				audionumber = 7;				
			}
			// handle other combos 1x - 4x
			else {
				// Finds the current tier by exact equality with the array entries, which holds
				// because the threshold is only ever set from these entries.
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
			
			if(bonusRect != null) {
				// init right here	
				mExtraTextsSheet = CCTextureCache.sharedTextureCache().addImage(mConstants.strExtraSheet);
				hudLabelBonus = CCSprite.sprite(mExtraTextsSheet, bonusRect);
				// Grows to full size at opacity 180 in 0.2 s, holds 1.2 s, then shrinks while
				// moving to reference point (90, 290) near the score HUD, and is removed.
				hudLabelBonus.setPosition(CGPoint.ccp(mConstants.pScreenCenter.x, modifyY(200.0f)));
				addChild(hudLabelBonus, 4);
							
				hudLabelBonus.setScale(0.0f);
				CCSpawn growNFade = CCSpawn.actions(
									CCScaleTo.action(0.2f, mConstants.bHighRes ? 1.5f : 1.0f),
									CCFadeTo.action(0.2f, 180));
				CCSpawn shrinkNMove = CCSpawn.actions(
									CCScaleTo.action(0.5f, 0.0f),
									CCMoveTo.action(0.5f, modifyPoint(CGPoint.ccp(90, 290))));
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
	
	/**
	 * Finds the cab's lane, then walks opponents in list order and stops at the first hit. Trucks
	 * (type 5) are tested first; while airborne only the last quarter of a jump below reference
	 * height 125 can collide, and otherwise the method returns at once. A hit on a power-up (type
	 * 10 or more) collects it instead. A real hit cuts speed, counts a collision, may reset the
	 * spree and adds damage by mode, speed and whether that car was hit before.
	 */
	public void checkCollisions() {		
		// if one of the powerups 12 or 13 is active, or if powerdown immunity is enabled, no collisions
		if((mPowerUpEnabled && (mPowerUpType == 12 || mPowerUpType == 13)) ||
		    mPowerDownImmunityEnabled == true) {
			// Nothing collides during power-ups 12 and 13 or the immunity, and the sparks are left
			// as they were.
			return;
		}
		
		boolean Collision = false;
		
		// lane index: (0) left, (1) center, (2) right, (-1) between lanes
		int lane;
		// Midpoints between lanes, e.g. 180 and 300 with lanes at 120, 240 and 360.
		int leftCenterXMid = (iCenterLaneX + iLeftLaneX) / 2;		
		int rightCenterXMid = (iCenterLaneX + iRightLaneX) / 2;
		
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
			// Trace with lanes at 120, 240 and 360: strafing left from 240, x 200 returns below
			// with no collision while x 170 counts as lane 0; strafing right from 120, x 190
			// counts as lane 1.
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
			if( (bIsStrafingLeft && (mCab.getPosition().x < leftCenterXMid ||
									 (mCab.getPosition().x > iCenterLaneX && mCab.getPosition().x < rightCenterXMid))) ||
				(!bIsStrafingLeft && (mCab.getPosition().x >= rightCenterXMid ||
									  (mCab.getPosition().x < iCenterLaneX && mCab.getPosition().x >= leftCenterXMid))) ) {
					lane = newlane;
				}
			
			else {
				return;
			}
		}
		
		// the opponent we collided with
		WTOpponent collidedOpponent = null;
		
		// Reference height the cab must be below, in the last quarter of a jump, for ground
		// collisions to apply.
		float jumpCollisionY = 125;
		// handle collisions of cars
		for(Iterator<WTOpponent> iter = mOpponents.iterator(); iter.hasNext();) {
			WTOpponent currentOpponent = iter.next();
			
			// skip opponents that can't collide
			if (currentOpponent.canCollide== false)
				continue;
			
			// check for obstacle collisions
			if (currentOpponent.type == 5) {
				// A truck in the cab's lane between reference heights 20 and 105 hits even
				// mid-jump, since this test comes before the airborne check.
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
				if(mActionLockTimerJump > (mJumpTime / 4) * 3) {
					// The last quarter runs from 0.33 s to 0.44 s after take-off.
					if(mCab.getPosition().y < modifyY(jumpCollisionY)) {
						
						// if lanechanging on the ground in the same lane
						if(!currentOpponent.switching && currentOpponent.lane == lane) {
							// put a tad bit extra on the collision detection
							if(currentOpponent.sprite.getPosition().y <= modifyY(80) &&
							   currentOpponent.sprite.getPosition().y >= 50) {
								Collision = true;
								collidedOpponent = currentOpponent;
								
								// A power-up is collected, taken out of the scene and the list,
								// and the hit is cancelled.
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
						// if we're jumping over a lanechanging car
						else if(currentOpponent.switching) {
							boolean yCol;
							boolean xCol;
							
							if(currentOpponent.sprite.getPosition().y <= modifyY(80) &&
									   currentOpponent.sprite.getPosition().y >= 50)
								yCol = true;
								else yCol = false;
							
							// A switching car hits when within reference 35 of the cab in x and
							// between heights 50 and modifyY(80); its lane field is not used.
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
			
			// On the ground a truck's hit band reaches reference 105 and a car's 80; the lower
			// edge is 50 unscaled pixels.
			int yColThreshold = (int) ((currentOpponent.type == 5) ? modifyY(105) : modifyY(80));
			// if lanechanging on the ground in the same lane
			if(!currentOpponent.switching && currentOpponent.lane == lane) {
				// A non-switching opponent in the cab's lane ends the search whether or not it is
				// inside the band, so opponents after it in the list are not checked this tick.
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
				// A first hit on a regular non-switching car pushes it 20 to 25% of the way back
				// toward the vanishing point over 0.2 s; updateOpponents also eases the approach
				// of sprites with running actions.
				float skidtime = 0.2f;
				CGPoint pos = collidedOpponent.sprite.getPosition();
				float moveRatio = (float) (0.2 + (Math.random() * 0.05));
				CGPoint moveDelta = CGPoint.make((xStartLane[0] - pos.x) * moveRatio, (yStartLane[0] - pos.y) * moveRatio);
				
				CCMoveBy moveAction = CCMoveBy.action(skidtime, moveDelta);						
				
				collidedOpponent.sprite.runAction(moveAction);	
			}
			
			boolean soft;
			// A hard hit at half max speed or more keeps 35% of speed, e.g. 270 becomes 94.5; a
			// softer one keeps 20%, e.g. 100 becomes 20.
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
			
			// Only the first contact with an opponent counts; later ticks touching the same car
			// add a tenth of the base damage instead.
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
				// Base damage 31 for a car or 62 for a truck: none in mode 1 or easy arcade, half
				// on medium arcade, full otherwise.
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
				// A first hit scales with speed after the cut: at max 270 from full speed, full
				// settings give 94.5 x 31 / 270 = 10.9 and medium gives 5.4.
				damageMult = (mSpeed * damageMult) / mMaxSpeed;
			}
			else {
				// Repeat contact adds a flat tenth, 3.1 per tick for a car on full-damage
				// settings, so staying inside a car keeps adding damage.
				damageMult /= 10;
			}
			
			mDamage += damageMult;
			// Capped at 100, where updateHUD ends the game.
			mDamage = Math.min(mDamage, 100);
			
			if(!mPowerUpEnabled || mPowerUpType != 10) {
				if(mEmitterSparks != null) {
					// random direction of sparks
					mEmitterSparks.setAngle((float) (-180 + Math.random() * 360 % 360));
					// Spark rate 600 to 1100 per second, or 0 after game over.
					mEmitterSparks.setEmissionRate(2.0f * (float) (mGameOver ? 0 : 300 + Math.random() * 250));
				}
			}
			
			// damage sprite and text
			if(mDamageBlinks == 0 && (!mPowerUpEnabled || (mPowerUpType != 10 && mPowerUpType != 14))) {			
				// Starts a 10-step red blink only when none is running and neither power-up 10 nor
				// 14 is active. The text child with tag 2 on hudDamage is swapped for the damage
				// band: 30 to 50, 50 to 80, 80 to 100, and 100.
				mDamageBlinks = 10;
				mDamageBlinkColor = ccColor3B.ccc3(255, 0, 0);
				
				// damage notification label
				if(mDamage >= 30.0f && mDamage < 50.0f) {
					// hud damage init
					CCSprite textChk = (CCSprite) hudDamage.getChild(2);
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
					hudDamage.removeChild(2, false);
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
			// collided stops repeat counting and the skid; numberOfCollisions counts every tick of
			// contact.
			collidedOpponent.numberOfCollisions++;
		}
		
		else {
			if(mEmitterSparks != null) {
				mEmitterSparks.setEmissionRate(0); // stop sparks
			}
		}
	}

	/**
	 * Applies a collected power-up of type 10 to 16. Type 15 only adds 10 points. Other types
	 * become the active power-up, except that 11, 14 and 16 picked up while 10 runs act without
	 * replacing it, and a new 10, 12 or 13 first ends the running 10. The type's effect applies, a
	 * label pops over the cab (none for 16) and the pickup sound plays.
	 */
	public void powerUp(int powerType)
	{
		boolean speedOn = false;

		//a new speed power-up while speed x3 is active ends the running one first
		if(mPowerUpEnabled && mPowerUpType == 10 && 
				(powerType == 10 || powerType == 12 || powerType == 13)){
			// Pushes the counter 100 ticks past the duration so powerDown ends 10 now; being more
			// than 50 ticks past also skips the follow-up immunity and its sound.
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
				
			// Type 15 never becomes active and ignores speedOn.
			if(powerType == 15){	//immediately added
				mScore+= 10;
				float10score();
				mAudio.playPickupPowerup(powerType);
			}
			else{
				int checkPowerType = powerType;
				if(!speedOn){
					mPowerUpEnabled = true;
					mPowerUpTimeCounter = 0;
					mPowerUpType = powerType;
				}
				
				if(checkPowerType == 10){
					
					if(mCurrentZone != 1){
						// Use counts skip zone 1; mStatsPowerUpsUsed indices 0 to 4 follow types
						// 10 to 14.
						mStatsPowerUpsUsed[0]++;
					}
					
					mMaxSpeed += mPowerUpSpeedDelta;
					
					CCSprite speedx3 = CCSprite.sprite(mButtonsSheet, CGRect.make(445, 245, 66, 38));
					// Tag 133 lets powerDown find and remove this icon when the power-up ends.
					this.addChild(speedx3, 10, 133);
					int lane = 0;
					if(mCab.getPosition().x == iLeftLaneX)
						lane = 0;
					else
						if(mCab.getPosition().x == iRightLaneX)
							lane = 2;
						else
							lane = 1;
					// Starts over the cab's lane at y 200, then after 0.75 s shrinks into the
					// score HUD, waits 6 s and blinks 4 times over 2.5 s; powerDown removes it by
					// tag when the power-up ends.
					speedx3.setPosition(lane == 0 ? iLeftLaneX : (lane == 1 ? iCenterLaneX : iRightLaneX), 200);
					speedx3.setScale(0.7f);
					speedx3.setOpacity(200);
					CCDelayTime dl1 = CCDelayTime.action(0.75f);
					CCMoveTo move = CCMoveTo.action(0.25f, CGPoint.ccp(modifyX(172), hudScore.getPosition().y));
					CCScaleTo shrink = CCScaleTo.action(0.25f, 0.5f);
					CCSpawn moveNshrink = CCSpawn.actions(move, shrink);
					CCDelayTime dl2 = CCDelayTime.action(6.0f);
					CCBlink blink = CCBlink.action(2.5f, 4);
					CCSequence actionSq1 = CCSequence.actions(dl1, moveNshrink, dl2, blink);
					speedx3.runAction(actionSq1);
					
					// Triple score factor while it lasts; powerDown puts back 1 or 0.5.
					mScoreMultiplier = 3;
					
					//show the invulnerable text on the damage HUD
					CCSprite textChk = (CCSprite)hudDamage.getChild(2);
					if(textChk != null)
						hudDamage.removeChild(2, false);
						
					// Replaces any damage text on hudDamage at tag 2; powerDown removes tag 2
					// again at the end.
					CCSprite text = CCSprite.sprite(mTextsSheet, mConstants.RT_TXT_INVULNERABLE);
					text.setScale(mConstants.bHighRes ? 1.2f : 1.0f);
					hudDamage.addChild(text, 4, 2);
					text.setPosition(65, 2);
					
				}
				else if(checkPowerType == 11){
					
					// Power-up 11: after the count, mPowerUpBonusTime (2 s) is taken off the
					// clock, e.g. 50 s left becomes 52; powerDown ends it on the next tick.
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
					// The lift waits for any running move, up to 20% past a jump or strafe: 0.1 s
					// into a jump gives 0.528 - 0.1 = 0.428 s; with nothing running both terms are
					// negative and the delay is 0.
					delayTime = (float)Math.max(delayTime, (mJumpTime * 1.2) - mActionLockTimerJump);
					delayTime = (float)Math.max(delayTime, (mStrafeTime * 1.2) - mActionLockTimerStrafe);
					CCDelayTime dl = CCDelayTime.action(delayTime);
					// Rises reference 55 pixels over 0.75 s; the smoke follows so it stays at the
					// cab.
					CCMoveBy moveUp = CCMoveBy.action(0.75f, modifyPoint(CGPoint.ccp(0, 55)));
					CCSequence actionSq = CCSequence.actions(dl, moveUp);
					mCab.runAction(actionSq);
					if(mEmitterSmoke != null) {
						CCDelayTime dl1 = CCDelayTime.action(delayTime);
						CCMoveBy moveUp1 = CCMoveBy.action(0.75f, modifyPoint(CGPoint.ccp(0, 55)));
						CCSequence actionSq1 = CCSequence.actions(dl1, moveUp1);
						mEmitterSmoke.runAction(actionSq1);
					}
					mEmitterJet1.setVisible(true);
					mEmitterJet1.setScale(0.25f);
					mEmitterJet1.setEmissionRate(700);
					mEmitterJet2.setVisible(true);
					mEmitterJet2.setScale(0.25f);
					mEmitterJet2.setEmissionRate(700);
					
					// Both timers restart at -0.5, so checkJumps counts cars passing under the
					// lifted cab as jumped for the first 0.94 s.
					mActionLockTimerStrafe = -0.5f;
					mActionLockTimerJump = -0.5f;
					
					// The shadow halves during the lift; powerDown doubles it back.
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
					
					// Adds 300 top speed, rises faster (0.3 s) and keeps full-size jets.
					mMaxSpeed += mPowerUpNitroDelta;
					float delayTime = 0.0f;
					delayTime = (float)Math.max(delayTime, (mJumpTime * 1.2) - mActionLockTimerJump);
					delayTime = (float)Math.max(delayTime, (mStrafeTime * 1.2) - mActionLockTimerStrafe);
					CCDelayTime dl = CCDelayTime.action(delayTime);
					CCMoveBy moveUp = CCMoveBy.action(0.3f, modifyPoint(CGPoint.ccp(0, 55)));
					CCSequence actionSq = CCSequence.actions(dl, moveUp);
					mCab.runAction(actionSq);
					if(mEmitterSmoke != null) {
						CCDelayTime dl1 = CCDelayTime.action(delayTime);
						CCMoveBy moveUp1 = CCMoveBy.action(0.3f, modifyPoint(CGPoint.ccp(0, 55)));
						CCSequence actionSq1 = CCSequence.actions(dl1, moveUp1);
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
					
					// Repairs 50 damage, floored at 0, with a 4-step green blink lasting 1.6 s.
					mDamage -= mPowerUpRepairBonus;
					mDamage = Math.max(mDamage, 0);
					mDamageBlinks = 4;
					mDamageBlinkColor = ccColor3B.ccc3(0, 255, 0);
					this.damageBlinker();
				}
				
				// Tag 101 marks the pickup label; an older one still showing is removed first.
				CCSprite temp = (CCSprite)this.getChild(101);
				if(temp != null)
					this.removePowerUpLabel();

				// Label by type: 10 to 13 have their own and 14 uses the fifth; 16 shows none.
				if(checkPowerType != 16){
					hudLabelPowerup = CCSprite.sprite(mButtonsSheet, checkPowerType == 10 ? mConstants.RT_HUDLABEL_POWERUP1 :
						(checkPowerType == 11 ? mConstants.RT_HUDLABEL_POWERUP2 : (
								checkPowerType == 12 ? mConstants.RT_HUDLABEL_POWERUP3 :
									(checkPowerType == 13 ? mConstants.RT_HUDLABEL_POWERUP4 : 
										mConstants.RT_HUDLABEL_POWERUP5))));
				}
				else hudLabelPowerup = null;
				if(hudLabelPowerup != null) {
					hudLabelPowerup.setPosition(CGPoint.ccp(mCab.getPosition().x, modifyY(100)));
					this.addChild(hudLabelPowerup, 8, 101);
					hudLabelPowerup.setScale(0.0f);
					CCScaleTo grow = CCScaleTo.action(0.1f, mConstants.bHighRes ? 1.5f : 1.0f);
					CCDelayTime dl = CCDelayTime.action(1.2f);
					CCScaleTo shrink = CCScaleTo.action(0.25f, 0.0f);
					hudLabelPowerup.runAction(CCSequence.actions(grow, dl, shrink, CCCallFunc.action(this, "removePowerUpLabel")));
				}
				mAudio.playPickupPowerup(checkPowerType);
			}
		}
	}
	
	public void removePowerUpLabel() {
		this.removeChild(hudLabelPowerup, true);
	}
	
	/**
	 * Called every tick while a power-up is active: it adds a tick to the counter and returns
	 * until the type's duration passes (6 s for 10 and 12, 5 s for 13, 0 for the rest, which end
	 * on their first call). Then it clears the power-up and undoes its effect; 10, 12 and 13 start
	 * the 2.5 s immunity, 10 only when it ended near its set time.
	 */
	public void powerDown(){
				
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
		
		// True only when the counter was forced far past the end, as powerUp does when a new
		// power-up replaces 10; a natural end lands at most one tick past the duration.
		boolean noSpeedImmunity = mPowerUpTimeCounter > timeCheck + (50 * mTickInterval);
		
		//now you can disable it
		mPowerUpEnabled = false;
		mPowerUpTimeCounter = 0;
		
		if(mPowerUpType == 10){
			
			// Zone 3 lowered the speed target by this delta if power-up 10 was active when the
			// zone began; it is added back here as the delta leaves mMaxSpeed.
			if(mCurrentZone == 3)
				mZoneExtraSpeedTarget += mPowerUpSpeedDelta;
			
			mMaxSpeed -= mPowerUpSpeedDelta;
			CCSprite speedx3 = (CCSprite)getChild(133);
			if(speedx3 != null)
				removeChild(speedx3, true);
	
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
			// Removes the text powerUp placed at tag 2 on the damage meter.
			hudDamage.removeChild(2, false);
		}
		else if(mPowerUpType == 11){
			//it's instant, do nothing here
			
		}
		else if(mPowerUpType == 12){
			//wait for any running jump/strafe to end, then lower the cab
			
			float delayTime = 0.0f;
			// Same delay rule as the lift in powerUp, then the cab drops reference 55 pixels in
			// 0.3 s.
			delayTime = (float)Math.max(delayTime, (mJumpTime * 1.2) - mActionLockTimerJump);
			delayTime = (float)Math.max(delayTime, (mStrafeTime * 1.2) - mActionLockTimerStrafe);
			CCDelayTime dl = CCDelayTime.action(delayTime);
			CCMoveBy moveDown = CCMoveBy.action(0.3f, modifyPoint(CGPoint.ccp(0, -55)));
			CCSequence actionSq = CCSequence.actions(dl, moveDown);
			mCab.runAction(actionSq);
			if(mEmitterSmoke != null) {
				CCDelayTime dl1 = CCDelayTime.action(delayTime);
				CCMoveBy moveDown1 = CCMoveBy.action(0.3f, modifyPoint(CGPoint.ccp(0, -55)));
				CCSequence actionSq1 = CCSequence.actions(dl1, moveDown1);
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
				// Undoes the 0.5 shadow scale from the lift.
				CCScaleBy scaleup = CCScaleBy.action(0.3f, 2.0f);
				mCabShadow.runAction(scaleup);
			}

			// The jump timer at -0.3 makes checkCollisions and checkJumps treat the cab as
			// mid-jump for the next 0.74 s.
			mActionLockTimerStrafe = -0.3f;
			mActionLockTimerJump = -0.3f;
			
			//start the immunity that follows the power-up
			mPowerDownImmunityEnabled = true;
			CCDelayTime dl2 = CCDelayTime.action(0.3f);
			// The flag is set at once so collisions stay off during the drop; the blinking
			// immunity itself starts 0.3 s later, once the cab is down.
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
			CCSequence actionSq = CCSequence.actions(dl, moveDown);
			mCab.runAction(actionSq);
			if(mEmitterSmoke != null) {
				CCDelayTime dl1 = CCDelayTime.action(delayTime);
				CCMoveBy moveDown1 = CCMoveBy.action(0.3f, modifyPoint(CGPoint.ccp(0, -55)));
				CCSequence actionSq1 = CCSequence.actions(dl1, moveDown1);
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
		
		// Every path clears the type, so the next pickup starts with no power-up active.
		mPowerUpType = 0;
	}

	//blinks the damage HUD, then leaves it in the colour that fits the damage
	public void damageBlinker(){
		
		// Self-rescheduling blink: each call with steps left toggles hudDamage between its base
		// tint and mDamageBlinkColor every 0.4 s, showing the tag 2 text on even steps and hiding
		// it on odd ones, so 10 steps take 4 s. When steps run out it leaves the blink colour on
		// above 70 damage and the base tint otherwise.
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
	 * Same pattern for the cab: odd steps show the cab and shadow, even steps hide them, each step
	 * lasting mPowerDownImmunityTime / 20 = 0.125 s, and both end visible.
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
			CCDelayTime dl = CCDelayTime.action(mPowerDownImmunityTime / 20.0f);
			this.runAction(CCSequence.actions(dl, CCCallFunc.action(this, "immunityBlinker")));
		}
	}
	
	/**
	 * Runs every tick from updateHUD and from the game-over loop. Smoke grows linearly from 30 to
	 * 100 damage, e.g. size 20 and rate 17.5 at 65 damage; none below 30 or once a high score is
	 * being celebrated. The cab rectangle steps through five damage looks at 30, 50, 80 and 100.
	 */
	public void updateSmokeEmitter(){
		
		if(mEmitterSmoke != null) {
			mEmitterSmoke.setStartSize(mDamage < 30 ? 0 : 10.0f + (20.0f * ((mDamage-30)/70.0f)));
			mEmitterSmoke.setEmissionRate(mDamage < 30 ? 0 : 5 + (25 * ((mDamage-30)/70.0f)));
			if(mGotHighScore)
				mEmitterSmoke.setEmissionRate(0);
		}
		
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

	/**
	 * While airborne, counts each car (type below 10) that passes under the cab within 30 pixels
	 * in x and below y 50. Each counts once through jumpedOver and sets mDoubleJumpChance; a truck
	 * counts 10.
	 */
	public void checkJumps()
	{
		Iterator<WTOpponent> iter = mOpponents.iterator();
		WTOpponent currentOpponent;
		
		while (iter.hasNext())
		{
			currentOpponent = iter.next();
			
			if ( currentOpponent.type >= 10 || currentOpponent.sprite.getPosition().y > 150 || mActionLockTimerJump >= mJumpTime //skip if not a car, or if we are too high up or if we have been jumping for a long time
					|| currentOpponent.jumpedOver == true || Math.abs(currentOpponent.sprite.getPosition().x - mCab.getPosition().x) >= 30) //or if this opponent was already considered jumped over or if too far away
			{
				//do nothing
			}
			else if (currentOpponent.sprite.getPosition().y < 50) //if opponent had passed below our carriage, we have dodged it or jumped over it
			{
				mStatsCarsJumped++;
				currentOpponent.jumpedOver = true;

				mDoubleJumpChance = true; //now we possess a chance to perform a double jump
				
				if (currentOpponent.type == 5)
				{
					mStatsCarsJumped+=9; //jumping over the swarm counts as 10 jumps
				}
			}
		}
	}
	
	/**
	 * Restarts the shared +10 sprite 50 pixels above the cab: it fades out while rising 40 pixels
	 * over 1 s. Any earlier animation is stopped first, so a quick second score restarts it.
	 */
	public void float10score()
	{
		if (hudlabel10score.isRunning())
		{
			hudlabel10score.stopAllActions();
		}
		
		hudlabel10score.setPosition(mCab.getPosition().x, mCab.getPosition().y+50);
		hudlabel10score.setOpacity(255);
		
		CCFadeOut fadeout = CCFadeOut.action(1);
		CCMoveBy floatup = CCMoveBy.action(1, CGPoint.ccp(0, 40));
		
		hudlabel10score.runAction (CCSpawn.actions(fadeout, floatup));
	}
	
	/**
	 * Per-tick bookkeeping: speed readout and score, final score, clock and countdown, the
	 * game-over test, damage and jump meters, distance, the level-end prop, city and zone changes,
	 * and the level-up itself with its labels, zone rules and flawless bonus.
	 */
	public void updateHUD()
	{
		int iSpd;
		
		//update speed needle and speedometer
		iSpd = (int) ( mSpeed / mInitMaxSpeed * 75 );
		
		// iSpd is mSpeed scaled so 270 reads 75, truncated, e.g. 180 reads 50, and it also feeds
		// the score: at 75 with factor 0.5 the score grows 0.0375 per tick, 1.125 per second. A
		// reading of 1 is shown as 0.
		if (iSpd == 1)
		{
			iSpd = 0;
		}
		
		hudSpeedLabel.setString(""+iSpd);
		
		double fSpeedometerScale = iSpd + (mSpeed == mMaxSpeed ? (Math.random()%2) : 0) ; //glitch the needle if we are at max speed
		// Needle angle is -180 plus mMaxSpeed x iSpd / 150: -180 at rest, -45 at 75 with max 270.
		// At exactly max speed a random wobble under 1 is added to the reading.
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
		
		// Example: mScore 200, 30 dodges, 1 super dodge, 20 jumps, 2 double jumps, 1 flawless
		// level at 100, one first-tier spree at 250 and 5 collisions give 200 + 300 + 100 + 200 +
		// 200 + 100 + 250 - 50 = 1300. Many collisions can push the sum below 1, hence the floor.
		mStatsFinalScore = Math.max(mStatsFinalScore, 1); //eliminate values below 1 and reset them to 1 instead
		
		hudScoreLabel.setString(""+mStatsFinalScore);
		
		//update time
		mCurrentTime += mTickInterval;
		// Seconds left, truncated: 56 - 10.5 gives 45.
		int displayTime = (int)(mTimePerLevel - mCurrentTime);
		hudTimeLabel.setString(""+displayTime);

		// Single-digit values move to modifyX(230), the same x as the red label.
		if (displayTime < 10)
		{
			hudTimeLabel.setPosition(CGPoint.ccp(modifyX(230), modifyY(288) - mAdsHeight));
		}
		else
		{
			hudTimeLabel.setPosition(CGPoint.ccp(modifyX(210), modifyY(288) - mAdsHeight));
		}
		
		// For the last seconds: the first tick at 6 or less only records the value, and each later
		// drop of one second plays the red pop-out once if the last one has finished, e.g. 6
		// recorded, then 5, 4, 3 each pop. A time bonus that raises the value clears the record so
		// this starts over.
		if (displayTime <= 6)
		{
			if (hudLastRedTime == 0)
			{
				hudLastRedTime = displayTime;
			}
			
			if (displayTime == hudLastRedTime - 1)
			{
				if(hudRedTimeLabel.numberOfRunningActions() == 0)
				{						
					hudRedTimeLabel.setVisible(true);
					hudRedTimeLabel.setPosition(CGPoint.ccp(modifyX(230), modifyY(288) - mAdsHeight));
					hudRedTimeLabel.setScale(1);
					hudRedTimeLabel.setString(""+displayTime);
					
					CCScaleBy grow = CCScaleBy.action(1, mConstants.bHighRes ? 2 : 1.3f);
					CCFadeOut fade = CCFadeOut.action(1);
					CCMoveBy move = CCMoveBy.action(1, CGPoint.ccp(-5,-50));
					CCSpawn growFadeMove = CCSpawn.actions(grow, fade, move);
					
					hudRedTimeLabel.runAction(growFadeMove);
					hudLastRedTime = displayTime;	
					mAudio.playTimeLeft();
				}
			}
			
			if (displayTime >= hudLastRedTime + 1)
			{
				hudLastRedTime = 0;
			}
		}
		
		// Ends the run when 1 s or less remains, before the clock reads 0, or when damage reaches
		// 100.
		if (mTimePerLevel - mCurrentTime <= 1 || mDamage >= 100)
		{
			//gameOver here
			gameOver();
		}
		
		//update damage shader
		float fScaleDamage = ((100.0f - mDamage) / 100f);

		// Meter colour goes green to yellow up to 50 damage as red rises, then yellow to red with
		// green falling on a square curve: 25 gives (127, 255, 0) and 75 gives (255, 63, 0). Width
		// is (100 - damage)%, 75% and 25% there.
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
		// Refills 0.8 per tick up to 100, and turns grey while the meter can't pay for a jump.
		mJumpBoost = Math.min(mJumpBoost, INGAME_JUMP_BOOST_MAX);
		
		float fScaleJumpBoost = (mJumpBoost / INGAME_JUMP_BOOST_MAX);
		hudJumpBoostSlider.setScaleY(fScaleJumpBoost);
		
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
		
		// Remaining distance drives the two look-ahead checks below before the level-up test.
		float remainingDistance = mDistanceToLevelUp - mCurrentDistance;
		
		// Once per level, with under 500 distance left (about 1.9 s at 270), the scroll layer is
		// told to show its level-end prop, any zone of this fifth level ends, and if the next
		// level starts a new city the scroll layer switches to it now rather than at the level-up.
		if ((remainingDistance / mScrollDamper) < 500 && !mLevelUpPropShown)
		{
			mScrollLayer.mShowLevelEndProp = true;

			mLevelUpPropShown = true;
			
			// Leaves any zone at the end of a fifth level, keeping it in mPreviousZone for
			// levelUp's time correction.
			if (mCurrentZone != 0 && (mCurrentLevel %35)%5 == 0)
			{
				mPreviousZone = mCurrentZone;
				mCurrentZone = 0;
			}
			
			int tempCity = mCurrentCity;

			// Picks the same next city levelUp will choose, e.g. at level 5 going up from city 3
			// it loads city 4.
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
		
		// With under 1500 left (about 5.6 s at 270) before a fifth level, the zone for it is
		// chosen early: zone = ((level + 1) / 5 - 1) % 3 + 1, so level 4 leads into zone 1, 9 into
		// 2, 14 into 3 and 19 into 1 again. Zone 2 is only set early for country 1.
		if ((remainingDistance / mScrollDamper) < 1500 && (mCurrentLevel+1) %35 %5 == 0)
		{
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
			// Level complete. levelUp changes the city on levels 6, 11, 16 and so on; when the
			// city stays, a fifth level shows its zone name and applies the zone rules, and other
			// levels show a short level-up sign.
			int prevCity = mCurrentCity;
			levelUp(1);
			
			if (prevCity == mCurrentCity)
			{
				if ((mCurrentLevel %35)%5 == 0)
				{
					mPreviousZone = mCurrentZone;
					// Recomputes the zone for the level just reached: level 10 gives 2, 15 gives
					// 3, 20 gives 1.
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
					
					CCScaleBy grow = CCScaleBy.action(1, mConstants.bHighRes ? 1.5f : 1.25f);
					CCFadeTo fade = CCFadeTo.action(1, 180);
					CCSpawn finalaction = CCSpawn.actions(grow, fade);
					hudLabelCity.runAction(CCSequence.actions(finalaction, CCCallFunc.action(this, "removeCityLabel")));
					
					//on the same trigger, play a sound
					mAudio.playVoiceOver(mCurrentZone + 7);

					playNewBGaudio();
					
					if (mCurrentZone == 2) //truck zone: extra time
					{
						// Zone 2 adds 5 s to the clock; levelUp takes them back after the zone is
						// left.
						mTimePerLevel += 5;
						mZoneExtraTimeAdded = true;
					}
					
					if (mCurrentZone == 3) //speed zone
					{
						mZoneExtraSpeedAdded = true;
						// Zone 3 sets the target 175 above the current max and cuts 12 s;
						// updateGameLoop climbs one unit per tick, about 5.8 s to get there, and
						// levelUp removes both changes at the next level. A running power-up 10 or
						// 13 has already raised mMaxSpeed, so its delta is left out of the target.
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
					// Plain level-up sign slightly above centre, removed by the same city-label
					// callback.
					hudLabelCity = CCSprite.sprite(mButtonsSheet, CGRect.make(388, 326, 122, 44));
					hudLabelCity.setPosition(pScreenCenter.x, pScreenCenter.y+50);
					addChild(hudLabelCity, 4);
					
					CCScaleBy grow = CCScaleBy.action(1, mConstants.bHighRes ? 1.8f : 1.5f);
					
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
				// No collision counted this level: the flawless count rises and a label pops after
				// 1.25 s, or 2 s when the city changed so it follows the city label; the
				// voice-over is timed to match.
				mStatsFlawlessCount++;
				hudLabelFlawless = CCSprite.sprite(mExtraTextsSheet, CGRect.make (316, 281, 193, 41) );
				hudLabelFlawless.setScale(1.5f);
				hudLabelFlawless.setPosition(pScreenCenter);
				addChild(hudLabelFlawless, 4);
				hudLabelFlawless.setScale(0);
				
				//create a neat animation for it.
				CCDelayTime dl1 = CCDelayTime.action(prevCity == mCurrentCity ? 1.25f : 2);
				
				//create a spawn action to grow+fade sprite
				CCScaleTo grow = CCScaleTo.action(0.2f, mConstants.bHighRes ? 1.5f : 1);
				CCFadeTo fade = CCFadeTo.action(0.2f, 180);
				CCSpawn growNfade = CCSpawn.actions(grow, fade);
				
				CCDelayTime dl2 = CCDelayTime.action(1);
				
				//create a spawn action to shrink+move sprite
				CCScaleTo shrink = CCScaleTo.action(0.5f, 0);
				CCMoveTo move = CCMoveTo.action(0.5f, CGPoint.ccp(90,290));
				CCSpawn shrinkNmove = CCSpawn.actions(shrink, move);
				
				//now finally create the sequence
				CCSequence finalaction = CCSequence.actions(dl1, growNfade, dl2, shrinkNmove);
				
				hudLabelFlawless.runAction( CCSequence.actions(finalaction, CCCallFunc.action(this, "removeFlawlessLabel")) );
				runAction (CCSequence.actions(CCDelayTime.action(prevCity == mCurrentCity ? 1.25f : 2), CCCallFunc.action(this, "playflawlessaudio")));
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
		// Copies the saved run from mGameState into this layer. It must run after the
		// constructor's levelUp replay, whose zeroed time and distance it overwrites, and it
		// restores the spree threshold that checkSpree matches exactly.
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
	
	/**
	 * Called every running tick, so mGameState always holds a resumable snapshot and the flag says
	 * one exists; gameOver and the restart paths clear the flag. It also keeps the furthest city
	 * reached: per difficulty and country in arcade, per country in other modes.
	 */
	public void saveGameState()
	{
		mGameState.mSavedGameExists = true;
		
		if(mGameState.mGameMode == 0) // arcade mode
		{
			if(mGameState.mGameCountry == 0) // NYC
			{
				int furthestcity;
				if(mGameState.mGameDifficulty == 0)furthestcity = mGameState.mFurthestCityArcadeEasy;
				else if(mGameState.mGameDifficulty == 1)furthestcity = mGameState.mFurthestCityArcadeMedium;
				else furthestcity = mGameState.mFurthestCityArcadeHard;
				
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
		// The current level becomes the level a resumed run starts at; the constructor replays up
		// to it.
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
	 * Stops play (mGameOver makes updateGameLoop coast), clears the saved run, fades the controls
	 * and HUD, and builds the results panel with counts, bonus sums and the final score. The level
	 * badge is moved and faded back in on the panel. After 1.75 s checkLocalHighScore adds the
	 * buttons and submits the score.
	 */
	public void gameOver()
	{
		mAudio.playGameOver(mDamage>=100.0f);
		pause = true; // make sure the game is paused
		mGameOver = true;
		mGameState.mSavedGameExists = false;
		mPowerUpTimeCounter = 100000.0f;
		// The panel pops in after 1.75 s, overshooting to scale 1.2 while moving 70 down, just as
		// the label sprite below shrinks away after its 0.5 s grow and 1.25 s hold.
		mGameOverScreen = CCSprite.sprite("bg_gameover.png");
		addChild(mGameOverScreen, 5);
		mGameOverScreen.setPosition(CGPoint.ccp(modifyX(240f), modifyY(210f))); 
		mGameOverScreen.setScale(0.0f);
		
		float _duration = 0.5f;
		float overexpand = 1.2f;
		CCDelayTime delay3 = CCDelayTime.action(1.75f);
		CCScaleTo scaleup = CCScaleTo.action(_duration, overexpand);
		CCMoveBy move = CCMoveBy.action(_duration, CGPoint.ccp(0, -70));
		CCSpawn spawn1 = CCSpawn.actions(scaleup, move);
		mGameOverScreen.runAction(CCSequence.actions(delay3,spawn1));

		CCSprite mGameOverLabel = CCSprite.sprite(mButtonsSheet, CGRect.make(346,535,166, 32));
		addChild(mGameOverLabel, 6);
		mGameOverLabel.setPosition(CGPoint.ccp(modifyX(240f), modifyY(175f)));
		mGameOverLabel.setScale(0.0f);
		final CCScaleTo scaleup2 = CCScaleTo.action(_duration, !mConstants.bHighRes ? 1.0f:1.5f);
		final CCDelayTime delay2 = CCDelayTime.action(1.25f);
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
			 
			// The crash text fades over 5 s, the meter itself over 3 s.
			text.runAction(CCFadeOut.action(_duration*10.0f));
		}
		
				pMenuItemLeft.runAction(CCFadeOut.action(_duration));
				pMenuItemRight.runAction(CCFadeOut.action(_duration));
				pMenuItemJump.runAction(CCFadeOut.action(_duration));
				pMenuItemBrake.runAction(CCFadeOut.action(_duration));
				pMenuItemPause.runAction(CCFadeOut.action(_duration));
				hudTime.runAction(CCFadeOut.action(_duration));
				hudScore.runAction(CCFadeOut.action(_duration));
				
				CCDelayTime delay4 = CCDelayTime.action(1.9f);
				CCDelayTime delay5 = CCDelayTime.action(1.9f);
				//move the level sprite and label into place for the game over screen
				hudLevel.setPosition(CGPoint.ccpAdd(hudLevel.getPosition(), modifyPoint(CGPoint.ccp(80,8))));
				hudLevelLabel.setPosition(CGPoint.ccpAdd(hudLevelLabel.getPosition(), modifyPoint(CGPoint.ccp(80,8))));
				hudLevel.setOpacity(0);
				hudLevelLabel.setOpacity(0);
				hudLevel.setScale(hudLevel.getScale()*0.75f);
				hudLevelLabel.setScale(hudLevelLabel.getScale()*0.75f);
				hudLevel.runAction(CCSequence.actions(delay4, CCFadeIn.action(_duration)));
				hudLevelLabel.runAction(CCSequence.actions(delay5, CCFadeIn.action(_duration)));
				hudSpeedometer.runAction(CCFadeOut.action(_duration));
				hudSpeedometer.runAction(CCFadeOut.action(_duration));
				hudSpeedNeedle.runAction(CCFadeOut.action(_duration));
				hudTimeLabel.runAction(CCFadeOut.action(_duration));
				hudScoreLabel.runAction(CCFadeOut.action(_duration));
				hudSpeedLabel.runAction(CCFadeOut.action(_duration));
				hudDamage.runAction(CCFadeOut.action((mDamage>=100.0f?6.0f:1.0f)*_duration));
				hudDamageSlider.runAction(CCFadeOut.action((mDamage>=100.0f?6.0f:1.0f)*_duration));
				hudJumpBoost.runAction(CCFadeOut.action(_duration));
				hudJumpBoostSlider.runAction(CCFadeOut.action(_duration));
				
				int r = 100;
				int g = 200;
				int b = 0;
				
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

				CCLabel carsDodgedMultiplier = CCLabel.makeLabel("x10", "Arial", 12f);
				carsDodgedMultiplier.setColor(ccColor3B.ccc3(r, g, b));
				carsDodgedMultiplier.setPosition(modifyPoint(CGPoint.ccp(200f+14f,178f)));
				CCLabel superDodgesMultiplier = CCLabel.makeLabel("x10", "Arial", 12f);
				superDodgesMultiplier.setColor(ccColor3B.ccc3(r, g, b));
				superDodgesMultiplier.setPosition(modifyPoint(CGPoint.ccp(200f+14f,164f)));
				CCLabel carsJumpedMultiplier = CCLabel.makeLabel("x10", "Arial", 15f);
				carsJumpedMultiplier.setColor(ccColor3B.ccc3(r, g, b));
				carsJumpedMultiplier.setPosition(modifyPoint(CGPoint.ccp(200f+14f,150f)));
				CCLabel doubleJumpsMultiplier = CCLabel.makeLabel("x100", "Arial", 15f);
				doubleJumpsMultiplier.setColor(ccColor3B.ccc3(r, g, b));
				doubleJumpsMultiplier.setPosition(modifyPoint(CGPoint.ccp(200f+14f,135f)));
				CCLabel flawlessMultiplier = CCLabel.makeLabel("x200", "Arial", 15f);
				flawlessMultiplier.setColor(ccColor3B.ccc3(r, g, b));
				flawlessMultiplier.setPosition(modifyPoint(CGPoint.ccp(200f+14f,122f)));
				CCLabel collisionsMultiplier = CCLabel.makeLabel("x-10", "Arial", 15f);
				collisionsMultiplier.setColor(ccColor3B.ccc3(255, 50, b));
				collisionsMultiplier.setPosition(modifyPoint(CGPoint.ccp(200f+14f,108f)));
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
					mGameOverScreen.addChild(carsDodgedMultiplier, 2);
					mGameOverScreen.addChild(superDodgesMultiplier, 2);
					mGameOverScreen.addChild(carsJumpedMultiplier, 2);
					mGameOverScreen.addChild(doubleJumpsMultiplier, 2);
					mGameOverScreen.addChild(flawlessMultiplier, 2);
					mGameOverScreen.addChild(collisionsMultiplier, 2);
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
				labelSpreeBonus.setString(""+(int)bonusfromspree);
				labelCollisions.setString(""+mStatsCollisions);
				int longestRunPercent = (int)(mStatsLongestSpree*100f/mDistanceToLevelUp);
				labelLongestRun.setString(""+longestRunPercent);
				labelFinalScore.setString(""+(mStatsFinalScore));
				labelDistanceScore.setString(""+(int)mScore);
				
			runAction(CCSequence.actions(CCDelayTime.action(1.75f), CCCallFunc.action(this, "checkLocalHighScore")));
		
	}

	// High Score Handling Stuff
	//*****************************************************************
	public void checkLocalHighScore()
	{
		int pos;
		if (mCab.getPosition().x == iLeftLaneX) { pos = 0; }
		else if (mCab.getPosition().x == iRightLaneX) { pos = 2; }
		else { pos = 1; }
		int iDoneButtonX = 0;
		int iRetryButtonX = 0;
		if (pos == 0) { iDoneButtonX = (int)modifyX(100); iRetryButtonX = (int)modifyX(180); }
		else if (pos == 1) { iDoneButtonX = (int)modifyX(60); iRetryButtonX = (int)modifyX(180); }
		else { iDoneButtonX = (int)modifyX(60); iRetryButtonX = (int)modifyX(140); }  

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
				iScore = pScoreData.dU;
			}
		}

		// Check to see if this is a HS
		// If it is, show the congrats
		if (iScore < mStatsFinalScore)
		{
			mGotHighScore = true;
			CCSprite pNewHighScore = CCSprite.sprite(mButtonsSheet, CGRect.make(255,245,190,38));
			addChild(pNewHighScore, 5, 203);
			pNewHighScore.setPosition(pScreenCenter);
			pNewHighScore.setScale(1.0f);
			pNewHighScore.setOpacity(0);
			CCDelayTime dl1 = CCDelayTime.action(0.5f);
			CCFadeIn grow = CCFadeIn.action(0.1f);
			CCDelayTime dl2 = CCDelayTime.action(0.5f);
			CCBlink beat = CCBlink.action(5, 10);
			CCFadeOut fadeoutrec = CCFadeOut.action(0.5f);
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
		CCMenuItemSprite pMenuItemRetry = CCMenuItemSprite.item
		(
			CCSprite.sprite(mButtonsSheet,mConstants.RT_BTN_GS_RETRY_NORMAL),
			CCSprite.sprite(mButtonsSheet,mConstants.RT_BTN_GS_RETRY_SELECTED), 
			this, "btnGameOverRetry"
		);

		// Setup menu obj and add buttons to current scene
		CCMenu mGameOverMenu = CCMenu.menu(pMenuItemDone, pMenuItemRetry);
		mGameOverMenu.setPosition(CGPoint.ccp(0,0));
		pMenuItemDone.setPosition(CGPoint.ccp(iDoneButtonX, (int)modifyY(25)));
		pMenuItemRetry.setPosition(CGPoint.ccp(iRetryButtonX, (int)modifyY(25)));
		mGameOverScreen.addChild(mGameOverMenu,5);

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
		mGameState.mSavedGameExists = false;

		// End game music and play game over audio
		WTMainActivity.mAudio.endGameMusic();
		WTMainActivity.mAudio.playGameOver(false);

		// Call ads from this button as well
		((WTMainActivity)CCDirector.sharedDirector().getActivity()).showAds(false);

		// Send back to main menu
		CCDirector.sharedDirector().replaceScene(
			CCFadeTransition.transition(0.5f, WTMainMenuLayer.scene(false))
		);
	}
	//*********************************************************************
	public void btnGameOverRetry()
	{
		mGameState.mSavedGameExists = false;
		mGameState.mStartingLevel = mInitialStartingLevel;
		WTMainActivity.mAudio.endGameMusic();
		mAudio.playIgnitionSound();
		CCDirector.sharedDirector().replaceScene(
			CCFadeTransition.transition(0.5f, WTGameLayer.scene())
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
				// The zone time adjustment is applied once, then cleared below. Extra speed takes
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
			mPowerUpSpawnTime = Math.min(mPowerUpSpawnTime, 40);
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
				// This runs after the 0.0205 floor above, so the spawn delta can dip below it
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

			if (!mInitialLevelLoad)
			{
				// Handle zone speed
				if (mZoneExtraSpeedAdded)
				{
					mMaxSpeed -= 175;
					mZoneExtraSpeedAdded = false;
				}
			}

			mMaxSpeed += (mCurrentLevel < 5) ? 2 : (mCurrentLevel < 10) ? 5 : (mCurrentLevel < 15) ? 8 : (mCurrentLevel > 30) ? 3 : 5;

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
					CCScaleBy grow = CCScaleBy.action(2.0f,(mConstants.bHighRes) ? 1.8f : 1.5f);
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

	public void spawnCars() {
		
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
			// Walks from the newest entry back to index 0 and stops at the first with type below
			// 17.
			for (int i = 1; i <= mArray.length; i++) {
				// walk back from the newest opponent
				latestOpponent = (WTOpponent)mArray[mArray.length-i];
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
				if ((int)(Math.random()*10) % 2 == 1) {
					if (Math.random() < mProbThreeSpawn) {
						numberOfCars = 3;
					} else
					if (Math.random() < mProbThreeSpawn) {  // same prob as 3
						numberOfCars = 2;
					}
				} else {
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
		float probPowerUp = mProbPowerUpSpawn;
		if (mCurrentZone == 1) {
			probPowerUp = 0.3f;
		}
		if (mCurrentZone == 3) {
			probPowerUp = 0.0f;
		}
		if ((!mPowerUpEnabled && Math.random() < probPowerUp)
			|| (mPowerUpSpawnTimeCounter >= mPowerUpSpawnTime)) {
			powerUpSpawned = true;
		}
		mStatsCarSets++;
		
		// roll for a switching car
		boolean isSwitchingCar = false;
		if (Math.random() < mProbSwitchingSpawn) {
			isSwitchingCar = true;
		}
		
		// zone 3 has only 1 car at a time
		if (mCurrentZone == 3) {
			numberOfCars = 1;
			powerUpSpawned = false;
		}
		if (mCurrentZone == 4) {
			numberOfCars = 3;
			isSwitchingCar = true;
			powerUpSpawned = false;
		}
		mStatsCarCount += (numberOfCars-(powerUpSpawned ? 1 : 0));
		
		// spawn the cars
		WTOpponent newOpponent;
		int opSpawnType;
		for (int i = 0; i < numberOfCars; i++)
		{
			newOpponent = WTOpponent.opponent();
			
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
			
			newOpponent.spawnOpponent(
					opSpawnType >= 10 && opSpawnType <= 15 ?
							mButtonsSheet : mVehicleTexture, opSpawnType);
			newOpponent.countStamp = mStatsCarSets;
			if (isSwitchingCar && opSpawnType < 5) {  // regular cars only
				isSwitchingCar = false;// at most one switching vehicle per set
				newOpponent.switching = true;
				// Lanes 0 and 2 always switch to lane 1. Lane 1 switches to 0 or, when the digit's
				// remainder is 0, to 2.
				newOpponent.switchLane = (possibleLanes[i] == 0 ?
						((Math.random()*10.0) % 4.0 > 0 ? 1 : 1) :
							(possibleLanes[i] == 1 ? 
							((int)((Math.random()*10.0) % 4.0) > 0 ? 0 : 2) :
								((Math.random()*10.0) % 4.0 > 0 ? 1 : 1)));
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
			
			int iCheckHeight = (int)modifyY(200);
			
			float fDepthScale = 1.3f; // the further away, the smaller we scale
			if (mConstants.bHighRes) {fDepthScale = 2.0f;}
			
			if (!currentOpponent.switching) {
				// slow down if a newer switching car is moving into this lane
				float oSpeed = currentOpponent.speed;
				for (WTOpponent otherOpponent : mOpponents) {
					if (otherOpponent == currentOpponent) {
						continue;
					}
					CGPoint pOppPos = otherOpponent.sprite.getPosition();
					if (pOppPos.y < iCheckHeight) {
						if (mSpeed > currentOpponent.speed) {
							if (otherOpponent.switching) {
								if (otherOpponent.switchLane == currentOpponent.lane && 
										otherOpponent.countStamp > currentOpponent.countStamp) {
									oSpeed = currentOpponent.speed - 20;
								}
							}
						}
					}
				}
				
				// low on screen, pass the player faster
				if (currentOpponent.sprite.getPosition().y < 50) {
					oSpeed = (float)(oSpeed / 1.5);
					mAudio.playOpponentsPass();
				}
				
				float relativeSpeed = oSpeed-mSpeed;
				if (currentOpponent.sprite.numberOfRunningActions() != 0 && currentOpponent.type != 5) {
					if (mPowerUpEnabled && mPowerUpType == 10 && mSpeed >= mMaxSpeed / 2) {
						relativeSpeed += 30;
					} else {
						relativeSpeed += 20;
					}
				}
				float pixelsToMoveForTick = dtime*relativeSpeed*currentOpponent.sprite.getScale();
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
				currentOpponent.sprite.setScale(Math.max((yStartLane[0]-currentOpponent.sprite.getPosition().y)*fDepthScale/yStartLane[0],0.0001f));
				// truck horn once the truck comes close to the player
				if(currentOpponent.type == 5){
					if ((currentOpponent.switchLane != -10) && // -10 marks a truck that already honked
							((!mConstants.bHighRes && currentOpponent.sprite.getPosition().y < 180)
							||
							(mConstants.bHighRes && currentOpponent.sprite.getPosition().y <= modifyY(180)))) {
						mAudio.playTruckHorn(true);
						currentOpponent.switchLane = -10;
					}
				}
				continue;
			} else
			if (currentOpponent.switching) {
				// stop switching if a truck is near in the list
				if (currentOpponent.sprite.getPosition().y < modifyY(220) && currentOpponent.sprite.getPosition().y > modifyY(200)) {
					WTOpponent switchingOpponent = currentOpponent;
					boolean truckExists = false;
					int i = mOpponents.indexOf(currentOpponent);
					for (int k = -5; k < 3; k++) {
						if (k+i < 0) { k = 1-i; }
						if (k == 0) { k = 1; }
						if ((k+i) >= mOpponents.size()) { break; }

						currentOpponent = mOpponents.get(i+k);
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
					
					currentOpponent = switchingOpponent;
				}
			}
			
			int yThreshold = (int)modifyY(200);
			
			CGPoint oPos = currentOpponent.sprite.getPosition();
			CGPoint aPex = CGPoint.ccp(xStartLane[0],yStartLane[0]);
			CGPoint initLane = CGPoint.ccp(xStopLane[currentOpponent.lane],yStopLane[currentOpponent.lane]);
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
			
			float relativeSpeed = oSpeed-mSpeed;
			float pixelsToMoveForTick = dtime*relativeSpeed*currentOpponent.sprite.getScale();
			float percentToMove = pixelsToMoveForTick/yStartLane[0];
			if (oPos.y > yThreshold) {  // when in switch zone
				
				if (mSpeed < currentOpponent.speed) {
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
			if (currentOpponent.sprite.getPosition().y < (mConstants.bHighRes?CAB_CENTER_LOCATION_Y-40:0) ||
				// at the horizon and faster than the player
				(currentOpponent.sprite.getPosition().y > yStartLane[0]-(currentOpponent.switching ? 10 : 0.1)  
						&& mSpeed < currentOpponent.speed)) {
				
				removeChild(currentOpponent.sprite, true);
				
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
		return (float)(fVal / 480.0 * pScreenSize.width);
	}

	private float modifyY(float fVal)
	{
		return (float)(fVal / 320.0 * pScreenSize.height);
	}
	/////////OPPONENT FUNCTIONS END
	
	
	//////MAIN GAME LOOP

	public void updateGameLoop(float dt) {  
		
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

		mActionLockTimerJump += mTickInterval;
		mActionLockTimerStrafe += mTickInterval;
		mPowerUpSpawnTimeCounter += mTickInterval;
		mDistanceSinceLastCollision += mSpeed*mTickInterval;
		mStatsSuperDodgeTimer += mTickInterval;
		
		boolean isBraking = pMenuItemBrake.isSelected();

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

    /**
     * start BG music, then the starting effects after a short delay
     */
    public void startBGaudio() {

        //start background audio, and fx after a delay
        mAudio.playNextGameTrack(mCurrentCity);
        runAction(CCSequence.actions(
                CCDelayTime.action(1.9f),
                CCCallFunc.action(this, "playStartingSfx")));
    }

    /**
     * called by delay time action in startBGaudio()
     */

    public void playStartingSfx() {
        mAudio.playGameStartEffects(true);
        playEngineRevAudio();
    }

    /**
     * plays the alternate music track
     */

    public void playNewBGaudio() {
        mAudio.playNextGameTrack(10);

    }

    /**
     * plays the base track for the scene depending on the zone and city we are in
     */

    public void playNextGameTrack() {

        //check if we should play the alternate track
        if (mCurrentZone == 0) {
            //play the track of the city you're in
            mAudio.playNextGameTrack(mCurrentCity);
        }
        else
        {
            //play alt track
            mAudio.playNextGameTrack(10);
        }

    }


    /**
     * resets the looped engine pitch to match the current speed
     */
    public void playEngineRevAudio() {

        //get the ratio representing the players speed on the map
        float maxspeed = 270;
        float minspeed = 0;
        float topRPMspeed = 75;
        //set new speed
        float newspeed = mSpeed / maxspeed * topRPMspeed;

        //change min of speed to be 0
        if (newspeed <= minspeed + 1) {
            newspeed = 0;
        }


        //set the speed breakpoints
        float speedzoneTurbo = 200;
        float speedzone3 = 100;
        float speedzone2 = 80;
        float speedzone1 = 50;
        //sets the mapping out values to match the speed to pitch range of the engine audio
        float newpitch = 0;
        float newmaxpitch = 1.85f;
        float newzonepitch1max = 1.5f;
        float newzonepitch2max = 1.1f;
        float newzonepitch3max = 1.0f;
        float newzonepitch4max = 0.2f;


        //if you are in the 1st zone play audio from min to zone1 max speed values
        if (newspeed < speedzone1)
        {
            //map the speed linearly into this zone's pitch range
            newpitch = (newzonepitch4max + ((newzonepitch3max - newzonepitch4max) * (newspeed / speedzone1)));


        }
        else if (newspeed < speedzone2)
        {
            //map the speed linearly into this zone's pitch range
            newpitch = (newzonepitch3max + ((newzonepitch2max - newzonepitch3max) * ((newspeed - speedzone1) / (speedzone2 - speedzone1))));
        }
        else if (newspeed < speedzone3)
        {
            //map the speed linearly into this zone's pitch range
            float t = ((newspeed - speedzone2) / (speedzone3 - speedzone2));
            newpitch = (newzonepitch2max + ((newzonepitch1max - newzonepitch2max) * t));
        }
        else
        {
            //map the speed linearly into the turbo zone's pitch range
            float t = ((newspeed - speedzone3) / (speedzoneTurbo - speedzone3));
            newpitch = (newzonepitch1max + ((newmaxpitch - newzonepitch1max) * t));
        }


        //add a small random variation to the pitch
        newpitch = (float) (newpitch + ((Math.random() * .05) - .025));
        newpitch = Math.max(newpitch, 0);

        //raise the pitch shortly after a jump
        if (mActionLockTimerJump < 0.44)
        {
            newpitch = (float) (newpitch + (((0.44 - mActionLockTimerJump) / 0.44) * .1));

        }

        //play looping engine noise
        WTMainActivity.mAudio.playLoopedEngine(newpitch);
    }


    /**
     * plays the scoring effect when more cars were jumped than at the last stamp
     */
    public void playCabLand() {
        if (mStatsCarsJumped > mStatsDoubleJumpCountStamp)
        {
            //play main landing effect
            mAudio.playScoring();


            //play sounds and show effect of landing on a jump
            float10score();

        }


    }

    public void playflawlessaudio()
    {
        mAudio.playVoiceOver(1);

    }



}
