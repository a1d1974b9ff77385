/*
 * Cycles three full-screen background images in a loop, each fading in, drifting 100 points left
 * and fading out over ten seconds. On every frame, visit() starts a new cycle whenever bScrolling
 * is clear. scrollBG sets the flag, animates the next image and schedules resetBGpos. resetBGpos
 * clears the flag two seconds before the cycle ends, so the next image fades in while the current
 * one fades out.
 */
package com.solrelia.android.whacksytaxi.Layers;

import android.content.Intent;
import android.net.Uri;

import com.solrelia.android.whacksytaxi.WTConstants;
import com.solrelia.android.whacksytaxi.WTMainActivity;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCFadeTo;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class WTBackgroundLayer extends CCLayer{
	WTConstants	mConstants = WTMainActivity.mConstants;
	CCSprite[] mBackground = new CCSprite[3];

	int			mCurrentBG;
	int			mNoOfBgs = 3;

	CGPoint		mCenter = mConstants.pScreenCenter;

	boolean		bScrolling;

	static CCMenuItemSprite pBanner;

	public static WTBackgroundLayer layer() {
		return new WTBackgroundLayer();
	}

	/**
	 * constructor --
	 * instantiate sprites
	 */
	protected WTBackgroundLayer() {
		// Each image starts transparent, 50 points right of center, so the -100 move ends it 50
		// points left of center.
		for (int i = 0; i < mNoOfBgs; i++) {
			mBackground[i] = CCSprite.sprite("scroll_image_" + (i + 1) + ".jpg");
			if(mConstants.bHighRes)
				mBackground[i].setScale(1.5f);
			mBackground[i].setOpacity(0);
			mBackground[i].setPosition(mCenter.x+50,mCenter.y);
			addChild(mBackground[i]);
		}

		// Index 0 begins fully visible, but the first scrollBG call advances mCurrentBG to 1
		// before animating.
		mBackground[0].setOpacity(255);
		bScrolling = false;

	}

	public void hideBanner() {
	}

	public void showBanner() {
	}

	public void BannerSelected() {
		Uri uri = Uri.parse("http://www.google.com");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		CCDirector.sharedDirector().getActivity().startActivity(intent);
		CCDirector.sharedDirector().getActivity().finish();
	}

	@Override
    public void visit(GL10 gl) {
    	super.visit(gl);
		if (!bScrolling) {
			scrollBG();
		} 		
	}

	void scrollBG() {
		bScrolling = true;

		mCurrentBG++;
		mCurrentBG %= mNoOfBgs;

		float scrollDuration = 10f;
		float fadeDuration = 2;
		// With a 10 s scroll and 2 s fades the delay is 6 s, so fade-in, hold and fade-out
		// together span the whole 10 s move.
		CCDelayTime dl = CCDelayTime.action(scrollDuration - (2 * fadeDuration));
		CCFadeTo fadeOut = CCFadeTo.action(fadeDuration, 0);
		CCFadeTo fadeIn = CCFadeTo.action(fadeDuration, 255);
		CCMoveBy scrollLeft = CCMoveBy.action(scrollDuration, CGPoint.ccp(-100f,0));
		CCSpawn finalAction = CCSpawn.actions(scrollLeft,CCSequence.actions(fadeIn,dl,fadeOut));
		
		mBackground[mCurrentBG].runAction(finalAction);
		
		// resetBGpos fires at 8 s, just as the current image starts fading out, which lets the
		// next cycle overlap it.
		runAction(CCSequence.actions(CCDelayTime.action(scrollDuration-fadeDuration),(CCCallFunc.action(this, "resetBGpos"))));
	}
	
	public void resetBGpos() {	
		for (int i = 0; i < mNoOfBgs; i++) {
			// The image still fading out is skipped so it is not yanked back mid-move; a later
			// call resets it once another image is current.
			if (i != mCurrentBG) {
				mBackground[i].setPosition(mCenter.x+50,mCenter.y);
			}
		}
		bScrolling = false;
	}

	@Override
	public void onExit() {
		// Removes the three sprites with cleanup before the base class exits.
		removeAllChildren(true);
		super.onExit();
	}

}
