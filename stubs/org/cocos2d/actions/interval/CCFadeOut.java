package org.cocos2d.actions.interval;

/** A plain stand-in for the engine's fade-out: opacity to 0 over the duration. */
public class CCFadeOut extends CCFadeTo {
	protected CCFadeOut(float duration) {
		// Fades from the current opacity; the engine's fade-out always starts at 255.
		super(duration, 0);
	}

	public static CCFadeOut action(float duration) {
		return new CCFadeOut(duration);
	}
}
