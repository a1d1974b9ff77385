/*
 * Builds the high-scores screen. It shows a background, two columns of flag sprites with Arcade,
 * Classic and Survival buttons for Japan and USA, and a Done button, all placed relative to the
 * screen centre. Each of the six board buttons plays a click and starts an activity through an
 * intent, passing a leaderboard id extra. Done hands control back to the owning main-menu layer.
 * Layout values and sprite lookups come from the shared constants on the main activity, so they
 * must be ready before the layer is built. A separate method reads locally stored Papaya scores
 * for four boards and draws them as text labels.
 */
package com.solrelia.android.whacksytaxi.Layers;

import android.content.Intent;

import com.solrelia.android.whacksytaxi.WTAudio;
import com.solrelia.android.whacksytaxi.WTConstants;
import com.solrelia.android.whacksytaxi.WTMainActivity;
import com.papaya.social.PPYLocalScore;
import com.papaya.social.PPYSocial;

import java.util.Iterator;
import java.util.List;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteSheet;
import org.cocos2d.types.CGPoint;

/**
 * Layer shown in place of the main menu. The only way back from it is BackSelected.
 */
public class WTHighscoresLayer extends CCLayer
{
    /**
     * Owning menu layer, kept so BackSelected can ask it to show the main menu again.
     */
    WTMainMenuLayer parentLayer;

    WTAudio mAudio;

    /**
     * Sheets are kept as fields because button and flag sprites are cut from them after the
     * constructor's first lines.
     */
    CCSpriteSheet mButtonSheet;
    CCSpriteSheet mWorldMapSheet;

    CCSprite mHighScoresScreen;

    CCMenuItemSprite pHSItemDone;
    /**
     * Menu items created in the constructor. Each one is tied to a handler on this layer by method
     * name.
     */
    CCMenuItem mJapanArcade;
    CCMenuItem mJapanClassic;
    CCMenuItem mJapanSurvival;
    CCMenuItem mUSAArcade;
    CCMenuItem mUSAClassic;
    CCMenuItem mUSASurvival;
    CCMenuItem mOffline;

    boolean mHSstillDownloading;


    /**
     * Factory used by callers instead of the protected constructor.
     */
    public static WTHighscoresLayer layer(WTMainMenuLayer pLayer)
    {
        return new WTHighscoresLayer(pLayer);
    }

    /**
     * Does all setup at once: loads sprites, scales and positions them, then adds them as
     * children. Nothing else needs to be called before the layer is shown.
     */
    protected WTHighscoresLayer(WTMainMenuLayer pLayer)
    {
        parentLayer = pLayer;

        WTConstants pConstants = WTMainActivity.mConstants;

        CGPoint pCenter = pConstants.pScreenCenter;

        mAudio = WTAudio.audio();

        // Sprite sheets are loaded from file names held in the constants. The menu sheet is only
        // needed for the background, so it stays local.
        mButtonSheet = CCSpriteSheet.spriteSheet(pConstants.strButtonSheet);
        CCSpriteSheet pMenuSheet  = CCSpriteSheet.spriteSheet(pConstants.strMenuSheet);
        mWorldMapSheet = CCSpriteSheet.spriteSheet(pConstants.strWorldMapSheet);

        // The background is centred and added at z 0, so the menu and flags at z 5 draw over it.
        mHighScoresScreen = CCSprite.sprite(pMenuSheet, pConstants.RT_MENUBG_MAIN);
        mHighScoresScreen.setPosition(pCenter);

        // On high-res screens the background is enlarged by half so it fills the larger display.
        if(pConstants.bHighRes)
        {
            mHighScoresScreen.setScale(1.5f);
        }

        addChild(mHighScoresScreen, 0);

        // Each flag is a separate sprite object because a node can have only one parent. The same
        // sprite cannot be added to the layer three times.
        CCSprite japanFlag1 = pConstants.getSpriteFromSpriteSheet(mWorldMapSheet, WTConstants.CONSTANT_IDS.ID_BTN_COUNTRY_JAPAN_N);
        CCSprite japanFlag2 = pConstants.getSpriteFromSpriteSheet(mWorldMapSheet, WTConstants.CONSTANT_IDS.ID_BTN_COUNTRY_JAPAN_N);
        CCSprite japanFlag3 = pConstants.getSpriteFromSpriteSheet(mWorldMapSheet, WTConstants.CONSTANT_IDS.ID_BTN_COUNTRY_JAPAN_N);
        CCSprite usFlag1 = pConstants.getSpriteFromSpriteSheet(mWorldMapSheet, WTConstants.CONSTANT_IDS.ID_BTN_COUNTRY_USA_N);
        CCSprite usFlag2 = pConstants.getSpriteFromSpriteSheet(mWorldMapSheet, WTConstants.CONSTANT_IDS.ID_BTN_COUNTRY_USA_N);
        CCSprite usFlag3 = pConstants.getSpriteFromSpriteSheet(mWorldMapSheet, WTConstants.CONSTANT_IDS.ID_BTN_COUNTRY_USA_N);

        // The final string names the public no-argument method called on this layer when the item
        // is tapped. Renaming a handler therefore means changing this string too.
        pHSItemDone = CCMenuItemSprite.item(pConstants.getSpriteFromSpriteSheet(mButtonSheet, WTConstants.CONSTANT_IDS.ID_HS_DONE_NORMAL),
                (pConstants.getSpriteFromSpriteSheet(mButtonSheet, WTConstants.CONSTANT_IDS.ID_HS_DONE_SELECTED))
                ,this,"BackSelected");
        mJapanArcade = CCMenuItemSprite.item(pConstants.getSpriteFromSpriteSheet(mButtonSheet,WTConstants.CONSTANT_IDS.ID_BTN_ARCADE_N),
                (pConstants.getSpriteFromSpriteSheet(mButtonSheet,WTConstants.CONSTANT_IDS.ID_BTN_ARCADE_S))
                , this,"showJapanArcadeLdrbrd");
        mJapanClassic = CCMenuItemSprite.item(pConstants.getSpriteFromSpriteSheet(mButtonSheet, WTConstants.CONSTANT_IDS.ID_BTN_CLASSIC_N)
                , (pConstants.getSpriteFromSpriteSheet(mButtonSheet, WTConstants.CONSTANT_IDS.ID_BTN_CLASSIC_S))
                ,this, "showJapanClassicLdrbrd");
        // Survival buttons are built from standalone image names in the constants, not from the
        // button sheet.
        mJapanSurvival = CCMenuItemSprite.item(CCSprite.sprite(WTConstants.btn_survival_n)
                , CCSprite.sprite(WTConstants.btn_survival_s)
                ,this,"showJapanSurvivalLdrbrd");
        mUSAArcade = CCMenuItemSprite.item(pConstants.getSpriteFromSpriteSheet(mButtonSheet, WTConstants.CONSTANT_IDS.ID_BTN_ARCADE_N)
                , (pConstants.getSpriteFromSpriteSheet(mButtonSheet, WTConstants.CONSTANT_IDS.ID_BTN_ARCADE_S))
                ,this, "showUSAArcadeLdrbrd");
        mUSAClassic = CCMenuItemSprite.item(pConstants.getSpriteFromSpriteSheet(mButtonSheet,WTConstants.CONSTANT_IDS.ID_BTN_CLASSIC_N)
                , (pConstants.getSpriteFromSpriteSheet(mButtonSheet,WTConstants.CONSTANT_IDS.ID_BTN_CLASSIC_S))
                ,this,"showUSAClassicLdrbrd");
        mUSASurvival = CCMenuItemSprite.item(CCSprite.sprite(WTConstants.btn_survival_n)
                , CCSprite.sprite(WTConstants.btn_survival_s)
                ,this,"showUSASurvivalLdrbrd");
        mOffline = CCMenuItemSprite.item(pConstants.getSpriteFromSpriteSheet(mWorldMapSheet,WTConstants.CONSTANT_IDS.ID_BTN_OFFLINE_NORMAL),
                (pConstants.getSpriteFromSpriteSheet(mWorldMapSheet, WTConstants.CONSTANT_IDS.ID_BTN_OFFLINE_SELECTED))
                ,this, "showOfflineLdrbrd");

        // Define position vars
        float fHeightFactor = pConstants.pScreenSize.height * 0.1f;
        // Both factors follow the screen size, so the layout keeps its proportions across
        // resolutions: 12% of the width per column step and 10% of the height per row step.
        float fWidthFactor = pConstants.pScreenSize.width * 0.12f;



        // High-res screens enlarge the buttons and leave the flags at full size. Otherwise the
        // flags and Done are shrunk and the buttons keep their natural size.
        if(pConstants.bHighRes)
        {
            mJapanArcade.setScale(1.5f);
            mJapanClassic.setScale(1.5f);
            mJapanSurvival.setScale(1.5f);
            mUSAArcade.setScale(1.5f);
            mUSAClassic.setScale(1.5f);
            mUSASurvival.setScale(1.5f);
            pHSItemDone.setScale(1.2f);
        }
        else
        {
            japanFlag1.setScale(0.75f);
            japanFlag2.setScale(0.75f);
            japanFlag3.setScale(0.75f);
            usFlag1.setScale(0.75f);
            usFlag2.setScale(0.75f);
            usFlag3.setScale(0.75f);
            pHSItemDone.setScale(0.75f);
        }


        // Worked example on an 800x480 screen: the width factor is 96 and the height factor is 48.
        // The Japan flags then sit 192 left of centre and their buttons 96 left of centre. Rows
        // sit at +38.4, -19.2 and -76.8 from the centre's y.
        japanFlag1.setPosition( CGPoint.ccp(pCenter.x - 2* fWidthFactor , pCenter.y  + 0.8f*fHeightFactor ) );
        mJapanArcade.setPosition( CGPoint.ccp( pCenter.x - 1* fWidthFactor , pCenter.y  + 0.8f*fHeightFactor ) );

        japanFlag2.setPosition( CGPoint.ccp(pCenter.x - 2* fWidthFactor , pCenter.y - 0.4f*fHeightFactor) );
        mJapanClassic.setPosition( CGPoint.ccp( pCenter.x - 1* fWidthFactor , pCenter.y - 0.4f*fHeightFactor) );

        japanFlag3.setPosition( CGPoint.ccp(pCenter.x - 2* fWidthFactor , pCenter.y  - 1.6f*fHeightFactor ) );
        mJapanSurvival.setPosition( CGPoint.ccp( pCenter.x - 1* fWidthFactor , pCenter.y  - 1.6f*fHeightFactor ) );

        /*** USA Column ***/

        usFlag1.setPosition( CGPoint.ccp(pCenter.x + 0.4f*fWidthFactor , pCenter.y  + 0.8f*fHeightFactor ) );
        // USA flags sit 0.4 factors right of centre and their buttons 1.4 factors right (134.4 on
        // an 800-wide screen). The rows match the Japan column.
        mUSAArcade.setPosition( CGPoint.ccp(pCenter.x + 1.4f* fWidthFactor , pCenter.y + 0.8f*fHeightFactor) );

        usFlag2.setPosition( CGPoint.ccp( pCenter.x + 0.4f*fWidthFactor , pCenter.y - 0.4f*fHeightFactor) );
        mUSAClassic.setPosition( CGPoint.ccp(pCenter.x + 1.4f*fWidthFactor , pCenter.y - 0.4f*fHeightFactor) );

        usFlag3.setPosition( CGPoint.ccp(pCenter.x + 0.4f*fWidthFactor , pCenter.y  - 1.6f*fHeightFactor ) );
        mUSASurvival.setPosition( CGPoint.ccp(pCenter.x + 1.4f*fWidthFactor , pCenter.y - 1.6f*fHeightFactor) );

        /*** Final Column ***/

        pHSItemDone.setPosition( CGPoint.ccp( pCenter.x - 1.2f* fWidthFactor, pCenter.y - 3.25f*fHeightFactor ) );


        // Only the items listed here respond to taps. Sprites added directly to the layer, like
        // the flags, are display only.
        CCMenu pHSMenu = CCMenu.menu(mJapanArcade, mJapanClassic, mJapanSurvival, mUSAArcade, mUSAClassic, mUSASurvival, pHSItemDone);
        // A cocos2d menu is centred by default. Moving it to the origin makes the item positions
        // set above act as screen coordinates.
        pHSMenu.setPosition(0,0);

        // The menu and flags share z 5, so they draw above the background at z 0.
        addChild(pHSMenu,  5);

        addChild(japanFlag1, 5);
        addChild(japanFlag2, 5);
        addChild(japanFlag3, 5);

        addChild(usFlag1, 5);
        addChild(usFlag2, 5);
        addChild(usFlag3, 5);

        // The layer's own touch handling is turned off. Taps on the buttons are handled by the
        // menu child.
        setIsTouchEnabled(false);
    }

    /**
     * Tap handler for the Japan Arcade button, called by the menu through the name given when the
     * item was built.
     */
    public void showJapanArcadeLdrbrd()
    {
        mAudio.playMenuClick(true, 1);

        // call papaya leaderboard
        Intent intent = new Intent("android.solrelia.whacksytaxi.WTPapayaHandler");
        // The receiving activity reads the leaderboardId extra to choose a board. These ids must
        // match the ones read back in displayTopScores.
        intent.putExtra("leaderboardId", "ldrBrdJpnArcade");
        // The director's activity is cast to the main activity type. If the director runs under
        // another activity, this throws ClassCastException.
        WTMainActivity mainActivity = (WTMainActivity) CCDirector.sharedDirector().getActivity();
        mainActivity.startActivity(intent);
    }

    public void showJapanClassicLdrbrd()
    {
        mAudio.playMenuClick(true, 1);

        // call papaya leaderboard
        Intent intent = new Intent("android.solrelia.whacksytaxi.WTPapayaHandler");
        intent.putExtra("leaderboardId", "ldrBrdJpnClassic");
        WTMainActivity mainActivity = (WTMainActivity) CCDirector.sharedDirector().getActivity();
        mainActivity.startActivity(intent);
    }

    public void showJapanSurvivalLdrbrd()
    {
        mAudio.playMenuClick(true, 1);

        // call papaya leaderboard
        Intent intent = new Intent("android.solrelia.whacksytaxi.WTPapayaHandler");
        intent.putExtra("leaderboardId", "ldrBrdJpnSurvival");
        WTMainActivity mainActivity = (WTMainActivity) CCDirector.sharedDirector().getActivity();
        mainActivity.startActivity(intent);
    }

    public void showUSAArcadeLdrbrd()
    {
        mAudio.playMenuClick(true, 1);

        // call papaya leaderboard
        Intent intent = new Intent("android.solrelia.whacksytaxi.WTPapayaHandler");
        intent.putExtra("leaderboardId", "ldrBrdUsaArcade");
        WTMainActivity mainActivity = (WTMainActivity) CCDirector.sharedDirector().getActivity();
        mainActivity.startActivity(intent);
    }

    public void showUSAClassicLdrbrd()
    {
        mAudio.playMenuClick(true, 1);

        // call papaya leaderboard
        Intent intent = new Intent("android.solrelia.whacksytaxi.WTPapayaHandler");
        intent.putExtra("leaderboardId", "ldrBrdUsaClassic");
        WTMainActivity mainActivity = (WTMainActivity) CCDirector.sharedDirector().getActivity();
        mainActivity.startActivity(intent);
    }

    public void showUSASurvivalLdrbrd()
    {
        mAudio.playMenuClick(true, 1);

        // call papaya leaderboard
        Intent intent = new Intent("android.solrelia.whacksytaxi.WTPapayaHandler");
        intent.putExtra("leaderboardId", "ldrBrdUsaSurvival");
        WTMainActivity mainActivity = (WTMainActivity) CCDirector.sharedDirector().getActivity();
        mainActivity.startActivity(intent);
    }

    /**
     * Unlike the six board handlers, this one plays no click sound. It passes the id "offline"
     * instead of a board name.
     */
    public void showOfflineLdrbrd()
    {
        // call papaya leaderboard
        Intent intent = new Intent("android.solrelia.whacksytaxi.WTPapayaHandler");
        intent.putExtra("leaderboardId", "offline");
        WTMainActivity mainActivity = (WTMainActivity) CCDirector.sharedDirector().getActivity();
        mainActivity.startActivity(intent);
    }

    /** Papaya Implementation to Display Top Japan/USA Arcade/Classic Scores */
    public void displayTopScores()
    {
        // Each total starts at 0. A board whose list comes back empty therefore shows 0.
        int iUsaArcade = 0, iUsaClassic = 0, iJpnArcade = 0, iJpnClassic = 0;

        // Obtain top settings for USA Arcade
        List<PPYLocalScore> usaArcadeScores = PPYSocial.listLocalScores(1, "ldrBrdUsaArcade");
        // The loop assigns on every element, so the value kept is the dU of the last element in
        // the list.
        if (!usaArcadeScores.isEmpty())
        {
            Iterator<PPYLocalScore> i = usaArcadeScores.iterator();
            while(i.hasNext())
            {
                PPYLocalScore ppyScore = i.next();
                iUsaArcade = ppyScore.dU;
            }
        }
        // Obtain top settings for USA Classic
        List<PPYLocalScore> usaClassicScores = PPYSocial.listLocalScores(1, "ldrBrdUsaClassic");
        // Same pattern as above for the USA Classic board.
        if (!usaClassicScores.isEmpty())
        {
            Iterator<PPYLocalScore> i = usaClassicScores.iterator();
            while(i.hasNext())
            {
                PPYLocalScore ppyScore = i.next();
                iUsaClassic = ppyScore.dU;
            }
        }
        // Obtain top settings for Japan Classic
        List<PPYLocalScore> jpnClassicScores = PPYSocial.listLocalScores(1, "ldrBrdJpnClassic");
        // Same pattern for Japan Classic. Note the order here differs from the label order below.
        if (!jpnClassicScores.isEmpty())
        {
            Iterator<PPYLocalScore> i = jpnClassicScores.iterator();
            while(i.hasNext())
            {
                PPYLocalScore ppyScore = i.next();
                iJpnClassic = ppyScore.dU;
            }
        }
        // Obtain top settings for Japan Arcade
        List<PPYLocalScore> jpnArcadeScores = PPYSocial.listLocalScores(1, "ldrBrdJpnArcade");
        // Same pattern for Japan Arcade.
        if (!jpnArcadeScores.isEmpty())
        {
            Iterator<PPYLocalScore> i = jpnArcadeScores.iterator();
            while(i.hasNext())
            {
                PPYLocalScore ppyScore = i.next();
                iJpnArcade = ppyScore.dU;
            }
        }


        // Labels are placed at fixed offsets of +40, +15, -15 and -40 from the centre's y. Unlike
        // the buttons, these gaps do not scale with screen size.
        CGPoint pCenter = WTMainActivity.mConstants.pScreenCenter;
        // Display highest scores
        CCLabel label = CCLabel.makeLabel("USAArcade = " + iUsaArcade, "Arial", 20);
        // Each call adds four new label children to this layer.
        addChild(label);
        label.setPosition(pCenter.x, pCenter.y + 40);

        label = CCLabel.makeLabel("USAClassic = " + iUsaClassic, "Arial", 20);
        addChild(label);
        label.setPosition(pCenter.x, pCenter.y + 15);

        label = CCLabel.makeLabel("JapanArcade = " + iJpnArcade, "Arial", 20);
        addChild(label);
        label.setPosition(pCenter.x, pCenter.y - 15);

        label = CCLabel.makeLabel("JapanClassic = " + iJpnClassic, "Arial", 20);
        addChild(label);
        label.setPosition(pCenter.x, pCenter.y - 40);
    }

    /**
     * Done handler, wired by name through the Done item. It plays the click sound with its first
     * argument set to false, unlike the board handlers.
     */
    public void BackSelected()
    {
        mAudio.playMenuClick(false, 1);
        // Returns control to the owning layer, which decides how to bring back the main menu.
        parentLayer.showMainMenu();
    }

}
