package com.solrelia.android.whacksytaxi.Layers;
import com.solrelia.android.whacksytaxi.WTAudio;
import com.solrelia.android.whacksytaxi.WTMainActivity;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;

/**
 * Layer type for the GameScene that holds the gameplay
 */
public class WTGameLayer extends CCLayer {

    /**
     * This is read once when the layer is built. playEngineRevAudio reads WTMainActivity.mAudio
     * directly instead.
     */
    WTAudio mAudio = WTMainActivity.mAudio;
    int mCurrentCity;
    int mCurrentZone;
    int mStatsDoubleJumpCountStamp;
    float mActionLockTimerJump;
    float mSpeed;
    int mStatsCarsJumped;

    /**
     * start BG music, then the starting effects after a short delay
     */
    public void startBGaudio() {

        //start background audio, and fx after a delay
        mAudio.playNextGameTrack(mCurrentCity);
        // CCCallFunc finds playStartingSfx by its name string, so renaming that method breaks this
        // callback. The effects start 1.9 seconds after the music.
        runAction(CCSequence.actions(
                CCDelayTime.action_2(1.9f),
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
        // This is the same track index that playNextGameTrack uses when mCurrentZone is not 0.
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
        // mSpeed is scaled so that 270 maps to 75. For example, mSpeed 180 gives 50, the start of
        // the second zone.
        float topRPMspeed = 75;
        //set new speed
        float newspeed = mSpeed / maxspeed * topRPMspeed;

        //change min of speed to be 0
        if (newspeed <= minspeed + 1) {
            // Scaled speeds up to 1, which is mSpeed up to 3.6, snap to 0 and give the lowest
            // pitch of 0.2.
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
            // A speed of 90 gives t = 0.5 and a pitch of 1.1 + 0.4 × 0.5 = 1.3.
            newpitch = (newzonepitch2max + ((newzonepitch1max - newzonepitch2max) * t));
        }
        else
        {
            //map the speed linearly into the turbo zone's pitch range
            float t = ((newspeed - speedzone3) / (speedzoneTurbo - speedzone3));
            newpitch = (newzonepitch1max + ((newmaxpitch - newzonepitch2max) * t));
        }


        //add a small random variation to the pitch
        newpitch = (float) (newpitch + ((Math.random() * .05) - .025));
        newpitch = Math.max(newpitch, 0);

        //raise the pitch shortly after a jump
        if (mActionLockTimerJump < 0.44)
        {
            // The boost is 0.1 when the timer is 0, fading to 0 at 0.44. For example, a timer of
            // 0.22 adds 0.05.
            newpitch = (float) (newpitch + (((0.44 - mActionLockTimerJump) / 0.44) * .1));

        }

        //play looping engine noise
        WTMainActivity.mAudio.playLoopedEngine(newpitch);
    }


    /**
     * plays the scoring effect when more cars were jumped than at the last stamp
     */
    public void playCabLand() {
        // Counts that are equal play nothing. Only a strict increase over the stamp scores.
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
