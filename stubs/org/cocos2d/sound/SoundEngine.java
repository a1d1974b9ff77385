// A plain stand-in for the engine's sound part, over Android's SoundPool (effects) and MediaPlayer (sounds).
package org.cocos2d.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SoundEngine
{
	private static SoundEngine sharedEngine;

	private final SoundPool effectsPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
	// Raw resource id -> SoundPool sound id.
	private final HashMap<Integer, Integer> effects = new HashMap<Integer, Integer>();
	// Sounds still playing, so a new sounds volume reaches them.
	private final List<MediaPlayer> sounds = new ArrayList<MediaPlayer>();
	private float effectsVolume = 1f;
	private float soundsVolume = 1f;

	public static SoundEngine sharedEngine()
	{
		if (sharedEngine == null)
			sharedEngine = new SoundEngine();
		return sharedEngine;
	}

	public void preloadEffect(Context context, int resId)
	{
		if (!effects.containsKey(resId))
			effects.put(resId, effectsPool.load(context, resId, 1));
	}

	// Loads on demand what was not preloaded; SoundPool loads asynchronously, so on a device that
	// first play may be silent.
	public void playEffect(Context context, int resId)
	{
		preloadEffect(context, resId);
		effectsPool.play(effects.get(resId), effectsVolume, effectsVolume, 1, 0, 1f);
	}

	public void playSound(Context context, int resId, boolean loop)
	{
		MediaPlayer player = MediaPlayer.create(context, resId);
		if (player == null)
			return;
		player.setLooping(loop);
		player.setVolume(soundsVolume, soundsVolume);
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
		{
			public void onCompletion(MediaPlayer mp)
			{
				sounds.remove(mp);
				mp.release();
			}
		});
		sounds.add(player);
		player.start();
	}

	// Applies to the effects played from now on.
	public void setEffectsVolume(float volume)
	{
		effectsVolume = volume;
	}

	public float getEffectsVolume()
	{
		return effectsVolume;
	}

	public void setSoundVolume(float volume)
	{
		soundsVolume = volume;
		for (MediaPlayer player : sounds)
			player.setVolume(volume, volume);
	}

	public float getSoundsVolume()
	{
		return soundsVolume;
	}
}
