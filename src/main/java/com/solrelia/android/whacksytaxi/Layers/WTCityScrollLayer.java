/*
 * Draws a pseudo-3D road as ten stacked strip sprites, strip i at scale 1/2^i, topped by a city
 * sky image, and advances it as the player drives. initialize must run after construction: it
 * loads the sprite sheets, builds the sky and strips, and records each strip's rest height and y.
 * scrollWorld grows and lowers every strip on each call; once the front strip reaches double size
 * the array rotates and a strip is recycled or rebuilt at the back. updateCityScroll makes the
 * next ten rebuilt strips carry the previous city's road as a fading child, and updateCityBG
 * crossfades the sky. Props ride along as children of the strips.
 */
package com.solrelia.android.whacksytaxi.Layers;

import android.content.Intent;
import android.net.Uri;

import com.solrelia.android.whacksytaxi.R;
import com.solrelia.android.whacksytaxi.WTConstants;
import com.solrelia.android.whacksytaxi.WTGameState;
import com.solrelia.android.whacksytaxi.WTMainActivity;
import com.solrelia.android.whacksytaxi.WTPropHandler;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCFadeTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteSheet;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class WTCityScrollLayer extends CCLayer{

	private CCSprite 	mBGimage;
	private CCSprite 	mBGimageNew;
	private CCSprite[] 	mScrollImages;
	CCSprite		mFloridaRoad;
	CCSprite		mNewYorkRoad;

	public CCSprite[]	mScrollImagesBlend;

	private int 	mMaxScrollImages;
	/**
	 * Strip count; getScaleValue has one case for each index 0 to 9.
	 */
	private int		mScrollingImagesCount = 10;
	private double 	mScrollImageScale;
	private int		mYImageHeight;
	private int		yHeightStarting;
	/**
	 * Rest height of each strip (47 or 70 points times 1/2^i) and, below, each strip's rest y,
	 * both filled in initialize. scrollWorld moves strips between these values and snaps them back
	 * on each wrap.
	 */
	private double[] 	mImageStackHeights;
	private double[] 	mImageStackYPositions;

	/**
	 * Counts strips rebuilt since the last city change; while it is below 10 wraps build new
	 * sprites, and at 10 wraps reuse the old sprite. initialize starts it at 10, so nothing is
	 * rebuilt until updateCityScroll.
	 */
	public int 		mReplaceScrollImagesCounter;
	public int		mCurrentCity;
	public int		mCurrentCountry;
	public int		mPrevCity;
	private int		mPreloadCityCounter;
	/**
	 * One-shot flag: the next addCityProps call adds the checker prop instead of city props and
	 * then clears it.
	 */
	public boolean	mShowLevelEndProp;
	/**
	 * Read only in initialize, so it must be set before that call to have any effect.
	 */
	public boolean	bShowAds;
	private float	fHeight;
	private float	fWidth;

	public WTGameState	mGameState = WTMainActivity.mGameState;
	public WTConstants	mGameConstants = WTMainActivity.mConstants;
	public CGPoint		pCenter = mGameConstants.pScreenCenter;

	public static WTCityScrollLayer layer() {
		return new WTCityScrollLayer();
	}

	/**
	 * constructor -- 
	 * instantiate sprites
	 */
	private WTCityScrollLayer() {
		mImageStackHeights = new double[mScrollingImagesCount];		
		mImageStackYPositions = new double[mScrollingImagesCount];

		mScrollImages = new CCSprite[mScrollingImagesCount];
		mScrollImagesBlend = new CCSprite[mScrollingImagesCount];
	}

	/**
	 * Multiplies every strip height and scale; at 1 it leaves them unchanged.
	 */
	float fScaleFactor = 1f;

	/**
	 * Sums Array over the half-open range [Start, Stop); Start equal to Stop returns 0.
	 */
	float sumArray(double[] Array, int Start, int Stop) {
		float sum = 0;

		for(int i = Start; i < Stop; i++) {
			sum += Array[i];
		}
		return sum;
	}
	
	public void initialize(int iCity, int iCountry) {
		mMaxScrollImages = mScrollingImagesCount;
		mCurrentCity = iCity;
		mPrevCity = iCity;
		mCurrentCountry = iCountry;
		mPreloadCityCounter = 0;
		mReplaceScrollImagesCounter = mMaxScrollImages;
		mShowLevelEndProp = false;

		fHeight = mGameConstants.pScreenSize.height;
		fWidth = mGameConstants.pScreenSize.width;

		// Country 0 takes sheet names from the constants; any other country uses the Japan sky and
		// prop sheets.
		if(mCurrentCountry == 0) {	
			mSkySheet = CCSpriteSheet.spriteSheet(mGameConstants.strSkySheet);
			mPropSheet0 = CCSpriteSheet.spriteSheet(mGameConstants.strCityProp0);
			mPropSheet1 = CCSpriteSheet.spriteSheet(mGameConstants.strCityProp1);
		}
		else
		{
			mSkySheet = CCSpriteSheet.spriteSheet("sky_tiles_japan.gif");
			mPropSheet0 = CCSpriteSheet.spriteSheet(mGameConstants.strJapanCityProp0);
			mPropSheet1 = CCSpriteSheet.spriteSheet(mGameConstants.strJapanCityProp1);
		}
		mRoadSheet1 = CCSpriteSheet.spriteSheet(mGameConstants.strRoadsSheet1);
		// Must come after mSkySheet is assigned, because getCityBgTop cuts the sky from it.
		mBGimage = getCityBgTop(mCurrentCity);

		// High-res lowers the front strip by 28 points and uses 70-point strips instead of 47.
		yHeightStarting = (int) ((mGameConstants.bHighRes) ? (pCenter.y - 28f):pCenter.y);
		mYImageHeight = (mGameConstants.bHighRes) ? 70 : 47;
		
		if(mGameConstants.bHighRes) {
		}		
		mScrollImageScale = .5f;
		
		mBGimage.setPosition(pCenter.x, fHeight * .85f);
		addChild(mBGimage, 0);

		for(int i = 0; i < mMaxScrollImages; i++) {
			// Low-res example: 47, 23.5, 11.75 and so on, halving down to about 0.09 for strip 9.
			mImageStackHeights[i] = mYImageHeight * getScaleValue(i) * fScaleFactor;
		}

		for (int i = 0; i < mMaxScrollImages; i++) {
			mScrollImages[i] = getCityBGscroll(mCurrentCity);
			mScrollImages[i].setPosition(getStripPosition(i));
			if(mGameConstants.bHighRes) {
				mScrollImages[i].setScaleX(getScaleValue(i)*mScrollImages[i].getScaleX());
				mScrollImages[i].setScaleY(getScaleValue(i)*mScrollImages[i].getScaleY());
			} else {
				// Multiplies the sprite's existing scale rather than replacing it.
				mScrollImages[i].setScale(getScaleValue(i)*mScrollImages[i].getScale());
			}
			// The front strip gets z 10 and the back strip z 1. addCityProps reads this z, so a
			// strip must be added before its props.
			addChild(mScrollImages[i], mMaxScrollImages-i);
			addCityProps(i,mCurrentCity);
			// Records the rest y that scrollWorld uses as movement targets and snap positions.
			mImageStackYPositions[i] = mScrollImages[i].getPosition().y;

		}

		if(!WTMainActivity.mGameState.mAdsRemoved && bShowAds) {
			// The menu sits at the origin, so the item's position is in layer coordinates.
			CCMenuItemSprite pBanner = CCMenuItemSprite.item(mGameConstants.getSpriteOfID(R.drawable.papaya_banner), mGameConstants.getSpriteOfID(R.drawable.papaya_banner), this, "BannerSelected");
			CCMenu pmenu = CCMenu.menu(pBanner);
			pmenu.setPosition(0f,0f);
			pBanner.setPosition(pCenter.x,(float)(.94 * mGameConstants.pScreenSize.height));
			pBanner.setScale(1.1f);
			addChild(pmenu, 2);
		}

	}

	/**
	 * Opens the link in a view activity, then finishes the game activity.
	 */
	public void BannerSelected() {
		Uri uri = Uri.parse("http://www.google.com");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		CCDirector.sharedDirector().getActivity().startActivity(intent);
		CCDirector.sharedDirector().getActivity().finish();
	}
	
	
	CGPoint getStripPosition(int i) {

		CGSize pScreenSize = mGameConstants.pScreenSize;
		
		int offsetFlag = (i > 0) ? 1:0; 
		// Low-res trace with start Y: i=0 gives Y; i=1 gives Y + 47 - (47 - 23.5)/2 = Y + 35.25;
		// i=2 gives Y + 70.5 - 17.625 = Y + 52.875. Each strip sits above the ones before it,
		// pulled down by half the difference between full height and its own height.
		return CGPoint.ccp(pScreenSize.width/2, (float) (yHeightStarting + sumArray(mImageStackHeights,0,i) - ((mYImageHeight * offsetFlag) - mImageStackHeights[i]*offsetFlag)/2.0));
	}

	/**
	 * Returns 1/2^i for indices 0 to 9; any other index gets 1/16.
	 */
	float getScaleValue(int i) {
		float f;
		switch(i) {
		case 0: f = 1f; break;
		case 1: f = .5f; break;
		case 2: f = .25f; break;
		case 3: f = .125f; break;
		case 4: f = .0625f; break;
		case 5: f = .03125f; break;
		case 6: f = .015625f; break;
		case 7: f = .0078125f; break;
		case 8: f = .00390625f; break;
		case 9: f = .001953125f; break;
		default: f = .0625f; break;
		}
		return f;
	}

	/**
	 * Zeroing the counter makes the next ten wraps in scrollWorld rebuild strips that blend from
	 * mPrevCity's road; the sky is changed separately by updateCityBG.
	 */
	protected void updateCityScroll(int city) {
		mPrevCity = mCurrentCity;
		mCurrentCity = city;
		mReplaceScrollImagesCounter = 0;
		mPreloadCityCounter = 0;
	}

	protected void updateCityBG(int city) {
		mBGimageNew = getCityBgTop(city);

		mBGimage.setPosition(pCenter.x, fHeight * .85f);
		mBGimageNew.setPosition(pCenter.x, fHeight *.85f);
		addChild(mBGimageNew, 0);

		float fDuration = 2.0f;	
		mBGimageNew.setOpacity(0);
		mBGimageNew.runAction(CCFadeTo.action(fDuration, 255));
		// The old sky fades to 0 over 2 s and is removed only then. Until removeBGimage runs,
		// mBGimage still names the outgoing sprite.
		mBGimage.runAction(CCSequence.actions(CCFadeTo.action(fDuration, 0) , CCCallFunc.action(this, "removeBGimage")));

		// Re-arms preloadNextCity.
		mPreloadCityCounter = 0;
	}

	public void removeBGimage() {
		removeChild(mBGimage, true);
		mBGimage = mBGimageNew;
	}
	
	/**
	 * Branches on the game state's country, not mCurrentCountry. Any city outside 1 to 7 returns
	 * null.
	 */
	protected CCSprite getCityBGscroll(int iCity)	{

		CCSprite pRoad = null;

		if(mGameState.mGameCountry == 0) {
			if(iCity == 1) pRoad = CCSprite.sprite(mGameConstants.bHighRes ? "road_newyork.gif": "road_newyork.png");
			if(iCity == 2) pRoad = CCSprite.sprite(mGameConstants.bHighRes ? "road_newyork.gif": "florida.png");
			if(iCity == 3) pRoad = CCSprite.sprite(mGameConstants.bHighRes ? "road_atlanta.gif": "road_atlanta.png");
			if(iCity == 4) pRoad = CCSprite.sprite(mGameConstants.bHighRes ? "road_houston.gif": "road_houston.png");
			if(iCity == 5) pRoad = CCSprite.sprite(mGameConstants.bHighRes ? "road_houston.gif": "road_grandcanyon.png");
			if(iCity == 6) pRoad = CCSprite.sprite(mGameConstants.bHighRes ? "road_vegas.gif": "road_vegas.png");
			if(iCity == 7) pRoad = CCSprite.sprite(mGameConstants.bHighRes ? "road_sanfrancisco.gif": "road_sanfrancisco.png");
		}
		else
		{
			if(iCity == 1) pRoad = CCSprite.sprite(mGameConstants.bHighRes ? "japan_road_hiroshima.gif": "japan_road_hiroshima_low.gif");
			if(iCity == 2) pRoad = CCSprite.sprite(mGameConstants.bHighRes ? "japan_road_osaka.gif": "japan_road_osaka_low.gif");
			if(iCity == 3) pRoad = CCSprite.sprite(mGameConstants.bHighRes ? "japan_road_kyoto.gif": "japan_road_kyoto_low.gif");
			if(iCity == 4) pRoad = CCSprite.sprite(mGameConstants.bHighRes ? "japan_road_yokohama.gif": "japan_road_yokohama_low.gif");
			if(iCity == 5) pRoad = CCSprite.sprite(mGameConstants.bHighRes ? "japan_road_kyoto.gif": "japan_road_kyoto_low.gif");
			if(iCity == 6) pRoad = CCSprite.sprite(mGameConstants.bHighRes ? "japan_road_kyoto.gif": "japan_road_kyoto_low.gif");
			if(iCity == 7) pRoad = CCSprite.sprite(mGameConstants.bHighRes ? "japan_road_kyoto.gif": "japan_road_kyoto_low.gif");
		}
		
		return pRoad;
	}

	CCSpriteSheet mSkySheet;
	CCSpriteSheet mPropSheet0;
	CCSpriteSheet mPropSheet1;
	CCSpriteSheet mRoadSheet1;
	CCSpriteSheet mRoadSheet2;
	
	/**
	 * Cuts the sky rectangle out of mSkySheet. Any city outside 1 to 7 leaves pRect null; high-res
	 * doubles the sprite scale.
	 */
	protected CCSprite getCityBgTop(int iCity)	{
		CCSprite pSprite;
		CGRect pRect = null;

		if(iCity == 1)
		{
			if(mGameState.mGameCountry == 0)
				pRect = mGameConstants.RT_CITY_SKY_NEWYORK;	
			else
				pRect =  CGRect.make(0, 660, 480, 91);
		}
		
		if(iCity == 2)
		{
			if(mGameState.mGameCountry == 0)
				pRect = mGameConstants.RT_CITY_SKY_FLORIDA;
			else
				pRect =  CGRect.make(0, 378, 480, 91);
		}
		
		if(iCity == 3) 
		{
			if(mGameState.mGameCountry == 0)
				pRect = mGameConstants.RT_CITY_SKY_ATLANTA;
			else
				pRect =  CGRect.make(0, 565, 480, 91);
		}
		
		if(iCity == 4)
		{
			if(mGameState.mGameCountry == 0)
				pRect = mGameConstants.RT_CITY_SKY_HOUSTON;
			else
				pRect =  CGRect.make(0, 0, 480, 91);
		}
		
		if(iCity == 5)
		{
			if(mGameState.mGameCountry == 0)
				pRect = mGameConstants.RT_CITY_SKY_CANYON;
			else
				pRect =  CGRect.make(0, 95, 480, 91);
		}
		
		if(iCity == 6)
		{
			if(mGameState.mGameCountry == 0)
				pRect = mGameConstants.RT_CITY_SKY_VEGAS;
			else
				pRect =  CGRect.make(0, 189, 480, 91);
		}
		
		if(iCity == 7)
		{
			if(mGameState.mGameCountry == 0)
				pRect = mGameConstants.RT_CITY_SKY_SANFRANCISCO;
			else
				pRect =  CGRect.make(0, 284, 480, 91);
		}
		
		pSprite = CCSprite.sprite(mSkySheet, pRect);
		if(mGameConstants.bHighRes)
			pSprite.setScale(2f);
		
		return pSprite;
	}


	protected void preloadNextCity(boolean direction) {

		int nextCity = mCurrentCity;
		// The end cities turn inward: 1 goes to 2 and 7 goes to 6. Otherwise false steps up and
		// true steps down, so city 4 with false gives 5.
		if(mCurrentCity == 1)
			nextCity = 2;
		else if(mCurrentCity == 7)
			nextCity = 6;
		else {
			if(!direction) {
				nextCity++;
			} else if(direction) {
				nextCity--;
			}
		}

		// The three checks are not chained with else, so a call with the counter at 0 runs all
		// three, adds props and leaves it at 3. Later calls do nothing until updateCityScroll or
		// updateCityBG resets it.
		if(mPreloadCityCounter == 0) {
			mPreloadCityCounter++;
			
		}

		if(mPreloadCityCounter == 1) {
			mPreloadCityCounter++;
		}

		if(mPreloadCityCounter == 2) {
			// Attaches the next city's props to the current front strip.
			addCityProps(0,nextCity);
			mPreloadCityCounter++;
		}

	}

	
	
	public void scrollWorld(float Pixels) {
		// Evaluates as (Pixels / mYImageHeight) times the front strip's scale. Low-res, 4.7 px
		// with the front strip at scale 1 gives 0.1. As the front strip grows toward 2, the same
		// Pixels gives up to 0.2, so the road speeds up as strips approach.
		float percentPerInterval = Pixels / mYImageHeight * mScrollImages[0].getScale();
		CCSprite pCurrentSprite;

		float originalScale;
		float targetScale;

		//scale image and move position downwards
		for (int i = 0; i < mMaxScrollImages; i++) {
			pCurrentSprite = mScrollImages[i];
			originalScale = getScaleValue(i) * fScaleFactor;
			// The target is double the rest scale, so each call adds 2^-i times percentPerInterval
			// to strip i.
			targetScale = (float) (originalScale / mScrollImageScale);

			//scale the sprite
			pCurrentSprite.setScale(pCurrentSprite.getScale() + (targetScale - originalScale ) * percentPerInterval);
			
			// the first image moves by its own stretched height, the others by the gap to the previous image
			double imageHeight = mImageStackHeights[i];
			// Front strip, low-res: (47 + (2 - 1) * 23.5) * percent = 70.5 * percent. Every other
			// strip closes the gap toward the rest y of the strip in front of it.
			float fMovePixel = (i == 0) ? (float)(((imageHeight + (targetScale - 1) * imageHeight/2.0 ))* percentPerInterval):(float)((mImageStackYPositions[i] - mImageStackYPositions[i-1]) * percentPerInterval);
			
			pCurrentSprite.setPosition(pCurrentSprite.getPosition().x, pCurrentSprite.getPosition().y - fMovePixel);

		}

		//if first graphic has gone off screen
		if (mScrollImages[0].getScale() >= 1.0 / mScrollImageScale) {

			CCSprite graphicOld = mScrollImages[0];
			if (graphicOld != null) {
				// Drops the front strip's props in both branches below.
				graphicOld.removeAllChildren(true);
			}
			
			//shift all the sprites to the left
			for (int i = 0; i < mMaxScrollImages - 1; i++) {
				mScrollImages[i] = mScrollImages[i + 1];
			}

			// True only during the ten wraps after a city change.
			if (mReplaceScrollImagesCounter < mMaxScrollImages) {

				//remove from layer
				removeChild(graphicOld, true);

				//the new image to blend in
				CCSprite graphicNew = getCityBGscroll(mCurrentCity);
				graphicNew.setPosition(pCenter.x, yHeightStarting);
				graphicNew.setOpacity(255);

				//the old one that is blending out
				CCSprite graphicPrev = getCityBGscroll(mPrevCity);
				graphicPrev.setPosition(pCenter.x, yHeightStarting);
				graphicNew.addChild(graphicPrev);      
				// Child opacity: counter 0 gives 255, 5 gives 128, 9 gives 26, so the previous
				// road fades out over ten rebuilt strips.
				graphicPrev.setOpacity(255 - (mReplaceScrollImagesCounter * 255/mMaxScrollImages));

				// The reset loop below sets the final position and scale of every strip, this one
				// included.
				graphicNew.setPosition(mScrollImages[0].getPosition().x, (float) (mImageStackYPositions[mMaxScrollImages-1]));
				graphicNew.setScale((float) (Math.pow(mScrollImageScale,  mMaxScrollImages - 1) * 1.1));

				//replace it and add it to the end of the array
				mScrollImages[mMaxScrollImages - 1] = graphicNew;
				// Each blended replacement gets a z order one lower than the last; the props read it.
				addChild(mScrollImages[mMaxScrollImages - 1], mMaxScrollImages - mReplaceScrollImagesCounter);
				// This runs after the addChild above, so addCityProps sees the new strip's z
				// order.
				addCityProps(mMaxScrollImages-1,mCurrentCity);
				// After ten rebuilds the counter reaches 10 and the else branch takes over.
				mReplaceScrollImagesCounter++;
			} else {
			
				
				float newScale = (float) mScrollImageScale;
				float newScaleY = (float) Math.pow(newScale,  mMaxScrollImages - 1);
				
				//re-use this item
				graphicOld.setPosition(mScrollImages[0].getPosition().x, (float) (mImageStackYPositions[mMaxScrollImages-1]));
				
				
				// 0.5^9 = 1/512, the same as getScaleValue(9). The reused sprite keeps the z order
				// it was first added with.
				graphicOld.setScale(newScaleY);
				
				mScrollImages[mMaxScrollImages-1] = graphicOld;
				addCityProps(mMaxScrollImages-1,mCurrentCity);
				
			}
			

			float fNewCityBGScale;
			
			//reset all of the scrollimage positions, because they may be a little off track.
			for (int i = 0; i < mMaxScrollImages; i++) {

				// Snaps every strip to its rest y and rest scale, discarding drift built up by the
				// incremental moves.
				mScrollImages[i].setPosition(mScrollImages[i].getPosition().x, (float) (mImageStackYPositions[i]));
				
				fNewCityBGScale = getScaleValue(i) * fScaleFactor;
				
				mScrollImages[i].setScale(fNewCityBGScale);
			}

		}
	}

	
	
	/*************************************************************************** 
	 * 
	 *  City Props
	 *
	 ***************************************************************************
	 */
	protected void addCityProps(int scrollImageNumber, int city) {	
		
		// The checker is placed at 13% of screen height and widened 1.5x in high-res.
		if(mShowLevelEndProp) {
			CCSprite myProp1 = mGameConstants.getSpriteFromSpriteSheet(mRoadSheet1, WTConstants.CONSTANT_IDS.ID_PROP_ROAD_CHECKER);		
			myProp1.setPosition(pCenter.x, fHeight * .13f);
			myProp1.setScaleX(WTMainActivity.mConstants.bHighRes ? 1.5f : 1f);
			mScrollImages[scrollImageNumber].addChild(myProp1, 1);
			
			mShowLevelEndProp = false;
		}
		else
		{
			// The strip with z 1 requests props with noHeightProp set.
			boolean noHeightProp = mScrollImages[scrollImageNumber].getZOrder() == 1;
			
			// Vegas in country 0 gets a mirrored pair (scaleX negated) on even-z strips only,
			// which is every other strip.
			if(city == 6 && mGameState.mGameCountry == 0 && mScrollImages[scrollImageNumber].getZOrder() % 2 == 0) {
				CCSprite myProp = CCSprite.sprite(mPropSheet0, mGameConstants.RT_PROP_VEGAS_1);					
				myProp.setPosition(fWidth * .14f , fHeight * .65f);
				myProp.setScale(.5f);
				mScrollImages[scrollImageNumber].addChild(myProp);

				CCSprite myProp1 = CCSprite.sprite(mPropSheet0, mGameConstants.RT_PROP_VEGAS_1);					
				myProp1.setPosition(fWidth * .88f , fHeight * .65f);
				myProp1.setScale(.5f);
				myProp1.setScaleX(myProp1.getScaleX() * -1);
				mScrollImages[scrollImageNumber].addChild(myProp1);
			} 

			// Null entries in the returned array are skipped below.
			CCSprite[] pProps = WTPropHandler.getPropsForCity(mPropSheet0, mPropSheet1, city, mCurrentCountry, noHeightProp);
	
			CCSprite pProp;		
			for(int i = 0; i < pProps.length; i++)
			{
				pProp = pProps[i];
				if(pProp != null)
				{
					// As children, props scale and move with their strip and are cleared when that
					// strip wraps off the front.
					mScrollImages[scrollImageNumber].addChild(pProp, 1);
				}
			}
		}

	}

	@Override
	public void onExit() {
		super.onExit();
	}

}
