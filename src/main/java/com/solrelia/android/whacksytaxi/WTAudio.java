/*
 * Plays the game's audio through three mechanisms: Android MediaPlayer objects for looping
 * background music and an engine loop, a SoundPool holding two loopable samples, and the cocos2d
 * SoundEngine for one-shot effects and voice lines. The constructor reads the saved music and
 * effects levels from the shared game state and clamps them to 0..1. Most music and engine volumes
 * applied afterwards are that level times a 0.7 damper. Music methods release any playing track
 * before creating the next one, and deallocAudio stops and releases the players and the pool. The
 * cocos2d director's OpenGL view must exist at construction because its context is captured for
 * every later load and play.
 */
package com.solrelia.android.whacksytaxi;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.HashMap;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.sound.SoundEngine;

public class WTAudio {
    MediaPlayer  mGameMusic;
	int mCurrBGtrack;
	int mNextBGtrack;
	MediaPlayer mCurrentSound;
	/**
	 * Read from the activity's static field once, when the instance is built.
	 */
	WTConstants mConstant = WTMainActivity.mConstants;
	Context mCurrentContext;
	float mPrevStreamVolume;
	/**
	 * Created with a limit of one simultaneous stream, so starting a second stream on this pool
	 * stops one that is already playing.
	 */
	private SoundPool soundPool;
	
	/**
	 * Maps SOUND_NITRO and SOUND_ENGINE_REV to the sample ids returned by SoundPool.load;
	 * SoundPool.play needs these ids, not resource ids.
	 */
	private HashMap<Integer, Integer> soundPoolMap;
	SoundEngine sae;
	
	/**
	 * Each damper multiplies a user level; all three are set to 0.7 in the constructor, so the
	 * in-game and normal music levels currently come out equal.
	 */
	float mBGmusicDamper ;
	float mBGmusicIngameDamper ;
	float mEffectsDamper ;

    /**
     * Clamped user music level; base for the music track, the engine player and the nitro stream
     * volumes.
     */
    float mMusicvol;
    float mEffectsvol;


    /**
     * Builds a new instance on every call, each with its own SoundPool and MediaPlayers; only the
     * SoundEngine behind them is shared.
     */
    public static WTAudio audio() {
		return new WTAudio();
    }
	
	/**
	 * Stops before releasing so playback ends cleanly, then nulls the music reference so the music
	 * methods' null checks skip it.
	 */
	public void deallocAudio() {
		if (mGameMusic != null) {
			if (mGameMusic.isPlaying())
				mGameMusic.stop();
			mGameMusic.release();
			mGameMusic = null;
		}
		
		// Relies on the engine player created in the constructor; the reference is nulled after
		// release.
		if (engine.isPlaying())
			engine.stop();
		engine.release();
        engine = null;
        soundPool.release();
	}
	
	protected WTAudio()
	{
		// All later loads and plays use this context, so the director's view must already be
		// attached.
		mCurrentContext = CCDirector.sharedDirector().getOpenGLView().getContext();

        // Set up the sound pool for the looping engine and nitro sounds
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        soundPoolMap = new HashMap<Integer, Integer>();
        // SoundPool.load returns the sample id immediately while decoding continues in the
        // background, so a play issued too soon can be silent.
        soundPoolMap.put(SOUND_NITRO, soundPool.load(mCurrentContext, R.raw.sfx_hoverloop, 1));
        soundPoolMap.put(SOUND_ENGINE_REV, soundPool.load(mCurrentContext, R.raw.sfx_enginerev, 1));

		// Shared engine: volume changes made here affect every caller of SoundEngine.
		sae = SoundEngine.sharedEngine();
		
		mBGmusicDamper = .7f;
		mBGmusicIngameDamper = .7f;
		mEffectsDamper = .7f;

        mMusicvol = WTMainActivity.mGameState.mMusicVolume;
        // Example: a saved level of 1.3 becomes 1.0 and -0.2 becomes 0.
        mMusicvol = Math.min(Math.max(mMusicvol, 0.0f),1.0f);
		mPrevStreamVolume = mMusicvol;
		// A silent music level is remembered as 1 rather than 0.
		if (mPrevStreamVolume == 0) mPrevStreamVolume = 1;
		
        mEffectsvol = Math.min(Math.max(WTMainActivity.mGameState.mEffectsVolume, 0.0f), 1.0f);
        // Effects are damped at start-up: a saved level of 0.5 reaches the engine as 0.35.
        sae.setEffectsVolume(mEffectsvol * mEffectsDamper);

		// Looping engine player at the damped music level; it is created here but not started.
		engine = MediaPlayer.create(CCDirector.sharedDirector().getOpenGLView().getContext(), R.raw.sfx_enginerev);
		engine.setLooping(true);
		engine.setVolume(mMusicvol * mBGmusicDamper, mMusicvol * mBGmusicDamper);

        mCurrBGtrack = 5;
	}


    public static final int SOUND_ENGINE_REV = 1;
    public static final int SOUND_NITRO = 2;


    MediaPlayer engine;
    /**
     * Stream ids from SoundPool.play; until assigned they hold 0, the value play returns on
     * failure.
     */
    int mEngineRevStreamId;
    int mNitroStreamId;
	
	public void playLoopedEngine(float pitch) {

    }


    public void setEnginePitch(float pitch) {
        // SoundPool applies rates in the range 0.5 to 2.0, with 1.0 meaning normal speed.
        soundPool.setRate(mEngineRevStreamId, pitch);
	}
	
	public void pauseEngineLoop() {
        soundPool.pause(mEngineRevStreamId);
	}
	
	public void unpauseEngineLoop() {
        soundPool.resume(mEngineRevStreamId);
	}
	
	public void stopEngineLoop() {
        soundPool.stop(mEngineRevStreamId);
	}
	
	/**
	 * Decodes every effect and voice clip ahead of time so the first playEffect of each does not
	 * stall while loading.
	 */
	public void preloadEffects() {
        sae.preloadEffect(mCurrentContext, R.raw.sfx_cabjump);
        sae.preloadEffect(mCurrentContext, R.raw.sfx_cabjump1);
        sae.preloadEffect(mCurrentContext, R.raw.sfx_cabjumpno);
        sae.preloadEffect(mCurrentContext, R.raw.sfx_cabland);
        sae.preloadEffect(mCurrentContext, R.raw.sfx_cabstrafe);
        sae.preloadEffect(mCurrentContext, R.raw.sfx_carpass);
        sae.preloadEffect(mCurrentContext, R.raw.sfx_collisionbump1);
        sae.preloadEffect(mCurrentContext, R.raw.sfx_collisionbump2);
        sae.preloadEffect(mCurrentContext, R.raw.sfx_collisionhit1);
        sae.preloadEffect(mCurrentContext, R.raw.sfx_collisionhit2);
        sae.preloadEffect(mCurrentContext, R.raw.sfx_crashgameover);
        sae.preloadEffect(mCurrentContext, R.raw.sfx_enginestart);
        sae.preloadEffect(mCurrentContext, R.raw.sfx_gameoverpowerdown);
        sae.preloadEffect(mCurrentContext, R.raw.sfx_highscore);
        sae.preloadEffect(mCurrentContext, R.raw.sfx_hoverstart);
        sae.preloadEffect(mCurrentContext, R.raw.sfx_hoverstop);
        sae.preloadEffect(mCurrentContext, R.raw.sfx_levelup1);
        sae.preloadEffect(mCurrentContext, R.raw.sfx_levelup2);
        sae.preloadEffect(mCurrentContext, R.raw.sfx_menuback);
        sae.preloadEffect(mCurrentContext, R.raw.sfx_menuclick1);
        sae.preloadEffect(mCurrentContext, R.raw.sfx_menuclick2);
        sae.preloadEffect(mCurrentContext, R.raw.sfx_menuforward);
        sae.preloadEffect(mCurrentContext, R.raw.sfx_menuswishdown);
        sae.preloadEffect(mCurrentContext, R.raw.sfx_menuswishup);
        sae.preloadEffect(mCurrentContext, R.raw.sfx_nitrostart);
        sae.preloadEffect(mCurrentContext, R.raw.sfx_nitrostop);
        sae.preloadEffect(mCurrentContext, R.raw.sfx_poweruprepair);
        sae.preloadEffect(mCurrentContext, R.raw.sfx_powerupscore);
        sae.preloadEffect(mCurrentContext, R.raw.sfx_powerupspeed1);
        sae.preloadEffect(mCurrentContext, R.raw.sfx_score);
        sae.preloadEffect(mCurrentContext, R.raw.sfx_timer);
        sae.preloadEffect(mCurrentContext, R.raw.sfx_truckhorn);
		
		sae.preloadEffect(mCurrentContext, R.raw.voice_amazingdriving1);
        sae.preloadEffect(mCurrentContext, R.raw.voice_atlanta);
        sae.preloadEffect(mCurrentContext, R.raw.voice_bonuszone1);
        sae.preloadEffect(mCurrentContext, R.raw.voice_expert1);
        sae.preloadEffect(mCurrentContext, R.raw.voice_florida1);
        sae.preloadEffect(mCurrentContext, R.raw.voice_go1);
        sae.preloadEffect(mCurrentContext, R.raw.voice_godlike1);
        sae.preloadEffect(mCurrentContext, R.raw.voice_grandcanyon);
        sae.preloadEffect(mCurrentContext, R.raw.voice_greatrun1);
        sae.preloadEffect(mCurrentContext, R.raw.voice_houston);
        sae.preloadEffect(mCurrentContext, R.raw.voice_newrecord1);
        sae.preloadEffect(mCurrentContext, R.raw.voice_newyork);
        sae.preloadEffect(mCurrentContext, R.raw.voice_sanfrancisco);
        sae.preloadEffect(mCurrentContext, R.raw.voice_speedzone1);
        sae.preloadEffect(mCurrentContext, R.raw.voice_truckzone1);
        sae.preloadEffect(mCurrentContext, R.raw.voice_unbelievable1);
        sae.preloadEffect(mCurrentContext, R.raw.voice_vegas);

        sae.preloadEffect(mCurrentContext, R.raw.voice_hiroshima);
        sae.preloadEffect(mCurrentContext, R.raw.voice_osaka);
        sae.preloadEffect(mCurrentContext, R.raw.voice_kyoto);
        sae.preloadEffect(mCurrentContext, R.raw.voice_yokohama);
        sae.preloadEffect(mCurrentContext, R.raw.voice_tokyo);
        sae.preloadEffect(mCurrentContext, R.raw.voice_sendai);
        sae.preloadEffect(mCurrentContext, R.raw.voice_sapporo);
	}

    /**
     * Lowers the playing track to the in-game damper; a track that exists but is paused keeps its
     * old volume.
     */
    public void reduceBackgroundMusic() {
        if (mGameMusic != null && mGameMusic.isPlaying()) {
            mGameMusic.setVolume(mMusicvol * mBGmusicIngameDamper, mMusicvol * mBGmusicIngameDamper);
        }
    }

    /**
     * Restores the playing track to the normal music damper.
     */
    public void IncreaseBackgroundMusic() {
        if (mGameMusic != null && mGameMusic.isPlaying()) {
            mGameMusic.setVolume(mMusicvol * mBGmusicDamper, mMusicvol * mBGmusicDamper);
        }
    }

    /**
     * Acts only when a track is playing; otherwise mGameMusic is left as it is.
     */
    public void stopPreviousMusic() {
        if (mGameMusic != null && mGameMusic.isPlaying()) {
            mGameMusic.stop();
            mGameMusic.release();
            mGameMusic = null;
        }
    }

    public void playBackgroundMusic() {
        stopPreviousMusic();
        // MediaPlayer.create returns null when the player cannot be built, hence the check below.
        mGameMusic = MediaPlayer.create(mCurrentContext, R.raw.demolition_short);

        if (mGameMusic != null) {
            mGameMusic.setLooping(true);

                mGameMusic.setVolume(mMusicvol * mBGmusicDamper, mMusicvol * mBGmusicDamper);

            mGameMusic.start();
        }
    }

    public void fadeBackgroundMusic(float time, float volume,  boolean stop) {
    }
	
	/**
	 * Example: city 1 gives index 0 and rock_out, city 3 gives 2 and tempest_drive, city 7 gives 6
	 * and trailblazer; any other value, including 0 (index -1) or 8, falls to power_trip.
	 */
	public void playNextGameTrack(int city) {
		stopPreviousMusic();
		
		// cities are numbered from 1; each maps to one of the looping tracks
		mNextBGtrack = city - 1;
        int resID;

		if (mNextBGtrack == 0 || mNextBGtrack == 4)
			resID = R.raw.rock_out_shortloop;
		else if (mNextBGtrack == 1)
			resID = R.raw.get_up_and_go_shortloop;
		else if (mNextBGtrack == 5 || mNextBGtrack == 2) 
			resID = R.raw.tempest_drive_shortloop;
		else if (mNextBGtrack == 3 || mNextBGtrack == 6) 
			resID = R.raw.trailblazer_shortloop;
		else 
			resID = R.raw.power_trip_shortloop;

        // MediaPlayer.create returns a prepared player, so looping, volume and start can follow
        // directly.
        mGameMusic = MediaPlayer.create(mCurrentContext, resID);
        mGameMusic.setLooping(true);
		
			mGameMusic.setVolume(mMusicvol * mBGmusicDamper, mMusicvol * mBGmusicDamper);

        mGameMusic.start();
	}
	
	/**
	 * Same release rule as stopPreviousMusic: only a playing track is stopped and freed.
	 */
	public void endGameMusic() {
        if (mGameMusic != null && mGameMusic.isPlaying()) {
		    mGameMusic.stop();
		    mGameMusic.release();
            mGameMusic = null;
        }
	}
	
	/**
	 * No clamping here, unlike the constructor. The SoundEngine sound volume and the current track
	 * both get the damped value, so 0.5 plays at 0.35, while mMusicvol and the saved state keep
	 * the raw 0.5.
	 */
	public void setMusicVolume(float volume, boolean save) {
		sae.setSoundVolume(mBGmusicDamper*volume);
		mMusicvol = volume;
		if (mGameMusic != null)
			mGameMusic.setVolume(mMusicvol * mBGmusicDamper, mMusicvol * mBGmusicDamper);
        if (save)
		    WTMainActivity.mGameState.mMusicVolume = volume;
	}
	
	public void setEffectsVolume(float volume, boolean save) {
		// Passed through undamped, unlike the constructor: 0.5 reaches the engine as 0.5 here but
		// 0.35 at start-up.
		sae.setEffectsVolume(volume);
        if (save)
		    WTMainActivity.mGameState.mEffectsVolume = volume;
	}
	
	public float getMusicVolume() {
		// Returns the SoundEngine value, which after setMusicVolume(0.5, ...) is the damped 0.35,
		// not mMusicvol.
		return sae.getSoundsVolume();
	}
	
	public float getEffectsVolume() {
		return sae.getEffectsVolume();
	}
	
	/**
	 * Mutes or unmutes the device music stream through the system AudioManager, not just this
	 * game's players.
	 */
	public void setMute(boolean mute) {
		AudioManager mgr = (AudioManager)mCurrentContext.getSystemService(Context.AUDIO_SERVICE);
        if (mute) {
        	mgr.setStreamMute(AudioManager.STREAM_MUSIC, true);
        }
        else {
        	mgr.setStreamMute(AudioManager.STREAM_MUSIC, false);
        }
	}
	
	public boolean getMute() {
		AudioManager mgr = (AudioManager)mCurrentContext.getSystemService(Context.AUDIO_SERVICE);
		// Reads the stream's volume index, not the mute flag set by setMute; mute is reported only
		// when that index is 0.
		float streamvol = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);

		if (streamvol > 0)
			return false;
		else
			return true;
	}

    public void startloops() {

    }

    public void stoploops() {

    }
	
	public void playTestEffect() {
	}

    public void playCreditsMusic() {
        // Only sets the SoundEngine sound volume, using the saved level without the damper.
        sae.setSoundVolume(WTMainActivity.mGameState.mMusicVolume);
    }

	/**
	 * Forward with type 1 fires four clips at once, so they overlap; any other forward type plays
	 * one click; backward plays three overlapping clips.
	 */
	public void playMenuClick(boolean forward, int type) {
		if (forward) {
			if (type == 1) {
                sae.playEffect(mCurrentContext, R.raw.sfx_menuclick1);
                sae.playEffect(mCurrentContext, R.raw.sfx_menuclick2);
                sae.playEffect(mCurrentContext, R.raw.sfx_menuswishup);
                sae.playEffect(mCurrentContext, R.raw.sfx_menuforward);
            } else
                sae.playEffect(mCurrentContext, R.raw.sfx_menuclick2);
        } else {
            sae.playEffect(mCurrentContext, R.raw.sfx_menuclick1);
            sae.playEffect(mCurrentContext, R.raw.sfx_menuback);
            sae.playEffect(mCurrentContext, R.raw.sfx_menuswishdown);
        }
	}
	
	public void stopGameMusic() {
        if (mGameMusic != null && mGameMusic.isPlaying()) {
            mGameMusic.stop();
            mGameMusic.release();
            mGameMusic = null;
        }
	}
	
	public void playEffect(int ResId) {
		sae.playEffect(mCurrentContext, ResId);
	}
	
	public void playIgnitionSound() {
		sae.playEffect(mCurrentContext, R.raw.sfx_enginestart);
	}
	
	public void playGameStartEffects(boolean voice) {
        // A voice start plays voice-over code 0, the go cue.
        if (voice) {
            playVoiceOver(0);
        }
	}

    public void playCabStrafe() {
        sae.playEffect(mCurrentContext, R.raw.sfx_cabstrafe1);
    }

    /**
     * A true jump plays the jump clip; false plays the refused-jump clip.
     */
    public void playCabJump(boolean jump) {
        if (jump)
            sae.playEffect(mCurrentContext, R.raw.sfx_cabjump1);
        else
            sae.playEffect(mCurrentContext, R.raw.sfx_cabjumpno);
    }

    public void playCabLand() {
        sae.playEffect(mCurrentContext, R.raw.sfx_cabland);
    }
	
	public void playOpponentsPass() {
		sae.playEffect(mCurrentContext, R.raw.sfx_carpass1);	
	}
	
	/**
	 * Each branch picks between its two clips with roughly even odds, since Math.random() is below
	 * 0.5 about half the time.
	 */
	public void playOpponentCollision(boolean soft) {
		if (soft) {
			// Picks one of the two clips at random.
			if (Math.random() < 0.5)
				sae.playEffect(mCurrentContext, R.raw.sfx_collisionbump1);
			else
				sae.playEffect(mCurrentContext, R.raw.sfx_collisionbump2);
		}
		else {
			if (Math.random() < 0.5)
				sae.playEffect(mCurrentContext, R.raw.sfx_collisionhit1);
			else
				sae.playEffect(mCurrentContext, R.raw.sfx_collisionhit2);
		}
	}

    public void playTruckHorn(boolean early) {
        // Halves the effects level around the horn and then doubles it back: 0.7 becomes 0.35 for
        // this call and returns to 0.7.
        sae.setEffectsVolume(sae.getEffectsVolume()/2);
		sae.playEffect(mCurrentContext, R.raw.sfx_truckhorn);
        sae.setEffectsVolume(sae.getEffectsVolume() *2);
    }
	
	/**
	 * Codes 0 to 12 are event cues, 21 to 27 and 121 to 127 name places; 9 and 11, and 10 and 12,
	 * share clips, code 1 plays two effects, and any other code plays nothing.
	 */
	public void playVoiceOver(int type) {
		if (type == 0) {
            sae.playEffect(mCurrentContext, R.raw.voice_go1);
        } else if (type == 1) {
			sae.playEffect(mCurrentContext, R.raw.sfx_cabjump);
			sae.playEffect(mCurrentContext, R.raw.sfx_menuswishup);
        } else if (type == 2) {
			sae.playEffect(mCurrentContext, R.raw.voice_newrecord1);
        } else if (type == 3) {
			sae.playEffect(mCurrentContext, R.raw.voice_greatrun1);
        } else if (type == 4) {
			sae.playEffect(mCurrentContext, R.raw.voice_amazingdriving1);
        } else if (type == 5) {
			sae.playEffect(mCurrentContext, R.raw.voice_expert1);
        } else if (type == 6) {
			sae.playEffect(mCurrentContext, R.raw.voice_unbelievable1);
        } else if (type == 7) {
			sae.playEffect(mCurrentContext, R.raw.voice_godlike1);
        } else if (type == 8) {
			sae.playEffect(mCurrentContext, R.raw.voice_bonuszone1);
        } else if (type == 9) {
			sae.playEffect(mCurrentContext, R.raw.voice_truckzone1);
        } else if (type == 10) {
			sae.playEffect(mCurrentContext, R.raw.voice_speedzone1);
        } else if (type == 11) {
			sae.playEffect(mCurrentContext, R.raw.voice_truckzone1);
        } else if (type == 12) {
			sae.playEffect(mCurrentContext, R.raw.voice_speedzone1);
        } else if (type == 21) {
			sae.playEffect(mCurrentContext, R.raw.voice_newyork);
        } else if (type == 22) {
			sae.playEffect(mCurrentContext, R.raw.voice_florida1);
        } else if (type == 23) {
			sae.playEffect(mCurrentContext, R.raw.voice_atlanta);
        } else if (type == 24) {
			sae.playEffect(mCurrentContext, R.raw.voice_houston);
        } else if (type  == 25) {
			sae.playEffect(mCurrentContext, R.raw.voice_grandcanyon);
        } else if (type == 26) {
			sae.playEffect(mCurrentContext, R.raw.voice_vegas);
        } else if (type == 27) {
			sae.playEffect(mCurrentContext, R.raw.voice_sanfrancisco);
        } else if (type == 121) {
			sae.playEffect(mCurrentContext, R.raw.voice_hiroshima);
        }  else if (type == 122) {
			sae.playEffect(mCurrentContext, R.raw.voice_osaka);
        }  else if (type == 123) {
			sae.playEffect(mCurrentContext, R.raw.voice_kyoto);
        }  else if (type == 124) {
			sae.playEffect(mCurrentContext, R.raw.voice_yokohama);
        }  else if (type == 125) {
			sae.playEffect(mCurrentContext, R.raw.voice_tokyo);
        }  else if (type == 126) {
			sae.playEffect(mCurrentContext, R.raw.voice_sendai);
        }  else if (type == 127) {
			sae.playEffect(mCurrentContext, R.raw.voice_sapporo);
        }
	}
	
	public void playHighScoreAudio() {
		sae.playEffect(mCurrentContext, R.raw.sfx_highscore);
	}
		
	/**
	 * Starting plays a one-shot start clip and loops the pooled sample at the music level, at rate
	 * 1 for hover and 1.6 for nitro; stopping stops the stored stream and then plays the matching
	 * stop clip.
	 */
	public void playNitro(boolean start, boolean hover) {
		 if (hover) {
             if (start) {
                 sae.playSound(mCurrentContext, R.raw.sfx_hoverstart, false);
                 float pitch = 1f;
                 // Loop count -1 repeats until stopped; the returned stream id is kept so the stop
                 // branch can end this exact stream.
                 mNitroStreamId = soundPool.play(soundPoolMap.get(SOUND_NITRO), mMusicvol, mMusicvol, 1, -1, pitch);
             } else {
                 soundPool.stop(mNitroStreamId);
                 sae.playSound(mCurrentContext, R.raw.sfx_hoverstop, false);
             }
         }
		 else {
             if (start) {
                 sae.playSound(mCurrentContext, R.raw.sfx_nitrostart, false);
                 float pitch = 1.6f;
                 mNitroStreamId = soundPool.play(soundPoolMap.get(SOUND_NITRO), mMusicvol, mMusicvol, 1, -1, pitch);
             } else {
                 soundPool.stop(mNitroStreamId);
                 sae.playSound(mCurrentContext, R.raw.sfx_nitrostop, false);
             }
         }
	}

	public void playSpeedStop() {
		sae.playEffect(mCurrentContext, R.raw.sfx_hoverstop);
	}
	
	/**
	 * Codes 10, 11, 14 and 15 have sounds; code 11 plays two clips together and other codes are
	 * silent.
	 */
	public void playPickupPowerup(int type) {
		if (type == 10)
			sae.playEffect(mCurrentContext, R.raw.sfx_powerupspeed1);
		else if (type == 11) {
			sae.playEffect(mCurrentContext, R.raw.sfx_cabjump);
			sae.playEffect(mCurrentContext, R.raw.sfx_menuswishup);
		}
		else if (type == 14)
			sae.playEffect(mCurrentContext, R.raw.sfx_poweruprepair);
		else if (type == 15)
			sae.playEffect(mCurrentContext, R.raw.sfx_powerupscore);
	}
	
	public void playDoubleJump() {
		sae.playEffect(mCurrentContext, R.raw.sfx_cabjump);
	}
	
	public void playLevelUp() {
		// Both level-up clips start together and overlap.
		sae.playEffect(mCurrentContext, R.raw.sfx_levelup1);
		sae.playEffect(mCurrentContext, R.raw.sfx_levelup2);
	}
		
	public void playTimeLeft() {
		sae.playEffect(mCurrentContext, R.raw.sfx_timer);
	}
	
	public void playGameOver(boolean crash) {
		// A crash ending plays the crash clip; otherwise the power-down clip plays.
		if (crash)
			sae.playEffect(mCurrentContext, R.raw.sfx_crashgameover);
		else
			sae.playEffect(mCurrentContext, R.raw.sfx_gameoverpowerdown);
	}
	
	public void playScoring() {
		sae.playEffect(mCurrentContext, R.raw.sfx_score1);
	}

}
