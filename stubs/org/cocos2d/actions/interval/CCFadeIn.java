package org.cocos2d.actions.interval;

/** A plain stand-in for the engine's fade-in: opacity to 255 over the duration. */
public class CCFadeIn extends CCFadeTo {
	protected CCFadeIn(float duration) {
		// Fades from the current opacity; the engine's fade-in always starts at 0.
		super(duration, 255);
	}

	public static CCFadeIn action(float duration) {
		return new CCFadeIn(duration);
	}
}
