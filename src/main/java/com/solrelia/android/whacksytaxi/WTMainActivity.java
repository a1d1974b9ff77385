/*
 * Hosts the game: it builds a full-screen view holding a cocos2d GL surface and loads the
 * persisted WTGameState into a static field that the rest of the game shares. It starts the Papaya
 * SDK, and if the Japan pack isn't marked as purchased it asks a server whether this device has
 * it. onStart sets up the director, constants, audio, the main menu scene, an analytics session
 * and an ad banner. onPause stops audio, pauses the director and saves state, and onStop ends the
 * session and removes the banner.
 */
package com.solrelia.android.whacksytaxi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.flurry.android.FlurryAgent;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.solrelia.android.whacksytaxi.Layers.WTMainMenuLayer;
import com.papaya.social.PPYSocial;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;

// **************************************
public class WTMainActivity extends Activity {
//################################################################
 
	
    // **************************************
	private static String WHACKSY_TAXI_KEY = "WT.GAMESTATE";
	/**
	 * Static so other classes can reach them without a reference to the activity. mGameState is
	 * replaced on each onCreate, and mConstants and mAudio on each onStart, so they are valid only
	 * after those callbacks run.
	 */
	public static WTGameState mGameState;
	public static boolean bTutorialPlayed;
	public static Dialog mRateDialog=null;
	public static WTConstants mConstants;
	public static WTAudio mAudio;
	Button mButton_papaya = null;
	public FrameLayout container;
	public AdView adView;
	
	// **************************************
    static CCGLSurfaceView mGLSurfaceView;
    float transitionDuration = 0.25f;
 	
    // **************************************
    @Override
    public void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
	
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// requestWindowFeature must come before setContentView, or Android throws; the flag then
		// hides the status bar.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.main);
					
		// The GL surface added here and the ad banner added in onStart both go into this
		// container.
		container = findViewById(R.id.frameLayout1);
		
		// The surface fills the container and is attached to the director here, before onStart
		// runs the first scene on it.
		mGLSurfaceView = new CCGLSurfaceView(this);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
		container.addView(mGLSurfaceView, lp);
		CCDirector.sharedDirector().attachInView(mGLSurfaceView);
		
	 	//preferences
	 	mGameState = WTGameState.gameState();

		// Load previously saved game state
		loadGameState();
		
		// Reset on every onCreate and not persisted, so the tutorial counts as unplayed in each
		// new activity instance.
		bTutorialPlayed = false;
				

		//create and start Papaya SDK
		PPYSocial.initWithConfig(CCDirector.sharedDirector().getActivity(), new PPYSocial.Config(){

            @Override
            public String getApiKey() {
                return "YOUR_PAPAYA_API_KEY";
            }

            @Override
            public String getPreferredLanguage() {
                return "auto";
            }

        });
		
		//if the Japan pack is already marked as purchased we skip the server check
		if(mGameState.mPurchaseJapan == false)
		{
			//see if purchased Japanese version
			checkPapayaRegistraion();		
		}
    }
    
    /**
     * Reads only the first line of the server reply. A line of exactly "1" sets mPurchaseJapan to
     * true and any other non-empty line sets it to false. An exception or an empty or missing line
     * leaves the flag as loaded. The result reaches storage only when saveGameState runs from
     * onPause.
     */
    public void checkPapayaRegistraion()
    {
        //Retrieve ANDROID ID
        String android_id = Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID); 
                
        //Server url
        String strPath = "http://www.papayamobile.com/a/misc/mindstorm_verify?duid=" + android_id;
        
        // Starting empty means a failed request falls through the length check below and changes
        // nothing.
        String text = "";
        try {
 
            URL url = new URL(strPath);
 
            if (url != null) {
                InputStreamReader isr = new InputStreamReader(url.openStream());
                if (isr != null) {
                    BufferedReader in = new BufferedReader(isr);
                    if (in != null) {
                        text = in.readLine();
                        in.close();
                    }
                }
            }
        } catch (Exception e) {
        }
        
        //Check return value
        if(text != null && text.length() > 0)
        {
        	if(text.equals("1"))
        	{
        		mGameState.mPurchaseJapan = true;
        	}
        	else
        	{
        		mGameState.mPurchaseJapan = false;
        	}
        }
          
    }

	/**
	 * adView is created in onStart, so calling this earlier throws NullPointerException. INVISIBLE
	 * hides the banner but keeps its space in the layout.
	 */
	public void showAds(boolean bShow)
    {
       	if(bShow == true)
    	{
  			adView.setVisibility(View.VISIBLE);
    	}
    	else
    	{
    		adView.setVisibility(View.INVISIBLE);		 
    	}
    }

	/**
	 * Finishes right after starting the viewer, and the overridden finish also ends the director.
	 */
	public void openWebURL( ) {
	    Uri uri = Uri.parse("http://www.google.com"); 
	    Intent intent = new Intent(Intent.ACTION_VIEW, uri); 
	    startActivity(intent); 
	    finish();
	}
	
    //method exists if you need it,Already called by Activity
    @Override  
    protected void onSaveInstanceState(Bundle outState) 
    {  
        super.onSaveInstanceState(outState);  
    }     
    
    @Override
    public void onStart()
    {
    	 super.onStart();

    	 CCDirector.sharedDirector().setDeviceOrientation(2);
    	 // 1/60 of a second between frames, a target of 60 frames per second.
    	 CCDirector.sharedDirector().setAnimationInterval(1.0f/60.0f);
  	     CCDirector.sharedDirector().setDisplayFPS(false);
 
    	// instance the constants
    	mConstants = WTConstants.constants();    	

    	// instance the audio manager
    	mAudio = WTAudio.audio();
    	
    	// Preload the Audio files for game
    	mAudio.preloadEffects();
    	
    	// make the scene
        CCDirector.sharedDirector().runWithScene(WTMainMenuLayer.scene(true));
         
        // Needs mConstants from a few lines above, so it must stay after WTConstants.constants().
        FlurryAgent.onStartSession(mConstants.pCurrentContext, "YOUR_FLURRY_API_KEY");

 
        // Create the adView
        adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
        // Because it is added after the GL surface, the banner is drawn on top of the game view in
        // the FrameLayout.
        adView.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.FILL_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        
        container.addView(adView);
        // Initiate a generic request to load it with an ad
        adView.loadAd(new AdRequest());
              
        /** app launcher function */
		AppRater.app_launched(mGLSurfaceView.getContext());

    }
 
 // **************************************
   public void showLeaderboard()
	{
		// An implicit intent with a custom action string, so some installed activity must declare
		// that action or startActivity throws ActivityNotFoundException.
		Intent intent = new Intent("android.solrelia.whacksytaxi.WTPapayaHandler");
		((WTMainActivity) CCDirector.sharedDirector().getActivity()).startActivity(intent);
	}	   
	
	public static void showAppRater()
	{
	}

	
	@Override
	public void finish() 
	{	
 	   // Stops the cocos2d director before the activity finishes, so every path through finish,
 	   // including Back and openWebURL, ends the director.
 	   CCDirector.sharedDirector().end();
	   super.finish();
	}

    @Override
    protected void onDestroy()
    {
    	super.onDestroy();
    }

	// **************************************
	@Override
	public boolean isFinishing() {
		return super.isFinishing();
	}
    
	@Override
    public void onBackPressed() 
	{
    	// Call finish() itself: the platform's Back may not, and finish() ends the director
    	finish();

    	// finish only schedules the shutdown, so this line still runs and stops the music.
    	mAudio.endGameMusic();
    	
    }
    
	public void loadGameState() 
	{	
 		// Load and save open the same private preference file by the same key, so they read and
 		// write one store.
 		SharedPreferences prefGame = getSharedPreferences(WHACKSY_TAXI_KEY, MODE_PRIVATE);
 		mGameState.loadGameState(prefGame);
	}

	public void saveGameState()
	{   
		SharedPreferences prefGame = getSharedPreferences(WHACKSY_TAXI_KEY, MODE_PRIVATE);
		mGameState.saveGameState(prefGame);
	}

// **************************************
@Override
public void onPause() 
{	     	
    	// Audio is stopped on every pause, whether the activity will resume or end.
    	super.onPause();
	      
    	mAudio.stopEngineLoop();
    	mAudio.endGameMusic();
    	mAudio.playGameOver(false);
    	
        // The director is paused before saving, so the fields are not being changed by game frames
        // while they are written.
        CCDirector.sharedDirector().pause();

        // save game state when going back to home-screen, switching apps, etc.
	    saveGameState();	
     }
    
    @Override
    public void onResume() 
    {
        super.onResume();

        // Undoes the director pause from onPause. The state in memory was never cleared, so
        // nothing is reloaded here.
        CCDirector.sharedDirector().resume();
   }
    
    @Override
    public void onStop()
    {
    	super.onStop();
    
    	// Ends the analytics session that onStart opened with the same context.
    	FlurryAgent.onEndSession(mConstants.pCurrentContext);
    	// onStart adds a new banner on the way back
    	container.removeView(adView);
    }

}
