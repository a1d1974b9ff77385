// A plain stand-in for the AdMob banner size: only the BANNER constant the game passes to AdView.
package com.google.ads;

public class AdSize
{
	public static final AdSize BANNER = new AdSize();
}
