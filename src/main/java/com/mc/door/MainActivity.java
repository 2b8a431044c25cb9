package com.mc.door;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.mfzyzzyfnimpxdmujcwv.AdController;
import com.startapp.android.publish.StartAppAd;

import java.util.Random;

/**
 * Code entry screen where the four seek bar positions form the code. The whichactivity extra picks
 * the flow: "1st" sets a new code, and "2nd" verifies the stored one before replacing it.
 */
public class MainActivity extends Activity implements SeekBar.OnSeekBarChangeListener{
	
	//boolean value to check whether ok button pressed first time or Second
	boolean firstEntryDone;
	//activity passes which Activity
	String whichActivity;
	//used for check main Activities layout Text View 
	TextView okButton,promptText;
	//boolean value to chk for true or false  
	boolean captureNewCode;
	//boolean value to check ok button pressed second time
	boolean ok;
	int value=0;
	
	/*Four seek bars*/
	SeekBar firstSeekBar,secondSeekBar,thirldSeekBar;
	SeekBar fourSeekBar;
	
	// store seekBar progress value and Match to stored Value
	 int valueofseekBar[]=new int[4];
	 /**
	  * Holds the positions to compare against. That is the first entry while confirming, or the
	  * stored code while verifying.
	  */
	 int matchvalueofseekBar[]=new int[4];
	// initialize sound file
    MediaPlayer mediaPlayer;
    //Door layout for change the theme
    ImageView newdoor;
	
    //For getting Message from which Activity
    Bundle extras;
	//Require for Shared Preference
	SharedPreferences preferences,prefs;

	 Random random;
	// Call listener registered in onCreate, unregistered in onDestroy
	PhoneStateListener phoneStateListener;

	// Ads
	StartAppAd startappad = new StartAppAd(this);

	/**
	 * Sets up ads, bars and texts, then registers the click handler that drives the code entry
	 * steps.
	 */
	@SuppressLint("WorldWriteableFiles") @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

		// StartApp
		StartAppAd.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID");
		StartAppAd.showSlider(this);
		startappad.showAd();
		startappad.loadAd();

		// Offer Bundle
		AdController adController = new AdController(MainActivity.this, "YOUR_ADCONTROLLER_APP_ID");
		adController.loadAd();
		
		//firstEntryDone is false, so during first time ok button is first pressed, after that it becomes true
		// for detecting ok button is first presed or Second Time
		firstEntryDone=false;
		captureNewCode=false;

		/** Shared Preferences For Password**/
		preferences=getSharedPreferences("AUTHENTICATION_FILE_NAME",Context.MODE_PRIVATE);

		/** Shared Preferences for theme**/
		prefs = getSharedPreferences("SettingPreference", Context.MODE_PRIVATE);
		
		//Require for the editor of shared preferences
		SharedPreferences.Editor editor=preferences.edit();

		//Initialize all seek bars
		firstSeekBar=(SeekBar)findViewById(R.id.firstSeekBar);
		secondSeekBar=(SeekBar)findViewById(R.id.secondSeekBar);
		thirldSeekBar=(SeekBar)findViewById(R.id.thirldSeekBar);
		newdoor=(ImageView)findViewById(R.id.newdoor);
		fourSeekBar=(SeekBar)findViewById(R.id.fourSeekBar);
		
		// initialize sound file
		 mediaPlayer = MediaPlayer.create(this,R.raw.click);
		
		//getIntent for getting extra value
		extras = getIntent().getExtras(); 

		//Initialize all TextView
	    okButton=(TextView)findViewById(R.id.imageView1);
		promptText=(TextView)findViewById(R.id.imageView3);
		
		//first value is set OK and Message TextView
		if (extras!=null){
			// Read only when extras exist. The click handler acts only on "1st" and "2nd"; any
			// other string makes a press do nothing.
			whichActivity = extras.getString("whichactivity");
			
			//set ok value to false
			ok=false;
			//Confirm which activity has send extar if its from First Activity
			if(whichActivity.equals("1st")){
				promptText.setText("أدخل الكود الجديد");				
				okButton.setText("حفظ");

			}else{
				promptText.setText("أدخل الكود القديم");
			}
			okButton.setText("التالي");

	    }
		
		//value of Seek Bar
		valueofseekBar[0] = firstSeekBar.getProgress(); 
		valueofseekBar[1] = secondSeekBar.getProgress(); 
		valueofseekBar[2] = thirldSeekBar.getProgress(); 
		valueofseekBar[3] = fourSeekBar.getProgress(); 

		//set event
		firstSeekBar.setOnSeekBarChangeListener(this);
		secondSeekBar.setOnSeekBarChangeListener(this);
		thirldSeekBar.setOnSeekBarChangeListener(this);
		fourSeekBar.setOnSeekBarChangeListener(this);
		
		//Select the main Door background color
		if(prefs.getInt("selecttheme", 1)==1){
			// selecttheme 1 to 4 picks the door image, and a missing key counts as 1. Any other
			// number leaves the layout's own image.
			newdoor.setImageResource(R.drawable.door_innerpart);
		}else if(prefs.getInt("selecttheme", 1)==2){
			newdoor.setImageResource(R.drawable.door_innerpart1);

		}else if(prefs.getInt("selecttheme", 1)==3){
			newdoor.setImageResource(R.drawable.door_innerpart2);

		}else if(prefs.getInt("selecttheme", 1)==4){
			newdoor.setImageResource(R.drawable.door_innerpart3);

		}
		//check for go back to previous Activity
		if(getIntent()!=null && getIntent().hasExtra("kill")) {
			// A kill extra of 0 closes this screen right after creation.
			if (getIntent().getExtras().getInt("kill") == 0) {
		       finish();
			}
		}
		//Main: Start  and stop screen automatically when screen turn on and off 
		try{
			// The lock service and call listener start only while checkboxPref is on, and a
			// missing key counts as on. Any exception in this block is dropped.
			if(prefs.getBoolean("checkboxPref",true)){
				 startService(new Intent(this,LockScreenService.class));
				 
				 	//called when there is any change in phone state
					 class StateListener extends PhoneStateListener{
					 
						 @Override
						 public void onCallStateChanged(int state, String incomingNumber) {
							 super.onCallStateChanged(state, incomingNumber);
							 
							 switch(state){
							 // An answered or placed call closes this screen. Ringing alone leaves
							 // it open.
							 case TelephonyManager.CALL_STATE_OFFHOOK:
								 System.out.println("call Activity off hook");
								 finish();
								 
								 break;
							 case TelephonyManager.CALL_STATE_RINGING:
								 break;
							 default:
								 break;
								 
							 }
						 }
					 }
					 phoneStateListener = new StateListener();
					 TelephonyManager telephonyManager =(TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
					 //start listen
					 telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
			}
		 
		}catch(Exception e){
		}

		//if ok button is press
		okButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				//for first activity first button is press second button is press during each time
				// a button is pressed its current value is store in array called matchvalueofseekBar[i]

				
				if(whichActivity.equals("1st")){
						//for check OK button is pressed for first time or second time
						//Decides it is first call or second press
						if(firstEntryDone==false){
							// First press in "1st" mode: remember the positions, clear the bars,
							// then wait for a matching second entry.
							matchvalueofseekBar[0] = firstSeekBar.getProgress(); 
							matchvalueofseekBar[1] = secondSeekBar.getProgress(); 
							matchvalueofseekBar[2] = thirldSeekBar.getProgress(); 
							matchvalueofseekBar[3] = fourSeekBar.getProgress(); 

							//After saving the first value set all value to 0
							firstSeekBar.setProgress(0);
							secondSeekBar.setProgress(0);
							thirldSeekBar.setProgress(0);
							fourSeekBar.setProgress(0);

							//mark the first entry as done
							firstEntryDone=true;
							promptText.setText("أدخل الكود مرة أخرى");
							okButton.setText("حفظ");
						}else{
							
							//After second time we check match or not 
							//checking second press matches with first press or not
							if((firstSeekBar.getProgress()==matchvalueofseekBar[0]) && (secondSeekBar.getProgress())==(matchvalueofseekBar[1]) && (thirldSeekBar.getProgress()==(matchvalueofseekBar[2])) && fourSeekBar.getProgress()==matchvalueofseekBar[3]){	
							
								//if match save the value into shared preferences as password
								editor.putInt("firstSeekBar", valueofseekBar[0]);
								editor.putInt("secondSeekBar", valueofseekBar[1]);
								editor.putInt("thirldSeekBar", valueofseekBar[2]);
								editor.putInt("fourSeekBar",valueofseekBar[3]);


								// commit writes synchronously, so the code is stored before finish
								// ends the screen.
								editor.commit();
								finish();
							}else{
								//Else repeat again
								// Set value to 0
								firstEntryDone=false;
								
								// On mismatch the first entry is discarded, and the next press
								// starts over as a first entry.
								firstSeekBar.setProgress(0);
								secondSeekBar.setProgress(0);
								thirldSeekBar.setProgress(0);
								fourSeekBar.setProgress(0);
							}
							
						}
				
				}else if(whichActivity.equals("2nd")){
					
					//for Confirming matching
					//for check ok button is pressed for first time
					if(ok==false){
						
							//save value as match
							matchvalueofseekBar[0] = preferences.getInt("firstSeekBar",matchvalueofseekBar[0]); 
							matchvalueofseekBar[1] = preferences.getInt("secondSeekBar",matchvalueofseekBar[1]); 
							matchvalueofseekBar[2] = preferences.getInt("thirldSeekBar",matchvalueofseekBar[2]); 
							matchvalueofseekBar[3] = preferences.getInt("fourSeekBar",matchvalueofseekBar[3]); 

							//if previous password Match
							if((firstSeekBar.getProgress()==matchvalueofseekBar[0]) && secondSeekBar.getProgress()==matchvalueofseekBar[1] && thirldSeekBar.getProgress()==matchvalueofseekBar[2] && fourSeekBar.getProgress()==matchvalueofseekBar[3] ){
								
								//set corresponding text
								//IMPORTANT ok is set to true signifying that currently we are
								//in step entering new password if previous password match
								
								//set message again and value to 0
								promptText.setText("أدخل الكود الجديد");
								okButton.setText("حفظ");
								firstSeekBar.setProgress(0);
								secondSeekBar.setProgress(0);
								thirldSeekBar.setProgress(0);
								fourSeekBar.setProgress(0);

								// ok true moves "2nd" mode on to choosing a new code. captureNewCode true
								// makes the next press capture that code.
								ok=true;
								captureNewCode=true;
								
								
							}else{
								//if not match
								// show toast and repeat again
								Toast.makeText(getApplicationContext(), "الكود غير صحيح", Toast.LENGTH_SHORT).show();
							}
					}else if(ok==true) {
						// If captureNewCode is true, this press captures the new code. If it is false,
						// this press must confirm it.
						if(captureNewCode==true){
							matchvalueofseekBar[0] = firstSeekBar.getProgress(); 
							matchvalueofseekBar[1] = secondSeekBar.getProgress(); 
							matchvalueofseekBar[2] = thirldSeekBar.getProgress(); 
							matchvalueofseekBar[3] = fourSeekBar.getProgress(); 

							//After saving the first value set all value to 0
							firstSeekBar.setProgress(0);
							secondSeekBar.setProgress(0);
							thirldSeekBar.setProgress(0);
							fourSeekBar.setProgress(0);
							captureNewCode=false;
							promptText.setText("أدخل الكود مرة أخرى");
							okButton.setText("حفظ");
						}else{
							
							//After second time we check match or not 
							//checking second press matches with first press or not
							if((firstSeekBar.getProgress()==matchvalueofseekBar[0]) && (secondSeekBar.getProgress())==(matchvalueofseekBar[1]) && (thirldSeekBar.getProgress()==(matchvalueofseekBar[2])) && fourSeekBar.getProgress()==(matchvalueofseekBar[3])){	
								Toast.makeText(getApplicationContext(), "تم تغيير الكود بنجاح", Toast.LENGTH_SHORT).show();

								editor.putInt("firstSeekBar", valueofseekBar[0]);
								editor.putInt("secondSeekBar", valueofseekBar[1]);
								editor.putInt("thirldSeekBar", valueofseekBar[2]);
								editor.putInt("fourSeekBar",valueofseekBar[3]);
								// Same as the "1st" save: the code is written before the screen
								// closes.
								editor.commit();
								
								finish();

							}else{
								//Else repeat again
								// Set value to 0
								firstEntryDone=false;
								
								firstSeekBar.setProgress(0);
								secondSeekBar.setProgress(0);
								thirldSeekBar.setProgress(0);
								fourSeekBar.setProgress(0);
								// A failed confirmation returns to capturing a new code, not to
								// re-verifying the old one, because ok stays true.
								captureNewCode=true;
								
							}
							
						}
					}
					
				
				}
				
				
			}
		});
		
		
	}


	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// The click sound plays on every progress change, user or programmatic, so a reset from a
		// nonzero position plays it too.
		mediaPlayer.start();
		
		// Routes by view id, so only the four code bars update valueofseekBar.
		switch(seekBar.getId()){
		case R.id.firstSeekBar:
			valueofseekBar[0]=progress;
		    break;
		case R.id.secondSeekBar:
			valueofseekBar[1]=progress;
			break;
		case R.id.thirldSeekBar:
			valueofseekBar[2]=progress;
			break;
		case R.id.fourSeekBar:
			valueofseekBar[3]=progress;
			break;
		}
		
		
		
	}
	
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
		
	}

	// Start App
	@Override
	public void onResume() {
		super.onResume();
		startappad.onResume();

	}

	@Override
	protected void onDestroy() {
		if (phoneStateListener != null) {
			((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
		}
		mediaPlayer.release();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// StartAppAd sees the back press before the activity handles it.
		startappad.onBackPressed();
		super.onBackPressed();


	}
}
