/*
 * Runs the settings screen: a checkbox for the lock feature, a sound toggle, and entries that open
 * theme selection or code reset, while loading banner, interstitial and StartApp ads. Settings
 * live in SettingPreference, which BootCompleteReceiver and MainActivity also read for
 * checkboxPref. The first checkbox change opens MainActivity in "1st" mode to set a code, then
 * marks firstvalue. Later changes store checkboxPref and start or stop LockScreenService. Reset
 * opens MainActivity in "2nd" mode to change the existing code.
 */
package com.mc.door;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.mfzyzzyfnimpxdmujcwv.AdController;
import com.startapp.android.publish.StartAppAd;

public class SettingActivity extends Activity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

 		// Shared Preference for the settings
		 SharedPreferences prefs;
		 
		// Open Lockscreen on Check Box
		 CheckBox openscreenlock;
		 
		// Open Lockscreen
		 RelativeLayout relativeopenscreenlock;
		 
		// Password
		 RelativeLayout password;
		 
		// Check if checked or not
		 Boolean lockScreenOn;
		 RelativeLayout resetPassword;
		 int againCheck=0;
		// Theme select
		 RelativeLayout themeselect;
		 ImageView sound;
		 RelativeLayout barview;
		 RelativeLayout doorView;

		/**
		 * Created in onCreate and shown from its own onAdLoaded callback, so it appears as soon as
		 * loading finishes.
		 */
		private InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");

		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("")
				.build();
		adView.loadAd(adRequest);
		// The same request loads both the banner and the interstitial.
		interstitial.loadAd(adRequest);
		interstitial.setAdListener(new AdListener() {
			public void onAdLoaded() {
				// Shows the ad only if isLoaded still reports true.
				displayInterstitial();
			}
		});


		// Start App Ads
		StartAppAd.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID");
		StartAppAd.showSlider(this);
		startappad.showAd();
		startappad.loadAd();

		// Offer Bundle
		AdController adController = new AdController(SettingActivity.this, "YOUR_ADCONTROLLER_APP_ID");
		adController.loadAd();
        
		// Shared Preference
		 prefs = getSharedPreferences("SettingPreference", Context.MODE_PRIVATE);
		 
		 // Open Lockscreen
		 barview = (RelativeLayout)findViewById(R.id.barview);
		 relativeopenscreenlock = (RelativeLayout)findViewById(R.id.openscreenlock);
		 password = (RelativeLayout)findViewById(R.id.password);
		 openscreenlock = (CheckBox)findViewById(R.id.checkBox1);
		 resetPassword=(RelativeLayout)findViewById(R.id.reset);
		 themeselect=(RelativeLayout)findViewById(R.id.themeselect);

		 // Sound 
		 sound=(ImageView)findViewById(R.id.sound);
		 sound.setOnClickListener(this);
		 themeselect.setOnClickListener(this);
		 resetPassword.setOnClickListener(this);
		 doorView=(RelativeLayout)findViewById(R.id.doorView);
		 
		 // Event will be handled 
		 openscreenlock.setOnCheckedChangeListener(this);
		
		 // Defaults to false here, while BootCompleteReceiver and MainActivity default
		 // checkboxPref to true. Before any write, the box shows unchecked while those classes
		 // treat the feature as on.
		 lockScreenOn = prefs.getBoolean("checkboxPref", false);
		
		// Check if check box is Checked or not
		openscreenlock.setChecked(lockScreenOn);
		
		
		// ScreenLock check box is checked or not ?
		 if(!prefs.getBoolean("checkboxPref", false)){
			 // The listener is already attached, so any setChecked here that actually changes the
			 // box's state runs onCheckedChanged and writes preferences.
			 openscreenlock.setChecked(false);
		 }else{
			 openscreenlock.setChecked(true);

		 }if(!prefs.getBoolean("sound", true)){
			 // The on icon pairs with a stored false and the off icon with a stored true, matching
			 // what onClick leaves after each toggle.
			 sound.setBackgroundResource(R.drawable.on);

		 }else{
			 sound.setBackgroundResource(R.drawable.off);

		 }
	}
		 public void displayInterstitial() {
			 if (interstitial.isLoaded()) {
				 interstitial.show();
			 }
		 }

	// When a Check Box is checked. Corresponding event is handled here
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch(buttonView.getId()){
		case R.id.checkBox1:
			 // While firstvalue is false, the else branch opens MainActivity to set a code and
			 // stores checkboxPref without starting or stopping the service. It then sets
			 // firstvalue, so later toggles take this direct branch.
			 if(prefs.getBoolean("firstvalue", false)){

	        	  SharedPreferences.Editor editor = prefs.edit();
	        	  editor.putBoolean("checkboxPref", isChecked); // value to store
	        	  editor.commit();
	        	  // Must follow commit, because turnOnOffLockScreen rereads checkboxPref from
	        	  // prefs instead of taking isChecked.
	        	  turnOnOffLockScreen();
				}else{
        			Intent i = new Intent(getApplicationContext(),MainActivity.class);
        			i.putExtra("whichactivity", "1st");
    				startActivity(i);
        			
        		  SharedPreferences.Editor editor = prefs.edit();
        		  editor.putBoolean("checkboxPref",isChecked); // value to store
            	  editor.commit();
            	  
            	  SharedPreferences.Editor editor1 = prefs.edit();
            	  editor1.putBoolean("firstvalue", true); // value to store
            	  editor1.commit();
        		}
			
			
			break;
		}
	}
	
	//Screen Lock is turned on when screenlock is checked 
    public void turnOnOffLockScreen(){
    	//when feature is enabled
    	  if(prefs.getBoolean("checkboxPref", false)){
    		  // Calling startService on a service that is already running only delivers another
    		  // start request; it does not create a second instance.
    		  startService(new Intent(SettingActivity.this,LockScreenService.class));
    	  }else{
    		  stopService(new Intent(SettingActivity.this,LockScreenService.class));
    	  }
    	  
    }

	// Start App
	@Override
	public void onResume() {
		super.onResume();
		startappad.onResume();
	}

	@Override
	public void onBackPressed() {
		startappad.onBackPressed();
		finish();
		super.onBackPressed();
	}

	protected void onPause() {


		super.onPause();
	}

    @Override
    public void onClick(View v) {

    switch(v.getId()){
    	case R.id.reset:
			Intent i = new Intent(getApplicationContext(),MainActivity.class);
			// "2nd" mode makes MainActivity check the old code before it accepts a new one.
			i.putExtra("whichactivity", "2nd");
			startActivity(i);
    		break;

    	case R.id.themeselect:
			Intent ii = new Intent(getApplicationContext(),ThemeActivity.class);
			startActivity(ii);
			break;
    	case R.id.sound:
    		// A stored true becomes false and shows the on icon; a stored false becomes true and
    		// shows the off icon.
    		if(prefs.getBoolean("sound", true)==true){
    			sound.setBackgroundResource(R.drawable.on);
    			SharedPreferences.Editor e = prefs.edit();
    			e.putBoolean("sound", false);
    			e.commit();
    		}else{
    			sound.setBackgroundResource(R.drawable.off);
    			SharedPreferences.Editor e = prefs.edit();
    			e.putBoolean("sound", true);
    			e.commit();
    			
    		}
			break; 
    	}
    }

	/**
	 * The field initializer runs at construction, before onCreate, so startappad already exists
	 * when onCreate, onResume and onBackPressed use it.
	 */
	private StartAppAd startappad = new StartAppAd(this);

	@Override
	protected void onDestroy() {

		super.onDestroy();

	}

}
