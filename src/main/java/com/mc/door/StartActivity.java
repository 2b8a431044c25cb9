package com.mc.door;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * The lock screen. The door opens (the screen finishes) once the four seek bars stand at the code
 * that MainActivity stored.
 */
public class StartActivity extends Activity implements SeekBar.OnSeekBarChangeListener {

	// Door images in selecttheme order, 1 to 4
	private int[] doorArray = {
			R.drawable.door_innerpart, R.drawable.door_innerpart1, R.drawable.door_innerpart2, R.drawable.door_innerpart3};

	SeekBar firstSeekBar, secondSeekBar, thirldSeekBar, fourSeekBar;
	ImageView newdoor;
	MediaPlayer mediaPlayer;
	SharedPreferences preferences, prefs;
	PowerChangeReceiver powerChangeReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);

		preferences = getSharedPreferences("AUTHENTICATION_FILE_NAME", Context.MODE_PRIVATE);
		prefs = getSharedPreferences("SettingPreference", Context.MODE_PRIVATE);

		firstSeekBar = (SeekBar) findViewById(R.id.firstSeekBar);
		secondSeekBar = (SeekBar) findViewById(R.id.secondSeekBar);
		thirldSeekBar = (SeekBar) findViewById(R.id.thirldSeekBar);
		fourSeekBar = (SeekBar) findViewById(R.id.fourSeekBar);
		newdoor = (ImageView) findViewById(R.id.newdoor);
		mediaPlayer = MediaPlayer.create(this, R.raw.click);

		firstSeekBar.setOnSeekBarChangeListener(this);
		secondSeekBar.setOnSeekBarChangeListener(this);
		thirldSeekBar.setOnSeekBarChangeListener(this);
		fourSeekBar.setOnSeekBarChangeListener(this);

		// Same rule as MainActivity: 1 to 4 picks the door, a missing key counts as 1
		int theme = prefs.getInt("selecttheme", 1);
		if (theme >= 1 && theme <= 4) {
			newdoor.setImageResource(doorArray[theme - 1]);
		}

		powerChangeReceiver = new PowerChangeReceiver((TextView) findViewById(R.id.tvPower),
				(RelativeLayout) findViewById(R.id.battery), (ImageView) findViewById(R.id.charging));
		registerReceiver(powerChangeReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

		// Keeps locking on after a boot
		startService(new Intent(this, LockScreenService.class));
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (prefs.getBoolean("sound", true)) {
			mediaPlayer.start();
		}
		// The stored code is read as MainActivity reads it, with 0 for a missing bar
		if (firstSeekBar.getProgress() == preferences.getInt("firstSeekBar", 0)
				&& secondSeekBar.getProgress() == preferences.getInt("secondSeekBar", 0)
				&& thirldSeekBar.getProgress() == preferences.getInt("thirldSeekBar", 0)
				&& fourSeekBar.getProgress() == preferences.getInt("fourSeekBar", 0)) {
			finish();
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	// Back does not open the door
	@Override
	public void onBackPressed() {
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(powerChangeReceiver);
		mediaPlayer.release();
		super.onDestroy();
	}
}
