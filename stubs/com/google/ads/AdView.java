// A plain stand-in for the AdMob banner: an empty Android View that asks no server and shows no ad.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View
{
	public AdView(Activity activity, AdSize adSize, String publisherId)
	{
		super(activity);
	}

	/**
	 * Empty; the real view requests and shows an ad.
	 */
	public void loadAd(AdRequest request)
	{
	}
}
