/*
 * Shows the world map where the player picks a country, and hosts whichever country sublayer is
 * active. The map background and menu live in mWorldMapLayer. A chosen sublayer is added beside
 * it, and the two are swapped by shrinking one horizontally to zero and growing the other. The
 * Japan button is enabled only when it has been purchased. When the tutorial flag is set, the US
 * map opens straight away. Back returns to the drive menu through the parent layer.
 */
package com.solrelia.android.whacksytaxi.Layers;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.flurry.android.FlurryAgent;
import com.solrelia.android.whacksytaxi.WTAudio;
import com.solrelia.android.whacksytaxi.WTConstants;
import com.solrelia.android.whacksytaxi.WTConstants.CONSTANT_IDS;
import com.solrelia.android.whacksytaxi.WTGameState;
import com.solrelia.android.whacksytaxi.WTMainActivity;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteSheet;
import org.cocos2d.types.CGPoint;

public class WTWorldMapMenuLayer extends CCLayer {
	WTGameState mGameState;
	WTConstants mConstants;
	WTAudio mAudio;

	WTDriveMenuLayer parentLayer;

	//Worldmap
	static CCLayer mCurrentLayer;
	/**
	 * Container for the map background and menu; it is hidden by scaling its X to zero.
	 */
	CCLayer mWorldMapLayer;
	/**
	 * Seconds for each half of a swap, so a full swap takes 0.4 seconds.
	 */
	float transitionDuration;
	CGPoint pCenter;

	public static WTWorldMapMenuLayer layer(WTDriveMenuLayer pLayer){
		return new WTWorldMapMenuLayer(pLayer);
	}

	protected WTWorldMapMenuLayer(WTDriveMenuLayer pLayer){
		transitionDuration = 0.2f;
		mWorldMapLayer = CCLayer.node();

		parentLayer = pLayer;
		mConstants = WTMainActivity.mConstants;
		mGameState = WTMainActivity.mGameState;
		mAudio = WTMainActivity.mAudio;

		//Center image
		pCenter = mConstants.pScreenCenter;
		// Without ad removal, the map is moved down 20 units.
		if (!mGameState.mAdsRemoved)
		{
			pCenter = CGPoint.ccp(pCenter.x, pCenter.y - 20.0f);
		}

		CCSpriteSheet pButtonSheet = CCSpriteSheet.spriteSheet(mConstants.strButtonSheet);
		CCSpriteSheet pWorldMapSheet = CCSpriteSheet.spriteSheet(mConstants.strWorldMapSheet);
		CCSprite bgImage = mConstants.getSpriteFromSpriteSheet(pWorldMapSheet,CONSTANT_IDS.ID_WORLD_MAP_BG);
		bgImage.setPosition(pCenter);

		if (mConstants.bHighRes)
		{
			bgImage.setScale(1.4f);
		}

		mWorldMapLayer.addChild(bgImage);

		//Create menu
		CCMenuItemSprite pMenuUSA = CCMenuItemSprite.item(
				mConstants.getSpriteFromSpriteSheet(pWorldMapSheet, CONSTANT_IDS.ID_BTN_COUNTRY_USA_N),
				mConstants.getSpriteFromSpriteSheet(pWorldMapSheet, CONSTANT_IDS.ID_BTN_COUNTRY_USA_S),
				this, "usaSelected");
		CCMenuItemSprite pMenuJapan = CCMenuItemSprite.item(
				mConstants.getSpriteFromSpriteSheet(pWorldMapSheet, CONSTANT_IDS.ID_BTN_COUNTRY_JAPAN_N),
				mConstants.getSpriteFromSpriteSheet(pWorldMapSheet, CONSTANT_IDS.ID_BTN_COUNTRY_JAPAN_S),
				mConstants.getSpriteFromSpriteSheet(pWorldMapSheet, CONSTANT_IDS.ID_BTN_COUNTRY_JAPAN_LOCK),
				this, "japanSelected");
		
		CCMenuItemSprite pBackBtn = CCMenuItemSprite.item(
				mConstants.getSpriteFromSpriteSheet(pButtonSheet, CONSTANT_IDS.ID_BTN_BACK_N),
				mConstants.getSpriteFromSpriteSheet(pButtonSheet, CONSTANT_IDS.ID_BTN_BACK_S),
				this, "BackSelected");
		
		// Both states use the same sprite, so the offer button shows no pressed look.
		CCMenuItemSprite pPapayaBtn = CCMenuItemSprite.item(
				mConstants.getSpriteFromSpriteSheet(pWorldMapSheet, CONSTANT_IDS.ID_BTN_JAPAN_MAP_PAPAYA),
				mConstants.getSpriteFromSpriteSheet(pWorldMapSheet, CONSTANT_IDS.ID_BTN_JAPAN_MAP_PAPAYA),
				this, "PapayaSelected");

		// create the menu and add it to the layer
		CCMenu pMenu = CCMenu.menu(pMenuUSA, pPapayaBtn,pMenuJapan, pBackBtn);
		mWorldMapLayer.addChild(pMenu);
		pMenu.setPosition(0,0);

		//Place buttons
		float fHeight = mConstants.pScreenSize.height;
		float fWidth = mConstants.pScreenSize.width;

		if (mConstants.bHighRes)
		{
			pMenuUSA.setScale(1.5f);
			pMenuJapan.setScale(1.5f);
			pPapayaBtn.setScale(1.5f);
			// modifyX maps a 480-wide layout onto the real width; for example, 120 on an 800-wide
			// screen gives 200.
			pMenuUSA.setPosition(modifyX(120), pCenter.y + 72);
			pMenuJapan.setPosition(modifyX(360), pCenter.y + modifyY(15));
		}
		else{
			pMenuUSA.setPosition(modifyX(100), pCenter.y + 60);
			pMenuJapan.setPosition(modifyX(390), pCenter.y + modifyY( 25));
			pBackBtn.setScale(0.75f);
		}

		// These two positions are shared by both resolutions, while only the country buttons
		// differ per layout.
		pBackBtn.setPosition(0.23f * fWidth, 0.13f * fHeight);
		pPapayaBtn.setPosition(0.55f * fWidth, 0.38f * fHeight);

		//Enable/disable buttons based on purchase
		pMenuJapan.setIsEnabled(mGameState.mPurchaseJapan);
		// Owning Japan hides the Papaya offer and raises every Japan progress value of 0 to 1.
		if (mGameState.mPurchaseJapan)
		{
			pPapayaBtn.setVisible(false);
			mGameState.mFurthestCityJapanArcadeEasy = Math.max(mGameState.mFurthestCityJapanArcadeEasy, 1);
			mGameState.mFurthestCityJapanArcadeHard = Math.max(mGameState.mFurthestCityJapanArcadeHard, 1);
			mGameState.mFurthestCityJapanArcadeMedium = Math.max(mGameState.mFurthestCityJapanArcadeMedium, 1);
			mGameState.mFurthestCityJapanClassic = Math.max(mGameState.mFurthestCityJapanClassic, 1);
		}
		else{
			pPapayaBtn.setVisible(true);

		}
		
		
		//Sublayers
		addChild(mWorldMapLayer);
		// After the tutorial, opens the US map immediately; gotoSubLayer then clears the flag and
		// skips its click sound.
		if(WTMainActivity.bTutorialPlayed )
		{
			gotoSubLayer(WTUSMapMenuLayer.layer(this), true);
		}
		
		WTMainActivity.showAppRater();

	}

	/**
	 * Country 0 is stored for the US before the sublayer swap.
	 */
	public void usaSelected() {
		mGameState.mGameCountry = 0;
		gotoSubLayer(WTUSMapMenuLayer.layer(this), true);
	}

	public void japanSelected() {
		FlurryAgent.logEvent("Japan_Selected");
		mGameState.mGameCountry = 1;

		gotoSubLayer(WTJapanMapMenuLayer.layer(this), true);
	}
	
	public void PapayaSelected() {
		FlurryAgent.logEvent("Papaya_Japan_Offer_Selected");
		// The device identifier is read through the current context and appended as the last query
		// value of the offer address, which opens through the activity as a view intent.
		String android_id = Settings.Secure.getString(mConstants.pCurrentContext.getContentResolver(),Settings.Secure.ANDROID_ID); 
		String strPath = "http://papayamobile.com/a/mr?p=com.papaya.papayaFish_hd&s=com.solrelia.android.whacksytaxi&m=app&ca=banner_program&co=" + android_id;
		
		Uri uri = Uri.parse(strPath);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		((WTMainActivity)CCDirector.sharedDirector().getActivity()).startActivity(intent);		
	}


	//Hide/show layers
	public void showWorldMapMenu()
	{
		// Runs in two passes. The first call shrinks the current sublayer, then the CCCallFunc
		// calls this method again. The second call sees a zero X scale and grows the world map
		// back.
		if (mCurrentLayer.getScaleX() == 0)
		{
			CCScaleTo grow = CCScaleTo.action(transitionDuration, 1f, 1f);
			mWorldMapLayer.runAction( grow );
		}
		else
		{
			CCScaleTo shrink = CCScaleTo.action(transitionDuration, 0f, 1f);
			CCCallFunc cf = CCCallFunc.action(this, "showWorldMapMenu");
			mCurrentLayer.runAction( CCSequence.actions(shrink, cf) );
		}
	}
	/**
	 * Callback that runs after the world map has finished shrinking in gotoSubLayer.
	 */
	public void showSubLayer()
	{
		CCScaleTo grow = CCScaleTo.action(transitionDuration, 1f, 1f);
		mCurrentLayer.runAction( grow );
	}

	public void gotoSubLayer(CCLayer pLayer, boolean bAnimate)
	{
		// The click is skipped only while the tutorial flag is set, and the flag is cleared so
		// later calls play it.
		if (!WTMainActivity.bTutorialPlayed)
		{
			mAudio.playMenuClick(true, 1);
		} else {
			WTMainActivity.bTutorialPlayed= false;
		}
		


		if (mCurrentLayer != null)
		{
			// The old sublayer is removed with cleanup so only one sublayer is attached at a time.
			removeChild(mCurrentLayer, true);
		}
		mCurrentLayer = pLayer;
		addChild(mCurrentLayer);
		// The new sublayer starts collapsed so it can grow in once the map has shrunk.
		mCurrentLayer.setScaleX(0);

		if (bAnimate)
		{
			CCScaleTo shrink = CCScaleTo.action(transitionDuration, 0f, 1f);
			CCCallFunc cf = CCCallFunc.action(this, "showSubLayer");
			mWorldMapLayer.runAction( CCSequence.actions(shrink, cf) );
		}
		else
		{
			// Without animation the swap happens at once.
			mWorldMapLayer.setScaleX(0);
			mCurrentLayer.setScaleX(1f);
		}
	}

	public void BackSelected(){
		// Walks two parents up to hide the background banner before returning to the drive menu.
		parentLayer.parentLayer.mBackgroundLayer.hideBanner();
		mAudio.playMenuClick(false, 1);
		parentLayer.showDriveMenu();		
	}
	private float modifyX(float fVal){
		return (float) (fVal / 480.0 * WTMainActivity.mConstants.pScreenSize.width);
	}
	/**
	 * modifyY maps a 320-tall layout onto the real height; for example, 15 on a 480-tall screen
	 * gives 22.5.
	 */
	private float modifyY(float fVal){
		return (float) (fVal / 320.0 * WTMainActivity.mConstants.pScreenSize.height);
	}
}
