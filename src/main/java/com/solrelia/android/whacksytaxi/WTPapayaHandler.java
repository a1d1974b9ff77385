/*
 * An activity that starts the social SDK, then opens either a requested leaderboard or the general
 * social screen, and closes itself straight away.
 */
package com.solrelia.android.whacksytaxi;

import android.app.Activity;
import android.os.Bundle;

import com.papaya.social.PPYSocial;

import org.cocos2d.nodes.CCDirector;

public class WTPapayaHandler extends Activity {
	
	/** Called when the activity is first created. */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
                
        // Initialised against the director's activity rather than this one, with the language
        // setting "auto".
        PPYSocial.initWithConfig(CCDirector.sharedDirector().getActivity(), new PPYSocial.Config() {

					@Override
					public String getApiKey() {
						return "YOUR_PAPAYA_API_KEY";
					}
					@Override
					public String getPreferredLanguage() {
						return "auto";
					}
				});
        
        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
        	// A non-null extras bundle is treated as a leaderboard request; if the key is absent,
        	// getString returns null and that null is passed on.
        	String leaderboardId = extras.getString("leaderboardId");
        	PPYSocial.showLeaderboard(this, leaderboardId, true);
        }
        else
        	PPYSocial.showSocial(this, 0);
       // Finishes during onCreate, so this activity only hands off to the social screens.
       finish();      	
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
	}
}
