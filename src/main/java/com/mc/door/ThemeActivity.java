/*
 * Lets the user pick one of four door images: tapping a door stores its number, 1 to 4, under
 * selecttheme in SettingPreference and closes the picker, and the lock and code screens read that
 * value when they are created.
 */
package com.mc.door;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

/**
 * Door theme picker: tapping door N stores selecttheme N in SettingPreference.
 */
public class ThemeActivity extends Activity implements View.OnClickListener {

	SharedPreferences prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_theme);
		prefs = getSharedPreferences("SettingPreference", Context.MODE_PRIVATE);
		findViewById(R.id.door1).setOnClickListener(this);
		findViewById(R.id.door2).setOnClickListener(this);
		findViewById(R.id.door3).setOnClickListener(this);
		findViewById(R.id.door4).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Door 1, and any other view sent to this listener, keeps the value 1.
		int theme = 1;
		switch (v.getId()) {
		case R.id.door2:
			theme = 2;
			break;
		case R.id.door3:
			theme = 3;
			break;
		case R.id.door4:
			theme = 4;
			break;
		}
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("selecttheme", theme);
		// commit() writes at once, before finish(), so a screen created right after reads the new
		// door.
		editor.commit();
		finish();
	}
}
