// A plain stand-in for an AdMob ad request: an empty value handed to AdView.loadAd.
package com.google.ads;

public class AdRequest
{
}
