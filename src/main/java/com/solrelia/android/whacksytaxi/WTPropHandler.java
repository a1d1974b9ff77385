/*
 * Builds a randomized set of up to six prop sprites for one country and city, positioned around
 * the screen center. getPropsForCity first stores the country, the no-height flag and the shared
 * constants in static fields. Then, for each slot, it asks an is...AvailableForCity method whether
 * the prop appears and a ...PropForCity method which sprite frame to use. Both kinds of method
 * branch on mCountry and iCity. Because the helpers read those static fields, their answers follow
 * the values set by the most recent getPropsForCity call, and all their randomness comes from
 * getRandomVal.
 */
package com.solrelia.android.whacksytaxi;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteSheet;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class WTPropHandler {

	
	/**
	 * Overwritten from WTMainActivity.mConstants on each getPropsForCity call; the sprite methods
	 * read WTMainActivity.mConstants through their own local variable instead.
	 */
	public static WTConstants mConstants;
	/**
	 * Screen size captured per layout call; getPropsForCity reads its width and height to place
	 * props horizontally and to raise the tree row.
	 */
	public static CGSize pScreenSize;
	/**
	 * Country selector read by every availability and sprite method: 0 picks one set of tables,
	 * and any other value picks the second set.
	 */
	public static int mCountry;
	/**
	 * When true, most tree, signboard and misc-object checks return false. Country 0 city 2 uses
	 * it the other way round for the misc object and for the signboard frame choice.
	 */
	public static boolean bNoHeightProp;
	
	/**
	 * Every sprite position below goes through this wrapper, which builds the point from x and y
	 * unchanged.
	 */
	private static CGPoint modifyPoint(float x, float y)
	{
		return CGPoint.ccp(x, y);
	}
	
	/**
	 * Returns an int in 0..mod-1 for positive mod. Math.random() is in [0,1), so the product stays
	 * below mod and % mod leaves it unchanged before truncation. For example, mod 3 with random
	 * 0.7 gives 2.1, which truncates to 2.
	 */
	public static int getRandomVal(int mod)
	{
		return (int)(Math.random()*mod%mod);
	}
	
	/**
	 * Returns six slots: 0 left bush, 1 left tree, 2 right bush, 3 right tree, 4 signboard, 5 misc
	 * object. A slot stays null when its availability check fails or the sprite method returns
	 * null for this country and city, so callers must skip nulls. The static fields are written
	 * first because every helper called below reads them.
	 */
	public static CCSprite[] getPropsForCity(CCSpriteSheet propSheet0, CCSpriteSheet propSheet1, int iCity, int country, boolean noHeightProp)
	{	
		CCSprite[] pArray = new CCSprite[6];
		bNoHeightProp = noHeightProp;
		mConstants = WTMainActivity.mConstants;
		CGPoint pScreenCenter = mConstants.pScreenCenter;
		pScreenSize = mConstants.pScreenSize;
		mCountry = country;
		float fHeight = pScreenSize.height;
		float fWidth = pScreenSize.width;
		
		// The tree row sits 13% of the screen height above center; for example, height 320 with
		// center y 160 gives y = 201.6.
		float y = pScreenCenter.y + fHeight*0.13f;
		// Offsets are drawn once and shared by the left and right slots, so paired props mirror
		// each other. With width 480 and fRandomValx40 = 15, the left bush lands at x 111 and the
		// right bush at 408 - 15 = 393.
		float fRandomValx10 = getRandomVal(10);
		float fRandomValx20 = getRandomVal(20);
		float fRandomValx30 = getRandomVal(30);
		float fRandomValx40 = getRandomVal(40);
		
		// This check runs again for slot 2, so a random rule such as country 0 city 4 is rolled
		// separately for each bush.
		if(isBushAvailableForCity(iCity))
        {
             pArray[0] = bushPropForCity(propSheet0, propSheet1, iCity);
             if(pArray[0] != null)
             {
                  pArray[0].setPosition(modifyPoint(fWidth*0.2f + fRandomValx40, pScreenCenter.y + fRandomValx30));
                  // The scale base depends on bHighRes and gains up to 0.1 of jitter, so a
                  // high-resolution bush scales from 0.7 to just under 0.8.
                  pArray[0].setScale((float)((mConstants.bHighRes ? 0.7 : 0.4) + Math.random()*0.1));
             }
        }
        
        if(isTreeAvailableForCity(iCity))
        {
        	pArray[1] = treePropForCity(propSheet0, propSheet1, iCity);
             if(pArray[1] != null)
            {
                  pArray[1].setPosition(modifyPoint(fWidth*0.16f + fRandomValx20, y + fRandomValx20));
                  // City 3 trees use a scale base 0.1 lower than the other cities, with the same
                  // 0.2 jitter.
                  if(iCity == 3)
                   pArray[1].setScale((float)((mConstants.bHighRes ? 0.7 : 0.4) + Math.random()*0.2));
                  else
                   pArray[1].setScale((float)((mConstants.bHighRes ? 0.8 : 0.5) + Math.random()*0.2));
            }
        }
        
        if(isBushAvailableForCity(iCity))
        {
             pArray[2] = bushPropForCity(propSheet0, propSheet1, iCity);
             if(pArray[2] != null)
            {
                  pArray[2].setPosition(modifyPoint(fWidth*0.85f - fRandomValx40, pScreenCenter.y + fRandomValx30));
                  pArray[2].setScale((float)((mConstants.bHighRes ? 0.7 : 0.4) + Math.random()*0.1));
            }
        }
        
        if(isTreeAvailableForCity(iCity))
        {
             pArray[3] = treePropForCity(propSheet0, propSheet1, iCity);
             if(pArray[3] != null)
            {
                  pArray[3].setPosition(modifyPoint(fWidth*0.86f - fRandomValx20, y + fRandomValx20));
                  if(iCity == 3)
                   pArray[3].setScale((float)((mConstants.bHighRes ? 0.7 : 0.4) + Math.random()*0.2));
                  else
                   pArray[3].setScale((float)((mConstants.bHighRes ? 0.8 : 0.5) + Math.random()*0.2));
            }
        }
        
        if(isSignBoardAvailableForCity(iCity))
        {
             pArray[4] = signboardPropForCity(propSheet0, propSheet1, iCity);
             if(pArray[4] != null)
            {
                  // (int)(4.0 * random) gives 0..3; odd values put the board near the left edge
                  // and even values near the right edge, an even split.
                  pArray[4].setPosition(modifyPoint((int)(4.0 * Math.random()) % 2 != 0 ? fWidth*0.1f + fRandomValx10 : fWidth*0.95f - fRandomValx10, pScreenCenter.y + fRandomValx30));
                  pArray[4].setScale((float)((mConstants.bHighRes ? 0.8 : 0.5) + Math.random()*0.2));
            }
        }
        
        if(isMiscObjectAvailableForCity(iCity))
        {
             pArray[5] = miscPropForCity(propSheet0, propSheet1, iCity);
             if(pArray[5] != null)
            {
                  // Uses the same left-or-right coin as the signboard, drawn independently, but
                  // with the tree offsets and a smaller vertical jitter.
                  pArray[5].setPosition(modifyPoint((int)(4.0 * Math.random()) % 2 != 0 ? fWidth*0.17f + fRandomValx20 : fWidth*0.85f - fRandomValx20, pScreenCenter.y + fRandomValx10));
                  pArray[5].setScale((float)((mConstants.bHighRes ? 0.8 : 0.5) + Math.random()*0.1));
            }
        }
        
           
	return pArray;
	}
	
	/**
	 * Country 0 shows bushes in every city except 6, and in city 4 only one time in three; other
	 * countries always show them for cities 1 to 7. Any city outside 1 to 7 falls through to
	 * false.
	 */
	protected static boolean isBushAvailableForCity(int iCity)
	{
		if(mCountry == 0)
		{
			if(iCity == 1) return true;
			else if(iCity == 2) return true;
			else if(iCity == 3) return true;
			else if(iCity == 4) return getRandomVal(3) == 0 ? true : false;
			else if(iCity == 5) return true;
			else if(iCity == 6) return false;
			else if(iCity == 7) return true;
		}
		else
		{
			if(iCity == 1) return true;
			else if(iCity == 2) return true;
			else if(iCity == 3) return true;
			else if(iCity == 4) return true;
			else if(iCity == 5) return true;
			else if(iCity == 6) return true;
			else if(iCity == 7) return true;
		}
		return false;
	}
	
	/**
	 * && binds tighter than ?:, so each condition is the whole conjunction, and when bNoHeightProp
	 * is true the random call is short-circuited. Country 0 city 5 ignores bNoHeightProp. The
	 * other-country city 6 needs two coin flips, a one in four chance.
	 */
	protected static boolean isTreeAvailableForCity(int iCity)
	{
		if(mCountry == 0)
		{
			if(iCity == 1) return !bNoHeightProp && getRandomVal(2) == 0 ? true: false;
			else if(iCity == 2) return !bNoHeightProp && getRandomVal(3) == 0 ? true: false;
			else if(iCity == 3) return !bNoHeightProp ? true: false;
			else if(iCity == 4) return false;
			else if(iCity == 5) return getRandomVal(3) == 0 ? true : false;
			else if(iCity == 6) return false;
			else if(iCity == 7) return !bNoHeightProp && getRandomVal(2) == 0? true: false;
			
		}
		else
		{
			if(iCity == 1) return !bNoHeightProp && getRandomVal(2) == 0 ? true: false;
			else if(iCity == 2) return !bNoHeightProp && getRandomVal(2) == 0 ? true: false;
			else if(iCity == 3) return !bNoHeightProp && getRandomVal(3) == 0 ? true: false;
			else if(iCity == 4) return !bNoHeightProp && getRandomVal(2) == 0 ? true: false;
			else if(iCity == 5) return !bNoHeightProp && getRandomVal(3) == 0 ? true: false;
			else if(iCity == 6) return !bNoHeightProp && getRandomVal(2) == 0 && getRandomVal(2) == 0 ? true: false;
			else if(iCity == 7) return !bNoHeightProp && getRandomVal(2) == 0 ? true: false;
		}
		return false;
	}
	
	/**
	 * Country 0 city 2 always shows a board whatever bNoHeightProp says. Every other case needs
	 * bNoHeightProp false and then succeeds with chance 1/mod, for example 1 in 50 for city 1.
	 */
	protected static boolean isSignBoardAvailableForCity(int iCity)
	{
		if(mCountry == 0)
		{
			if(iCity == 1) return !bNoHeightProp && getRandomVal(50) == 0 ? true: false;
			else if(iCity == 2) return true;
			else if(iCity == 3) return !bNoHeightProp && getRandomVal(5) == 0 ? true: false;
			else if(iCity == 4) return !bNoHeightProp && getRandomVal(5) == 0 ? true: false;
			else if(iCity == 5) return !bNoHeightProp && getRandomVal(5) == 0 ? true: false;
			else if(iCity == 6) return !bNoHeightProp && getRandomVal(30) == 0 ? true: false;
			else if(iCity == 7) return !bNoHeightProp && getRandomVal(50) == 0 ? true: false;
		}
		else
		{
			if(iCity == 1) return !bNoHeightProp && getRandomVal(50) == 0 ? true: false;
			else if(iCity == 2) return !bNoHeightProp && getRandomVal(45) == 0 ? true: false;
			else if(iCity == 3) return !bNoHeightProp && getRandomVal(45) == 0 ? true: false;
			else if(iCity == 4) return !bNoHeightProp && getRandomVal(45) == 0 ? true: false;
			else if(iCity == 5) return !bNoHeightProp && getRandomVal(45) == 0 ? true: false;
			else if(iCity == 6) return !bNoHeightProp && getRandomVal(45) == 0 ? true: false;
			else if(iCity == 7) return !bNoHeightProp && getRandomVal(50) == 0 ? true: false;
		}
		return false;
	}
	
	/**
	 * Country 0 city 2 returns the flag itself, so its misc object appears only when bNoHeightProp
	 * is set, the reverse of the other cities. Countries other than 0 never get one.
	 */
	protected static boolean isMiscObjectAvailableForCity(int iCity)
	{
		if(mCountry == 0)
		{
			if(iCity == 1) return !bNoHeightProp;
			else if(iCity == 2) return bNoHeightProp ? true: false;
			else if(iCity == 3) return !bNoHeightProp ;
			else if(iCity == 4) return !bNoHeightProp && getRandomVal(30) == 0 ? true: false;
			else if(iCity == 5) return !bNoHeightProp && getRandomVal(30) == 0 ? true: false;
			else if(iCity == 6) return !bNoHeightProp && getRandomVal(20) == 0 ? true: false;
			else if(iCity == 7) return !bNoHeightProp;
		}
		else
		{
			if(iCity == 1) return false;
			else if(iCity == 2) return false;
			else if(iCity == 3) return false;
			else if(iCity == 4) return false;
			else if(iCity == 5) return false;
			else if(iCity == 6) return false;
			else if(iCity == 7) return false;
		}
		return false;
	}
	
	//bush
	protected static CCSprite bushPropForCity(CCSpriteSheet propSheet0, CCSpriteSheet propSheet1, int iCity)
	{
		// Each branch draws an index with getRandomVal and creates the sprite from whichever of
		// the two sheets holds that frame. xRand2 is used only by the two-draw tables of the other
		// country.
		int xRand = 0;
		int xRand2 = 0;
		// This local shadows the static field, so the method does not depend on the static
		// mConstants having been set.
		WTConstants mConstants = WTMainActivity.mConstants;
		if(mCountry == 0)
		{
			if(iCity == 1)
			{	xRand = getRandomVal(3);
			return (xRand == 0) ? CCSprite.sprite(propSheet1,mConstants.RT_PROP_ATLANTA_1) : ((xRand == 1) ? CCSprite.sprite(propSheet0, mConstants.RT_PROP_ATLANTA_2) : CCSprite.sprite(propSheet1, mConstants.RT_PROP_ATLANTA_3));
			}
			else if(iCity == 2)
			{		xRand = getRandomVal(2);
			return (xRand == 0) ? CCSprite.sprite(propSheet1,mConstants.RT_PROP_FLORIDA_1) : CCSprite.sprite(propSheet0, mConstants.RT_PROP_FLORIDA_2);
			}
			else if(iCity == 4)
			{	xRand = getRandomVal(2);
			return (xRand == 0) ? CCSprite.sprite(propSheet0, mConstants.RT_PROP_HOUSTON_1) : CCSprite.sprite(propSheet0, mConstants.RT_PROP_HOUSTON_2);
			}
			else if(iCity == 5)
			{	xRand = getRandomVal(4);
			return (xRand == 0) ? CCSprite.sprite(propSheet0, mConstants.RT_PROP_CANYON_1) : ((xRand == 1) ? CCSprite.sprite(propSheet0, mConstants.RT_PROP_CANYON_2) : ((xRand == 2) ? CCSprite.sprite(propSheet1, mConstants.RT_PROP_CANYON_3) : CCSprite.sprite(propSheet1, mConstants.RT_PROP_CANYON_4)));
			}
			else if(iCity == 3 || iCity == 7)
			{	xRand = getRandomVal(3);
			// Cities 3 and 7 reuse the city 1 frames with the same equal odds.
			return (xRand == 0) ? CCSprite.sprite(propSheet1,mConstants.RT_PROP_ATLANTA_1) : ((xRand == 1) ? CCSprite.sprite(propSheet0, mConstants.RT_PROP_ATLANTA_2) : CCSprite.sprite(propSheet1, mConstants.RT_PROP_ATLANTA_3));
			}
		}
		else
		{
			// Cities 1 and 7 share three equally likely frames, taken from propSheet0 like every
			// other-country bush.
			if(iCity == 1 || iCity == 7)
			{	xRand = getRandomVal(3);
			return (xRand == 0) ? CCSprite.sprite(propSheet0,mConstants.RT_JAPAN_PROP_BUSH1) : ((xRand == 1) ? CCSprite.sprite(propSheet0, mConstants.RT_JAPAN_PROP_BUSH2) : CCSprite.sprite(propSheet0, mConstants.RT_JAPAN_PROP_BUSH3));
			}
			else if(iCity == 2)
			{	xRand = getRandomVal(2);
			xRand2 = getRandomVal(3);
			// xRand chooses one of two three-entry tables and xRand2 indexes it. BUSH1 comes up
			// 1/3 of the time and BAMBOO 1/3, while BUSH2 and BUSH3 come up 1/6 each.
			return (xRand == 0) ? ((xRand2 == 0) ? CCSprite.sprite(propSheet0,mConstants.RT_JAPAN_PROP_BUSH1) : ((xRand2 == 1) ? CCSprite.sprite(propSheet0, mConstants.RT_JAPAN_PROP_BUSH2) : CCSprite.sprite(propSheet0, mConstants.RT_JAPAN_PROP_BAMBOO)))
						: ((xRand2 == 0) ? CCSprite.sprite(propSheet0,mConstants.RT_JAPAN_PROP_BUSH1) : ((xRand2 == 1) ? CCSprite.sprite(propSheet0, mConstants.RT_JAPAN_PROP_BAMBOO) : CCSprite.sprite(propSheet0, mConstants.RT_JAPAN_PROP_BUSH3)));
			}
			else if(iCity == 3)
			{	xRand = getRandomVal(2);
			xRand2 = getRandomVal(3);
			// Same two-draw scheme weighted toward BAMBOO: it fills two of the three entries in
			// each table, so it comes up 2/3 overall, with BUSH2 and BUSH3 at 1/6 each.
			return (xRand == 0) ? ((xRand2 == 0) ? CCSprite.sprite(propSheet0,mConstants.RT_JAPAN_PROP_BAMBOO) : ((xRand2 == 1) ? CCSprite.sprite(propSheet0, mConstants.RT_JAPAN_PROP_BUSH2) : CCSprite.sprite(propSheet0, mConstants.RT_JAPAN_PROP_BAMBOO)))
					: ((xRand2 == 0) ? CCSprite.sprite(propSheet0,mConstants.RT_JAPAN_PROP_BAMBOO) : ((xRand2 == 1) ? CCSprite.sprite(propSheet0, mConstants.RT_JAPAN_PROP_BAMBOO) : CCSprite.sprite(propSheet0, mConstants.RT_JAPAN_PROP_BUSH3)));
			}
			else if(iCity == 4)
			{	xRand = getRandomVal(2);
			xRand2 = getRandomVal(3);
			// TOKYO_BUSH takes the place BAMBOO has in city 2, giving BUSH1 and TOKYO_BUSH 1/3
			// each and BUSH2 and BUSH3 1/6 each.
			return (xRand == 0) ? ((xRand2 == 0) ? CCSprite.sprite(propSheet0,mConstants.RT_JAPAN_PROP_BUSH1) : ((xRand2 == 1) ? CCSprite.sprite(propSheet0, mConstants.RT_JAPAN_PROP_BUSH2) : CCSprite.sprite(propSheet0, mConstants.RT_JAPAN_PROP_TOKYO_BUSH)))
					: ((xRand2 == 0) ? CCSprite.sprite(propSheet0,mConstants.RT_JAPAN_PROP_BUSH1) : ((xRand2 == 1) ? CCSprite.sprite(propSheet0, mConstants.RT_JAPAN_PROP_TOKYO_BUSH) : CCSprite.sprite(propSheet0, mConstants.RT_JAPAN_PROP_BUSH3)));
			}
			else if(iCity == 5)
			{	xRand = getRandomVal(3);
			return (xRand == 0) ? CCSprite.sprite(propSheet0,mConstants.RT_JAPAN_PROP_TOKYO_BUSH) : ((xRand == 1) ? CCSprite.sprite(propSheet0, mConstants.RT_JAPAN_PROP_BUSH1) : CCSprite.sprite(propSheet0, mConstants.RT_JAPAN_PROP_TOKYO_PLANT));
			}
			else if(iCity == 6)
			{	xRand = getRandomVal(3);
			return (xRand == 0) ? CCSprite.sprite(propSheet0,mConstants.RT_JAPAN_PROP_TOKYO_PLANT) : ((xRand == 1) ? CCSprite.sprite(propSheet0, mConstants.RT_JAPAN_PROP_BAMBOO) : CCSprite.sprite(propSheet0, mConstants.RT_JAPAN_PROP_TOKYO_BUSH));
			}
		}
		// Reached for pairs without a table, such as country 0 city 6, which leaves the caller's
		// slot null.
		return null;

	}
	
	/**
	 * Country 0 has frames only for cities 1, 2, 3 and 7, and other country 0 cities return null.
	 * The other country has a table for each city 1 to 7.
	 */
	protected static CCSprite treePropForCity(CCSpriteSheet propSheet0, CCSpriteSheet propSheet1, int iCity)
	{
		int xRand = 0;
		WTConstants mConstants = WTMainActivity.mConstants;
		if(mCountry == 0)
		{
			if(iCity == 1 || iCity == 3 || iCity == 7)
			{	xRand = getRandomVal(4);
			// Four equally likely frames; ATLANTA_7 is the only one taken from propSheet1.
			return ((xRand == 0) ? CCSprite.sprite(propSheet0, mConstants.RT_PROP_ATLANTA_4) : ((xRand == 1) ? CCSprite.sprite(propSheet0, mConstants.RT_PROP_ATLANTA_5) : ((xRand == 2) ? CCSprite.sprite(propSheet1, mConstants.RT_PROP_ATLANTA_7) : CCSprite.sprite(propSheet0,mConstants.RT_PROP_ATLANTA_8)))); 
			}
			else if(iCity == 2)
			{	xRand = getRandomVal(2);
			return ((xRand == 0) ? CCSprite.sprite(propSheet1,mConstants.RT_PROP_FLORIDA_6) : CCSprite.sprite(propSheet1,mConstants.RT_PROP_FLORIDA_7));
			}
		}
		else
		{
			if(iCity == 1)
			{	xRand = getRandomVal(2);
			int xRand2 = getRandomVal(2);
			// Two independent coin flips select among four frames, each with chance 1/4.
			return ((xRand == 0) ? ((xRand2 == 0) ? CCSprite.sprite(propSheet1, mConstants.RT_JAPAN_PROP_TREE_2) : CCSprite.sprite(propSheet0, mConstants.RT_JAPAN_PROP_TREE_RED)) 
					: ((xRand2 == 0) ? CCSprite.sprite(propSheet1, mConstants.RT_JAPAN_PROP_TREEBIG_2) : CCSprite.sprite(propSheet0, mConstants.RT_JAPAN_PROP_TREE_PINE)));
			}
			else if(iCity == 2)
			{	
				xRand = getRandomVal(2);
				int xRand2 = getRandomVal(4);
				// xRand picks one of two four-entry tables and xRand2 indexes it. TREE_PINE,
				// TREE_2 and TREE_TOKYO_1 each appear in both tables and come out 1/4 each, while
				// TREEBIG_1 and TREEBIG_2 come out 1/8 each.
				return ((xRand == 0) ? ((xRand2 == 0) ? CCSprite.sprite(propSheet0, mConstants.RT_JAPAN_PROP_TREE_PINE) : ((xRand2 == 1) ? CCSprite.sprite(propSheet1, mConstants.RT_JAPAN_PROP_TREEBIG_1): ((xRand2 == 2) ? CCSprite.sprite(propSheet1, mConstants.RT_JAPAN_PROP_TREE_2) : CCSprite.sprite(propSheet0, mConstants.RT_JAPAN_PROP_TREE_TOKYO_1))))
				: ((xRand2 == 0) ? CCSprite.sprite(propSheet1, mConstants.RT_JAPAN_PROP_TREE_2) : ((xRand2 == 1) ? CCSprite.sprite(propSheet1, mConstants.RT_JAPAN_PROP_TREEBIG_2): ((xRand2 == 2) ? CCSprite.sprite(propSheet0, mConstants.RT_JAPAN_PROP_TREE_PINE) : CCSprite.sprite(propSheet0, mConstants.RT_JAPAN_PROP_TREE_TOKYO_1)))));
			}
			else if(iCity == 3)
			{
				xRand = getRandomVal(4);
				return ((xRand == 0) ? CCSprite.sprite(propSheet0, mConstants.RT_JAPAN_PROP_TREE_RED) : ((xRand == 1) ? CCSprite.sprite(propSheet1, mConstants.RT_JAPAN_PROP_TREE_2) : ((xRand == 2) ? CCSprite.sprite(propSheet0, mConstants.RT_JAPAN_PROP_TREE_PINE) : CCSprite.sprite(propSheet1,mConstants.RT_JAPAN_PROP_TREEBIG_2))));
			}
			else if(iCity == 4)
			{	
				xRand = getRandomVal(4);
				return ((xRand == 0) ? CCSprite.sprite(propSheet0, mConstants.RT_JAPAN_PROP_TREE_PURPLE) : ((xRand == 1) ? CCSprite.sprite(propSheet1, mConstants.RT_JAPAN_PROP_WHITE_TREE) : ((xRand == 2) ? CCSprite.sprite(propSheet1, mConstants.RT_JAPAN_PROP_TREE_YOKO_1) : CCSprite.sprite(propSheet1,mConstants.RT_JAPAN_PROP_TREEBIG_1))));
			}
			else if(iCity == 5)
			{	
				xRand = getRandomVal(4);
				// TREE_TOKYO_1 fills indexes 0 and 1, so it appears half the time.
				return ((xRand == 0) ? CCSprite.sprite(propSheet0, mConstants.RT_JAPAN_PROP_TREE_TOKYO_1) : ((xRand == 1) ? CCSprite.sprite(propSheet0, mConstants.RT_JAPAN_PROP_TREE_TOKYO_1) : ((xRand == 2) ? CCSprite.sprite(propSheet0, mConstants.RT_JAPAN_PROP_TREE_PINE) : CCSprite.sprite(propSheet1,mConstants.RT_JAPAN_PROP_TREEBIG_2))));
			}
			else if(iCity == 6)
			{	
				xRand = getRandomVal(4);
				return ((xRand == 0) ? CCSprite.sprite(propSheet0, mConstants.RT_JAPAN_PROP_TREE_SENDAI_2) : ((xRand == 1) ? CCSprite.sprite(propSheet0, mConstants.RT_JAPAN_PROP_TREE_CHERRY): ((xRand == 2) ? CCSprite.sprite(propSheet1, mConstants.RT_JAPAN_PROP_WHITE_TREE) : CCSprite.sprite(propSheet0, mConstants.RT_JAPAN_PROP_TREE_PURPLE))));
			}
			else if(iCity == 7)
			{	
				xRand = getRandomVal(4);
				return ((xRand == 0) ? CCSprite.sprite(propSheet0, mConstants.RT_JAPAN_PROP_TREE_RED) : ((xRand == 1) ? CCSprite.sprite(propSheet1, mConstants.RT_JAPAN_PROP_TREE_1) : ((xRand == 2) ? CCSprite.sprite(propSheet1, mConstants.RT_JAPAN_PROP_TREE_2) : CCSprite.sprite(propSheet1,mConstants.RT_JAPAN_PROP_TREEBIG_1))));
			}
		}
		return null;

	}
	
	/**
	 * Most boards are fixed frames, and randomness is used only in country 0 cities 2 to 5.
	 * Other-country boards all come from propSheet0, with exactly one frame per city.
	 */
	protected static CCSprite signboardPropForCity(CCSpriteSheet propSheet0, CCSpriteSheet propSheet1, int iCity)
	{
		int xRand = 0;
		WTConstants mConstants = WTMainActivity.mConstants;
		if(mCountry == 0)
		{
			if(iCity == 1)
			{return CCSprite.sprite(propSheet0,mConstants.RT_PROP_NEWYORK_4);
			}
			else if(iCity == 2)
			{
				// bNoHeightProp switches city 2 between a coin flip of two frames and the single
				// FLORIDA_3 frame. This pairs with the availability check that always shows a city
				// 2 board in country 0.
				if(bNoHeightProp)
				{	xRand = getRandomVal(2);
				return (xRand == 1) ? CCSprite.sprite(propSheet1,mConstants.RT_PROP_FLORIDA_1) : CCSprite.sprite(propSheet0,mConstants.RT_PROP_NEWYORK_1);
				}
				else return CCSprite.sprite(propSheet0,mConstants.RT_PROP_FLORIDA_3);
			}
			else if(iCity == 3)
			{	xRand = getRandomVal(3);
			// The chained ?: groups to the right: 1 gives NEWYORK_1, 0 gives FLORIDA_1 and 2 gives
			// FLORIDA_3, each with chance 1/3.
			return ((xRand == 1) ? CCSprite.sprite(propSheet0, mConstants.RT_PROP_NEWYORK_1) : (xRand == 0) ? CCSprite.sprite(propSheet1,mConstants.RT_PROP_FLORIDA_1) : CCSprite.sprite(propSheet0,mConstants.RT_PROP_FLORIDA_3));
			}
			else if(iCity == 4)
			{	xRand = getRandomVal(2);
			return ((xRand == 0) ? CCSprite.sprite(propSheet0, mConstants.RT_PROP_HOUSTON_3) : CCSprite.sprite(propSheet0,mConstants.RT_PROP_HOUSTON_4));
			}
			else if(iCity == 5)
			{	xRand = getRandomVal(2);
			// HOUSTON_4 is shared with city 4, so it can appear in either city.
			return ((xRand == 0) ? CCSprite.sprite(propSheet0, mConstants.RT_PROP_CANYON_5) : CCSprite.sprite(propSheet0,mConstants.RT_PROP_HOUSTON_4));
			}
			else if(iCity == 6)
				return CCSprite.sprite(propSheet0,mConstants.RT_PROP_VEGAS_2);
			else if(iCity == 7)
				return CCSprite.sprite(propSheet0,mConstants.RT_PROP_SANFRAN_3);
		}
		else
		{
			if(iCity == 1)
			{	return CCSprite.sprite(propSheet0,mConstants.RT_JAPAN_PROP_BOARD_HIROSHIMA);	
			}
			else if(iCity == 2)
			{return CCSprite.sprite(propSheet0,mConstants.RT_JAPAN_PROP_BOARD_OSAKA);
			}
			else if(iCity == 3)
			{
				return CCSprite.sprite(propSheet0,mConstants.RT_JAPAN_PROP_BOARD_KYOTO);
			}
			else if(iCity == 4)
			{
				return CCSprite.sprite(propSheet0,mConstants.RT_JAPAN_PROP_BOARD_TOKYO2);
			}
			else if(iCity == 5)
			{
				return CCSprite.sprite(propSheet0,mConstants.RT_JAPAN_PROP_BOARD_TOKYO1);
			}
			else if(iCity == 6)
			{
				return CCSprite.sprite(propSheet0,mConstants.RT_JAPAN_PROP_BOARD_SENDAI);
			}
			else if(iCity == 7)
			{
				return CCSprite.sprite(propSheet0,mConstants.RT_JAPAN_PROP_BOARD_SAPPORO);
			}
		}
		return null;

	}
	
	/**
	 * Only country 0 has tables: cities 4 and 5 share ATLANTA_6, and cities 6 has one fixed frame.
	 * Any other country returns null, matching the availability check that never offers a misc
	 * object there.
	 */
	protected static CCSprite miscPropForCity(CCSpriteSheet propSheet0, CCSpriteSheet propSheet1, int iCity)
	{
		int xRand = 0;
		WTConstants mConstants = WTMainActivity.mConstants;
		if(mCountry == 0)
		{
			if(iCity == 1)
			{	xRand = getRandomVal(2);
			return (xRand == 0  ? CCSprite.sprite(propSheet0, mConstants.RT_PROP_NEWYORK_2) : CCSprite.sprite(propSheet1,mConstants.RT_PROP_NEWYORK_3));
			}
			else if(iCity == 2)
			{	xRand = getRandomVal(2);
			return (xRand == 0  ? CCSprite.sprite(propSheet0, mConstants.RT_PROP_FLORIDA_4) : CCSprite.sprite(propSheet0,mConstants.RT_PROP_FLORIDA_5));
			}
			else if(iCity == 3)
			{	xRand = getRandomVal(2);
			// City 3 reuses the city 1 pair with the same coin flip.
			return (xRand == 0  ? CCSprite.sprite(propSheet0, mConstants.RT_PROP_NEWYORK_2) : CCSprite.sprite(propSheet1,mConstants.RT_PROP_NEWYORK_3));
			}
			else if(iCity == 4 || iCity == 5)
			{return CCSprite.sprite(propSheet1,mConstants.RT_PROP_ATLANTA_6);
			}
			else if(iCity == 6)
			{return CCSprite.sprite(propSheet0,mConstants.RT_PROP_VEGAS_3);
			}
			else if(iCity == 7)
			{xRand = getRandomVal(2);
			return (xRand == 0  ? CCSprite.sprite(propSheet0, mConstants.RT_PROP_SANFRAN_2) : CCSprite.sprite(propSheet0,mConstants.RT_PROP_SANFRAN_4));
			}
		}
		return null;

	}
	
	

}
