/*
 * Builds one opponent for the game. spawnOpponent takes a spawn type and a texture sheet, picks a
 * vehicle or power-up frame at random, and stores the resulting sprite along with the type. The
 * vehicle pickers choose among colour frames and use a different palette when the game state's
 * country is not 0. Trucks instead depend on the lane field, which must be set before spawning.
 * The other public fields are per-opponent flags and counters that other game code reads and
 * writes.
 */
package com.solrelia.android.whacksytaxi;

import java.util.Random;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;

public class WTOpponent {
	/**
	 * Each opponent owns its own generator, so every random draw below comes from this instance.
	 */
	Random random = new Random();
	/**
	 * Read from the activity's static state when the object is created. The country checks in the
	 * pickers use this copy, while getRandomTruck reads the static value directly.
	 */
	public WTGameState mGameState = WTMainActivity.mGameState;
	
	/**
	 * Stays null until spawnOpponent assigns a frame.
	 */
	public CCSprite sprite = null;
	public float speed = 0;
	public int lane = 0;
	public int type = 0;
	public boolean switching = false;
	public int switchLane = 0;
	public int countStamp = 0;
	
	public boolean jumpedOver = false;
	public boolean collided = false;
	public boolean dodged = false;
	public int numberOfCollisions = 0;
	
	public int calloutNumber = 0;
	
	public boolean canCollide = true;
	public boolean shouldRemove = false;
	
	/**
	 * Callers outside the package and its subclasses can only get instances through this factory,
	 * because the constructor is protected.
	 */
	public static WTOpponent opponent()
	{
		return new WTOpponent();
	}

	protected WTOpponent()
	{
		
	}
	
	private CCSprite getRandomSedan(CCTexture2D pSheet)
	{
		WTConstants mConstants = WTMainActivity.mConstants;
		CCSprite sedan = null;
		// Country 0 offers 7 sedan colours and any other country offers 9, each chosen uniformly.
		if (mGameState.mGameCountry == 0)
		{
			int vehicle = random.nextInt(7);
			// Draws 0 to 5 map to named colours, and the final branch covers draw 6.
			sedan = (vehicle == 0) ? 
					CCSprite.sprite(pSheet, mConstants.RT_VEHICLE_SEDAN_BLUE) : (
					vehicle == 1) ?
					CCSprite.sprite(pSheet, mConstants.RT_VEHICLE_SEDAN_BLACK) : (
					vehicle == 2) ?
					CCSprite.sprite(pSheet, mConstants.RT_VEHICLE_SEDAN_GOLDEN) : (
					vehicle == 3) ?
					CCSprite.sprite(pSheet, mConstants.RT_VEHICLE_SEDAN_LGREEN) : (
					vehicle == 4) ?
					CCSprite.sprite(pSheet, mConstants.RT_VEHICLE_SEDAN_GREEN) : (
					vehicle == 5) ?
					CCSprite.sprite(pSheet, mConstants.RT_VEHICLE_SEDAN_GRAY) :
					CCSprite.sprite(pSheet, mConstants.RT_VEHICLE_SEDAN_RED);
		}
		else
		{
			int vehicle = random.nextInt(9);
			sedan = (vehicle == 0) ? 
					CCSprite.sprite(pSheet, mConstants.RT_VEHICLE_JAPAN_SEDAN_ORANGE) : (
					vehicle == 1) ?
					CCSprite.sprite(pSheet, mConstants.RT_VEHICLE_JAPAN_SEDAN_GRAY) : (
					vehicle == 2) ?
					CCSprite.sprite(pSheet, mConstants.RT_VEHICLE_JAPAN_SEDAN_WHITE) : (
					vehicle == 3) ?
					CCSprite.sprite(pSheet, mConstants.RT_VEHICLE_JAPAN_SEDAN_BLUE) : (
					vehicle == 4) ?
					CCSprite.sprite(pSheet, mConstants.RT_VEHICLE_JAPAN_SEDAN_TURQUIOSE) : (
					vehicle == 5) ?
					CCSprite.sprite(pSheet, mConstants.RT_VEHICLE_JAPAN_SEDAN_RED) : (
					vehicle == 6) ?
					CCSprite.sprite(pSheet, mConstants.RT_VEHICLE_JAPAN_SEDAN_GREEN) : (
					vehicle == 7) ?
					CCSprite.sprite(pSheet, mConstants.RT_VEHICLE_JAPAN_SEDAN_BROWN) :
					CCSprite.sprite(pSheet, mConstants.RT_VEHICLE_JAPAN_SEDAN_LBLUE);
		}
		return sedan;
	}
	
	private CCSprite getRandomJeep(CCTexture2D pSheet)
	{
		WTConstants mConstants = WTMainActivity.mConstants;
		CCSprite jeep;
		if (mGameState.mGameCountry == 0)
		{
			int vehicle = random.nextInt(4);
			jeep = (vehicle == 0) ?
					CCSprite.sprite(pSheet, mConstants.RT_VEHICLE_JEEP_BLUE) : (
					vehicle == 1) ?
					CCSprite.sprite(pSheet, mConstants.RT_VEHICLE_JEEP_GREEN) : (
					vehicle == 2) ?
					CCSprite.sprite(pSheet, mConstants.RT_VEHICLE_JEEP_LGREEN) :
					CCSprite.sprite(pSheet, mConstants.RT_VEHICLE_JEEP_RED);
		}
		else
		{
			// Nine colours here, so draws 0 to 7 are matched explicitly and draw 8 takes the last
			// branch.
			int vehicle = random.nextInt(9);
			jeep = (vehicle == 0) ?
					CCSprite.sprite(pSheet, mConstants.RT_VEHICLE_JAPAN_JEEP_BLUE) : (
					vehicle == 1) ?
					CCSprite.sprite(pSheet, mConstants.RT_VEHICLE_JAPAN_JEEP_ORANGE) : (
					vehicle == 2) ?
					CCSprite.sprite(pSheet, mConstants.RT_VEHICLE_JAPAN_JEEP_GREEN) : (
					vehicle == 3) ?
					CCSprite.sprite(pSheet, mConstants.RT_VEHICLE_JAPAN_JEEP_RED) : (
					vehicle == 4) ?
					CCSprite.sprite(pSheet, mConstants.RT_VEHICLE_JAPAN_JEEP_LBLUE) : (
					vehicle == 5) ?
					CCSprite.sprite(pSheet, mConstants.RT_VEHICLE_JAPAN_JEEP_LGREEN) : (
					vehicle == 6) ?
					CCSprite.sprite(pSheet, mConstants.RT_VEHICLE_JAPAN_JEEP_BLACK) : (
					vehicle == 7) ?
					CCSprite.sprite(pSheet, mConstants.RT_VEHICLE_JAPAN_JEEP_TOMATO_RED) :
					CCSprite.sprite(pSheet, mConstants.RT_VEHICLE_JAPAN_JEEP_GRAY);
		}
		return jeep;
	}
	
	private CCSprite getRandomSuv(CCTexture2D pSheet)
	{	
		WTConstants mConstants = WTMainActivity.mConstants;
		CCSprite suv;
		if (mGameState.mGameCountry == 0)
		{
			int vehicle = random.nextInt(4);
			suv = (vehicle == 0) ?
				CCSprite.sprite(pSheet, mConstants.RT_VEHICLE_SUV_BLACK) : (
				vehicle == 1) ?
				CCSprite.sprite(pSheet, mConstants.RT_VEHICLE_SUV_BLUE) : (
				vehicle == 2) ?
				CCSprite.sprite(pSheet, mConstants.RT_VEHICLE_SUV_GREEN) :
				CCSprite.sprite(pSheet, mConstants.RT_VEHICLE_SUV_WHITE);
		}
		else
		{
			int vehicle = random.nextInt(8);
			suv = (vehicle == 0) ?
					CCSprite.sprite(pSheet, mConstants.RT_VEHICLE_JAPAN_SUV_PURPLE) : (
					vehicle == 1) ?
					CCSprite.sprite(pSheet, mConstants.RT_VEHICLE_JAPAN_SUV_GOLDEN) : (
					vehicle == 2) ?
					CCSprite.sprite(pSheet, mConstants.RT_VEHICLE_JAPAN_SUV_GRAY) : (
					vehicle == 3) ?
					CCSprite.sprite(pSheet, mConstants.RT_VEHICLE_JAPAN_SUV_RED) : (
					vehicle == 4) ?
					CCSprite.sprite(pSheet, mConstants.RT_VEHICLE_JAPAN_SUV_BLACK) : (
					vehicle == 5) ?
					CCSprite.sprite(pSheet, mConstants.RT_VEHICLE_JAPAN_SUV_BLUE) : (
					vehicle == 6) ?
					CCSprite.sprite(pSheet, mConstants.RT_VEHICLE_JAPAN_SUV_TURQUOISE) :
					CCSprite.sprite(pSheet, mConstants.RT_VEHICLE_JAPAN_SUV_WHITE);
		}
		return suv;
	}
	
	private CCSprite getRandomCoupe(CCTexture2D pSheet)
	{
		WTConstants mConstants = WTMainActivity.mConstants;
		CCSprite coupe;
		if (mGameState.mGameCountry == 0)
		{
			// Draws 0 to 5 each select one of six coupe colours.
			int vehicle = random.nextInt(6);
			coupe = (vehicle == 0) ? 
					CCSprite.sprite(pSheet, mConstants.RT_VEHICLE_COUPE_BLACK) : (
					vehicle == 1) ?
					CCSprite.sprite(pSheet, mConstants.RT_VEHICLE_COUPE_BLUE) : (
					vehicle == 2) ?
					CCSprite.sprite(pSheet, mConstants.RT_VEHICLE_COUPE_ORANGE) : (
					vehicle == 3) ?
					CCSprite.sprite(pSheet, mConstants.RT_VEHICLE_COUPE_RED) : (
					vehicle == 4) ?
					CCSprite.sprite(pSheet, mConstants.RT_VEHICLE_COUPE_WHITE) : (
					vehicle == 5) ?
					CCSprite.sprite(pSheet, mConstants.RT_VEHICLE_COUPE_YELLOW) :
					CCSprite.sprite(pSheet, mConstants.RT_VEHICLE_SUV_WHITE);
		}
		else
		{
			int vehicle = random.nextInt(8);
			coupe = (vehicle == 0) ?
				CCSprite.sprite(pSheet, mConstants.RT_VEHICLE_JAPAN_COUPE_BLUE) : (
				vehicle == 1) ?
				CCSprite.sprite(pSheet, mConstants.RT_VEHICLE_JAPAN_COUPE_RED) : (
				vehicle == 2) ?
				CCSprite.sprite(pSheet, mConstants.RT_VEHICLE_JAPAN_COUPE_LBLUE) : (
				vehicle == 3) ?
				CCSprite.sprite(pSheet, mConstants.RT_VEHICLE_JAPAN_COUPE_GOLDEN) : (
				vehicle == 4) ?
				CCSprite.sprite(pSheet, mConstants.RT_VEHICLE_JAPAN_COUPE_BLACK) : (
				vehicle == 5) ?
				CCSprite.sprite(pSheet, mConstants.RT_VEHICLE_JAPAN_COUPE_PURPLE) : (
				vehicle == 6) ?
				CCSprite.sprite(pSheet, mConstants.RT_VEHICLE_JAPAN_COUPE_DGREEN) :
				CCSprite.sprite(pSheet, mConstants.RT_VEHICLE_JAPAN_COUPE_BROWN);
		}
		return coupe;
	}
	
	private CCSprite getRandomTruck(CCTexture2D pSheet)
	{
		WTConstants mConstants = WTMainActivity.mConstants;
		// trucks always come from the vehicle sheet outside the default country
		if (WTMainActivity.mGameState.mGameCountry == 1)
			pSheet = CCTextureCache.sharedTextureCache().addImage(mConstants.strVehicleSheet);
		
		// Even odds between cement and container trucks. Lane 0 gives the left frame, lane 1 the
		// center frame, and any other lane the right frame; for example, lane 2 with draw 1 yields
		// CONTAINER_RIGHT.
		int randTruck = random.nextInt(2);
		return
				(randTruck == 0) ?
				((lane == 0) ? 
				CCSprite.sprite(pSheet, mConstants.RT_VEHICLE_CEMENT_LEFT) : (
				(lane == 1) ? 
				CCSprite.sprite(pSheet, mConstants.RT_VEHICLE_CEMENT_CENTER) :
				CCSprite.sprite(pSheet, mConstants.RT_VEHICLE_CEMENT_RIGHT))) :
				((lane == 0) ? 
				CCSprite.sprite(pSheet, mConstants.RT_VEHICLE_CONTAINER_LEFT) : (
				(lane == 1) ? 
				CCSprite.sprite(pSheet, mConstants.RT_VEHICLE_CONTAINER_CENTER) :
				CCSprite.sprite(pSheet, mConstants.RT_VEHICLE_CONTAINER_RIGHT)));
	}

	/**
	 * Types 1 to 5 choose vehicles, and 10 to 15 choose fixed power-up frames from the same sheet.
	 * Every branch replaces sprite, so calling this again drops the previous sprite reference.
	 */
	public void spawnOpponent(CCTexture2D pSheet, int spawnType)
	{
		// Set before the branches so the stored type matches the request; only the fallback branch
		// overwrites it.
		type = spawnType;
		WTConstants mConstants = WTMainActivity.mConstants;
		if (spawnType == 1) {
			// Odds for type 1 are sedan 4/5, coupe 1/10, SUV 1/20 and jeep 1/20, because each
			// later draw runs only when the earlier ones return 0.
			sprite = (random.nextInt(5) > 0) ? 
					/* sedan */ getRandomSedan(pSheet) :
					(random.nextInt(2) > 0) ?
					/* coupe */ getRandomCoupe(pSheet) :
					(random.nextInt(2) > 0) ?
					/* suv */ 	getRandomSuv(pSheet) :
					/* jeep */ getRandomJeep(pSheet);
		}
		
		else if (spawnType == 2) {
			// Type 2 splits 4/5 between sedan and SUV (2/5 each) and 1/5 between coupe and jeep
			// (1/10 each).
			sprite = (random.nextInt(5) > 0) ?
					/* big car */
					((random.nextInt(2) > 0) ?
					/* sedan */ getRandomSedan(pSheet) : 
					/* suv */ 	getRandomSuv(pSheet)) :
					/* small car */
					((random.nextInt(2) > 0) ?
					/* coupe */ getRandomCoupe(pSheet) : 
					/* jeep */ 	getRandomJeep(pSheet));		
		}	
		else if (spawnType == 3) {
			// Type 3 gives a jeep 1/15 of the time. Otherwise a 1-in-3 draw picks a sedan, and the
			// rest split evenly between coupe and SUV, so sedan, coupe and SUV each come out at
			// 14/45.
			sprite = (random.nextInt(15) > 0) ? 
					((random.nextInt(3) > 0) ?
					((random.nextInt(2) > 0) ? 
					/* coupe */ getRandomCoupe(pSheet) : 
					/* suv */ 	getRandomSuv(pSheet)) : 
					/* sedan */ getRandomSedan(pSheet)) :
					/* jeep */	getRandomJeep(pSheet);
		}
		else if (spawnType == 4) {
			// Type 4 gives each of the four body styles a 1/4 chance.
			sprite = (random.nextInt(2) > 0) ? 
					/* sedans */
					((random.nextInt(2) > 0) ? 
					/* sedan */ getRandomSedan(pSheet) : 
					/* coupe */ getRandomCoupe(pSheet)) :
					/* suvs */
					((random.nextInt(2) > 0) ? 
					/* jeep */ getRandomJeep(pSheet) : 
					/* suv */ 	getRandomSuv(pSheet));
		}
		else if (spawnType == 5)
			sprite = getRandomTruck(pSheet);
		
		// *** sprite not part of regular combinations ***
		else if (spawnType == 10)
			sprite = CCSprite.sprite(pSheet, mConstants.RT_POWERUP_SPEED);
		else if (spawnType == 11)
			sprite = CCSprite.sprite(pSheet, mConstants.RT_POWERUP_TIME);
		else if (spawnType == 12)
			sprite = CCSprite.sprite(pSheet, mConstants.RT_POWERUP_HOVER);
		else if (spawnType == 13)
			sprite = CCSprite.sprite(pSheet, mConstants.RT_POWERUP_NITRO);
		else if (spawnType == 14)
			sprite = CCSprite.sprite(pSheet, mConstants.RT_POWERUP_REPAIR);
		else if (spawnType == 15)
			sprite = CCSprite.sprite(pSheet, mConstants.RT_POWERRUP_PLUS10);
		else
		{
			// Any unlisted type, including 0, 6 to 9 and negatives, is handled as type 1 with the
			// same odds. The stored type is rewritten so later code sees 1.
			type = 1;
			sprite = (random.nextInt(5) > 0) ? 
					/* sedan */ getRandomSedan(pSheet) :
					(random.nextInt(2) > 0) ?
					/* coupe */ getRandomCoupe(pSheet) :
					(random.nextInt(2) > 0) ?
					/* suv */ 	getRandomSuv(pSheet) :
					/* jeep */ getRandomJeep(pSheet);
		}
		
		// Places the new sprite at (240, 555) with a near-zero scale, so it starts almost
		// invisible at that point.
		if (sprite != null)
		{
			sprite.setPosition(CGPoint.ccp(240.0f, 555.0f));
			sprite.setScale(.0001f);
		}
	}
}
