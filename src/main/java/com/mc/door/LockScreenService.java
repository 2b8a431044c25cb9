package com.mc.door;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Keeps a ScreenStateReceiver registered while it runs, since screen on and off broadcasts reach
 * only receivers registered at run time.
 */
public class LockScreenService extends Service {

	ScreenStateReceiver screenStateReceiver;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		screenStateReceiver = new ScreenStateReceiver();
		registerReceiver(screenStateReceiver, filter);
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(screenStateReceiver);
		super.onDestroy();
	}
}
