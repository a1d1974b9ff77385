/*
 * Holds the game's unlock flags, best city reached per country, mode and difficulty, current-run
 * values, lifetime stats and volume settings as public fields, and copies them to and from a
 * SharedPreferences store under fixed string keys. A caller gets an instance from gameState() and
 * calls loadGameState once, so each field takes its stored value or keeps its initializer. Other
 * code then reads and changes the fields directly, and saveGameState writes them all back in one
 * commit. Each field must use the same key and the same value type in both methods, because the
 * store is read back with the key and getter type that saving used.
 */
package com.solrelia.android.whacksytaxi;

import android.content.SharedPreferences;

public class WTGameState {

	/**
	 * Set only through setGameVersion and neither loaded nor saved, so it is null in every new
	 * instance until a caller sets it.
	 */
	public String mGameVersion;

	// =========================================================================
	// Progress State
	// =========================================================================
	public Boolean mFirstLoadEver = true;
	/**
	 * mOFInitialized and mIsIpad have no keys in either method, so they start at false in every
	 * new instance whatever earlier runs did.
	 */
	public Boolean mOFInitialized = false;
	public Boolean mIsIpad = false;
	/**
	 * The Boolean fields are boxed, and both methods unbox them when passing them to getBoolean or
	 * putBoolean, so a null in any of them throws NullPointerException there.
	 */
	public Boolean mAdsRemoved = false;  
	public Boolean mPurchaseJapan = false;  
	/**
	 * These two have no initializer and so start at the int default of 0, the same as the per-mode
	 * city fields below, until a stored value replaces them.
	 */
	public int mFurthestCity;
	public int mFurthestCityJapan;

	/**
	 * Eight separate best-city counters, one per country, mode and difficulty, each with its own
	 * key, so progress in one never changes another.
	 */
	public int mFurthestCityArcadeEasy = 0;
	public int mFurthestCityArcadeMedium = 0;
	public int mFurthestCityArcadeHard = 0;
	public int mFurthestCityClassic = 0;
	public int mFurthestCityJapanArcadeEasy = 0;
	public int mFurthestCityJapanArcadeMedium = 0;
	public int mFurthestCityJapanArcadeHard = 0;
	public int mFurthestCityJapanClassic = 0;

	//========================================================================
	// Game State
	//========================================================================
	public int mStartingLevel = 1;
	/**
	 * Both starting levels default to 1, not 0, and keep that value on a first launch because
	 * loading falls back to the field's current value.
	 */
	public int mInitialStartingLevel = 1;
	/**
	 * The defaults of mode 0, difficulty 1 and country 0 are what a fresh install runs with until
	 * something else is stored.
	 */
	public int mGameMode = 0;
	public int mGameDifficulty = 1;
	public int mGameCountry = 0;
	/**
	 * Saved with the rest of the fields, so it keeps its value across restarts together with the
	 * run values below.
	 */
	public Boolean mSavedGameExists = false;

	// =========================================================================
	// Stats
	// =========================================================================
	public int mStatsCarSets = 0;
	/**
	 * Lifetime counters are Java ints, so each one wraps to a negative number after 2,147,483,647
	 * increments.
	 */
	public int mStatsCarCount = 0;  
	public int mStatsCarsDodged = 0;
	public int mStatsSuperDodges = 0;
	public int mStatsCarsJumped = 0;
	public int mStatsDoubleJumps = 0;
	public int mStatsFlawlessCount = 0;
	/**
	 * Five power-up counters with suffixes 0 to 4, each saved under the key with the matching
	 * digit.
	 */
	public int mStatsPowerUpsUsed0 = 0;
	public int mStatsPowerUpsUsed1 = 0;
	public int mStatsPowerUpsUsed2 = 0;
	public int mStatsPowerUpsUsed3 = 0;
	public int mStatsPowerUpsUsed4 = 0;
	/**
	 * The spree counters are stored under keys spelled "spressgotten" plus a digit. Both methods
	 * must keep exactly this spelling, or values saved earlier are no longer found.
	 */
	public int mStatsSpreesGotten0 = 0;
	public int mStatsSpreesGotten1 = 0;
	public int mStatsSpreesGotten2 = 0;
	public int mStatsSpreesGotten3 = 0;
	public int mStatsSpreesGotten4 = 0;
	public int mStatsLongestSpree = 0;
	public int mStatsCollisions = 0;
    /**
     * These run values are floats and are stored with putFloat and read with getFloat; reading one
     * of their keys with getInt would throw ClassCastException.
     */
    public float mDamage = 0.0f;
	public float mScore = 0.0f;
	public float mMissilesCount = 0.0f;
	public float mTimeElapsed = 0.0f;
	public float mDistanceTravelled = 0.0f;

	// =========================================================================
	// Gameplay
	// =========================================================================
	public Boolean mCityIncrementDirection = false;
	/**
	 * The gameplay fields are persisted too, so values from an unfinished run are still there
	 * after the process restarts.
	 */
	public Boolean mCollisionInLevel = false;
	public float mDistanceSinceLastCollision = 0.0f;
	public float mBonusSpreeCurrentThreshold = 0.0f;

	/**
	 * Zone state and its extra-time and extra-speed flags are saved and restored one field per
	 * key, in the same way as everything else.
	 */
	public int mCurrentZone = 0;
	public int mPreviousZone = 0;
	public Boolean mZoneExtraTimeAdded = false;
	public Boolean mZoneExtraSpeedAdded = false;
	public float mZoneExtraSpeedTarget = 0.0f;

	// =========================================================================
	// Options
	// =========================================================================
	public float mMusicVolume = 0.5f;
	/**
	 * Both volumes default to 0.5f, and a first launch keeps that value because no key exists yet.
	 */
	public float mEffectsVolume = 0.5f;

	// =========================================================================
	// Constructors
	// =========================================================================
	public static WTGameState gameState() {
		// Returns a new object on every call rather than a shared one, so callers must keep the
		// reference if they want one common state.
		return new WTGameState();
	}

	/**
	 * Protected, so code outside this package gets instances only through gameState() or a
	 * subclass.
	 */
	protected WTGameState() 
	{

	}

	// =========================================================================
	// Methods
	// =========================================================================
	public void loadGameState(SharedPreferences prefGame) 
	{
		
		// Each getter gets the field's current value as its default, so a missing key leaves the
		// field as it is. On a first launch with an empty store, mFirstLoadEver stays true and
		// mGameDifficulty stays 1. Fields changed before this call also keep those changes for
		// keys the store lacks. A key stored under a different type than its getter expects throws
		// ClassCastException.
		mFirstLoadEver  = prefGame.getBoolean("firstloadever", mFirstLoadEver);
		mAdsRemoved = prefGame.getBoolean("adsremoved", mAdsRemoved);
		mPurchaseJapan = prefGame.getBoolean("purchasejapan", mPurchaseJapan);
		mFurthestCity = prefGame.getInt("furthestcity", mFurthestCity);
		mFurthestCityJapan = prefGame.getInt("furthestcityjapan", mFurthestCityJapan);
		mFurthestCityArcadeEasy = prefGame.getInt("furthestcityarcadeeasy", mFurthestCityArcadeEasy);
		mFurthestCityArcadeMedium = prefGame.getInt("furthestcityarcademedium", mFurthestCityArcadeMedium);
		mFurthestCityArcadeHard = prefGame.getInt("furthestcityarcadehard", mFurthestCityArcadeHard);
		mFurthestCityClassic= prefGame.getInt("furthestcityclassic", mFurthestCityClassic);
		mFurthestCityJapanArcadeEasy = prefGame.getInt("furthestcityjapanarcadeeasy", mFurthestCityJapanArcadeEasy);
		mFurthestCityJapanArcadeMedium = prefGame.getInt("furthestcityjapanarcademedium", mFurthestCityJapanArcadeMedium);
		mFurthestCityJapanArcadeHard = prefGame.getInt("furthestcityjapanarcadehard", mFurthestCityJapanArcadeHard);
		mFurthestCityJapanClassic= prefGame.getInt("furthestcityjapanclassic", mFurthestCityJapanClassic);
		// Run settings are restored here as well, so a caller that sets them before loading sees
		// them replaced by any stored values.
		mStartingLevel= prefGame.getInt("startinglevel", mStartingLevel);
		mInitialStartingLevel= prefGame.getInt("initialstartinglevel", mInitialStartingLevel);
		mGameMode= prefGame.getInt("gamemode", mGameMode);
		mGameDifficulty= prefGame.getInt("gamedifficulty", mGameDifficulty);
		mGameCountry= prefGame.getInt("gamecountry", mGameCountry);
		mSavedGameExists= prefGame.getBoolean("savedgameexists", mSavedGameExists);
		mStatsCarSets= prefGame.getInt("carsets", mStatsCarSets);
		mStatsCarCount= prefGame.getInt("carcount", mStatsCarCount);
		mStatsCarsDodged= prefGame.getInt("carsdodged", mStatsCarsDodged);
		mStatsSuperDodges= prefGame.getInt("superdodges", mStatsSuperDodges);
		mStatsCarsJumped= prefGame.getInt("carsjumped", mStatsCarsJumped);
		mStatsDoubleJumps= prefGame.getInt("doublejumps", mStatsDoubleJumps);
		mStatsFlawlessCount= prefGame.getInt("flawlesscount", mStatsFlawlessCount);
		mStatsPowerUpsUsed0= prefGame.getInt("powerupsused0", mStatsPowerUpsUsed0);
		mStatsPowerUpsUsed1= prefGame.getInt("powerupsused1", mStatsPowerUpsUsed1);
		mStatsPowerUpsUsed2= prefGame.getInt("powerupsused2", mStatsPowerUpsUsed2);
		mStatsPowerUpsUsed3= prefGame.getInt("powerupsused3", mStatsPowerUpsUsed3);
		mStatsPowerUpsUsed4= prefGame.getInt("powerupsused4", mStatsPowerUpsUsed4);
		// These keys must match the spelling used in saveGameState exactly, or the counters fall
		// back to their current values.
		mStatsSpreesGotten0= prefGame.getInt("spressgotten0", mStatsSpreesGotten0);
		mStatsSpreesGotten1= prefGame.getInt("spressgotten1", mStatsSpreesGotten1);
		mStatsSpreesGotten2= prefGame.getInt("spressgotten2", mStatsSpreesGotten2);
		mStatsSpreesGotten3= prefGame.getInt("spressgotten3", mStatsSpreesGotten3);
		mStatsSpreesGotten4= prefGame.getInt("spressgotten4", mStatsSpreesGotten4);
		mStatsLongestSpree= prefGame.getInt("longestspree", mStatsLongestSpree);
		mStatsCollisions= prefGame.getInt("collisions", mStatsCollisions);
		// Float reads must pair with the putFloat calls in saveGameState.
		mDamage= prefGame.getFloat("damage", mDamage);
		mScore= prefGame.getFloat("score", mScore);
		mMissilesCount= prefGame.getFloat("missilescount", mMissilesCount);
		mTimeElapsed= prefGame.getFloat("timeelapsed", mTimeElapsed);
		mDistanceTravelled= prefGame.getFloat("distancetravelled", mDistanceTravelled);
		mCityIncrementDirection = prefGame.getBoolean("cityincrementdirection", mCityIncrementDirection);
		mCollisionInLevel = prefGame.getBoolean("collisioninlevel", mCollisionInLevel); 
		mDistanceSinceLastCollision= prefGame.getFloat("distancesincelastcollision", mDistanceSinceLastCollision);
		mBonusSpreeCurrentThreshold= prefGame.getFloat("bonusspreethreshold", mBonusSpreeCurrentThreshold);
		mCurrentZone= prefGame.getInt("currentzone", mCurrentZone);
		mPreviousZone= prefGame.getInt("previouszone", mPreviousZone);
		mZoneExtraTimeAdded = prefGame.getBoolean("zoneextratimeadded", mZoneExtraTimeAdded);
		mZoneExtraSpeedAdded = prefGame.getBoolean("zoneextraspeedadded", mZoneExtraSpeedAdded);
		mZoneExtraSpeedTarget= prefGame.getFloat("zoneextraspeedtarget", mZoneExtraSpeedTarget);
		// Volumes are read last, but the order of reads doesn't matter because each read is
		// independent.
		mMusicVolume= prefGame.getFloat("musicvolume", mMusicVolume);
		mEffectsVolume= prefGame.getFloat("effectsvolume", mEffectsVolume);
	}

	public void saveGameState(SharedPreferences prefGame)
	{
		// One editor collects every put, so the store changes only when commit runs and the whole
		// set is written at once.
		SharedPreferences.Editor prefEditor = prefGame.edit();	 
		// Each put here mirrors one read in loadGameState. Adding a field means adding it to both
		// methods with the same key and type.
		prefEditor.putBoolean("firstloadever", mFirstLoadEver);
		prefEditor.putBoolean("adsremoved", mAdsRemoved);
		prefEditor.putBoolean("purchasejapan", mPurchaseJapan);
		prefEditor.putInt("furthestcity", mFurthestCity);
		prefEditor.putInt("furthestcityjapan", mFurthestCityJapan);
		prefEditor.putInt("furthestcityarcadeeasy", mFurthestCityArcadeEasy);
		prefEditor.putInt("furthestcityarcademedium", mFurthestCityArcadeMedium);
		prefEditor.putInt("furthestcityarcadehard", mFurthestCityArcadeHard);
		prefEditor.putInt("furthestcityclassic", mFurthestCityClassic);
		prefEditor.putInt("furthestcityjapanarcadeeasy", mFurthestCityJapanArcadeEasy);
		prefEditor.putInt("furthestcityjapanarcademedium", mFurthestCityJapanArcadeMedium);
		prefEditor.putInt("furthestcityjapanarcadehard", mFurthestCityJapanArcadeHard);
		prefEditor.putInt("furthestcityjapanclassic", mFurthestCityJapanClassic);
		prefEditor.putInt("startinglevel", mStartingLevel);
		prefEditor.putInt("initialstartinglevel", mInitialStartingLevel);
		prefEditor.putInt("gamemode", mGameMode);
		prefEditor.putInt("gamedifficulty", mGameDifficulty);
		prefEditor.putInt("gamecountry", mGameCountry);
		prefEditor.putBoolean("savedgameexists", mSavedGameExists);
		prefEditor.putInt("carsets", mStatsCarSets);
		prefEditor.putInt("carcount", mStatsCarCount);
		prefEditor.putInt("carsdodged", mStatsCarsDodged);
		prefEditor.putInt("superdodges", mStatsSuperDodges);
		prefEditor.putInt("carsjumped", mStatsCarsJumped);
		prefEditor.putInt("doublejumps", mStatsDoubleJumps);
		prefEditor.putInt("flawlesscount", mStatsFlawlessCount);
		prefEditor.putInt("powerupsused0", mStatsPowerUpsUsed0);
		prefEditor.putInt("powerupsused1",mStatsPowerUpsUsed1);
		prefEditor.putInt("powerupsused2", mStatsPowerUpsUsed2);
		prefEditor.putInt("powerupsused3", mStatsPowerUpsUsed3);
		prefEditor.putInt("powerupsused4", mStatsPowerUpsUsed4);
		prefEditor.putInt("spressgotten0", mStatsSpreesGotten0);
		prefEditor.putInt("spressgotten1", mStatsSpreesGotten1);
		prefEditor.putInt("spressgotten2", mStatsSpreesGotten2);
		prefEditor.putInt("spressgotten3", mStatsSpreesGotten3);
		prefEditor.putInt("spressgotten4", mStatsSpreesGotten4);
		prefEditor.putInt("longestspree", mStatsLongestSpree);
		prefEditor.putInt("collisions", mStatsCollisions);
		prefEditor.putFloat("damage", mDamage);
		prefEditor.putFloat("score", mScore);
		prefEditor.putFloat("missilescount", mMissilesCount);
		prefEditor.putFloat("timeelapsed", mTimeElapsed);
		prefEditor.putFloat("distancetravelled", mDistanceTravelled);
		prefEditor.putBoolean("cityincrementdirection", mCityIncrementDirection);
		prefEditor.putBoolean("collisioninlevel", mCollisionInLevel); 
		prefEditor.putFloat("distancesincelastcollision", mDistanceSinceLastCollision);
		prefEditor.putFloat("bonusspreethreshold", mBonusSpreeCurrentThreshold);
		prefEditor.putInt("currentzone", mCurrentZone);
		prefEditor.putInt("previouszone", mPreviousZone);
		prefEditor.putBoolean("zoneextratimeadded", mZoneExtraTimeAdded);
		prefEditor.putBoolean("zoneextraspeedadded", mZoneExtraSpeedAdded);
		prefEditor.putFloat("zoneextraspeedtarget", mZoneExtraSpeedTarget);
		prefEditor.putFloat("musicvolume", mMusicVolume);
		prefEditor.putFloat("effectsvolume", mEffectsVolume);
		
		// commit writes the batch to storage on the calling thread before it returns.
		prefEditor.commit();
	}
	
	/**
	 * Plain accessors for the version string, which the preference store never holds.
	 */
	public String getGameVersion() {
		return mGameVersion;
	}

	public void setGameVersion(String gameVersion) {
		this.mGameVersion = gameVersion;
	}
}
